/*
 * ButterKnife binding that fills the activity's view fields from a view tree and later clears
 * them. The one-argument constructor uses the window's decor view as the root. The two-argument
 * constructor looks up each id with Utils.findRequiredViewAsType and passes the field name for its
 * error message. unbind nulls every field and the target, so a second call throws.
 */
package com.beltano.linan.function.find.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;

public class AffirmInsuranceActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbind; null means the bindings have been cleared.
   */
  private AffirmInsuranceActivity target;

  @UiThread
  public AffirmInsuranceActivity_ViewBinding(AffirmInsuranceActivity target) {
    // The decor view is the window's top view, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AffirmInsuranceActivity_ViewBinding(AffirmInsuranceActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type fails here with a message naming the field, so each class
    // passed in must match the field's declared type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mInsuranceExplain = Utils.findRequiredViewAsType(source, R.id.text_insurance, "field 'mInsuranceExplain'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.text_back, "field 'mBack'", TextView.class);
    target.mSumbmit = Utils.findRequiredViewAsType(source, R.id.text_insuranceSubmit, "field 'mSumbmit'", Button.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mName'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'mPhone'", TextView.class);
    target.mStartAddress = Utils.findRequiredViewAsType(source, R.id.text_startAddress, "field 'mStartAddress'", TextView.class);
    target.mEndAddress = Utils.findRequiredViewAsType(source, R.id.text_endAddress, "field 'mEndAddress'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTime'", TextView.class);
    target.mPlateNumber = Utils.findRequiredViewAsType(source, R.id.text_plateNumber, "field 'mPlateNumber'", TextView.class);
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.text_goodsName, "field 'mGoodsName'", TextView.class);
    target.mGoodsValue = Utils.findRequiredViewAsType(source, R.id.text_goodsValue, "field 'mGoodsValue'", TextView.class);
    target.mRate = Utils.findRequiredViewAsType(source, R.id.text_rate, "field 'mRate'", TextView.class);
    target.mPremium = Utils.findRequiredViewAsType(source, R.id.text_premium, "field 'mPremium'", TextView.class);
    target.mGoodsNumber = Utils.findRequiredViewAsType(source, R.id.text_goodsNumber, "field 'mGoodsNumber'", TextView.class);
    target.mPackageCode = Utils.findRequiredViewAsType(source, R.id.text_packageCode, "field 'mPackageCode'", TextView.class);
    target.mIdCard = Utils.findRequiredViewAsType(source, R.id.text_idCard, "field 'mIdCard'", TextView.class);
    target.tvIdCarhint = Utils.findRequiredViewAsType(source, R.id.tvIdCarhint, "field 'tvIdCarhint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AffirmInsuranceActivity target = this.target;
    // A second unbind is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so this binding no longer holds the
    // activity.
    this.target = null;

    // Each field bound in the constructor is cleared here, so a field added to one list must be
    // added to the other as well.
    target.mToolbar = null;
    target.mInsuranceExplain = null;
    target.mBack = null;
    target.mSumbmit = null;
    target.mName = null;
    target.mPhone = null;
    target.mStartAddress = null;
    target.mEndAddress = null;
    target.mTime = null;
    target.mPlateNumber = null;
    target.mGoodsName = null;
    target.mGoodsValue = null;
    target.mRate = null;
    target.mPremium = null;
    target.mGoodsNumber = null;
    target.mPackageCode = null;
    target.mIdCard = null;
    target.tvIdCarhint = null;
  }
}
