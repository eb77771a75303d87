/*
 * Drives a sign-up screen where a phone number, an SMS code, a password and a terms checkbox lead
 * to a registration request followed by an automatic login. Typing the 11th character of the phone
 * number triggers a server check that unlocks the code button. Every edit to the three text fields
 * re-runs getGray to grey out or enable the submit button. Submitting runs checkRquire, which
 * validates in a fixed order and then calls register; its success calls login, which stores the
 * account and password in preferences and opens the main screen for accepted roles. Countdown
 * timers started by the code buttons are cancelled in onStop.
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
import com.umeng.analytics.MobclickAgent;

/**
 * 注册
 */

public class RegisterActivity extends FrameActivity implements View.OnClickListener {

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
    @BindView(R.id.tvVerCode)
    TextView tvVerCode;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ok)
    Button btnOk;
    @BindView(R.id.ll_unrecived)
    LinearLayout ll_unrecived;
    @BindView(R.id.check)
    CheckBox mCheck;
    @BindView(R.id.tvAgreement)
    TextView tvAgreement;
    /**
     * Created anew on each tap of the code button; onStop cancels only the one started last.
     */
    private MyCountDownTimer downTimer;
    /**
     * Created only after a voice-code request succeeds, so it stays null if every such request
     * fails.
     */
    private DownTimerCode downTimerCode;
    /**
     * These three are filled by checkRquire just before register and read again by register and
     * its login callback; they are null until the first submit that passes all checks.
     */
    private String phone = null;//电话号码
    private String code = null;//验证码
    private String psw = null;//密码

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_register);
        setToolbar(toolbar);
        // The phone watcher is attached here while the code and password fields get theirs in
        // initListener; both paths end in getGray.
        getTextChangedListener();
    }

    @Override
    protected void initListener() {
        btnAuth_code.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
        cbLookPsd.setOnClickListener(this);
        tvVerCode.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        edReg_psw.addTextChangedListener(changeListener);
        edAuth_code.addTextChangedListener(changeListener);
        // Both buttons start disabled: submit waits for getGray to see all three fields filled,
        // and the code button waits for a successful checkMobile.
        btnOk.setClickable(false);
        btnAuth_code.setClickable(false);
    }

    /*监听手机号码变化*/
    private void getTextChangedListener() {
        edReg_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // getGray runs before the length test, so clearing a field greys the submit button
                // even when no check follows.
                getGray();
                String phoneStr = s.toString();
                // Only an exact length of 11 triggers the check: typing the 11th digit sends one
                // request, while a 10- or 12-character value sends none, so the code button keeps
                // whatever state the last check left.
                if (phoneStr.length() == 11) {
                    checkMobile(phoneStr);

                }
            }
        });
    }

    /**
     * Shared by the code and password fields; it only refreshes the submit button state.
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
     * Enables submit only when phone, code and password are all non-empty after trimming, so a
     * password of three spaces trims to empty and keeps it grey. Length and terms rules are left
     * to checkRquire.
     */
    private void getGray() {
        String regPhone = edReg_phone.getText().toString().trim();
        String authCode = edAuth_code.getText().toString().trim();
        String regPsw = edReg_psw.getText().toString().trim();
        if (StringUtil.isEmpty(regPhone) || StringUtil.isEmpty(authCode) || StringUtil.isEmpty(regPsw)) {
            btnOk.setClickable(false);
            btnOk.setBackgroundResource(R.drawable.shape_with_corner_gray_bg);

        }else {
            btnOk.setClickable(true);//注册按钮可点
            btnOk.setBackgroundResource(R.drawable.bg_search_btn);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok://完成按钮
                checkRquire();
                break;
            //获取验证码
            case R.id.get_auth_code:
                // An empty phone shows a toast and starts nothing; otherwise the countdown starts
                // before the request, so it runs even if the request later fails.
                if (StringUtil.isEmpty(edReg_phone.getText().toString().trim())) {
                    showToast("请输入手机号码");
                } else {
                    downTimer = new MyCountDownTimer(btnAuth_code, ll_unrecived);
                    downTimer.start();
                    getRegisterCode(edReg_phone.getText().toString().trim());
                }
                break;
            case R.id.cbLookPsd:
                // Checked shows the password as plain text; unchecked masks it again.
                if (cbLookPsd.isChecked()) {
                    edReg_psw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    edReg_psw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.tvVerCode:
                // Accepts any length of 11 or more, unlike the phone watcher, which reacts only to
                // exactly 11.
                if (StringUtil.isEmpty(edReg_phone.getText().toString().trim()) || (edReg_phone.getText().toString().trim().length()) < 11) {
                    showToast("请正确填写手机号码");
                } else {
                    getLoginCode();
                }
                break;
            case R.id.tvAgreement:
                linanUtil.openHtml(this, "我要56车服务条款", "xieyi.html");
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: empty phone, phone shorter
     * than 11, empty code, password shorter than the password_min resource, password failing
     * checkPassword against the Contants bounds, then an unchecked terms box. For example, a
     * 12-digit phone with a code and a valid password but an unchecked box reaches the last check
     * and shows only the terms toast.
     */
    private void checkRquire(){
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
        } else if (!mCheck.isChecked()) {
            showToast("请勾选服务条款");
        } else {
            // Passing every check re-enables submit and records an analytics event before the
            // request is sent.
            btnOk.setClickable(true);//注册按钮可点
            btnOk.setBackgroundResource(R.drawable.bg_search_btn);
            MobclickAgent.onEvent(this, "1");
            register();//注册
        }
    }

    /*获取验证码*/
    private void getRegisterCode(String phone) {
        showLoadingDialog();
        AuthAPI.getInstance().getRegisterCode(phone, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
                hideLoadingDialog();
            }
        });
    }


    /*检查手机号*/
    private void checkMobile(String phone){
        showLoadingDialog();
        AuthAPI.getInstance().checkMobile(phone, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                // Only a successful check unlocks the code button and a failure locks it again, so
                // switching to another 11-digit number decides its state afresh.
                btnAuth_code.setClickable(true);
                btnAuth_code.setBackgroundResource(R.drawable.bg_login_orange_btn);
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                btnAuth_code.setClickable(false);
                btnAuth_code.setBackgroundResource(R.drawable.shape_with_corner_gray_bg);
                hideLoadingDialog();
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
            }
        });

    }

    /*注册*/
    private void register() {
        String version = linanUtil.getVersionName();
        showLoadingDialog();
        // Sends the fields captured by checkRquire together with the app version name.
        AuthAPI.getInstance().register(phone, psw, 1, code, 1, version, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                // The loading dialog stays up here; login hides it on both of its outcomes.
                login(phone, psw);
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
                hideLoadingDialog();
            }
        });
    }

    /*注册完直接登陆*/
    private void login(String mobile, final String customerPwd) {
        AuthAPI.getInstance().login(mobile, customerPwd, 1, "", new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse response) {
                Login info = response.getData(Login.class);
                // Saved before the role check, so account and password remain stored even when the
                // role is rejected; SplashActivity reads these keys on the next launch.
                preference.putString("account", mobile);
                preference.putString("password", customerPwd);
                linanUtil.login(info.getCustomerInfo());
                int customerRoleId = info.getCustomerInfo().getCustomerRoleId();
                // Only role ids from 100 to 199 continue: 150 closes this screen and opens
                // MainActivity with first_in set to true, while 99 or 200 only shows a toast and
                // leaves the user here.
                if (customerRoleId >= 100 && customerRoleId < 200) {
                    close();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("first_in", true);
                    openActivity(MainActivity.class, bundle);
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
     * 获取验证码
     */
    private void getLoginCode() {
        showLoadingDialog();
        AuthAPI.getInstance().sendCode(edReg_phone.getText().toString().trim(), 3, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                // The voice-code countdown starts only after the request succeeds, unlike the SMS
                // countdown, which starts on tap.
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

    @Override
    protected void onStop() {
        super.onStop();
        // Each cancel resets its button's label and makes it tappable again, so a user who leaves
        // mid-countdown can request a new code on return.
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
