/*
 * Connects a CarCreditDetailsActivity to the views of its layout under Butter Knife's Unbinder
 * contract. A constructor resolves every view field of the activity from a root view by resource
 * id, checking both that the view exists and that it has the expected class. unbind later clears
 * those same fields and the stored activity. Construction must come before unbind, and unbind
 * succeeds once, because the stored activity doubles as the "still bound" marker.
 */
package com.beltano.linan.function.find.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;
import com.beltano.linan.widgets.view.FloatView;

public class CarCreditDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is non-null from construction until unbind and null
   * afterwards, which is how a repeated unbind is detected.
   */
  private CarCreditDetailsActivity target;

  /**
   * Convenience form for an activity that has already set its content. It searches the window's
   * decor view, so every id below is looked up across the whole window, toolbar included.
   */
  @UiThread
  public CarCreditDetailsActivity_ViewBinding(CarCreditDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarCreditDetailsActivity_ViewBinding(CarCreditDetailsActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType finds the view by id under source and casts it to the given
    // class. The quoted description names the field in the IllegalStateException thrown when the
    // id is absent or the class does not match. For example, a layout without R.id.toolbar fails
    // here with a message about field 'mToolbar'.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", RatingBar.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.score, "field 'mScore'", TextView.class);
    target.mBaseInfoScore = Utils.findRequiredViewAsType(source, R.id.base_info_score, "field 'mBaseInfoScore'", TextView.class);
    // Bound as an ImageView, so the layout element must be an ImageView or a subclass of it; the
    // field type and the class argument have to change together.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mRealName = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'mRealName'", TextView.class);
    target.mRecruitment = Utils.findRequiredViewAsType(source, R.id.recruitment, "field 'mRecruitment'", TextView.class);
    target.mBaseInfoResult = Utils.findRequiredViewAsType(source, R.id.base_info_result, "field 'mBaseInfoResult'", TextView.class);
    target.mCarInfoScore = Utils.findRequiredViewAsType(source, R.id.car_info_score, "field 'mCarInfoScore'", TextView.class);
    target.mCarNumber = Utils.findRequiredViewAsType(source, R.id.car_number, "field 'mCarNumber'", TextView.class);
    target.mCarWeight = Utils.findRequiredViewAsType(source, R.id.car_weight, "field 'mCarWeight'", TextView.class);
    target.mCarLength = Utils.findRequiredViewAsType(source, R.id.car_length, "field 'mCarLength'", TextView.class);
    target.mCarType = Utils.findRequiredViewAsType(source, R.id.car_type, "field 'mCarType'", TextView.class);
    target.mDrivingLicense = Utils.findRequiredViewAsType(source, R.id.driving_license, "field 'mDrivingLicense'", TextView.class);
    target.mCoty = Utils.findRequiredViewAsType(source, R.id.coty, "field 'mCoty'", TextView.class);
    target.mGuaranteeInfoScore = Utils.findRequiredViewAsType(source, R.id.guarantee_info_score, "field 'mGuaranteeInfoScore'", TextView.class);
    target.mHasGuaranteeMoney = Utils.findRequiredViewAsType(source, R.id.has_guarantee_money, "field 'mHasGuaranteeMoney'", TextView.class);
    target.mHasGuaranteeIcon = Utils.findRequiredViewAsType(source, R.id.has_guarantee_icon, "field 'mHasGuaranteeIcon'", ImageView.class);
    target.mReleaseInfoScore = Utils.findRequiredViewAsType(source, R.id.release_info_score, "field 'mReleaseInfoScore'", TextView.class);
    target.mReleaseScore = Utils.findRequiredViewAsType(source, R.id.release_score, "field 'mReleaseScore'", TextView.class);
    target.mReleaseInfoNumber = Utils.findRequiredViewAsType(source, R.id.release_info_number, "field 'mReleaseInfoNumber'", TextView.class);
    // The spelling "loaction" appears in both the id constants and the field names. The id must
    // match the layout and the field must match the activity, so renaming only one side breaks
    // compilation.
    target.mCarLoactionInfoScore = Utils.findRequiredViewAsType(source, R.id.car_loaction_info_score, "field 'mCarLoactionInfoScore'", TextView.class);
    target.mIsAcceptPositionScore = Utils.findRequiredViewAsType(source, R.id.is_accept_position_score, "field 'mIsAcceptPositionScore'", TextView.class);
    target.mIsAcceptPosition = Utils.findRequiredViewAsType(source, R.id.is_accept_position, "field 'mIsAcceptPosition'", TextView.class);
    target.mSuccessLoactionScore = Utils.findRequiredViewAsType(source, R.id.success_loaction_score, "field 'mSuccessLoactionScore'", TextView.class);
    target.mSuccessLoactionNumber = Utils.findRequiredViewAsType(source, R.id.success_loaction_number, "field 'mSuccessLoactionNumber'", TextView.class);
    target.mAppraiseInfoScore = Utils.findRequiredViewAsType(source, R.id.appraise_info_score, "field 'mAppraiseInfoScore'", TextView.class);
    // Both appraisal RadioButtons are bound one by one, and their RadioGroup is bound further
    // down, so all three ids must exist in the layout.
    target.mAppraiseGood = Utils.findRequiredViewAsType(source, R.id.appraise_good, "field 'mAppraiseGood'", RadioButton.class);
    target.mAppraiseBad = Utils.findRequiredViewAsType(source, R.id.appraise_bad, "field 'mAppraiseBad'", RadioButton.class);
    target.mCarSourceGoodScore = Utils.findRequiredViewAsType(source, R.id.car_source_good_score, "field 'mCarSourceGoodScore'", TextView.class);
    target.mCarSourceGoodNumber = Utils.findRequiredViewAsType(source, R.id.car_source_good_number, "field 'mCarSourceGoodNumber'", TextView.class);
    target.mTradingGoodScore = Utils.findRequiredViewAsType(source, R.id.trading_good_score, "field 'mTradingGoodScore'", TextView.class);
    target.mTradingGoodNumber = Utils.findRequiredViewAsType(source, R.id.trading_good_number, "field 'mTradingGoodNumber'", TextView.class);
    target.mCarSourceBadScore = Utils.findRequiredViewAsType(source, R.id.car_source_bad_score, "field 'mCarSourceBadScore'", TextView.class);
    target.mCarSourceBadNumber = Utils.findRequiredViewAsType(source, R.id.car_source_bad_number, "field 'mCarSourceBadNumber'", TextView.class);
    target.mTradingBadScore = Utils.findRequiredViewAsType(source, R.id.trading_bad_score, "field 'mTradingBadScore'", TextView.class);
    target.mTradingBadNumber = Utils.findRequiredViewAsType(source, R.id.trading_bad_number, "field 'mTradingBadNumber'", TextView.class);
    target.mAppraiseRadio = Utils.findRequiredViewAsType(source, R.id.appraise_radio, "field 'mAppraiseRadio'", RadioGroup.class);
    // The good and bad appraisal containers are checked as RelativeLayouts; if the layout changes
    // their element type, this class argument must follow or the cast check throws.
    target.mAppraiseGoodDiv = Utils.findRequiredViewAsType(source, R.id.appraise_good_div, "field 'mAppraiseGoodDiv'", RelativeLayout.class);
    target.mAppraiseBadDiv = Utils.findRequiredViewAsType(source, R.id.appraise_bad_div, "field 'mAppraiseBadDiv'", RelativeLayout.class);
    target.mRatingStandardBtn = Utils.findRequiredViewAsType(source, R.id.rating_standard_btn, "field 'mRatingStandardBtn'", TextView.class);
    // FloatView comes from the project's widgets package. The cast accepts that class or a
    // subclass, so a plain View carrying the same id fails here.
    target.mTradingBadFloatView = Utils.findRequiredViewAsType(source, R.id.trading_bad_floatView, "field 'mTradingBadFloatView'", FloatView.class);
    target.mCarSourceBadFloatView = Utils.findRequiredViewAsType(source, R.id.car_source_bad_floatView, "field 'mCarSourceBadFloatView'", FloatView.class);
    target.mCarSourceGoodFloatView = Utils.findRequiredViewAsType(source, R.id.car_source_good_floatView, "field 'mCarSourceGoodFloatView'", FloatView.class);
    target.mTradingGoodFloatView = Utils.findRequiredViewAsType(source, R.id.trading_good_floatView, "field 'mTradingGoodFloatView'", FloatView.class);
    target.mIdCardInfoResult = Utils.findRequiredViewAsType(source, R.id.id_card_info_result, "field 'mIdCardInfoResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copy into a local first, so the activity can still be reached to null its view fields after
    // this.target is cleared.
    CarCreditDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored activity before the fields makes the guard above reject every later
    // call.
    this.target = null;

    // Each field assigned in the constructor is reset here in the same order, so the activity
    // stops holding views of the old hierarchy. A field added to the constructor without a
    // matching line here would stay referenced after unbind.
    target.mToolbar = null;
    target.mRatingBar = null;
    target.mScore = null;
    target.mBaseInfoScore = null;
    target.mAvatar = null;
    target.mRealName = null;
    target.mRecruitment = null;
    target.mBaseInfoResult = null;
    target.mCarInfoScore = null;
    target.mCarNumber = null;
    target.mCarWeight = null;
    target.mCarLength = null;
    target.mCarType = null;
    target.mDrivingLicense = null;
    target.mCoty = null;
    target.mGuaranteeInfoScore = null;
    target.mHasGuaranteeMoney = null;
    target.mHasGuaranteeIcon = null;
    target.mReleaseInfoScore = null;
    target.mReleaseScore = null;
    target.mReleaseInfoNumber = null;
    target.mCarLoactionInfoScore = null;
    target.mIsAcceptPositionScore = null;
    target.mIsAcceptPosition = null;
    target.mSuccessLoactionScore = null;
    target.mSuccessLoactionNumber = null;
    target.mAppraiseInfoScore = null;
    target.mAppraiseGood = null;
    target.mAppraiseBad = null;
    target.mCarSourceGoodScore = null;
    target.mCarSourceGoodNumber = null;
    target.mTradingGoodScore = null;
    target.mTradingGoodNumber = null;
    target.mCarSourceBadScore = null;
    target.mCarSourceBadNumber = null;
    target.mTradingBadScore = null;
    target.mTradingBadNumber = null;
    target.mAppraiseRadio = null;
    target.mAppraiseGoodDiv = null;
    target.mAppraiseBadDiv = null;
    target.mRatingStandardBtn = null;
    target.mTradingBadFloatView = null;
    target.mCarSourceBadFloatView = null;
    target.mCarSourceGoodFloatView = null;
    target.mTradingGoodFloatView = null;
    target.mIdCardInfoResult = null;
  }
}
