/*
 * Lazily builds one Volley queue over HurlStack with no disk cache and starts it immediately.
 * doRequest posts form parameters and gives the listener the response body as a string.
 */
package com.zenlelin.library.http;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.StringRequest;
import com.zenlelin.library.util.LogUtil;

import java.util.Map;

/**
 * 全局Volley请求队列（不缓存）；系统属性 linan.server 非空时替换所有请求地址的 scheme://host:port。
 */
public class VolleyUtil {

	private static VolleyUtil instance;
	private final RequestQueue requestQueue;

	private VolleyUtil() {
		requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
		requestQueue.start();
	}

	public static synchronized VolleyUtil getInstance() {
		if (instance == null) {
			instance = new VolleyUtil();
		}
		return instance;
	}

	public RequestQueue getRequestQueue() {
		return requestQueue;
	}

	public static String serverUrl(String url) {
		String server = System.getProperty("linan.server", "");
		if (server.isEmpty() || url == null) {
			return url;
		}
		// Trailing slashes on the property are removed first, so a path such as /api/x keeps a
		// single slash after the new host.
		return url.replaceFirst("^[a-zA-Z][a-zA-Z0-9+.-]*://[^/?#]*", server.replaceAll("/+$", ""));
	}

	public void doRequest(final Map<String, String> params, String url, final Response.Listener<String> listener) {
		StringRequest request = new StringRequest(Request.Method.POST, serverUrl(url), listener,
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						LogUtil.i("VolleyUtil", "request failed: " + error);
						listener.onResponse(null); // 调用方把空回复当作失败
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				return params;
			}
		};
		request.setShouldCache(false);
		requestQueue.add(request);
	}
}
