/*
 * Second step of password recovery: it receives the phone and the verified code from
 * ForgetPwd1Activity and lets the user type a new password twice. All three values are then
 * submitted through AuthAPI.forgetPwd. checkRequire runs a chain of local checks and calls the
 * server only when all of them pass. On success the activity finishes; on failure it shows the
 * server's status and message.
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
import com.beltano.linan.R;
import com.beltano.linan.api.AuthAPI;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.utils.Contants;

/**
 * 忘记密码页2 输入新密码
 */
public class ForgetPwd2Activity extends FrameActivity implements View.OnClickListener {
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    /**密碼*/
    @InjectView(R.id.pawword1)
    EditText mPawword1Et;

    /** 确认密码*/
    @InjectView(R.id.pawword2)
    EditText mPawword2Et;



    /**确认按钮*/
    @InjectView(R.id.ok)
    Button mOkBtn;

    /**
     * Both phone and code are set in receiveDataFromPreActivity from the extras keys "phone" and
     * "code", and sent unchanged to forgetPwd.
     */
    private String phone;
    private  String code;
    @Override
    protected void receiveDataFromPreActivity() {
        // getExtras returns null when the intent carries no extras, so this screen relies on being
        // opened with the Bundle built in ForgetPwd1Activity.
        Bundle bundle = getIntent().getExtras();
        phone= bundle.getString("phone");
        code= bundle.getString("code");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_forget_pwd2);
        setToolbar(mToolbar);
    }

    @Override
    protected void initListener() {
        mOkBtn.setOnClickListener(this);
        mPawword1Et.setFilters(linanUtil.getPasswordFilter());//限定输入字符
        mPawword2Et.setFilters(linanUtil.getPasswordFilter());//限定输入字符
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                checkRequire();
                break;


        }
    }

    private void checkRequire() {
        String mPassword = mPawword1Et.getText().toString();
        String mPasswordCfm = mPawword2Et.getText().toString();

        /**判断密码*/
        if (CheckUtil.isNull(mPassword, mPasswordCfm)) {
            showToast(R.string.password_is_null);
        } else if (mPassword.length() < getResources().getInteger(R.integer.password_min)) {
            showToast(R.string.password_min_tip);
        } else if (!CheckUtil.checkEquels(mPassword, mPasswordCfm)) {
            showToast(R.string.modify_pwd_not_equal);
        } else if(!linanUtil.checkPassword(mPassword,Contants.PASSWWORD_MIN_LENGTH,Contants.PASSWWORD_MAX_LENGTH)){
            showToast("密码长度应在6-18位");
        }
        else {
            // The phone and code passed here are the ones handed over by the previous screen, not
            // values typed on this one.
            AuthAPI.getInstance().forgetPwd(phone,mPassword,code,new GsonRequest.GsonListener<JsonResponse>() {
                @Override
                public void onSuccessResponse(JsonResponse response) {
                    showToast("修改密码成功");
                    // finish closes only this screen, and only after the server has accepted the
                    // new password.
                    finish();
                }

                @Override
                public void onFailResponse(JsonResponse response) {
                    showRequestToast(response.getStatus(), response.getMessage());
                }
            });
        }
    }
}
