/*
 * First step of password recovery: the user enters a phone number, requests an SMS code, types the
 * code back and, once the server accepts it, moves on to ForgetPwd2Activity with the phone and
 * code in a Bundle. Both buttons share onClick, which validates input locally before calling
 * sendFpSms or checkSmsCode. downTimer is created on each valid code request and started only when
 * the server confirms the send. onStop cancels it and resets the request button.
 */
package com.beltano.linan.function.auth.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.CheckUtil;
import com.zenlelin.library.util.LogUtil;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.AuthAPI;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.utils.MyCountDownTimer;

/**
 * 忘记密码页1
 */
public class ForgetPwd1Activity extends FrameActivity  implements View.OnClickListener {
    /**
     * Fields marked with InjectView are filled by ForgetPwd1Activity$$ViewInjector, which assigns
     * them directly, so they must not be private.
     */
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    /**确定按钮*/
    @InjectView(R.id.ok)
    Button mOkBtn;
    /**手机号*/
    @InjectView(R.id.phone)
    EditText mPhoneEt;
    /**授权码*/
    @InjectView(R.id.auth_code)
    EditText mAuthCodeEt;
    /**获取授权码按钮*/
    @InjectView(R.id.get_auth_code)
    Button mGetAuthCodeBtn;


    /**倒计时*/
    private MyCountDownTimer downTimer;

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        // The inflated layout must contain every id the injector requires, including toolbar,
        // phone, get_auth_code, auth_code and ok.
        setContentView(R.layout.activity_forget_pwd1);
        setToolbar(mToolbar);
        mOkBtn.setClickable(false);
    }

    @Override
    protected void initListener() {
        mGetAuthCodeBtn.setOnClickListener(this);
        mOkBtn.setOnClickListener(this);
    }

    /**
     * 发送找回密码短信
     * @param phone
     */
    protected void sendFpSms(final String phone) {
        showLoadingDialog();
        AuthAPI.getInstance().sendFpSms(phone, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse response) {
                hideLoadingDialog();
                // The timer starts only after the server confirms the send, so a failed request
                // leaves the request button as it was. downTimer was assigned in onClick just
                // before this request went out.
                downTimer.start();
                showToast("验证码已发送");
            }

            @Override
            public void onFailResponse(JsonResponse response) {
                hideLoadingDialog();
                showRequestToast(response.getStatus(), response.getMessage());
            }
        });
    }

    /**
     * 验证短信验证码
     */
    private void checkSmsCode(final String phone,final String code) {
        showLoadingDialog();
        AuthAPI.getInstance().checkSmsCode(phone,code,2, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse response) {
                hideLoadingDialog();
                LogUtil.i("msg","checkSmsCode1----"+response.toString());
                // The phone and code are forwarded under the keys "phone" and "code".
                // ForgetPwd2Activity reads them back in receiveDataFromPreActivity, so both
                // screens must keep the same keys.
                Bundle bdl = new Bundle();
                bdl.putString("phone", phone);
                bdl.putString("code", code);
                openActivity(ForgetPwd2Activity.class,bdl);
            }

            @Override
            public void onFailResponse(JsonResponse response) {
                hideLoadingDialog();
                showRequestToast(response.getStatus(), response.getMessage());
                LogUtil.i("msg","checkSmsCode0----"+response.toString());
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                // The phone format is checked first, then the code. The first failure shows its
                // toast and breaks out of the switch, so no request is sent; for example, a
                // malformed phone number with a valid code only shows wrong_phone_format.
                String phone = mPhoneEt.getText().toString();
                String authCode = mAuthCodeEt.getText().toString();
                /**手机号码*/
                if (!StringUtil.isMobile(phone)) {
                    showToast(R.string.wrong_phone_format);
                    break;
                }

                if(!CheckUtil.checkLength(authCode, 4)){
                    showToast(R.string.wrong_auth_code_format);
                    break;
                }
                checkSmsCode(phone,authCode);
                break;
            case R.id.get_auth_code:
                String phone1 = mPhoneEt.getText().toString();

                /**手机号码*/
                if (!StringUtil.isMobile(phone1)) {
                    showToast(R.string.wrong_phone_format);
                    break;
                }
                // Each valid request creates a new timer bound to mGetAuthCodeBtn, replacing any
                // earlier reference held in downTimer.
                downTimer = new MyCountDownTimer(mGetAuthCodeBtn);
                sendFpSms(phone1);
                break;

        }
    }

    /**Activity失去前台时取消倒计时*/
    @Override
    protected void onStop() {
        super.onStop();
        // downTimer stays null until the first valid code request, so this check skips the cancel
        // before then. After cancelling, the button is made clickable again and its label
        // restored, so the user can request a new code on return.
        if (downTimer != null) {
            downTimer.cancel();
            mGetAuthCodeBtn.setClickable(true);
            mGetAuthCodeBtn.setText("获取验证码");
        }
    }


}
