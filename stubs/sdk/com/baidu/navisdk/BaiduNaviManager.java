// Stand-in for the Baidu Navigation SDK's BaiduNaviManager: no navigation engine is started.
package com.baidu.navisdk;

import android.content.Context;

public class BaiduNaviManager {
	private static final BaiduNaviManager INSTANCE = new BaiduNaviManager();

	public static BaiduNaviManager getInstance() {
		return INSTANCE;
	}

	public void initEngine(Context context, String sdcardPath, Object engineListener, Object authListener) {
	}
}
