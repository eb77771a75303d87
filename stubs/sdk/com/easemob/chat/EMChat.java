// Stand-in for the Easemob IM SDK's EMChat: nothing to initialise without an IM server.
package com.easemob.chat;

import android.content.Context;

public class EMChat {
	private static final EMChat INSTANCE = new EMChat();

	public static EMChat getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
	}

	public void setDebugMode(boolean debug) {
	}
}
