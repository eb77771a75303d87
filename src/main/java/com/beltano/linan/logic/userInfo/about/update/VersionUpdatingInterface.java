/*
 * Asks the server for the latest Android release and, when the reply succeeds, starts an
 * UpdateVersion thread in forced-update mode. Construction sends the request at once through the
 * hosting BaseActivity's httpRequest, so the context must be a BaseActivity. The parsed values are
 * kept in static fields, so they are shared across the process and overwritten by each successful
 * reply.
 */
package com.beltano.linan.logic.userInfo.about.update;

import android.annotation.SuppressLint;
import android.content.Context;

import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.network.HttpRequest;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.tools.LALog;

/**
 * app更新类
 * 
 */
@SuppressLint("UseValueOf")
public class VersionUpdatingInterface {

	private Context context;

	public VersionUpdatingInterface(Context context) {
		this.context = context;
		refreshList();
	}
	
	public static String apkUrl;// 新版APP的下载地址
	public static String verCode;// 新版APP的版本号
	public static String verName;
	public static String apKName;
	public static String autoUpdateString;
	public static String publishTime;

	private void refreshList() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("", "");
		((BaseActivity) context).httpRequest.httpPost(
				HttpRequest.getAndroidVersionUpdating, params, requestCallBack);
	}

	/**
	 * Field initializers run before the constructor body, so this callback is already set when the
	 * constructor calls refreshList.
	 */
	private RequestCallBack<String> requestCallBack = new RequestCallBack<String>() {

		@Override
		public void onStart() {

		}

		// A failed request leaves the static fields as they were and shows nothing.
		@Override
		public void onFailure(HttpException error, String message) {

		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			LALog.log(getClass().getName() + "--->" + responseInfo.result);
			JsonResolver json = new JsonResolver();
			json.autoParse(responseInfo.result);
			int status = JsonResolver.getValue(json.getUnpackMap().get("status"),
					new Integer(0));
			// Only status 1 counts as success; any other value returns without starting a check.
			if (status == 1) {//请求成功
				if (json.getUnpackList().size() > 0) {
					ArrayList<HashMap<String, Object>> list = json.getUnpackList();
					// Each entry overwrites the static fields, so when there are several entries
					// the last one's values are used.
					for (HashMap<String, Object> hashMap : list) {
						apkUrl = JsonResolver.getValue(hashMap.get("apkUrl"), new String());
						verName = JsonResolver.getValue(hashMap.get("verName"), new String());
						apKName = JsonResolver.getValue(hashMap.get("apkname"), new String());
						autoUpdateString = JsonResolver.getValue(hashMap.get("autoUpdateString"), 
								new String());
						publishTime = JsonResolver.getValue(hashMap.get("publishTime"), new String());
						verCode =  JsonResolver.getValue(hashMap.get("verCode"), new String());
					}
					
					// Flag 1 selects the dialog that cannot be dismissed and whose cancel button
					// exits the app; the update thread's handler binds to the thread that delivers
					// this callback.
					UpdateVersion updateVersion = new UpdateVersion(context, verCode, 
							apkUrl, verName, apKName, autoUpdateString, 1);
					updateVersion.start();
				}
			}else{
				return;
			}
		}
	};
}
