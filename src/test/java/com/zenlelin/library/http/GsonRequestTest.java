package com.zenlelin.library.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.beltano.linan.function.base.ServerTest;
import com.beltano.linan.stub.StubServer;
import com.zenlelin.opp.im.tool.ChartManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** GsonRequest (and VolleyUtil.doRequest) against a stand-in route that adds the two posted numbers (status "1") or refuses non-numbers. */
@RunWith(RobolectricTestRunner.class)
public class GsonRequestTest extends ServerTest {

	@Before
	public void sumRoute() {
		// Both parameters are parsed as long, so any non-numeric value, such as "x", lands in the
		// FAIL branch instead of producing a sum.
		server.route("/front/sum.mvc", r -> {
			try {
				return StubServer.fn(StubServer.OK, "成功", StubServer.map("sum", Long.parseLong(r.p("a")) + Long.parseLong(r.p("b"))));
			} catch (NumberFormatException e) {
				return StubServer.fn(StubServer.FAIL, "参数错误", null);
			}
		});
	}

	/** Posts a and b; returns {"ok"|"fail": response}. */
	private Map<String, JsonResponse> post(String url, String a, String b) throws InterruptedException {
		// The map is keyed by which callback ran, so the size check below catches a request that
		// called both callbacks or neither.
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
		// The map is read only after settle, so callbacks delivered by the queue are counted.
		settle();
		assertEquals(1, result.size());
		return result;
	}

	@Test
	public void successStatusReachesOnSuccessResponse() throws Exception {
		JsonResponse response = post("https://freight.example/front/sum.mvc", "20", "22").get("ok");
		assertEquals("1", response.getStatus());
		// Read back as a plain Map, Gson gives the number as a Double, so 20 + 22 arrives as 42.0.
		assertEquals(42.0, (Double) response.getData(Map.class).get("sum"), 0);
		assertTrue(response.toString().contains("\"sum\":42"));
	}

	@Test
	public void failingStatusAndNetworkErrorReachOnFailResponse() throws Exception {
		JsonResponse refused = post("https://freight.example/front/sum.mvc", "20", "x").get("fail");
		assertEquals("0", refused.getStatus());
		assertEquals("参数错误", refused.getMessage());

		// With the server address moved to one that is expected to refuse connections, the failure
		// path must still give a non-success status and a non-empty message.
		System.setProperty("linan.server", "http://127.0.0.1:1");
		JsonResponse down = post("https://freight.example/front/sum.mvc", "1", "2").get("fail");
		assertNotEquals("1", down.getStatus());
		assertFalse(down.getMessage().isEmpty());
	}

	@Test
	public void doRequestNetworkErrorReachesTheCallersCallback() throws Exception {
		System.setProperty("linan.server", "http://127.0.0.1:1");
		// A one-element array lets the anonymous callback store its result. null means the
		// callback never ran, and comparing against Boolean.FALSE tells that case apart from
		// false.
		final Boolean[] ok = {null};
		ChartManager.getInstance().loadUserInfo(false, "u1", "https://freight.example/front/sum.mvc", new ChartManager.CallBack() {
			@Override
			public void callBack(boolean isOk) {
				ok[0] = isOk;
			}
		});
		settle();
		assertEquals(Boolean.FALSE, ok[0]);
	}
}
