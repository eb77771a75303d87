// Stand-in for the Baidu Location SDK's BDLocationListener (onReceivePoi is the old SDK's optional callback).
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	default void onReceivePoi(BDLocation location) {
	}
}
