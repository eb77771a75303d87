// Stand-in for the MacauPay SDK's MPTradeStatusListener: how a trade ended.
package com.td.macaupay.sdk.interf;

public abstract class MPTradeStatusListener {
	public void onSuccess(int stateCode, String statusMsg) {
	}

	public void onFailed(int stateCode, String statusMsg) {
	}

	public abstract void onUnionPayFinish(String data);
}
