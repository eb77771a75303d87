// Stand-in for the MacauPay SDK's InitMacauPay: no pay service; a trade is reported cancelled, other operations and queries failed (main thread).
package com.td.macaupay.sdk.macaupay;

import org.json.JSONException;
import org.json.JSONObject;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.td.macaupay.sdk.interf.IMPQueryTradeListener;
import com.td.macaupay.sdk.interf.MPTradeOperateListener;
import com.td.macaupay.sdk.interf.MPTradeStatusListener;

public class InitMacauPay {
	private static final int CANCELLED = -2;
	private static final int FAILED = -1;
	private static final String NO_SERVICE = "支付服务不可用";
	private final Handler handler = new Handler(Looper.getMainLooper());
	private MPTradeStatusListener statusListener;

	public InitMacauPay(Context context) {
	}

	public InitMacauPay(Context context, String orderJson, MPTradeStatusListener listener) {
		statusListener = listener;
	}

	public static void setServerUrl(String url) {
	}

	public void startTrade(boolean showResult) {
		final MPTradeStatusListener l = statusListener;
		handler.post(new Runnable() {
			@Override
			public void run() {
				l.onFailed(CANCELLED, "支付已取消");
			}
		});
	}

	public void accountWithdraw(String data, MPTradeOperateListener listener) throws JSONException {
		operate(data, listener);
	}

	public void orderRefound(String data, MPTradeOperateListener listener) throws JSONException {
		operate(data, listener);
	}

	private void operate(String data, final MPTradeOperateListener l) throws JSONException {
		new JSONObject(data);
		handler.post(new Runnable() {
			@Override
			public void run() {
				l.onFailed(FAILED, NO_SERVICE);
			}
		});
	}

	public void queryOrderDetails(String data, IMPQueryTradeListener listener) {
		queryWithdrawOrder(data, listener, false);
	}

	public void queryWithdrawOrder(String data, final IMPQueryTradeListener l, boolean showProgress) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				l.onQueryFailed(FAILED, NO_SERVICE);
			}
		});
	}
}
