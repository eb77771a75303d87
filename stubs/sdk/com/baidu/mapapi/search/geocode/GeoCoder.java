// Stand-in for the Baidu Map SDK's GeoCoder: no geocoding service; every query answers RESULT_NOT_FOUND on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

public class GeoCoder {
	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean geocode(GeoCodeOption option) {
		final OnGetGeoCoderResultListener l = listener;
		if (l == null) return false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				l.onGetGeoCodeResult(new GeoCodeResult());
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
