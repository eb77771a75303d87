/*
 * Binds the toolbar and the three payment-option RelativeLayouts of an ETCRechargeActivity into
 * its fields, and nulls them on unbind, per Butter Knife's Unbinder interface. Binding and
 * clearing touch the same four fields, so a field added to one step must be added to the other.
 */
package com.beltano.linan.function.find.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;

public class ETCRechargeActivity_ViewBinding implements Unbinder {
  private ETCRechargeActivity target;

  @UiThread
  public ETCRechargeActivity_ViewBinding(ETCRechargeActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set before
    // this constructor runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ETCRechargeActivity_ViewBinding(ETCRechargeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rl_nfcPay = Utils.findRequiredViewAsType(source, R.id.rl_nfcPay, "field 'rl_nfcPay'", RelativeLayout.class);
    target.rl_bluetoothPay = Utils.findRequiredViewAsType(source, R.id.rl_bluetoothPay, "field 'rl_bluetoothPay'", RelativeLayout.class);
    target.rl_cardPay = Utils.findRequiredViewAsType(source, R.id.rl_cardPay, "field 'rl_cardPay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ETCRechargeActivity target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rl_nfcPay = null;
    target.rl_bluetoothPay = null;
    target.rl_cardPay = null;
  }
}
