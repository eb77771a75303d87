/*
 * Binds the recharge screen's views to the fields of a MineWalletRechargeActivity through
 * Butterknife's Unbinder. The constructor finds each view by id under a source view and casts it
 * to the field's type, including the custom MyGridView, and unbind() nulls the same six fields.
 * The activity must not use these fields after unbind(), and a second unbind() is rejected.
 */
package com.beltano.linan.function.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;
import com.beltano.linan.widgets.view.MyGridView;

public class MineWalletRechargeActivity_ViewBinding implements Unbinder {
  private MineWalletRechargeActivity target;

  @UiThread
  public MineWalletRechargeActivity_ViewBinding(MineWalletRechargeActivity target) {
    // Without a source view, lookups use the window's decor view, which holds views only after
    // setContentView; the activity calls it in initComponent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineWalletRechargeActivity_ViewBinding(MineWalletRechargeActivity target, View source) {
    this.target = target;

    // Required lookups throw, naming the field, if an id is missing or its view has another type,
    // so a layout change fails at bind time rather than later at a null field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAmounEt = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmounEt'", EditText.class);
    target.mOKBtn = Utils.findRequiredViewAsType(source, R.id.ok, "field 'mOKBtn'", Button.class);
    target.myGridView = Utils.findRequiredViewAsType(source, R.id.chargeNum, "field 'myGridView'", MyGridView.class);
    target.rbSwt = Utils.findRequiredViewAsType(source, R.id.rb_pay_with_swt, "field 'rbSwt'", RadioButton.class);
    target.rbWx = Utils.findRequiredViewAsType(source, R.id.rb_pay_with_wx, "field 'rbWx'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineWalletRechargeActivity target = this.target;
    // Clearing target first makes unbind() single-use: a repeat call finds null and throws instead
    // of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAmounEt = null;
    target.mOKBtn = null;
    target.myGridView = null;
    target.rbSwt = null;
    target.rbWx = null;
  }
}
