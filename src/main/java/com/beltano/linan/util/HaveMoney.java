/*
 * Fetches the user's balance once in the background. Constructing the object starts a
 * login-validation request on a worker thread, and the response is parsed back on the handler's
 * thread to fill haveMoney. getHaveMoney returns an empty string until that response has been
 * handled. It stays empty if the network check fails or the reply is not a successful, complete
 * login.
 */
package com.beltano.linan.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.beltano.linan.R;
import com.beltano.linan.http.HTTPUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class HaveMoney {
	/**
	 * Created together with the object, so it posts to the Looper of the constructing thread.
	 * Construct this on a thread that has a Looper, such as the main thread.
	 */
	private Handler moneyHandler = new HaveMoneyHandler();
	private String haveMoney;
	private ExecutorService executorService = Executors.newFixedThreadPool(8);
	private Context mContext;

	public HaveMoney(Context context) {
		this.mContext = context;
		executorService.execute(new DealHaveMoney());
		// Shutdown only stops new submissions; the queued DealHaveMoney task still runs, and the
		// pool's threads then exit.
		executorService.shutdown();
	}

	class DealHaveMoney implements Runnable {

		@Override
		public void run() {
			// 取字符串配置
			SharedPreferences sp = mContext.getSharedPreferences("login",
					Context.MODE_PRIVATE);
			String userName = sp.getString("UserName", "");
			String password = sp.getString("password", "");
			TelephonyManager telephonyManager = (TelephonyManager) mContext
					.getSystemService(Context.TELEPHONY_SERVICE);
			String IMEI = telephonyManager.getDeviceId();
			if (HTTPUtil.checkNetWorkStatus2(mContext)) {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("username", userName));
				params.add(new BasicNameValuePair("password", password));
				params.add(new BasicNameValuePair("mac", IMEI));
				// Sends the stored user name, password and device id, and forwards the raw reply
				// string unparsed to the handler.
				String returnStr = HTTPUtil.postData(mContext
						.getText(R.string.server_url) + "/member/ValidateUser",
						params);
				Log.d("output", "this is the login-login" + returnStr);
				Message message = Message.obtain();
				message.obj = returnStr;
				moneyHandler.sendMessage(message);
			} else
				Log.d("output", "网络连接出错");

		}
	}

	public String getHaveMoney() {
		if (this.haveMoney == null) {
			return "";
		} else
			return this.haveMoney;
	}

	class HaveMoneyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String returnStr = msg.obj.toString();
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(returnStr);
				if (jsonObject.getString("Success").equals("1")) { // 登录验证成功
					if (jsonObject.getJSONObject("Model").getString("State")
							.equals("1")) { // 登录信息完整
						// Every literal "null" in the balance text becomes "0": a JSON null read
						// as "null" yields "0", while "12.5" stays as it is.
						haveMoney = jsonObject.getJSONObject("Model")
								.getJSONObject("Message").getString("HaveMoney")
								.replace("null", "0");
					}
				}

			} catch (JSONException exception) {
				Log.d("output", "json ex: " + exception.toString());
			}
		}
	}
}
