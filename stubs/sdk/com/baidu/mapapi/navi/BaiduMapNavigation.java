// Stand-in for the Baidu Map SDK's BaiduMapNavigation: there is no Baidu Maps app, so navigation always refuses.
package com.baidu.mapapi.navi;

import android.content.Context;

public class BaiduMapNavigation {
	public static void openBaiduMapNavi(NaviPara para, Context context) throws BaiduMapAppNotSupportNaviException {
		throw new BaiduMapAppNotSupportNaviException("Baidu Maps app not installed");
	}

	public static void getLatestBaiduMapApp(Context context) {
	}

	public static void GetLatestBaiduMapApp(Context context) {
		getLatestBaiduMapApp(context);
	}
}
