/*
 * Shows one vehicle source as a web page. initData encrypts the source id and a customer id with
 * AES256Cipher. initComponent URL-encodes both into query parameters and loads the page in a
 * WebView with JavaScript and zoom enabled. The share button hands the page address to
 * YMShareActivity, and the contact button dials the stored mobile once getReviewStatus allows it.
 * initData must run before initComponent, which reads carSourceId, custId and bundle.
 */
package com.beltano.linan.function.goodsSource.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.encrypt.AES256Cipher;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.share.YMShareActivity;
import com.beltano.linan.utils.Contants;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;

public class CarSourceDetailsActivity extends FrameActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ivShare)
    ImageView ivShare;

    @BindView(R.id.connect_driver)
    RelativeLayout callPhoneBtn;
    @BindView(R.id.notarization_guarantte)
    RelativeLayout chatBtn;
    @BindView(R.id.detaile_webview)
    WebView webView;
    @BindView(R.id.ll_Bottom)
    LinearLayout mBottonLayout;

    /**
     * Holds the intent extras; initComponent reads goRole from it again to decide which controls
     * to hide.
     */
    private Bundle bundle = null;

    private String carSourceId;//车源id
    private String custId;//登录人id
    /**
     * Base page address; initComponent appends the sourceId parameter, and this string without
     * custId is what the share button passes on.
     */
    private String shareUrl = "https://portal.example/front/vehicleSourceManager/showVehicleSourceDetail.act?";//分享地址
    private String mobile;//车主电话号码
    /**
     * When positive, the custId extra from the caller is used; otherwise the logged-in customer id
     * from preference is used.
     */
    private int keyId = 0;
    /**
     * The mobile extra is read only when goRole is 0.
     */
    private int goRole;//条转类型，0为货主，1为车主
    @Override
    protected void receiveDataFromPreActivity() {
    }

    @Override
    protected void initData() {
        bundle = getIntent().getExtras();
        if(bundle!=null){
            // getInt returns 0 for a missing key, so without keyId the logged-in user's id is
            // used.
            keyId = bundle.getInt("keyId");
            try {
                // If encryption throws, the exception is only printed and the fields not yet set
                // stay null.
                carSourceId = AES256Cipher.AES_Encode(String.valueOf( bundle.getInt("id")));
                if (keyId>0){
                    custId = AES256Cipher.AES_Encode(String.valueOf(bundle.getLong("custId")));
                }else {
                    long userId= preference.getLong("customerId");
                    custId = AES256Cipher.AES_Encode(String.valueOf(userId));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bundle.getInt("goRole")==0) {
                mobile = bundle.getString("mobile");
            }
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void initComponent() {
        setContentView(R.layout.activity_car_source_details);
        setToolbar(toolbar);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        //支持缩放
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(false);
        // Mixed content mode exists only from Lollipop on; NEVER_ALLOW stops an https page from
        // loading http resources.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setWebViewClient(webViewClient);

        try {
            // URL-encoding keeps any reserved characters in the cipher text intact inside the
            // query string.
            shareUrl += "sourceId=" +  URLEncoder.encode(carSourceId,"utf-8");
            // custId is overwritten with the whole "&custId=..." fragment, so from here on it is
            // no longer the bare encrypted id. Example: shareUrl + custId becomes
            // base?sourceId=E1&custId=E2, while shareUrl alone stays base?sourceId=E1.
            custId = "&custId=" + URLEncoder.encode(custId,"utf-8");
        }catch (Exception e){
            e.printStackTrace();
        }


        webView.loadUrl(shareUrl + custId);
        // When goRole equals GO_CARSOURCEDETAIL_ROLE, the bottom action bar and the share button
        // are both hidden.
        if (bundle.getInt("goRole")==Contants.GO_CARSOURCEDETAIL_ROLE){
            mBottonLayout.setVisibility(View.GONE);//如果是车主隐藏下面的布局
            ivShare.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        callPhoneBtn.setOnClickListener(this);
        chatBtn.setOnClickListener(this);
        ivShare.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ivShare://分享

                // This local bundle shadows the field. Type 1 is sent with the address here, while
                // GoodsSourceListDetails sends 2 for its pages.
                Bundle bundle = new Bundle();
                bundle.putString("shareUrl",shareUrl);
                bundle.putInt("type",1);
                openActivityNotClose(YMShareActivity.class,bundle);
                break;
            case R.id.connect_driver://联系车主
                // When getReviewStatus returns false nothing happens.
                if(getReviewStatus()) {
                    MobclickAgent.onEvent(getApplicationContext(), "4");
                    telPhone(mobile);
                }
                break;

        }
    }

    /**
     * 记载webView
     */
    private WebViewClient webViewClient = new WebViewClient(){
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean isContinue = true;
            String telCall = "tel:";
            // Any URL containing "tel:" anywhere opens the dialer with that URL and returns true
            // so the WebView does not load it. All other URLs get the default handling.
            if(!StringUtil.isEmpty(url)&&url.contains(telCall)){
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
                isContinue = true;
            }else{
                isContinue = super.shouldOverrideUrlLoading(view, url);
            }

            return isContinue;
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }
        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Stops the outer webView field rather than the view argument; both refer to the same
            // view because only this activity's WebView uses this client.
            webView.stopLoading();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling refuses any page with a certificate error instead of proceeding to load
            // it.
            handler.cancel();
        }
    };
}
