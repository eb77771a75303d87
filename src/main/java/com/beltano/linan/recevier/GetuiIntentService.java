/*
 * Receives Getui push SDK callbacks. When a client ID arrives, it is saved in Preference under
 * "clientid" and, if CheckUtil accepts it, bound through AuthAPI. Transparent message payloads are
 * turned into a string, parsed as JSON and handed to PushMessageInfo.sortPushMessage, which shows
 * the notification. Command results are only logged, and the online-state and service-PID
 * callbacks do nothing.
 */
package com.beltano.linan.recevier;

import android.content.Context;
import android.util.Log;

import com.beltano.linan.api.AuthAPI;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.linan.frameworkxutil.util.CheckUtil;
import com.linan.frameworkxutil.util.Preference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 继承 GTIntentService 接收来自个推的信息
 */
public class GetuiIntentService extends GTIntentService {


    protected Preference preference;

    //获取clientid
    @Override
    public void onReceiveClientId(Context context, String clientId) {
        Log.e("GTIntentService", "onReceiveClientId -> " + "接收clientid = " + clientId);
        preference = Preference.getInstance();
        // The ID is saved before the null check, so a rejected value still replaces the stored
        // "clientid" even though binding is skipped.
        preference.putString("clientid", clientId);
        if (!CheckUtil.isNull(clientId)) {
            AuthAPI.getInstance().bindGetui(clientId);
        }
    }

    // 用于处理透传消息的方法
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        gtTransmitMessage.getAppid();
        gtTransmitMessage.getTaskId();
        gtTransmitMessage.getMessageId();
        byte[] payload = gtTransmitMessage.getPayload();
        gtTransmitMessage.getPkgName();
        gtTransmitMessage.getClientId();
        if (payload == null) {
            Log.e("GTIntentService", "receiver payload = null");
        } else {
            // Decodes with the platform default charset. A payload that is not a JSON object fails
            // inside sendMessage, where the JSONException is only printed and no notification
            // appears.
            String data = new String(payload);
            Log.d("GTIntentService", "receiver payload = " + data);
            sendMessage(data, context);
        }
    }

    // 接收命令执行结果的回调
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        Log.e("GTIntentService", "onReceiveClientId -> " + "gtCmdMessage = " + gtCmdMessage);
    }

    //得到推送消息，转发至PushMessageInfo类
    private void sendMessage(String pushMessage, Context context) {
        try {
            JSONObject jsonObject = new JSONObject(pushMessage);
            PushMessageInfo.getInstance().sortPushMessage(jsonObject, context);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //接收 cid 在线状态
    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
    }

    //接收sdk服务的pid
    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }
}
