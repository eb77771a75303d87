/*
 * Compound view that shows an account type, a role label and an avatar for either a goods profile
 * or a driver profile. The constructors inflate the layout into this view, bind its child views
 * and make the avatar clickable. setContent fills the labels, stores the avatar url and loads its
 * thumbnail. onClick passes that stored url to the photo viewer, so a tap before any setContent
 * with a non-null profile passes null.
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
import com.beltano.linan.bean.GoodsProfile;
import com.beltano.linan.utils.LinanUtil;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AccountInfoView extends LinearLayout implements View.OnClickListener {
    @BindView(R.id.avatar)
    ImageView mAvatar;
    @BindView(R.id.user_type)
    TextView mUserType;
    @BindView(R.id.user_role)
    TextView mUserRole;
    private Unbinder unbinder;
    private Context context;
    /**
     * Head-portrait url from the last non-null setContent call, shared with onClick. A null
     * profile leaves the previous value in place.
     */
    private String url;

    public AccountInfoView(Context context) {
        this(context, null);
    }

    public AccountInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Inflating with this as root attaches the layout's children to this LinearLayout. Binding
        // on the returned root therefore finds them.
        View view = LayoutInflater.from(context).inflate(R.layout.view_account_info, this);
        unbinder = ButterKnife.bind(view);

        mAvatar.setOnClickListener(this);
    }

    public void setContent(GoodsProfile profile, String userType) {
        if (null != profile) {
            mUserType.setText(userType);
            url=profile.getHeadPortrait();
            // Role codes 1, 3 and 2 each map to a fixed label. Any other code leaves mUserRole
            // showing whatever text it already had.
            if (profile.getUserRole() == 1) {
                mUserRole.setText("个人");
            } else if (profile.getUserRole() == 3) {
                mUserRole.setText("经纪人(信息户)");
            } else if (profile.getUserRole() == 2) {
                mUserRole.setText("企业");
            }

//加载头像
            ImageLoader.getInstance().displayImage(LinanUtil.getInstance(context).getThumbnailUrl(url), mAvatar, UniversalImageLoaderUtil.getInstance());
        }
    }

    /**
     * Same flow as the goods overload, but the role codes are 1, 4 and 2, so code 3 gets no label
     * here.
     */
    public void setContent(DriverProfile profile, String userType) {
        if (null != profile) {
            mUserType.setText(userType);
            url=profile.getHeadPortrait();
            if (profile.getUserRole() == 1) {
                mUserRole.setText("个人");
            } else if (profile.getUserRole() == 4) {
                mUserRole.setText("车队");
            } else if (profile.getUserRole() == 2) {
                mUserRole.setText("企业");
            }

//加载头像
            ImageLoader.getInstance().displayImage(LinanUtil.getInstance(context).getThumbnailUrl(url), mAvatar, UniversalImageLoaderUtil.getInstance());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The cast of context to Activity means this view must be built with an Activity
            // context, or a tap throws ClassCastException.
            case R.id.avatar:
//                调用图像浏览器
                LinanUtil.getInstance(context).openDisplayPhotoActivity(((Activity)context),url);
                break;
            default:
        }
    }
}
