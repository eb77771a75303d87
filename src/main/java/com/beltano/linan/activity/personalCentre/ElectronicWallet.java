/*
 * Shows the logged-in account name and fetches its balance each time the screen resumes. The
 * account name and user ID come from the "login" shared preferences in onCreate. getHaveMoney
 * shows a progress dialog and posts the user ID from a background thread. A Handler on the main
 * thread then parses the JSON reply, shows the balance and saves it back into the same
 * preferences. If the network check fails, the dialog is closed and a toast is shown through
 * runOnUiThread.
 */
package com.beltano.linan.activity.personalCentre;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.beltano.linan.R;
import com.beltano.linan.activity.MainMenuActivity;
import com.beltano.linan.http.HTTPUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ElectronicWallet extends Activity {
	TextView tv_currentAccount, tv_haveMoney;
	private String currentAccount;
	private SharedPreferences sp;
	private String userId;
	private String haveMoney2;
	protected String IMEI;
	private Button title_back, title_btn;
	TextView title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window win = getWindow();
		win.requestFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.electronicwallet);
		win.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.button_title);
		title = (TextView) findViewById(R.id.title);
		title_btn = (Button) findViewById(R.id.title_btn);
		title_back = (Button) findViewById(R.id.title_back);
		title_btn.setText("首页");
		title.setText("电子钱包");
		// 检测当前网络是否连接
		HTTPUtil.checkNetWorkStatus(this);
		// 声明控件
		tv_currentAccount = (TextView) findViewById(R.id.tv_currentAccount);
		tv_haveMoney = (TextView) findViewById(R.id.tv_haveMoney);
		// 获取账号数据并显示出来
		sp = getSharedPreferences("login", Context.MODE_PRIVATE);
		// Missing preferences give empty strings, so an empty user ID is still sent to the server.
		currentAccount = sp.getString("UserName", "");
		userId = sp.getString("user_ID", "");
		tv_currentAccount.setText(currentAccount);
		title_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ElectronicWallet.this.finish();
			}
		});
		title_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(ElectronicWallet.this, MainMenuActivity.class);
				ElectronicWallet.this.startActivity(intent);
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The balance is fetched on every resume, including the first one after onCreate, so it
		// refreshes when the user returns here.
		getHaveMoney();
	}

	/**
	 * 获取余额
	 */
	private void getHaveMoney() {
		final ProgressDialog progressDialog = new ProgressDialog(
				ElectronicWallet.this);
		progressDialog.setMessage("正在获取余额中……");
		progressDialog.show();
		// Created on the main thread, this Handler is bound to the main looper, which lets
		// handleMessage touch views and the dialog.
		final Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				String returnStr = msg.obj.toString();
				try {
					JSONObject jsonObject = new JSONObject(returnStr);
					// A reply counts as success only when the integer field Success equals 1, and
					// any other value shows the failure toast.
					int result = jsonObject.getInt("Success");
					if (result == 1) {
						// Every "null" substring becomes "0"; for example, a Message of "null" is
						// shown and stored as "0".
						haveMoney2 = jsonObject.getString("Message").replace(
								"null", "0");
						tv_haveMoney.setText(haveMoney2);
						//本地存储余额
						SharedPreferences sp2 = getSharedPreferences(
								"login", Context.MODE_PRIVATE);
						// commit writes synchronously on the main thread, and the stored value can
						// be read back later under "haveMoney".
						sp2.edit().putString("haveMoney", haveMoney2).commit();
					} else {
						showMsg("获取账户余额失败,稍后再试");
					}
				} catch (JSONException jsonEx) {
					Log.d("output", "json ex: " + jsonEx.toString());
					showMsg("获取账户余额失败,稍后再试");
				} finally {
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				}
			};

		};

		new Thread() {
			public void run() {
				// The network check and the HTTP post run on this worker thread, so the main
				// thread never blocks on the request.
				if (HTTPUtil.checkNetWorkStatus2(ElectronicWallet.this)) {
					String methodName = "/GetHaveMoney";
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
					nameValuePairs.add(new BasicNameValuePair("userid", userId));
					// The resulting URL is the server_url resource followed by
					// "/WjUser/GetHaveMoney".
					String serverUrl = getText(R.string.server_url)
							+ "/WjUser" + methodName;
					String returnStr = HTTPUtil.postData(serverUrl,
							nameValuePairs);
					Log.d("output", "this is the login-login" + returnStr);
					Message message = Message.obtain();
					message.obj = returnStr;
					handler.sendMessage(message);
				} else {
					Log.d("output", "网络连接出错");
					// 发出offLine的提示，Toast 须在主线程显示
					runOnUiThread(new Runnable() {
						public void run() {
							if (progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
							showMsg("网络连接失败");
						}
					});
				}
			};
		}.start();
	}

	private void showMsg(String msg) {
		Toast.makeText(ElectronicWallet.this, msg, Toast.LENGTH_SHORT).show();
	}

}
