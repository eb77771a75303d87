/*
 * Joins the bodies of every part carried by the intent, in order, so a long text split over
 * several parts arrives as one string, sent with what set to 1.
 */
package la.framework.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.provider.Telephony;
import android.telephony.SmsMessage;

/**
 * 监听收到的短信, 把短信内容交给handler(msg.obj)
 */
public class MonitorSMS extends BroadcastReceiver {

	private final Handler handler;

	public MonitorSMS(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
		// An intent that carries no messages posts nothing to the handler.
		if (messages == null) {
			return;
		}
		StringBuilder body = new StringBuilder();
		for (SmsMessage message : messages) {
			body.append(message.getMessageBody());
		}
		handler.sendMessage(handler.obtainMessage(1, body.toString()));
	}
}
