/*
 * Opens the system share chooser with a text/plain recommendation that embeds the app name, then
 * finishes at once so this screen leaves no view behind.
 */
package com.beltano.linan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.beltano.linan.R;

/**
 * 推荐给好友: 以分享方式发出推荐文字
 */
public class FriendActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, "推荐你使用" + getString(R.string.app_name) + "，找货找车更方便！");
		startActivity(Intent.createChooser(send, "推荐给好友"));
		finish();
	}
}
