/*
 * Delivers a callback each time the user unlocks the screen, using a broadcast receiver for the
 * user-present action. begin stores the callback and registers the receiver on the stored context;
 * unregisterListener undoes both. The listener field also marks whether the receiver is
 * registered, so unregisterListener only acts after begin on the same instance.
 */
package com.beltano.linan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监听用户解锁屏幕 (ACTION_USER_PRESENT)
 */
public class ScreenListener {
    private final Context mContext;
    private ScreenStateListener mScreenStateListener;
    private final BroadcastReceiver mScreenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_USER_PRESENT.equals(intent.getAction()) && mScreenStateListener != null) {
                mScreenStateListener.onUserPresent();
            }
        }
    };

    public ScreenListener(Context context) {
        mContext = context;
    }

    public void begin(ScreenStateListener listener) {
        mScreenStateListener = listener;
        mContext.registerReceiver(mScreenReceiver, new IntentFilter(Intent.ACTION_USER_PRESENT));
    }

    public void unregisterListener() {
        // Skipping the call when no listener is set avoids the IllegalArgumentException Android
        // throws when unregistering a receiver that is not registered.
        if (mScreenStateListener != null) {
            mContext.unregisterReceiver(mScreenReceiver);
            mScreenStateListener = null;
        }
    }

    public interface ScreenStateListener {
        void onUserPresent();
    }
}
