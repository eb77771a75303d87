// Stand-in for the Baidu Map SDK's GeoCoder: a forward geocode answers, on the main thread, the point of the city (or the county's
// city, else the province) that the address names, from the stand-ins' city table (CityTable); else RESULT_NOT_FOUND.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.CityTable;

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
		final GeoCodeResult result = new GeoCodeResult(CityTable.locate(option.city, option.address));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				l.onGetGeoCodeResult(result);
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
