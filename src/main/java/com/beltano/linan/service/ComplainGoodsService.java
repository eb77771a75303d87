/*
 * Polls the complaint server in the background for the newest complaint against the logged-in
 * user, and raises a status-bar notification when its timestamp differs from the one last stored.
 * onStartCommand reads the user id from the "login" preferences and submits a complainThread,
 * which loops while the volatile flg stays true. Each poll stores the goods id and complaint type
 * in fields that showNotification turns into text and TsGoodsAll extras. onDestroy clears flg,
 * interrupts the pool and requests another start.
 */
package com.beltano.linan.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.IBinder;
import android.util.Log;

import com.beltano.linan.R;
import com.beltano.linan.activity.goodsActivity.TsGoodsAll;
import com.beltano.linan.http.HTTPUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class ComplainGoodsService extends Service{
	volatile boolean flg=true;
	public String userID;
	public String kindsId;
	private String complainType;
    /**
     * Every onStartCommand submits another poller, so up to eight run side by side and later ones
     * wait in the queue.
     */
    private ExecutorService executorService = Executors.newFixedThreadPool(8);
	/**
	 * 60 × 1000 = 60000 ms between polls, and also the pause after a failed poll.
	 */
	private long HeartBeat = 60 * 1000;
	SharedPreferences sp;//记住ID
	boolean loginState;
	SharedPreferences spwr;//记住投诉的时间戳
	
	@Override
	public void onCreate() {
		super.onCreate();
		spwr=getSharedPreferences("rememberComplianTime", Context.MODE_PRIVATE);
	}
	

	@Override
	public void onDestroy() {
		super.onDestroy();
		flg=false;
		executorService.shutdownNow();
		Intent intent = new Intent();
		intent.setClass(this, ComplainGoodsService.class);
		startService(intent);
	}
	

	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
	}
	

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		sp=getSharedPreferences("login",Context.MODE_PRIVATE);
		userID = sp.getString("user_ID", "");
		executorService.execute(new complainThread());
		return super.onStartCommand(intent, flags, startId);
	}
	

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}
	

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind; the service runs only through startService.
		return null;
	}

	/**
	 * 显示状态栏右侧事件
	 */
	protected void showNotification() {
		// 获取状态通知栏管理
		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		int icon = R.drawable.logo_new;// 通知图标
		CharSequence tickerText = "投诉提醒";// 状态栏显示的通知文本提示
		long when = System.currentTimeMillis();// 通知产生的时间，会在通知信息里显示
		// 用上面的属性初始化Nofification
		Notification notification = new Notification(icon, tickerText, when);
		// 添加通知后自动清除
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// 声音
		notification.defaults |= Notification.DEFAULT_SOUND;
		// 正在进行的事件
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		notification.defaults |= Notification.DEFAULT_LIGHTS;
		// 闪烁
		notification.ledARGB = Color.BLUE;
		notification.ledOnMS = 5000; // 闪烁时的长度（毫秒）
		notification.number = 1;

		// Replaces the code with its text, e.g. "2" becomes 错误的联系方式; any code other than 1 to 3
		// gives 其他原因.
		if(complainType.equals("1")){
			complainType="货已走";
		}else if(complainType.equals("2")){
			complainType="错误的联系方式";
		}else if(complainType.equals("3")){
			complainType="遗憾，你发了假货";
		}else{
			complainType="其他原因";
		}
		
		Intent intent = new Intent();
		intent.putExtra("userId", userID);
		intent.putExtra("kindsId", kindsId);
		intent.putExtra("complainType", complainType);
		intent.setClass(ComplainGoodsService.this, TsGoodsAll.class);
		// FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent, so a tap opens
		// TsGoodsAll with the latest complaint.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// 这里需要用到Notification的setLatestEventInfo（）方法设置相应的参数。
		notification.setLatestEventInfo(ComplainGoodsService.this, "投诉提醒",
				"你发布的货源被投诉了：" + complainType, contentIntent);
		
		// 将notification交给NotificationManager进行管理。
		nm.notify(1001, notification);
	}
	
	class complainThread implements Runnable{

		@Override
		public void run() {
			// flg is checked once per cycle, so a poller stops only after its current request or
			// sleep ends.
			while(flg){
				try {
					if(HTTPUtil.checkNetWorkStatus3(ComplainGoodsService.this)){
						//向服务器发送查询请求，查询是否有投诉
						final StringBuffer sb = new StringBuffer("method=ComplaintOrderByTimestamp");
						sb.append(HTTPUtil.addParams("respondentId",userID));
						String starturl=ComplainGoodsService.this.getText(R.string.server_url2)
								+"/Open/Complaint/Select.aspx?"+sb.toString();
						// A reply that is just "null" is treated as empty. An empty result means there is
						// nothing to parse, and the poll is skipped.
						String returnString=HTTPUtil.visitURL2(starturl);
						if("null".equals(returnString)){
							returnString="";
						}
						Log.d("轮询投诉提醒", returnString);
						if(!returnString.equals("")){
							
							//开始解析返回的信息
							JSONObject returnJsonStr=new JSONObject(returnString);
							String success=returnJsonStr.getString("Success");
							if(success.equals("1"))
							{
								// Only the first element of Model is compared.
								if(returnJsonStr.getJSONArray("Model").length() > 0 )
								{
									//货源ID和投诉原因
									kindsId=returnJsonStr.getJSONArray("Model").getJSONObject(0).getString("kinds_id");
									complainType=returnJsonStr.getJSONArray("Model").getJSONObject(0).getString("type_id");
									String currentComplainTime=returnJsonStr.getJSONArray("Model").getJSONObject(0).getString("timestamp");
									//取出之前的投诉时间戳，作为参照
									SharedPreferences spwr00=getSharedPreferences("rememberComplianTime",Context.MODE_PRIVATE);
									// Defaults to "", so the first complaint seen always notifies;
									// the test is inequality, so any change of timestamp notifies.
									String lastTime=spwr00.getString("lastComplainTime", "");
									if(!lastTime.equals(currentComplainTime)){
										showNotification();
										SharedPreferences spwr01=getSharedPreferences("rememberComplianTime",Context.MODE_PRIVATE);
										// Storing after notifying keeps the same complaint from
										// being reported again on the next poll.
										spwr01.edit().putString("lastComplainTime", currentComplainTime).commit();
									}
								}

							}
						}
					}

					Thread.sleep(HeartBeat);
				} catch (Exception e) {
					// Any failure, such as a missing Success key or unparsable JSON, is logged and
					// followed by one heartbeat of waiting so the loop does not retry at once.
					e.printStackTrace();
					try {
						// An interrupt from shutdownNow during the normal sleep lands here with
						// its status cleared, so this sleep runs its full length before flg is
						// read.
						Thread.sleep(HeartBeat);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
				}
			}
		}
		
	}
	
}
