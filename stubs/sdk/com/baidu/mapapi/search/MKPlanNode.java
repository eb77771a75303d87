// Stand-in for the Baidu Map SDK v2 MKPlanNode: a route end given by name or point.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKPlanNode {
	public String name;
	public GeoPoint pt;
}
