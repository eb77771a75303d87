package com.beltano.linan.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.http.VolleyUtil;
import com.zenlelin.library.util.Preference;

import java.util.Map;

/**
 * Base of the API singletons: posts the form parameters plus the session (sessionId,
 * authorization) through the shared Volley queue. The server-address setting (system property
 * linan.server) is applied by VolleyUtil.serverUrl, which GsonRequest and doStringRequest use.
 */
public class API {
    public static final String h5Url = "https://h5.app.example";
    protected static final String API_URL = "https://api.freight.example/front/";
    protected static final String ACT = ".act";

    protected void doRequest(String url, Map<String, String> params, GsonRequest.GsonListener<JsonResponse> listener) {
        VolleyUtil.getInstance().getRequestQueue().add(new GsonRequest(url, withSession(params), listener));
    }

    /**
     * Network errors are dropped instead of reaching onFailResponse; server replies still arrive.
     */
    protected void doRequestNoErrorResponse(String url, Map<String, String> params, GsonRequest.GsonListener<JsonResponse> listener) {
        VolleyUtil.getInstance().getRequestQueue().add(new GsonRequest(url, withSession(params), listener) {
            @Override
            public void deliverError(VolleyError error) {
            }
        });
    }

    /**
     * For replies that are not {status, message, data} JSON (the raw body goes to the listener).
     */
    protected void doStringRequest(String url, Map<String, String> params, Response.Listener<String> listener,
                                   Response.ErrorListener errorListener) {
        final Map<String, String> form = withSession(params);
        StringRequest request = new StringRequest(StringRequest.Method.POST, VolleyUtil.serverUrl(url), listener, errorListener) {
            @Override
            protected Map<String, String> getParams() {
                return form;
            }
        };
        request.setShouldCache(false);
        VolleyUtil.getInstance().getRequestQueue().add(request);
    }

    private static Map<String, String> withSession(Map<String, String> params) {
        Preference preference = Preference.getInstance();
        params.put("sessionId", preference.getString("sessionId"));
        params.put("authorization", preference.getString("authorization"));
        return params;
    }
}
