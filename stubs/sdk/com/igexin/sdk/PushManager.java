// Stand-in for the Getui push SDK's PushManager: there is no push server, so nothing registers and no client id or message ever arrives.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;

public class PushManager {
	private static final PushManager INSTANCE = new PushManager();

	public static PushManager getInstance() {
		return INSTANCE;
	}

	public void initialize(Context context) {
	}

	public <T extends Service> void initialize(Context context, Class<T> userService) {
	}

	public <T extends GTIntentService> void registerPushIntentService(Context context, Class<T> service) {
	}

	public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
		return false;
	}
}
