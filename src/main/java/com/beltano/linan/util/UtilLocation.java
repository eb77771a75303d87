/*
 * Resolves the device position and turns it into coordinates, address text and a server upload.
 * The lookup methods register a listener briefly or keep one running, read the last known fix, and
 * pass it to updateToNewLocation, which fills latitude and longitude with a fixed default point
 * when there is no fix. Address text comes from the platform Geocoder, with a Google geocoding web
 * call as the fallback, and is cached in locationCity and locationAddress across calls.
 * uploadLocationInfo combines these fields with the stored Mobile value and posts them on a new
 * thread.
 */
package com.beltano.linan.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.location.LocationManagerProxy;
import com.beltano.linan.R;
import com.beltano.linan.activity.MainMenuActivity;
import com.beltano.linan.http.HTTPUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class UtilLocation implements LocationListener {
	private Context mContext;
	private LocationManager locationManager;
	private String serviceName = Context.LOCATION_SERVICE;
	private Criteria criteria;
	/**
	 * Shared by all three lookup methods and by the getLastLocation2 listener, so a value left by
	 * one call can be returned by a later getLastLocation2.
	 */
	private Location mobileLocation;
	private Location lastReportedLocation;
	private String currentProvider;
	private Geocoder geocoder;
	private LocationListener locationListener;
	/**
	 * This field and locationCity keep their last values when a later geocode yields no usable
	 * address lines.
	 */
	private String locationAddress = "";
	private String locationCity = "";
	private double longitude;
	private double latitude;
	private String locationTime = "";
	private String mobile = "";
	private String userNameString = "";
	private String reduceMoney = "";
	private ProgressBar progressBar;

	/**
	 * 无法定位时使用的默认坐标
	 */
	private static double DEFAULT_LAT = 23.2571;
	private static double DEFAULT_LON = 113.3572;

	public UtilLocation(Context context) {
		super();
		this.mContext = context;
		this.locationManager = (LocationManager) mContext
				.getSystemService(serviceName);
		criteria = new Criteria();
		geocoder = new Geocoder(context, Locale.getDefault());
	}

	public void openGPSSettings() {
		AndroidUtil.OpenGpsSettings(mContext);

	}

	/**
	 * Tries each provider of the given proxy in list order and stops at the first one with a last
	 * known fix. The registration of this object for updates (60 s, 10 m) is undone right after
	 * the loop. If registration throws, a fresh proxy from LocationManagerProxy.getInstance is
	 * used for the retry, for the remaining providers and for the removal.
	 */
	public Location getTheLastLocation(LocationManagerProxy locationManager) {
		List<String> provideList = locationManager.getAllProviders();
		for (String provider : provideList) {
			if (provider == null || provider == null) {
				continue;
			}
			try {
				locationManager.requestLocationUpdates(provider, 60000, 10,
						this);
			} catch (Exception e) {
				locationManager = LocationManagerProxy.getInstance(mContext);
				locationManager.requestLocationUpdates(provider, 60000, 10,
						this);
			}
			mobileLocation = locationManager.getLastKnownLocation(provider);
			if (mobileLocation != null) {
				break;
			}
		}
		locationManager.removeUpdates(this);// 只取一次位置，不再持续定位
		updateToNewLocation(mobileLocation);
		return mobileLocation;
	}

	/**
	 * Runs the same first-fix search over the system LocationManager. When no provider has a fix,
	 * it returns null while latitude and longitude fall back to the defaults.
	 */
	public Location getLastLocation() {
		List<String> provideList = locationManager.getAllProviders();
		for (String provider : provideList) {
			if (provider == null) {
				continue;
			}
			if (provider == null) {
				continue;
			}
			try {
				locationManager.requestLocationUpdates(provider, 60000, 10,
						this);
			} catch (Exception e) {
				locationManager.requestLocationUpdates(provider, 60000, 10,
						this);
			}

			mobileLocation = locationManager.getLastKnownLocation(provider);
			if ((mobileLocation != null)) {
				break;
			}

		}
		locationManager.removeUpdates(this);// 只取一次位置，不再持续定位

		updateToNewLocation(mobileLocation);
		return mobileLocation;
	}

	/**
	 * Picks the best enabled provider for coarse, free fixes without altitude or bearing, and
	 * falls back to the network provider. Unlike the other lookups, it leaves a listener
	 * registered on MainMenuActivity.mLocationManager that keeps updating mobileLocation every 60
	 * s. The previous listener is removed first, so repeated calls keep only one.
	 */
	public Location getLastLocation2() {
		Criteria cri;
		cri = new Criteria();
		cri.setAccuracy(Criteria.ACCURACY_COARSE);
		cri.setAltitudeRequired(false);
		cri.setBearingRequired(false);
		cri.setCostAllowed(false);
		String provider = MainMenuActivity.mLocationManager.getBestProvider(
				cri, true);
		if (provider == null) {
			provider = LocationManager.NETWORK_PROVIDER;
		}
		if (locationListener != null) {
			MainMenuActivity.mLocationManager.removeUpdates(locationListener);
		}
		locationListener = new LocationListener() {

			@Override
			public void onStatusChanged(String provider, int status,
					Bundle extras) {

			}

			@Override
			public void onProviderEnabled(String provider) {

			}

			@Override
			public void onProviderDisabled(String provider) {

			}

			@Override
			public void onLocationChanged(Location location) {
				mobileLocation = location;

			}
		};
		if (provider != null)
			MainMenuActivity.mLocationManager.requestLocationUpdates(provider,
					60000, 0, locationListener);
		// A fix already held in mobileLocation is returned as it is. Only when there is none are
		// the chosen provider's last known fix and then the network provider's fix tried.
		if (mobileLocation == null && provider != null) {
			mobileLocation = MainMenuActivity.mLocationManager
					.getLastKnownLocation(provider);
		}
		if (mobileLocation == null) {
			mobileLocation = MainMenuActivity.mLocationManager
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		updateToNewLocation(mobileLocation);
		return mobileLocation;
	}

	public void updateToNewLocation(Location location) {
		if (location != null) {
			latitude = location.getLatitude();
			longitude = location.getLongitude();
		} else {
			latitude = DEFAULT_LAT;
			longitude = DEFAULT_LON;
		}
		return;
	}

	public double getLon() {
		// Zero is the field's initial value, so before any update this stores and returns the
		// default longitude.
		if (longitude == 0 || longitude == 0.0) {
			this.longitude = DEFAULT_LON;
		}
		return longitude;
	}

	public double getLat() {
		if (latitude == 0 || latitude == 0.0) {
			this.latitude = DEFAULT_LAT;
		}
		return latitude;
	}

	public String getCurrentProvider() {
		return this.currentProvider;
	}

	public String getLocAddr(Location location, int tag) {
		List<Address> addressesList = toLocationInfo(location);
		String returnInfo = "";
		if (addressesList != null) {
			for (int i = 0; i < addressesList.size(); i++) {
				Address address = addressesList.get(i);
				// 获取到maxAddressLineIndex 也就是可用的坐标点数目。一般情况下 应该大于是2个的，包括经度.
				int addrLineMaxIndex = address.getMaxAddressLineIndex();
				if ((addrLineMaxIndex != -1) && (addrLineMaxIndex >= 2)) {
					locationCity = address.getAddressLine(1);
					locationAddress = address.getAddressLine(1)
							+ address.getAddressLine(2);
				}
			}
		}

		switch (tag) {
		case 1:
			returnInfo = locationCity;
			break;
		case 2:
			returnInfo = locationAddress;
			break;

		}
		return returnInfo;
	}

	public GeoPoint getPoint(Location location) {
		GeoPoint point = null;
		if (location != null) {
			// Scales degrees to the integer microdegrees that GeoPoint takes, truncating toward
			// zero: latitude 30.5 becomes 30500000, passed latitude first.
			Double geoLng = location.getLongitude() * 1E6;
			Double geoLat = location.getLatitude() * 1E6;
			point = new GeoPoint(geoLat.intValue(), geoLng.intValue());
		} else {
			Double geoLng = DEFAULT_LON * 1E6;
			Double geoLat = DEFAULT_LAT * 1E6;
			point = new GeoPoint(geoLat.intValue(), geoLng.intValue());

		}
		return point;

	}

	public List<Address> toLocationInfo(Location currentLocation) {
		List<Address> result = null;
		if (currentLocation != null) {
			try {
				double lon = currentLocation.getLongitude();
				double lat = currentLocation.getLatitude();
				// Asks for at most one address. A null location or an IOException gives null,
				// which setParams treats as a cue to use the web lookup.
				result = geocoder.getFromLocation(lat, lon, 1);
			} catch (IOException io) {

			}
		}
		return result;
	}

	/**
	 * The arguments are longitude then latitude, the reverse of the Geocoder order used below. The
	 * Toast shown on IOException needs a thread that can display one.
	 */
	public List<Address> toLocationInfo(double lon, double lat) {
		List<Address> result = null;
		try {
			result = geocoder.getFromLocation(lat, lon, 1);
		} catch (IOException e) {
			Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_LONG).show();
		}
		return result;

	}

	/**
	 * Queries the Google geocoding web service, using the default point when the location is null.
	 * Returns an empty string when the status is not OK or when JSON parsing fails.
	 */
	public String getLocationInfo(Location currentLocation) {

		String locationInfo = "";
		try {
			double lon;
			double lat;
			if (currentLocation != null) {
				lon = currentLocation.getLongitude();
				lat = currentLocation.getLatitude();
			} else {
				lon = DEFAULT_LON;
				lat = DEFAULT_LAT;
			}

			String url = "http://maps.google.com/maps/api/geocode/json?latlng="
					+ lat + "," + lon + "&language=zh-CN&sensor=false";
			String locationJson;
			locationJson = HTTPUtil.visitURL2(url);
			JSONObject jsonObject = new JSONObject(locationJson);
			if (jsonObject.getString("status").equals("OK")) {
				ArrayList<String> addressArrayList = new ArrayList<String>();
				// When there are several results, the first one is skipped. With 3 results,
				// indexes 1 and 2 are collected and result 1 is returned; with exactly 1 result,
				// result 0 is used.
				for (int i = jsonObject.getJSONArray("results").length() > 1 ? 1 : 0; i < jsonObject.getJSONArray("results").length(); i++) {

					addressArrayList.add(jsonObject.getJSONArray("results")
							.getJSONObject(i).getString("formatted_address"));
				}
				locationInfo = addressArrayList.get(0);
				// Drops the postal-code marker and everything after it.
				if (locationInfo.contains("邮政编码")) {
					locationInfo = locationInfo.substring(0,
							locationInfo.indexOf("邮政编码"));
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return locationInfo;

	}

	/**
	 * Runs a full getLastLocation lookup first, which also resets latitude and longitude.
	 */
	public void setParams() {
		setParams(getLastLocation());
	}

	/**
	 * Stamps the current local time, loads Mobile from the login preferences and fills the address
	 * fields. The web fallback runs only when the geocoder returns null; an empty list, or
	 * addresses with too few lines, leave the earlier values in place.
	 */
	private void setParams(Location currentLocation) {
		// 自动获取地址信息
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		locationTime = sdf.format(new Date());
		SharedPreferences sp = mContext.getSharedPreferences("login",
				Context.MODE_PRIVATE); // 取字符串配置
		mobile = sp.getString("Mobile", "");
		List<Address> addressesList = toLocationInfo(currentLocation);
		if (addressesList != null) {
			for (int i = 0; i < addressesList.size(); i++) {
				Address address = addressesList.get(i);
				// 获取到maxAddressLineIndex 也就是可用的坐标点数目。一般情况下 应该大于是2个的，包括经度.
				int addrLineMaxIndex = address.getMaxAddressLineIndex();
				if ((addrLineMaxIndex != -1) && (addrLineMaxIndex >= 2)) {
					locationCity = address.getAddressLine(1);
					locationAddress = address.getAddressLine(1)
							+ address.getAddressLine(2);
				}
			}

		} else {
			locationAddress = getLocationInfo(currentLocation);
		}

	}

	/**
	 * A null location is ignored. Geocoding and any web fallback run on the calling thread before
	 * the upload thread starts, and nothing is uploaded when the stored Mobile is empty.
	 */
	public void uploadLocationInfo(Location newLocation) {
		if (newLocation != null) {
			setParams(newLocation);
			longitude = newLocation.getLongitude();
			latitude = newLocation.getLatitude();
			if (!"".equals(mobile)) {
				// 开启新线程，上传位置信息
				new Thread() {
					public void run() {
						super.run();
						List<NameValuePair> params = new ArrayList<NameValuePair>();
						params.add(new BasicNameValuePair("Mobile", mobile));
						params.add(new BasicNameValuePair("Longitude", Double
								.toString(longitude)));
						params.add(new BasicNameValuePair("Latitude", Double
								.toString(latitude)));
						params.add(new BasicNameValuePair("LocationAddress",
								locationAddress));
						params.add(new BasicNameValuePair("LocationCity",
								locationCity));
						params.add(new BasicNameValuePair("LocationTime",
								locationTime));

						HTTPUtil.postData(mContext
								.getText(R.string.server_url)
								+ "/Location/UploadLocationInfo", params); // 上传地址信息
					};
				}.start();

			}
		}
	}

	@Override
	public void onLocationChanged(Location newLocation) {
		// Records each fix delivered while this object is registered by getTheLastLocation or
		// getLastLocation.
		lastReportedLocation = newLocation;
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

}
