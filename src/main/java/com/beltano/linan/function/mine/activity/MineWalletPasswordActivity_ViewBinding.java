/*
 * Binds the toolbar, grid password input, OK button and phone label of the wallet password screen.
 * It uses the same ids (new_pwd, ok, phone) as the find-password screen, under different field
 * names. unbind() nulls all four fields, once per instance.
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
import com.jungly.gridpasswordview.GridPasswordView;

/**
 * Binds the activity's view fields and clears them again in unbind(); one instance serves one
 * bind/unbind cycle.
 */
public class MineWalletPasswordActivity_ViewBinding implements Unbinder {
  private MineWalletPasswordActivity target;

  @UiThread
  public MineWalletPasswordActivity_ViewBinding(MineWalletPasswordActivity target) {
    // Binds against the decor view, which requires the layout to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineWalletPasswordActivity_ViewBinding(MineWalletPasswordActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The new_pwd view is stored in gridPasswordView and must be a GridPasswordView, otherwise the
    // lookup throws.
    target.gridPasswordView = Utils.findRequiredViewAsType(source, R.id.new_pwd, "field 'gridPasswordView'", GridPasswordView.class);
    target.mOkBtn = Utils.findRequiredViewAsType(source, R.id.ok, "field 'mOkBtn'", Button.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws if unbind already ran, because the first call nulled target.
    MineWalletPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.gridPasswordView = null;
    target.mOkBtn = null;
    target.phone = null;
  }
}
