/*
 * Serialises a parameter map into a JSON request string and declares the listener interface for
 * message connection events.
 */
package la.framework.network;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 报文打包与消息监听
 */
public class MessageCategory {

	/**
	 * 把参数打包成jsonString报文
	 */
	public String messagePackage(HashMap<String, Object> map) {
		return new JSONObject(map).toString();
	}

	public interface OnMessageListener {

		public String getMsgTag();

		public void opened();

		public void closed(Object obj);

		public void getLoginStatus(String status);

		public void receiveMsg(String tag, String jsonStr, HashMap<String, Object> map);

		public void exception(Throwable cause);
	}
}
