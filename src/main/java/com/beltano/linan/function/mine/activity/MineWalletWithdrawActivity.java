/*
 * Runs the wallet withdrawal screen, which reads the current balance from the launching intent. A
 * bank account is picked through MineWalletBankActivity and comes back in onActivityResult. An
 * amount can be typed or chosen from a preset list. checkRequire validates the amount, bank and
 * balance, then sends a single withdraw request. The isRequest flag blocks repeat submissions
 * until that request fails.
 */
package com.beltano.linan.function.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.LogUtil;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.MineAPI;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.utils.Contants;
import com.beltano.linan.widgets.view.DialogWithList;

/**
 * 个人中心-钱包-提现
 */
public class MineWalletWithdrawActivity extends FrameActivity implements View.OnClickListener{
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.amount)
    EditText mAmountEt;
    @BindView(R.id.bank)
    TextView mBankNumTv;
    @BindView(R.id.ok)
    Button mOkBtn;
    @BindView(R.id.ivSelectMoney)
    ImageView ivSelectMoney;

    private String bankName;
    private String bankCard;


    /**
     * Balance passed in as the "balance" extra; it is 0.0 if the extra is absent, which makes any
     * positive amount fail the balance check.
     */
    private double balance;

    // 是否请求
    private boolean isRequest = true;


    @Override
    protected void receiveDataFromPreActivity() {
        balance = getIntent().getExtras().getDouble("balance");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_mine_wallet_withdraw);
        setToolbar(mToolbar);
    }

    @Override
    protected void initListener() {
        mBankNumTv.setOnClickListener(this);
        mOkBtn.setOnClickListener(this);
        ivSelectMoney.setOnClickListener(this);
    }

    /**
     * Checks run in order and stop at the first failure. An empty amount is rejected first. Next
     * comes anything over 20000: 20000 passes, 20000.5 does not. Then a missing bank, then any
     * amount above balance. With a balance of 150, an amount of 200 gets "余额不足".
     */
    private void checkRequire() {
        String amount = mAmountEt.getText().toString().trim();
        if (StringUtil.isEmpty(amount)) {
            showToast("请输入金额");
            return;
        }
        if (StringUtil.toDouble(amount) > 20000) {
            showToast("单笔提现金额不能超过20000元");
            return;
        }
        if (StringUtil.isEmpty(bankName)) {
            showToast("请选择银行账号");
            return;
        }
        if (StringUtil.toDouble(amount) > balance) {
            showToast("余额不足");
            return;
        }

        // Taps made while a request is in flight get a toast instead of a second withdrawal.
        if (isRequest) {
            isRequest = false;
            withDraw(StringUtil.toDouble(amount));
        } else {
            showToast("请求已发送，请稍后再试");
        }
    }

    private void withDraw(double transferMoney) {
        showLoadingDialog();
        // bankName and bankCard are the values last returned by the bank picker.
        MineAPI.getInstance().withdraw(bankName, bankCard, transferMoney, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse response) {
                LogUtil.i("msg", "withDraw1-----" + response.toString());
                showToast("提现成功");
                finish();
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse response) {
                // Re-enables submission so the user can retry after a failed withdrawal.
                isRequest = true;
                LogUtil.i("msg", "withDraw0-----" + response.toString());
                showRequestToast(response.getStatus(), response.getMessage());
                hideLoadingDialog();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result carrying data is accepted regardless of requestCode; bankName and bankCard
        // are then replaced together.
        if (resultCode == RESULT_OK && data != null) {
            //上个页面返回的数据
            bankName = data.getExtras().getString("bankName");
            bankCard = data.getExtras().getString("bankCard");
            mBankNumTv.setText(bankName);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                checkRequire();
                break;
            case R.id.bank:
                Bundle bundle = new Bundle();
                bundle.putInt("mine_wallet_bank", Contants.MINE_WALLET_BANK_WITHDRAW);
                // The request code equals the mode constant sent in the bundle.
                startForResult(bundle, Contants.MINE_WALLET_BANK_WITHDRAW, MineWalletBankActivity.class);
                break;
            case R.id.ivSelectMoney:
                linanUtil.showListDialogWithHot(this, R.array.pay_money_select, "请选择充值金额", new DialogWithList.OnSelectedListener() {
                    @Override
                    public void setOnSelectedListener(int position, String content) {
                        // Strips the "元" unit from the chosen label, so "100元" fills the field as
                        // "100".
                        mAmountEt.setText(content.replaceAll("元",""));
                    }
                });
                break;
        }
    }
}
