/*
 * At startup, initializes the image loader, the static chat helper and charts, then starts one
 * app-wide location client. Each fix is forwarded to at most one listener, set through
 * setOnUpdateLocationListener.
 */
package com.beltano.linan.base;

import android.app.Application;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.beltano.linan.chat.ChatHelper;
import com.beltano.linan.utils.ChartInitUtil;
import com.beltano.linan.utils.UniversalImageLoaderUtil;

/**
 * 应用: 聊天初始化, 持续定位并把位置交给监听者
 */
public class BaseApplication extends Application {

	/**
	 * Static, so any code can reach it after onCreate; it is null until then.
	 */
	public static ChatHelper chatHelper = null;

	private LocationClient locationClient = null;
	private OnUpdateLocationListener locationListener = null;

	@Override
	public void onCreate() {
		super.onCreate();
		UniversalImageLoaderUtil.initImageLoader(this);
		chatHelper = new ChatHelper();
		chatHelper.onInit(this);
		ChartInitUtil.initChart(this);
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// Fixes that arrive before any listener is set are dropped.
				if (locationListener != null) {
					locationListener.onReceiveLocation(location);
				}
			}

			@Override
			public void onReceivePoi(BDLocation location) {
			}
		});
		locationClient.start();
	}

	/** 设置监听者并请求一次新位置 */
	public void setOnUpdateLocationListener(OnUpdateLocationListener listener) {
		// Replaces any earlier listener; passing null stops forwarding, but a new fix is still
		// requested.
		locationListener = listener;
		locationClient.requestLocation();
	}

	public interface OnUpdateLocationListener {
		public void onReceiveLocation(BDLocation location);
	}
}
