// Stand-in for the AMap v1 Projection: a flat mapping between micro-degrees and view pixels around the map centre.
package com.amap.mapapi.map;

import android.graphics.Point;

import com.amap.mapapi.core.GeoPoint;

public class Projection {
	private final MapView view;

	Projection(MapView view) {
		this.view = view;
	}

	private double pixelsPerE6() {
		return 256 * Math.pow(2, view.zoom) / 360e6;
	}

	public Point toPixels(GeoPoint in, Point out) {
		if (out == null) out = new Point();
		double k = pixelsPerE6();
		out.x = (int) Math.round((in.getLongitudeE6() - view.center.getLongitudeE6()) * k + view.getWidth() / 2.0);
		// Latitude maps linearly here, unlike the Mercator projection that AMap's map uses.
		out.y = (int) Math.round((view.center.getLatitudeE6() - in.getLatitudeE6()) * k + view.getHeight() / 2.0);
		return out;
	}

	GeoPoint fromPixels(int x, int y) {
		double k = pixelsPerE6();
		return new GeoPoint((int) Math.round(view.center.getLatitudeE6() - (y - view.getHeight() / 2.0) / k),
				(int) Math.round(view.center.getLongitudeE6() + (x - view.getWidth() / 2.0) / k));
	}
}
