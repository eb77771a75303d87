// Stand-in for the Garvimex ETC SDK's GSETC: no ETC service or device, so checkApp reports onFailed on the main thread.
package com.garvimex.mobile.etcsdk.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.garvimex.mobile.etcsdk.entity.AuthParam;
import com.garvimex.mobile.etcsdk.interfaces.MYRequestCallBack;

public class GSETC {
	private static final GSETC INSTANCE = new GSETC();

	public static GSETC getInstance(Activity activity) {
		return INSTANCE;
	}

	public void iniGSETC(Activity activity, AuthParam param) {
	}

	public void checkApp(Activity activity, String data, final MYRequestCallBack callBack) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callBack.onFailed("-1");
			}
		});
	}
}
