/*
 * Creates one shared wrapper around the WeChat SDK API, registered under a fixed app id, and sends
 * payment requests built from server-issued fields to the WeChat app. getInstance must be called
 * before IWXPay; the first caller's context sets the stored application context.
 */
package com.beltano.linan.function.mine.business;

import android.content.Context;
import android.util.Log;

import com.beltano.linan.bean.IWXPayInfo;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class IWXPayActivity {
	/**
	 * volatile lets the double-checked locking in getInstance hand other threads a fully built
	 * instance.
	 */
	private static volatile IWXPayActivity api;
	private Context context = null;
	private IWXAPI iwxapi;
	
	private IWXPayActivity(Context context) {
		this.context = context.getApplicationContext();
		
		// The API is created with the caller's context, not the application context stored on the
		// line above.
		iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
		
		iwxapi.registerApp("YOUR_WECHAT_APP_ID");
		
	}

	public static IWXPayActivity getInstance(Context context) {

		if (api == null) {

			synchronized (IWXPayActivity.class) {

				if (api == null) {

					api = new IWXPayActivity(context);

				}

			}

		}

		return api;
	}
	
	public void IWXPay(IWXPayInfo iwxPayInfo) {
		// Partner id, prepay id, nonce, timestamp and sign come unchanged from IWXPayInfo; only
		// appId and packageValue are fixed here.
		PayReq request = new PayReq();
		request.appId = "YOUR_WECHAT_APP_ID";
		request.partnerId = iwxPayInfo.getPartnerid();
		request.prepayId= iwxPayInfo.getPrepayid();
		request.packageValue = "Sign=WXPay";
		request.nonceStr= iwxPayInfo.getNoncestr();
		request.timeStamp= iwxPayInfo.getTimestamp();
		request.sign= iwxPayInfo.getSign();
		
		iwxapi.sendReq(request);
		
		Log.i("lina", "partnerId--->" + iwxPayInfo.getPrepayid());
	}
}
