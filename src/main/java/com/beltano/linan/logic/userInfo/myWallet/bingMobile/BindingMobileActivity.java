/*
 * Binds a mobile number to the user's wallet record after an SMS code check. getAuthCode makes a
 * four-character code on the device and posts it, with the typed number, to the send-code
 * endpoint. On success, requestCallBack records that number and the send time, then starts a
 * 60-second TimeCount that locks the resend button. The bind button runs four checks in onClick:
 * the number format, that the number still matches the one the code went to, that less than two
 * minutes have passed, and that the typed code equals the generated one. Only when all pass does
 * getUpdataMobile post the number.
 */
package com.beltano.linan.logic.userInfo.myWallet.bingMobile;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.network.HttpRequest;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.Calendar;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.tools.RegexUtil;
import la.framework.tools.StringUtils;

import org.json.JSONObject;

/**
 * 绑定手机号页面
 */

@SuppressLint("HandlerLeak")
@TargetApi(android.os.Build.VERSION_CODES.GINGERBREAD)
@SuppressWarnings("deprecation")
public class BindingMobileActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText ed_bind_mobile = null; // 绑定手机号
	private EditText ed_psd = null; // 输入验证码
	private Button bind_but = null; // 绑定
	/**
	 * Set from the "newPhone" intent extra; 1 means change mode with an empty number field,
	 * anything else means set mode with the field prefilled.
	 */
	private int newPhone = 0;
	private LinearLayout iv_new_mobile = null;
	/**
	 * Last generated code; null until getAuthCode runs, so pressing bind before any request falls
	 * through to the wrong-code message.
	 */
	private String authCodeStr;
	/**
	 * Number the last successful code was sent to; null before the first send, which skips the
	 * changed-number check.
	 */
	private String changeMobile = null;
	private Calendar calendar = null; // 日历
	private int start_minute = 0;
	private int end_minute = 0;
	/**
	 * Epoch millis of the last successful send; 0 means no code yet, and that skips the expiry
	 * check.
	 */
	private long authCodeTime = 0; // 验证码获取时间
	/**
	 * Kept in a field so onDestroy can stop it before it touches the button of a finished
	 * activity.
	 */
	private TimeCount timeCount = null;

	private Button rReGetAuthCodeBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.binding_mobile);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		initUI();
	}

	@Override
	protected void onDestroy() {
		if (timeCount != null) {
			timeCount.cancel();
		}
		super.onDestroy();
	}

	/**
	 * 初始化
	 * 
	 * @return void
	 */
	private void initUI() {
		newPhone = getIntent().getIntExtra("newPhone", 0);
		iv_new_mobile = (LinearLayout) findViewById(R.id.iv_new_mobile);
		ed_psd = (EditText) findViewById(R.id.ed_psd);
		ed_bind_mobile = (EditText) findViewById(R.id.ed_bind_mobile);
		rReGetAuthCodeBtn = (Button) findViewById(R.id.rReGetAuthCodeBtn);
		rReGetAuthCodeBtn.setOnClickListener(this);
		bind_but = (Button) findViewById(R.id.bind_but);
		bind_but.setOnClickListener(this);
		// A "findWaletPsd" extra of 1 only changes the button label; the click handling is the
		// same either way.
		bind_but.setText(getIntent().getIntExtra("findWaletPsd", 0) == 1 ? "下一步"
				: "绑定");
		if (newPhone == 1) {
			setTitle("修改绑定手机号码");
			iv_new_mobile.setVisibility(View.VISIBLE);
		} else {
			setTitle("设置绑定手机号码");
			// Set mode starts from the mobile already held in userInfo, so the user can request a
			// code without typing.
			ed_bind_mobile.setText(userInfo.getMobile());
			iv_new_mobile.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Finishes on the up arrow and still passes the item to super.
			this.finish();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * 绑定手机号码
	 * 
	 * @return void
	 */
	private void getUpdataMobile() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", userInfo.getWjId());
		params.put("bindingMobile", ed_bind_mobile.getText().toString());
		httpRequest.httpPost(HttpRequest.updateMyWallet, params,
				new LARequestCallBack<String>() {

					@Override
					public void onFailure(String msg) {
						laPro.dismiss();
						show(msg);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo,
							String resultMsg, JSONObject datas) {
						laPro.dismiss();
						JsonResolver json = new JsonResolver();
						// Parses the raw response body; a status of 1 means success, and any other
						// value shows the server's description.
						json.autoParse(responseInfo.result);
						int result = Integer.parseInt(json.getUnpackMap()
								.get("status").toString());
						if (result == 1) {
							show("绑定成功");
							BindingMobileActivity.this.finish();
						} else {
							show(json.getUnpackMap().get("description")
									.toString());
						}
					}

					@Override
					public void onStart() {
						laPro.setTitle("正在提交数据......");
						laPro.show();
						super.onStart();
					}

				});
	}

	/**
	 * 获取验证码
	 * 
	 * @return void
	 */
	private void getAuthCode() {
		// The code exists only here and in the SMS content; the bind step compares the typed code
		// against this stored string, so each new request replaces the one the user must enter.
		authCodeStr = StringUtils.randomChars(4);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("phones", ed_bind_mobile.getText().toString().trim());
		params.put("content", authCodeStr);
		params.put("systemCode_id", 3);
		httpRequest.httpPost(HttpRequest.sendVcode, params, requestCallBack);
	}

	private LARequestCallBack<String> requestCallBack = new LARequestCallBack<String>() {

		@Override
		public void onFailure(String msg) {
			laPro.dismiss();
			show(msg);
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo,
				String resultMsg, JSONObject datas) {
			laPro.dismiss();
			JsonResolver json = new JsonResolver();
			json.autoParse(resultMsg);
			json.getUnpackMap();
			int result = Integer.parseInt(json.getUnpackMap().get("status")
					.toString());
			if (result == 1) {
				// Remembers the number so a later edit of the field can be caught before binding.
				changeMobile = ed_bind_mobile.getText().toString().trim();
				show("获取验证码成功，请注意查收");
				authCodeTime = System.currentTimeMillis();
				// A 60 s countdown with 1 s ticks; the button stays unclickable until onFinish, so
				// only one timer runs at a time.
				timeCount = new TimeCount(1000 * 60, 1000);
				timeCount.start();
			} else {
				show(json.getUnpackMap().get("description").toString());
			}
		}

		@Override
		public void onStart() {
			laPro.setTitle("正在获取验证码......");
			laPro.show();
			super.onStart();
		}

	};

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.rReGetAuthCodeBtn:
			calendar = Calendar.getInstance();
			end_minute = calendar.get(Calendar.MINUTE);
			String phone = ed_bind_mobile.getText().toString().trim();
			// Accepts 11 digits starting with 13x, 145/147, 15x, 176–178 or 18x. For example,
			// "13812345678" passes and "12012345678" fails.
			boolean tel_phone = RegexUtil
					.Validate(
							"^((13[0-9])|(14[5,7])|(15[0-9])|(17[6-8])|(18[0-9]))\\d{8}$",
							phone);
			// The empty case is tested separately so it gets its own message, even though an empty
			// string would also fail the pattern.
			if (ed_bind_mobile.getText().toString().trim().isEmpty()) {
				show("手机号码不能为空");
				break;
			} else if (tel_phone) {
				getAuthCode();
			} else {
				show(getApplication().getString(R.string.telphone_error));
			}
			break;
		case R.id.bind_but:
			boolean mobile = RegexUtil
					.Validate(
							"^((13[0-9])|(14[5,7])|(15[0-9])|(17[6-8])|(18[0-9]))\\d{8}$",
							ed_bind_mobile.getText().toString().trim());
			// Both fields must be filled before the format and code checks run.
			if (StringUtils.isEmpty(ed_psd.getText().toString().trim())
					|| StringUtils.isEmpty(ed_bind_mobile.getText().toString()
							.trim())) {
				show("手机号码或验证码不能为空");
				break;
			} else if (mobile) {
				// Only applies once a code has been sent. Editing the number afterwards forces a
				// new request.
				if (!StringUtils.isEmpty(changeMobile)) {
					if (!changeMobile.equals(ed_bind_mobile.getText()
							.toString().trim())) {
						show("手机号码已修改,请重新获取短信验证码");
						return;
					}
				}
				// A code sent at time t is rejected at t+120000 ms but still accepted at t+119999.
				// Because resend unlocks after 60 s, a code stays usable for a minute after the
				// button comes back.
				if (authCodeTime != 0
						&& System.currentTimeMillis() - authCodeTime >= 2 * 60 * 1000) {
					show("验证码过期，重新获取");
					return;
				}
				// A null code, meaning none was requested, or a mismatch both end in the
				// wrong-code message.
				if (!StringUtils.isEmpty(authCodeStr)
						&& authCodeStr.equals(ed_psd.getText().toString().trim())) {
					getUpdataMobile();
				} else {
					show("验证码错误");
				}
			} else {
				show(getApplication().getString(R.string.telphone_error));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Drives the resend button during the countdown. Each tick shows whole seconds left by integer
	 * division: 59500 ms becomes "59". The finish handler restores the clickable style.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			calendar = Calendar.getInstance();
			start_minute = calendar.get(Calendar.MINUTE);
			rReGetAuthCodeBtn.setText("重发验证码");
			rReGetAuthCodeBtn.setTextColor(getResources().getColor(
					R.color.white));
			rReGetAuthCodeBtn
					.setBackgroundResource(R.drawable.login_out_normal);
			rReGetAuthCodeBtn.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			calendar = Calendar.getInstance();
			start_minute = calendar.get(Calendar.MINUTE);
			rReGetAuthCodeBtn.setText((millisUntilFinished / 1000) + "秒后重发");
			rReGetAuthCodeBtn
					.setBackgroundResource(R.drawable.getauthcode_bg_select2);
			rReGetAuthCodeBtn.setTextColor(getResources().getColor(
					R.color.grey51));
			rReGetAuthCodeBtn.setClickable(false);
		}
	}

}
