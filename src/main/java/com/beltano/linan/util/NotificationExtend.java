/*
 * Posts and removes a single status-bar notification through static methods that rely on an
 * Activity captured by the constructor, so an instance must exist before either method is called.
 * Both methods use notification id 0, so each new notification replaces the previous one and
 * cancelNotification removes it.
 */
package com.beltano.linan.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;

import com.beltano.linan.R;

/**
 * 为增强发送通知功能，扩展的类，
 */
public class NotificationExtend {

	/**
	 * Static and shared by every instance, so the most recently constructed instance decides which
	 * activity is used.
	 */
	private static Activity context;

	public NotificationExtend(Activity context) {
		NotificationExtend.context = context;
	}

	/**
	 * 显示通知
	 * 
	 * @param ariseTitle
	 *            通知的标题
	 * @param Title
	 *            标题
	 * @param content
	 *            内容
	 */
	public static void showNotification(CharSequence ariseTitle,
			CharSequence Title, CharSequence content) {
		String ns = Activity.NOTIFICATION_SERVICE;
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(ns);
		int icon = R.drawable.logo_new;
		long when = System.currentTimeMillis();
		Notification notification = new Notification(icon, ariseTitle, when);

		notification.flags |= Notification.FLAG_ONGOING_EVENT; // 将此通知放到通知栏的"Ongoing"即"正在运行"组中
		notification.flags |= Notification.FLAG_AUTO_CANCEL;// 点击后，系统自动取消通知
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		// 使用默认的通知灯
		notification.defaults = Notification.DEFAULT_LIGHTS;
		// 设置通知的事件消息
		CharSequence contentTitle = Title; // 通知栏标题
		CharSequence contentText = content; // 通知栏内容
		notification.ledARGB = Color.BLUE;// 通知灯颜色
		notification.ledOnMS = 5000; // 通知闪烁的时间 毫秒
		// Tapping relaunches the stored activity's class as a launcher MAIN entry.
		// FLAG_UPDATE_CURRENT refreshes the existing PendingIntent with request code 0 instead of
		// creating another one.
		Intent notificationIntent = new Intent(context, context.getClass());
		notificationIntent.setAction(Intent.ACTION_MAIN);
		notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context, contentTitle, contentText,
				contentIntent);
		// 将notification交给NotificationManager来管理
		notificationManager.notify(0, notification);
	}

	/**
	 * 取消通知
	 */
	public static void cancelNotification() {
		String ns = Activity.NOTIFICATION_SERVICE;
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(ns);
		notificationManager.cancel(0);
	}
}
