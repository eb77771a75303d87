// Stand-in for the Baidu Location SDK's LocationClient: reports the fix from system properties linan.lat/linan.lon (none: a fix with no position),
// a second after start or requestLocation, on the main looper, as the SDK's service answers a moment later.
package com.baidu.location;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;

	public LocationClient(Context context) {
	}

	/**
	 * Options are ignored here, so there is no repeating scan span as in the Baidu SDK; this stub
	 * reports once per request.
	 */
	public void setLocOption(LocationClientOption option) {}

	public void setAK(String key) {}

	public void registerLocationListener(BDLocationListener listener) {
		if (!listeners.contains(listener)) listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void start() {
		if (started) return;
		started = true;
		requestLocation();
	}

	public void stop() {
		started = false;
	}

	public int requestLocation() {
		if (!started) return 1;
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!started) return;
				BDLocation location = currentFix();
				for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) l.onReceiveLocation(location);
			}
		}, 1000);
		return 0;
	}

	private static BDLocation currentFix() {
		String lat = System.getProperty("linan.lat", ""), lon = System.getProperty("linan.lon", "");
		if (lat.isEmpty() || lon.isEmpty()) return new BDLocation(0, 0, null, null, null, null, null);
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
		return new BDLocation(Double.parseDouble(lat), Double.parseDouble(lon), System.getProperty("linan.addr"),
				System.getProperty("linan.province"), System.getProperty("linan.city"), System.getProperty("linan.district"), time);
	}
}
