/*
 * Shows the help page: a custom title bar with back and home buttons above a WebView that loads
 * help.html from the configured server. Back finishes this screen. The right title button is
 * relabelled and opens MainMenuActivity. web() applies the WebView settings and then loads the
 * page.
 */
package com.beltano.linan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.beltano.linan.R;

public class HelpActivity extends BaseActivity{
	
	private TextView title;//中间显示文字
	private Button title_btn;//右边按钮
	private Button title_back;//返回按钮
	private WebView webview;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window win = getWindow();
		win.requestFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.help);
		win.setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.button_title);
		
		title= (TextView)findViewById(R.id.title);																						
		title_btn = (Button)findViewById(R.id.title_btn);
		title_back = (Button)findViewById(R.id.title_back);
		
		title.setText("帮助中心");
		// Here the right title button is reused as a home button instead of being hidden.
		title_btn.setText("首页");
		
		
		webview = (WebView) findViewById(R.id.web);
		// Scrollbars are drawn inside the content as an overlay, so they take no layout width.
		webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		web();
		
		
		title_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				HelpActivity.this.finish();
			}
		});
		
		title_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(HelpActivity.this,MainMenuActivity.class);
				// This screen is not finished, so it stays on the back stack behind the menu.
				startActivity(intent);
			}
		});
		
		
	}

	/**
	 * The settings are applied before loadUrl, so the first page load already has JavaScript and
	 * DOM storage.
	 */
	private void web() {
		webview.getSettings().setAllowFileAccess(true);          		 // 允许访问文件
		webview.getSettings().setAppCacheEnabled(false);       	 	 //开启或关闭HTML5的应用缓存机制
		webview.getSettings().setBuiltInZoomControls(false);     		 // 不显示内置缩放控件
		webview.getSettings().setDatabaseEnabled(true);				//  启用数据库存储API
		webview.getSettings().setDomStorageEnabled(true);				// 启用DOM存储
		webview.getSettings().setSupportZoom(false);    			//不支持缩放	
		webview.getSettings().setJavaScriptEnabled(true);			//支持JS
		// The address is the server_url string with /help.html appended, passed through
		// VolleyUtil.serverUrl before loading.
		webview.loadUrl(com.zenlelin.library.http.VolleyUtil.serverUrl(getText(R.string.server_url)+"/help.html"));
	}
	


}
