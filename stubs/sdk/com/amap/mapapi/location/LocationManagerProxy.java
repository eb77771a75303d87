// Stand-in for the AMap v1 LocationManagerProxy: one provider "lbs" whose fix comes from system properties linan.lat/linan.lon (none: no fix).
package com.amap.mapapi.location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.os.Handler;
import android.os.Looper;

public class LocationManagerProxy {
	private static final String PROVIDER = "lbs";
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<LocationListener> listeners = new ArrayList<LocationListener>();

	private LocationManagerProxy() {
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy();
	}

	public List<String> getAllProviders() {
		return Collections.singletonList(PROVIDER);
	}

	public List<String> getProviders(boolean enabledOnly) {
		return getAllProviders();
	}

	public String getBestProvider(Criteria criteria, boolean enabledOnly) {
		return PROVIDER;
	}

	public Location getLastKnownLocation(String provider) {
		String lat = System.getProperty("linan.lat", ""), lon = System.getProperty("linan.lon", "");
		if (!PROVIDER.equals(provider) || lat.isEmpty() || lon.isEmpty()) return null;
		Location location = new Location(PROVIDER);
		location.setLatitude(Double.parseDouble(lat));
		location.setLongitude(Double.parseDouble(lon));
		location.setTime(System.currentTimeMillis());
		return location;
	}

	/**
	 * minTime and minDistance are ignored, and the listener gets at most one fix, posted to the
	 * main looper; AMap keeps reporting updates.
	 */
	public void requestLocationUpdates(final String provider, long minTime, float minDistance, final LocationListener listener) {
		if (!listeners.contains(listener)) listeners.add(listener);
		handler.post(new Runnable() {
			@Override
			public void run() {
				Location location = getLastKnownLocation(provider);
				if (location != null && listeners.contains(listener)) listener.onLocationChanged(location);
			}
		});
	}

	public void removeUpdates(LocationListener listener) {
		listeners.remove(listener);
	}

	public void destory() {
		listeners.clear();
	}
}
