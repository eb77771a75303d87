package com.beltano.linan.logic.find.transportPrices;

import com.lidroid.xutils.http.ResponseInfo;

import la.framework.network.LARequestCallBack;

import org.json.JSONObject;

/**
 * Hands a reply on to the list's callback only while the list has not been reset since the
 * request was sent, so a reply to an older filter is dropped instead of appended to the new list.
 */
abstract class LatestRequestCallBack extends LARequestCallBack<String> {

	private final LARequestCallBack<String> callBack;

	LatestRequestCallBack(LARequestCallBack<String> callBack) {
		this.callBack = callBack;
	}

	/** Whether no reset has come since this request was sent. */
	abstract boolean isLatest();

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo, String dataStr, JSONObject dataJson) {
		if (isLatest()) {
			callBack.onSuccess(responseInfo, dataStr, dataJson);
		}
	}

	@Override
	public void onFailure(String message) {
		if (isLatest()) {
			callBack.onFailure(message);
		}
	}

	@Override
	public void onStart() {
		callBack.onStart();
	}
}
