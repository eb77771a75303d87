// Stand-in for the Baidu Map SDK's Marker: a point overlay made from MarkerOptions.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
	private final MarkerOptions options;

	Marker(MarkerOptions options) {
		this.options = options;
	}

	public LatLng getPosition() { return options.position; }
	public BitmapDescriptor getIcon() { return options.icon; }
	public Bundle getExtraInfo() { return null; }
}
