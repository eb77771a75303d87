/*
 * Second registration step: requests an SMS code for the phone number passed in from the previous
 * screen and checks the code the user types. The get-code button starts a countdown on itself and
 * sends the request. The ok button checks the input and, once the server accepts the code, adds it
 * to the received extras and opens Register3Activity on top of this screen. The extras bundle read
 * in receiveDataFromPreActivity is shared by the later steps, and onStop cancels any running
 * countdown.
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
import com.zenlelin.library.util.LogUtil;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.AuthAPI;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.utils.MyCountDownTimer;

/**
 * 注册填写验证码界面
 */

public class Register2Activity extends FrameActivity implements View.OnClickListener {
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.get_auth_code)
    Button mGetAuthCodeBtn;
    @InjectView(R.id.auth_code)
    EditText mAuthCodeEt;
    @InjectView(R.id.ok)
    Button mOkBtn;
    /**
     * Holds the intent extras, which must contain a phone entry; it is reused as-is when
     * forwarding to the next screen, so every incoming entry travels on.
     */
    private Bundle bundle;
    @Override
    protected void receiveDataFromPreActivity() {
        bundle = getIntent().getExtras();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_register2);
        setToolbar(mToolbar);
        mOkBtn.setClickable(false);
    }

    @Override
    protected void initListener() {
        mGetAuthCodeBtn.setOnClickListener(this);
        mOkBtn.setOnClickListener(this);
    }

    private void getRegisterCode() {
        showLoadingDialog();
        String phone = bundle.getString("phone");
        AuthAPI.getInstance().getRegisterCode(phone, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                LogUtil.i("msg","getRegisterCode1-----"+jsonResponse.toString());
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                LogUtil.i("msg","getRegisterCode1-----"+jsonResponse.toString());
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
                hideLoadingDialog();
            }
        });
    }

    private void checkSmsCode(String phone,final String authCode){
        showLoadingDialog();
        AuthAPI.getInstance().checkSmsCode(phone, authCode, 0,
                new GsonRequest.GsonListener<JsonResponse>() {
                    @Override
                    public void onSuccessResponse(JsonResponse jsonResponse) {
                        hideLoadingDialog();
                        LogUtil.i("msg","checkSmsCode1----"+jsonResponse.toString());
                        // The code is added to the same bundle so Register3Activity receives
                        // phone, auth_code and any other incoming entries together;
                        // openActivityNotClose leaves this screen on the back stack.
                        bundle.putString("auth_code",authCode);
                        openActivityNotClose(Register3Activity.class,bundle);
                        mOkBtn.setClickable(true);
                    }

                    @Override
                    public void onFailResponse(JsonResponse jsonResponse) {
                        hideLoadingDialog();
                        showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
                        LogUtil.i("msg","checkSmsCode0----"+jsonResponse.toString());
                    }
                });
    }
    /**
     * Holds only the latest countdown, so onStop can cancel it; it stays null until the get-code
     * button is first pressed.
     */
    private MyCountDownTimer downTimer;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                // Surrounding spaces are trimmed first, so input made only of spaces counts as
                // empty and no request is sent.
                String authCode = mAuthCodeEt.getText().toString().trim();
                if(StringUtil.isEmpty(authCode)){
                    showToast("请填写验证码");
                } else {
                    String phone = bundle.getString("phone");
                    checkSmsCode(phone,authCode);
                }
                break;
            case R.id.get_auth_code:
                // The countdown starts before the request is sent, so it runs whether or not the
                // code request later succeeds.
                downTimer = new MyCountDownTimer(mGetAuthCodeBtn);
                downTimer.start();
                getRegisterCode();
                break;
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // When the screen stops, the countdown is cancelled and the button is made clickable again
        // with its default label, so on return the user can ask for a code again.
        if(downTimer!=null){
            downTimer.cancel();
            mGetAuthCodeBtn.setClickable(true);
            mGetAuthCodeBtn.setText("获取验证码");
        }
    }
}
