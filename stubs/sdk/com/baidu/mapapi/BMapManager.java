// Stand-in for the Baidu Map SDK v2 BMapManager: no key check, no engine.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	public BMapManager(Context context) {
	}

	public boolean init(String key, MKGeneralListener listener) {
		return true;
	}

	public boolean start() { return true; }
	public boolean stop() { return true; }
	public void destroy() {}
}
