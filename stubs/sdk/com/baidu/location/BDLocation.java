// Stand-in for the Baidu Location SDK's BDLocation: one fix (or no fix) as reported by LocationClient.
package com.baidu.location;

public class BDLocation {
	private final double latitude, longitude;
	private final String addrStr, province, city, district, time;

	BDLocation(double latitude, double longitude, String addrStr, String province, String city, String district, String time) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.addrStr = addrStr;
		this.province = province;
		this.city = city;
		this.district = district;
		this.time = time;
	}

	public double getLatitude() { return latitude; }
	public double getLongitude() { return longitude; }
	public String getAddrStr() { return addrStr; }
	public String getProvince() { return province; }
	public String getCity() { return city; }
	public String getDistrict() { return district; }
	public String getTime() { return time; }
	/**
	 * These five always give zero in this stub, whereas the Baidu SDK reports them from the fix.
	 */
	public float getRadius() { return 0f; }
	public float getDirection() { return 0f; }
	public float getDerect() { return 0f; }
	public float getSpeed() { return 0f; }
	public int getSatelliteNumber() { return 0; }
}
