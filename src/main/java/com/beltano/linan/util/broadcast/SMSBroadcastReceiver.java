/*
 * Joins the bodies of every part in an incoming SMS broadcast into one string and hands it to the
 * listener set by setOnReceivedMessageListener. When no listener is set, the broadcast is ignored.
 */
package com.beltano.linan.util.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

/**
 * 短信广播接收, 把短信内容交给监听者
 */
public class SMSBroadcastReceiver extends BroadcastReceiver {

	public static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";

	private MessageListener messageListener = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
		if (messageListener == null || messages == null) {
			return;
		}
		StringBuilder body = new StringBuilder();
		// A long message arrives as several parts in one broadcast, so the bodies are joined in
		// order.
		for (SmsMessage message : messages) {
			body.append(message.getMessageBody());
		}
		messageListener.OnReceived(body.toString());
	}

	public void setOnReceivedMessageListener(MessageListener listener) {
		messageListener = listener;
	}

	public interface MessageListener {
		public void OnReceived(String message);
	}
}
