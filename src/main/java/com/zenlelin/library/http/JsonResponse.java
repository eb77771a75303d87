/*
 * Holds one API reply, either decoded by Gson or built from a Volley error, together with the JSON
 * text that toString returns.
 */
package com.zenlelin.library.http;

import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.zenlelin.library.util.CheckUtil;

/**
 * 接口返回：{"status":"1","message":"...","data":...}，status 为 "1" 表示成功。
 */
public class JsonResponse {

	private static final Gson GSON = new Gson();

	private String status;
	public String message;
	public JsonElement data;
	/**
	 * transient keeps Gson from reading or writing this field.
	 */
	private transient String json;

	static JsonResponse parse(String json) {
		JsonResponse response = GSON.fromJson(json, JsonResponse.class);
		// Gson returns null for empty input, so an exception is thrown here and GsonRequest
		// reports a ParseError.
		if (response == null) {
			throw new IllegalArgumentException("empty response");
		}
		response.json = json;
		return response;
	}

	static JsonResponse error(VolleyError error) {
		JsonResponse response = new JsonResponse();
		if (error.networkResponse != null) {
			// An HTTP error keeps its code as the status; for example, 500 gives status "500" and
			// message 服务器异常(500). Without a network response the status is "-1".
			response.status = String.valueOf(error.networkResponse.statusCode);
			response.message = "服务器异常(" + error.networkResponse.statusCode + ")";
		} else {
			response.status = "-1";
			response.message = error instanceof TimeoutError ? "网络请求超时"
					: error instanceof ParseError ? "数据解析失败"
					: error instanceof NoConnectionError ? "网络连接失败，请检查网络" : "网络请求失败";
		}
		// Serializes status, message and data, so toString gives JSON shaped like a server reply.
		response.json = GSON.toJson(response);
		return response;
	}

	public String getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public String getMsg() {
		return message;
	}

	public boolean isOk() {
		return CheckUtil.checkStatusOk(status);
	}

	public <T> T getData(Class<T> clazz) {
		return GSON.fromJson(data, clazz);
	}

	public String getData() {
		if (data == null || data.isJsonNull()) {
			return null;
		}
		// A primitive comes back unquoted, so "ok" gives ok, while objects and arrays come back as
		// JSON text.
		return data.isJsonPrimitive() ? data.getAsString() : data.toString();
	}

	@Override
	public String toString() {
		return json;
	}
}
