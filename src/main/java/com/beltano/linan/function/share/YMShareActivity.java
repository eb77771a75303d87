/*
 * Shows a share panel in which tapping a grid item at positions 0 to 4 sends a link through the
 * Umeng share SDK to WeChat, WeChat Moments, QQ or QQ Zone, or opens an SMS composer. The caller
 * passes the link as the "shareUrl" extra and an int "type". Together with the stored "user_type"
 * preference, type picks the image, title and text that go with the link. Any grid tap or the
 * close button finishes the activity. Share outcomes come back later as toasts from
 * umShareListener, and activity results are passed on to UMShareAPI.
 */
package com.beltano.linan.function.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenlelin.library.util.Preference;
import com.beltano.linan.R;
import com.beltano.linan.enums.UserType;
import com.beltano.linan.widgets.view.MyGridView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 友盟分享
 */

public class YMShareActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {

    @BindView(R.id.share_gridView)
    MyGridView share_gridView;
    @BindView(R.id.closeBtn)
    TextView closeBtn;

    private ShareAdapter adapter;
    private Unbinder unbinder;
    /**
     * Read from the intent with default 0: 3 selects agreement text and image, 2 selects
     * goods-source text and image, any other value selects the car-source ones unless the user is
     * a driver.
     */
    private int type;
    private Preference preference;
    private ShareAction shareAction;
    private UMShareAPI mShareAPI;
    /**
     * Title and content are overwritten on every tap before the share call that uses them.
     */
    private String shareTitle;
    private String shareContent;
    private String shareUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Width fills the parent and height wraps content, so the window is only as tall as the
        // grid and close button.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Binding has to come before initViews, which sets the adapter and listeners on the bound
        // views.
        unbinder = ButterKnife.bind(this);
        preference = Preference.getInstance();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void initViews() {
        shareUrl = getIntent().getStringExtra("shareUrl");
        type = getIntent().getIntExtra("type", 0);
        // One ShareAction serves every tap, and each branch sets platform, callback, title, text,
        // url and image again before calling share.
        shareAction = new ShareAction(this);
        adapter = new ShareAdapter(this);
        share_gridView.setAdapter(adapter);
        share_gridView.setOnItemClickListener(this);
        closeBtn.setOnClickListener(this);
        mShareAPI = UMShareAPI.get(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UMImage image;
        // Example: type 3 gives the agreement image, type 2 gives details_share_img, and any other
        // value such as 0 gives details_share_car_img.
        if (type == 3) {
            image = new UMImage(YMShareActivity.this, BitmapFactory.decodeResource(getResources(), R.drawable.share_agreement));
        } else {
            image = new UMImage(YMShareActivity.this, BitmapFactory.decodeResource(getResources(), type == 2 ? R.drawable.details_share_img : R.drawable.details_share_car_img));
        }

        switch (position) {
            case 0://微信好友
                if (type == 3) {
                    shareContent = getString(R.string.share_content_agreement);
                    shareTitle = getString(R.string.share_title_agreement);
                } else {
                    // Goods-source text is used when the stored user type equals the Driver key or
                    // type is 2, otherwise car-source text; a non-driver with type 0 gets the
                    // car-source WeChat strings.
                    shareContent = preference.getInt("user_type") == UserType.Driver.getKey() || type == 2 ? getString(R.string.share_weixin_content_goodSource) : getString(R.string.share_weixin__content_carSource);
                    shareTitle = preference.getInt("user_type") == UserType.Driver.getKey() || type == 2 ? getString(R.string.share_weixin_title_goodSource) : getString(R.string.share_weixin_title_carSource);
                }
                //设置分享平台

                shareAction.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener).withTitle(shareTitle)
                        .withText(shareContent).withTargetUrl(shareUrl)
                        .withMedia(image).share();
                break;
            case 1://微信朋友圈
                if (type == 3) {
                    shareContent = getString(R.string.share_content_agreement);
                    shareTitle = getString(R.string.share_title_agreement);
                } else {
                    shareContent = preference.getInt("user_type") == UserType.Driver.getKey() || type == 2 ? getString(R.string.share_weixin_content_goodSource) : getString(R.string.share_weixin__content_carSource);
                    shareTitle = preference.getInt("user_type") == UserType.Driver.getKey() || type == 2 ? getString(R.string.share_weixin_title_goodSource) : getString(R.string.share_weixin_title_carSource);
                }
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener).withTitle(shareTitle)
                        .withText(shareContent).withTargetUrl(shareUrl)
                        .withMedia(image).share();
                break;
            case 2://QQ好友
                if (type == 3) {
                    shareContent = getString(R.string.share_content_agreement);
                    shareTitle = getString(R.string.share_title_agreement);
                } else {
                    // QQ and QQ Zone use their own qq string resources, while the two WeChat cases
                    // share the weixin ones.
                    shareContent = preference.getInt("user_type") == UserType.Driver.getKey() || type == 2 ? getString(R.string.share_qq_content_goodSource) : getString(R.string.share_qq_content_carSource);
                    shareTitle = preference.getInt("user_type") == UserType.Driver.getKey() || type == 2 ? getString(R.string.share_qq_title_goodSource) : getString(R.string.share_qq_title_carSource);
                }
                // Only the QQ branch checks that the app is installed. Without it a toast appears
                // and nothing is shared, but the activity still finishes below.
                if (mShareAPI.isInstall(YMShareActivity.this, SHARE_MEDIA.QQ)) {
                    shareAction.setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener).withTitle(shareTitle)
                            .withText(shareContent).withTargetUrl(shareUrl)
                            .withMedia(image).share();
                } else {
                    Toast.makeText(YMShareActivity.this, "未安装QQ", Toast.LENGTH_SHORT).show();
                }
                break;
            case 3://qq空间
                if (type == 3) {
                    shareContent = getString(R.string.share_content_agreement);
                    shareTitle = getString(R.string.share_title_agreement);
                } else {
                    shareContent = preference.getInt("user_type") == UserType.Driver.getKey() || type == 2 ? getString(R.string.share_qq_content_goodSource) : getString(R.string.share_qq_content_carSource);
                    shareTitle = preference.getInt("user_type") == UserType.Driver.getKey() || type == 2 ? getString(R.string.share_qq_title_goodSource) : getString(R.string.share_qq_title_carSource);
                }
                shareAction.setPlatform(SHARE_MEDIA.QZONE).setCallback(umShareListener).withTitle(shareTitle)
                        .withText(shareContent).withTargetUrl(shareUrl)
                        .withMedia(image).share();
                break;
            case 4://短信
                if (type == 3) {
                    shareContent = getString(R.string.share_sms_agreement);
                } else {
                    shareContent = preference.getInt("user_type") == UserType.Driver.getKey() || type == 2 ? getString(R.string.share_sms_content_goodSource) : getString(R.string.share_sms_content_carSource);
                }
                // An smsto URI with no number opens the SMS composer without a recipient.
                Uri smsToUri = Uri.parse("smsto:");
                Intent smsIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                // The body is the text followed directly by the link, with no separator between
                // them.
                smsIntent.putExtra("sms_body", shareContent + shareUrl); //携带短信内容
                startActivity(smsIntent);
                break;
            default:
                break;
        }
        // Runs after every tap, including positions outside 0 to 4, so the panel always closes
        // once an item is chosen.
        finish();
    }

    /**
     * Each callback only shows a toast for success, failure or cancel, and none of them changes
     * any state.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(YMShareActivity.this, "分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(YMShareActivity.this, "分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(YMShareActivity.this, "分享取消了", Toast.LENGTH_SHORT).show();

        }
    };

    /**
     * Only closeBtn registers this listener, so every click here just closes the panel.
     */
    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code, result code and data intent is also passed to the Umeng API after the
        // default handling.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }
}
