// Stand-in for the Baidu Map SDK v2 MyLocationOverlay: hands its location data to the map; draws nothing.
package com.baidu.mapapi.map;

public class MyLocationOverlay extends Overlay {
	private final BaiduMap map;

	public MyLocationOverlay(MapView view) {
		map = view.getMap();
	}

	public void setData(LocationData data) {
		map.setMyLocationData(new MyLocationData.Builder().latitude(data.latitude).longitude(data.longitude).build());
	}
}
