/*
 * Shows one goods-source detail page in a WebView and lets the user call, chat with, share or send
 * a price quote to its owner. initData reads the intent extras into fields, encrypting the source
 * id and customer id with AES256Cipher, and initComponent builds the page URL from them and loads
 * it. One click handler serves both the screen's buttons and the quote dialog built by
 * dialogOffer, sharing the edPrice, edRemark and dialog fields with it.
 */
package com.beltano.linan.function.role.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.InjectView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.CheckUtil;
import com.zenlelin.library.util.JsonUtil;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.HomeAPI;
import com.beltano.linan.api.TransOrderAPI;
import com.beltano.linan.bean.HomeGoodsList;
import com.beltano.linan.bean.UserInfo;
import com.beltano.linan.encrypt.AES256Cipher;
import com.beltano.linan.enums.UserType;
import com.beltano.linan.function.MainActivity;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.role.fragment.SearchGoodsFragment;
import com.beltano.linan.function.share.YMShareActivity;
import com.beltano.linan.utils.LinanUtil;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;

/**货源详情*/
public class GoodsSourceListDetails extends FrameActivity implements View.OnClickListener {
    private int mRole;
    private Bundle bundle=null;
    private HomeGoodsList.HomeGood homeGood;
    private Dialog dialog;
    private EditText edPrice;
    private EditText edRemark;
    private String goodsSourceId;
    private String custId;
    private String id;
    private String hxId;
    private String mobile;

    private Button goodsOfferBtn;
    private ImageView cancelBtn;

