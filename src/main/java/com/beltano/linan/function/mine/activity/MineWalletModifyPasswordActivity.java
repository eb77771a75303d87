/*
 * Changes either the wallet password or the login password, selected by an int passed in the
 * starting intent's extras. The mode read in receiveDataFromPreActivity changes the form in
 * initComponent. In updatePwd it also picks the API call and what happens after success. Tapping
 * ok checks the three fields locally before any request is sent. Tapping the phone row logs an
 * analytics event and dials customer service.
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
import com.zenlelin.library.util.LogUtil;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.AuthAPI;
import com.beltano.linan.api.MineAPI;
import com.beltano.linan.function.auth.activity.LoginActivity;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.utils.Contants;
import com.umeng.analytics.MobclickAgent;

public class MineWalletModifyPasswordActivity extends FrameActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar  mToolbar;
    @BindView(R.id.old_pwd)
    EditText mOldPwdEt;
    @BindView(R.id.password)
    EditText mPasswordEt;
    @BindView(R.id.password_cfm)
    EditText mPasswordCfmEt;
    @BindView(R.id.ok)
    Button   mOkBtn;
    @BindView(R.id.phone_label)
    TextView mPhoneLabel;
    @BindView(R.id.phone)
    TextView mPhoneTv;

    /**
     * Set from the intent before initComponent and updatePwd read it. Any value other than the two
     * Contants modes leaves the layout unchanged, sends the request through AuthAPI, and opens the
     * login screen on success.
     */
    private int type;

    @Override
    protected void receiveDataFromPreActivity() {
        // The starting intent must carry extras; if the key is absent, getInt returns its default
        // of 0.
        type = getIntent().getExtras().getInt("mine_modify_bundle_key");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_mine_wallet_modify_password);
        setToolbar(mToolbar);
        // MINE_WALLET_MODIFY_PASSWORD keeps the layout's own hints, title and phone row.
        // MINE_MODIFY_PASSWORD switches to old/new password hints, hides the phone row and
        // retitles the screen.
        if (type == Contants.MINE_WALLET_MODIFY_PASSWORD) {
            // 钱包密码：保留布局中的默认提示和标题
        } else if (type == Contants.MINE_MODIFY_PASSWORD) {
            mOldPwdEt.setHint("请输入旧密码");
            mPasswordEt.setHint("请输入新密码");
            mPasswordCfmEt.setHint("请再次输入新密码");
            mPhoneLabel.setVisibility(View.GONE);
            mPhoneTv.setVisibility(View.GONE);
            getSupportActionBar().setTitle("修改密码");
        }
    }

    @Override
    protected void initListener() {
        mOkBtn.setOnClickListener(this);
        mPhoneTv.setOnClickListener(this);
    }

    /**
     * The checks run in order and stop at the first failure, each with its own toast: an empty old
     * password, then the null check on both new fields, then whether the two new fields are equal.
     * Only when all checks pass is a request sent. Example: old "a", new "123" and confirm "124"
     * gives the not-equal toast and sends no request.
     */
    private void checkRequireForAppPwd() {
        String oldPassword = mOldPwdEt.getText().toString();
        String mPassword = mPasswordEt.getText().toString();
        String mPasswordCfm = mPasswordCfmEt.getText().toString();
        if (StringUtil.isEmpty(oldPassword)) {
            showToast("请输入旧密码");
        } else if (CheckUtil.isNull(mPassword, mPasswordCfm)) {
            showToast(R.string.password_is_null);
        } else if (!CheckUtil.checkEquels(mPassword, mPasswordCfm)) {
            showToast(R.string.modify_pwd_not_equal);
        } else {
            updatePwd(oldPassword, mPassword, mPasswordCfm);
        }
    }

    private void updatePwd(String oldPwd, String newPwd1, String newPwd2) {
        // The dialog stays up until one of the listener callbacks below hides it.
        showLoadingDialog();
        // The wallet type changes the wallet password; the other sends both new-password fields to
        // change the login password. The loading dialog is hidden on success and on failure alike.
        GsonRequest.GsonListener<JsonResponse> listener = new GsonRequest.GsonListener<JsonResponse>() {

            @Override
            public void onSuccessResponse(JsonResponse response) {
                hideLoadingDialog();
                showToast("密码修改成功");
                // After a successful login-password change, the login screen is opened; after a
                // wallet-password change, the screen closes.
                if (type == Contants.MINE_WALLET_MODIFY_PASSWORD) {
                    finish();
                } else {
                    openActivity(LoginActivity.class, null);
                }
                LogUtil.i("msg", "updatePwd1-----" + response.toString());
            }

            @Override
            public void onFailResponse(JsonResponse response) {
                hideLoadingDialog();
                // The failure toast is built from the server's status and message.
                showRequestToast(response.getStatus(), response.getMessage());
                LogUtil.i("msg", "updatePwd0-----" + response.toString());
            }
        };
        if (type == Contants.MINE_WALLET_MODIFY_PASSWORD) {
            // The wallet call receives only the first new password; newPwd2 is sent only on the
            // login-password path.
            MineAPI.getInstance().setWalletPwd(oldPwd, newPwd1, listener);
        } else {
            AuthAPI.getInstance().updatePwd(oldPwd, newPwd1, newPwd2, listener);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.phone:
                // The analytics event id is passed through unchanged.
                MobclickAgent.onEvent(this, "27");
                // Dials the number held in the customer_service_phone string resource.
                telPhone(getString(R.string.customer_service_phone));
                break;
            case R.id.ok:
                checkRequireForAppPwd();
                break;
        }
    }

}
