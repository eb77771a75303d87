/*
 * Shows the user's wallet: total, balance, gift balance and deposit amounts, plus entry points to
 * phone binding, bank cards, transfer, withdrawal, recharge, fund flow, wallet password and a
 * personal QR code. Each onResume calls getMyWallet, which fetches WalletInfo and passes it to
 * setDatas. setDatas fills the amount labels and writes the phone, password and bank flags into
 * preference. onClick and onRestart read those cached flags rather than walletInfo, so their
 * choices depend on the last successful fetch. Recharge is opened for a result, and a successful
 * payment triggers another fetch.
 */
package com.beltano.linan.function.mine.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.MineAPI;
import com.beltano.linan.bean.WalletInfo;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.utils.Contants;
import com.beltano.linan.utils.OpenPayUtil;
import com.beltano.linan.widgets.view.DialogUtil;
import com.umeng.analytics.MobclickAgent;
import com.zbar.lib.utils.ZxingUtil;

/**
 * 我的钱包
 */
public class MineWalletActivity extends FrameActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar    mToolbar;
    @BindView(R.id.total)
    TextView   mTotalTv;
    @BindView(R.id.withdraw)
    TextView   mWithdrawBtn;
    @BindView(R.id.recharge)
    TextView   mRechargeBtn;
    @BindView(R.id.deposit_container)
    RelativeLayout mDepositLayout;
    @BindView(R.id.deposit)
    TextView   mDepositTv;
    @BindView(R.id.balance)
    TextView   mBalanceTv;
    @BindView(R.id.giveBalance)
    TextView   mGiveBalanceTv;
    @BindView(R.id.phone)
    TextView   mPhone;
    @BindView(R.id.bank)
    TextView   mBank;
    @BindView(R.id.fund)
    TextView   mFund;
    @BindView(R.id.modify_pwd)
    TextView   mModifyPwd;
    @BindView(R.id.find_pwd)
    TextView   mFindPwd;
    @BindView(R.id.code)
    TextView mCode;
    @BindView(R.id.transfer)
    TextView mTransfer;

    /**
     * Holds the QR code dialog built in getCode; a new dialog replaces it on every successful tap.
     */
    private Dialog dialog;

    /**
     * Stays null until a fetch succeeds with data; while it is null, taps on the deposit area and
     * on withdraw do nothing.
     */
    private WalletInfo walletInfo;

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        // The layout has to be set before the toolbar and labels are used; every amount shows
        // ￥0.00 until setDatas overwrites it.
        setContentView(R.layout.activity_mine_money);
        setToolbar(mToolbar);
        mDepositTv.setText("￥0.00");
        mBalanceTv.setText("￥0.00");
        mTotalTv.setText("￥0.00");
        mGiveBalanceTv.setText("￥0.00");
    }

    @Override
    protected void initListener() {
        mWithdrawBtn.setOnClickListener(this);
        mRechargeBtn.setOnClickListener(this);
        mDepositLayout.setOnClickListener(this);
        mPhone.setOnClickListener(this);
        mBank.setOnClickListener(this);
        mFund.setOnClickListener(this);
        mModifyPwd.setOnClickListener(this);
        mFindPwd.setOnClickListener(this);
        mCode.setOnClickListener(this);
        mTransfer.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume means that returning from any wallet sub-screen shows the
        // amounts and flags changed there.
        getMyWallet();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs before onResume, so these labels follow the cached flags at once, before
        // the refetch returns; this branch only switches to the change wording, and setDatas later
        // picks either wording.
        if (preference.getBoolean("mine_wallet_bind_phone")){
            mPhone.setText("修改手机号");
        }
        if (preference.getBoolean("mine_wallet_password")){
            mModifyPwd.setText("修改钱包密码");
        }
    }

    private void getMyWallet(){
        // showDialog is inherited state; it gates the loading dialog so that only fetches made
        // while it is still true show it.
        if (showDialog){
            showLoadingDialog();
        }
        MineAPI.getInstance().getMyWallet(new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse response) {
                // When the response has no data, the previous walletInfo, labels and cached flags
                // are kept.
                walletInfo = response.getData(WalletInfo.class);
                if (walletInfo != null){
                    setDatas();
                }
                // Clearing the flag after a success means later resumes refresh silently, unless
                // something sets it back to true.
                showDialog = false;
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse response) {
                hideLoadingDialog();
                showRequestToast(response.getStatus(),response.getMessage());
            }
        });
    }

    private void setDatas() {
        // These preference flags are what onClick and onRestart read; the bank flag is true only
        // when both the bank name and the card number are non-empty, so a bank with an empty
        // number counts as unbound.
        if (StringUtil.isEmpty(walletInfo.getMobile())){
            preference.putBoolean("mine_wallet_bind_phone",false);
        }else {
            preference.putString("mine_wallet_phone",walletInfo.getMobile());
            preference.putBoolean("mine_wallet_bind_phone",true);
        }
        preference.putBoolean("mine_wallet_password",walletInfo.isHasSetPwd());
        if (!StringUtil.isEmpty(walletInfo.getBank()) && !StringUtil.isEmpty(walletInfo.getBankNo())){
            preference.putBoolean("mine_wallet_bind_bank",true);
        }else {
            preference.putBoolean("mine_wallet_bind_bank",false);
        }
        // Balance, total and gift amounts go through to2Decimal; the bond goes through
        // StringUtil.toString.
        mBalanceTv.setText("￥" + StringUtil.to2Decimal((walletInfo.getBalance())));
        mDepositTv.setText("￥" + StringUtil.toString(walletInfo.getBond()));
        mTotalTv.setText("￥" + StringUtil.to2Decimal(walletInfo.getAmount()));
        mGiveBalanceTv.setText("￥" + StringUtil.to2Decimal(walletInfo.getGiftAmount()));
        // The labels are chosen from the flags just written, so the wording and the click
        // behaviour always agree after a fetch.
        if (preference.getBoolean("mine_wallet_bind_phone")){
            mPhone.setText("修改手机号");
        }else {
            mPhone.setText("绑定手机号");
        }
        if (preference.getBoolean("mine_wallet_password")){
            mModifyPwd.setText("修改钱包密码");
        }else {
            mModifyPwd.setText("设置钱包密码");
        }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()){
            case R.id.phone: //绑定手机号
                // A bound phone leads to the change-phone flow; otherwise the user is sent to bind
                // one.
                if (preference.getBoolean("mine_wallet_bind_phone")){
                    openActivityNotClose(MineWalletModifyPhone1Activity.class,null);
                }else {
                    openActivityNotClose(MineWalletPhoneActivity.class,null);
                }
                break;
            case R.id.code:
                //个人二维码
                if (getReviewStatus()){
                    getCode();
                }
                break;
            case R.id.deposit_container:
                if (walletInfo != null){
                    bundle = new Bundle();
                    bundle.putDouble("bond",walletInfo.getBond());
                    openActivityNotClose(MineWalletDepositActivity.class,bundle);
                }
                break;
            case R.id.recharge: //充值
                MobclickAgent.onEvent(this,"17");
                // Opening the screen for a result lets onActivityResult refetch when it reports
                // PAYSUCCESS.
                startForResult(null,OpenPayUtil.PAYREQUEST,MineWalletRechargeActivity.class);
                break;
            case R.id.transfer://转账
                // Transfer needs a wallet password first; this break leaves the switch, so the
                // review check and the analytics event are skipped.
                if (!preference.getBoolean("mine_wallet_password")){
                    showToast(R.string.set_wallet_password_first);
                    break;
                }
                if (getReviewStatus()){
                    MobclickAgent.onEvent(this,"18");
                    bundle = new Bundle();
                    bundle.putInt("wallet_transfer",Contants.TRANSFER_BY_PHONE);
                    openActivityNotClose(MineWalletTransferActivity.class,bundle);
                }
                break;
            case R.id.withdraw: //提现
                // Withdraw needs both a passed review check and fetched data, because the current
                // balance is handed to the next screen.
                if (getReviewStatus() && walletInfo != null){
                    MobclickAgent.onEvent(this,"19");
                    bundle = new Bundle();
                    bundle.putDouble("balance",walletInfo.getBalance());
                    openActivityNotClose(MineWalletWithdrawActivity.class,bundle);
                }
                break;
            case R.id.fund: //资金流水
                MobclickAgent.onEvent(this,"20");
                openActivityNotClose(MineWalletFundFlowNewActivity.class,null);
                break;
            case R.id.bank: //银行卡
                // Without a wallet password, the user gets a toast and is sent to password setup
                // instead of the bank screen.
                if (preference.getBoolean("mine_wallet_password")){
                    openActivityNotClose(MineWalletBankActivity.class,null);
                }else{
                    showToast(R.string.set_wallet_password_first);
                    openActivityNotClose(MineWalletPasswordActivity.class,null);
                }
                break;
            case R.id.modify_pwd: //修改密码
                if (!preference.getBoolean("mine_wallet_password")){
                    openActivityNotClose(MineWalletPasswordActivity.class,null);
                }else{
                    bundle = new Bundle();
                    bundle.putInt("mine_modify_bundle_key",Contants.MINE_WALLET_MODIFY_PASSWORD);
                    openActivityNotClose(MineWalletModifyPasswordsActivity.class,bundle);
                }
                break;
            case R.id.find_pwd:
                // Recovering the password needs a password that is set and a bound phone; each
                // missing step has its own toast, and the password check comes first.
                if (!preference.getBoolean("mine_wallet_password")){
                    showToast(R.string.set_wallet_password_first);
                }else if (!preference.getBoolean("mine_wallet_bind_phone")){
                    showToast(R.string.set_wallet_phone_first);
                }else {
                    openActivityNotClose(MineWalletFindPwd1Activity.class,null);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and cancelled payments, leave the displayed data unchanged.
        if (requestCode == OpenPayUtil.PAYREQUEST && resultCode == OpenPayUtil.PAYSUCCESS){
            getMyWallet();
        }
    }

    /**
     * 我的二维码
     */
    private void getCode() {
        // The payload is "linan", the customer id and the user type joined by commas; for example,
        // customer 42 with type 1 gives "linan,42,1", drawn at size 600.
        long customerId = preference.getLong("customerId");
        Bitmap bitmap = ZxingUtil.initMatrixCode("linan" + "," + customerId + "," + preference.getInt("user_type"),600);
        // If no bitmap comes back, no dialog is shown.
        if (bitmap != null){
            dialog = new DialogUtil().bitmapDialog(this,bitmap);
            dialog.show();
        }
    }
}
