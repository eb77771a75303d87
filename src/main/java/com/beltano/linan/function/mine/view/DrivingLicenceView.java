/*
 * A LinearLayout that inflates the driving-licence layout into itself, shows a driver profile's
 * review status, licence class and two licence images, and opens a photo screen when either image
 * is tapped. Construction binds the child views and registers this view as their click listener.
 * setContent then fills the views and keeps the profile, which onClick later reads.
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
import com.beltano.linan.enums.DrivingTypeEnum;
import com.beltano.linan.enums.ProfileExamine;
import com.beltano.linan.utils.LinanUtil;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class DrivingLicenceView extends LinearLayout implements View.OnClickListener {

    private Context context;
    private Unbinder unbinder;
    @BindView(R.id.status)
    TextView mStatus;
    @BindView(R.id.licence_level)
    TextView mLicenceLevel;
    @BindView(R.id.car_avatar)
    ImageView mCarAvatar;
    @BindView(R.id.driver_avatar)
    ImageView mDriverAvatar;
    private DriverProfile profile;

    public DrivingLicenceView(Context context) {
        this(context, null);
    }

    public DrivingLicenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Passing this as the root attaches the inflated children to this layout and returns this
        // layout, so the bind call below binds this view's own fields.
        View view = LayoutInflater.from(context).inflate(R.layout.view_driving_licence, this);
        unbinder = ButterKnife.bind(view);
        // Listeners are set only after binding, because before it the image fields are still null.
        mCarAvatar.setOnClickListener(this);
        mDriverAvatar.setOnClickListener(this);
    }

    public void setContent(DriverProfile profile, long customerId) {
        // A null profile is ignored: the views and the stored profile keep whatever an earlier
        // call set.
        if (profile != null) {
            this.profile = profile;
            mStatus.setText(ProfileExamine.valueOf(profile.getExamine()));
            mLicenceLevel.setText(DrivingTypeEnum.getName(profile.getDrivingType()));
            // The images show thumbnail URLs derived from the stored values, while a tap passes
            // the raw values on to the photo screen.
            ImageLoader.getInstance().displayImage(LinanUtil.getInstance(context).getThumbnailUrl(profile.getVehicleLicense()), mCarAvatar, UniversalImageLoaderUtil.getInstance());
            ImageLoader.getInstance().displayImage(LinanUtil.getInstance(context).getThumbnailUrl(profile.getDrivingLicense()), mDriverAvatar, UniversalImageLoaderUtil.getInstance());
        }
    }

    @Override
    public void onClick(View v) {
        // Does nothing until setContent has run with a non-null profile, and needs the context to
        // be an Activity for the cast.
        if (profile == null) {
            return;
        }
        // Only the two image ids are handled; any other view id falls through the switch with no
        // effect.
        switch (v.getId()) {
            case R.id.car_avatar:
                LinanUtil.getInstance(context).openDisplayPhotoActivity((Activity) context, profile.getVehicleLicense());
                break;
            case R.id.driver_avatar:
                LinanUtil.getInstance(context).openDisplayPhotoActivity((Activity) context, profile.getDrivingLicense());
                break;
        }
    }
}
