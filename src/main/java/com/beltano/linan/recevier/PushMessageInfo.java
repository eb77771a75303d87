/*
 * Turns a parsed push JSON into output the user sees. sortPushMessage reads "code" and "msg" and,
 * for codes 1, 3 and 4, picks an H5 page under API.h5Url. For codes 3 and 4 it also posts a
 * PushMessage on EventBus, and every call ends by posting a system notification. Code 3 also reads
 * the message aloud through the iFlytek synthesizer, which is created on first use and
 * reconfigured before each utterance. The single shared instance holds that synthesizer.
 */
package com.beltano.linan.recevier;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.beltano.linan.function.MainActivity;
import com.beltano.linan.R;
import com.beltano.linan.api.API;
import com.beltano.linan.bean.PushMessage;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.sunflower.FlowerCollector;
import com.linan.frameworkxutil.util.LogUtil;
import com.linan.frameworkxutil.util.Preference;

import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 分拣服务器推送过来的信息
 */
public class PushMessageInfo {
    private static final String TAG = "LinAn";

    private NotificationManager notificationManager;

    /**
     * Marked volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile PushMessageInfo pushMessage;

    private Preference preference = Preference.getInstance();

    //获取单例
    public static PushMessageInfo getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from creating two instances.
        if (pushMessage == null) {
            synchronized (PushMessageInfo.class) {
                if (pushMessage == null) {
                    pushMessage = new PushMessageInfo();
                }
            }
        }
        return pushMessage;
    }


    /**
     * Builds a notification whose tap opens the given activity class with the bundle as extras.
     * Both the request code and the notification ID come from the current time, so each push gets
     * its own PendingIntent and its own notification instead of replacing the previous one.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void showNotification(Context context, String content, Bundle bundle, Class Activity) {
        Intent mIntent = new Intent(context, Activity);
        if (bundle != null) {
            mIntent.putExtras(bundle);
        }
        // The mask keeps the low 28 bits, so the code is non-negative; for example, 0x18A2B3C4D5E
        // becomes 0xB3C4D5E. With FLAG_UPDATE_CURRENT, a different code keeps an earlier
        // notification's URL extra from being overwritten.
        int requestCode = (int) (System.currentTimeMillis() & 0xfffffff);
        PendingIntent contentIntent = PendingIntent.getActivity(context, requestCode, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder mBuilder = new Notification.Builder(context)
                .setContentTitle(context.getString(R.string.app_name))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker(content)
                .setContentText(content)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setStyle(new Notification.BigTextStyle().bigText(content))
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        // Wrapping the builder in a second BigTextStyle replaces the style set above, and build()
        // on the style returns the builder's notification.
        Notification notification = new Notification.BigTextStyle(mBuilder).bigText(content).build();
        NotificationManager notificationManger = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Casting the millis to int keeps the low 32 bits, which may be negative; IDs differ per
        // millisecond, so earlier notifications stay.
        notificationManger.notify((int) System.currentTimeMillis(), notification);
    }

    /**
     * Variant with no content intent, so tapping it only dismisses it through auto-cancel.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void showNotification(Context context, String msg) {
        Notification.Builder mBuilder = new Notification.Builder(context)
                .setContentTitle(context.getString(R.string.app_name))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText(msg)
                .setAutoCancel(true)
                .setTicker(msg)
                .setStyle(new Notification.BigTextStyle().bigText(msg))
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        Notification notification = new Notification.BigTextStyle(mBuilder).bigText(msg).build();
        NotificationManager notificationManger = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManger.notify((int) System.currentTimeMillis(), notification);
    }

    /**
     * 比较推送信息传回后的key
     *
     * @param pushMessage 推送得到的信息
     */
    public void sortPushMessage(JSONObject pushMessage, Context context) {
        // These defaults mean that an unknown code, or an exception partway through, still reaches
        // the finally block and shows msg as a plain notification with no tap action.
        int key = 0;
        String msg = "";
        Bundle bundle = null;
        Class mainActivity = null;
        Log.i("linan", "object--->" + pushMessage.toString());
        try {
            // optInt gives 0 for a missing or non-numeric "code", and optString gives "" for a
            // missing "msg". Bad fields therefore fall through to the plain notification instead
            // of throwing.
            key = pushMessage.optInt("code");
            msg = pushMessage.optString("msg");
            // Code 1 only opens the order detail page; unlike codes 3 and 4, it posts no EventBus
            // event.
            if (key == 1) {
                mainActivity = MainActivity.class;
                bundle = new Bundle();
                // A missing "orderId" becomes "", so the URL ends in "orderId=" with no value.
                bundle.putString("url", API.h5Url + "/class/banche/order/orderDetail.html?orderId=" + pushMessage.optString("orderId"));
            } else {
                switch (key) {
                    case 3:
                        // EventBus subscribers receive the event before the notification is shown.
                        // Code 3 sends only the order ID, the code and the text, so applyId and
                        // routeLine stay null.
                        EventBus.getDefault().post(new PushMessage(pushMessage.optString("orderId"), key, msg));
                        mainActivity = MainActivity.class;
                        bundle = new Bundle();
                        bundle.putString("url", API.h5Url + "/class/banche/goods/goodsDeatils.html?orderId=" + pushMessage.optString("orderId"));
                        // Speech runs on its own executor, so the notification in finally does not
                        // wait for synthesis.
                        speak(msg, context);
                        break;
                    case 4:
                        // Code 4 also forwards applyId and routeLine, each "" when absent from the
                        // JSON.
                        EventBus.getDefault().post(new PushMessage(pushMessage.optString("orderId"), key, pushMessage.optString("applyId"), msg, pushMessage.optString("routeLine")));
                        mainActivity = MainActivity.class;
                        bundle = new Bundle();
                        bundle.putString("url", API.h5Url + "/class/banche/order/notarizationDetals.html?orderId=" + pushMessage.optString("orderId"));
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even after an exception. The activity class and the bundle are set together, so
            // a non-null class means the URL extra exists.
            if (mainActivity != null) {
                showNotification(context, msg, bundle, mainActivity);
            } else {
                showNotification(context, msg);
            }
        }

    }

    /**
     * Never reassigned here, so setParam always takes the cloud branch.
     */
    private String mEngineType = SpeechConstant.TYPE_CLOUD;
    /**
     * Null until the first code-3 push; setParam creates it then, and later speak calls reuse it.
     */
    private SpeechSynthesizer mTts;
    private String voicer = "xiaoyan";

    /**
     * Runs setup and playback off the caller's thread on a newly created single-thread executor; a
     * failed start is only logged with the returned error code.
     */
    public void speak(final String content, final Context context) {
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                FlowerCollector.onEvent(context, "tts_play");
                // Must come before startSpeaking, because setParam creates mTts on first use;
                // without it mTts would be null.
                setParam(context);
                int code = mTts.startSpeaking(content, mTtsListener);//合成播放
                if (code != ErrorCode.SUCCESS) {
                    LogUtil.d(TAG, "语音合成失败,错误码: " + code);
                }
            }
        });
    }

    /**
     * 初始化监听。
     */
    private InitListener mTtsInitListener = new InitListener() {
        // A non-success init code is only logged; later startSpeaking calls still run.
        @Override
        public void onInit(int code) {
            Log.d(TAG, "InitListener init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                LogUtil.d(TAG, "讯飞语音初始化失败");
            }
        }
    };

    private void setParam(Context context) {
        // 创建合成对象
        if (mTts == null) {
            mTts = SpeechSynthesizer.createSynthesizer(context, mTtsInitListener);
        }
        // 清空参数
        mTts.setParameter(SpeechConstant.PARAMS, null);
        // 根据合成引擎设置相应参数
        if (mEngineType.equals(SpeechConstant.TYPE_CLOUD)) {
            // Parameters are cleared first so each utterance starts from the same settings: cloud
            // engine, voice, and speed, pitch and volume of 50.
            mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
            // 设置在线合成发音人
            mTts.setParameter(SpeechConstant.VOICE_NAME, voicer);
            //设置合成语速
            mTts.setParameter(SpeechConstant.SPEED, "50");
            //设置合成音调
            mTts.setParameter(SpeechConstant.PITCH, "50");
            //设置合成音量
            mTts.setParameter(SpeechConstant.VOLUME, "50");
        } else {
            mTts.setParameter(SpeechConstant.ENGINE_TYPE,
                    SpeechConstant.TYPE_LOCAL);
            // 设置本地合成发音人
            mTts.setParameter(SpeechConstant.VOICE_NAME, "");
        }
        //设置播放器音频流类型
        mTts.setParameter(SpeechConstant.STREAM_TYPE, "3");
        //设置播放合成音频打断音乐播放
        mTts.setParameter(SpeechConstant.KEY_REQUEST_FOCUS, "true");
        //设置音频保存格式和路径
        mTts.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        mTts.setParameter(SpeechSynthesizer.TTS_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/tts.wav");
    }

    /**
     * 语音监听器。
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        // Every callback in this listener is empty, so completion and any SpeechError passed to
        // onCompleted are ignored.
        @Override
        public void onSpeakBegin() {
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
            // 合成进度
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            // 播放进度
        }

        @Override
        public void onCompleted(SpeechError error) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };
}
