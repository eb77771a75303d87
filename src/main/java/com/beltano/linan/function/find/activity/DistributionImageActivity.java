/*
 * Shows one image, loaded from a URL passed by the launching activity, with a cancel icon that
 * closes the screen. The URL is read in receiveDataFromPreActivity and used in initComponent, so
 * it has to be stored before the layout is built.
 */
package com.beltano.linan.function.find.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.beltano.linan.R;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 名片弹出显示大图
 */

public class DistributionImageActivity extends FrameActivity implements View.OnClickListener{

    @BindView(R.id.ivCancel)
    ImageView ivCancel;
    @BindView(R.id.dis_image)
    ImageView disImg;


    private String imgUrl;

    @Override
    protected void receiveDataFromPreActivity() {
        // getExtras returns null when the intent has no extras, so launching without a bundle
        // makes this call throw. A missing "imgUrl" key yields null.
        imgUrl = getIntent().getExtras().getString("imgUrl");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.dialog_distributiton_image);

        // Universal Image Loader loads the image asynchronously into disImg, using the display
        // options from UniversalImageLoaderUtil.
        ImageLoader.getInstance().displayImage(imgUrl,disImg, UniversalImageLoaderUtil.getInstance());

    }

    @Override
    protected void initListener() {

        ivCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // ivCancel is the only id handled; clicks from any other view fall through.
        switch (view.getId()){

            case R.id.ivCancel:
                finish();
                break;
        }
    }
}
