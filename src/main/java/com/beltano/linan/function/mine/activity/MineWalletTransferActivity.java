/*
 * Runs the wallet transfer screen in one of two modes chosen by the "wallet_transfer" extra:
 * account entry, where the payee phone is typed in, or scan mode, where a customer id comes from
 * the scanned content. In account mode, reaching 11 digits triggers checkCustomerAccount, which
 * shows the payee's name and records any failure message in description. In scan mode, initData
 * fetches the payee's collect-code details, which fill phone. Pressing OK runs checkRequire over
 * phone, description and the amount, then hands the transfer to MineWalletCheckPwdActivity for
 * password confirmation.
 */
package com.beltano.linan.function.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.JsonUtil;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.MineAPI;
import com.beltano.linan.bean.DriverProfile;
import com.beltano.linan.bean.GoodsProfile;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.utils.Contants;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心-钱包-转账
 */
public class MineWalletTransferActivity extends FrameActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.account)
    EditText mAccountEt;
    @BindView(R.id.name)
    TextView mNameTv;
    @BindView(R.id.amount)
    EditText mAmountEt;
    @BindView(R.id.message)
    EditText mMessageEt;
    @BindView(R.id.ok)
    Button mOkBtn;

    /**
     * Entry mode from the "wallet_transfer" extra: TRANSFER_BY_PHONE opens account entry,
     * TRANSFER_BY_SCAN_CODE opens scan mode.
     * Any other value leaves the layout's default visibility and transferType 0.
     */
    private int type;
    /**
     * Payee mobile number. It is typed in account mode, or filled from the collect-code response
     * in scan mode; checkRequire validates it.
     */
    private String phone;

    @BindView(R.id.avatar)
    ImageView mAvatar;
    @BindView(R.id.code_name)
    TextView mCodeName;
    @BindView(R.id.scan_code_container)
    LinearLayout mScanCodeContainer;

    //转账方式--0 账号转账 1 扫码转账
    private int transferType;
    /**
     * Payee id parsed from the scanned content; it stays 0 when the content does not match the
     * expected form.
     */
    private long customerId;

    /**
     * Second field of the scanned content; the profile lookups document it as telling a driver
     * from a goods owner.
     */
    private int userType;
    /**
     * Result of the last account check: null before any check, "" after success, the server
     * message after failure. Any non-empty value blocks checkRequire, so a failed account keeps
     * blocking until a later check passes.
     */
    private String description = null;

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit overwrites phone, so a shortened entry also replaces a previously
            // verified number.
            phone = s.toString();
            // Only an exact length of 11 triggers verification; typing a 12th digit does not
            // re-check.
            if (phone.length() == 11) {
                preference.putString("changePhone", phone);
                checkCustomerAccount();
            }
        }
    };

    @Override
    protected void receiveDataFromPreActivity() {
        Bundle bundle = getIntent().getExtras();
        // initComponent and initData branch on this value, so they rely on this method having run
        // before them.
        type = bundle.getInt("wallet_transfer");
        if (type == Contants.TRANSFER_BY_SCAN_CODE) {
            String s = bundle.getString("content");
            String[] split = s.split(",");
            // Content such as "linan,42,1" passes, giving customerId 42 and userType 1; anything
            // else leaves both at 0.
            if (s.startsWith("linan") && split.length == 3) {
                customerId = StringUtil.toLong(s.split(",")[1]);
                userType = StringUtil.toInt(s.split(",")[2]);
            }
        }
    }

    @Override
    protected void initData() {
        // Only scan mode needs a lookup up front; account mode waits for the typed number.
        if (type == Contants.TRANSFER_BY_SCAN_CODE) {
            getCollectCode();
        }
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_mine_wallet_transfer);
        setToolbar(mToolbar);
        // The layout's visibility and transferType are set only for the two known modes.
        if (type == Contants.TRANSFER_BY_PHONE) {
            mScanCodeContainer.setVisibility(View.GONE);
            mAccountEt.setVisibility(View.VISIBLE);
            transferType = 0;
            getSupportActionBar().setTitle("账号转账");
        } else if (type == Contants.TRANSFER_BY_SCAN_CODE) {
            mScanCodeContainer.setVisibility(View.VISIBLE);
            mAccountEt.setVisibility(View.GONE);
            transferType = 1;
            getSupportActionBar().setTitle("扫码转账");
        }
        // The watcher is attached in both modes, but the field is hidden in scan mode.
        mAccountEt.addTextChangedListener(textWatcher);
    }

    @Override
    protected void initListener() {
        mOkBtn.setOnClickListener(this);
    }

    /**
     * 输入收款人账号之后，检验此账号信息，并显示用户姓名
     */
    private void checkCustomerAccount() {
        showLoadingDialog();
        MineAPI.getInstance().checkCustomerAccount(phone, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse response) {
                try {
                    // response.data is re-serialised to JSON so its fields can be read by name.
                    JSONObject jsonObject = new JSONObject(JsonUtil.toJson(response.data));
                    // getString throws when customerName is absent; the catch then skips the name,
                    // but the check is still treated as passed below.
                    String customerName = jsonObject.getString("customerName");
                    mNameTv.setText("姓名:" + customerName);
                    mNameTv.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Clears any earlier failure so checkRequire no longer blocks on it.
                description = "";
                showToast("验证成功");
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse response) {
                // String.valueOf turns a null message into "null", so any failure still leaves
                // description non-empty and blocks submission.
                description = String.valueOf(response.getMessage());
                showRequestToast(response.getStatus(), response.getMessage());
                hideLoadingDialog();
            }
        });
    }

    /**
     * 获取二维码信息，扫描后获取的信息
     * customerId，userType，userType 是司机还是货源方
     */
    private void getCollectCode() {
        showLoadingDialog();
        MineAPI.getInstance().getCollectCode(customerId, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse response) {
                hideLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(JsonUtil.toJson(response.data));
                    // optString yields "" for missing keys, so absent fields show as blanks rather
                    // than throwing.
                    ImageLoader.getInstance().displayImage(jsonObject.optString("headPortrait"), mAvatar, UniversalImageLoaderUtil.getInstance());
                    mCodeName.setText(jsonObject.optString("name") + "(" + jsonObject.optString("mobile") + ")");
                    // Scan mode takes its payee number from here. If this call fails, phone stays
                    // null and checkRequire rejects the transfer.
                    phone = jsonObject.optString("mobile");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailResponse(JsonResponse response) {
                hideLoadingDialog();
                showRequestToast(response.getStatus(), response.getMessage());
            }
        });
    }

    /**
     * 获取司机信息
     */
    private void getDriverProfile() {
        MineAPI.getInstance().getDriverProfile(customerId, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse response) {
                // Fills the same avatar, label and phone as getCollectCode, but from a driver
                // profile and with a thumbnail URL. A null body or a failed call leaves the views
                // unchanged.
                DriverProfile vo = response.getData(DriverProfile.class);
                if (vo != null) {
                    ImageLoader.getInstance().displayImage(linanUtil.getThumbnailUrl(vo.getHeadPortrait()), mAvatar, UniversalImageLoaderUtil.getInstance());
                    mCodeName.setText(vo.getCustomerName() + "(" + vo.getMobile() + ")");
                    phone = vo.getMobile();
                }
            }

            @Override
            public void onFailResponse(JsonResponse response) {

            }
        });
    }

    /**
     * 获取货源方信息
     */
    private void getGoodsProfile() {
        MineAPI.getInstance().getGoodsProfile(customerId, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse response) {
                // Same as the driver lookup above, but it reads a goods-owner profile.
                GoodsProfile vo = response.getData(GoodsProfile.class);
                if (vo != null) {
                    ImageLoader.getInstance().displayImage(linanUtil.getThumbnailUrl(vo.getHeadPortrait()), mAvatar, UniversalImageLoaderUtil.getInstance());
                    mCodeName.setText(vo.getCustomerName() + "(" + vo.getMobile() + ")");
                    phone = vo.getMobile();
                }
            }

            @Override
            public void onFailResponse(JsonResponse response) {

            }
        });
    }

    /**
     * Validates in a fixed order and stops at the first failing check with a toast. The order is:
     * the own number, then the amount, then the account-check result, then the payee format. An
     * amount of exactly 20000 passes, and 20000.01 is rejected.
     */
    private void checkRequire() {

        String amount = mAmountEt.getText().toString();
        String message = mMessageEt.getText().toString();

        // Compares the logged-in mobile stored in preferences with the payee, so the user cannot
        // transfer to their own account.
        if (preference.getString("mobile").equals(phone)) {
            showToast("不能给自己转账");
            return;
        }
        if (StringUtil.isEmpty(amount)) {
            showToast("请输入转账金额");
            return;
        }
        if (StringUtil.toDouble(amount) > 20000) {
            showToast("转账金额超出额度");
            return;
        }
        if (!StringUtil.isEmpty(description)) {
            showToast(description);
            return;
        }
        if (StringUtil.isEmpty(phone) || !StringUtil.isMobile(phone)) {
            showToast("请输入收款人账号");
            return;
        }
        // Runs after isMobile, so it only catches numbers that isMobile accepts despite being
        // shorter than 11 digits.
        if (phone.length() < 11) {
            showToast(R.string.wrong_phone_format);
            return;
        }
        Bundle bundle = new Bundle();
        // The extra tells the password screen that it is confirming a transfer; the amount is
        // passed through as the raw text entered.
        bundle.putInt("mine_wallet_check_pwd", Contants.CHECK_TO_TRANSFER);
        bundle.putString("mobile", phone);
        bundle.putString("tradingAmount", amount);
        bundle.putString("remark", message);
        bundle.putInt("transferType", transferType);
        openActivity(MineWalletCheckPwdActivity.class, bundle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                checkRequire();
                break;
        }
    }
}
