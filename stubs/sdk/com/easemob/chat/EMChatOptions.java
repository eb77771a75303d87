// Stand-in for the Easemob IM SDK's EMChatOptions: the settings are accepted; with no IM server no message or notification comes.
package com.easemob.chat;

public class EMChatOptions {
	public void setAcceptInvitationAlways(boolean value) {}
	public void setUseRoster(boolean value) {}
	public void setNotifyBySoundAndVibrate(boolean value) {}
	public void setNoticeBySound(boolean value) {}
	public void setNoticedByVibrate(boolean value) {}
	public void setUseSpeaker(boolean value) {}
	public void setRequireAck(boolean value) {}
	public void setRequireDeliveryAck(boolean value) {}
	public void setShowNotificationInBackgroud(boolean value) {}
	public void setNotifyText(OnMessageNotifyListener listener) {}
	public void setOnNotificationClickListener(OnNotificationClickListener listener) {}
}
