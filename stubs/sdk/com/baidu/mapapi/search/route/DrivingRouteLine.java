// Stand-in for the Baidu Map SDK's DrivingRouteLine: one driving route, its length in metres and its end.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteNode;

public class DrivingRouteLine {
	private int distance;
	private RouteNode terminal;

	DrivingRouteLine(int distance, RouteNode terminal) {
		this.distance = distance;
		this.terminal = terminal;
	}

	public int getDistance() { return distance; }
	public RouteNode getTerminal() { return terminal; }
}
