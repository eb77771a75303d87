// Stand-in for the Baidu Map SDK's PlanNode: a route end given by its point, or by a place name the route search geocodes.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

public class PlanNode {
	LatLng location;
	String city, place;

	public static PlanNode withLocation(LatLng location) {
		PlanNode node = new PlanNode();
		node.location = location;
		return node;
	}

	public static PlanNode withCityNameAndPlaceName(String city, String place) {
		PlanNode node = new PlanNode();
		node.city = city;
		node.place = place;
		return node;
	}
}
