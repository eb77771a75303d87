// Stand-in for the Baidu Map SDK's NaviPara (points are LatLng in the v3 callers, GeoPoint in the v2 one).
package com.baidu.mapapi.navi;

public class NaviPara {
	public Object startPoint, endPoint;
	public String startName, endName;
}
