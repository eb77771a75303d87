/*
 * Sends a four-character code generated on the device to the server for delivery by SMS and checks
 * what the user types against it, for registration or, when the intent's boolean extra keyed by
 * ResetPWEndActivity's simple name is true, for password recovery. Registration takes its number,
 * user name and type from the previous screen; recovery has the user type the number. A successful
 * send records the number and time and starts a 60-second resend countdown. From onResume until
 * onDestroy, an SMS receiver and a 3-second inbox poll feed message bodies to a handler that fills
 * in the code when a body contains it.
 */
package com.beltano.linan.logic.userInfo.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.network.HttpRequest;
import com.beltano.linan.widget.MuInputEditText;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.Calendar;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.sms.MonitorSMS;
import la.framework.tools.RegexUtil;
import la.framework.tools.StringUtils;

import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class RegisterAuthCodeActivity extends BaseActivity{

	private MuInputEditText resetPwUserPhoneEdt = null;                  			         //找回密码 用户输入手机号 
    private MuInputEditText getAuthCodeEdt = null;               					     //用户输入的验证码
    private Button rReGetAuthCodeBtn = null;           						             //发送验证码
    private Button rAuthCodeNextBtn = null;  								             //下一步
    private String phoneNumStr = null;
    private String userNameStr = null;
    /**
     * The code the user must enter; replaced on each send request before the server replies, and
     * null until the first one.
     */
    private String authCodeStr = null;
    public static RegisterAuthCodeActivity instance = null;
    protected Long wjUserId;
    private String wjTypeStr = null;
    private MonitorSMS ms = null;
    private LinearLayout registered_layout = null;
    private LinearLayout pwd_layout = null;
	/**
	 * Number the last successful send went to; in recovery mode the next step is refused if the
	 * entered number differs from it.
	 */
	private String changeMobile=null;
	private Calendar calendar = null;
	private int start_minute = 0;
	private int end_minute = 0;
	/**
	 * Epoch milliseconds of the last successful send; it stays 0 until then, so a code from a
	 * request that failed before any success still fails the two-minute check.
	 */
	private long authCodeSentTime = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("注册账号");
		setContentView(R.layout.activity_register_authcode);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		initUI();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		// Receives incoming SMS broadcasts at priority 1000 and starts the polling loop, which
		// keeps rescheduling itself until onDestroy removes it.
		IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
		filter.setPriority(1000);
		registerReceiver(ms, filter);
		handler.post(runReadSMS);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(ms);
		handler.removeCallbacks(runReadSMS);
		if (instance == this) {
			instance = null;
		}
	}

	private void initUI(){
		instance = this;
		rReGetAuthCodeBtn = (Button) findViewById(R.id.rReGetAuthCodeBtn);
		getAuthCodeEdt = (MuInputEditText) findViewById(R.id.getAuthCodeEdt);
		rAuthCodeNextBtn = (Button) findViewById(R.id.rAuthCodeNextBtn);
		getAuthCodeEdt.setOtherViewBgWhenTextChange(rAuthCodeNextBtn);
		registered_layout = (LinearLayout) findViewById(R.id.registered_layout);
		pwd_layout = (LinearLayout) findViewById(R.id.pwd_layout);
		if (getIntent().getBooleanExtra(ResetPWEndActivity.class.getSimpleName(), false)) {//如果是忘记密码连接过来的
			setTitle("找回密码");
			pwd_layout.setVisibility(View.VISIBLE);
			registered_layout.setVisibility(View.GONE);
			resetPwUserPhoneEdt = (MuInputEditText) findViewById(R.id.resetPwUserPhoneEdt);
			resetPwUserPhoneEdt.setVisibility(View.VISIBLE);
			rReGetAuthCodeBtn.setText("获取验证码");
		}else {
			pwd_layout.setVisibility(View.GONE);
			registered_layout.setVisibility(View.VISIBLE);
			phoneNumStr = getIntent().getStringExtra("phoneNum");
			// When a plus sign is present the first three characters are dropped, e.g.
			// "+8613812345678" becomes "13812345678".
			phoneNumStr = phoneNumStr.contains("+") ? phoneNumStr.substring(3,phoneNumStr.length()) : phoneNumStr;
			userNameStr = getIntent().getStringExtra("userName");
			wjTypeStr = getIntent().getStringExtra("wjTypeStr");
		}
		
		ms = new MonitorSMS(handler);
	}
	
	public void onClickListener(View v) {
		int vid = v.getId();
		switch (vid) {
		
		case R.id.rReGetAuthCodeBtn:
			
			// In recovery mode the typed number replaces phoneNumStr and must be non-empty and
			// match the same eleven-digit pattern as registration; a failure returns before
			// anything is sent.
			if (getIntent().getBooleanExtra(ResetPWEndActivity.class.getSimpleName(), false)) {//如果是忘记密码连接过来的
				phoneNumStr = resetPwUserPhoneEdt.getText().toString().trim();
				if (TextUtils.isEmpty(phoneNumStr)) {
					resetPwUserPhoneEdt.setError("请输入手机号码");
					resetPwUserPhoneEdt.requestFocus();
					return;
				}else if (!RegexUtil.Validate("^((13[0-9])|(14[5,7])|(15[0-9])|(17[6-8])|(18[0-9]))\\d{8}$", phoneNumStr)) {
					resetPwUserPhoneEdt.setError("请输入正确的手机号码");
					resetPwUserPhoneEdt.requestFocus();
					return;
				}
			}
			// Clears any earlier entry so a previously filled code is not carried over to the new
			// request.
			getAuthCodeEdt.setText("");
			// Recovery uses the sms endpoint keyed by user name or mobile; registration uses
			// sendVcode keyed by phones.
			if (getIntent().getBooleanExtra(ResetPWEndActivity.class.getSimpleName(), false)) {
				getSms();
			} else {
				getAuthCode();
			}
			
			break;
		case R.id.rAuthCodeNextBtn:
			calendar = Calendar.getInstance();
    		end_minute = calendar.get(Calendar.MINUTE);
    		Log.i("lina", "end_minute==="+end_minute);
			String auth=getAuthCodeEdt.getText().toString();
			// Checks in order: non-empty, equal to the generated code, then age; each failure
			// marks the field and stops. Sent at t and entered at t+90 s gives 90000 ms and
			// passes; at t+120 s it is 120000 ms and is rejected.
			if (auth.length()!=0&&!auth.equals("")) {
				if (!auth.equals(authCodeStr)) {
					getAuthCodeEdt.setError("请输入正确的验证码");
					getAuthCodeEdt.requestFocus();
					return;
				}else if (System.currentTimeMillis() - authCodeSentTime >= 2 * 60 * 1000L) {
					getAuthCodeEdt.setError("验证码过期，重新获取");
					getAuthCodeEdt.requestFocus();
					return;
				}
				if (auth.equals(authCodeStr)) {
					Intent intent = new Intent();
					if (getIntent().getBooleanExtra(ResetPWEndActivity.class.getSimpleName(), false)) {
						String phone = resetPwUserPhoneEdt.getText().toString().trim();
						// changeMobile is set only after a successful send; when it is set,
						// editing the number field afterwards blocks moving on until a new code is
						// requested.
						if (!StringUtils.isEmpty(changeMobile)&&!changeMobile.equals(phone)){
							show("手机号码已修改,请重新获取短信验证码");
							return;
						}
						intent.putExtra("userName", phoneNumStr);
						intent.putExtra("wjUserId", wjUserId);
						// Carries the recovery flag and its origin through to the password reset
						// screen.
						intent.putExtra(ResetPWEndActivity.class.getSimpleName(), getIntent().getBooleanExtra(ResetPWEndActivity.class.getSimpleName(), false));
						intent.putExtra("getPWfromWhere", getIntent().getStringExtra("getPWfromWhere"));
						intent.setClass(this, ResetPWEndActivity.class);
					}else {
						// Registration passes the cleaned number as both phone and user name, plus
						// the type code from the first screen.
						intent.putExtra("phoneNum", phoneNumStr);
						intent.putExtra("userName", phoneNumStr);
						intent.putExtra("wjTypeStr", wjTypeStr);
						intent.setClass(this, RegisterNextActivity.class);
					}
					startActivity(intent);
				}
			} else {
				getAuthCodeEdt.setError("验证码不能为空");
				getAuthCodeEdt.requestFocus();
			}
			break;

		default:
			break;
		}
	}
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Fills the field with the expected code whenever a message body contains it; bodies
			// are ignored while no code has been generated.
			if (msg.obj != null) {
				String smsStr = msg.obj.toString();
				if (smsStr != null && authCodeStr != null) {
					if (smsStr.contains(authCodeStr)) {
						getAuthCodeEdt.setText(authCodeStr);
					}
				}
			}
		}
	};
	
	/**
	 * Queries the SMS provider for unread messages of type 1, newest first, and hands every body
	 * to the handler; it reposts itself after 3 seconds whatever the query returns.
	 */
	private Runnable runReadSMS = new Runnable() {

		@Override
		public void run() {
			String SMS_URI_ALL = "content://sms/";
			Uri uri = Uri.parse(SMS_URI_ALL);
			String[] projection = new String[] { "_id", "read", "body", "date","type" };
			String where = "read=? and type=?";
			String[] selectionArgs = new String[] { "0", "1" };
			String sortOrder = "date desc";
			Cursor cur = getContentResolver().query(uri, projection, where,selectionArgs, sortOrder);
			if (null != cur) {
				try {
					if (cur.moveToFirst()) {
						int index_Body = cur.getColumnIndex("body");
						int index_Date = cur.getColumnIndex("date");
						do {
							String body = cur.getString(index_Body);
							cur.getLong(index_Date);
							handler.sendMessage(handler.obtainMessage(1, body));
						} while (cur.moveToNext());
					}
				} catch (Exception e) {
				} finally {
					// Closed in finally so the cursor is released even when reading a row throws;
					// such exceptions are swallowed.
					cur.close();
				}
			}
			handler.postDelayed(runReadSMS, 3000);
		}
	};
	
	private String authCodeValidity = null;  
	
	/**
	 * 获取验证码
	 */
	private void getAuthCode(){
		// Because the code is generated here and sent as the SMS content, verification later is a
		// plain string comparison against authCodeStr.
		authCodeStr = StringUtils.randomChars(4);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("phones", phoneNumStr);
		params.put("content", authCodeStr);
		params.put("systemCode_id", 3);
		httpRequest.httpPost(HttpRequest.sendVcode, params, requestCallBack);
	}
	
	/**
	 * 获取验证码
	 */
	private void getSms(){
		authCodeStr = StringUtils.randomChars(4);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userNameOrMobile", phoneNumStr);
		params.put("content", authCodeStr);
		params.put("systemCode", 3);
		httpRequest.httpPost(HttpRequest.sms, params, requestCallBack);
	}
	
	private LARequestCallBack<String> requestCallBack = new LARequestCallBack<String>() {
		@Override
		public void onStart(){
			laPro.setTitle("正在获取验证码......");
			laPro.show();
			super.onStart();
		}

		// Dismisses the progress dialog first; status 1 records the number and send time and
		// starts the countdown, any other status shows the description and leaves both untouched.
		public void onSuccess(ResponseInfo<String> responseInfo, String dataStr,JSONObject dataJson) {
			laPro.dismiss();
			JsonResolver json = new JsonResolver();
			json.autoParse(dataStr);
			json.getUnpackMap();
			if(Integer.parseInt(json.getUnpackMap().get("status").toString())==1){
				show("验证码已成功发送，请注意查收短信");
				changeMobile = phoneNumStr;
				authCodeSentTime = System.currentTimeMillis();
				new TimeCount(60000, 1000).start();// 构造CountDownTimer对象
			}else{
				show(json.getUnpackMap().get("description").toString());
			}
		}

		@Override  
	    public void onFailure(String message) {  
			// Shows the failure message as given; authCodeStr already holds the new code, but the
			// send time is not updated.
			laPro.dismiss();
	        show(message); 
	    }
	};
	
	/**
	 * 定义一个倒计时的内部类
	 */
	class TimeCount extends CountDownTimer {
		/**
		 * Counts down from 60 s in 1 s steps; the constructor also resets authCodeValidity.
		 */
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
			authCodeValidity = null;
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			calendar = Calendar.getInstance();
			start_minute = calendar.get(Calendar.MINUTE);
			// Restores the resend button's text, colours and clickability once the countdown ends.
			rReGetAuthCodeBtn.setText("重发验证码");
			rReGetAuthCodeBtn.setTextColor(getResources().getColor(R.color.white));
			rReGetAuthCodeBtn.setBackgroundResource(R.drawable.login_out_normal);
			rReGetAuthCodeBtn.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			calendar = Calendar.getInstance();
			start_minute = calendar.get(Calendar.MINUTE);
			// Shows whole seconds left via integer division, e.g. 59400 ms gives "59秒后重发", and
			// keeps the button unclickable until onFinish.
			rReGetAuthCodeBtn.setText(millisUntilFinished / 1000 + "秒后重发");
			rReGetAuthCodeBtn.setBackgroundResource(R.drawable.getauthcode_bg_select2);
			rReGetAuthCodeBtn.setTextColor(getResources().getColor(R.color.grey51));
			rReGetAuthCodeBtn.setClickable(false);
		}
	}
}
