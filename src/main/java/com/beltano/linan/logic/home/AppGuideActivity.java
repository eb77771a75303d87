/*
 * Shows the first-launch guide. Opening it clears the first-run flag, and its start button routes
 * to login or to the main tabs.
 */
package com.beltano.linan.logic.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.userInfo.login.LoginActivity;

/**
 * 首次启动引导页: 看过后不再显示
 */
public class AppGuideActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_guide);
		getSupportActionBar().hide();
		// The flag is cleared when the guide is created, not when start is tapped, so leaving the
		// guide early still counts as seen.
		getSharedPreferences("first_pref", MODE_PRIVATE).edit().putBoolean("isFirstIn", false).commit();
		findViewById(R.id.AppGuide_start).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// userApp.isEmpty decides the target: login when it is true, the main tabs otherwise.
		// finish() removes the guide from the back stack.
		startActivity(new Intent(this, userApp.isEmpty(this) ? LoginActivity.class : MainTabActivity.class));
		finish();
	}
}
