// Stand-in for the Baidu Map SDK's DrivingRoutePlanOption: the two ends of a driving search (the stand-in has no policies to apply).
package com.baidu.mapapi.search.route;

public class DrivingRoutePlanOption {
	PlanNode from, to;

	public DrivingRoutePlanOption from(PlanNode from) { this.from = from; return this; }
	public DrivingRoutePlanOption to(PlanNode to) { this.to = to; return this; }
	public DrivingRoutePlanOption policy(DrivingPolicy policy) { return this; }

	public enum DrivingPolicy {
		ECAR_AVOID_JAM
	}
}
