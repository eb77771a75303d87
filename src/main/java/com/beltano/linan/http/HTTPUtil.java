/*
 * Provides synchronous HTTP calls that block, so they must run off the main thread. Every address
 * first goes through VolleyUtil.serverUrl and is then converted to ASCII. The POST call returns
 * error text or an empty string instead of throwing. getJSONData throws, and the wrappers around
 * it turn any failure into an empty string. A separate group of methods checks connectivity, and
 * each variant reacts differently when there is no network.
 */
package com.beltano.linan.http;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.zenlelin.library.http.VolleyUtil;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * 同步http请求(须在子线程调用, 地址经 VolleyUtil.serverUrl 套用服务器地址设置)与网络状态检查
 */
public class HTTPUtil {

	/**
	 * 15 seconds, applied separately to connecting and to reading.
	 */
	private static final int TIMEOUT = 15000;

	/**
	 * 表单POST, 返回响应内容; 404与其它错误返回提示文字, 异常返回空串
	 */
	public static String postData(String url, List<NameValuePair> params) {
		// Builds key=value pairs joined by "&", UTF-8 encoded, with a null value sent as empty.
		// For example, name "a b" with a null value gives "a+b=".
		StringBuilder form = new StringBuilder();
		try {
			for (NameValuePair pair : params) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
			}
			HttpURLConnection conn = open(url);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			int code = conn.getResponseCode();
			// Only a 200 response returns the body. Other codes return fixed text through the same
			// return value, so callers see error text where a body would be.
			if (code == HttpURLConnection.HTTP_OK) {
				return read(conn.getInputStream());
			}
			conn.disconnect();
			return code == HttpURLConnection.HTTP_NOT_FOUND ? "404服务器错误:找不到指定的页面" : "服务器错误";
		} catch (Exception e) {
			Log.w("HTTPUtil", url + " " + e);
			return "";
		}
	}

	/** GET请求, 失败返回空串 */
	public static String visitURL2(String url) {
		try {
			return getJSONData(url);
		} catch (Exception e) {
			Log.w("HTTPUtil", url + " " + e);
			return "";
		}
	}

	/** GET请求 */
	public static String getJSONData(String url) throws ClientProtocolException, IOException {
		HttpURLConnection conn = open(url);
		try {
			// A non-200 response throws with the code, for example "HTTP 500". The finally block
			// disconnects after the body has been read.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new ClientProtocolException("HTTP " + conn.getResponseCode());
			}
			return read(conn.getInputStream());
		} finally {
			conn.disconnect();
		}
	}

	/** 读取服务器上的文本文件, 失败返回空串 */
	public static String readFile(String url) {
		return visitURL2(url);
	}

	/** 拼接一个查询参数 "&key=value" */
	public static String addParams(String key, String value) {
		try {
			// Example: key "page" with value "1 2" gives "&page=1+2".
			return "&" + key + "=" + URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (Exception e) {
			// Only reached if UTF-8 encoding fails; the value is then appended unencoded.
			return "&" + key + "=" + value;
		}
	}

	private static HttpURLConnection open(String url) throws IOException {
		// Maps the given url to the configured server address before the request is made.
		String address = VolleyUtil.serverUrl(url);
		try {
			// 网址中的中文等非ASCII字符按UTF-8转义
			address = new URI(address).toASCIIString();
		} catch (URISyntaxException e) {
			// 无法解析的网址原样请求
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		return conn;
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Bytes are collected in full and decoded once at the end, so a UTF-8 character split
		// across two 4096-byte reads still decodes correctly.
		byte[] buffer = new byte[4096];
		int len;
		try {
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			in.close();
		}
		return out.toString("UTF-8");
	}

	private static boolean isConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service or no active network both count as disconnected.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** 检查网络, 无网络时弹框引导去设置 */
	public static boolean checkNetWorkStatus(final Context context) {
		boolean connected = isConnected(context);
		// The dialog is shown only for Activity contexts; other contexts just get false back with
		// no prompt.
		if (!connected && context instanceof Activity) {
			new AlertDialog.Builder(context).setTitle("网络状态提示").setMessage("当前没有可用网络,是否设置网络?")
					.setPositiveButton("设置", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Opens the system wireless settings screen.
							context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
						}
					}).setNegativeButton("取消", null).show();
		}
		return connected;
	}

	/** 检查网络, 无网络时提示 */
	public static boolean checkNetWorkStatus2(Context context) {
		boolean connected = isConnected(context);
		if (!connected) {
			// Shows a short toast instead of a dialog, so any context can be passed.
			Toast.makeText(context, "请检查您的网络连接状况", Toast.LENGTH_SHORT).show();
		}
		return connected;
	}

	/** 检查网络, 不提示(后台服务用) */
	public static boolean checkNetWorkStatus3(Context context) {
		return isConnected(context);
	}
}
