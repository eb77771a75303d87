// Stand-in for the Baidu Map SDK v2 MKSearch: a driving search answers, on the main thread, one route between its two ends (points,
// or names geocoded through the stand-ins' city table, CityTable); an end not found answers "not found" (100).
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityTable;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKSearch {
	private static final int ERROR_RESULT_NOT_FOUND = 100;
	private MKSearchListener listener;

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return true;
	}

	public int setDrivingPolicy(int policy) {
		return 0;
	}

	public int drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		final MKSearchListener l = listener;
		if (l == null) return -1;
		GeoPoint from = point(startCity, start), to = point(endCity, end);
		final MKDrivingRouteResult result = from == null || to == null ? null : new MKDrivingRouteResult(new MKRoute(from, to));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				l.onGetDrivingRouteResult(result, result == null ? ERROR_RESULT_NOT_FOUND : 0);
			}
		});
		return 0;
	}

	private static GeoPoint point(String city, MKPlanNode node) {
		if (node.pt != null) return node.pt;
		LatLng p = CityTable.locate(city, node.name);
		return p == null ? null : new GeoPoint((int) Math.round(p.latitude * 1e6), (int) Math.round(p.longitude * 1e6));
	}
}
