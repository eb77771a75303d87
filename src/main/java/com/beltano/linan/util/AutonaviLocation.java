/*
 * Finds the device position through the com.amap LocationManagerProxy and caches latitude and
 * longitude for getLat and getLon. getTheLastLocation reads a last-known fix and registers
 * locationListener on gps and lbs providers. The listener keeps the first non-null update and
 * unregisters itself. The getters return 0.0 until updateToNewLocation has run, either directly or
 * through getTheLastLocation.
 */
package com.beltano.linan.util;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.amap.mapapi.location.LocationManagerProxy;
import com.beltano.linan.R;

public class AutonaviLocation {
	private static String autonaviKEY = "";
	/**
	 * Zero time and distance ask providers for updates as often as they deliver them.
	 */
	private static final long mLocationUpdateMinTime = 0;
	private static final float mLocationUpdateMinDistance = 0.0f;

	private Location mLocation = null;
	private LocationManager aLocationManager = null;
	private LocationManagerProxy mLocationManager = null;
	private Criteria mCriteria = null;
	/**
	 * Fallback coordinates that updateToNewLocation stores when no location is available.
	 */
	private static double DEFAULT_LAT = 23.2571;
	private static double DEFAULT_LON = 113.3572;
	private Context mContext;
	private double longitude;
	private double latitude;

	public AutonaviLocation(Context context) {
		mContext = context;
		aLocationManager = (LocationManager) mContext
				.getSystemService(Context.LOCATION_SERVICE);
		mLocationManager = LocationManagerProxy.getInstance(mContext);
		autonaviKEY = context.getResources().getString(R.string.autonaviKey);

		mCriteria = new Criteria();
	}

	public Location getTheLastLocation() {

		mCriteria.setAccuracy(Criteria.ACCURACY_FINE);
		mCriteria.setAltitudeRequired(false);
		mCriteria.setBearingRequired(false);
		mCriteria.setCostAllowed(true);
		mCriteria.setPowerRequirement(Criteria.POWER_LOW);
		// Only enabled providers are considered; the result can be null.
		String mProvider = mLocationManager.getBestProvider(mCriteria, true);
		// 反复读取最后位置并请求位置更新，直到获得位置（主线程上只读取一次）
		do {
			// A null or empty provider is replaced by "network", but no fix is read on that pass;
			// the next pass, if any, reads it.
			if (null != mProvider && !mProvider.equals("")) {
				mLocation = mLocationManager.getLastKnownLocation(mProvider);
				// When the best provider has no cached fix, the network provider's last fix is
				// tried instead.
				if (null == mLocation) {
					mProvider = "network";
					mLocation = mLocationManager.getLastKnownLocation(mProvider);
				}

			} else {
				mProvider = "network";
			}

			// The listener is registered again on every pass, on each enabled gps or lbs provider.
			for (String provider : mLocationManager.getProviders(true)) {
				if ("gps".equals(provider) || "lbs".equals(provider)) {
					mLocationManager.requestLocationUpdates(provider,
							mLocationUpdateMinTime, mLocationUpdateMinDistance,
							locationListener);
				}
			}
		} while (mLocation == null && Looper.myLooper() != Looper.getMainLooper());
		// Updates are removed only when a fix was found. Otherwise the listener stays registered,
		// and a later fix changes only mLocation, not the cached coordinates.
		if (null != mLocation) {
			mLocationManager.removeUpdates(locationListener);
		}
		// A null location stores the defaults, so the getters always return numbers after this
		// call.
		updateToNewLocation(mLocation);

		return mLocation;
	}
	LocationListener locationListener = new LocationListener() {

		@Override
		public void onLocationChanged(Location location) {
			if (location != null) {
				mLocation = location;
				mLocationManager.removeUpdates(this);
			}
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	};

	public void updateToNewLocation(Location location) {
		if (location != null) {
			latitude = location.getLatitude();
			longitude = location.getLongitude();
		} else {
			latitude = DEFAULT_LAT;
			longitude = DEFAULT_LON;
		}

	}

	public double getLon() {

		return longitude;
	}

	public double getLat() {
		return latitude;
	}
}
