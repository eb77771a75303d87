/*
 * Sets up the Easemob chat SDK. initChart looks up the current process name from its pid and
 * continues only in the process named com.beltano.linan. setParameter then initializes the SDK,
 * fills its chat options partly from stored preferences and passes them to setListener.
 * setListener attaches the notification click and text callbacks, initializes ChartManager and
 * registers a connection listener that reacts to one disconnect code by reopening MainActivity.
 */
package com.beltano.linan.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.easemob.EMConnectionListener;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.OnMessageNotifyListener;
import com.easemob.chat.OnNotificationClickListener;
import com.zenlelin.library.util.Preference;
import com.zenlelin.opp.im.tool.ChartManager;
import com.beltano.linan.function.MainActivity;

import java.util.Iterator;
import java.util.List;

/**
 * 环信聊天初始化
 */
public class ChartInitUtil {


    /**
     * 初始化chart
     */
    public static void initChart(final Context applicationContext) {

        // 判断是否运行IM
        int pid = android.os.Process.myPid();
        // This is null when no running process has this pid, and the check below handles that case
        // the same way as a foreign process name.
        String processAppName = getAppName(pid, applicationContext);

        // 如果app启用了远程的service，此application:onCreate会被调用2次
        // 为了防止环信SDK被初始化2次，加此判断会保证SDK被初始化1次
        // 默认的app会在以包名为默认的process name下运行，如果查到的process name不是app的process name就立即返回
        if (processAppName == null || !processAppName.equalsIgnoreCase("com.beltano.linan")) {
            return;
        }

        setParameter(applicationContext);
    }

    /**
     * 初始化参数
     */
    private static void setParameter(final Context applicationContext) {
        // 初始化
        EMChat.getInstance().init(applicationContext);

        EMChat.getInstance().setDebugMode(true);//在做打包混淆时，关闭debug模式，避免消耗不必要的资源

        // 获取到EMChatOptions对象
        EMChatOptions options = EMChatManager.getInstance().getChatOptions();

        // 默认添加好友时，是不需要验证的，改成需要验证
        options.setAcceptInvitationAlways(false);

        options.setUseRoster(true);

        // Sound-and-vibrate notification is switched on as a whole. Then ringing and vibration are
        // each set from the VOICE and RATING preference flags as they stand at init time.
        options.setNotifyBySoundAndVibrate(true);
        //设置响铃
        options.setNoticeBySound(Preference.getInstance().getBoolean(Preference.VOICE));
        //设置震动
        options.setNoticedByVibrate(Preference.getInstance().getBoolean(Preference.RATING));
        //音视频通话启用扬声器
        options.setUseSpeaker(true);
        //后台时不显示通知
        options.setShowNotificationInBackgroud(false);

        // Listeners are attached to the same options object that was just filled from
        // getChatOptions.
        setListener(options, applicationContext);
    }



    /**
     * 设置各种事件监听器
     */
    private static void setListener(EMChatOptions options, final Context applicationContext) {
        options.setOnNotificationClickListener(new OnNotificationClickListener() {

            @Override
            public Intent onNotificationClick(EMMessage message) {
                Intent intent = null;
                //暂时不跳转到具体的聊天界面
                ChatType chatType = message.getChatType();
                // Both chat types build the same Intent to MainActivity, so a notification click
                // opens the main screen for single and group messages alike.
                if (chatType == ChatType.Chat) { // 单聊信息
                    intent = new Intent(applicationContext, MainActivity.class);
                } else { // 群聊信息
                    intent = new Intent(applicationContext, MainActivity.class);
                }
                return intent;
            }
        });

        /**
         * 设置消息通知，内容文本
         */
        options.setNotifyText(new OnMessageNotifyListener() {

            // Title and body both use the sender's nick, looked up in ChartManager by the
            // message's from id, followed by a fixed suffix.
            @Override
            public String onSetNotificationTitle(EMMessage message) {
                //修改标题
                String NewMessageTitle = ChartManager.getInstance().getKey(message.getFrom()).getNick()
                        + "发来了一条消息";
                return NewMessageTitle;
            }

            @Override
            public String onNewMessageNotify(EMMessage message) {
                return ChartManager.getInstance().getKey(message.getFrom()).getNick()
                        + "发来了一条消息";
            }

            //发送文字消息之类的，当未读的消息来临时
            @Override
            public String onLatestMessageNotify(EMMessage message, int fromUsersNum, int messageNum) {
                // This counts messages rather than senders. With messageNum 3 the text reads the
                // nick followed by 发来了3条消息, and fromUsersNum is not used.
                return ChartManager.getInstance().getKey(message.getFrom()).getNick()
                        + "发来了" + messageNum + "条消息";

            }
        });

        // ChartManager, which the notification texts above query for nicknames, is initialized
        // with the application context.
        ChartManager.getInstance().initManager(applicationContext);

        // 设置连接监听
        EMChatManager.getInstance().addConnectionListener(new EMConnectionListener() {

            @Override
            public void onDisconnected(int error) {
                // Only error -1014 is handled here, and every other disconnect code is ignored.
                if (error == -1014) {
                    // 显示帐号在其他设备登陆
                    Preference.getInstance().putBoolean("hlogin", false);
                    Intent intent = new Intent(applicationContext, MainActivity.class);
                    // The context is the application context, not an Activity, and Android
                    // requires FLAG_ACTIVITY_NEW_TASK to start an activity from it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The conflict extra marks this launch as coming from the disconnect handler,
                    // after hlogin has been set to false.
                    intent.putExtra("conflict", true);
                    applicationContext.startActivity(intent);
                }
            }

            @Override
            public void onConnected() {
            }
        });
    }

    /**
     * Walks the running app processes and returns the name of the first one whose pid matches, or
     * null when none matches.
     */
    private static String getAppName(int pID, Context applicationContext) {
        String processName = null;
        ActivityManager am = (ActivityManager) applicationContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
        Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = i.next();
            try {
                if (info.pid == pID) {
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }

}
