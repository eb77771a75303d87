/*
 * Handles Getui push SDK callbacks. A new client id is saved under "GETUI_ID" and, when not empty,
 * bound to the account through AuthAPI. A pass-through message payload is turned into a string,
 * parsed as JSON and handed to PushMessageInfo for dispatch. The other callbacks have empty
 * bodies.
 */
package com.beltano.linan.receiver;

import android.content.Context;
import android.util.Log;

import com.zenlelin.library.util.Preference;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.api.AuthAPI;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 继承自GTIntentService，用于监听接收消息、接收通道id等数据
 */
public class GetuiIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GTIntentService", "onReceiveClientId -> 接收clientid = " + clientid);
        // The id is saved even when empty, while the server binding below is skipped for empty
        // ids.
        Preference.getInstance().putString("GETUI_ID", clientid);

        if (!StringUtil.isEmpty(clientid))
            AuthAPI.getInstance().bindGetui(clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        msg.getAppid();
        msg.getTaskId();
        msg.getMessageId();
        byte[] payload = msg.getPayload();
        msg.getPkgName();
        msg.getClientId();

        if (payload != null) {
            // The bytes are decoded with the platform default charset, and a null payload is
            // ignored.
            String data = new String(payload);

            sendMessage(data, context);
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    /**
     * 分发推送消息
     *
     * @param data    String数据
     * @param context 上下文
     */
    private void sendMessage(String data, Context context) {
        try {
            JSONObject object = new JSONObject(data);
            PushMessageInfo.getInstance().sortPushMessage(object, context);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
