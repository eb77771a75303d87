// Stand-in for the Baidu Map SDK v2 MKGeneralListener.
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetNetworkState(int error);
	void onGetPermissionState(int error);
}
