// Stand-in for the Easemob IM SDK's OnNotificationClickListener.
package com.easemob.chat;

import android.content.Intent;

public interface OnNotificationClickListener {
	Intent onNotificationClick(EMMessage message);
}
