// Stand-in server routes: the web services of the JAX-WS client (co.obdeno...impl.user): the user service's WSDL and its get.
package com.beltano.linan.stub;

import static com.beltano.linan.stub.StubServer.map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SoapRoutes {

    static final String NS = "http://impl.axis2.webservice.action.obdeno.co";
    static final String SOAP11 = "http://schemas.xmlsoap.org/soap/envelope/", SOAP12 = "http://www.w3.org/2003/05/soap-envelope";
    /** The operations of userPortType; each takes jsonString and returns return (both strings). */
    static final String[] USER_OPS = ("deduction uploadAdshoppicImg update updateUserFeedBack addRecommendFriends getMyMessage getUserFeedBack"
            + " changeUserType getUserFeedBackById deleteUserCollect getPosLog chargeMoney logout add get getUserCollect addUserFeedBack login"
            + " delete uploadIdCardImg deleteUserFeedBack findPassword getRentLog getUserCollectById addUserCollect addPaypalNoticeLog getMoney"
            + " getExitsMobile writePaypalFailLog getUserMatchingList getIdcardLog openOrResumeMonthRent").split(" ");

    public static void register(StubServer s) {
        // GET ?wsdl serves the WSDL (its address is the host the client asked for); POST is a SOAP 1.1 or 1.2 call.
        s.route("/services/user", r -> {
            if ("GET".equals(r.method)) return wsdl("user", USER_OPS, "http://" + r.ex.getRequestHeaders().getFirst("Host") + r.path);
            Map<String, String> call = r.soap();
            if (!"get".equals(call.get("_method"))) return null;
            String reply = StubServer.soapReply(NS, "get", get(s.table("account"), call.get("jsonString")));
            return new String(r.body, "UTF-8").contains(SOAP12) ? reply.replace(SOAP11, SOAP12) : reply;
        });
    }

    /** User get: {currentPage, pageSize, parameters:[{name, values:[..]}]}; a row matches when each named field holds one of its values. */
    static String get(List<Map<String, Object>> table, String jsonString) {
        JsonObject q = JsonParser.parseString(jsonString).getAsJsonObject();
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (table) {
            next:
            for (Map<String, Object> row : table) {
                if (q.has("parameters"))
                    for (JsonElement p : q.getAsJsonArray("parameters")) {
                        boolean any = false;
                        for (JsonElement v : p.getAsJsonObject().getAsJsonArray("values"))
                            any |= v.getAsString().equals(String.valueOf(row.get(p.getAsJsonObject().get("name").getAsString())));
                        if (!any) continue next;
                    }
                rows.add(row);
            }
        }
        int page = q.has("currentPage") ? q.get("currentPage").getAsInt() : 1, size = q.has("pageSize") ? q.get("pageSize").getAsInt() : 10;
        return StubServer.GSON.toJson(map("status", 1, "description", "", "contents", StubServer.page("records", rows, page, size)));
    }

    /** A document/literal WSDL for a service whose operations all take jsonString and return return, with SOAP 1.1 and 1.2 ports. */
    static String wsdl(String service, String[] ops, String address) {
        StringBuilder types = new StringBuilder(), msgs = new StringBuilder(), pt = new StringBuilder(), b11 = new StringBuilder(), b12 = new StringBuilder();
        for (String op : ops) {
            types.append(element(op, "jsonString")).append(element(op + "Response", "return"));
            msgs.append(message(op + "Request", op)).append(message(op + "Response", op + "Response"));
            pt.append("<wsdl:operation name=\"").append(op).append("\"><wsdl:input message=\"ns:").append(op).append("Request\"/><wsdl:output message=\"ns:")
                    .append(op).append("Response\"/></wsdl:operation>");
            for (StringBuilder b : new StringBuilder[]{b11, b12}) {
                String p = b == b11 ? "soap" : "soap12";
                b.append("<wsdl:operation name=\"").append(op).append("\"><").append(p).append(":operation soapAction=\"urn:").append(op).append("\" style=\"document\"/>")
                        .append("<wsdl:input><").append(p).append(":body use=\"literal\"/></wsdl:input><wsdl:output><").append(p)
                        .append(":body use=\"literal\"/></wsdl:output></wsdl:operation>");
            }
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><wsdl:definitions xmlns:wsdl=\"http://schemas.xmlsoap.org/wsdl/\" xmlns:xs=\"http://www.w3.org/2001/XMLSchema\""
                + " xmlns:soap=\"http://schemas.xmlsoap.org/wsdl/soap/\" xmlns:soap12=\"http://schemas.xmlsoap.org/wsdl/soap12/\" xmlns:ns=\"" + NS + "\" targetNamespace=\"" + NS + "\">"
                + "<wsdl:types><xs:schema attributeFormDefault=\"qualified\" elementFormDefault=\"qualified\" targetNamespace=\"" + NS + "\">" + types + "</xs:schema></wsdl:types>"
                + msgs + "<wsdl:portType name=\"" + service + "PortType\">" + pt + "</wsdl:portType>"
                + "<wsdl:binding name=\"" + service + "Soap11Binding\" type=\"ns:" + service + "PortType\"><soap:binding transport=\"http://schemas.xmlsoap.org/soap/http\" style=\"document\"/>" + b11 + "</wsdl:binding>"
                + "<wsdl:binding name=\"" + service + "Soap12Binding\" type=\"ns:" + service + "PortType\"><soap12:binding transport=\"http://schemas.xmlsoap.org/soap/http\" style=\"document\"/>" + b12 + "</wsdl:binding>"
                + "<wsdl:service name=\"" + service + "\"><wsdl:port name=\"" + service + "HttpSoap11Endpoint\" binding=\"ns:" + service + "Soap11Binding\"><soap:address location=\"" + address + "\"/></wsdl:port>"
                + "<wsdl:port name=\"" + service + "HttpSoap12Endpoint\" binding=\"ns:" + service + "Soap12Binding\"><soap12:address location=\"" + address + "\"/></wsdl:port></wsdl:service></wsdl:definitions>";
    }

    private static String element(String name, String child) {
        return "<xs:element name=\"" + name + "\"><xs:complexType><xs:sequence><xs:element minOccurs=\"0\" name=\"" + child
                + "\" nillable=\"true\" type=\"xs:string\"/></xs:sequence></xs:complexType></xs:element>";
    }

    private static String message(String name, String element) {
        return "<wsdl:message name=\"" + name + "\"><wsdl:part name=\"parameters\" element=\"ns:" + element + "\"/></wsdl:message>";
    }

    /** Runs UserServiecTest.main against a fresh stand-in: the JVM's HTTP proxy setting sends service.example to it. */
    public static void main(String[] args) throws Exception {
        StubServer s = new StubServer().start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", s.baseUrl().replaceAll(".*:", ""));
        s.insert("account", map("userName", "13800000001", "realName", "张三", "wjUser", "中国", "link", "张三"));
        s.insert("account", map("userName", "13800000002", "realName", "李四", "wjUser", "0256003", "link", "张三"));
        s.insert("account", map("userName", "13800000003", "realName", "王五", "wjUser", "中国", "link", "王五"));
        co.obdeno.action.webservice.axis2.impl.UserServiecTest.main(args);
        s.stop();
    }
}
