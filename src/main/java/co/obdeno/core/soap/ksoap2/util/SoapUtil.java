/*
 * Writes a request envelope by hand and posts it with HttpURLConnection. It then parses the reply
 * with a namespace-aware DOM parser and reads the text of the first return element as JSON.
 * execute drives the whole exchange, escape prepares parameter text, and error is the single way
 * problems are reported, so exceptions thrown inside execute are caught and returned as a result
 * object rather than propagated.
 */
package co.obdeno.core.soap.ksoap2.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlelin.library.http.VolleyUtil;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * SOAP 1.1 调用: 返回值(return)按JSON解析; 失败时结果含 exception 键
 */
public class SoapUtil {

	public static JSONObject execute(String namespace, String url, String methodName,
			LinkedHashMap<String, Object> params) {
		HttpURLConnection conn = null;
		InputStream in = null;
		try {
			StringBuilder body = new StringBuilder();
			body.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
					.append("<v:Envelope xmlns:v=\"http://schemas.xmlsoap.org/soap/envelope/\"><v:Body>")
					.append("<n0:").append(methodName).append(" xmlns:n0=\"").append(namespace).append("\">");
			// Parameters are written in map insertion order as unprefixed children of the method
			// element, so the LinkedHashMap order becomes the argument order on the wire;
			// String.valueOf turns a null value into the text null.
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				body.append('<').append(entry.getKey()).append('>').append(escape(String.valueOf(entry.getValue())))
						.append("</").append(entry.getKey()).append('>');
			}
			body.append("</n0:").append(methodName).append("></v:Body></v:Envelope>");

			conn = (HttpURLConnection) new URL(VolleyUtil.serverUrl(url)).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			// The header is the namespace and method joined by a slash in double quotes; for
			// example, namespace ns and method get give "ns/get".
			conn.setRequestProperty("SOAPAction", "\"" + namespace + "/" + methodName + "\"");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// For status 400 and above the body is read from the error stream, because
			// getInputStream throws for such codes and a fault body would then be lost.
			int code = conn.getResponseCode();
			in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
			// getErrorStream may return null when the reply has no body.
			if (in == null) {
				return error("HTTP " + code);
			}
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Document doc = factory.newDocumentBuilder().parse(in);
			// The fault is checked before the result and matched by local name in any namespace,
			// so a faultstring wins even when a return element is also present.
			NodeList fault = doc.getElementsByTagNameNS("*", "faultstring");
			if (fault.getLength() > 0) {
				return error(fault.item(0).getTextContent());
			}
			NodeList result = doc.getElementsByTagNameNS("*", "return");
			if (result.getLength() == 0) {
				return error("no return value (HTTP " + code + ")");
			}
			// The return text must hold a JSON object; a parse failure lands in the catch and
			// comes back as an exception entry.
			return JSON.parseObject(result.item(0).getTextContent());
		} catch (Exception e) {
			return error(e.toString());
		} finally {
			// Runs on every path, including the early returns above, so the stream and the
			// connection are released each time.
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static JSONObject error(String message) {
		JSONObject obj = new JSONObject();
		obj.put("exception", message);
		return obj;
	}

	/**
	 * The & replacement comes first so the entities produced later are not escaped again; for
	 * example, a<b becomes a&lt;b, not a&amp;lt;b.
	 */
	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
