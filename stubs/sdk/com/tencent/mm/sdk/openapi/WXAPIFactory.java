// Stand-in for the WeChat SDK's WXAPIFactory: WeChat is not installed, so no request is handed on and nothing is ever paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) { return false; }

			@Override
			public boolean isWXAppInstalled() { return false; }

			@Override
			public boolean isWXAppSupportAPI() { return false; }

			@Override
			public boolean sendReq(PayReq req) { return false; }
		};
	}
}
