/*
 * Keeps one shared instance that sends SOAP calls to named services under WSDL, and each call runs
 * in a new WebServiceHander task. Callers get the instance from newInstance with a Context. They
 * then call one of the API methods with a method name such as MethodName_List, a JSON parameter
 * object and a CallBack. Each API method first runs isNetWork; without a connected network it
 * shows a warning dialog and starts no task.
 */
package com.beltano.linan.network;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.alibaba.fastjson.JSONObject;

/**
 * WebService请求类
 */
public class WebServiceRequest {

	/***
	 * 存储网络地址消息
	 * 
	 */
	public static String URL = "http://ws.logistics.example/";
	/**
	 * A service is addressed as WSDL plus a service name, for example WSDL followed by quote for
	 * quoteAPI.
	 */
	public static String WSDL = URL + "services/";

	public static final String APP_START_IMG = URL + "/images/start.png";
	public static final String MethodName_List = "get";
	public static final String MethodName_Details = "getByID";
	public static final String MethodName_getById = "getById";
	public static final String MethodName_Add = "add";
	public static final String MethodName_Update = "update";
	public static final String MethodName_delete = "delete";

	/**
	 * Static, and replaced on every newInstance call, so dialogs and the settings intent use the
	 * most recently passed context.
	 */
	private static Context context = null; // activity
	private AlertDialog dialog = null; // 对话框
	/**
	 * Created on the first newInstance call and returned by every later one.
	 */
	private static WebServiceRequest nc = null;

	private WebServiceRequest() {
	}

	public static WebServiceRequest newInstance(Context context) {
		// The context is stored before the null check, so it is updated even when the instance
		// already exists.
		WebServiceRequest.context = context;
		if (nc == null) {
			nc = new WebServiceRequest();
		}
		return nc;
	}

	/**
	 * 广告接口
	 */
	public void advertiseAPI(String methodName, JSONObject param,
			WebServiceRequest.CallBack callback) {
		if (isNetWork()) {
			// A new task for each call, because an AsyncTask instance can run execute only once.
			new WebServiceHander(WSDL + "advertise", methodName, param,
					callback).execute();
		}
	}

	/**
	 * 精品专线接口
	 */
	public void boutiqueLineAPI(String methodName, JSONObject param,
			WebServiceRequest.CallBack callback) {
		if (isNetWork()) {
			new WebServiceHander(WSDL + "boutiqueLine", methodName, param,
					callback).execute();
		}
	}

	/**
	 * 精品车型接口
	 */
	public void boutiqueCarAPI(String methodName, JSONObject param,
			WebServiceRequest.CallBack callback) {
		if (isNetWork()) {
			new WebServiceHander(WSDL + "boutiqueCar", methodName, param,
					callback).execute();
		}
	}

	/**
	 * 报价接口
	 */
	public void quoteAPI(String methodName, JSONObject param,
			WebServiceRequest.CallBack callback) {
		if (isNetWork()) {
			new WebServiceHander(WSDL + "quote", methodName, param, callback)
					.execute();
		}
	}

	/**
	 * 判断网络是否可用 true 可用
	 */
	public boolean isNetWork() {
		// Same check as HttpRequest.isNetWork: false when no network is active or connected, or
		// when building the dialog throws.
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		try {
			if (info == null || !info.isConnected()) {
				if (dialog != null) {
					dialog.dismiss();
				}
				dialog = new AlertDialog.Builder(context)
						.setTitle("警告")
						.setMessage("您的网络不给力，请您稍候再试，或更换网络连接!")
						.setPositiveButton("是",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// Reads the static context when the button is clicked,
										// which may be a later context than the one that showed
										// the dialog.
										context.startActivity(new Intent(
												Settings.ACTION_WIRELESS_SETTINGS));
									}
								}).setNegativeButton("否", null).create();
				dialog.show();
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * onStart fires before the request runs; onSuccess receives the result JSON; onFailure
	 * receives it instead when it holds an exception key.
	 */
	public interface CallBack {

		public void onStart();

		public void onSuccess(JSONObject object);

		public void onFailure(JSONObject object);
	}

}
