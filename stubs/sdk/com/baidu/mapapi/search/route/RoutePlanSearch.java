// Stand-in for the Baidu Map SDK's RoutePlanSearch: a driving search answers, on the main thread, one route between its two ends
// (names geocoded through the stand-ins' city table, CityTable) as long as the great circle between them; an end not found
// gives RESULT_NOT_FOUND.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityTable;
import com.baidu.mapapi.search.core.RouteNode;

public class RoutePlanSearch {
	private OnGetRoutePlanResultListener listener;

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	public boolean drivingSearch(DrivingRoutePlanOption option) {
		final OnGetRoutePlanResultListener l = listener;
		if (l == null) return false;
		LatLng from = point(option.from), to = point(option.to);
		final DrivingRouteResult result = new DrivingRouteResult(from == null || to == null ? null
				: new DrivingRouteLine(CityTable.distance(from, to), new RouteNode(to)));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				l.onGetDrivingRouteResult(result);
			}
		});
		return true;
	}

	private static LatLng point(PlanNode node) {
		if (node == null) return null;
		return node.location != null ? node.location : CityTable.locate(node.city, node.place);
	}

	public void destroy() {
		listener = null;
	}
}
