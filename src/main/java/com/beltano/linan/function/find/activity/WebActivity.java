/*
 * Shows the page named by the incoming "url" extra in a JavaScript-enabled WebView and gives that
 * page an "android" bridge to close the screen, open the insurance or wallet-recharge screens, and
 * pay through WeChat. A payment starts in goToWechat, which turns the amount into an integer fee,
 * and passes to getWxRecharge, which asks the server for prepay data. reqWeiXinRecharge then hands
 * a PayReq to the WeChat SDK, and the outcome returns as a broadcast that receiver handles. The
 * page client sends tel: links to the dialer and http links on other hosts to an outside app, and
 * cancels loads that hit SSL errors.
 */
package com.beltano.linan.function.find.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.FindAPI;
import com.beltano.linan.bean.IWXPayInfo;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.mine.activity.MineInsuranceActivity;
import com.beltano.linan.function.mine.activity.MineWalletRechargeActivity;
import com.beltano.linan.widgets.view.TipsDialog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WebActivity extends FrameActivity {

    /**
     * Start page: it stays empty unless the launching intent carries a "url" extra, and both the
     * first load and the reload after a paid order use it.
     */
    private String url = "";

    @BindView(R.id.web)
    WebView webView;

    private WebSettings mSettings;
    private IWXAPI iwxapi;
    private IntentFilter intentFilter;
    /**
     * Set false once a pay request reaches the WeChat SDK, and back to true when the server call
     * fails or the SDK refuses the request.
     */
    private boolean isRequest = true;

    @Override
    protected void receiveDataFromPreActivity() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            url = bundle.getString("url");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_web);
        // The receiver is registered here and unregistered in onDestroy, so each created activity
        // holds one registration for the pay-result action.
        intentFilter = new IntentFilter("com.beltano.linan.wxapi.pay");
        registerReceiver(receiver, intentFilter);
        // The same app id string creates and registers the API object and is set again in each
        // PayReq.
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        mSettings = webView.getSettings();
        mSettings.setJavaScriptEnabled(true);//设置可以使用Js
        mSettings.setBlockNetworkImage(false);//设置可以自动加载图片
        mSettings.setDomStorageEnabled(true);//DOM storage API 是新的 HTML 5 标准, 允许长期保存比cookies更大的数据量, 并且不会在每次http请求中都被发送.
        mSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        //5.0以上禁止加载混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // Page scripts reach the bridge object under the name "android"; on API 17 and later only
        // its methods marked JavascriptInterface are callable.
        webView.addJavascriptInterface(new AndroidtoJs(), "android");
        webView.setWebViewClient(client);
        webView.setWebChromeClient(chromeClient);

        // url must already have been filled by receiveDataFromPreActivity when this load runs.
        webView.loadUrl(url);
    }

    @Override
    protected void initListener() {

    }

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    };

    private WebViewClient client = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        // tel: links open the dialer. An http or https link whose host differs from the start
        // page's host opens outside the app, so pages from other sites never get the bridge.
        // Anything else falls through to the default handling and loads here. For example, with a
        // start page on host A, a link to host B leaves the app while a link to another path on
        // host A stays.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!StringUtil.isEmpty(url) && url.contains("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
                return true;
            }
            //其他网站交给系统浏览器打开，不在带有原生接口的页面里加载
            if (url.startsWith("http") && !Uri.parse(WebActivity.this.url).getHost().equals(Uri.parse(url).getHost())) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load, so a page with an invalid certificate is never shown.
            handler.cancel();  //拒绝无效证书
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The result text is both tested and shown: any text that does not contain the
            // payment-success phrase, such as a failure message, appears in a dialog.
            String s = intent.getStringExtra("payResult");
            if (s.contains("支付成功")) {
                // Reloads the start page after a successful payment.
                webView.loadUrl(url);
            } else {
                TipsDialog tipsDialog = new TipsDialog(WebActivity.this, "提示", s, "确定");
                tipsDialog.setDialogListener(new TipsDialog.onDialogListener() {
                    @Override
                    public void onOkClick() {

                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                tipsDialog.show();
            }
        }
    };

    /**
     * Page scripts call these methods on a thread other than the UI thread, which is why the
     * payment and dialog work is posted with runOnUiThread.
     */
    public class AndroidtoJs {
        @android.webkit.JavascriptInterface
        public void backToApp() {
            finish();
        }


        @android.webkit.JavascriptInterface
        public void goToWechat(String balance, final String ORD_WORKER, final String moduleId, final String content) {
            // balance is read as a decimal amount, multiplied by 100 and truncated to an int, so
            // "12.5" becomes 1250 while an empty or null balance gives 0. A non-numeric value
            // throws NumberFormatException.
            double money = 0;
            if (!StringUtil.isEmpty(balance)) {
                money = Double.parseDouble(balance);
            }
            final int totalFee = (int) (money * 100);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getWxRecharge(totalFee, ORD_WORKER, moduleId, content);
                }
            });
        }

        @android.webkit.JavascriptInterface
        public void goToSafe(String content) {
            openActivity(MineInsuranceActivity.class, null);
        }

        @android.webkit.JavascriptInterface
        public void notBalance(String content) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Offers a recharge: choosing yes opens the wallet recharge screen through
                    // openActivityNotClose, and choosing no does nothing further.
                    TipsDialog tipsDialog = TipsDialog.makeDialog(WebActivity.this, "提示", "余额不足，请先充值", "是", "否", new TipsDialog.onDialogListener() {
                        @Override
                        public void onOkClick() {
                            openActivityNotClose(MineWalletRechargeActivity.class, null);
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
                    tipsDialog.show();
                }
            });
        }

    }

    private void getWxRecharge(int total_fee, String worker, String moduleId, String body) {
        // The loading dialog is hidden in both callbacks, so it stays up until the server answers.
        showLoadingDialog();
        FindAPI.getInstance().getWxRechargePay(total_fee, worker, moduleId, body,
                new GsonRequest.GsonListener<JsonResponse>() {
                    @Override
                    public void onSuccessResponse(JsonResponse response) {
                        hideLoadingDialog();
                        IWXPayInfo iwxPayMode = response.getData(IWXPayInfo.class);
                        // If the response data cannot be read as IWXPayInfo, the loading dialog is
                        // already gone and no payment starts.
                        if (null != iwxPayMode) {
                            reqWeiXinRecharge(iwxPayMode);
                            isRequest = false;
                        }
                    }

                    @Override
                    public void onFailResponse(JsonResponse response) {
                        hideLoadingDialog();
                        showToast(response.getMsg());
                        isRequest = true;
                    }
                });
    }

    private void reqWeiXinRecharge(IWXPayInfo iwxPay) {
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = iwxPay.getPartnerid();
        req.prepayId = iwxPay.getPrepayid();
        // packageValue is a fixed value; the other signed fields are copied from the server
        // response as received.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = iwxPay.getNoncestr();
        req.timeStamp = iwxPay.getTimestamp();
        req.sign = iwxPay.getSign();
        // sendReq returns false when the request cannot be handed to WeChat; the flag then resets
        // and a toast is shown.
        boolean isPay = iwxapi.sendReq(req);
        if (!isPay) {
            isRequest = true;
            showToast("该订单已经支付成功,请联系客服:400-000-0000");
        }
    }
}
