/*
 * Confirms, by SMS code, that the user controls the mobile currently bound to the wallet, then
 * hands off to the screen for entering a new one. The bound number is read from the
 * "bindingMobile" shared preference into a read-only TextView. getAuthCode sends a locally
 * generated four-character code to that number, and requestCallBack records the number and the
 * send time in epoch seconds before starting a 60-second resend lock. The bind button checks the
 * code against the number, time and value, then getUpdataMobile posts the same number. On a status
 * of 1 it opens BindingMobileActivity in change mode and closes this screen.
 */
package com.beltano.linan.logic.userInfo.myWallet.bingMobile;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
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

/**
 * 验证已经绑定的手机号
 */

@TargetApi(android.os.Build.VERSION_CODES.GINGERBREAD)
public class ChangBindMobileActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView tv_telPhone = null; // 绑定手机号
	private EditText ed_psd = null; // 输入验证码
	private Button bind_but = null; // 绑定
	private String authCodeStr;
	private String changeMobile = null;
	private Calendar calendar = null; // 日历
	/**
	 * Despite its name, this holds epoch seconds of the last successful send and stays 0 before
	 * any send. Pressing bind with no code sent therefore shows the expired message, because the
	 * difference is huge.
	 */
	private int start_minute = 0; // 获取验证码成功的时间(秒)
	/**
	 * Epoch seconds taken at each bind press, compared against start_minute.
	 */
	private int end_minute = 0; // 提交时的时间(秒)

	private Button rReGetAuthCodeBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("修改手机号码绑定");
		setContentView(R.layout.chang_bind_mobile);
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
		if (item.getItemId() == android.R.id.home) {
			this.finish();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * 初始化
	 * 
	 * @return void
	 */
	private void initUI() {
		tv_telPhone = (TextView) findViewById(R.id.tv_telPhone);
		// The number comes only from stored preferences and is shown, not edited, so it is the one
		// that receives the code.
		tv_telPhone.setText(SharedPreference.readSPstr(this, "bindingMobile"));
		ed_psd = (EditText) findViewById(R.id.ed_psd);
		rReGetAuthCodeBtn = (Button) findViewById(R.id.rReGetAuthCodeBtn);
		rReGetAuthCodeBtn.setOnClickListener(this);
		bind_but = (Button) findViewById(R.id.bind_but);
		bind_but.setOnClickListener(this);
	}

	/**
	 * 验证通过，绑定手机号
	 * 
	 * @return void
	 */
	private void getUpdataMobile() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", userInfo.getWjId());
		// Re-submits the currently bound number; a success here only unlocks the next step, where
		// the new number is chosen.
		params.put("bindingMobile", tv_telPhone.getText().toString());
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
						json.autoParse(resultMsg);
						int result = Integer.parseInt(json.getUnpackMap().get("status")
								.toString());
						if (result == 1) {
							show("验证成功，请绑定新手机号码");
							Intent intent = new Intent(
									ChangBindMobileActivity.this,
									BindingMobileActivity.class);
							// Makes BindingMobileActivity open in change mode with an empty number
							// field.
							intent.putExtra("newPhone", 1);
							startActivity(intent);
							// Closes this screen so back from the new screen does not return to
							// the verification step.
							ChangBindMobileActivity.this.finish();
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
		authCodeStr = StringUtils.randomChars(4);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("phones", tv_telPhone.getText().toString().trim());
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
				changeMobile = tv_telPhone.getText().toString().trim();
				// Whole seconds, matching the unit of end_minute in onClick.
				start_minute = (int) (System.currentTimeMillis() / 1000);
				show("获取验证码成功，请注意查收");
				// The timer is not kept in a field; it only restyles the resend button for 60 s.
				new TimeCount(1000 * 60, 1000).start();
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
			// No format check here, since the number is not typed by the user.
			getAuthCode();
			break;
		case R.id.bind_but:
			calendar = Calendar.getInstance();
			end_minute = (int) (calendar.getTimeInMillis() / 1000);
			if (StringUtils.isEmpty(ed_psd.getText().toString().trim())) {
				show("验证码不能为空");
				break;
			}
			if (!StringUtils.isEmpty(changeMobile)) {
				if (!changeMobile.equals(tv_telPhone.getText().toString()
						.trim())) {
					show("手机号码已修改,请重新获取短信验证码");
					return;
				}
			}
			// Example: a send at second 1000 and a press at 1120 gives 120, so the code counts as
			// expired, while a press at 1119 passes. This gives a two-minute window against the
			// one-minute resend lock.
			if (end_minute - start_minute >= 2 * 60) {
				show("验证码过期，重新获取");
				return;
			}
			// The typed code must match the last generated string exactly after trimming; a null
			// string means none was requested.
			if (!StringUtils.isEmpty(authCodeStr)
					&& authCodeStr.equals(ed_psd.getText().toString().trim())) {
				getUpdataMobile();
			} else {
				show("验证码错误");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Same countdown styling as on the binding screen: it greys out and disables the resend button
	 * with a seconds label, then restores it when finished.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			rReGetAuthCodeBtn.setText("重发验证码");
			rReGetAuthCodeBtn.setTextColor(getResources().getColor(
					R.color.white));
			rReGetAuthCodeBtn
					.setBackgroundResource(R.drawable.login_out_normal);
			rReGetAuthCodeBtn.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			rReGetAuthCodeBtn.setText((millisUntilFinished / 1000) + "秒后重发");
			rReGetAuthCodeBtn
					.setBackgroundResource(R.drawable.getauthcode_bg_select2);
			rReGetAuthCodeBtn.setTextColor(getResources().getColor(
					R.color.grey51));
			rReGetAuthCodeBtn.setClickable(false);
		}
	}

}
