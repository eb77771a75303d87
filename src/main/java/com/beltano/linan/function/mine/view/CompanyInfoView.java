/*
 * Compound view that shows a goods profile's company details: review status, name, address,
 * registered capital, business number and tax number. It also loads thumbnails of the
 * business-license and tax-license images. setContent keeps the profile in a field. onClick reads
 * the full image urls from that stored profile when one of the two images is tapped.
 */
package com.beltano.linan.function.mine.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beltano.linan.R;
import com.beltano.linan.bean.GoodsProfile;
import com.beltano.linan.enums.ProfileExamine;
import com.beltano.linan.utils.LinanUtil;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CompanyInfoView extends LinearLayout implements View.OnClickListener {
    @BindView(R.id.status)
    TextView mStatus;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.registered_fund)
    TextView mRegisteredFund;
    @BindView(R.id.business_license)
    TextView mBusinessLicense;
    @BindView(R.id.tax_num)
    TextView mTaxNum;
    @BindView(R.id.business_avatar)
    ImageView mBusinessAvatarIv;
    @BindView(R.id.tax_avatar)
    ImageView mTaxAvatarIv;
    private Unbinder unbinder;
    private Context context;
    /**
     * Profile from the last non-null setContent call, read by onClick. A null argument keeps the
     * previous profile.
     */
    private GoodsProfile profile;

    public CompanyInfoView(Context context) {
        this(context, null);
    }

    public CompanyInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_company_info, this);
        unbinder = ButterKnife.bind(view);
        // Only the two license images get this listener. The text fields are not clickable.
        mBusinessAvatarIv.setOnClickListener(this);
        mTaxAvatarIv.setOnClickListener(this);
    }

    public void setContent(GoodsProfile profile,long customerId) {
        if (null != profile) {
            this.profile = profile;
            mStatus.setText(ProfileExamine.valueOf(profile.getExamine()));
            mName.setText(profile.getCompanyName());
            mAddress.setText(profile.getCompanyAddress());
            // String.valueOf hands setText text. If a getter returned an int, setText would
            // otherwise treat it as a string resource id.
            mRegisteredFund.setText(String.valueOf(profile.getRegisteredCapital()));
            mBusinessLicense.setText(String.valueOf(profile.getBusinessNo()));
            mTaxNum.setText(String.valueOf(profile.getTaxNo()));
            //加载营业执照
            ImageLoader.getInstance().displayImage(LinanUtil.getInstance(context).getThumbnailUrl(profile.getBusinessLicense()), mBusinessAvatarIv, UniversalImageLoaderUtil.getInstance());
            //加载税务登记证
            ImageLoader.getInstance().displayImage(LinanUtil.getInstance(context).getThumbnailUrl(profile.getTaxLicense()), mTaxAvatarIv, UniversalImageLoaderUtil.getInstance());
        }
    }

    @Override
    public void onClick(View v) {
        // Does nothing until setContent has stored a non-null profile, and needs an Activity as
        // context for the cast.
        if (null == profile) {
            return;
        }
        // Each case passes the raw license url from the stored profile, not the getThumbnailUrl
        // form used for display. The viewer therefore opens whatever the profile holds at tap
        // time.
        switch (v.getId()) {
            case R.id.business_avatar:
//              调用图像浏览器
                LinanUtil.getInstance(context).openDisplayPhotoActivity(((Activity) context), profile.getBusinessLicense());

                break;
            case R.id.tax_avatar:
//               调用图像浏览器
                LinanUtil.getInstance(context).openDisplayPhotoActivity(((Activity) context), profile.getTaxLicense());
                break;
        }
    }
}
