// Stand-in for the Baidu Map SDK v2 MKAddrInfo (a search result type; the stand-in search never yields one).
package com.baidu.mapapi.search;

public class MKAddrInfo {
}
