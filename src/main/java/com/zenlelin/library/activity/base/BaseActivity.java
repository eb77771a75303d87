/*
 * Sets a given Toolbar as the support action bar with the up arrow shown, and makes tapping that
 * arrow finish the activity rather than go to a parent.
 */
package com.zenlelin.library.activity.base;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * 库内页面基类：Toolbar 作为 ActionBar，返回按钮关闭页面。主题需为 AppCompat NoActionBar。
 */
public class BaseActivity extends AppCompatActivity {

	protected void setToolbar(Toolbar toolbar) {
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
