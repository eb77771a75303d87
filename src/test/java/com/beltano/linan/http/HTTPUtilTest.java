/*
 * Exercises the app's blocking form-POST and GET helpers and SoapUtil against a local StubServer.
 * Setup starts the server and points the linan.server property at it, so requests to the app's own
 * hosts reach it. It also registers a greeting route and a SOAP echo route. Teardown clears the
 * property and stops the server.
 */
package com.beltano.linan.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.beltano.linan.stub.StubServer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import co.obdeno.core.soap.ksoap2.util.SoapUtil;

/** The blocking requests of the oldest screens (form POST, GET) and the SOAP call, sent to the app's own addresses. */
@RunWith(RobolectricTestRunner.class)
public class HTTPUtilTest {

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer().start();
		// The tests address example hosts, so this property is what sends their requests to the
		// local server.
		System.setProperty("linan.server", server.baseUrl());
		// Replies in the older Success/Message form, echoing name and note so their encoding can
		// be checked end to end.
		server.route("/test/greet", r -> StubServer.old(r.p("name") != null, "你好," + r.p("name") + r.p("note"), null));
		// Answers the SOAP call for its method with a body that echoes the jsonString parameter
		// unchanged under echo.
		server.route("/services/test", r -> StubServer.soapReply("http://impl.test", r.soap().get("_method"),
				"{\"status\":1,\"echo\":" + r.soap().get("jsonString") + "}"));
	}

	@After
	public void tearDown() {
		System.clearProperty("linan.server");
		server.stop();
	}

	@Test
	public void formPostAndGetReachTheSettingsServer() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("name", "张三"));
		// The space, ampersand and equals sign must travel as part of one value, not split it into
		// extra parameters.
		params.add(new BasicNameValuePair("note", " a&b=c"));
		String reply = HTTPUtil.postData("http://app.logistics.example:8080/test/greet", params);
		assertEquals("你好,张三 a&b=c", JSONObject.parseObject(reply).getString("Message"));

		// substring(1) drops the first character addParams puts before the pair, since the URL
		// already supplies its own question mark.
		String get = HTTPUtil.visitURL2("http://app.logistics.example/test/greet?" + HTTPUtil.addParams("name", "李 四").substring(1));
		assertEquals("1", JSONObject.parseObject(get).getString("Success"));
		assertTrue(get.contains("李 四"));

		// A missing path gives a fixed 404 message from postData but an empty string from
		// visitURL2.
		assertEquals("404服务器错误:找不到指定的页面", HTTPUtil.postData("http://x.example/none", params));
		assertEquals("", HTTPUtil.visitURL2("http://x.example/none"));
		// Port 1 on localhost is closed, so the connection fails and postData returns an empty
		// string rather than throwing.
		System.setProperty("linan.server", "http://127.0.0.1:1");
		assertEquals("", HTTPUtil.postData("http://x.example/test/greet", params));
	}

	@Test
	public void soapCallReturnsTheParsedReturnOrAnException() {
		LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
		// The angle brackets have to be escaped inside the SOAP envelope and still come back
		// intact in the parsed reply.
		params.put("jsonString", "{\"page\":\"<1>\"}");
		JSONObject reply = SoapUtil.execute("http://impl.test", "http://ws.logistics.example/services/test", "getHomeAd", params);
		assertEquals(1, reply.getIntValue("status"));
		assertEquals("<1>", reply.getJSONObject("echo").getString("page"));

		// An unknown service yields a JSONObject holding an exception key instead of an exception.
		assertTrue(SoapUtil.execute("http://impl.test", "http://ws.logistics.example/services/none", "get", params)
				.containsKey("exception"));
	}
}
