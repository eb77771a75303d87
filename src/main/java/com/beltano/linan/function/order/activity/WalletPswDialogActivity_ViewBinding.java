/*
 * Butter Knife view binding for WalletPswDialogActivity. It assigns the password grid and the two
 * buttons from a view tree, defaulting to the window's decor view, and unbind nulls them. A
 * missing id or a wrong view type makes binding fail, with the field named in the message.
 */
package com.beltano.linan.function.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;
import com.jungly.gridpasswordview.GridPasswordView;

public class WalletPswDialogActivity_ViewBinding implements Unbinder {
  private WalletPswDialogActivity target;

  @UiThread
  public WalletPswDialogActivity_ViewBinding(WalletPswDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletPswDialogActivity_ViewBinding(WalletPswDialogActivity target, View source) {
    this.target = target;

    // The layout id new_pwd is bound to the field gridPasswordView, so the id and the field name
    // differ.
    target.gridPasswordView = Utils.findRequiredViewAsType(source, R.id.new_pwd, "field 'gridPasswordView'", GridPasswordView.class);
    target.cancel_btn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancel_btn'", TextView.class);
    target.ok_btn = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'ok_btn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletPswDialogActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridPasswordView = null;
    target.cancel_btn = null;
    target.ok_btn = null;
  }
}
