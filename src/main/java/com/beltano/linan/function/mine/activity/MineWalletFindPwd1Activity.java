/*
 * Lets the user request an SMS verification code and check it before resetting the wallet
 * password. initComponent fills the phone label from preferences, and that label's text is later
 * read back as the mobile number for verification. Tapping the code button starts a countdown on
 * it and fires forgetWalletPwd. Tapping OK sends the entered code to checkSmscode, and only a
 * successful check opens MineWalletFindPwd3Activity with the code in the bundle. onStop cancels
 * any running countdown and restores the button.
 */
package com.beltano.linan.function.mine.activity;

import android.os.Bundle;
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
 * desc   : 找回钱包密码
 */
public class MineWalletFindPwd1Activity extends FrameActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.phone)
    TextView mPhoneTv;
    @BindView(R.id.get_auth_code)
    Button mGetAuthCode;
    @BindView(R.id.code)
    EditText mCodeEt;
    @BindView(R.id.ok)
    Button mOkBtn;
    /**
     * Holds the countdown started by the latest code request; it stays null until the first tap,
     * which is how onStop tells whether there is anything to reset.
     */
    private MyCountDownTimer downTimer;

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_mine_wallet_find_pwd1);
        setToolbar(mToolbar);
        // Prefers the stored wallet phone; when that is empty, the label shows the stored account
        // value instead.
        if (!StringUtil.isEmpty(preference.getString("mine_wallet_phone"))) {
            mPhoneTv.setText(preference.getString("mine_wallet_phone"));
        } else {
            mPhoneTv.setText(preference.getString("account"));
        }
    }

    @Override
    protected void initListener() {
        mGetAuthCode.setOnClickListener(this);
        mOkBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                String code = mCodeEt.getText().toString();
                // An empty field stops here with a toast and sends no request.
                if (StringUtil.isEmpty(code)) {
                    showToast("验证码不能为空");
                    return;
                }
                checkSmscode(code);
                break;
            case R.id.get_auth_code:
                // The countdown starts at tap time, whatever the request's result, and a new timer
                // replaces the field on every tap.
                downTimer = new MyCountDownTimer(mGetAuthCode);
                downTimer.start();
                // The request takes only a listener, so no number from this screen is passed; on
                // success it only hides the dialog.
                forgetWalletPwd();
                break;
            default:
                break;
        }

    }

    private void forgetWalletPwd() {
        showLoadingDialog();
        MineAPI.getInstance().forgetWalletPwd(new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
            }
        });
    }

    private void checkSmscode(final String smsCode) {
        showLoadingDialog();
        // The mobile number is whatever the phone label shows, as set in initComponent, with
        // surrounding spaces trimmed.
        String mobile = mPhoneTv.getText().toString().trim();
        MineAPI.getInstance().checkSmscode(mobile, smsCode, 3,
                new GsonRequest.GsonListener<JsonResponse>() {
                    @Override
                    public void onSuccessResponse(JsonResponse jsonResponse) {
                        hideLoadingDialog();
                        Bundle bundle = new Bundle();
                        // The verified code is forwarded under the key smsCode, which
                        // MineWalletFindPwd3Activity reads back when it submits the new password.
                        bundle.putString("smsCode", smsCode);
                        openActivity(MineWalletFindPwd3Activity.class, bundle);
                    }

                    @Override
                    public void onFailResponse(JsonResponse jsonResponse) {
                        hideLoadingDialog();
                        showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
                    }
                });
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Acts only if a code was ever requested; it re-enables the button and restores its
        // default label so the screen is usable when the user returns.
        if (downTimer != null) {
            downTimer.cancel();
            mGetAuthCode.setClickable(true);
            mGetAuthCode.setText("获取短信验证码");
        }
    }

}
