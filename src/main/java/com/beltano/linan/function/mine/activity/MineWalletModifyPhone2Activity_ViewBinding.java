/*
 * Connects MineWalletModifyPhone2Activity's five view fields, including both EditText inputs, to
 * views found by id, and clears them on unbind. findRequiredViewAsType throws when an id is
 * missing or points to a view of another type, so the layout must provide all five.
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

public class MineWalletModifyPhone2Activity_ViewBinding implements Unbinder {
  private MineWalletModifyPhone2Activity target;

  @UiThread
  public MineWalletModifyPhone2Activity_ViewBinding(MineWalletModifyPhone2Activity target) {
    // Uses the window's decor view as the search root, so it works only after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineWalletModifyPhone2Activity_ViewBinding(MineWalletModifyPhone2Activity target,
      View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneEt'", EditText.class);
    target.mGetAuthCodeBtn = Utils.findRequiredViewAsType(source, R.id.get_auth_code, "field 'mGetAuthCodeBtn'", Button.class);
    target.mAuthCodeEt = Utils.findRequiredViewAsType(source, R.id.auth_code, "field 'mAuthCodeEt'", EditText.class);
    target.mOkBtn = Utils.findRequiredViewAsType(source, R.id.ok, "field 'mOkBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineWalletModifyPhone2Activity target = this.target;
    // Guards against a second unbind; the target reference is dropped before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mPhoneEt = null;
    target.mGetAuthCodeBtn = null;
    target.mAuthCodeEt = null;
    target.mOkBtn = null;
  }
}
