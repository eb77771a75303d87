/*
 * Binder that ButterKnife.bind picks up by name for InsuredPersonView, assigning each bound field
 * from the inflated layout by id and clearing them all on unbind.
 */
package com.beltano.linan.widgets.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;

public class InsuredPersonView_ViewBinding implements Unbinder {
  private InsuredPersonView target;

  @UiThread
  public InsuredPersonView_ViewBinding(InsuredPersonView target) {
    // The view itself serves as the lookup root, since its layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public InsuredPersonView_ViewBinding(InsuredPersonView target, View source) {
    this.target = target;

    // Each id must exist with the given type or the lookup throws, naming the field in its
    // message.
    target.mCustomerName = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'mCustomerName'", EditText.class);
    target.mContactPhone = Utils.findRequiredViewAsType(source, R.id.contact_phone, "field 'mContactPhone'", EditText.class);
    target.mIdCard = Utils.findRequiredViewAsType(source, R.id.text_idcard, "field 'mIdCard'", EditText.class);
    target.mIdLicenceHint = Utils.findRequiredViewAsType(source, R.id.text_Licence, "field 'mIdLicenceHint'", EditText.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.rg_info = Utils.findRequiredViewAsType(source, R.id.rg_info, "field 'rg_info'", RadioGroup.class);
    target.rbIdCar = Utils.findRequiredViewAsType(source, R.id.rbIdCar, "field 'rbIdCar'", RadioButton.class);
    target.rbInsurantLicence = Utils.findRequiredViewAsType(source, R.id.rbInsurantLicence, "field 'rbInsurantLicence'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuredPersonView target = this.target;
    // Guards against a second unbind, which throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, the view's getters, radio listener and validationData would hit null fields.
    target.mCustomerName = null;
    target.mContactPhone = null;
    target.mIdCard = null;
    target.mIdLicenceHint = null;
    target.tvHint = null;
    target.rg_info = null;
    target.rbIdCar = null;
    target.rbInsurantLicence = null;
  }
}
