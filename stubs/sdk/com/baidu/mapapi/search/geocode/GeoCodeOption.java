// Stand-in for the Baidu Map SDK's GeoCodeOption: the city and the address a forward geocode asks for.
package com.baidu.mapapi.search.geocode;

public class GeoCodeOption {
	String city, address;

	public GeoCodeOption city(String city) { this.city = city; return this; }
	public GeoCodeOption address(String address) { this.address = address; return this; }
}
