// Stand-in for the Baidu Map SDK v2 MKDrivingRouteResult: the plans found (the stand-in search finds none).
package com.baidu.mapapi.search;

import java.util.ArrayList;
import java.util.List;

public class MKDrivingRouteResult {
	private final List<MKRoutePlan> plans = new ArrayList<MKRoutePlan>();

	public MKRoutePlan getPlan(int index) { return plans.get(index); }
}
