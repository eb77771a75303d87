/*
 * Sets up the Easemob chat SDK and logs a user into chat. onInit stores the context, finds the
 * current process name through getAppName, and configures the SDK only when that name is the main
 * app package. Because getAppName reads the stored context, onInit must set it before the lookup.
 * chatLogin starts a login only when no connection exists, and on success loads groups and
 * conversations on a new background thread.
 */
package com.beltano.linan.chat;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.OnNotificationClickListener;

import java.util.Iterator;
import java.util.List;

import la.framework.tools.LALog;

/**
 * 环信 聊天服务相关 聊天服务管理
 * @Package com.beltano.linan.chat
 */
public class ChatHelper {

	/**
	 * 聊天上下文
	 */
	private Context context = null;

	/**
	 *  聊天初始化
	 *
	 * @param context
	 */
	public synchronized void onInit(Context context){
		// getAppName reads this field for the ActivityManager and PackageManager, so it has to be
		// assigned before the lookup on the next lines.
		this.context=context;
		int pid = android.os.Process.myPid();
		String processAppName = getAppName(pid);
		// 只在应用主进程中初始化环信SDK
		if (processAppName == null ||!processAppName.equals("com.beltano.linan")) {
			return;
		}
		EMChat.getInstance().init(context);
		// 获取到EMChatOptions对象
		EMChatOptions options = EMChatManager.getInstance().getChatOptions();
		// 添加好友时需要验证
		options.setAcceptInvitationAlways(false);
		// 使用好友体系
		options.setUseRoster(true);
		// 设置收到消息是否有新消息通知
		options.setNotifyBySoundAndVibrate(true);
		// 设置收到消息是否有声音提示
		options.setNoticeBySound(true);
		// 设置收到消息是否震动
		options.setNoticedByVibrate(true);
		// 设置语音消息播放是否设置为扬声器播放
		options.setUseSpeaker(true);

		// 设置消息需要对方回执
		options.setRequireAck(true);
		// 设置消息需要送达对方回执
		options.setRequireDeliveryAck(true);

		// The listener only logs the click and returns a null Intent.
		options.setOnNotificationClickListener(new OnNotificationClickListener() {
			@Override
			public Intent onNotificationClick(EMMessage arg0) {
				LALog.log("<--OnNotificationClickListener-->");
				return null;
			}
		});
		
	}


	/**
	 * Walks the running processes until one has the given pid. The label lookup throws for a
	 * process name that is not an installed package name; that exception is swallowed and the scan
	 * continues. The method returns null when no process qualifies.
	 */
	private String getAppName(int pID) {
		String processName = null;
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
		Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();
		PackageManager pm = context.getPackageManager();
		while (i.hasNext()) {
			ActivityManager.RunningAppProcessInfo info = i.next();
			try {
				if (info.pid == pID) {
					pm.getApplicationLabel(pm.getApplicationInfo(info.processName,
							PackageManager.GET_META_DATA));
					processName = info.processName;
					return processName;
				}
			} catch (Exception e) {
			}
		}
		return processName;
	}
	
	/**
	 * 聊天 登录方法
	 * @param name
	 */
	public void chatLogin(String name,String prasswrod){
		// When a connection already exists, nothing happens, so repeated calls do not start a
		// second login.
		if(!EMChatManager.getInstance().isConnected()){
			EMChatManager.getInstance().login(name,prasswrod, new EMCallBack() {

				@Override
				public void onSuccess() {
					LALog.log("~~~~~~~~聊天登录^^^成功！--->");
					// Loading groups and conversations runs on its own thread, so the SDK callback
					// returns without waiting for it.
					new Thread(new Runnable() {
						public void run() {
							EMGroupManager.getInstance().loadAllGroups();
							EMChatManager.getInstance().loadAllConversations();
						}
					}).start();
				}

				@Override
				public void onProgress(int arg0, String arg1) {

				}

				@Override
				public void onError(int arg0, String arg1) {
					// Only the error code is logged; the message text in the second argument is
					// dropped.
					LALog.log("~~~~~~~~聊天登录失败--->"+arg0);
				}
			});
			
		}

	}

}
