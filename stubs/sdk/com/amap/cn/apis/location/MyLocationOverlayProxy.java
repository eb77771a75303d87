// Stand-in for the AMap v1 MyLocationOverlayProxy: the same as MyLocationOverlay.
package com.amap.cn.apis.location;

import android.content.Context;

import com.amap.mapapi.map.MapView;
import com.amap.mapapi.map.MyLocationOverlay;

public class MyLocationOverlayProxy extends MyLocationOverlay {
	public MyLocationOverlayProxy(Context context, MapView mapView) {
		super(context, mapView);
	}
}
