/*
 * Driver-profile counterpart of the company view. It shows review status, company name, address,
 * registered capital, business number and tax number. It also loads thumbnails of three images:
 * business license, tax license and transport license. setContent keeps the profile, and onClick
 * opens the tapped image's full url from it, ignoring taps while no profile is set. Taps cast
 * context to Activity, so an Activity context is needed.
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
import com.beltano.linan.bean.DriverProfile;
import com.beltano.linan.enums.ProfileExamine;
import com.beltano.linan.utils.LinanUtil;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class DriverCompanyInfoView extends LinearLayout implements View.OnClickListener {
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
    /**
     * Third image, bound without a nullable marker. The inflated layout must contain
     * transport_avatar, or binding throws in the constructor.
     */
    @BindView(R.id.transport_avatar)
    ImageView mTranspot;
    private Unbinder unbinder;
    private Context context;
    /**
     * Set only by a non-null setContent argument and read by onClick. A null argument keeps the
     * previous profile.
     */
    private DriverProfile profile;

    public DriverCompanyInfoView(Context context) {
        this(context, null);
    }

    public DriverCompanyInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflates into this so the bound child views hang directly under this LinearLayout and
        // binding the returned root finds them.
        View view = LayoutInflater.from(context).inflate(R.layout.view_company_info, this);
        unbinder = ButterKnife.bind(view);
        mBusinessAvatarIv.setOnClickListener(this);
        mTaxAvatarIv.setOnClickListener(this);
        // All three images share this listener, and onClick tells them apart by view id.
        mTranspot.setOnClickListener(this);
    }

    public void setContent(DriverProfile profile,long customerId) {
        if (null != profile) {
            this.profile = profile;
            mStatus.setText(ProfileExamine.valueOf(profile.getExamine()));
            mName.setText(profile.getCompanyName());
            mAddress.setText(profile.getCompanyAddress());
            // String.valueOf gives setText text. An int passed directly would be read as a string
            // resource id.
            mRegisteredFund.setText(String.valueOf(profile.getRegisteredCapital()));
            mBusinessLicense.setText(String.valueOf(profile.getBusinessNo()));
            mTaxNum.setText(String.valueOf(profile.getTaxNo()));
            //加载营业执照
            ImageLoader.getInstance().displayImage(LinanUtil.getInstance(context).getThumbnailUrl(profile.getBusinessLicense()), mBusinessAvatarIv, UniversalImageLoaderUtil.getInstance());
            //加载税务登记证
            ImageLoader.getInstance().displayImage(LinanUtil.getInstance(context).getThumbnailUrl(profile.getTaxLicense()), mTaxAvatarIv, UniversalImageLoaderUtil.getInstance());
            //加载运营证件、车辆挂靠
            ImageLoader.getInstance().displayImage(LinanUtil.getInstance(context).getThumbnailUrl(profile.getTransportLicense()), mTranspot, UniversalImageLoaderUtil.getInstance());
        }
    }

    @Override
    public void onClick(View v) {
        // Before the first non-null setContent there is no url to open, so taps are ignored
        // instead of dereferencing null.
        if (null == profile) {
            return;
        }
        // Each case hands the raw url from the stored profile to openDisplayPhotoActivity, not the
        // getThumbnailUrl form shown in the view.
        switch (v.getId()) {
            case R.id.business_avatar:
//              调用图像浏览器
                LinanUtil.getInstance(context).openDisplayPhotoActivity(((Activity) context), profile.getBusinessLicense());

                break;
            case R.id.tax_avatar:
//               调用图像浏览器
                LinanUtil.getInstance(context).openDisplayPhotoActivity(((Activity) context), profile.getTaxLicense());
                break;
            case R.id.transport_avatar:
//               调用图像浏览器
                LinanUtil.getInstance(context).openDisplayPhotoActivity(((Activity) context), profile.getTransportLicense());
                break;
        }
    }
}
