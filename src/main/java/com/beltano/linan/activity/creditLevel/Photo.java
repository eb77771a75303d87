/*
 * Shows a photo full screen. onCreate loads the layout and finds the image, the close button and
 * the view switcher, and the close button finishes the activity.
 */
package com.beltano.linan.activity.creditLevel;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.beltano.linan.R;
import com.beltano.linan.activity.BaseActivity;

// 相片点击放大

public class Photo extends BaseActivity {
	private ImageView photoView;
	private ImageButton closeButton;
	private ViewSwitcher mViewSwitcher;
	private Uri uri;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading_image);
		photoView = (ImageView) findViewById(R.id.imageview);
		closeButton = (ImageButton) findViewById(R.id.photo_close_button);
		mViewSwitcher = (ViewSwitcher) findViewById(R.id.logindialog_view_switcher);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key calls onDestroy directly, then falls through to the default key handling,
		// which finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onDestroy();
		}
		return super.onKeyDown(keyCode, event);
	}
}