    /**
     * Base address for the page; initComponent appends the encoded source id once, and the same
     * string, without the customer part, is what the share action passes on.
     */
    private String shareUrl = "http://goods.example:8086/front/f/cust/gooDetail.android?";
    /**
     * Set to 1 by the caller's goodsSourceList extra; after a successful quote it decides whether
     * the activity holding SearchGoodsFragment is also finished.
     */
    private int goodsSourceList = 0;
    /**
     * A positive keyId marks an opening that supplies custId and mobile directly; 0, the default,
     * falls back to the logged-in customer and the isCall check.
     */
    private int keyId = 0;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.ivShare)
    ImageView ivShare;
    @InjectView(R.id.detail_goods_callPhone)
    Button callPhoneBtn;
    @InjectView(R.id.detail_goods_chat)
    Button chatBtn;
    @InjectView(R.id.detail_goods_quote)
    Button quoteBtn;
    @InjectView(R.id.detaile_webview)
    WebView webView;

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {
        // Nothing is set when the intent has no extras, leaving the ids null for initComponent.
        bundle=getIntent().getExtras();
        if(bundle!=null){
            keyId = bundle.getInt("keyId",0 );
            try {
                // The id is encrypted for the page URL, while the plain id below is what a quote
                // submission sends; a missing id reads as 0.
                goodsSourceId = AES256Cipher.AES_Encode(String.valueOf(bundle.getInt("id")));
                // For example keyId 3 encrypts the custId extra, while a missing keyId gives 0 and
                // encrypts the stored customerId instead.
                if(keyId > 0){
                    custId = AES256Cipher.AES_Encode(String.valueOf(bundle.getLong("custId")));
                }else{
                    custId = AES256Cipher.AES_Encode(String.valueOf(preference.getLong("customerId")));
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            id=String.valueOf(bundle.getInt("id"));
            hxId = bundle.getString("hxId");
            mobile = bundle.getString("mobile");
            homeGood=(HomeGoodsList.HomeGood) bundle.getSerializable("data");
            mRole = preference.getInt("ROLE");
            goodsSourceList = getIntent().getIntExtra("goodsSourceList",0);
        }
    }

    @TargetApi(11)
    @Override
    protected void initComponent() {

        setContentView(R.layout.activity_goods_source_list_details);
        setToolbar(toolbar);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setWebViewClient(webViewClient);


        try {
            // Both values come from initData; an exception here is only printed, and whatever was
            // appended before it still loads.
            shareUrl += "sourceId=" + URLEncoder.encode(goodsSourceId, "utf-8");
            // custId is overwritten with its query fragment, so after this it no longer holds the
            // bare encrypted id.
            custId = "&custId=" + URLEncoder.encode(custId, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        webView.loadUrl(shareUrl+custId);
    }

    @Override
    protected void initListener() {
        // The activity handles every click itself, told apart by view id in onClick.
        callPhoneBtn.setOnClickListener(this);
        chatBtn.setOnClickListener(this);
        quoteBtn.setOnClickListener(this);
        ivShare.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // This case and goodsOfferBtn are reachable only after dialogOffer has registered this
            // listener on the dialog's views.
            case R.id.cancelBtn:
                dialog.dismiss();
                break;

            case R.id.ivShare:
                MobclickAgent.onEvent(this, "15");
                Bundle fourbundle = new Bundle();
                fourbundle.putString("shareUrl", shareUrl);
                fourbundle.putInt("type", 2);
                openActivityNotClose(YMShareActivity.class, fourbundle);
                break;

            case R.id.detail_goods_callPhone:    //电话

                // getReviewStatus gates the call, quote and chat actions; when it returns false
                // the tap does nothing in these branches.
                if (getReviewStatus()) {
                    MobclickAgent.onEvent(this, "12");
                    // With keyId set the number dials directly; otherwise isCall is parsed as an
                    // integer and only 1, with a non-empty mobile, dials, while any other value
                    // shows a toast.
                    if(keyId>0){
                        telPhone(mobile);
                    }else{
                        if (!CheckUtil.isNull(homeGood.getIsCall())
                                && (Integer.parseInt(homeGood.getIsCall()) == 1) && !CheckUtil.isNull(mobile)) {
                            telPhone(mobile);
                        } else {
                            showToast("该货主不允许拨打电话");
                        }
                    }
                }
                break;

            case R.id.detail_goods_quote:       //报价
                if (getReviewStatus()) {
                    // Goods-type users with ROLE 1 or 2 get the button greyed and made unclickable
                    // instead of the dialog, so later taps no longer reach here.
                    if (preference.getInt("user_type") == UserType.Goods.getKey()
                            && (preference.getInt("ROLE") == 1||preference.getInt("ROLE") == 2)) {
                        quoteBtn.setBackgroundResource(R.drawable.shape_with_corner_gray_bg);
                        quoteBtn.setClickable(false);
                    } else {
                        MobclickAgent.onEvent(this, "13");
                        dialogOffer();
                    }
                }
                break;

            case R.id.detail_goods_chat:    //聊天
                if (getReviewStatus()) {
                    MobclickAgent.onEvent(this, "10");
                    // Chat needs both a non-empty hxId and the stored hlogin flag; the user is
                    // then looked up by hxId before the chat screen opens.
                    if (!StringUtil.isEmpty(hxId) && preference.getBoolean("hlogin")) {
                        getInfoByHid();
                    } else {
                        showToast("用户id不存在");
                    }
                }
                break;

            case R.id.goodsOfferBtn:        //提交 报价
                // Only the price is required; a remark left blank after trimming is still sent.
                String price=edPrice.getText().toString().trim();
                String remark=edRemark.getText().toString().trim();
                if (StringUtil.isEmpty(price)) {
                    showToast("请输入报价金额");
                }else{
                    addDriverQuoted(preference.getLong("customerId"),price,id,remark);
                }
                break;
            default:
                break;
        }

    }

    private void getInfoByHid() {
        showLoadingDialog();
        // The loading dialog opened above is hidden in both callbacks, after navigation on success
        // and after the toast on failure.
        HomeAPI.getInstance().getInfoByHid(hxId, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse response) {
                UserInfo userInfo = JsonUtil.fromObject(response, UserInfo.class);
                LinanUtil.getInstance(GoodsSourceListDetails.this).gotoChartActivity(GoodsSourceListDetails.this, userInfo);
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse response) {
                showToast("无该用户");
                hideLoadingDialog();
            }
        });
    }

    //报价对话框
    private void dialogOffer(){

        // Each call inflates a fresh layout and replaces edPrice, edRemark and dialog, so onClick
        // reads the most recently opened dialog.
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_goods_offer, null);

        edPrice=(EditText) inflate.findViewById(R.id.edPrice);
        edRemark=(EditText) inflate.findViewById(R.id.edRemark);

        goodsOfferBtn=(Button) inflate.findViewById(R.id.goodsOfferBtn);
        goodsOfferBtn.setOnClickListener(this);

        cancelBtn=(ImageView) inflate.findViewById(R.id.cancelBtn);
        cancelBtn.setOnClickListener(this);

        dialog = new Dialog(this, R.style.CustomDialog);
        dialog.show();
        // The content view is set after show(), and touching outside is disabled so a stray tap
        // does not close the dialog.
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.gray_dialog_bg);

        WindowManager.LayoutParams wml = window.getAttributes();
        // -1 is LayoutParams.MATCH_PARENT, so the dialog window fills the screen in both
        // directions and is centred.
        wml.width = -1;
        wml.height = -1;
        wml.gravity = Gravity.CENTER;
        window.setAttributes(wml);

    }

    /**
     * 添加车源报价
     */
    private void addDriverQuoted(long customerId,String quotedAmout,String gooSourceId,String remark){
        showLoadingDialog();
        TransOrderAPI.getInstance().addDriverQuoted(customerId, quotedAmout, gooSourceId, remark, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse response) {
                showToast("报价成功");
                dialog.dismiss();
                // With goodsSourceList 1 the activity holding the static SearchGoodsFragment
                // instance is closed too before MainActivity opens.
                if(goodsSourceList == 1){
                    SearchGoodsFragment.searchGoodsFragment.getActivity().finish();
                }
                openActivity(MainActivity.class, null);

                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse response) {
                hideLoadingDialog();
                // The server's status and message go to the toast helper, and the quote dialog
                // stays open for another try.
                showRequestToast(response.getStatus(), response.getMessage());
            }
        }) ;

    }

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Start and finish pair the loading dialog with each page the WebView loads, including
            // the first one from initComponent.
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
            // On an error the load is stopped and the base implementation is not called.
            webView.stopLoading();
        }
    };
}
