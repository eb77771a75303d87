/*
 * Changes the login password. The user enters the old password and the new one twice. The entries
 * are validated locally in order, then sent together to AuthAPI.updatePwd. A successful change
 * closes the screen, and a failure shows the server's status and message. Tapping the phone label
 * dials the customer service number.
 */
package com.beltano.linan.function.mine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.CheckUtil;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.AuthAPI;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.utils.Contants;

public class ModifyLoginPsw extends FrameActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.phone_label)
    TextView mPhoneLabel;
    @BindView(R.id.phone)
    TextView mPhoneTv;
    @BindView(R.id.password)
    EditText mPasswordEt;
    @BindView(R.id.password_cfm)
    EditText mPasswordCfmEt;
    @BindView(R.id.old_pwd)
    EditText mOldPwdEt;
    @BindView(R.id.ok)
    Button mOkBtn;

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_modify_login_psw);
        setToolbar(mToolbar);

    }

    @Override
    protected void initListener() {
        mOkBtn.setOnClickListener(this);
        mPhoneTv.setOnClickListener(this);
    }

    /**
     * Stops at the first failing check: the old password is empty, either new entry is null or
     * empty per CheckUtil.isNull, the two new entries differ, or the length is outside
     * PASSWWORD_MIN_LENGTH..PASSWWORD_MAX_LENGTH. The toast text states that range as 6 to 18.
     */
    private void checkRequireForAppPwd() {

        String oldPassword = mOldPwdEt.getText().toString();
        String mPassword = mPasswordEt.getText().toString();
        String mPasswordCfm = mPasswordCfmEt.getText().toString();

        if (StringUtil.isEmpty(oldPassword)) {
            showToast("请输入旧密码");
            return;
        }
        if (CheckUtil.isNull(mPassword, mPasswordCfm)) {
            showToast(R.string.password_is_null);
            return;
        }
        if (!CheckUtil.checkEquels(mPassword, mPasswordCfm)) {
            showToast(R.string.modify_pwd_not_equal);
            return;
        }

        if (!linanUtil.checkPassword(mPassword, Contants.PASSWWORD_MIN_LENGTH, Contants.PASSWWORD_MAX_LENGTH)) {
            showToast("密码长度应在6-18位");
            return;
        }
        // Both new entries go to the server, even though they have already been checked equal
        // here.
        updatePwd(oldPassword, mPassword, mPasswordCfm);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phone:
                // The number dialled comes from the customer_service_phone string resource.
                telPhone(getString(R.string.customer_service_phone));
                break;
            case R.id.ok:
                checkRequireForAppPwd();
                break;
        }
    }

    /**
     * 修改登录密码
     *
     * @param oldPwd
     * @param newPwd1
     * @param newPwd2
     */
    private void updatePwd(String oldPwd, String newPwd1, String newPwd2) {
        // The loading dialog is hidden in both callbacks. On success the screen finishes, so the
        // user returns to the previous page.
        showLoadingDialog();
        AuthAPI.getInstance().updatePwd(oldPwd, newPwd1, newPwd2, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse response) {
                hideLoadingDialog();
                showToast("密码修改成功");
                finish();
            }

            @Override
            public void onFailResponse(JsonResponse response) {
                hideLoadingDialog();
                showRequestToast(response.getStatus(), response.getMessage());
            }
        });
    }
}
