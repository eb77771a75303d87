// Stand-in for the Baidu Map SDK's PlanNode (the stand-in route search reads none of it).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

public class PlanNode {
	public static PlanNode withLocation(LatLng location) { return new PlanNode(); }
	public static PlanNode withCityNameAndPlaceName(String city, String place) { return new PlanNode(); }
}
