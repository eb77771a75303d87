/*
 * Posts form parameters through Volley and turns every outcome into a JsonResponse. Volley errors
 * go through JsonResponse.error in the error listener, and bodies go through JsonResponse.parse.
 * Delivered responses reach onSuccessResponse or onFailResponse depending on their status.
 */
package com.zenlelin.library.http;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.zenlelin.library.util.CheckUtil;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Volley请求：以表单POST提交参数，把 {status,message,data} 解析为 JsonResponse，按 status 分发到 GsonListener。
 */
public class GsonRequest extends Request<JsonResponse> {

	public interface GsonListener<T> {
		void onSuccessResponse(T response);

		void onFailResponse(T response);
	}

	private final Map<String, String> params;
	private final GsonListener<JsonResponse> listener;

	public GsonRequest(String url, Map<String, String> params, final GsonListener<JsonResponse> listener) {
		// The URL passes through serverUrl, so the linan.server property can redirect it.
		super(Method.POST, VolleyUtil.serverUrl(url), new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				listener.onFailResponse(JsonResponse.error(error));
			}
		});
		this.params = params;
		this.listener = listener;
		setShouldCache(false);
		// POST不重试，避免重复提交
		setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1f));
	}

	@Override
	protected Map<String, String> getParams() {
		// 空值不提交（表单编码不接受null）
		params.values().removeIf(v -> v == null);
		return params;
	}

	@Override
	protected Response<JsonResponse> parseNetworkResponse(NetworkResponse response) {
		try {
			String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
			// A null cache entry means nothing is stored. Any decode or Gson failure becomes a
			// ParseError, so it reaches onFailResponse with the 数据解析失败 message.
			return Response.success(JsonResponse.parse(json), null);
		} catch (UnsupportedEncodingException | RuntimeException e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(JsonResponse response) {
		if (CheckUtil.checkStatusOk(response.getStatus())) {
			listener.onSuccessResponse(response);
		} else {
			listener.onFailResponse(response);
		}
	}
}
