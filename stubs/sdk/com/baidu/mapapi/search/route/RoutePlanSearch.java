// Stand-in for the Baidu Map SDK's RoutePlanSearch: no routing service; a driving search answers RESULT_NOT_FOUND on the main thread.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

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
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				l.onGetDrivingRouteResult(new DrivingRouteResult());
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
