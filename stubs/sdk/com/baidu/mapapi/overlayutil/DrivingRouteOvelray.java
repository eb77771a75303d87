// Stand-in for the Baidu demo overlay the code imports as DrivingRouteOvelray (sic): the same as DrivingRouteOverlay.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;

public class DrivingRouteOvelray extends DrivingRouteOverlay {
	public DrivingRouteOvelray(BaiduMap map) {
		super(map);
	}
}
