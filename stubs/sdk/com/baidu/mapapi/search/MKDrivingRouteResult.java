// Stand-in for the Baidu Map SDK v2 MKDrivingRouteResult: the plans found (the stand-in search finds one plan of one route).
package com.baidu.mapapi.search;

import java.util.ArrayList;
import java.util.List;

public class MKDrivingRouteResult {
	private final List<MKRoutePlan> plans = new ArrayList<MKRoutePlan>();

	MKDrivingRouteResult(MKRoute route) {
		plans.add(new MKRoutePlan(route));
	}

	public MKRoutePlan getPlan(int index) { return plans.get(index); }
}
