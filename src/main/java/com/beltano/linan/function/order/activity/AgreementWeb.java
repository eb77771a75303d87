/*
 * Shows a web page from the url extra with content as the toolbar title. The share icon opens the
 * share screen and passes shareUrl on.
 */
package com.beltano.linan.function.order.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beltano.linan.R;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.share.YMShareActivity;

/**
 * 协议页面：标题 content，地址 url，分享地址 shareUrl
 */
public class AgreementWeb extends FrameActivity implements View.OnClickListener {

    /**
     * Defaults to empty strings so missing extras still leave non-null values.
     */
    private String content = "", url = "", shareUrl = "";

    @Override
    protected void receiveDataFromPreActivity() {
        Bundle bundle = getIntent().getExtras();
        // Without extras all three values stay empty.
        if (bundle != null) {
            content = bundle.getString("content", "");
            url = bundle.getString("url", "");
            shareUrl = bundle.getString("shareUrl", "");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_agreement_web);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(content);
        setToolbar(toolbar);
        WebView webView = (WebView) findViewById(R.id.web);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.ivShare).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("shareUrl", shareUrl);
        // Passes shareUrl under the same key it was read from; the screen stays open underneath.
        openActivityNotClose(YMShareActivity.class, bundle);
    }
}
