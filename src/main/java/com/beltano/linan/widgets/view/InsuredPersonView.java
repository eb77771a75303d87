/*
 * Form for the insured party: name, phone and one identity number whose kind, ID card or business
 * licence, is chosen in a radio group. A listener on the group swaps which number field is visible
 * and relabels the hint. validationData checks name and phone, then only the number matching the
 * checked radio, toasting the first problem it finds.
 */
package com.beltano.linan.widgets.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenlelin.library.util.CheckUtil;
import com.beltano.linan.R;
import com.beltano.linan.utils.IdCardValidateUtil;
import com.beltano.linan.utils.LinanUtil;

/**
 * 被保险人
 */

public class InsuredPersonView extends RelativeLayout {
    public String TAG = InsuredPersonView.class.getSimpleName();
    private Unbinder unbinder;

    @BindView(R.id.customer_name)
    EditText mCustomerName;
    @BindView(R.id.contact_phone)
    EditText mContactPhone;
    @BindView(R.id.text_idcard)
    EditText mIdCard;
    @BindView(R.id.text_Licence)
    EditText mIdLicenceHint;

    @BindView(R.id.tvHint)
    TextView tvHint;

    @BindView(R.id.rg_info)
    RadioGroup rg_info;
    @BindView(R.id.rbIdCar)
    RadioButton rbIdCar;
    @BindView(R.id.rbInsurantLicence)
    RadioButton rbInsurantLicence;

    private Context context;

    public InsuredPersonView(Context context) {
        this(context, null);
    }

    public InsuredPersonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InsuredPersonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Passing this as root attaches the layout to this view and returns this view, which is
        // then used as the binding source.
        View view = LayoutInflater.from(context).inflate(R.layout.module_picc_insured_person, this);
        unbinder = ButterKnife.bind(this, view);
        // Registered after binding because rg_info is a bound field; until the first change,
        // visibility comes from the layout.
        rg_info.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    /**
     * Field initializers run before the constructor body, so this listener exists by the time the
     * constructor registers it.
     */
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // The checked id is the button just selected, so each case takes its checked branch,
            // e.g. picking rbInsurantLicence hides mIdCard, shows mIdLicenceHint and sets the hint
            // to "营业执照号码".
            switch (checkedId) {
                case R.id.rbIdCar:
                    mIdCard.setVisibility(rbIdCar.isChecked() ? View.VISIBLE : View.GONE);
                    mIdLicenceHint.setVisibility(rbIdCar.isChecked() ? View.GONE : View.VISIBLE);
                    tvHint.setText(rbIdCar.isChecked() ? "身份证号码" : "营业执照");
                    break;
                case R.id.rbInsurantLicence:
                    mIdCard.setVisibility(rbInsurantLicence.isChecked() ? View.GONE : View.VISIBLE);
                    mIdLicenceHint.setVisibility(rbInsurantLicence.isChecked() ? View.VISIBLE : View.GONE);
                    tvHint.setText(rbInsurantLicence.isChecked() ? "营业执照号码" : "身份证号码");
                    break;
            }
        }
    };

    public String getIdCard() {
        return mIdCard.getText().toString().trim();
    }

    public String getIdLicence() {
        return mIdLicenceHint.getText().toString().trim();
    }


    public String getCustomerName() {
        return mCustomerName.getText().toString();
    }

    public String getContactPhone() {
        return mContactPhone.getText().toString();
    }

    /**
     * Reads the same field as getCustomerName, so both always return the same text.
     */
    public String getLinkName() {
        return mCustomerName.getText().toString();
    }

    public void setCustomerName(String customerName) {
        mCustomerName.setText(customerName);
    }

    public void setContactPhone(String contactPhone) {
        mContactPhone.setText(contactPhone);
    }

    public void setIdCard(String idCard) {
        mIdCard.setText(idCard);
    }

    protected void showToast(String content) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }

    /**
     * 校验录入的数据
     */
    public boolean validationData() {
        // Only the first failing check toasts; every earlier branch leaves the result false.
        boolean validation = false;

        if (CheckUtil.isNull(mCustomerName.getText().toString().trim())) {
            showToast("客户名称不能为空");
        } else if (CheckUtil.isNull(mContactPhone.getText().toString().trim())) {
            showToast("联系电话不能为空");
        } else if (rbIdCar.isChecked() && CheckUtil.isNull(mIdCard.getText().toString().trim())) {
            // Only an empty ID number is toasted here; a non-empty number that
            // IdCardValidateUtil.Check rejects falls into the next, empty branch and returns false
            // with no toast from this method.
            showToast("身份证号码不能为空");
        } else if (rbIdCar.isChecked() && !IdCardValidateUtil.getInstance(context).Check(mIdCard.getText().toString().trim())) {
            // 身份证号码格式不正确
        } else if (rbInsurantLicence.isChecked() && CheckUtil.isNull(mIdLicenceHint.getText().toString().trim())) {
            // Licence checks run only when that radio is checked, and the format test is delegated
            // to LinanUtil.checkPasswordInput.
            showToast("营业执照号码不能为空");
        } else if (rbInsurantLicence.isChecked() && !LinanUtil.getInstance(context).checkPasswordInput(mIdLicenceHint.getText().toString().trim())) {
            showToast("请输入正确的营业执照号码");
        } else {
            validation = true;
        }
        return validation;
    }
}
