// Stand-in for the AMap v1 MapActivity: a plain Activity.
package com.amap.mapapi.map;

import android.app.Activity;

public abstract class MapActivity extends Activity {
	protected abstract boolean isRouteDisplayed();
}
