/*
 * Shows the order service agreement from the bundled HTML file dingdan_rule.html in a WebView with
 * JavaScript enabled.
 */
package com.beltano.linan.logic.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;

import com.beltano.linan.R;

/**
 * 订单服务协议
 */
@SuppressLint("SetJavaScriptEnabled")
public class OrderProtocolActivity extends Activity {
	private WebView web = null;
	private Button btn;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_insurancetoas_layout);
		
		web = (WebView)findViewById(R.id.insuranceToast_web);
		btn = (Button)findViewById(R.id.insuranceToast_submit);
		// The layout is shared with a screen that has a submit button; it is hidden here because
		// this page is only for reading.
		btn.setVisibility(View.GONE);
		
		web.getSettings().setJavaScriptEnabled(true);
		web.loadUrl("file:///android_asset/dingdan_rule.html");
	}
}
