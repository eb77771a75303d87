/*
 * Each start passes the location from getLastLocation to uploadLocationInfo and then stops the
 * service at once. START_NOT_STICKY means the system does not recreate the service if it is
 * killed.
 */
package com.beltano.linan.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.beltano.linan.util.UtilLocation;

/**
 * 登录后上传一次当前经纬度 (/Location/UploadLocationInfo)
 */
public class LocationReportService2 extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		UtilLocation utilLocation = new UtilLocation(this);
		utilLocation.uploadLocationInfo(utilLocation.getLastLocation());
		stopSelf();
		return START_NOT_STICKY;
	}
}
