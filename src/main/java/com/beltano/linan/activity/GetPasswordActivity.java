/*
 * Implements password recovery. The get-code button creates a six-character code locally and posts
 * it with the member name to the server's retrievePassword endpoint on a new thread. A UI-thread
 * Handler then shows the returned mobile and starts a 60-second TimeCount. The next-step button
 * compares the typed code with the stored one and opens GetPasswordNextActivity with the member
 * name unless the countdown has expired. The listener's userNameStr and authCodeStr and the
 * activity's authCodeValidity carry state between the two buttons and the timer.
 */
package com.beltano.linan.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.beltano.linan.R;
import com.beltano.linan.http.HTTPUtil;
import com.beltano.linan.util.Common;
import com.beltano.linan.util.broadcast.SMSBroadcastReceiver;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPasswordActivity extends BaseActivity {

	/** title **/
	private TextView title;
	/** title按钮 **/
	private Button title_btn, title_back;
	/** 用户名文本框 **/
	private EditText userNameEdt;
	/** 验证码文本框 **/
	private EditText authCodeEdt;
	/** 获取验证码按钮 **/
	private Button getAuthCodeBtn;
	/** 下一步按钮 **/
	private Button nextStepBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Window win = getWindow();
		win.requestFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_get_password);
		win.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.button_title);
		title = (TextView) findViewById(R.id.title);
		title_btn = (Button) findViewById(R.id.title_btn);
		title_back = (Button) findViewById(R.id.title_back);
		title_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		title.setText("找回密码");
		title_btn.setVisibility(View.INVISIBLE);
		initView();

		// 动态注册短信广播
		SMSBroadcastReceiver receiverr = new SMSBroadcastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(SMSBroadcastReceiver.SMS_RECEIVED);
		this.registerReceiver(receiverr, filter);
		receiverr.setOnReceivedMessageListener(new SMSBroadcastReceiver.MessageListener() {
			@Override
			public void OnReceived(String message) {
				System.out.println("+++++======+++++" + message);
			}
		});
	}

	private void initView() {
		userNameEdt = (EditText) findViewById(R.id.reset_userName_edt);
		authCodeEdt = (EditText) findViewById(R.id.reset_authCode_edt);
		getAuthCodeBtn = (Button) findViewById(R.id.reset_getAuthCode_btn);
		getAuthCodeBtn.setOnClickListener(onClickListener);
		nextStepBtn = (Button) findViewById(R.id.reset_nextStep_btn);
		nextStepBtn.setOnClickListener(onClickListener);
	}

	/**
	 * 按钮监听
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		// These keep the last requested name and code between clicks. Before any request
		// authCodeStr is null, so auth.equals(null) is false and any typed code gets the "wrong
		// code" error.
		private String userNameStr;
		private String authCodeStr;


		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.reset_getAuthCode_btn) {
				// Nothing more happens when checkNetWorkStatus returns false.
				if (!HTTPUtil.checkNetWorkStatus(GetPasswordActivity.this)) {
					return;
				}
				userNameStr = userNameEdt.getText().toString().trim();
				// Each press that passes the network check replaces the stored code, even when the
				// name then turns out empty.
				authCodeStr = Common.randomChars(6);
				if (userNameStr.equals("")) {
					userNameEdt.setError("请输会员名");
					userNameEdt.requestFocus();
					return;
				}
				getSMSAuthCode(GetPasswordActivity.this, userNameStr,
						authCodeStr);
			}
			if (v.getId() == R.id.reset_nextStep_btn) {
				String auth = authCodeEdt.getText().toString().trim();
				// The checks run in order: empty, mismatch, expiry, match. A wrong code reports a
				// mismatch even after expiry, and expiry is reported only for the correct code.
				if (auth.length() == 0 || auth.equals("")) {
					authCodeEdt.setError("验证码不能为空");
					authCodeEdt.requestFocus();
					return;
				} else if (!auth.equals(authCodeStr)) {
					authCodeEdt.setError("请输入正确的验证码");
					return;
				} else if (authCodeValidity != null
						&& authCodeValidity.equals("TimeOut")) {
					authCodeEdt.setError("验证码过期，重新获取");
					authCodeEdt.requestFocus();
					return;
				} else if (auth.equals(authCodeStr)) {
					Intent intent = new Intent();
					intent.putExtra("userName", userNameStr);
					intent.setClass(GetPasswordActivity.this,
							GetPasswordNextActivity.class);
					startActivity(intent);
				}
			}
		}
	};

	/**
	 * Null until a countdown finishes, then "TimeOut". Each new TimeCount resets it to null.
	 */
	private String authCodeValidity = null;// 验证码有效性

	/**
	 * 验证码倒计时
	 * 
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
			// Resetting here makes a freshly requested code valid again as soon as its countdown
			// is built.
			authCodeValidity = null;
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// With 59500 ms left this shows 59″. Disabling clicks on each tick blocks resending
			// until onFinish.
			getAuthCodeBtn.setText("重发验证码(" + millisUntilFinished / 1000 + "″)");
			getAuthCodeBtn.setBackgroundResource(R.drawable.bigbtn2);
			getAuthCodeBtn.setTextColor(Color.BLACK);
			getAuthCodeBtn.setClickable(false);
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			authCodeValidity = "TimeOut";
			getAuthCodeBtn.setText("重发验证码");
			getAuthCodeBtn.setTextColor(Color.WHITE);
			getAuthCodeBtn.setBackgroundResource(R.drawable.btnbig);
			getAuthCodeBtn.setClickable(true);
		}
	}

	/**
	 * 发送短信
	 */
	public void getSMSAuthCode(Context mContext, String userNameStr,
			String authCode) {
		// A new dialog is made per request and dismissed in the handler's finally block.
		final ProgressDialog progressDialog = new ProgressDialog(
				GetPasswordActivity.this);
		progressDialog.setMessage("努力获取中……");
		progressDialog.show();
		@SuppressWarnings("static-access")
		Handler handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				String returnStr = msg.obj.toString();
				JSONObject returnJ;
				try {
					returnJ = new JSONObject(returnStr);
					// 1001 reads result.mobile and starts the countdown, 2005 means the member has
					// no registered phone, and any other status shows the generic failure.
					if (returnJ.getInt("statusCode") == 1001) {
						String userMobile = returnJ.getJSONObject("result")
								.getString("mobile");
						showMess(userMobile + ",注意查收");
						showMess("验证码已发送到手机");
						authCodeEdt.requestFocus();
						// 1000 * 60 = 60000 ms in total, ticking once per 1000 ms.
						new TimeCount(1000 * 60, 1000).start();
					} else if (returnJ.getInt("statusCode") == 2005) {
						showMess("该会员注册手机号码不存在，请联系林安相关人员");
					} else {
						showMess("获取验证码失败，请稍后重试");
					}
				} catch (JSONException e) {
					showMess("抱歉，程序错误");
					e.printStackTrace();
				} finally {
					progressDialog.dismiss();
				}
			}

			private void showMess(String mess) {
				Toast.makeText(GetPasswordActivity.this, mess,
						Toast.LENGTH_SHORT).show();
			}
		};
		new Thread() {
			public void run() {
				super.run();
				// Posts userName and the code as content. The raw body, possibly empty, goes to
				// the handler for parsing.
				String SENDSMSURL = getString(R.string.server_url3).trim()
						+ "/retrievePassword";
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("userName", userNameStr));
				params.add(new BasicNameValuePair("content", authCode));
				String returnString = HTTPUtil.postData(SENDSMSURL, params);
				Message msg = handler.obtainMessage();
				msg.obj = returnString;
				msg.sendToTarget();
			}
		}.start();
	}
}
