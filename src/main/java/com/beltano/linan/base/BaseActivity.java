/*
 * Base screen for the app. onCreate fills the public fields subclasses use: the current user from
 * UserManage, HTTP and web-service requesters, a socket connection that is handed this activity, a
 * progress bar, a bitmap loader and a floating ListView for push notices. It then starts Baidu
 * location updates, which arrive in onReceiveLocation. The location and socket callbacks here only
 * log or do nothing, so subclasses override them. Subclasses that override onCreate or onDestroy
 * must call super: the fields stay null until onCreate runs, and onDestroy is what stops location
 * updates.
 */
package com.beltano.linan.base;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.beltano.linan.logic.home.adapter.NotifyAdapter;
import com.beltano.linan.logic.userInfo.UserManage;
import com.beltano.linan.logic.userInfo.WjUser;
import com.beltano.linan.network.HttpRequest;
import com.beltano.linan.network.SocketRequest;
import com.beltano.linan.network.WebServiceRequest;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.network.MessageCategory;
import la.framework.network.SocketConnect;
import la.framework.tools.LALog;
import la.framework.widget.dialog.LAProgressBar;

/**
 * 基类: 网络请求、进度框、当前用户、定位与推送消息
 */
public class BaseActivity extends AppCompatActivity implements MessageCategory.OnMessageListener, BDLocationListener {

	public HttpRequest httpRequest = null; // http请求
	public WebServiceRequest wsRequest = null; // webService请求
	public SocketConnect socketConnect = null; // 长连接
	public LAProgressBar laPro = null; // 进度框
	public UserManage userApp = null;
	public WjUser userInfo = null; // 当前用户
	public BitmapUtils bitmapUtils = null;
	public LocationClient mLocationClient = null; // 百度定位

	// 推送消息浮动列表
	public WindowManager winMana = null;
	/**
	 * A ListView over adapter, built in onCreate; rows added to adapter show up in it.
	 */
	public View broadcastList = null;
	/**
	 * Full width and content height; non-focusable so key input stays with the activity, and
	 * translucent so transparent pixels show through.
	 */
	public WindowManager.LayoutParams params = null;
	public NotifyAdapter adapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userApp = UserManage.newInstance();
		userInfo = userApp.getWjUser(this);
		httpRequest = new HttpRequest(this);
		wsRequest = WebServiceRequest.newInstance(this);
		socketConnect = new SocketConnect(SocketRequest.SOCKET_URL, SocketRequest.PORT, this);
		laPro = new LAProgressBar(this);
		bitmapUtils = new BitmapUtils(this);

		winMana = getWindowManager();
		adapter = new NotifyAdapter(this, new ArrayList<HashMap<String, Object>>());
		ListView list = new ListView(this);
		list.setAdapter(adapter);
		broadcastList = list;
		params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);

		// Uses the application context so the client does not hold this activity, though each
		// screen still creates and starts its own client.
		mLocationClient = new LocationClient(getApplicationContext());
		mLocationClient.registerLocationListener(this);
		mLocationClient.start();
	}

	@Override
	protected void onDestroy() {
		// Unregisters before stopping so no fix reaches a destroyed screen, then dismisses the
		// progress bar so its window does not outlive the activity.
		mLocationClient.unRegisterLocationListener(this);
		mLocationClient.stop();
		laPro.dismiss();
		super.onDestroy();
	}

	public void show(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	public void callPhone(String phoneNum) {
		// ACTION_CALL dials at once with no confirm screen; without the CALL_PHONE permission,
		// startActivity throws SecurityException.
		startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum)));
	}

	/** 退出程序 */
	public void close() {
		finish();
		// Killing the process after finish ends every activity and service in it, not just this
		// screen.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null fix logs the text null instead of throwing.
		LALog.log(getClass().getSimpleName() + " location--->" + (location == null ? null : location.getAddrStr()));
	}

	@Override
	public void onReceivePoi(BDLocation location) {
	}

	@Override
	public String getMsgTag() {
		// Fully qualified class name, so each subclass gets its own tag.
		return getClass().getName();
	}

	@Override
	public void opened() {
	}

	@Override
	public void closed(Object obj) {
	}

	@Override
	public void getLoginStatus(String status) {
	}

	@Override
	public void receiveMsg(String tag, String jsonStr, HashMap<String, Object> map) {
		LALog.log("receiveMsg--->" + tag + ":" + jsonStr);
	}

	@Override
	public void exception(Throwable cause) {
		LALog.log("socket exception--->" + cause);
	}
}
