/*
 * Shows one car source as a web page and offers share, call and chat. initData reads the source id
 * and a customer id from the intent extras or preferences and encrypts both with AES256Cipher.
 * initComponent URL-encodes them into the page address, loads it and, for one goRole value, hides
 * the call, chat and share controls. Chat first looks up the user by hxId through HomeAPI, then
 * opens the chat screen with the result.
 */
package com.beltano.linan.function.role.activity;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.JsonUtil;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.HomeAPI;
import com.beltano.linan.bean.UserInfo;
import com.beltano.linan.encrypt.AES256Cipher;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.share.YMShareActivity;
import com.beltano.linan.utils.Contants;
import com.beltano.linan.utils.LinanUtil;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;

/**
 * 功能描述: 车源详细页面
 */
public class CarSourceDetailsActivity extends FrameActivity implements View.OnClickListener {

    @InjectView(R.id.ivShare)
    ImageView ivShare;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.detail_car_callPhone)
    Button callPhoneBtn;
    @InjectView(R.id.detail_car_chat)
    Button chatBtn;
    @InjectView(R.id.detaile_webview)
    WebView webView;

    @InjectView(R.id.Rl_bottom)
    RelativeLayout mBottonLayout;

    /**
     * Base page address; initComponent appends the encoded sourceId, and the result is both loaded
     * and handed to the share screen.
     */
    private String shareUrl = "http://app.example:8086/front/f/cust/vehDetail.android?";
    private String carSourceId;
    private String custId;
    private String hxId;
    private String mobile;
    private int keyId = 0;//大于0时使用传入的custId
    private int goRole;


    private Bundle bundle = null;

    @Override
    protected void receiveDataFromPreActivity() {
    }

    @Override
    protected void initData() {
        // Extras are read here; without them every id stays null.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            keyId = bundle.getInt("keyId");
            // If encoding throws, the trace is printed and any id not yet set stays null.
            try {
                carSourceId = AES256Cipher.AES_Encode(String.valueOf(bundle.getInt("id")));
                if (keyId > 0) {
                    custId = AES256Cipher.AES_Encode(String.valueOf(bundle.getLong("custId")));
                } else {
                    custId = AES256Cipher.AES_Encode(String.valueOf(preference.getLong("customerId")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // hxId and mobile are read only when goRole is 0, which is also what getInt returns
            // for a missing key.
            if (bundle.getInt("goRole") == 0) {
                hxId = bundle.getString("hxId");
                mobile = bundle.getString("mobile");
            }

        }
    }

    /**
     * setDisplayZoomControls, used below, exists from API 11, the HONEYCOMB level named here.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_car_source_details);
        setToolbar(toolbar);
        // Pages are fitted to the screen width and may run scripts; zoom works by gesture while
        // the on-screen zoom buttons stay hidden.
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setJavaScriptEnabled(true);

        //使用内置缩放
        webView.getSettings().setBuiltInZoomControls(true);
        //设置可以支持缩放
        webView.getSettings().setSupportZoom(true);
        //隐藏缩放控件
        webView.getSettings().setDisplayZoomControls(false);
        webView.setWebViewClient(webViewClient);

        // Both encrypted ids are URL-encoded before they go into the query. After this, custId
        // holds the whole "&custId=" part rather than the bare id.
        try {
            shareUrl = shareUrl + "sourceId=" + URLEncoder.encode(carSourceId, "utf-8");
            custId = "&custId=" + URLEncoder.encode(custId, "utf-8");

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The loaded address is shareUrl plus the custId part; the share screen later receives
        // shareUrl without it.
        webView.loadUrl(shareUrl + custId);

        // When goRole equals Contants.GO_CARSOURCEDETAIL_ROLE, the call and chat bar and the share
        // icon are hidden.
        if (bundle.getInt("goRole") == Contants.GO_CARSOURCEDETAIL_ROLE) {
            mBottonLayout.setVisibility(View.GONE);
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivShare:
                MobclickAgent.onEvent(this, "14");
                // This local bundle hides the field of the same name; it carries the share address
                // and a type of 1 to the share screen.
                Bundle bundle = new Bundle();
                bundle.putString("shareUrl", shareUrl);
                bundle.putInt("type", 1);
                openActivityNotClose(YMShareActivity.class, bundle);
                break;
            case R.id.detail_car_callPhone:
                // Calling and chatting go ahead only when getReviewStatus returns true.
                if (getReviewStatus()) {
                    MobclickAgent.onEvent(this, "11");
                    telPhone(mobile);
                }
                break;
            case R.id.detail_car_chat:
                if (getReviewStatus()) {
                    // Chat needs a non-empty hxId and a true hlogin preference; otherwise a toast
                    // is shown and no request is made.
                    if (StringUtil.isEmpty(hxId) || !preference.getBoolean("hlogin")) {
                        showToast("用户id不存在");
                        return;
                    }

                    MobclickAgent.onEvent(this, "9");
                    getInfoByHid();
                }
                break;
            default:
                break;
        }

    }

    /**
     * 根据环信id，获取用户信息
     */
    private void getInfoByHid() {
        showLoadingDialog();
        HomeAPI.getInstance().getInfoByHid(hxId, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse data) {
                // The response is mapped to UserInfo and passed to LinanUtil, which opens the chat
                // screen.
                UserInfo userInfo = JsonUtil.fromObject(data, UserInfo.class);
                LinanUtil.getInstance(CarSourceDetailsActivity.this).gotoChartActivity(CarSourceDetailsActivity.this, userInfo);
                hideLoadingDialog();

            }

            @Override
            public void onFailResponse(JsonResponse data) {
                showToast("无该用户");
                hideLoadingDialog();
            }
        });
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Defers to the default handling, so links load inside this web view.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Every page start shows the loading dialog, and onPageFinished hides it.
            showLoadingDialog();
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            hideLoadingDialog();
            super.onPageFinished(view, url);

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // On a reported error, loading is stopped and no message is shown.
            webView.stopLoading();
        }

    };
}
