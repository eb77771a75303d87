/*
 * Binds DriverInforAuditActivity's view fields to views in its layout and later releases them. The
 * one-argument constructor searches the activity window's decor view. The two-argument one accepts
 * any root view and assigns each field the view with the matching id, cast to that field's type.
 * unbind clears the same fields and this object's own target reference, so a second call is
 * detected and rejected.
 */
package com.beltano.linan.function.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;
import com.beltano.linan.widgets.view.InputListenerLayout;
import com.beltano.linan.widgets.view.MyGridView;

public class DriverInforAuditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; a null value marks the binding as already
   * cleared.
   */
  private DriverInforAuditActivity target;

  @UiThread
  public DriverInforAuditActivity_ViewBinding(DriverInforAuditActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: Butter Knife's findRequiredViewAsType throws an exception that names
   * the field when the id is absent under source or the view is not of the given class.
   */
  @UiThread
  public DriverInforAuditActivity_ViewBinding(DriverInforAuditActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvStatue = Utils.findRequiredViewAsType(source, R.id.tvStatue, "field 'tvStatue'", TextView.class);
    target.tvStatueHint = Utils.findRequiredViewAsType(source, R.id.tvStatueHint, "field 'tvStatueHint'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.edName, "field 'edName'", EditText.class);
    target.edIdCard = Utils.findRequiredViewAsType(source, R.id.edIdCard, "field 'edIdCard'", EditText.class);
    target.rl_idCardAudit = Utils.findRequiredViewAsType(source, R.id.rl_idCardAudit, "field 'rl_idCardAudit'", RelativeLayout.class);
    target.tvIdCarStatus = Utils.findRequiredViewAsType(source, R.id.tvIdCarStatus, "field 'tvIdCarStatus'", TextView.class);
    target.ivIdCardHead = Utils.findRequiredViewAsType(source, R.id.ivIdCardHead, "field 'ivIdCardHead'", ImageView.class);
    target.rl_car_type = Utils.findRequiredViewAsType(source, R.id.rl_car_type, "field 'rl_car_type'", RelativeLayout.class);
    // Several fields take ids with other names: tvCarType reads car_type, tvLength reads
    // car_length, btnOk reads btnSubmit and minLineView reads minLine. Renaming one of those
    // layout ids means editing these lines, not the field names.
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.car_type, "field 'tvCarType'", TextView.class);
    target.rl_car_length = Utils.findRequiredViewAsType(source, R.id.rl_car_length, "field 'rl_car_length'", RelativeLayout.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.car_length, "field 'tvLength'", TextView.class);
    target.edGoodsType = Utils.findRequiredViewAsType(source, R.id.edGoodsType, "field 'edGoodsType'", EditText.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.ivIdCard = Utils.findRequiredViewAsType(source, R.id.ivIdCard, "field 'ivIdCard'", ImageView.class);
    target.ivDrivingLicense = Utils.findRequiredViewAsType(source, R.id.ivDrivingLicense, "field 'ivDrivingLicense'", ImageView.class);
    target.ivDriverLicense = Utils.findRequiredViewAsType(source, R.id.ivDriverLicense, "field 'ivDriverLicense'", ImageView.class);
    target.ivCarPhoto = Utils.findRequiredViewAsType(source, R.id.ivCarPhoto, "field 'ivCarPhoto'", ImageView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnOk'", Button.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    target.minLineView = Utils.findRequiredViewAsType(source, R.id.minLine, "field 'minLineView'", MyGridView.class);
    target.input_idcard = Utils.findRequiredViewAsType(source, R.id.input_idcard, "field 'input_idcard'", InputListenerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverInforAuditActivity target = this.target;
    // The local copy is taken before this.target is cleared, so the fields below can still be
    // reset after the guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields assigned in the constructor, so the activity holds no views after
    // unbind. A field added to the constructor needs a matching line here.
    target.toolbar = null;
    target.tvStatue = null;
    target.tvStatueHint = null;
    target.tvPhone = null;
    target.edName = null;
    target.edIdCard = null;
    target.rl_idCardAudit = null;
    target.tvIdCarStatus = null;
    target.ivIdCardHead = null;
    target.rl_car_type = null;
    target.tvCarType = null;
    target.rl_car_length = null;
    target.tvLength = null;
    target.edGoodsType = null;
    target.ivHead = null;
    target.ivIdCard = null;
    target.ivDrivingLicense = null;
    target.ivDriverLicense = null;
    target.ivCarPhoto = null;
    target.btnOk = null;
    target.ivAdd = null;
    target.minLineView = null;
    target.input_idcard = null;
  }
}
