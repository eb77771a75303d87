// Stand-in for the Baidu Map SDK's DrivingRouteLine: one driving route (the stand-in search finds none).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteNode;

public class DrivingRouteLine {
	private int distance;
	private RouteNode terminal;

	public int getDistance() { return distance; }
	public RouteNode getTerminal() { return terminal; }
}
