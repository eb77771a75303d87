/*
 * Connects each of the ten annotated view fields of CarBlackListDetailsActivity, toolbar included,
 * to the view with the matching id under a root view, and keeps the activity so unbind can clear
 * those fields later.
 */
package com.beltano.linan.function.find.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;

public class CarBlackListDetailsActivity_ViewBinding implements Unbinder {
  private CarBlackListDetailsActivity target;

  @UiThread
  public CarBlackListDetailsActivity_ViewBinding(CarBlackListDetailsActivity target) {
    // With no root given, the activity's window decor view is the search root, so the content view
    // has to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarBlackListDetailsActivity_ViewBinding(CarBlackListDetailsActivity target, View source) {
    this.target = target;

    // A missing view or one of another type makes the lookup fail, and the quoted field name
    // identifies which binding broke.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCarNumber = Utils.findRequiredViewAsType(source, R.id.car_number, "field 'mCarNumber'", TextView.class);
    target.mCarInfo = Utils.findRequiredViewAsType(source, R.id.car_info, "field 'mCarInfo'", TextView.class);
    target.mCarOwnerAvater = Utils.findRequiredViewAsType(source, R.id.car_owner_avater, "field 'mCarOwnerAvater'", ImageView.class);
    target.mCarNamePhone = Utils.findRequiredViewAsType(source, R.id.car_name_phone, "field 'mCarNamePhone'", TextView.class);
    target.mMainLine = Utils.findRequiredViewAsType(source, R.id.main_line, "field 'mMainLine'", TextView.class);
    target.mIdCardNumber = Utils.findRequiredViewAsType(source, R.id.id_card_number, "field 'mIdCardNumber'", TextView.class);
    target.mBlackListTime = Utils.findRequiredViewAsType(source, R.id.black_list_time, "field 'mBlackListTime'", TextView.class);
    target.mAccidentReason = Utils.findRequiredViewAsType(source, R.id.accident_reason, "field 'mAccidentReason'", TextView.class);
    target.mAccidentDetails = Utils.findRequiredViewAsType(source, R.id.accident_details, "field 'mAccidentDetails'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarBlackListDetailsActivity target = this.target;
    // Each instance can be unbound once; the cleared target makes any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops this activity's references to its views once the bindings are
    // released.
    target.mToolbar = null;
    target.mCarNumber = null;
    target.mCarInfo = null;
    target.mCarOwnerAvater = null;
    target.mCarNamePhone = null;
    target.mMainLine = null;
    target.mIdCardNumber = null;
    target.mBlackListTime = null;
    target.mAccidentReason = null;
    target.mAccidentDetails = null;
  }
}
