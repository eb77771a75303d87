/*
 * Covers JsonResolver, which unpacks the server envelope into a flat map and a row list, together
 * with its getValue type conversion, and also HttpRequest.httpPost end to end against a route on
 * ServerTest's server. autoParse runs twice on one resolver to show that each call replaces the
 * previous result instead of adding to it. The callback test sends one request to an echo route
 * and one to a path with no route, settles once, and then checks both outcomes.
 */
package la.framework.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beltano.linan.function.base.ServerTest;
import com.beltano.linan.network.HttpRequest;
import com.beltano.linan.stub.StubServer;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

/** The logic/ wire format: jsonString out, {status, description, page, count, body} in. */
@RunWith(RobolectricTestRunner.class)
public class JsonResolverTest extends ServerTest {

	@Test
	public void envelopeMergesBodyObjectAndListTakesBodyRows() {
		JsonResolver json = new JsonResolver();
		// Because body is an object, its fields are expected at the top level of the map next to
		// status and description, and no rows are produced.
		json.autoParse("{\"status\":1,\"description\":\"ok\",\"body\":{\"userName\":\"13800000000\",\"userId\":7,\"head\":null}}");
		HashMap<String, Object> map = json.getUnpackMap();
		assertEquals(1, (int) JsonResolver.getValue(map.get("status"), new Integer(0)));
		assertEquals("ok", map.get("description"));
		assertEquals("13800000000", JsonResolver.getValue(map.get("userName"), new String()));
		// Because the default is a String, getValue turns the numeric 7 into "7" and turns JSON
		// null into an empty string.
		assertEquals("7", JsonResolver.getValue(map.get("userId"), new String()));
		assertEquals("", JsonResolver.getValue(map.get("head"), new String()));
		assertTrue(json.getUnpackList().isEmpty());

		// Here status is the string "1" and body is an array, so the rows come from body, while
		// page, count and effectCount stay in the map.
		json.autoParse("{\"status\":\"1\",\"description\":\"\",\"page\":2,\"count\":3,\"effectCount\":1,"
				+ "\"body\":[{\"id\":5,\"name\":\"甲\"},{\"id\":6,\"name\":\"乙\"}]}");
		ArrayList<HashMap<String, Object>> rows = json.getUnpackList();
		assertEquals(2, rows.size());
		assertEquals("乙", rows.get(1).get("name"));
		assertEquals("2", json.getUnpackMap().get("page").toString());
		assertEquals("1", json.getUnpackMap().get("effectCount").toString());
		// A string status converts to the same integer 1 as the numeric one above.
		assertEquals(1, (int) JsonResolver.getValue(json.getUnpackMap().get("status"), new Integer(0)));
		assertEquals(null, json.getUnpackMap().get("userName")); // the earlier reply's fields are gone
	}

	@Test
	public void getValueConvertsToTheDefaultsTypeOrFallsBack() {
		assertEquals(3, (int) JsonResolver.getValue("3", new Integer(0)));
		// For "abc" and for null, the default 0 comes back rather than an exception.
		assertEquals(0, (int) JsonResolver.getValue("abc", new Integer(0)));
		assertEquals(0, (int) JsonResolver.getValue(null, new Integer(0)));
		assertEquals(2.5d, JsonResolver.getValue("2.5", new Double(0d)), 0d);
		assertEquals(true, JsonResolver.getValue("true", new Boolean(false)));
		JsonResolver bad = new JsonResolver();
		// Text that is not JSON must leave an empty map rather than throw.
		bad.autoParse("<html>502</html>");
		assertTrue(bad.getUnpackMap().isEmpty());
	}

	@Test
	public void httpPostSendsJsonStringAndTheCallbackGetsTheReplyOrAFailure() throws Exception {
		// The route echoes back the name it received inside the posted JSON.
		server.route("/test/echo", r -> StubServer.logic(1, "ok", StubServer.map("name", r.json().get("name"))));
		final String[] got = new String[2];
		LARequestCallBack<String> callBack = new LARequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> info, String body, JSONObject json) {
				JsonResolver resolver = new JsonResolver();
				resolver.autoParse(body);
				got[0] = resolver.getUnpackMap().get("name") + "/" + json.optString("description");
			}

			@Override
			public void onFailure(String error) {
				got[1] = error;
			}
		};
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The embedded quote checks that the value is escaped when the JSON string is built,
		// because the echo must return it unchanged.
		params.put("name", "王\"五");
		HttpRequest request = new HttpRequest(RuntimeEnvironment.getApplication());
		request.httpPost("test/echo", params, callBack);
		// No route exists for test/none, so this call is expected to reach onFailure with a
		// non-empty message.
		request.httpPost("test/none", params, callBack);
		settle();
		assertEquals("王\"五/ok", got[0]);
		assertTrue(got[1] != null && got[1].length() > 0);
	}
}
