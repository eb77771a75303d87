/*
 * Dialog-style screen that collects a six-character wallet password in a GridPasswordView and
 * submits it. Tapping OK validates the trimmed input, then setWalletPwd sends it through MineAPI.
 * On success the screen stores mine_wallet_password as true in preferences and closes. On failure
 * it shows the server status and message and stays open for another try. Cancel closes without
 * sending anything.
 */
package com.beltano.linan.function.order.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.MineAPI;
import com.beltano.linan.function.base.FrameActivity;
import com.jungly.gridpasswordview.GridPasswordView;

public class WalletPswDialogActivity extends FrameActivity implements View.OnClickListener {


    @BindView(R.id.new_pwd)
    GridPasswordView gridPasswordView;
    @BindView(R.id.cancel_btn)
    TextView cancel_btn;
    @BindView(R.id.ok_btn)
    TextView ok_btn;

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.wallet_psw_dialog);
    }

    @Override
    protected void initListener() {
        cancel_btn.setOnClickListener(this);
        ok_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                finish();
                break;
            case R.id.ok_btn:
                // Input is trimmed first, so leading or trailing spaces do not count toward the
                // length.
                String mPassword = gridPasswordView.getPassWord().trim();
                if (StringUtil.isEmpty(mPassword)) {
                    showToast("密码不能为空");
                } else if (mPassword.length() != 6) {
                    showToast("请输入6位数字密码");
                } else {
                    setWalletPwd(mPassword);
                }
                break;
        }
    }

    private void setWalletPwd(String mPassword) {
        showLoadingDialog();
        MineAPI.getInstance().setWalletPwd(mPassword, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                showToast("钱包密码设置成功");
                // The true flag is written only after the server confirms, so a failed request
                // leaves the stored state unchanged.
                preference.putBoolean("mine_wallet_password",true);
                finish();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                // The status and message go to the base class's showRequestToast, and the screen
                // stays open.
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
            }
        });
    }
}
