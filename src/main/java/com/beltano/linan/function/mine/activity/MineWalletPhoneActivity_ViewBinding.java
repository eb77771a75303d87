/*
 * Binds the views of the wallet phone screen to fields of a MineWalletPhoneActivity and clears
 * them again through Butterknife's Unbinder contract. The constructor looks up each view by id
 * under a source view and casts it to the field's type; unbind() nulls the same fields and may run
 * only once per binding.
 */
package com.beltano.linan.function.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;

public class MineWalletPhoneActivity_ViewBinding implements Unbinder {
  private MineWalletPhoneActivity target;

  @UiThread
  public MineWalletPhoneActivity_ViewBinding(MineWalletPhoneActivity target) {
    // With no source given, lookups search the activity window's decor view, so setContentView
    // must already have run or the required views will not be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineWalletPhoneActivity_ViewBinding(MineWalletPhoneActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here, naming the field
    // in the message, instead of leaving a null field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneEt'", EditText.class);
    target.mGetAuthCodeBtn = Utils.findRequiredViewAsType(source, R.id.get_auth_code, "field 'mGetAuthCodeBtn'", Button.class);
    target.mAuthCodeEt = Utils.findRequiredViewAsType(source, R.id.auth_code, "field 'mAuthCodeEt'", EditText.class);
    target.mOKBtn = Utils.findRequiredViewAsType(source, R.id.ok, "field 'mOKBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineWalletPhoneActivity target = this.target;
    // The target reference is the guard: it is nulled before the fields, so a second unbind()
    // throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mPhoneEt = null;
    target.mGetAuthCodeBtn = null;
    target.mAuthCodeEt = null;
    target.mOKBtn = null;
  }
}
