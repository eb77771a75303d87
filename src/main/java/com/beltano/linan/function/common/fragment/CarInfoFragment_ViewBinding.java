/*
 * Binds CarInfoFragment's six text-view fields to views of an inflated layout and clears them
 * again. The constructor looks up each view by id as a required TextView, which fails if the
 * layout lacks that id or holds another type there. unbind drops the target before nulling the
 * fields, so a second call throws IllegalStateException.
 */
package com.beltano.linan.function.common.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;

public class CarInfoFragment_ViewBinding implements Unbinder {
  private CarInfoFragment target;

  @UiThread
  public CarInfoFragment_ViewBinding(CarInfoFragment target, View source) {
    this.target = target;

    target.mNum = Utils.findRequiredViewAsType(source, R.id.num, "field 'mNum'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
    target.mLength = Utils.findRequiredViewAsType(source, R.id.typeLength, "field 'mLength'", TextView.class);
    target.mDrivingLicense = Utils.findRequiredViewAsType(source, R.id.driving_license, "field 'mDrivingLicense'", TextView.class);
    target.mDriverLicense = Utils.findRequiredViewAsType(source, R.id.driver_license, "field 'mDriverLicense'", TextView.class);
    target.mGoodsType = Utils.findRequiredViewAsType(source, R.id.goodsType, "field 'mGoodsType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and cleared before the fields are nulled, so the null check
    // marks this binding as already released.
    CarInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNum = null;
    target.mType = null;
    target.mLength = null;
    target.mDrivingLicense = null;
    target.mDriverLicense = null;
    target.mGoodsType = null;
  }
}
