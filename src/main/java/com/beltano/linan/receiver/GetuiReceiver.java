/*
 * Handles broadcasts from the Getui push SDK. Action 10001 carries a message payload and action
 * 10002 delivers the client ID. For a payload, the receiver acknowledges it to the SDK and parses
 * its JSON code and message. PushInfo maps the code to a target activity and extras, and a system
 * notification is always posted: it opens that activity when one was chosen and is plain
 * otherwise. The client ID is stored in preferences and bound to the server only when a login is
 * also stored. Both showNotification overloads read sound and vibrate settings through the
 * preference field, which onReceive assigns first.
 */
package com.beltano.linan.receiver;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zenlelin.library.util.Preference;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.AuthAPI;
import com.beltano.linan.enums.PushInfo;
import com.beltano.linan.function.order.activity.MyNotarizationOrderActivity;
import com.beltano.linan.function.order.activity.OrderDetailsActivity;
import com.igexin.sdk.PushManager;

import org.json.JSONException;
import org.json.JSONObject;

public class GetuiReceiver extends BroadcastReceiver {
    /**
     * Assigned at the start of every onReceive call; the notification methods read it and would
     * fail if it were still unset.
     */
    private Preference preference;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.preference = Preference.getInstance();
        Bundle bundle = intent.getExtras();
        Log.e("bind", "getui" + bundle.getInt("action"));
        switch (bundle.getInt("action")) {
            case 10001:
                // 获取透传数据
                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");

                // smartPush第三方回执调用接口
                PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);

                byte[] payload = bundle.getByteArray("payload");
                Log.i("lina", "----payload-----" + payload);

                if (payload != null) {
                    // The bytes are decoded with the platform default charset before being parsed
                    // as JSON.
                    sortPushMessage(new String(payload), context, intent);
                }

                break;

            case 10002:
                // 获取ClientID(CID)
                Preference preference = Preference.getInstance();
                String cid = bundle.getString("clientid");
                Log.i("lina", "clientid--------->" + cid);
                // The ID is stored before the login check, so it is kept whether or not the
                // binding below happens.
                Preference.getInstance().putString("GETUI_ID", cid);
                // 绑定个推

                if (!StringUtil.isEmpty(preference.getString("account"))
                        && !StringUtil.isEmpty(preference.getString("password"))
                        && !StringUtil.isEmpty(preference.getString("sessionId")) && !StringUtil.isEmpty(cid)) {
                    AuthAPI.getInstance().bindGetui(cid);
                }
                break;

            default:
                break;
        }
    }

    @TargetApi(16)
    private void showNotification(Context context, String string, Bundle bundle,
                                  Class cla) {
        Intent intent = new Intent(context, cla);

        if (bundle != null) {
            intent.putExtras(bundle);
        }

        // Masking keeps the low 28 bits, so the code always lies in 0..268435455. Distinct request
        // codes keep PendingIntents apart, so FLAG_UPDATE_CURRENT does not overwrite the extras of
        // an earlier notification.
        int requestCode = (int) (System.currentTimeMillis() & 0xfffffff);

        // 创建不同的intent.
        PendingIntent contentIntent = PendingIntent.getActivity(context,
                requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder mBuilder = new Notification.Builder(context)
                .setContentTitle(context.getString(R.string.app_name))
                .setSmallIcon(R.mipmap.app_icon).setTicker(string)
                .setContentText(string).setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setStyle(new Notification.BigTextStyle().bigText(string));
        // Sound is used when isRing is empty or "1". Vibration is used only when isRing holds
        // another value and isVibrate is empty or "1". For example, isRing "0" with isVibrate "0"
        // sets no defaults, and sound and vibration are never both set.
        if (StringUtil.isEmpty(preference.getString("isRing"))) {
            mBuilder.setDefaults(Notification.DEFAULT_SOUND);
        } else if (preference.getString("isRing").equals("1")) {
            mBuilder.setDefaults(Notification.DEFAULT_SOUND);
        } else if (StringUtil.isEmpty(preference.getString("isVibrate"))) {
            mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
        } else if (preference.getString("isVibrate").equals("1")) {
            mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
        }
        // Wrapping the builder in BigTextStyle again shows the full message when the notification
        // is expanded.
        Notification noti = new Notification.BigTextStyle(mBuilder).
                bigText(string).build();
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The ID comes from the truncated current time, so later notifications are added beside
        // earlier ones instead of replacing them; two posted in the same millisecond would share
        // an ID.
        notificationManager.notify((int) System.currentTimeMillis(), noti);
    }

    /**
     * Has no content intent, so tapping only dismisses the notification through auto-cancel.
     */
    @TargetApi(16)
    private void showNotification(Context context, String string) {

        Notification.Builder mBuilder = new Notification.Builder(context)
                .setContentTitle(context.getString(R.string.app_name))
                .setSmallIcon(R.mipmap.app_icon)
                .setContentText(string).setAutoCancel(true).setTicker(string)
                .setStyle(new Notification.BigTextStyle().bigText(string));

        // Same ring and vibrate rules as the overload above.
        if (StringUtil.isEmpty(preference.getString("isRing"))) {
            mBuilder.setDefaults(Notification.DEFAULT_SOUND);
        } else if (preference.getString("isRing").equals("1")) {
            mBuilder.setDefaults(Notification.DEFAULT_SOUND);
        } else if (StringUtil.isEmpty(preference.getString("isVibrate"))) {
            mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
        } else if (preference.getString("isVibrate").equals("1")) {
            mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
        }
        Notification noti = new Notification.BigTextStyle(mBuilder).
                bigText(string).build();
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify((int) System.currentTimeMillis(), noti);
    }

    private void sortPushMessage(String msg, Context context, Intent intent) {
        // The defaults stand when parsing fails: an empty text and no target, which leads to the
        // plain notification.
        String message = "";
        Bundle bundle = null;
        Class c = null;
        try {

            JSONObject content = new JSONObject(msg);
            int keyId = content.getInt("code");

            PushInfo pushInfo = PushInfo.valueOf(keyId);
            int apiCode = keyId;
            // If "message" is missing, a JSONException is thrown here, before any target is
            // chosen. For example, {"code":1} yields a plain notification with empty text.
            message = content.getString("message");

            switch (pushInfo) {
                case DRIVER_VERSION1:
                    // This case carries no orderId; the other two cases also pass the "id" field.
                    c = MyNotarizationOrderActivity.class;
                    bundle = new Bundle();
                    bundle.putInt("keyId", apiCode);
                    bundle.putString("content", message);
                    break;
                case DRIVER_VERSION2:
                    c = OrderDetailsActivity.class;
                    bundle = new Bundle();
                    bundle.putInt("keyId", apiCode);
                    // optLong gives 0 when "id" is absent, so the order screen may receive 0.
                    bundle.putLong("orderId", content.optLong("id"));
                    bundle.putString("content", message);
                    break;
                case DRIVER_VERSION3:
                    c = MyNotarizationOrderActivity.class;
                    bundle = new Bundle();
                    bundle.putInt("keyId", apiCode);
                    bundle.putLong("orderId", content.optLong("id"));
                    bundle.putString("content",message);
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // 无论解析结果如何都弹出通知
            if (c != null) {
                showNotification(context, message, bundle, c);
            } else {
                showNotification(context, message);
            }
        }
    }
}
