/*
 * Final registration step: checks a password typed twice and the terms check box, then registers
 * the account with the phone, user type and SMS code carried in the extras, and logs straight in.
 * A successful register call leads to login, which stores the account and password in preference
 * and then starts the chat-service login. Both outcomes of that last call record the user through
 * linanUtil and open MainActivity; they differ in whether this screen closes and whether first_in
 * is passed. A single loading dialog covers the whole chain.
 */
package com.beltano.linan.function.auth.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.CheckUtil;
import com.zenlelin.library.util.LogUtil;
import com.zenlelin.opp.im.tool.ChartManager;
import com.beltano.linan.R;
import com.beltano.linan.api.AuthAPI;
import com.beltano.linan.bean.Login;
import com.beltano.linan.enums.UserType;
import com.beltano.linan.function.MainActivity;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.utils.Contants;

/**
 * 注册填写密码界面
 */

public class Register3Activity extends FrameActivity implements View.OnClickListener {
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.pawword1)
    EditText mPawword1Et;
    @InjectView(R.id.pawword2)
    EditText mPawword2Et;
    @InjectView(R.id.ok)
    Button mOkBtn;
    @InjectView(R.id.check)
    CheckBox mCheck;
    @InjectView(R.id.agreement)
    TextView mAgreement;
    /**
     * Extras forwarded from Register2Activity; register reads phone, user_type and auth_code from
     * it.
     */
    private Bundle bundle;
    @Override
    protected void receiveDataFromPreActivity() {
        bundle = getIntent().getExtras();
    }

    @Override
    protected void initData() {}

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_register3);
        setToolbar(mToolbar);
        mOkBtn.setClickable(false);
    }

    @Override
    protected void initListener() {
        mOkBtn.setOnClickListener(this);
        mAgreement.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ok:
                checkRequire();
                break;
            case R.id.agreement:
                // Opens the terms page from a bundled HTML file with the given title.
                linanUtil.openHtml(this,"示例班车服务条款","xieyi.html");
                break;
        }

    }

    //校验要求
    private void checkRequire() {

        String mPassword = mPawword1Et.getText().toString();
        String mPasswordCfm = mPawword2Et.getText().toString();
        // Checks run in a fixed order and only the first failing one is reported; for example, two
        // non-empty, long-enough passwords that differ stop at the equality check and never reach
        // the length-range or terms checks.
        if (CheckUtil.isNull(mPassword, mPasswordCfm)) {
            showToast(R.string.password_is_null);
        } else if (mPassword.length() < getResources().getInteger(R.integer.password_min)) {
            showToast(R.string.password_min_tip);
        } else if (!CheckUtil.checkEquels(mPassword, mPasswordCfm)) {
            showToast(R.string.modify_pwd_not_equal);
        } else if (!linanUtil.checkPassword(mPassword,Contants.PASSWWORD_MIN_LENGTH,Contants.PASSWWORD_MAX_LENGTH)) {
            showToast("密码长度应在6-18位");
        } else if(!mCheck.isChecked()){
            showToast("请勾选服务条款");
        } else{
            //开始注册
            LogUtil.v("msg", bundle.getString("phone"));
            LogUtil.v("msg", UserType.valueOf((bundle.getInt("user_type"))).getType());
            // The user type is saved to preference before the request is sent, so it is stored
            // even if registration fails.
            preference.putInt("user_type",bundle.getInt("user_type"));
            mOkBtn.setClickable(true);
            register(mPassword);
        }
    }

    /**
     * 注册
     * @param password 密码
     */
    private void register(final String password) {
        final String phone = bundle.getString("phone");
        int userType = bundle.getInt("user_type");
        String code = bundle.getString("auth_code");
        // The dialog stays visible after a successful register; it is hidden only on a failure in
        // register or login, or after the chat login answers.
        showLoadingDialog();
        AuthAPI.getInstance().register(phone, password, userType, code,
                new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                LogUtil.i("msg","register1----"+jsonResponse.toString());
                // Logs in with the same phone and password that were just registered, so the user
                // does not have to sign in by hand.
                login(phone,password);
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                LogUtil.i("msg","register0----"+jsonResponse.toString());
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
                hideLoadingDialog();
            }
        });
    }

    /**
     * 登录
     * @param mobile 手机号
     * @param customerPwd 密码
     */
    private void login(final String mobile, final String customerPwd) {
        AuthAPI.getInstance().login(mobile, customerPwd,
                new GsonRequest.GsonListener<JsonResponse>() {
                    @Override
                    public void onSuccessResponse(JsonResponse response) {
                        LogUtil.i("msg", "login1----" + response.toString());
                        Login login = response.getData(Login.class);
                        // Credentials are stored only after the server accepts the login.
                        preference.putString("account", mobile);
                        preference.putString("password", customerPwd);
                        loginHuan(login);
                    }

                    @Override
                    public void onFailResponse(JsonResponse response) {
                        LogUtil.i("msg", "login0----" + response.toString());
                        showRequestToast(response.getStatus(), response.getMessage());
                        hideLoadingDialog();
                    }
                });
    }

    /**
     * 登录环信
     *
     * @param login 用户信息
     */
    private void loginHuan(final Login login) {
        ChartManager.getInstance().login(login.getCustomerInfo().getHid(), "IM_PASSWORD_PLACEHOLDER", new ChartManager.CallBack() {

            @Override
            public void callBack(final boolean state) {
                // The UI work is posted with runOnUiThread so that navigation and toasts happen on
                // the main thread, whichever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the chat login fails, the user is still logged in locally and taken
                        // to MainActivity, but this screen stays open, hlogin is not set and no
                        // first_in flag is passed.
                        if (!state) {
                            linanUtil.login(login.getCustomerInfo());
                            openActivity(MainActivity.class, null);
                            showToast("环信登陆失败");
                        } else {
                            linanUtil.login(login.getCustomerInfo());
                            // On success hlogin is recorded, this screen is closed, and
                            // MainActivity opens with first_in set to true.
                            preference.putBoolean("hlogin", true);
                            close();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("first_in", true);
                            openActivity(MainActivity.class, bundle);
                        }
                    }
                });
                hideLoadingDialog();
            }
        });
    }
}
