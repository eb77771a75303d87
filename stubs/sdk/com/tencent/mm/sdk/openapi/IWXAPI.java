// Stand-in for the WeChat SDK's IWXAPI.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
	boolean registerApp(String appId);
	boolean isWXAppInstalled();
	boolean isWXAppSupportAPI();
	/**
	 * Takes only a PayReq in this stub; the WeChat SDK's IWXAPI.sendReq takes any BaseReq.
	 */
	boolean sendReq(PayReq req);
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
