// Stand-in for the Baidu Map SDK's Projection: a flat mapping between degrees and view pixels around the map centre.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
	private final BaiduMap map;

	Projection(BaiduMap map) {
		this.map = map;
	}

	private double pixelsPerDegree() {
		return 256 * Math.pow(2, map.zoom) / 360;
	}

	public Point toScreenLocation(LatLng point) {
		double k = pixelsPerDegree();
		return new Point((int) Math.round((point.longitude - map.center.longitude) * k + map.view.getWidth() / 2.0),
				(int) Math.round((map.center.latitude - point.latitude) * k + map.view.getHeight() / 2.0));
	}

	public LatLng fromScreenLocation(Point p) {
		double k = pixelsPerDegree();
		return new LatLng(map.center.latitude - (p.y - map.view.getHeight() / 2.0) / k,
				map.center.longitude + (p.x - map.view.getWidth() / 2.0) / k);
	}
}
