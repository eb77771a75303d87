/*
 * Binds a new phone number to the wallet in three server steps: request an SMS code for the typed
 * number, verify the code, then save the number. A get-code click reads the number, checks it with
 * StringUtil.isMobile, creates a fresh countdown timer and requests a bind code; the timer starts
 * only after the server confirms. A confirm click reads the code and verifies it through
 * checkSmscode, and only on success calls modifyPhone, whose success writes the bind flag and the
 * number to preferences and closes the screen. The phone and authCode fields carry the values
 * between these calls.
 */
package com.beltano.linan.function.mine.activity;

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
import com.beltano.linan.utils.MyCountDownTimer;

/**
 * 绑定或修改手机号
 */
public class MineWalletModifyPhone2Activity extends FrameActivity implements View.OnClickListener{

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.phone)
    EditText mPhoneEt;
    @BindView(R.id.get_auth_code)
    Button mGetAuthCodeBtn;
    @BindView(R.id.auth_code)
    EditText mAuthCodeEt;
    @BindView(R.id.ok)
    Button mOkBtn;

    /**
     * Set from the phone field on every get-code click, before validation, and reused by both
     * later requests; text typed after that click is not read again.
     */
    private String phone;
    /**
     * Read on each confirm click and sent to both the check request and the save request.
     */
    private String authCode;
    private MyCountDownTimer downTimer;

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_mine_wallet_modify_phone2);
        setToolbar(mToolbar);
    }

    @Override
    protected void initListener() {
        mGetAuthCodeBtn.setOnClickListener(this);
        mOkBtn.setOnClickListener(this);
    }

    //获取短信验证码
    private void getSmsCode(){
        showLoadingDialog();
        MineAPI.getInstance().getBindWalletPhoneSmsCode(phone, new GsonRequest.GsonListener<JsonResponse>() {

            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                LogUtil.i("msg","getSmsCode1---"+jsonResponse.toString());
                // downTimer is not null here because onClick creates it just before calling
                // getSmsCode.
                downTimer.start();
                showToast("验证码已发送");
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                LogUtil.i("msg","getSmsCode0---"+jsonResponse.toString());
                showRequestToast(jsonResponse.getStatus(),jsonResponse.getMessage());
                hideLoadingDialog();
            }
        });
    }

    //校验短信验证码
    private void checkSmscode(){
        showLoadingDialog();
        // The third argument, 1, is passed through as is; the other code check in these screens
        // uses the same value.
        MineAPI.getInstance().checkSmscode(phone,authCode,1, new GsonRequest.GsonListener<JsonResponse>() {

            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                // The loading dialog is not hidden on this path; modifyPhone shows it again, and
                // its callbacks hide it.
                modifyPhone();
                LogUtil.i("msg","checkSmscode1----"+jsonResponse.toString());
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                LogUtil.i("msg","checkSmscode0----"+jsonResponse.toString());
                showRequestToast(jsonResponse.getStatus(),jsonResponse.getMessage());
            }
        });
    }

    //绑定手机号
    private void modifyPhone(){
        showLoadingDialog();
        MineAPI.getInstance().modifyPhone(phone,authCode, new GsonRequest.GsonListener<JsonResponse>() {

            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                LogUtil.i("msg","modifyPhone1---"+jsonResponse.toString());
                // "mine_wallet_phone" is the key MineWalletModifyPhone1Activity reads, so the next
                // unbind starts from this new number.
                preference.putBoolean("mine_wallet_bind_phone",true);
                preference.putString("mine_wallet_phone",phone);
                showToast("操作成功");
                // finish is called before the dialog is hidden; the dialog is still dismissed in
                // the same callback.
                finish();
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                LogUtil.i("msg","modifyPhone0---"+jsonResponse.toString());
                showRequestToast(jsonResponse.getStatus(),jsonResponse.getMessage());
                hideLoadingDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.get_auth_code://获取验证码
                phone = mPhoneEt.getText().toString();
                // A number that fails the check still overwrites the phone field, but nothing is
                // sent and no timer is created.
                if(!StringUtil.isMobile(phone)) {
                    showToast(R.string.wrong_phone_format);
                }else{
                    downTimer = new MyCountDownTimer(mGetAuthCodeBtn);
                    getSmsCode();
                }
                break;
            case R.id.ok://确定
                authCode = mAuthCodeEt.getText().toString();
                // Only the code is checked here; the request uses whatever number the last
                // get-code click stored.
                if(StringUtil.isEmpty(authCode)){
                    showToast("请填写验证码");
                }else{
                    checkSmscode();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // There is nothing to reset if no code was ever requested; otherwise the countdown is
        // stopped and the button is made clickable again with its label.
        if(downTimer!=null){
            downTimer.cancel();
            mGetAuthCodeBtn.setClickable(true);
            mGetAuthCodeBtn.setText("获取验证码");
        }
    }
}
