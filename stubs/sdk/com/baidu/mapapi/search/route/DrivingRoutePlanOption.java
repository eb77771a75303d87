// Stand-in for the Baidu Map SDK's DrivingRoutePlanOption (the stand-in route search reads none of it).
package com.baidu.mapapi.search.route;

public class DrivingRoutePlanOption {
	public DrivingRoutePlanOption from(PlanNode from) { return this; }
	public DrivingRoutePlanOption to(PlanNode to) { return this; }
	public DrivingRoutePlanOption policy(DrivingPolicy policy) { return this; }

	public enum DrivingPolicy {
		ECAR_AVOID_JAM
	}
}
