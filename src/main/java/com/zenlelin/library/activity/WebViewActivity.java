/*
 * Loads the url extra in a WebView under a toolbar titled by the title extra. A progress bar
 * follows page load progress, and back presses step through page history first.
 */
package com.zenlelin.library.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zenlelin.library.R;
import com.zenlelin.library.activity.base.BaseActivity;

/**
 * 网页页面：extras title（标题）、url（地址）。
 */
public class WebViewActivity extends BaseActivity {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zl_activity_web_view);
		setToolbar((Toolbar) findViewById(R.id.zl_toolbar));
		setTitle(getIntent().getStringExtra("title"));
		final ProgressBar progress = (ProgressBar) findViewById(R.id.zl_progress);
		webView = (WebView) findViewById(R.id.zl_web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		// A plain WebViewClient keeps clicked links loading inside this WebView instead of handing
		// them to another app.
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				progress.setProgress(newProgress);
				// The bar hides once progress reaches 100 and shows again when a new page starts
				// loading.
				progress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
			}
		});
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
