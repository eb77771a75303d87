// Stand-in for the AMap v1 OverlayItem: a marker's point, title and snippet.
package com.amap.mapapi.core;

public class OverlayItem {
	private final GeoPoint point;
	private final String title, snippet;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.point = point;
		this.title = title;
		this.snippet = snippet;
	}

	public GeoPoint getPoint() { return point; }
	public String getTitle() { return title; }
	public String getSnippet() { return snippet; }
}
