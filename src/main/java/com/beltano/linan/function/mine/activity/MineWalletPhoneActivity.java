/*
 * Binds a phone number to the wallet: it sends an SMS code to the typed number, verifies it, then
 * saves the number. A get-code click always creates a new countdown timer and lets getSmsCode read
 * and length-check the number before requesting the code; the countdown starts only when the
 * server confirms the send. A confirm click needs a number read by an earlier get-code click and a
 * typed code. It then verifies the code and saves the number through modifyPhone, which stores the
 * number with the bind flag in preferences and closes the screen.
 */
package com.beltano.linan.function.mine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.MineAPI;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.utils.MyCountDownTimer;

/**
 * 绑定手机号码
 */
public class MineWalletPhoneActivity extends FrameActivity implements View.OnClickListener{

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.phone)
    EditText mPhoneEt;
    @BindView(R.id.auth_code)
    EditText mAuthCodeEt;
    @BindView(R.id.get_auth_code)
    Button mGetAuthCodeBtn;
    @BindView(R.id.ok)
    Button mOKBtn;

    /**
     * Assigned only inside getSmsCode, so it stays null until get-code is first clicked and
     * afterwards holds the last text read, whether it passed the check or not.
     */
    private String phone;
    private MyCountDownTimer downTimer;
    private String authCode;

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_mine_wallet_phone);
        setToolbar(mToolbar);
    }

    @Override
    protected void initListener() {
        mGetAuthCodeBtn.setOnClickListener(this);
        mOKBtn.setOnClickListener(this);
    }

    //获取短信验证码
    private void getSmsCode(){
        phone = mPhoneEt.getText().toString();
        // Only the length is checked: "0123456789" (10 characters) is rejected, while any text of
        // 11 or more characters is sent.
        if(phone.length()<11){
            showToast(R.string.wrong_phone_format);
        }else{
            showLoadingDialog();
            MineAPI.getInstance().getBindWalletPhoneSmsCode(phone, new GsonRequest.GsonListener<JsonResponse>() {

                @Override
                public void onSuccessResponse(JsonResponse jsonResponse) {
                    // The timer exists because onClick creates it before calling getSmsCode, even
                    // when the length check then fails.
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
    }

    //校验短信验证码
    private void checkSmscode(){
        showLoadingDialog();
        // Verification uses the number stored at the last get-code click, not the current text in
        // the field.
        MineAPI.getInstance().checkSmscode(phone,authCode,1, new GsonRequest.GsonListener<JsonResponse>() {

            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                // The dialog shown by checkSmscode stays up; modifyPhone shows none of its own and
                // hides this one in either callback.
                modifyPhone();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                showRequestToast(jsonResponse.getStatus(),jsonResponse.getMessage());
            }
        });
    }

    //绑定手机号
    private void modifyPhone(){
        MineAPI.getInstance().modifyPhone(phone,authCode, new GsonRequest.GsonListener<JsonResponse>() {

            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                // "mine_wallet_phone" is the key MineWalletModifyPhone1Activity later reads to
                // show and unbind the number.
                preference.putString("mine_wallet_phone",phone);
                preference.putBoolean("mine_wallet_bind_phone",true);
                showToast("绑定手机号操作成功");
                finish();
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
                // The timer is replaced on every click, before the number is checked.
                downTimer = new MyCountDownTimer(mGetAuthCodeBtn);
                getSmsCode();
                break;
            case R.id.ok://确定
                authCode = mAuthCodeEt.getText().toString();
                // Checks the number read by the last get-code click, not the current contents of
                // the field.
                if(StringUtil.isEmpty(phone)){
                    showToast("请输入绑定手机号码");
                }else if(StringUtil.isEmpty(authCode)){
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
        // Runs only after a code was requested; it stops the countdown and makes the button
        // clickable again with its label.
        if(downTimer!=null){
            downTimer.cancel();
            mGetAuthCodeBtn.setClickable(true);
            mGetAuthCodeBtn.setText("获取验证码");
        }
    }
}
