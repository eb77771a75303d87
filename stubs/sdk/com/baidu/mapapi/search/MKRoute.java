// Stand-in for the Baidu Map SDK v2 MKRoute: one route with its end points.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKRoute {
	private GeoPoint start, end;

	MKRoute(GeoPoint start, GeoPoint end) {
		this.start = start;
		this.end = end;
	}

	public GeoPoint getStart() { return start; }
	public GeoPoint getEnd() { return end; }
}
