/*
 * If the GPS provider is off, shows a short toast and opens the system location settings; if it is
 * on, does nothing.
 */
package com.beltano.linan.util;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.Toast;

public class AndroidUtil {

	/** GPS未开启时打开定位设置 */
	public static void OpenGpsSettings(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (manager != null && !manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			Toast.makeText(context, "请开启GPS定位", Toast.LENGTH_SHORT).show();
			// The NEW_TASK flag lets this start an activity from a context that is not an
			// activity.
			context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}
}
