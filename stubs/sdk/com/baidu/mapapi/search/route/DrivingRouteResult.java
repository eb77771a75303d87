// Stand-in for the Baidu Map SDK's DrivingRouteResult: the routes found (RESULT_NOT_FOUND: none).
package com.baidu.mapapi.search.route;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.search.core.SearchResult;

public class DrivingRouteResult extends SearchResult {
	private final List<DrivingRouteLine> routeLines = new ArrayList<DrivingRouteLine>();

	DrivingRouteResult(DrivingRouteLine line) {
		if (line == null) return;
		routeLines.add(line);
		error = ERRORNO.NO_ERROR;
	}

	public List<DrivingRouteLine> getRouteLines() { return routeLines; }
}
