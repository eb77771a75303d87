/*
 * Lets the user set a six-digit wallet password and offers a customer-service call. The confirm
 * button reads the grid input and rejects an empty or wrong-length entry with a toast; otherwise
 * it sends the entry to setWalletPwd. On success, the "mine_wallet_password" preference is set to
 * true and the screen closes. Tapping the phone text logs an analytics event and passes the
 * customer-service number from resources to telPhone.
 */
package com.beltano.linan.function.mine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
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

public class MineWalletPasswordActivity extends FrameActivity implements View.OnClickListener{

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.new_pwd)
    GridPasswordView gridPasswordView;
    @BindView(R.id.ok)
    Button mOkBtn;
    @BindView(R.id.phone)
    TextView phone;

    @Override
    protected void receiveDataFromPreActivity() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_mine_wallet_password);
        setToolbar(mToolbar);
    }

    @Override
    protected void initListener() {
        mOkBtn.setOnClickListener(this);
        phone.setOnClickListener(this);
    }

    private void checkRequire(){

        // The entry is trimmed first, so surrounding spaces do not count toward the length;
        // "12345" fails the length check, while "123456" is sent.
        String mPassword = gridPasswordView.getPassWord().trim();
        if(CheckUtil.isNull(mPassword)){
            showToast(R.string.password_is_null);
            return;
        }else{
            // Exactly six characters are required; both shorter and longer entries are rejected.
            if(mPassword.length()!=6){
                showToast("请输入6位密码");
                return;
            }
        }
        setWalletPwd(mPassword);
    }

    private void setWalletPwd(String password){
        showLoadingDialog();
        MineAPI.getInstance().setWalletPwd(password,new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                // The dialog is hidden in both callbacks, before finish on this path.
                hideLoadingDialog();
                showToast("钱包密码设置成功");
                // Stored locally only after the server accepts the password, so a failed request
                // leaves the flag unchanged.
                preference.putBoolean("mine_wallet_password",true);
                finish();
                LogUtil.i("msg","setWalletPwd1-----"+jsonResponse.toString());
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                showRequestToast(jsonResponse.getStatus(),jsonResponse.getMessage());
                LogUtil.i("msg","setWalletPwd0-----"+jsonResponse.toString());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.phone:
                // The event id "27" is sent as a fixed string before telPhone is called.
                MobclickAgent.onEvent(this, "27");
                telPhone(getString(R.string.customer_service_phone));
                break;
            case R.id.ok:
                checkRequire();
                break;
            default:
                break;
        }
    }

}
