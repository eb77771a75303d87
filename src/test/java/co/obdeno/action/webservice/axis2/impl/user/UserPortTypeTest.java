/*
 * Checks paging and filtering of the user query end to end through the StubServer, with the HTTP
 * proxy properties set only for the duration of the test.
 */
package co.obdeno.action.webservice.axis2.impl.user;

import static com.beltano.linan.stub.StubServer.map;
import static org.junit.Assert.assertEquals;

import com.beltano.linan.stub.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

/** The generated JAX-WS client (SOAP 1.2 port) reads its WSDL and calls get on the stand-in, reached through the HTTP proxy setting. */
public class UserPortTypeTest {

    @Test
    public void getReturnsTheFilteredPage() throws Exception {
        StubServer s = new StubServer().start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The regex deletes everything up to the last colon of the base URL, leaving only the port
        // number.
        System.setProperty("http.proxyPort", s.baseUrl().replaceAll(".*:", ""));
        try {
            s.insert("account", map("userName", "u1", "wjUser", "中国", "link", "张三"));
            s.insert("account", map("userName", "u2", "wjUser", "0256003", "link", "李四"));
            s.insert("account", map("userName", "u3", "wjUser", "0256003", "link", "张三"));
            s.insert("account", map("userName", "u4", "wjUser", "日本", "link", "张三"));
            s.insert("account", map("userName", "u5", "wjUser", "中国", "link", "张三"));
            // The values within one parameter are alternatives, and all parameters must hold. Of
            // the five accounts, u1, u3 and u5 match both filters. With pages of 2, page 1 holds
            // u1 and u3, so page 2 holds only u5, while the total is still 3.
            String reply = new User().getUserHttpSoap12Endpoint().get("{'currentPage':2,'pageSize':2,"
                    + "'parameters':[{'name':'wjUser','values':['中国','0256003']},{'name':'link','values':['张三']}]}");
            JsonObject page = JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("contents");
            assertEquals(3, page.get("total").getAsInt());
            assertEquals(1, page.getAsJsonArray("records").size());
            assertEquals("u5", page.getAsJsonArray("records").get(0).getAsJsonObject().get("userName").getAsString());
        } finally {
            // Clearing the properties in finally keeps the proxy from leaking into later tests,
            // even when an assertion fails.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            s.stop();
        }
    }
}
