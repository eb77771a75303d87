// Stand-in for the Easemob IM SDK's OnMessageNotifyListener.
package com.easemob.chat;

public interface OnMessageNotifyListener {
	String onNewMessageNotify(EMMessage message);
	String onLatestMessageNotify(EMMessage message, int fromUsersNum, int messageNum);
	String onSetNotificationTitle(EMMessage message);
}
