/*
 * Adapts xUtils callbacks. On success the result becomes a string and a JSONObject, with
 * unparsable text giving an empty object, and both go to the three-argument onSuccess. On failure
 * an empty message is replaced by a fixed notice.
 */
package la.framework.network;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

/**
 * xUtils回调的封装: 成功时带上报文字符串及其JSON对象, 失败时只给出提示
 */
public abstract class LARequestCallBack<T> extends RequestCallBack<T> {

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(ResponseInfo<T> responseInfo) {
		String body = responseInfo.result == null ? "" : responseInfo.result.toString();
		JSONObject json = null;
		try {
			json = new JSONObject(body);
		} catch (Exception e) {
			json = new JSONObject();
		}
		onSuccess((ResponseInfo<String>) responseInfo, body, json);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		onFailure(msg == null || msg.length() == 0 ? "网络连接失败,请稍后再试" : msg);
	}

	public abstract void onSuccess(ResponseInfo<String> responseInfo, String dataStr, JSONObject dataJson);

	public abstract void onFailure(String error);
}
