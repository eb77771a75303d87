/*
 * Changes the wallet password using a text field for the old password and a grid password view for
 * the new one. Tapping ok runs local checks, then sends both values through MineAPI.setWalletPwd.
 * A loading dialog shows until a response arrives. On success the screen closes; on failure the
 * server's message is shown. The phone row logs an analytics event and dials a fixed number.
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
import com.beltano.linan.R;
import com.beltano.linan.api.MineAPI;
import com.beltano.linan.function.base.FrameActivity;
import com.jungly.gridpasswordview.GridPasswordView;
import com.umeng.analytics.MobclickAgent;

public class MineWalletModifyPasswordsActivity extends FrameActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.new_pwd)
    GridPasswordView gridPasswordView;
    @BindView(R.id.old_pwd)
    EditText old_pwd;
    @BindView(R.id.ok)
    Button ok_btn;
    @BindView(R.id.phone)
    TextView client_phone;

    @Override
    protected void receiveDataFromPreActivity() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_mine_modify_wallet_passwords);
        setToolbar(mToolbar);
    }

    @Override
    protected void initListener() {
        ok_btn.setOnClickListener(this);
        client_phone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phone:
                // The analytics event id is passed through unchanged.
                MobclickAgent.onEvent(this, "27");
                telPhone("400-0000-000");
                break;
            case R.id.ok:
                checkRequireForWalletPwd();
                break;
        }
    }

    private void checkRequireForWalletPwd() {
        // Both values are trimmed, so surrounding spaces neither count toward the length check nor
        // reach the server.
        String oldPassword = old_pwd.getText().toString().trim();
        String newPassword = gridPasswordView.getPassWord().trim();
        if (CheckUtil.isNull(oldPassword)) {
            showToast("请输入旧密码");
        } else if (CheckUtil.isNull(newPassword)) {
            showToast("新密码不能为空");
        } else if (newPassword.length() != 6) {
            showToast("请输入6位钱包密码");
        } else {
            setUpdataPwd(oldPassword, newPassword);
        }
    }

    private void setUpdataPwd(String oldPwd, String password) {
        showLoadingDialog();
        MineAPI.getInstance().setWalletPwd(oldPwd, password, new GsonRequest.GsonListener<JsonResponse>() {

            @Override
            public void onSuccessResponse(JsonResponse response) {
                hideLoadingDialog();
                LogUtil.i("msg", "setWalletPwd1----" + response.toString());
                // On success the screen closes and the confirmation toast is issued right after.
                finish();
                showToast("修改钱包密码成功");
            }

            @Override
            public void onFailResponse(JsonResponse response) {
                hideLoadingDialog();
                LogUtil.i("msg", "setWalletPwd0----" + response.toString());
                // Failure keeps the screen open, so the user can correct the input and tap ok
                // again.
                showRequestToast(response.getStatus(), response.getMessage());
            }
        });
    }
}
