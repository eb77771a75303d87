// Stand-in for the Baidu Map SDK v2 MKPoiResult (a search result type; the stand-in search never yields one).
package com.baidu.mapapi.search;

public class MKPoiResult {
}
