/*
 * Checks the user's wallet password and then does one of two things depending on the type passed
 * in by the caller. After the server confirms the password, a card-binding check opens the next
 * add-card screen, and a transfer check sends the transfer with the amount and details the caller
 * passed. The password entry is limited by the app's password filter, and an empty entry is
 * rejected before any request is sent. The isRequest flag lets only one transfer be sent at a
 * time, and it is set back only when a transfer fails.
 */
package com.beltano.linan.function.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.LogUtil;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.MineAPI;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.utils.Contants;

/**
 * 我的钱包-钱包账户-添加银行卡1
 */
public class MineWalletCheckPwdActivity extends FrameActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.password)
    EditText mPasswordEt;

    @BindView(R.id.ok)
    Button mOkBtn;
    /**
     * Holds the flow type read from the extras, either CHECK_TO_BIND_BANK or CHECK_TO_TRANSFER;
     * any other value gets no action after the password check succeeds.
     */
    private int type;
    /**
     * Is true while no transfer is in flight; it is cleared right before a transfer is sent and
     * restored only on failure.
     */
    private boolean isRequest=true;
    String mobile;
    String tradingAmount;
    String remark;
    /**
     * Passed unchanged to MineAPI.transferAccount together with mobile, tradingAmount and remark.
     */
    private int transferType;

    @Override
    protected void receiveDataFromPreActivity() {
        Bundle bundle = getIntent().getExtras();
        // Requires extras. The type picks the flow: CHECK_TO_BIND_BANK continues to adding a card,
        // and CHECK_TO_TRANSFER makes a transfer. The transfer fields are read only for
        // CHECK_TO_TRANSFER.
        type = bundle.getInt("mine_wallet_check_pwd");
        if (type == Contants.CHECK_TO_TRANSFER) {
            mobile = bundle.getString("mobile");
            tradingAmount = bundle.getString("tradingAmount");
            remark = bundle.getString("remark");
            transferType = bundle.getInt("transferType");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_mine_wallet_add_bank1);
        setToolbar(mToolbar);
    }

    @Override
    protected void initListener() {
        mOkBtn.setOnClickListener(this);
        // Limits what can be typed into the password field with the input filters from linanUtil.
        mPasswordEt.setFilters(linanUtil.getPasswordFilter());
    }

    private void checkRequire() {
        String password = mPasswordEt.getText().toString();

        // Only an empty entry is rejected here; every other value goes to the server check.
        if (StringUtil.isEmpty(password)) {
            showToast("密码不能为空");
        } else
            checkWalletPwd(password);
    }

    private void checkWalletPwd(String password) {
        showLoadingDialog();
        MineAPI.getInstance().checkWalletPwd(password, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                LogUtil.i("msg","checkWalletPwd1----"+jsonResponse.toString());
                // For CHECK_TO_BIND_BANK, the add-card step opens and this screen stays. For
                // CHECK_TO_TRANSFER, the loading dialog stays up until the transfer answers.
                if (type == Contants.CHECK_TO_BIND_BANK) {
                    openActivity(MineWalletAddBank2Activity.class, null);
                    hideLoadingDialog();
                } else if (type == Contants.CHECK_TO_TRANSFER) {
                    // When a transfer is already in flight, a second successful password check
                    // only shows a toast and sends nothing.
                    if (isRequest){
                        isRequest=false;
                        transferAccount();
                    }else {
                        showToast("请求已发送，请稍后再试");
                    }
                }
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
                hideLoadingDialog();
            }
        });
    }

    private void transferAccount() {
        MineAPI.getInstance().transferAccount(mobile, tradingAmount, remark, transferType, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                LogUtil.i("msg","transferAccount1----"+jsonResponse.toString());
                // On success the screen closes and a toast reports the transfer.
                finish();
                showToast("转账成功");
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                // Resets the guard so the user can check the password again and retry the
                // transfer.
                isRequest=true;
                hideLoadingDialog();
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
                LogUtil.i("msg","transferAccount0----"+jsonResponse.toString());
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok:
                checkRequire();
                break;
        }
    }
}
