/*
 * Compound view that shows a person's review status, name, home place, phone, ID number and ID
 * address, plus two images, for either a goods or a driver profile. setContent stores the two
 * image urls and loads their thumbnails. onClick opens the full image for whichever view was
 * tapped. Phone, ID number and ID address are shown as stored only when the given customerId
 * equals the long saved under "customerId" in Preference. Otherwise each value first passes
 * through a StringUtil helper.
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

import com.zenlelin.library.util.Preference;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.bean.DriverProfile;
import com.beltano.linan.bean.GoodsProfile;
import com.beltano.linan.enums.ProfileExamine;
import com.beltano.linan.utils.LinanUtil;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BasicInfoView extends LinearLayout implements View.OnClickListener{
    @BindView(R.id.basis_info_status)
    TextView mBasisInfoStatus;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.id_card)
    TextView mIdCard;
    @BindView(R.id.id_card_address)
    TextView mIdCardAddress;
    @BindView(R.id.home_address)
    TextView mHomeAddress;
    @BindView(R.id.avatar)
    ImageView mAvatar;
    @BindView(R.id.avatar_cardReverse)
    ImageView mCardReverse;
    private Unbinder unbinder;

    private Context context;
    /**
     * Both urls are written by setContent and read by onClick. They stay null until setContent
     * receives a non-null profile.
     */
    private String url;
    private String cardUrl;

    public BasicInfoView(Context context) {
        this(context, null);
    }

    public BasicInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        // Inflates into this so binding the returned root reaches the child views. Both images
        // then share this one click listener and are told apart by id.
        View view = LayoutInflater.from(context).inflate(R.layout.view_basic_info, this);
        unbinder = ButterKnife.bind(view);

        mAvatar.setOnClickListener(this);
        mCardReverse.setOnClickListener(this);
    }

    public void setContent(GoodsProfile profile,long customerId) {
        if (null != profile) {
            mBasisInfoStatus.setText(ProfileExamine.valueOf(profile.getExamine()));
            mName.setText(profile.getCustomerName());
            mHomeAddress.setText(profile.getPlaceOrigin());
            url = profile.getIdPhoto();
            cardUrl = profile.getIdCardOpposite();
//加载头像和身份证opposite
            ImageLoader.getInstance().displayImage(LinanUtil.getInstance(context).getThumbnailUrl(url),mAvatar, UniversalImageLoaderUtil.getInstance());
            ImageLoader.getInstance().displayImage(LinanUtil.getInstance(context).getThumbnailUrl(cardUrl),mCardReverse, UniversalImageLoaderUtil.getInstance());

            // Worked case: with 42 stored under "customerId", a customerId of 42 shows mobile, ID
            // number and ID address unchanged. A customerId of 43 sends the mobile through
            // parseToLastUnknown with 2 and the ID number with 4. The address goes through
            // remainForFirstWord with the literal "市".
            if (customerId==Preference.getInstance().getLong("customerId")){
                mPhone.setText(profile.getMobile());
                mIdCard.setText(profile.getIdNumber());
                mIdCardAddress.setText(profile.getIdAddress());
            }else {
                mPhone.setText(StringUtil.parseToLastUnknown(profile.getMobile(), 2));
                mIdCard.setText(StringUtil.parseToLastUnknown(profile.getIdNumber(), 4));
                mIdCardAddress.setText(StringUtil.remainForFirstWord(profile.getIdAddress(), "市"));
            }
        }
    }

    /**
     * Matches the goods overload except in one branch. For another customer, the address goes
     * through remainFirstWords with 4 rather than remainForFirstWord.
     */
    public void setContent(DriverProfile profile,long customerId) {
        if (null != profile) {
            mBasisInfoStatus.setText(ProfileExamine.valueOf(profile.getExamine()));
            mName.setText(profile.getCustomerName());
            mHomeAddress.setText(profile.getPlaceOrigin());
            url = profile.getIdPhoto();
            cardUrl = profile.getIdCardOpposite();
//加载头像和身份证opposite
            ImageLoader.getInstance().displayImage(LinanUtil.getInstance(context).getThumbnailUrl(url),mAvatar, UniversalImageLoaderUtil.getInstance());
            ImageLoader.getInstance().displayImage(LinanUtil.getInstance(context).getThumbnailUrl(cardUrl),mCardReverse, UniversalImageLoaderUtil.getInstance());

            // Same comparison as the goods overload: a stored id of 42 with customerId 42 takes
            // the unchanged branch, and any other value takes the StringUtil branch.
            if (customerId==Preference.getInstance().getLong("customerId")){
                mPhone.setText(profile.getMobile());
                mIdCard.setText(profile.getIdNumber());
                mIdCardAddress.setText(profile.getIdAddress());
            }else {
                mPhone.setText(StringUtil.parseToLastUnknown(profile.getMobile(), 2));
                mIdCard.setText(StringUtil.parseToLastUnknown(profile.getIdNumber(), 4));
                mIdCardAddress.setText(StringUtil.remainFirstWords(profile.getIdAddress(),4));
            }
        }
    }

    @Override
    public void onClick(View v) {
      // Both cases cast context to Activity, so this view needs an Activity context. A tap before
      // setContent passes a null url to the viewer.
      switch (v.getId()){
          case R.id.avatar:
              //调用图像浏览器
              LinanUtil.getInstance(context).openDisplayPhotoActivity(((Activity) context), url);
              break;
          case R.id.avatar_cardReverse:
              //调用图像浏览器
              LinanUtil.getInstance(context).openDisplayPhotoActivity(((Activity) context), cardUrl);
              break;
      }
    }
}
