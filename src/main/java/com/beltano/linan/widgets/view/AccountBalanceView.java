/*
 * A compound view that shows the goods value, premium and balance. It collects a wallet password
 * and a list of phone numbers separated by commas, and has a checkbox that must be ticked. The
 * constructor inflates the layout, binds the children with ButterKnife and then wires the click
 * handlers. validationData checks the inputs and, only on success, stores the password that
 * getPassword returns. The OK button hands control to the hosting PiccActivity's commitInsurance,
 * and the three link texts open bundled HTML pages through LinanUtil.
 */
package com.beltano.linan.widgets.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenlelin.library.util.CheckUtil;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.function.find.activity.PiccActivity;
import com.beltano.linan.utils.LinanUtil;

public class AccountBalanceView extends RelativeLayout implements View.OnClickListener {
    public String TAG = AccountBalanceView.class.getSimpleName();
    private Context context;
    private Unbinder unbinder;
    @BindView(R.id.confirm_value_goods)
    TextView mConfirmValueGoods;
    @BindView(R.id.current_premium)
    TextView mCurrentPremium;
    @BindView(R.id.current_balance)
    TextView mCurrentBalance;
    @BindView(R.id.wallet_password)
    EditText mWalletPassword;
    @BindView(R.id.phone_number_list)
    EditText mPhoneNumberList;
    @BindView(R.id.check)
    CheckBox mCheck;
    @BindView(R.id.ok)
    Button mOk;
    @BindView(R.id.insurance_tips)
    TextView mInsuranceTips;
    @BindView(R.id.claim_information)
    TextView mClaimInformation;
    @BindView(R.id.picc_agreement)
    TextView mPiccAgreement;
    private LinanUtil linanUtil;
    private String password;

    public AccountBalanceView(Context context) {
        this(context, null);
    }

    public AccountBalanceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountBalanceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        linanUtil = LinanUtil.getInstance(context);
        // The layout is attached to this view, so binding against v finds the children that were
        // just inflated.
        View v = LayoutInflater.from(context).inflate(R.layout.module_piccc_account_balance, this, true);
        // Binding must come before initListener, which uses the bound fields.
        unbinder = ButterKnife.bind(this, v);
        initListener();
    }

    public void setConfirmValueGoods(String content) {
        mConfirmValueGoods.setText(content);
    }

    public void setCurrentPremium(String content) {
        mCurrentPremium.setText(content);
    }

    public void setCurrentBalance(String content) {
        mCurrentBalance.setText(content);
    }

    public String getWalletPassword() {
        return mWalletPassword.getText().toString();
    }

    public String getPhoneNumberList() {
        return mPhoneNumberList.getText().toString();
    }

    /**
     * Returns null until validationData succeeds. After that it keeps the last validated value,
     * even if the field is edited later.
     */
    public String getPassword() {
        return password;
    }

    private void initListener() {
        mInsuranceTips.setOnClickListener(this);
        mClaimInformation.setOnClickListener(this);
        mPiccAgreement.setOnClickListener(this);
        mOk.setOnClickListener(this);
    }

    protected void showToast(String content) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing one toast: empty
     * password, empty phone list, unticked checkbox, then each phone number. Returns true only
     * when all of them pass.
     */
    public boolean validationData() {
        boolean flag = false;
        String phoneNumberStr = mPhoneNumberList.getText().toString();
        if (CheckUtil.isNull(mWalletPassword.getText().toString())) {
            showToast("钱包密码不能为空");
        } else if (CheckUtil.isNull(phoneNumberStr)) {
            showToast("短信通知号码不能为空");
        } else if (!mCheck.isChecked()) {
            showToast("请勾选我已阅读并同意（国内货运保险条款)");
        } else {
            // Full-width commas become ASCII commas first, so "a，b" and "a,b" both split into two
            // entries. Spaces are not trimmed, so "a, b" passes " b" to isMobile. String.split
            // drops trailing empty entries, so "a," yields only "a".
            String[] phones = phoneNumberStr.replace("，", ",").split(",");
            for (String phone : phones) {
                if (!StringUtil.isMobile(phone)) {
                    showToast("手机号码不合法");
                    // Returns false on the first bad number and leaves password unchanged.
                    return flag;
                }
            }
            password = mWalletPassword.getText().toString();
            flag = true;
        }

        return flag;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                ((PiccActivity) context).commitInsurance();
                break;
            case R.id.picc_agreement:
                linanUtil.openHtml(context, "国内货运保险条款", "PICC.html");
                break;
            case R.id.insurance_tips:
                linanUtil.openHtml(context, context.getString(R.string.insurance_tips), "insurance.html");
                break;
            case R.id.claim_information:
                linanUtil.openHtml(context, context.getString(R.string.claim_information), "claim.html");
                break;
        }
    }
}
