// Stand-in for the Baidu Map SDK v2 RouteOverlay: draws nothing.
package com.baidu.mapapi.map;

import android.content.Context;

import com.baidu.mapapi.search.MKRoute;

public class RouteOverlay extends Overlay {
	public RouteOverlay(Context context, MapView view) {
	}

	public void setData(MKRoute route) {
	}
}
