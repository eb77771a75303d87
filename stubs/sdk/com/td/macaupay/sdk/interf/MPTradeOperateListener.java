// Stand-in for the MacauPay SDK's MPTradeOperateListener.
package com.td.macaupay.sdk.interf;

public interface MPTradeOperateListener {
	void onSuccess(int code, String message);
	void onFailed(int code, String message);
}
