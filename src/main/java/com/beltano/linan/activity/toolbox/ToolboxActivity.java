/*
 * Shows the toolbox screen with a custom title bar and sends each of its buttons to a feature
 * screen. ClickListener chooses the screen by view id; the location and verify screens need the
 * login_state flag from the login preferences, and without it LoginActivity is started for a
 * result with request code 10 or 11. onActivityResult then opens the intended screen only on
 * RESULT_OK. Both title buttons finish this activity, the home button after first opening the main
 * menu.
 */
package com.beltano.linan.activity.toolbox;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.activity.BaseActivity;
import com.beltano.linan.activity.LoginActivity;
import com.beltano.linan.activity.MainMenuActivity;
import com.beltano.linan.status.StatusCheckingActivity;

public class ToolboxActivity extends BaseActivity {
	private TextView title;
	private Button title_back, title_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Window win = getWindow();
		win.requestFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_toolbox);
		win.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.button_title);

		title = (TextView) findViewById(R.id.title);
		title.setText("工具箱");
		title_back = (Button) findViewById(R.id.title_back);
		title_back.setOnClickListener(TitleClickListener);
		title_btn = (Button) findViewById(R.id.title_btn);
		title_btn.setText("首页");
		title_btn.setOnClickListener(TitleClickListener);
	}

	/**
	 * Set when the object is built, so it already exists when onCreate attaches it.
	 */
	private View.OnClickListener TitleClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Shared by both title buttons: only the home button starts the main menu, and each
			// one finishes this screen.
			if (v.getId() == R.id.title_btn) {
				startActivity(new Intent(ToolboxActivity.this,
						MainMenuActivity.class));
			}
			ToolboxActivity.this.finish();
		}

	};

	/**
	 * Clicks whose ids are not listed below do nothing.
	 */
	public void ClickListener(View v) {
		// Read again on each click, so a login made since the last click is seen.
		SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
		switch (v.getId()) {
		case R.id.Toolbox_Ambulator_But:// 测地
			Intent intent_ambulator = new Intent(this, Navigation.class);
			startActivity(intent_ambulator);
			break;
		case R.id.Toolbox_Location_But:// 定位
			Intent intent = new Intent();
			if (sp.getBoolean("login_state", false)) {
				intent.setClass(this, InfoLocation.class);
				startActivity(intent);
			} else {
				intent.setClass(this, LoginActivity.class);
				intent.putExtra("login_type", "login");
				// Code 10 pairs with onActivityResult, which opens InfoLocation after a successful
				// login.
				startActivityForResult(intent, 10);
			}
			break;
		case R.id.Toolbox_Navigation_But:
			Intent intent_navigation = new Intent(this, BaiduMapActivity.class);
			startActivity(intent_navigation);
			break;
		case R.id.Toolbox_Verify_But:// 签证
			Intent intent_s_verify = new Intent();
			if (sp.getBoolean("login_state", false)) {
				intent_s_verify.setClass(this, StatusCheckingActivity.class);
				startActivity(intent_s_verify);
			} else {
				intent_s_verify.setClass(this, LoginActivity.class);
				intent_s_verify.putExtra("login_type", "login");
				startActivityForResult(intent_s_verify, 11);
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed login matches neither branch, so nothing opens and the toolbox
		// stays shown.
		if (requestCode == 10 && resultCode == RESULT_OK) {
			Intent intent = new Intent();
			intent.setClass(this, InfoLocation.class);
			startActivity(intent);
		} else if (requestCode == 11 && resultCode == RESULT_OK) {
			// 登录成功后继续打开签证页面
			Intent intent = new Intent();
			intent.setClass(this, StatusCheckingActivity.class);
			startActivity(intent);
		}
	}

}
