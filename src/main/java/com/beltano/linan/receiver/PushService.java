// Stand-in for the Getui push user service (push is not rebuilt): PushManager.initialize names this class.
package com.beltano.linan.receiver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
