// Stand-in for the Baidu Map SDK's MyLocationData: the position shown by the my-location layer.
package com.baidu.mapapi.map;

public class MyLocationData {
	public final double latitude;
	public final double longitude;

	MyLocationData(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public static class Builder {
		private double latitude, longitude;

		public Builder latitude(double latitude) { this.latitude = latitude; return this; }
		public Builder longitude(double longitude) { this.longitude = longitude; return this; }
		/**
		 * These four are dropped here; the Baidu SDK keeps them in the data.
		 */
		public Builder accuracy(float accuracy) { return this; }
		public Builder direction(float direction) { return this; }
		public Builder speed(float speed) { return this; }
		public Builder satellitesNum(int satellitesNum) { return this; }

		public MyLocationData build() {
			return new MyLocationData(latitude, longitude);
		}
	}
}
