/*
 * Third-party-free phone check for recovering the wallet password. The app makes a 4-character
 * code itself and sends it with the bound phone number to the sendVcode endpoint. On submit it
 * compares what the user typed with that locally held code. A successful send records the send
 * time and starts a 60-second countdown that locks the resend button. A typed code is accepted
 * only if it matches and fewer than two minutes have passed since the last successful send, and
 * acceptance opens BankNumberInfoActivity.
 */
package com.beltano.linan.logic.userInfo.myWallet.setWalletPsd;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.network.HttpRequest;
import com.beltano.linan.util.SharedPreference;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.Calendar;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.tools.StringUtils;

import org.json.JSONObject;

public class CellPhoneCertificationActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_callPhone = null;
    private EditText ed_psd = null;
    private Button rReGetAuthCodeBtn;
    /**
     * Set before each request is sent, so it changes even when the send fails. Only the newest
     * code can match.
     */
    private String authCodeStr;
    private Button submit_but = null;
    private String callPhone = null;
    private Calendar calendar = null;
    private int start_minute = 0; // 获取当前的分，作为开始计时
    private int end_minute = 0; // 提交时的分，用于判断验证码是否过期
    /**
     * Stays 0 until a send succeeds. A submit before that always counts as expired, because the
     * current time minus 0 is far above two minutes.
     */
    private long sendTimeMillis = 0; // 获取验证码成功的时间，用于判断验证码是否过期
    /**
     * Holds at most one running countdown: it is cancelled before being replaced and again in
     * onDestroy.
     */
    private TimeCount timecount = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("找回钱包密码");
        setContentView(R.layout.cell_phone_certification);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        initUI();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks from updating the button of a destroyed activity.
        if (timecount != null) {
            timecount.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            finish();
            break;

        default:
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    /** 手机认证，获取手机验证码 **/
    private void initUI() {
        // Phone number is read from shared preferences under "bindingMobile". It is both shown on
        // screen and sent as the SMS target.
        callPhone = SharedPreference.readSPstr(CellPhoneCertificationActivity.this, "bindingMobile");
        tv_callPhone = (TextView) findViewById(R.id.tv_callPhone);
        tv_callPhone.setText(callPhone);
        ed_psd = (EditText) findViewById(R.id.ed_psd);
        rReGetAuthCodeBtn = (Button) findViewById(R.id.rReGetAuthCodeBtn);
        rReGetAuthCodeBtn.setOnClickListener(this);
        submit_but = (Button) findViewById(R.id.submit_but);
        submit_but.setOnClickListener(this);

    }

    /** 获取验证码的调用 **/
    private void getAuthCode() {
        // Each request makes a new code, so a code from an earlier request stops matching.
        authCodeStr = StringUtils.randomChars(4);// 获取4位随机数
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("phones", callPhone);
        paramsMap.put("content", authCodeStr);
        paramsMap.put("systemCode_id", 3);
        httpRequest.httpPost(HttpRequest.sendVcode, paramsMap, requestCallBack);
    }

    /**
     * One shared callback serves every code request. onStart shows the progress dialog, and both
     * outcomes dismiss it.
     */
    private LARequestCallBack<String> requestCallBack = new LARequestCallBack<String>() {
        @Override
        public void onFailure(String message) {
            laPro.dismiss();
            show(message);
        }

        @Override
        public void onStart() {
            laPro.setTitle("正在获取验证码......");
            laPro.show();
            super.onStart();
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo, String dataStr, JSONObject dataJson) {
            laPro.dismiss();
            JsonResolver jsonRe = new JsonResolver();
            jsonRe.autoParse(dataStr);
            if (Integer.parseInt(jsonRe.getUnpackMap().get("status").toString()) == 1) {
                show("获取验证码成功，请注意查收");
                // The send time is recorded only for status 1, so the two-minute window counts
                // from the last successful send.
                sendTimeMillis = System.currentTimeMillis();
                // Cancelling first keeps two timers from both writing the button text after a
                // quick resend.
                if (timecount != null) {
                    timecount.cancel();
                }
                // 60000 ms total, ticking every 1000 ms. The button shows roughly 60 down to 1
                // seconds, then onFinish unlocks it.
                timecount = new TimeCount(60000, 1000);
                timecount.start();

            } else {
                show(jsonRe.getUnpackMap().get("description").toString());
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.rReGetAuthCodeBtn:
            getAuthCode();
            break;
        case R.id.submit_but:

            calendar = Calendar.getInstance();
            end_minute = calendar.get(Calendar.MINUTE);// 获取提交时的分

            // Checks run in this order: empty input, then expiry, then match. An empty field is
            // reported before an expired code.
            if (StringUtils.isEmpty(ed_psd.getText().toString().trim())) {
                ed_psd.setError("请输入验证码");
                ed_psd.requestFocus();
                return;
            }

            // 按获取验证码成功后经过的时间计算间隔
            if (System.currentTimeMillis() - sendTimeMillis >= 2 * 60 * 1000) {
                // Reached when 120000 ms or more have passed. A code sent at time t is accepted up
                // to t + 119999 ms and rejected at t + 120000.
                ed_psd.setError("验证码过期，重新获取");
                ed_psd.requestFocus();
                return;
            }
            // The comparison is exact and case-sensitive against the trimmed input.
            if (StringUtils.isEmpty(authCodeStr) || !authCodeStr.equals(ed_psd.getText().toString().trim())) {
                show("验证码错误");
                return;
            } else {
                // Finishing after starting the next step removes this screen from the back stack.
                startActivity(new Intent(CellPhoneCertificationActivity.this, BankNumberInfoActivity.class));
                finish();
            }
            break;

        default:
            break;
        }
    }

    /**
     * Drives only the resend button's look and clickability during and after the 60-second lock.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        // 计时完毕时触发
        public void onFinish() {

            // When the count ends, the button text and background are restored and it becomes
            // clickable again.
            calendar = Calendar.getInstance();
            start_minute = calendar.get(Calendar.MINUTE);// 每次获取验证码，都重新计时
            rReGetAuthCodeBtn.setText("重发验证码");
            rReGetAuthCodeBtn.setTextColor(getResources().getColor(R.color.grey51));
            rReGetAuthCodeBtn.setBackgroundResource(R.drawable.getauthcode_bg_select);
            rReGetAuthCodeBtn.setClickable(true);
        }

        @Override
        // 计时过程显示

        public void onTick(long millisUntilFinished) {
            calendar = Calendar.getInstance();
            start_minute = calendar.get(Calendar.MINUTE);// 每次获取验证码，都重新计时

            // Integer division drops the remainder. For example, 45300 ms left shows 45.
            rReGetAuthCodeBtn.setText(millisUntilFinished / 1000 + "秒后重发");
            rReGetAuthCodeBtn.setBackgroundResource(R.drawable.getauthcode_bg_select2);
            rReGetAuthCodeBtn.setTextColor(getResources().getColor(R.color.grey51));
            rReGetAuthCodeBtn.setClickable(false);
        }
    }
}
