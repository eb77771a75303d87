/*
 * Binds the toolbar, bond amount label and apply-thaw button of the wallet deposit screen into the
 * activity's fields. unbind() clears those fields, and only once.
 */
package com.beltano.linan.function.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;

/**
 * Binds the activity's view fields and clears them again in unbind(); one instance serves one
 * bind/unbind cycle.
 */
public class MineWalletDepositActivity_ViewBinding implements Unbinder {
  private MineWalletDepositActivity target;

  @UiThread
  public MineWalletDepositActivity_ViewBinding(MineWalletDepositActivity target) {
    // Delegates with the decor view as root, which needs the content view set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineWalletDepositActivity_ViewBinding(MineWalletDepositActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mBondTv = Utils.findRequiredViewAsType(source, R.id.bond, "field 'mBondTv'", TextView.class);
    // The button is looked up by the applyThaw id and must be a Button, otherwise binding throws.
    target.btnApplyThaw = Utils.findRequiredViewAsType(source, R.id.applyThaw, "field 'btnApplyThaw'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineWalletDepositActivity target = this.target;
    // This check guards against a double unbind, which would otherwise just null fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mBondTv = null;
    target.btnApplyThaw = null;
  }
}
