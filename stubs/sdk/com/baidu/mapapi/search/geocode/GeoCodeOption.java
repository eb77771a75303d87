// Stand-in for the Baidu Map SDK's GeoCodeOption (the stand-in GeoCoder reads none of it).
package com.baidu.mapapi.search.geocode;

public class GeoCodeOption {
	public GeoCodeOption city(String city) { return this; }
	public GeoCodeOption address(String address) { return this; }
}
