/*
 * Sends a request to add a resource to the current user's favourites and reports the outcome with
 * toasts. The constructor binds a progress dialog and the HTTP helper to the given context.
 * getCollect posts the user, category and resource ids, and the shared callback shows the dialog
 * on start and dismisses it on success or failure.
 */
package com.beltano.linan.logic.find.search.details;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

import com.beltano.linan.network.HttpRequest;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.widget.dialog.LAProgressBar;

import org.json.JSONObject;

/** 
 * 添加收藏
 */
public class CollectMessage {
	private Context context = null;
	public LAProgressBar laPro = null;
	public HttpRequest httpRequest = null;//调用获取网络数据的工具类
	/** 
	 * 初始化
	 * @param context
	 */
	public CollectMessage(Context context) {
		this.context = context;
		laPro = new LAProgressBar(context);
		httpRequest=new HttpRequest(context);
	}
	public void getCollect(String userId,String resourCategory,String resourId) {
		HashMap<String, Object> entityMap = new HashMap<String, Object>();
		entityMap.put("user_id", userId);
		entityMap.put("resourCategory", resourCategory);
		entityMap.put("resourId", resourId);
		// Every call reuses the single callback below, so the dialog and toasts use the context
		// given at construction.
		httpRequest.httpPost("user!addCollect.jf", entityMap, callBack);
	}
	@SuppressLint("ShowToast")
	private final LARequestCallBack<String> callBack=new LARequestCallBack<String>() {
		/** 
		 * 刚开始联网时调用
		 */
		@Override
		public void onStart() {
			laPro.show();
			laPro.setTitle("正在收藏...");
		}
		/** 
		 * 成功时调用
		 */
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo, String dataStr,
				JSONObject dataJson) {
			laPro.dismiss();
			JsonResolver jr=new JsonResolver();
			jr.autoParse(dataStr);
			HashMap<String, Object> unPackMap = jr.getUnpackMap();
			System.out.println("--map-->"+unPackMap);
			String status = String.valueOf(unPackMap.get("status"));
			// Only statuses 1 and -1 produce a toast with the server's description; any other
			// status just closes the dialog with no message.
			if (status.equals("1")) {
				Toast.makeText(context, String.valueOf(unPackMap.get("description")), Toast.LENGTH_SHORT).show();
				
			}else if (status.equals("-1")) {
				System.out.println(String.valueOf(unPackMap.get("description")));
				Toast.makeText(context, String.valueOf(unPackMap.get("description")), Toast.LENGTH_SHORT).show();
			}
		}
		/** 
		 * 失败时调用
		 */
		@Override
		public void onFailure(String error) {
			laPro.dismiss();
			Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
		}
	};
}
