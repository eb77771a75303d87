/*
 * Builds and posts a system notification for a parsed push message, and picks by type the screen
 * that a tap opens. The publish-page method opens a car or goods publish list. The details method
 * opens a goods or car details screen carrying the message's sourceId. The third method opens the
 * main tab screen. All three read title and description with fallbacks, set the same icon, ticker,
 * time and defaults, and post under the shared static notification_ID counter. The counter is
 * incremented after each post, so messages stack instead of replacing each other.
 */
package com.beltano.linan.logic.getui;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.beltano.linan.R;
import com.beltano.linan.logic.find.search.details.CarDetailsGroup;
import com.beltano.linan.logic.find.search.details.GoodsDetailsGroup;
import com.beltano.linan.logic.home.MainTabActivity;
import com.beltano.linan.logic.publish.carSource.PublishCarListActivity;
import com.beltano.linan.logic.publish.goodsSource.PublishGoodsListActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据type进行不同的界面跳转
 *
 */
public class SelectType {
	
	/**每次有消息都会有新的通知，确保通知的个数问题*/
	private static int notification_ID = 1;
/**********************跳转发布页面***********************************/
	@SuppressLint("NewApi")
	public static void selectType1and2(Context context, JSONObject json, int type){
		
		// These fallbacks apply when the payload lacks fields.
		String description = "默认内容";
		String title = "默认标题栏";
		//解析json
		try {
			// getString throws on a missing key. Title is read first with its default, so a
			// missing description keeps only the default description.
			title = json.optString("title", title);
			description = json.getString("description");
		} catch (JSONException e) {
			e.printStackTrace();
		}		
		
		//获取系统服务
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		Notification.Builder builder = new Notification.Builder(context);
		//设置不同的消息类型，进行图标和音乐信息的设置
		builder.setSmallIcon(R.drawable.app_icon);
		builder.setTicker(title);
		builder.setWhen(System.currentTimeMillis());
		builder.setContentTitle(title);
		builder.setContentText(description);
		// DEFAULT_ALL asks for the system default sound, vibration and lights together.
		builder.setDefaults(Notification.DEFAULT_ALL);
		
		Intent intent  = new Intent();
		// Only type 1 opens the car publish list; any other value passed here, including 2, opens
		// the goods publish list.
		if (type==1) {//type为1
			intent.setClass(context,PublishCarListActivity.class);
		}else {

			intent.setClass(context, PublishGoodsListActivity.class);
		}
		// The intent carries no extras, so if the system returns an earlier matching PendingIntent
		// for requestCode 0, the tap still opens the same screen.
		PendingIntent pintent = PendingIntent.getActivity(context, 0, intent, 0);
		
		builder.setContentIntent(pintent);
		Notification notification = builder.build();
		// Plain assignment replaces any flags that build() set and leaves only auto-cancel, so
		// tapping dismisses the notification.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		// Post-increment gives the first notification id 1, the next 2, and so on; all three
		// methods share this counter.
		manager.notify(notification_ID++, notification);
		
	}	
	
	
/**********************跳转详情页面***********************************/	
	@SuppressLint("NewApi")
	public static void selectType3and4(Context context, JSONObject json, int type){
		
		// optString gives "" for a missing description or sourceId, so the details intent can
		// carry an empty resourId; the title falls back to "我要物流".
		String description = json.optString("description");
		String title = json.optString("title","我要物流");
		String resourId = json.optString("sourceId");
		//获取系统服务
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		Notification.Builder builder = new Notification.Builder(context);
		//设置不同的消息类型，进行图标和音乐信息的设置
		builder.setSmallIcon(R.drawable.app_icon);
		builder.setTicker(title);
		builder.setWhen(System.currentTimeMillis());
		builder.setContentTitle(title);
		builder.setContentText(description);
		builder.setDefaults(Notification.DEFAULT_ALL);
		Intent intent  = new Intent();
		// PushReceiver calls this only with 3 or 4, so one of these two branches always sets the
		// target screen.
		if (type==3) {//type为3
			intent.setClass(context,GoodsDetailsGroup.class);
			intent.putExtra("resourId", String.valueOf(resourId));
			Log.i("lina","resourId=="+resourId);
			
		}else if (type==4) {//type为4
			intent.setClass(context, CarDetailsGroup.class);
			intent.putExtra("resourId", String.valueOf(resourId));
		}
		intent.putExtra("getui", true);
			
		// 每条通知使用各自的requestCode，保证点击时带上本条通知的resourId
		PendingIntent pintent = PendingIntent.getActivity(context, notification_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		builder.setContentIntent(pintent);
		Notification notification = builder.build();
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		// notification_ID was read for the requestCode before this increments it, so the
		// PendingIntent and the notification share one number; for example, the third message uses
		// 3 for both.
		manager.notify(notification_ID++, notification);

	}
	
/**********************跳转我要物流页面***********************************/	
	@SuppressLint("NewApi")
	public static void selectType5to12(Context context, JSONObject json, int type){
		
		// These are the same fallback steps as selectType1and2, but the default title is "我要物流".
		String description = "默认内容";
		String title = "我要物流";
		//解析json
		try {
			// As in selectType1and2, a missing description keeps only the default description;
			// the title is still read.
			title = json.optString("title", title);
			description = json.getString("description");
		} catch (JSONException e) {
			e.printStackTrace();
		}		
		
		//获取系统服务
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		Notification.Builder builder = new Notification.Builder(context);
		//设置不同的消息类型，进行图标和音乐信息的设置
		builder.setSmallIcon(R.drawable.app_icon);
		builder.setTicker(title);
		builder.setWhen(System.currentTimeMillis());
		builder.setContentTitle(title);
		builder.setContentText(description);
		builder.setDefaults(Notification.DEFAULT_ALL);
		
		Intent intent  = new Intent(context,MainTabActivity.class);
		intent.putExtra("order", 1);	//跳转到第二个tab		
		// With requestCode 0 and no flags, the system may return an earlier matching PendingIntent
		// with its original extras; "order" is always 1, so the result is unchanged.
		PendingIntent pintent = PendingIntent.getActivity(context, 0, intent, 0);
		
		builder.setContentIntent(pintent);
		Notification notification = builder.build();
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		manager.notify(notification_ID++, notification);
		
	}
	
	
	

}
