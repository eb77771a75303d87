/*
 * Login by SMS code. receiveDataFromPreActivity keeps the mobile extra, which initComponent then
 * writes into the phone field, so it relies on that call order. Both buttons go through onClick,
 * which first checks the phone length, then either starts the resend countdown and requests a
 * code, or checks the code and logs in. listener builds the shared callback; on a login success it
 * saves the account, logs the user in, closes this screen and opens MainActivity.
 */
package com.beltano.linan.function.auth.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.AuthAPI;
import com.beltano.linan.bean.Login;
import com.beltano.linan.function.MainActivity;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.utils.MyCountDownTimer;

/**
 * 验证码登录
 */
public class VerificationLoginActivity extends FrameActivity implements View.OnClickListener {

    private EditText mPhoneEt;
    private EditText mCodeEt;
    private Button mGetCodeBtn;
    private String mobile;

    @Override
    protected void receiveDataFromPreActivity() {
        // May be null; setText(null) then leaves the phone field empty.
        mobile = getIntent().getStringExtra("mobile");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_verification_login);
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        mPhoneEt = (EditText) findViewById(R.id.phone);
        mCodeEt = (EditText) findViewById(R.id.auth_code);
        mGetCodeBtn = (Button) findViewById(R.id.get_auth_code);
        mPhoneEt.setText(mobile);
    }

    @Override
    protected void initListener() {
        mGetCodeBtn.setOnClickListener(this);
        findViewById(R.id.ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String phone = mPhoneEt.getText().toString().trim();
        String code = mCodeEt.getText().toString().trim();
        // Only a length check, applied before either button's action: "1381234567" with 10 digits
        // is rejected, while 12 or more digits pass.
        if (phone.length() < 11) {
            showToast(R.string.wrong_phone_format);
        } else if (v.getId() == R.id.get_auth_code) {
            // The countdown starts before the request, so it runs even if sending fails.
            new MyCountDownTimer(mGetCodeBtn).start();
            // Type 2 with listener(null): success does nothing, and failure shows the server's
            // message.
            AuthAPI.getInstance().sendCode(phone, 2, listener(null));
        } else if (StringUtil.isEmpty(code)) {
            showToast(R.string.wrong_auth_code_format);
        } else {
            showLoadingDialog();
            // Empty password, type 2 and the code; listener(phone) makes a success save phone as
            // the account.
            AuthAPI.getInstance().login(phone, "", 2, code, listener(phone));
        }
    }

    /** mobile 为空时是发送验证码的回调, 否则是登录的回调 */
    private GsonRequest.GsonListener<JsonResponse> listener(final String mobile) {
        return new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse response) {
                // Also runs after code sending, where no dialog was shown.
                hideLoadingDialog();
                if (mobile != null) {
                    preference.putString("account", mobile);
                    // The account is stored before linanUtil.login, and this screen closes before
                    // MainActivity opens.
                    linanUtil.login(response.getData(Login.class).getCustomerInfo());
                    close();
                    openActivity(MainActivity.class, null);
                }
            }

            @Override
            public void onFailResponse(JsonResponse response) {
                hideLoadingDialog();
                showRequestToast(response.getStatus(), response.getMessage());
            }
        };
    }
}
