/*
 * Turns a JSON push payload into a system notification whose tap opens a screen chosen by the
 * payload's numeric code, and brings up AlarmHandlerActivity when the device is locked.
 * sortPushMessage is the entry point: it reads code and message, picks the target class and
 * extras, then hands them to one of two showNotification overloads and to isLockScreen. Both
 * overloads read the isRing and isVibrate preferences to choose sound, vibration or neither.
 * Nothing is shown unless a sessionId preference is stored, and a shared instance is reached
 * through getInstance.
 */
package com.beltano.linan.receiver;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.zenlelin.library.activity.WebViewActivity;
import com.zenlelin.library.util.Preference;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.function.MainActivity;
import com.beltano.linan.function.order.activity.MyNotarizationOrderActivity;
import com.beltano.linan.function.order.activity.OrderDetailsActivity;

import org.json.JSONObject;

public class PushMessageInfo {
    private Preference preference;
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed object. The constructor is still public, so only callers that go through
     * getInstance share this one instance.
     */
    private static volatile PushMessageInfo pushMessage = null;

    public static PushMessageInfo getInstance() {
        if (pushMessage == null) {
            synchronized (PushMessageInfo.class) {
                if (pushMessage == null) {
                    pushMessage = new PushMessageInfo();
                }
            }
        }
        return pushMessage;
    }

    public PushMessageInfo() {
        preference = Preference.getInstance();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void showNotification(Context context, String content, Bundle bundle, Class clazz) {
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Keeping the low 28 bits gives a non-negative int that differs from one notification to
        // the next. PendingIntents with different request codes stay distinct, so
        // FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier notification that
        // targets the same screen.
        int requestCode = (int) (System
                .currentTimeMillis() & 0xfffffff);
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder mBuilder = new Notification.Builder(context)
                .setContentTitle(context.getString(R.string.app_name))
                .setSmallIcon(R.mipmap.app_icon)
                .setTicker(content)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setStyle(
                        new Notification.BigTextStyle().bigText(content));
        // 铃声关闭时，仅在允许震动时设置震动
        if (!StringUtil.isEmpty(preference.getString("isRing"))
                && !preference.getString("isRing").equals("1")) {
            // Reached only when isRing holds a value other than "1"; an empty or "1" isRing takes
            // the else branch and plays the default sound. Vibration is then used when isVibrate
            // is empty or "1", so isRing "0" with isVibrate "0" sets no defaults and the
            // notification is silent.
            if (StringUtil.isEmpty(preference.getString("isVibrate"))
                    || preference.getString("isVibrate").equals("1")) {
                mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);// 设置震动
            }
        } else {
            mBuilder.setDefaults(Notification.DEFAULT_SOUND);// 设置声音
        }
        // Wrapping the configured builder in a second BigTextStyle sets the expanded text again
        // and produces the final Notification.
        Notification notification = new Notification.BigTextStyle(mBuilder)
                .bigText(content).build();

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is the current time cast to int, which truncates and may be negative; distinct
        // ids keep each push as its own entry instead of replacing the previous one.
        notificationManager.notify((int) System.currentTimeMillis(),
                notification);
    }

    /**
     * Fallback for codes with no target screen: it uses the same title, text and sound or
     * vibration rules, but attaches no content intent, so tapping it opens no screen.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void showNotification(Context context, String content) {
        Notification.Builder mBuilder = new Notification.Builder(context)
                .setContentTitle(context.getString(R.string.app_name))
                .setSmallIcon(R.mipmap.app_icon).setContentText(content)
                .setAutoCancel(true).setTicker(content)
                .setStyle(new Notification.BigTextStyle().bigText(content));
        // 铃声关闭时，仅在允许震动时设置震动
        if (!StringUtil.isEmpty(preference.getString("isRing"))
                && !preference.getString("isRing").equals("1")) {
            if (StringUtil.isEmpty(preference.getString("isVibrate"))
                    || preference.getString("isVibrate").equals("1")) {
                mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);// 设置震动
            }
        } else {
            mBuilder.setDefaults(Notification.DEFAULT_SOUND);// 设置声音
        }
        Notification notification = new Notification.BigTextStyle(mBuilder)
                .bigText(content).build();

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify((int) System.currentTimeMillis(),
                notification);
    }

    /**
     * Missing fields read as defaults, code 0 and message "", so an absent or unlisted code leaves
     * clazz null and the plain notification is used. Codes 1 and 3 open
     * MyNotarizationOrderActivity, and 3 also passes the payload id as orderId; 2 opens
     * OrderDetailsActivity with orderId; 4 opens MainActivity with only keyId. Codes 8 and 666666
     * open WebViewActivity with the payload url: 8 takes its title from the payload, while 666666
     * uses a fixed title.
     */
    public void sortPushMessage(JSONObject jsonObject, Context context) {
        Bundle bundle = null;
        Class clazz = null;
        String content = "";
        try {

            int code = jsonObject.optInt("code");
            content = jsonObject.optString("message");
            switch (code) {
                case 1:
                    clazz = MyNotarizationOrderActivity.class;
                    bundle = new Bundle();
                    bundle.putString("content", content);
                    bundle.putInt("keyId", code);
                    break;
                case 2:
                    clazz = OrderDetailsActivity.class;
                    bundle = new Bundle();
                    bundle.putString("content", content);
                    bundle.putInt("keyId", code);
                    bundle.putLong("orderId", jsonObject.optLong("id"));
                    break;
                case 3:
                    clazz = MyNotarizationOrderActivity.class;
                    bundle = new Bundle();
                    bundle.putString("content", content);
                    bundle.putInt("keyId", code);
                    bundle.putLong("orderId", jsonObject.optLong("id"));
                    break;
                case 4:
                    clazz = MainActivity.class;
                    bundle = new Bundle();
                    bundle.putInt("keyId", code);
                    break;
                case 8:
                    clazz = WebViewActivity.class;
                    bundle = new Bundle();
                    bundle.putString("title", jsonObject.optString("title"));
                    bundle.putString("url", jsonObject.optString("url"));
                    break;
                case 666666:
                    clazz = WebViewActivity.class;
                    bundle = new Bundle();
                    bundle.putString("title", "消息推送");
                    bundle.putString("url", jsonObject.optString("url"));
                    break;
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Placed in finally so a notification is still posted if parsing throws, using
            // whatever content and target were set before the exception. With no stored sessionId,
            // nothing is shown and the lock screen check is skipped.
            if (!StringUtil.isEmpty(preference.getString("sessionId"))) {
                if (clazz != null)
                    showNotification(context, content, bundle, clazz);
                else
                    showNotification(context, content);

                isLockScreen(context,jsonObject);
            }
        }
    }

    /**
     * Starts AlarmHandlerActivity only while the keyguard restricts input. It passes the raw
     * payload fields, with code renamed to keyId; absent fields arrive as 0 or empty strings.
     */
    private void isLockScreen(Context context,JSONObject jsonObject){
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // 判断是否为锁屏状态
        if (km.inKeyguardRestrictedInputMode()) {
            Intent intentLock = new Intent(context, AlarmHandlerActivity.class);
            // Needed because the context may be a receiver or service rather than an Activity, and
            // starting an activity from such a context requires a new task.
            intentLock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentLock.putExtra("keyId",jsonObject.optInt("code"));
            intentLock.putExtra("message",jsonObject.optString("message"));
            intentLock.putExtra("id",jsonObject.optLong("id"));
            intentLock.putExtra("title",jsonObject.optString("title"));
            intentLock.putExtra("url",jsonObject.optString("url"));
            context.startActivity(intentLock);

        }
    }

}
