// Stand-in for the Baidu Map SDK's BaiduMap: keeps zoom, centre, my-location data, overlays and the map listeners; draws nothing.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
	public static final int MAP_TYPE_NORMAL = 1;
	public static final int MAP_TYPE_SATELLITE = 2;

	final MapView view;
	float zoom = 12f;
	LatLng center = new LatLng(39.915, 116.404);
	private MyLocationData locationData;
	final List<Overlay> overlays = new ArrayList<Overlay>();
	OnMapClickListener mapClickListener;
	OnMapTouchListener mapTouchListener;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public void setMapType(int type) {}
	public void setBuildingsEnabled(boolean enabled) {}
	public void setTrafficEnabled(boolean enabled) {}
	public void setMyLocationEnabled(boolean enabled) {}
	public void setMyLocationData(MyLocationData data) { locationData = data; }
	public MyLocationData getLocationData() { return locationData; }

	public void setMapStatus(MapStatusUpdate update) {
		if (update.zoom != null) zoom = update.zoom;
		if (update.target != null) center = update.target;
	}

	/**
	 * Applies the change at once in this stub, whereas the Baidu SDK animates the map to it.
	 */
	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public Overlay addOverlay(MarkerOptions options) {
		Marker marker = new Marker(options);
		overlays.add(marker);
		return marker;
	}

	public void clear() {
		overlays.clear();
	}

	/**
	 * Nothing is shown here, unlike the Baidu SDK, which draws the info window over the map.
	 */
	public void showInfoWindow(InfoWindow window) {}
	public void hideInfoWindow() {}
	public Projection getProjection() { return new Projection(this); }
	public void setOnMapClickListener(OnMapClickListener l) { mapClickListener = l; }
	public void setOnMapTouchListener(OnMapTouchListener l) { mapTouchListener = l; }
	public void setOnMarkerClickListener(OnMarkerClickListener l) {}
	public void setOnMyLocationClickListener(OnMyLocationClickListener l) {}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);
		boolean onMapPoiClick(MapPoi poi);
	}

	public interface OnMapTouchListener {
		void onTouch(MotionEvent event);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMyLocationClickListener {
		boolean onMyLocationClick();
	}
}
