/*
 * Connects NReleaseVehicleActivity's annotated view fields to views in its layout and releases
 * them again. The one-argument constructor binds against the activity's window decor view; the
 * two-argument constructor looks up each id under the given root. unbind clears the target
 * reference first and then nulls each bound field, so a second call throws.
 */
package com.beltano.linan.function.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;

public class NReleaseVehicleActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; that null is what makes a repeated unbind fail.
   */
  private NReleaseVehicleActivity target;

  @UiThread
  public NReleaseVehicleActivity_ViewBinding(NReleaseVehicleActivity target) {
    // The decor view covers the whole window, so the activity must already have set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NReleaseVehicleActivity_ViewBinding(NReleaseVehicleActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // the layout must contain all eight ids.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDeliveryTime = Utils.findRequiredViewAsType(source, R.id.delivery_time, "field 'mDeliveryTime'", TextView.class);
    target.mStartPlace = Utils.findRequiredViewAsType(source, R.id.start_place, "field 'mStartPlace'", TextView.class);
    target.mEndPlace = Utils.findRequiredViewAsType(source, R.id.end_place, "field 'mEndPlace'", TextView.class);
    target.mEndPlaceAdd = Utils.findRequiredViewAsType(source, R.id.end_place_add, "field 'mEndPlaceAdd'", ImageView.class);
    target.mGoodsInfoLayout = Utils.findRequiredViewAsType(source, R.id.goods_info_layout, "field 'mGoodsInfoLayout'", LinearLayout.class);
    target.mSubscription = Utils.findRequiredViewAsType(source, R.id.chb_subscription, "field 'mSubscription'", CheckBox.class);
    target.mRelease = Utils.findRequiredViewAsType(source, R.id.release_btn, "field 'mRelease'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NReleaseVehicleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mDeliveryTime = null;
    target.mStartPlace = null;
    target.mEndPlace = null;
    target.mEndPlaceAdd = null;
    target.mGoodsInfoLayout = null;
    target.mSubscription = null;
    target.mRelease = null;
  }
}
