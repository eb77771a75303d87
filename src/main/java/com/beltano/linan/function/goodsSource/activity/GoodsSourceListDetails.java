/*
 * Shows one goods source as a web page and lets the user share it, call its publisher or open a
 * quote dialog. receiveDataFromPreActivity copies ids, the mobile and route fields from the
 * extras, and encrypts the source id and a customer id. initComponent URL-encodes these into the
 * page address and loads it. The call button runs two requests in sequence, addIntentionalDriver
 * then getPublishVeh, and dials the mobile after the second ends, whether it succeeds or fails.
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
import android.widget.TextView;

import butterknife.BindView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.RoleAPI;
import com.beltano.linan.encrypt.AES256Cipher;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.order.activity.FailOrderDialogActivity;
import com.beltano.linan.function.share.YMShareActivity;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;

public class GoodsSourceListDetails extends FrameActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.connect_driver)
    TextView callPhoneBtn;
    @BindView(R.id.notarization_guarantte)
    TextView quoteBtn;
    @BindView(R.id.detaile_webview)
    WebView webView;


    //传递的数据包
    Bundle bundle = new Bundle();
    private int sourceId;
    private String mobile;
    /**
     * Base page address; initComponent appends the sourceId parameter, and the share button passes
     * on this string without custId.
     */
    private String shareUrl = "https://portal.example/front/goodsSourceManager/showGoodsSourceDetail.act?";//分享地址
    private String custId;//登录人id
    private String goodsSourceId;//货源id
    /**
     * When positive, the custId extra is used; otherwise the logged-in customer id from preference
     * is used.
     */
    private int keyId = 0;
    /**
     * Defaults to 0 when absent and is sent as the goods owner id in addIntentionalDriver.
     */
    private long customerId;//主要发布货源方id

    /**
     * Route values passed on to getPublishVeh. They start as empty strings, but getString returns
     * null for absent extras and overwrites them.
     */
    private String startProvince = "";//搜索条件需要
    private String startCity = "";
    private String destinationProvince = "";
    private String destinationCity = "";

    @Override
    protected void receiveDataFromPreActivity() {
        // The extras may be null; every field read below sits inside that check, so the fields
        // keep their initial values when there are none.
        bundle = getIntent().getExtras();

        if (bundle != null) {
            sourceId = bundle.getInt("sourceId");
            mobile = bundle.getString("mobile");
            keyId = bundle.getInt("keyId");
            startProvince = bundle.getString("startProvince");
            startCity = bundle.getString("startCity");
            destinationProvince = bundle.getString("destinationProvince");
            destinationCity = bundle.getString("destinationCity");
            customerId = bundle.getLong("customerId",0);
            try {
                // Reads sourceId from the extras again rather than reusing the field; both hold
                // the same int.
                goodsSourceId = AES256Cipher.AES_Encode(String.valueOf(bundle.getInt("sourceId")));
                if (keyId > 0) {
                    custId = AES256Cipher.AES_Encode(String.valueOf(bundle.getLong("custId")));
                } else {
                    long userId = preference.getLong("customerId");
                    custId = AES256Cipher.AES_Encode(String.valueOf(userId));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * All extras are handled in receiveDataFromPreActivity, so nothing is left to prepare here.
     */
    @Override
    protected void initData() {

    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void initComponent() {
        setContentView(R.layout.activity_goods_source_list_details);
        setToolbar(toolbar);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        //支持缩放
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(false);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setWebViewClient(webViewClient);

        try {
            shareUrl += "sourceId=" +  URLEncoder.encode(goodsSourceId,"utf-8");
            // custId is overwritten with the whole "&custId=..." fragment; from here on it no
            // longer holds the bare encrypted id.
            custId = "&custId=" + URLEncoder.encode(custId,"utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }



        // Example: base?sourceId=E1 plus &custId=E2 gives the loaded address, while sharing sends
        // only base?sourceId=E1.
        webView.loadUrl(shareUrl + custId);
    }

    @Override
    protected void initListener() {
        callPhoneBtn.setOnClickListener(this);
        quoteBtn.setOnClickListener(this);
        ivShare.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivShare:
                Bundle bundle = new Bundle();
                bundle.putString("shareUrl",shareUrl);
                // Type 2 marks this as a goods source page for the share screen;
                // CarSourceDetailsActivity sends 1.
                bundle.putInt("type",2);
                openActivityNotClose(YMShareActivity.class,bundle);
                break;
            case R.id.connect_driver:
                // getReviewStatus gates both the call and the quote actions; when it returns false
                // nothing happens.
                if (getReviewStatus()) {
                    MobclickAgent.onEvent(context, "4");
                    addIntentionalDriver();
                }
                break;
            case R.id.notarization_guarantte:
                if (getReviewStatus()) {
                    // Passes the plain int sourceId, not the encrypted goodsSourceId, together
                    // with the mobile.
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("mobile", mobile);
                    bundle1.putInt("goodsSourceId", sourceId);
                    openActivityNotClose(FailOrderDialogActivity.class, bundle1);
                }
                break;
            default:
                break;
        }

    }
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean isContinue = true;
            String telCall = "tel:";
            // Any URL containing "tel:" opens the dialer and returns true so the page does not
            // navigate; other URLs get default handling.
            if (!StringUtil.isEmpty(url)&&url.contains(telCall)) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
                isContinue = true;
            } else {
                isContinue = super.shouldOverrideUrlLoading(view, url);
            }
            return isContinue;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            webView.stopLoading();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling refuses any page with a certificate error instead of proceeding to load
            // it.
            handler.cancel();
        }


    };

    /**
     * 联系车源主
     *
     */
    public void addIntentionalDriver() {
        // The loading dialog is shown only when the inherited showDialog flag is set.
        // getPublishVeh's callbacks hide it, and so does the failure path here.
        if (showDialog)
            showLoadingDialog();
        // The logged-in customer is sent as the vehicle owner and customerId from the extras as
        // the goods owner; sourceId widens from int to long.
        long vehOwnerId = preference.getLong("customerId");
        long gooOwnerId = customerId;
        long gooSourceId = sourceId;
        // A failure here does not stop the flow, because both callbacks continue to getPublishVeh.
        RoleAPI.getInstance().addIntentionalDriver(0,vehOwnerId, gooOwnerId, gooSourceId,1, new GsonRequest.GsonListener<com.zenlelin.library.http.JsonResponse>() {

            @Override
            public void onSuccessResponse(com.zenlelin.library.http.JsonResponse response) {
                getPublishVeh();
            }

            @Override
            public void onFailResponse(com.zenlelin.library.http.JsonResponse response) {
                getPublishVeh();
                // On failure the dialog is hidden here while getPublishVeh is still running, so
                // the second request runs without it.
                hideLoadingDialog();
            }
        });
    }

    /**
     * 车主添加数据
     */
    private void getPublishVeh() {
        // Sends the route from the extras. Either outcome dials mobile and hides the dialog, so
        // the call is placed even when this request fails.
        RoleAPI.getInstance().getPublishVeh(startProvince, startCity, destinationProvince, destinationCity, new GsonRequest.GsonListener<com.zenlelin.library.http.JsonResponse>() {

            @Override
            public void onSuccessResponse(com.zenlelin.library.http.JsonResponse response) {
                telPhone(mobile);
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(com.zenlelin.library.http.JsonResponse response) {
                telPhone(mobile);
                hideLoadingDialog();
            }
        });
    }

}
