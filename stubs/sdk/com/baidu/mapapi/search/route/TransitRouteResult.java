// Stand-in for the Baidu Map SDK's TransitRouteResult (never produced: only driving searches are made).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {
}
