// Stand-in for the Baidu Map SDK's InfoWindow: a view to show at a point (the stand-in map shows none).
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
	public InfoWindow(View view, LatLng position, OnInfoWindowClickListener listener) {
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick();
	}
}
