/*
 * Shows a full-screen start image for three seconds and then moves to another screen. onCreate
 * sets up push, reads the first-run flag, and schedules a timer task that makes the choice. The
 * task runs on the Timer's background thread. When stored credentials exist, a login is started in
 * parallel through StarAppLogin.
 */
package com.beltano.linan.logic.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.userInfo.login.LoginActivity;
import com.beltano.linan.logic.userInfo.login.StarAppLogin;
import com.beltano.linan.util.Utils;
import com.igexin.sdk.PushManager;

import java.util.Timer;
import java.util.TimerTask;

import la.framework.tools.StringUtils;

public class AppStartActivity extends BaseActivity {

	public static ImageView welcome;

	/**
	 * Static, so the value read in initUI stays for the life of the process.
	 */
	private static boolean isFirstIn = false; // 是否是第一次登录

	private Timer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.setFullScreen(this);
		setContentView(R.layout.activity_app_start);

		PushManager.getInstance().initialize(this.getApplicationContext());

		initUI();
		getFlash();
		// Only starts the background login when userApp is not empty and both the stored user name
		// and the password are present.
		if (!userApp.isEmpty(this) && !StringUtils.isEmpty(userInfo.getUserName()) && !StringUtils.isEmpty(userInfo.getPassword())) {
			new StarAppLogin(AppStartActivity.this);
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling discards the pending task, so a screen that is already destroyed does not
		// start another activity.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		welcome = null;
		super.onDestroy();
	}

	private void initUI() {
		welcome = (ImageView) findViewById(R.id.iv_ic_start);
		SharedPreferences preferences = getSharedPreferences("first_pref", MODE_PRIVATE);
		// Defaults to true when the key is absent, so a fresh install goes to the guide screen.
		isFirstIn = preferences.getBoolean("isFirstIn", true);
	}

	private void getFlash() {
		timer = new Timer();
		TimerTask tast = new TimerTask() {

			@Override
			public void run() {
				// Not first run: with no credentials it opens login, otherwise login or the main
				// tabs depending on userApp. First run: it opens the guide.
				if (!isFirstIn) {
					// Finishes before returning, so this screen does not stay on the back stack
					// beneath the login screen.
					if (StringUtils.isEmpty(userInfo.getUserName()) || StringUtils.isEmpty(userInfo.getPassword())) {
						startActivity(new Intent(AppStartActivity.this, LoginActivity.class));
						finish();
						return;
					} else
						startActivity(new Intent(AppStartActivity.this, userApp.isEmpty(AppStartActivity.this) ? LoginActivity.class : MainTabActivity.class));
				} else {
					startActivity(new Intent(AppStartActivity.this, AppGuideActivity.class));
				}
				finish();
			}
		};
		timer.schedule(tast, 3000);
	}
}
