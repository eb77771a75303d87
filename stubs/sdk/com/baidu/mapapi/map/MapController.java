// Stand-in for the Baidu Map SDK v2 MapController: sets zoom and centre of the view's map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	private final BaiduMap map;

	MapController(BaiduMap map) {
		this.map = map;
	}

	public void setZoom(int zoom) {
		map.zoom = zoom;
	}

	public void animateTo(GeoPoint point) {
		map.center = new LatLng(point.getLatitudeE6() / 1e6, point.getLongitudeE6() / 1e6);
	}
}
