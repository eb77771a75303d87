/*
 * Runs one SOAP call off the UI thread and reports its stages to a WebServiceRequest.CallBack. The
 * parameter JSON goes to SoapUtil.execute under a fixed namespace. The result, read as a
 * JSONObject, goes to onFailure if it contains an exception key and to onSuccess otherwise. Start,
 * success and failure all pass through publishProgress, so each callback runs from
 * onProgressUpdate on the UI thread.
 */
package com.beltano.linan.network;

import android.os.AsyncTask;

import co.obdeno.core.soap.ksoap2.util.SoapUtil;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;

public class WebServiceHander extends AsyncTask<Void, Object, Object> {
	
	private final String namespace = "http://impl.axis2.webservice.action.obdeno.co";

	private final static int UPDATE_START = 1; // 线程开始事件
	private final static int UPDATE_SUCCESS = 2; // 成功事件
	private final static int UPDATE_FAILURE = 3; // 失败事件

	private String wsdURL = null; // web服务地址
	private String methodName = null; // 方法名

	private JSONObject param = null; // 参数列表

	private WebServiceRequest.CallBack callback = null; // 回调方法

	/**
	 * 构造WebService执行器
	 * 
	 * @param wsdURL
	 *            web服务地址
	 * @param methodName
	 *            方法名
	 * @param param
	 *            参数列表
	 * @param callback
	 *            web返回后处理动作
	 */
	public WebServiceHander(String wsdURL, String methodName, JSONObject param,
			WebServiceRequest.CallBack callback) {
		this.wsdURL = wsdURL;
		this.methodName = methodName;
		this.param = param;
		this.callback = callback;
	}

	@Override
	protected Object doInBackground(Void... params) {
		
		LinkedHashMap<String, Object> parameter = new LinkedHashMap<String, Object>();
		// The whole JSON object travels as one string argument named jsonString, the same field
		// name HttpRequest uses.
		parameter.put("jsonString", param.toString());
		return SoapUtil.execute(namespace, wsdURL, methodName,
				parameter);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// 开始调用
		publishProgress(UPDATE_START);
	}

	@Override
	protected void onPostExecute(Object object) {
		if (((JSONObject) object).containsKey("exception")) {
			// web服务返回时的处理
			publishProgress(UPDATE_FAILURE, object);
		} else {
			// web服务返回时的处理
			publishProgress(UPDATE_SUCCESS, object);
		}
		super.onPostExecute(object);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		// values[0] carries one of the UPDATE_ codes and values[1] the result object; any other
		// code, or a null callback, is ignored.
		int state = Integer.valueOf(String.valueOf(values[0]));
		if (callback != null) {
			switch (state) {
			case UPDATE_START:
				callback.onStart();
				break;
			case UPDATE_SUCCESS:
				callback.onSuccess((JSONObject) values[1]);
				break;
			case UPDATE_FAILURE:
				callback.onFailure((JSONObject) values[1]);
				break;
			}
		}
		super.onProgressUpdate(values);
	}

}
