/*
 * Connects MineInsuranceDetailActivity's @BindView fields to the views of its layout through
 * Butter Knife's helpers, and releases them again. The constructor resolves every field from a
 * root view and fails at once if any id is missing or has the wrong type. unbind sets the same
 * fields back to null. The instance holds its target until unbind, which can succeed only once.
 */
package com.beltano.linan.function.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;

public class MineInsuranceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private MineInsuranceDetailActivity target;

  @UiThread
  public MineInsuranceDetailActivity_ViewBinding(MineInsuranceDetailActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView, or
    // every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineInsuranceDetailActivity_ViewBinding(MineInsuranceDetailActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source and the view to be of the given class. The
    // quoted field name appears only in the exception message when that check fails.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'mUserPhone'", TextView.class);
    target.mIdCard = Utils.findRequiredViewAsType(source, R.id.text_idcard, "field 'mIdCard'", TextView.class);
    target.tvIdcarHit = Utils.findRequiredViewAsType(source, R.id.tvIdcarHit, "field 'tvIdcarHit'", TextView.class);
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'mGoodsName'", TextView.class);
    target.mGoodsValue = Utils.findRequiredViewAsType(source, R.id.goodsValue, "field 'mGoodsValue'", TextView.class);
    target.mTransportNum = Utils.findRequiredViewAsType(source, R.id.transport_num, "field 'mTransportNum'", TextView.class);
    target.mFrom = Utils.findRequiredViewAsType(source, R.id.from, "field 'mFrom'", TextView.class);
    target.mTo = Utils.findRequiredViewAsType(source, R.id.to, "field 'mTo'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mPolicyNo = Utils.findRequiredViewAsType(source, R.id.text_policy_No, "field 'mPolicyNo'", TextView.class);
    target.mInsuranceRate = Utils.findRequiredViewAsType(source, R.id.insurance_rate, "field 'mInsuranceRate'", TextView.class);
    target.mInsuranceFee = Utils.findRequiredViewAsType(source, R.id.insurance_fee, "field 'mInsuranceFee'", TextView.class);
    target.mPurchaseTime = Utils.findRequiredViewAsType(source, R.id.purchase_time, "field 'mPurchaseTime'", TextView.class);
    target.mServicePhont = Utils.findRequiredViewAsType(source, R.id.service_phont, "field 'mServicePhont'", TextView.class);
    target.mWeight = Utils.findRequiredViewAsType(source, R.id.goods_weight, "field 'mWeight'", TextView.class);
    target.mPackage = Utils.findRequiredViewAsType(source, R.id.goods_package, "field 'mPackage'", TextView.class);
    target.mTransitPlace = Utils.findRequiredViewAsType(source, R.id.tv_transitPlace, "field 'mTransitPlace'", TextView.class);
    target.mGoodsType = Utils.findRequiredViewAsType(source, R.id.goods_type, "field 'mGoodsType'", TextView.class);
    target.mInsuranceType = Utils.findRequiredViewAsType(source, R.id.insurance_type, "field 'mInsuranceType'", TextView.class);
    target.mTransPort = Utils.findRequiredViewAsType(source, R.id.transPort, "field 'mTransPort'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineInsuranceDetailActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing on an already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field lets the views be released with the activity. Afterwards the
    // activity must not touch these fields, since each is null.
    target.mToolbar = null;
    target.mUserName = null;
    target.mUserPhone = null;
    target.mIdCard = null;
    target.tvIdcarHit = null;
    target.mGoodsName = null;
    target.mGoodsValue = null;
    target.mTransportNum = null;
    target.mFrom = null;
    target.mTo = null;
    target.mTime = null;
    target.mPolicyNo = null;
    target.mInsuranceRate = null;
    target.mInsuranceFee = null;
    target.mPurchaseTime = null;
    target.mServicePhont = null;
    target.mWeight = null;
    target.mPackage = null;
    target.mTransitPlace = null;
    target.mGoodsType = null;
    target.mInsuranceType = null;
    target.mTransPort = null;
  }
}
