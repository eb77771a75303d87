/*
 * Shows a bundled HTML page from the app's assets in a WebView that fills the screen, with no
 * other controls.
 */
package com.beltano.linan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * 注册协议 (asset xieyi.html)
 */
public class XieYiActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("注册协议");
		WebView webView = new WebView(this);
		webView.loadUrl("file:///android_asset/xieyi.html");
		setContentView(webView);
	}
}
