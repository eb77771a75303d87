package com.zenlelin.library.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

/** GsonRequest against a loopback server that adds the two posted numbers (status "1") or refuses non-numbers. */
@RunWith(RobolectricTestRunner.class)
public class GsonRequestTest {

	private HttpServer server;

	@Before
	public void setUp() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/front/sum.mvc", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				InputStream in = exchange.getRequestBody();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				for (int b; (b = in.read()) >= 0; ) {
					body.write(b);
				}
				Uri form = Uri.parse("?" + body.toString("UTF-8"));
				String reply;
				try {
					long sum = Long.parseLong(form.getQueryParameter("a")) + Long.parseLong(form.getQueryParameter("b"));
					reply = "{\"status\":\"1\",\"message\":\"成功\",\"data\":{\"sum\":" + sum + "}}";
				} catch (NumberFormatException e) {
					reply = "{\"status\":\"0\",\"message\":\"参数错误\",\"data\":null}";
				}
				byte[] bytes = reply.getBytes("UTF-8");
				exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
				exchange.sendResponseHeaders(200, bytes.length);
				OutputStream out = exchange.getResponseBody();
				out.write(bytes);
				out.close();
			}
		});
		server.start();
		System.setProperty("linan.server", "http://127.0.0.1:" + server.getAddress().getPort());
	}

	@After
	public void tearDown() {
		server.stop(0);
		System.clearProperty("linan.server");
	}

	/** Posts a and b; returns {"ok"|"fail": response}. */
	private Map<String, JsonResponse> post(String url, String a, String b) throws InterruptedException {
		final Map<String, JsonResponse> result = new HashMap<String, JsonResponse>();
		Map<String, String> params = new HashMap<String, String>();
		params.put("a", a);
		params.put("b", b);
		VolleyUtil.getInstance().getRequestQueue().add(new GsonRequest(url, params, new GsonRequest.GsonListener<JsonResponse>() {
			@Override
			public void onSuccessResponse(JsonResponse response) {
				result.put("ok", response);
			}

			@Override
			public void onFailResponse(JsonResponse response) {
				result.put("fail", response);
			}
		}));
		for (long end = System.currentTimeMillis() + 10000; result.isEmpty() && System.currentTimeMillis() < end; ) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertEquals(1, result.size());
		return result;
	}

	@Test
	public void successStatusReachesOnSuccessResponse() throws Exception {
		JsonResponse response = post("https://freight.example/front/sum.mvc", "20", "22").get("ok");
		assertEquals("1", response.getStatus());
		assertEquals(42.0, (Double) response.getData(Map.class).get("sum"), 0);
		assertTrue(response.toString().contains("\"sum\":42"));
	}

	@Test
	public void failingStatusAndNetworkErrorReachOnFailResponse() throws Exception {
		JsonResponse refused = post("https://freight.example/front/sum.mvc", "20", "x").get("fail");
		assertEquals("0", refused.getStatus());
		assertEquals("参数错误", refused.getMessage());

		server.stop(0);
		JsonResponse down = post("https://freight.example/front/sum.mvc", "1", "2").get("fail");
		assertNotEquals("1", down.getStatus());
		assertFalse(down.getMessage().isEmpty());
	}
}
