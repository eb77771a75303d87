/*
 * Connects GoodsCreditDetailsActivity's view fields to the views of its layout and later
 * disconnects them. The constructors look up each id in a source view, by default the window's
 * decor view, and assign the typed result straight into the activity's package-visible fields.
 * unbind sets every one of those fields back to null and forgets the activity. Because every
 * lookup is required, binding succeeds only after the activity's content, which initComponent sets
 * with setContentView, holds all these ids.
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

/**
 * Implements Butter Knife's Unbinder so the holder of this object can release the bindings; each
 * instance serves one activity and can be unbound once.
 */
public class GoodsCreditDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set by the constructor and cleared by unbind; its null state is how a
   * second unbind is detected.
   */
  private GoodsCreditDetailsActivity target;

  /**
   * Binds against the whole window by taking its decor view, so any view in the window's hierarchy
   * can be found.
   */
  @UiThread
  public GoodsCreditDetailsActivity_ViewBinding(GoodsCreditDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup uses Butter Knife's findRequiredViewAsType, which throws an IllegalStateException
   * naming the field when the id is missing or the view has another type, so the layout and the
   * field declarations must stay in step.
   */
  @UiThread
  public GoodsCreditDetailsActivity_ViewBinding(GoodsCreditDetailsActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", RatingBar.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.score, "field 'mScore'", TextView.class);
    target.mBaseInfoScroe = Utils.findRequiredViewAsType(source, R.id.base_info_scroe, "field 'mBaseInfoScroe'", TextView.class);
    // mAvatar is bound as an ImageView, and mAppraiseGood and mAppraiseBad as RadioButtons;
    // changing a view's class in the layout means changing the type both here and in the activity.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'mCompanyName'", TextView.class);
    target.mChief = Utils.findRequiredViewAsType(source, R.id.chief, "field 'mChief'", TextView.class);
    target.mBusinessAddress = Utils.findRequiredViewAsType(source, R.id.business_address, "field 'mBusinessAddress'", TextView.class);
    target.mRecruitment = Utils.findRequiredViewAsType(source, R.id.recruitment, "field 'mRecruitment'", TextView.class);
    target.mBusinessInfoScore = Utils.findRequiredViewAsType(source, R.id.business_info_score, "field 'mBusinessInfoScore'", TextView.class);
    target.mBusinessLicense = Utils.findRequiredViewAsType(source, R.id.business_license, "field 'mBusinessLicense'", TextView.class);
    target.mTrc = Utils.findRequiredViewAsType(source, R.id.trc, "field 'mTrc'", TextView.class);
    target.mGuaranteeInfoScore = Utils.findRequiredViewAsType(source, R.id.guarantee_info_score, "field 'mGuaranteeInfoScore'", TextView.class);
    target.mHasGuaranteeMoney = Utils.findRequiredViewAsType(source, R.id.has_guarantee_money, "field 'mHasGuaranteeMoney'", TextView.class);
    target.mHasGuaranteeIcon = Utils.findRequiredViewAsType(source, R.id.has_guarantee_icon, "field 'mHasGuaranteeIcon'", ImageView.class);
    target.mReleaseInfoScore = Utils.findRequiredViewAsType(source, R.id.release_info_score, "field 'mReleaseInfoScore'", TextView.class);
    target.mReleaseScore = Utils.findRequiredViewAsType(source, R.id.release_score, "field 'mReleaseScore'", TextView.class);
    target.mReleaseInfoNumber = Utils.findRequiredViewAsType(source, R.id.release_info_number, "field 'mReleaseInfoNumber'", TextView.class);
    target.mAppraiseInfoScore = Utils.findRequiredViewAsType(source, R.id.appraise_info_score, "field 'mAppraiseInfoScore'", TextView.class);
    target.mAppraiseGood = Utils.findRequiredViewAsType(source, R.id.appraise_good, "field 'mAppraiseGood'", RadioButton.class);
    target.mAppraiseBad = Utils.findRequiredViewAsType(source, R.id.appraise_bad, "field 'mAppraiseBad'", RadioButton.class);
    target.mGoodsSourceGoodScore = Utils.findRequiredViewAsType(source, R.id.goods_source_good_score, "field 'mGoodsSourceGoodScore'", TextView.class);
    target.mGoodsSourceGoodNumber = Utils.findRequiredViewAsType(source, R.id.goods_source_good_number, "field 'mGoodsSourceGoodNumber'", TextView.class);
    target.mTradingGoodScore = Utils.findRequiredViewAsType(source, R.id.trading_good_score, "field 'mTradingGoodScore'", TextView.class);
    target.mTradingGoodNumber = Utils.findRequiredViewAsType(source, R.id.trading_good_number, "field 'mTradingGoodNumber'", TextView.class);
    target.mGoodsSourceBadScore = Utils.findRequiredViewAsType(source, R.id.goods_source_bad_score, "field 'mGoodsSourceBadScore'", TextView.class);
    target.mGoodsSourceBadNumber = Utils.findRequiredViewAsType(source, R.id.goods_source_bad_number, "field 'mGoodsSourceBadNumber'", TextView.class);
    target.mTradingBadScore = Utils.findRequiredViewAsType(source, R.id.trading_bad_score, "field 'mTradingBadScore'", TextView.class);
    target.mTradingBadNumber = Utils.findRequiredViewAsType(source, R.id.trading_bad_number, "field 'mTradingBadNumber'", TextView.class);
    target.mAppraiseRadio = Utils.findRequiredViewAsType(source, R.id.appraise_radio, "field 'mAppraiseRadio'", RadioGroup.class);
    // FloatView is the project's own widget type and is found and cast the same way as the
    // platform widgets.
    target.mGoodsSourceGoodFloatView = Utils.findRequiredViewAsType(source, R.id.goods_source_good_floatView, "field 'mGoodsSourceGoodFloatView'", FloatView.class);
    target.mAppraiseGoodDiv = Utils.findRequiredViewAsType(source, R.id.appraise_good_div, "field 'mAppraiseGoodDiv'", RelativeLayout.class);
    target.mTradingBadFloatView = Utils.findRequiredViewAsType(source, R.id.trading_bad_floatView, "field 'mTradingBadFloatView'", FloatView.class);
    target.mAppraiseBadDiv = Utils.findRequiredViewAsType(source, R.id.appraise_bad_div, "field 'mAppraiseBadDiv'", RelativeLayout.class);
    target.mTradingGoodFloatView = Utils.findRequiredViewAsType(source, R.id.trading_good_floatView, "field 'mTradingGoodFloatView'", FloatView.class);
    target.mGoodsSourceBadFloatView = Utils.findRequiredViewAsType(source, R.id.goods_source_bad_floatView, "field 'mGoodsSourceBadFloatView'", FloatView.class);
    target.mRatingStandardBtn = Utils.findRequiredViewAsType(source, R.id.rating_standard_btn, "field 'mRatingStandardBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCreditDetailsActivity target = this.target;
    // A second call finds target null and fails with IllegalStateException instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    // Nulling each field drops the activity's references to its views. Code such as setDatas would
    // throw NullPointerException if it ran after this.
    target.mToolbar = null;
    target.mRatingBar = null;
    target.mScore = null;
    target.mBaseInfoScroe = null;
    target.mAvatar = null;
    target.mCompanyName = null;
    target.mChief = null;
    target.mBusinessAddress = null;
    target.mRecruitment = null;
    target.mBusinessInfoScore = null;
    target.mBusinessLicense = null;
    target.mTrc = null;
    target.mGuaranteeInfoScore = null;
    target.mHasGuaranteeMoney = null;
    target.mHasGuaranteeIcon = null;
    target.mReleaseInfoScore = null;
    target.mReleaseScore = null;
    target.mReleaseInfoNumber = null;
    target.mAppraiseInfoScore = null;
    target.mAppraiseGood = null;
    target.mAppraiseBad = null;
    target.mGoodsSourceGoodScore = null;
    target.mGoodsSourceGoodNumber = null;
    target.mTradingGoodScore = null;
    target.mTradingGoodNumber = null;
    target.mGoodsSourceBadScore = null;
    target.mGoodsSourceBadNumber = null;
    target.mTradingBadScore = null;
    target.mTradingBadNumber = null;
    target.mAppraiseRadio = null;
    target.mGoodsSourceGoodFloatView = null;
    target.mAppraiseGoodDiv = null;
    target.mTradingBadFloatView = null;
    target.mAppraiseBadDiv = null;
    target.mTradingGoodFloatView = null;
    target.mGoodsSourceBadFloatView = null;
    target.mRatingStandardBtn = null;
  }
}
