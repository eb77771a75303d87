/*
 * Handles password login. It fills in the phone and password saved in preference, checks them when
 * OK is pressed, and calls AuthAPI.login; on success it stores the credentials and opens
 * MainActivity. Other clicks open the code-login, forgot-password and registration screens, clear
 * a field, dial the service number or open the help page. Editing the phone number clears the
 * password field, and each field's delete icon shows only while that field holds text.
 */
package com.beltano.linan.function.auth.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.ZenlelinUtil;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.AuthAPI;
import com.beltano.linan.bean.Login;
import com.beltano.linan.function.MainActivity;
import com.beltano.linan.function.base.FrameActivity;

/***
 * 登录
 */

public class LoginActivity extends FrameActivity implements
        View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.avatar)
    ImageView mAvatarIv;

    @BindView(R.id.phone)
    EditText mPhoneEt;
    @BindView(R.id.password)
    EditText mPasswordEt;
    @BindView(R.id.ok)
    Button mLoginBtn;
    @BindView(R.id.forget_pwd)
    TextView mForgetPwdTv;
    @BindView(R.id.register)
    TextView mRegisterTv;
    @BindView(R.id.verification)
    TextView tv_verification;
    @BindView(R.id.login_rlTel)
    RelativeLayout rlTel;
    @BindView(R.id.login_rlQuestion)
    RelativeLayout rlQuestion;

    @BindView(R.id.ivDelPhone)
    ImageView ivDelPhone;

    @BindView(R.id.ivDelPassword)
    ImageView ivDelPassword;

    @Override
    protected void receiveDataFromPreActivity() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initListener() {
        mForgetPwdTv.setOnClickListener(this);
        mRegisterTv.setOnClickListener(this);
        mLoginBtn.setOnClickListener(this);
        mPhoneEt.setOnClickListener(this);
        rlTel.setOnClickListener(this);
        rlQuestion.setOnClickListener(this);
        ivDelPhone.setOnClickListener(this);
        ivDelPassword.setOnClickListener(this);
        tv_verification.setOnClickListener(this);
        // The saved values are written before textChanged adds the watchers, so filling the phone
        // here does not wipe the saved password. In the reverse order, filling the phone would
        // clear the password.
        if (!StringUtil.isEmpty(preference.getString("account"))) {
            mPhoneEt.setText(preference.getString("account"));
        }
        if (!StringUtil.isEmpty(preference.getString("password"))) {
            mPasswordEt.setText(preference.getString("password"));
        }
        textChanged();
    }

    /**
     * Typing in the phone field empties the password, and the second watcher then hides the
     * password's delete icon. Clearing the phone with its delete icon also counts as a change, so
     * it clears the password too.
     */
    private void textChanged() {
        mPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, including the one made by ivDelPhone, so the saved
                // password disappears from the field as soon as the number is edited.
                mPasswordEt.setText(null);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString();
                ivDelPhone.setVisibility(StringUtil.isEmpty(phone) ? View.GONE : View.VISIBLE);

            }
        });
        mPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String psw = s.toString();
                ivDelPassword.setVisibility(StringUtil.isEmpty(psw) ? View.GONE : View.VISIBLE);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phone:
                mPhoneEt.setCursorVisible(true);
                break;
            case R.id.ok:
                checkRequire();
                break;

            case R.id.verification://验证码登录
                // The trimmed phone is passed under "mobile" so the next screen can fill it in; an
                // empty field passes an empty string.
                Bundle bundle2 = new Bundle();
                bundle2.putString("mobile", mPhoneEt.getText().toString().trim());
                openActivityNotClose(VerificationLoginActivity.class, bundle2);
                break;

            case R.id.ivDelPhone:
                mPhoneEt.setText("");
                break;
            case R.id.ivDelPassword:
                mPasswordEt.setText("");
                break;
            case R.id.forget_pwd:
                // ForgetPwdActivity reads this "mobile" extra in initData and fills in its phone
                // field only when the value is non-empty.
                Bundle bundle = new Bundle();
                bundle.putString("mobile", mPhoneEt.getText().toString().trim());
                openActivityNotClose(ForgetPwdActivity.class, bundle);
                break;
//            注册
            case R.id.register:
                openActivityNotClose(RegisterActivity.class, null);
                break;
            case R.id.login_rlTel:
                telPhone(getString(R.string.customer_service_phone));
                break;
            // Opens the help page in a web view with a fixed query string.
            case R.id.login_rlQuestion:
                ZenlelinUtil.openWebViewActivity(this,"查看帮助",
                        "https://service.example/front/help/helpList.android"+
                                "?device=2"
                                +"&category=1"
                                +"&userType=0","");
                break;
    }
}


    /**
     * Unlike the forgot-password screen, the inputs are not trimmed and the phone length is not
     * checked. Only an empty field or a password shorter than the password_min resource is
     * rejected before login.
     */
    private void checkRequire() {
        String phone = mPhoneEt.getText().toString();
        String password = mPasswordEt.getText().toString();
        if (StringUtil.isEmpty(phone)) {
            showToast(R.string.account_is_null);
        } else if (StringUtil.isEmpty(password)) {
            showToast(R.string.password_is_null);
        } else if (password.length() < getResources().getInteger(
                R.integer.password_min)) {
            showToast(getString(R.string.password_min_tip));
        } else {
            login(phone, password);
        }
    }

    /**
     * Sends an empty code string with the password. On success the typed values are saved to
     * preference under "account" and "password", which initListener reads on the next visit, and
     * the customer info goes to linanUtil.login before MainActivity opens. Unlike
     * ForgetPwdActivity, no role check is made.
     */
    private void login(final String mobile, final String customerPwd) {
        showLoadingDialog();

        AuthAPI.getInstance().login(mobile, customerPwd, 1,"",
                new GsonRequest.GsonListener<JsonResponse>() {
                    @Override
                    public void onSuccessResponse(JsonResponse response) {
                        Login info = response.getData(Login.class);
                        Log.i("lina", "response--->" + response.getStatus());
                        preference.putString("account", mobile);
                        preference.putString("password", customerPwd);
                        linanUtil.login(info.getCustomerInfo());
                        openActivity(MainActivity.class, null);
                        hideLoadingDialog();
                    }

                    @Override
                    public void onFailResponse(JsonResponse response) {
                        hideLoadingDialog();
                        showRequestToast(
                                response.getStatus(),
                                response.getMessage());
                    }
                });
    }
}
