// Stand-in for the Baidu demo's DrivingRouteOverlay: draws no route; zoomToSpan centres the map on the route's end.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.search.route.DrivingRouteLine;

public class DrivingRouteOverlay implements BaiduMap.OnMarkerClickListener {
	private final BaiduMap map;
	private DrivingRouteLine line;

	public DrivingRouteOverlay(BaiduMap map) {
		this.map = map;
	}

	public void setData(DrivingRouteLine line) {
		this.line = line;
	}

	public BitmapDescriptor getStartMarker() {
		return null;
	}

	public BitmapDescriptor getTerminalMarker() {
		return null;
	}

	public void addToMap() {
	}

	public void removeFromMap() {
	}

	/**
	 * Centres on the end and keeps the zoom, where the Baidu demo overlay fits the whole route.
	 */
	public void zoomToSpan() {
		if (line != null && line.getTerminal() != null && line.getTerminal().getLocation() != null)
			map.animateMapStatus(MapStatusUpdateFactory.newLatLng(line.getTerminal().getLocation()));
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		return false;
	}
}
