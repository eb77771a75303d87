// Stand-in for the WeChat SDK's WXAPIFactory: WeChat is not installed, so no request is handed on and nothing is ever paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;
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

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				// nothing was paid: the result is always "cancelled"
				BaseResp resp = new BaseResp();
				resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
				handler.onResp(resp);
				return true;
			}
		};
	}
}
