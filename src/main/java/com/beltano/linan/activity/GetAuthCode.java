/*
 * Runs a registration screen that sends a locally generated six-character code by SMS to a typed
 * mobile number. The OK listener validates the number, shows a spinner and calls sendAuthCodeSMS.
 * That method posts from a new thread and hands the raw reply to a Handler on the UI thread, which
 * opens ValidAuthCode with the code and mobile when the status is 1001. A second chain,
 * IsBindMobileThread → IsBindMobilehandler → SendSmsThread → SendSmsHandler, runs the same way
 * through executorService and reads Model.IsExist from each reply. All of these read the shared
 * fields mobile, authCode and smsContent.
 */
package com.beltano.linan.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.beltano.linan.R;
import com.beltano.linan.http.HTTPUtil;
import com.beltano.linan.util.Common;
import com.beltano.linan.util.RegexUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAuthCode extends BaseActivity {
	public static final String TAG = GetAuthCode.class.getSimpleName();
	private TextView title;
	private Button titileBackBtn;
	private EditText ed_mobile;
	private Button phone_Ok_btn;
	private ProgressDialog progressDialog;

	/**
	 * Written by the click listener before any request starts, then read by worker threads and
	 * handlers. Changing them between the send and the reply changes what ValidAuthCode receives.
	 */
	private String mobile = "";
	private String authCode = "";
	private String smsContent = "";
	private String tipsMessage = "此手机号已经跟林安物流账号绑定过,请直接登录;若忘记密码,请从网站上找回";
	/**
	 * Runs SendSmsThread when IsBindMobilehandler finds the number unbound.
	 */
	private ExecutorService executorService = Executors.newFixedThreadPool(8);// 创建一个线程池
	/**
	 * Both handlers are built while the activity is constructed on the main thread, so their
	 * handleMessage runs there and may touch views.
	 */
	private Handler isBindMobilehandler = new IsBindMobilehandler();
	private Handler sendSmsHandler = new SendSmsHandler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Window win = getWindow();
		win.requestFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.get_auth_code);
		win.setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.button_title);
		title = (TextView) findViewById(R.id.title);
		title.setText("注册");
		findViewById(R.id.title_btn).setVisibility(View.INVISIBLE);
		titileBackBtn = (Button) findViewById(R.id.title_back);
		titileBackBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GetAuthCode.this.finish();
			}
		});
		initWidget();
		phone_Ok_btn.setOnClickListener(new phone_ok_btn_onclick_listener());
	}

	public void initWidget() {
		ed_mobile = (EditText) findViewById(R.id.ed_mobile);
		String phoneNumber = Common.getNativePhoneNumber(this);
		System.out.println("--->" + phoneNumber);
		// An empty string or "0" leaves the field blank. Otherwise the first three characters are
		// dropped, so a 14-character number keeps its last 11.
		if (!phoneNumber.equals("") && !phoneNumber.equals("0")) {
			ed_mobile.setText(phoneNumber.substring(3, phoneNumber.length()));
		}
		phone_Ok_btn = (Button) findViewById(R.id.phone_Ok_btn);
		// 设置ProgressDialog 标题
		progressDialog = new ProgressDialog(GetAuthCode.this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle("请稍等");
	}

	/**
	 * 发送验证短信到手机时要发送的短信内容
	 */
	public String sendSms(String mobile, String smsContent) {
		// Posts as_phones and as_content as form fields to server_url + /Moblie/SendMsg and
		// returns the raw body. SendSmsHandler treats an empty body as a network timeout.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("as_phones", mobile));
		params.add(new BasicNameValuePair("as_content", smsContent));
		String returnString = HTTPUtil.postData(getText(R.string.server_url)
				+ "/Moblie/SendMsg", params);
		Log.d(TAG, "获取验证码返回数据：" + returnString);
		return returnString;
	}

	/**
	 * 判断该号码是否已经在平台绑定过
	 */
	public String isBindMobile(String mobile) {
		// Same request shape as sendSms, posted to /Moblie/IsMoblie. The reply is parsed by
		// IsBindMobilehandler for Model.IsExist.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("as_phones", mobile));
		String returnString = HTTPUtil.postData(getText(R.string.server_url)
				+ "/Moblie/IsMoblie", params);
		Log.d(TAG, "判断该号码是否已经在平台绑定过返回数据：" + returnString);
		return returnString;
	}

	class phone_ok_btn_onclick_listener implements android.view.View.OnClickListener {
		public void onClick(View arg0) {
			// A new code is generated on every press, replacing any earlier one. The SMS body is
			// the code itself.
			authCode = Common.randomChars(6);
			smsContent = authCode;
			mobile = ed_mobile.getText().toString().trim();
			if (mobile.length() == 0 || mobile.equals("")) {
				ed_mobile.setError("手机号码不能为空！");
				ed_mobile.requestFocus();
			} else {
				// Accepts 11 digits starting 13, 14, 15 or 18 as the pattern lists. For example,
				// 13812345678 passes and 12812345678 fails.
				if (!RegexUtil.Validate("^((13[0-9])|(14[5,7])|(15[0-9])|(18[0-9]))\\d{8}$", mobile)) {
					ed_mobile.setError("请输入正确的手机号码！");
				} else {
					progressDialog.setMessage("正在获取验证码...");
					progressDialog.show();
					// The spinner stays up until smsHandler's finally block dismisses it.
					sendAuthCodeSMS();
				}
			}
		}
	}

	class IsBindMobileThread implements Runnable {
		public void run() {
			String jsonString = isBindMobile(mobile);
			Message msg = isBindMobilehandler.obtainMessage();
			msg.obj = jsonString;
			msg.sendToTarget();
		}
	}

	class IsBindMobilehandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// An empty reply is reported as a timeout. Any other text goes to JSON parsing, and a
			// JSONException is only printed.
			String jsonStr = msg.obj.toString();
			if (jsonStr.equals("")) {
				Toast.makeText(GetAuthCode.this, "网络连接超时，请检查您的网络！",
						Toast.LENGTH_SHORT).show();
				progressDialog.dismiss();
			} else {
				try {
					progressDialog.dismiss();
					JSONObject jobj = new JSONObject(jsonStr);
					String isExist = jobj.getJSONObject("Model").getString(
							"IsExist");
					// "1" means the number is already bound, so the tip is shown and no SMS is
					// sent. Any other value re-shows the spinner and queues SendSmsThread on the
					// pool.
					if (isExist.equals("1")) {
						Toast.makeText(GetAuthCode.this, tipsMessage,
								Toast.LENGTH_LONG).show();
					} else {
						progressDialog
								.setMessage("验证码即将发送至您手机,请注意查收,1分半钟后仍未收到请重试");
						progressDialog.show();
						executorService.submit(new SendSmsThread());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	class SendSmsThread implements Runnable {
		public void run() {
			String jsonString = sendSms(mobile, smsContent);
			Message msg = sendSmsHandler.obtainMessage();
			msg.obj = jsonString;
			msg.sendToTarget();
		}
	}

	class SendSmsHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			String jsonStr = msg.obj.toString();
			if (jsonStr.equals("")) {
				Toast.makeText(GetAuthCode.this, "网络连接超时，请检查您的网络！",
						Toast.LENGTH_SHORT).show();
				progressDialog.dismiss();
			} else {
				try {
					progressDialog.dismiss();
					Log.d(TAG, jsonStr);
					JSONObject jobj = new JSONObject(jsonStr);
					String isExist = jobj.getJSONObject("Model").getString(
							"IsExist");
					// Here IsExist "1" is reported as a send failure. Otherwise the code and
					// mobile go to ValidAuthCode and this screen closes.
					if (isExist.equals("1")) {
						Toast.makeText(GetAuthCode.this, "验证码发送失败",
								Toast.LENGTH_SHORT).show();
					} else {
						Intent it = new Intent();
						it.setClass(GetAuthCode.this, ValidAuthCode.class);
						it.putExtra("authCode", authCode);
						it.putExtra("mobile", mobile);
						startActivity(it);
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void sendAuthCodeSMS() {
		// Created in the caller's thread, the UI thread when reached from the click listener, so
		// the toasts and startActivity run there.
		final Handler smsHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				String jsonStr = msg.obj.toString();
				JSONObject returnJ;
				try {
					returnJ = new JSONObject(jsonStr);
					// 1001 moves on to ValidAuthCode, 2004 means the number is already registered,
					// and every other status, or unparsable JSON, shows the retry message.
					if (returnJ.getInt("statusCode") == 1001) {
						showMessage("获取验证码成功，注意查看短信");
						Intent it = new Intent();
						it.setClass(GetAuthCode.this, ValidAuthCode.class);
						it.putExtra("authCode", authCode);
						it.putExtra("mobile", mobile);
						startActivity(it);
						finish();
					} else if (returnJ.getInt("statusCode") == 2004) {
						// 已经注册
						showMessage("该手机号码已注册过，请用会员名直接登录");
					} else {
						showMessage("获取验证码失败，请稍后重试");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					showMessage("获取验证码失败，请稍后重试");
				} finally {
					// Runs on every path, including JSON errors, so the spinner never stays up
					// after a reply.
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				}
			}

			private void showMessage(String mes) {
				Toast.makeText(GetAuthCode.this, mes, Toast.LENGTH_SHORT)
						.show();
			}
		};
		new Thread() {
			@Override
			public void run() {
				super.run();
				// Re-decodes smsContent's default-charset bytes as UTF-8 and writes the result
				// back to the shared field before posting it.
				byte[] bytes = smsContent.getBytes();
				try {
					smsContent = new String(bytes, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("mobile", mobile));
				params.add(new BasicNameValuePair("content", smsContent));
				// The base URL from server_url3 is trimmed so stray whitespace in the resource
				// can't break the URL.
				String SENDSMSURL = getString(R.string.server_url3).trim()
						+ "/sendAuthCode";
				String returnString = HTTPUtil.postData(SENDSMSURL, params);
				// The raw body, possibly empty, is sent to smsHandler so parsing and UI work
				// happen on the UI thread.
				Message msg = smsHandler.obtainMessage();
				msg.obj = returnString;
				msg.sendToTarget();
			}
		}.start();
	}

}
