/*
 * Shows a pop-up advertisement image passed in by the launching screen and handles its two
 * controls. Tapping either the image or the cancel icon reports the close through
 * HomeAPI.getCloseAdvert with the picture URL. When that call returns, whether it succeeded or
 * failed, a tap on the image opens detailUrl in a web view. The screen then finishes either way.
 */
package com.beltano.linan.function.home.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.ZenlelinUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.HomeAPI;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 弹窗广告
 */
public class PopAdvertisementActivity extends FrameActivity implements View.OnClickListener {

    @BindView(R.id.ivCancel)
    ImageView ivCancel;
    @BindView(R.id.ivPopAdvert)
    ImageView ivPopAdvert;

    private String pictureUrl;//广告图片地址
    private String detailUrl;//广告跳转链接
    private String title;//广告标题
    private int status;//1:广告图点击 0：取消按钮点击

    @Override
    protected void receiveDataFromPreActivity() {
        // Reads the three extras set by the caller; the intent must carry an extras bundle.
        Bundle bundle = getIntent().getExtras();
        title = bundle.getString("title");
        pictureUrl = bundle.getString("pictureUrl");
        detailUrl = bundle.getString("detailUrl");
    }

    @Override
    protected void initData() {

    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_pop_advert);
        ImageLoader.getInstance().displayImage(pictureUrl, ivPopAdvert, UniversalImageLoaderUtil.getInstance());
        // Touches outside the window do not close it, so the two controls are the only ways out.
        setFinishOnTouchOutside(false);
    }

    @Override
    protected void initListener() {
        ivCancel.setOnClickListener(this);
        ivPopAdvert.setOnClickListener(this);
    }

    /**
     * The status parameter, not the field, decides the follow-up. Both callbacks act the same, so
     * a failed report still lets the user reach the ad page.
     */
    private void closeAdvert(final int status) {
        showLoadingDialog();
        HomeAPI.getInstance().getCloseAdvert(pictureUrl, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse response) {
                hideLoadingDialog();
                if (status == 1) {
                    ZenlelinUtil.openWebViewActivity(PopAdvertisementActivity.this, title, detailUrl, "");
                }
                finish();
            }

            @Override
            public void onFailResponse(JsonResponse response) {
                hideLoadingDialog();
                if (status == 1) {
                    ZenlelinUtil.openWebViewActivity(PopAdvertisementActivity.this, title, detailUrl, "");
                }
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivPopAdvert:
                status = 1;
                closeAdvert(status);
                break;
            case R.id.ivCancel:
                status = 0;
                closeAdvert(status);
                break;
        }
    }
}
