// Stand-in for the AMap v1 MyLocationOverlay: while enabled, its location is the fix from system properties linan.lat/linan.lon (none: null).
package com.amap.mapapi.map;

import android.content.Context;

import com.amap.mapapi.core.GeoPoint;

public class MyLocationOverlay extends Overlay {
	private volatile boolean enabled;

	public MyLocationOverlay(Context context, MapView mapView) {
	}

	public boolean enableMyLocation() {
		enabled = true;
		return true;
	}

	public void disableMyLocation() {
		enabled = false;
	}

	public boolean enableCompass() {
		return false;
	}

	public void disableCompass() {
	}

	public GeoPoint getMyLocation() {
		String lat = System.getProperty("linan.lat", ""), lon = System.getProperty("linan.lon", "");
		if (!enabled || lat.isEmpty() || lon.isEmpty()) return null;
		return new GeoPoint((int) Math.round(Double.parseDouble(lat) * 1e6), (int) Math.round(Double.parseDouble(lon) * 1e6));
	}
}
