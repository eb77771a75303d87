/*
 * Checks the URL and form body of requests built by the API singletons without sending them, by
 * pausing the shared Volley queue and pulling the queued requests back out. When the linan.server
 * system property is set, it is expected to replace the host while the /front/ path stays, and the
 * stored sessionId and authorization values are expected in every body. tearDown clears the
 * property so that the default-address test runs without the override.
 */
package com.beltano.linan.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.http.VolleyUtil;
import com.zenlelin.library.util.Preference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Requests the API singletons queue: server-address setting applied to the URL, session sent as form params. */
@RunWith(RobolectricTestRunner.class)
public class APITest {

    /**
     * This listener does nothing, because the requests are never sent and no response arrives.
     */
    private final GsonRequest.GsonListener<JsonResponse> ignore = new GsonRequest.GsonListener<JsonResponse>() {
        @Override
        public void onSuccessResponse(JsonResponse response) {
        }

        @Override
        public void onFailResponse(JsonResponse response) {
        }
    };

    @After
    public void tearDown() {
        System.clearProperty("linan.server");
    }

    /** Stops the queue, lets the call enqueue, and takes the queued requests back out without sending them. */
    private List<Request<?>> queued(Runnable call) {
        RequestQueue queue = VolleyUtil.getInstance().getRequestQueue();
        // Stopping the queue first keeps its dispatchers from taking and sending what the call
        // enqueues.
        queue.stop();
        call.run();
        final List<Request<?>> requests = new ArrayList<>();
        // The filter collects each request that is not already cancelled and returns true so that
        // all of them are cancelled, leaving the queue empty.
        queue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                if (!request.isCanceled()) requests.add(request);
                return true;
            }
        });
        // The queue belongs to a shared singleton, so it is started again for later use.
        queue.start();
        return requests;
    }

    @Test
    public void serverSettingReplacesHostAndSessionTravels() throws Exception {
        // The session values are stored before the calls so that the requests built afterwards
        // carry them.
        Preference.getInstance().putString("sessionId", "s-42");
        Preference.getInstance().putString("authorization", "auth-7");
        System.setProperty("linan.server", "http://127.0.0.1:41234");
        List<Request<?>> requests = queued(new Runnable() {
            @Override
            public void run() {
                AuthAPI.getInstance().checkMobile("13800000000", ignore);
                FindAPI.getInstance().getBargainingList("杭州", "上海", "", 9.6f, 1, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
            }
        });
        // There is one request from each API call, and both must follow the server setting.
        assertEquals(2, requests.size());
        for (Request<?> r : requests) {
            assertTrue(r.getUrl(), r.getUrl().startsWith("http://127.0.0.1:41234/front/"));
            // The body is form-encoded, so each value appears as name=value.
            String body = new String(r.getBody(), "UTF-8");
            assertTrue(body, body.contains("sessionId=s-42") && body.contains("authorization=auth-7"));
        }
    }

    @Test
    public void withoutSettingTheCodesOwnAddressStands() {
        List<Request<?>> requests = queued(new Runnable() {
            @Override
            public void run() {
                HomeAPI.getInstance().getTypeStatistics(ignore);
            }
        });
        // With the property cleared, the request URL is the address built into the code.
        assertEquals("https://api.freight.example/front/b/index/to_driverIndex.act", requests.get(0).getUrl());
    }
}
