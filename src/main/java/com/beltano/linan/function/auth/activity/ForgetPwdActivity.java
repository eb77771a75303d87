/*
 * Handles a password reset by phone. The user enters a phone number, asks for an SMS code or a
 * voice code, and types a new password. On submit, checkRquire validates the inputs and calls
 * AuthAPI.forgetPwd; if that succeeds, login signs in with the new password and opens
 * MainActivity. One TextWatcher sends every edit of the three fields to getGray, which makes each
 * button clickable only when its inputs allow. The fields phone, code and psw are filled by
 * checkRquire and read later by getFindPsw and login, so a submission must go through checkRquire
 * first.
 */
package com.beltano.linan.function.auth.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.AuthAPI;
import com.beltano.linan.bean.Login;
import com.beltano.linan.function.MainActivity;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.utils.Contants;
import com.beltano.linan.utils.DownTimerCode;
import com.beltano.linan.utils.MyCountDownTimer;

public class ForgetPwdActivity extends FrameActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.reg_phone)
    EditText edReg_phone;
    @BindView(R.id.auth_code)
    EditText edAuth_code;
    @BindView(R.id.get_auth_code)
    Button btnAuth_code;
    @BindView(R.id.reg_psw)
    EditText edReg_psw;
    @BindView(R.id.cbLookPsd)
    CheckBox cbLookPsd;
    @BindView(R.id.ok)
    Button btnOk;

    @BindView(R.id.tvVerCode)
    TextView tvVerCode;//验证码
    @BindView(R.id.ll_unrecived)
    LinearLayout ll_unrecived;
    /**
     * Created again on each code-button click, before the request, because the success callback of
     * sendFpSms starts it. It stays null until the first click, and onStop checks for that.
     */
    private MyCountDownTimer downTimer;

    /**
     * Created only inside the success callback of getLoginCode, so it stays null until a voice
     * code request succeeds.
     */
    private DownTimerCode downTimerCode;
    /**
     * Trimmed inputs saved by checkRquire and reused by getFindPsw and login after the network
     * calls return.
     */
    private String phone = null;
    private String code = null;
    private String psw = null;
    /**
     * Phone number passed in by the previous screen under the "mobile" extra. It stays null when
     * the intent carries no extras.
     */
    private String mobile = null;


    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mobile = bundle.getString("mobile");
        }
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_forget_pwd);
        setToolbar(toolbar);
    }

    @Override
    protected void initListener() {
        btnAuth_code.setOnClickListener(this);
        cbLookPsd.setOnClickListener(this);
        tvVerCode.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        edReg_phone.addTextChangedListener(changeListener);
        edAuth_code.addTextChangedListener(changeListener);
        edReg_psw.addTextChangedListener(changeListener);
        // setOnClickListener makes a view clickable again, so both buttons are disabled only after
        // their listeners are attached. getGray re-enables them once the input qualifies.
        btnOk.setClickable(false);
        btnAuth_code.setClickable(false);
        // A number passed in from the previous screen is filled in and the button states are
        // worked out again, so an 11-character number arrives with the code button already
        // enabled.
        if (!StringUtil.isEmpty(mobile)) {
            edReg_phone.setText(mobile);
            getGray();
        }
    }

    /**
     * Shared by all three input fields. Any edit in any of them runs getGray again on the full
     * current contents.
     */
    private TextWatcher changeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            getGray();
        }
    };

    /**
     * Sets both buttons from the trimmed texts. The code button depends only on the phone length
     * being exactly 11: "12345678901" enables it, while 10 or 12 characters disable it and gray
     * its background. The OK button only needs the phone, code and password to be non-empty;
     * format checks are left to checkRquire.
     */
    private void getGray() {

        String regPhone = edReg_phone.getText().toString().trim();
        String authCode = edAuth_code.getText().toString().trim();
        String regPsw = edReg_psw.getText().toString().trim();

        if (regPhone.length() == 11) {
            btnAuth_code.setClickable(true);
            btnAuth_code.setBackgroundResource(R.drawable.shape_with_corner_full_auth_code);
        } else {
            btnAuth_code.setClickable(false);
            btnAuth_code.setBackgroundResource(R.drawable.shape_with_corner_gray_bg);
        }
        if (StringUtil.isEmpty(regPhone) || StringUtil.isEmpty(authCode) || StringUtil.isEmpty(regPsw)) {
            btnOk.setClickable(false);
            btnOk.setBackgroundResource(R.drawable.shape_with_corner_gray_bg);
        } else {
            btnOk.setClickable(true);
            btnOk.setBackgroundResource(R.drawable.bg_search_btn);
        }
    }

    /**
     * Runs the checks in order, shows the first failing message, and submits only when all pass. A
     * 10-character phone fails the length test, but a longer one passes it, since only lengths
     * below 11 are rejected. The password must reach the password_min resource length and then
     * pass linanUtil.checkPassword with the Contants bounds.
     */
    private void checkRquire() {

        phone = edReg_phone.getText().toString().trim();
        code = edAuth_code.getText().toString().trim();
        psw = edReg_psw.getText().toString().trim();
        if (StringUtil.isEmpty(phone)) {
            showToast("请输入手机号码");
        } else if (phone.length() < 11) {
            showToast("请输入正确的手机号码");
        } else if (StringUtil.isEmpty(code)) {
            showToast("请输入验证码");
        } else if (psw.length() < getResources().getInteger(R.integer.password_min)) {
            showToast(R.string.password_min_tip);
        } else if (!linanUtil.checkPassword(psw, Contants.PASSWWORD_MIN_LENGTH, Contants.PASSWWORD_MAX_LENGTH)) {
            showToast("密码长度应在6-18位");
        } else {
            getFindPsw();

        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ok:
                checkRquire();
                break;
            case R.id.get_auth_code:
                // The timer is built before the request so that onSuccessResponse can start it. It
                // is tied to the code button and the not-received layout.
                downTimer = new MyCountDownTimer(btnAuth_code,
                        ll_unrecived);
                sendFpSms(edReg_phone.getText().toString().trim());
                break;
            case R.id.cbLookPsd:
                if (cbLookPsd.isChecked()) {

                    edReg_psw
                            .setTransformationMethod(HideReturnsTransformationMethod
                                    .getInstance());
                } else {

                    edReg_psw
                            .setTransformationMethod(PasswordTransformationMethod
                                    .getInstance());
                }
                break;
            case R.id.tvVerCode:

                // The voice-code path checks the phone itself, because getGray never changes
                // tvVerCode.
                if (StringUtil.isEmpty(edReg_phone.getText().toString().trim()) || edReg_phone.getText().toString().trim().length() < 11) {
                    showToast("请正确填写手机号码");
                } else {
                    getLoginCode();
                }
                break;
        }
    }


    /**
     * The countdown starts only on success; after a failed request it is not started, and the
     * server status and message are shown instead.
     */
    protected void sendFpSms(String phone) {
        showLoadingDialog();
        AuthAPI.getInstance().sendFpSms(phone,
                new GsonRequest.GsonListener<JsonResponse>() {
                    @Override
                    public void onSuccessResponse(JsonResponse jsonResponse) {
                        hideLoadingDialog();
                        downTimer.start();
                        showToast("验证码已发送");
                    }

                    @Override
                    public void onFailResponse(JsonResponse jsonResponse) {
                        hideLoadingDialog();
                        showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
                    }
                });
    }

    //获取验证码
    private void getLoginCode() {
        // Requests a code for the trimmed phone, passing 4 as the second argument. Only a
        // successful response creates and starts the countdown on tvVerCode.
        showLoadingDialog();
        AuthAPI.getInstance().sendCode(edReg_phone.getText().toString().trim(), 4,
                new GsonRequest.GsonListener<JsonResponse>() {
                    @Override
                    public void onSuccessResponse(JsonResponse jsonResponse) {
                        downTimerCode = new DownTimerCode(tvVerCode);
                        downTimerCode.start();
                        hideLoadingDialog();
                        showToast("请求已发送，请注意查收");
                    }

                    @Override
                    public void onFailResponse(JsonResponse jsonResponse) {
                        showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
                        hideLoadingDialog();
                    }
                });
    }

    /**
     * Sends the values saved by checkRquire. On success the loading dialog stays up and login
     * takes over, so the dialog is hidden either by login's callbacks or by a failure here.
     */
    private void getFindPsw() {
        showLoadingDialog();
        AuthAPI.getInstance().forgetPwd(phone, psw, code, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                login(phone, psw);


            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
                hideLoadingDialog();
            }
        });
    }

    /**
     * Logs in with the new password and the verification code. Only a customer role id in [100,
     * 200) is accepted. For example, 150 saves the credentials to preference, passes the customer
     * info to linanUtil.login, closes this screen and opens MainActivity. A value of 99 or 200
     * only shows the invalid-account toast and stays on this screen.
     */
    private void login(final String mobile, final String customerPwd) {
        AuthAPI.getInstance().login(mobile, customerPwd, 1,code,
                new GsonRequest.GsonListener<JsonResponse>() {
                    @Override
                    public void onSuccessResponse(JsonResponse response) {
                        Login info = response.getData(Login.class);

                        int customerRoleId = info.getCustomerInfo().getCustomerRoleId();
                        if (customerRoleId >= 100 && customerRoleId < 200) {
                            preference.putString("account", mobile);
                            preference.putString("password", customerPwd);
                            linanUtil.login(info.getCustomerInfo());
                            close();
                            openActivity(MainActivity.class, null);
                            hideLoadingDialog();
                        } else {
                            showToast("无效的车主账号");
                        }

                        hideLoadingDialog();


                    }

                    @Override
                    public void onFailResponse(JsonResponse response) {
                        showRequestToast(response.getStatus(), response.getMessage());
                        hideLoadingDialog();
                    }
                });
    }

    /**
     * Leaving the screen cancels any running countdown and restores the labels and clickability of
     * the code button and the voice-code text. Coming back later then does not show a countdown
     * stuck partway.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (downTimer != null) {
            downTimer.cancel();
            btnAuth_code.setClickable(true);
            btnAuth_code.setText("获取验证码");

        }

        if (downTimerCode != null) {
            downTimerCode.cancel();
            tvVerCode.setClickable(true);
            tvVerCode.setText("语音验证码");
        }
    }
}
