/*
 * Looks up a DrivingLicenceView's status text, licence-class text and two image views by id and
 * assigns them to its fields. On unbind it forgets the target and nulls those four fields.
 */
package com.beltano.linan.function.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;

public class DrivingLicenceView_ViewBinding implements Unbinder {
  private DrivingLicenceView target;

  @UiThread
  public DrivingLicenceView_ViewBinding(DrivingLicenceView target) {
    // The view itself is the lookup root, since the bound children live inside it.
    this(target, target);
  }

  @UiThread
  public DrivingLicenceView_ViewBinding(DrivingLicenceView target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type, naming the field in the
    // message.
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
    target.mLicenceLevel = Utils.findRequiredViewAsType(source, R.id.licence_level, "field 'mLicenceLevel'", TextView.class);
    target.mCarAvatar = Utils.findRequiredViewAsType(source, R.id.car_avatar, "field 'mCarAvatar'", ImageView.class);
    target.mDriverAvatar = Utils.findRequiredViewAsType(source, R.id.driver_avatar, "field 'mDriverAvatar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrivingLicenceView target = this.target;
    // Clearing works once: a repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatus = null;
    target.mLicenceLevel = null;
    target.mCarAvatar = null;
    target.mDriverAvatar = null;
  }
}
