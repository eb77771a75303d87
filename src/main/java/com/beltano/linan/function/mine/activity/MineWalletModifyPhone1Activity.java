/*
 * Unbinds the wallet's current phone number using an SMS code, then opens the screen that binds a
 * new one. The number is read from the "mine_wallet_phone" preference and shown as text the user
 * cannot edit. The get-code button creates a fresh countdown timer and requests an unbind code for
 * that number; the timer starts only once the server confirms the send. The confirm button passes
 * the typed code to the unbind call, whose success opens MineWalletModifyPhone2Activity without
 * finishing this screen. Both requests show the loading dialog and hide it in either callback.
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
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.MineAPI;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.utils.MyCountDownTimer;

/**
 * 钱包修改手机号或解绑手机号
 */
public class MineWalletModifyPhone1Activity extends FrameActivity implements View.OnClickListener{

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.get_auth_code)
    Button mGetAuthCodeBtn;
    @BindView(R.id.phone)
    TextView mPhoneTv;
    @BindView(R.id.code)
    EditText mCodeEt;
    @BindView(R.id.ok)
    Button mOKBtn;

    /**
     * Recreated on every get-code click and started only in the success callback, so a failed
     * request leaves the countdown untouched; onStop cancels whichever timer was made last.
     */
    private MyCountDownTimer downTimer;
    private String phone;

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {
        // initComponent uses this value for the label, so this must run before initComponent fills
        // in the phone text.
        phone = preference.getString("mine_wallet_phone");
    }

    @Override
    protected void initComponent() {

        setContentView(R.layout.activity_mine_wallet_modify_phone1);

        setToolbar(mToolbar);

        mPhoneTv.setText("绑定手机号"+phone);

        mOKBtn.setClickable(false);
    }

    @Override
    protected void initListener() {
        mGetAuthCodeBtn.setOnClickListener(this);
        mOKBtn.setOnClickListener(this);
    }

    //获取短信验证码
    private void getSmsCode(){
        showLoadingDialog();
        MineAPI.getInstance().getUnBindWalletPhoneSmsCode(phone, new GsonRequest.GsonListener<JsonResponse>() {

            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                // downTimer is not null here because onClick assigns it just before calling
                // getSmsCode.
                downTimer.start();
                showToast("验证码已发送");
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                showRequestToast(jsonResponse.getStatus(),jsonResponse.getMessage());
                hideLoadingDialog();
            }
        });
    }

    private void unbindMobile(String smsCode){
        showLoadingDialog();
        // The number is read again from the preference rather than taken from the phone field;
        // both come from the same key.
        String mobile = preference.getString("mine_wallet_phone");
        MineAPI.getInstance().unbindMobile(mobile, smsCode, new GsonRequest.GsonListener<JsonResponse>() {

            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                // This screen stays on the back stack, and the new-number screen opens on top of
                // it.
                openActivity(MineWalletModifyPhone2Activity.class,null);
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                showRequestToast(jsonResponse.getStatus(),jsonResponse.getMessage());
                hideLoadingDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.get_auth_code://获取验证码
                downTimer = new MyCountDownTimer(mGetAuthCodeBtn);
                getSmsCode();
                break;
            case R.id.ok://确定
                String authCode = mCodeEt.getText().toString();
                // An empty code is rejected locally and no request is sent.
                if(StringUtil.isEmpty(authCode)){
                    showToast("请填写验证码");
                }else{
                    mOKBtn.setClickable(true);
                    unbindMobile(authCode);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Acts only once a code has been requested; it stops the countdown and makes the button
        // clickable with its original label for when the screen comes back.
        if(downTimer!=null){
            downTimer.cancel();
            mGetAuthCodeBtn.setClickable(true);
            mGetAuthCodeBtn.setText("获取短信验证码");
        }
    }
}
