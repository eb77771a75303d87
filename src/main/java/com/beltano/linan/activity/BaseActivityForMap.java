/*
 * Base class for map screens that tells the map framework no route is displayed.
 */
package com.beltano.linan.activity;

import com.amap.mapapi.map.MapActivity;

/**
 * 带地图的旧版界面基类
 */
public class BaseActivityForMap extends MapActivity {

	protected boolean isRouteDisplayed() {
		return false;
	}
}
