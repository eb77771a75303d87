/*
 * Wires the views of an ETCActivity layout into that activity's fields and clears them again,
 * following Butter Knife's Unbinder contract. The one-argument constructor searches under the
 * window's decor view, while the two-argument one accepts any root view. Each lookup requires the
 * id to exist and the view to match the field's type, otherwise binding fails with the quoted
 * field name in the message.
 */
package com.beltano.linan.function.find.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;

public class ETCActivity_ViewBinding implements Unbinder {
  private ETCActivity target;

  @UiThread
  public ETCActivity_ViewBinding(ETCActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ETCActivity_ViewBinding(ETCActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.cardBtn = Utils.findRequiredViewAsType(source, R.id.btn_etc_card, "field 'cardBtn'", Button.class);
    target.payBtn = Utils.findRequiredViewAsType(source, R.id.btn_etc_recharge, "field 'payBtn'", Button.class);
    target.payRecordBtn = Utils.findRequiredViewAsType(source, R.id.btn_etc_recharge_record, "field 'payRecordBtn'", Button.class);
    target.accountBtn = Utils.findRequiredViewAsType(source, R.id.btn_etc_select_account, "field 'accountBtn'", Button.class);
    // helpBtn is bound as a TextView rather than a Button, so the layout only needs a TextView
    // under this id.
    target.helpBtn = Utils.findRequiredViewAsType(source, R.id.btn_etc_help, "field 'helpBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ETCActivity target = this.target;
    // Because this.target is nulled below on the first call, a second unbind lands here and throws
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.cardBtn = null;
    target.payBtn = null;
    target.payRecordBtn = null;
    target.accountBtn = null;
    target.helpBtn = null;
  }
}
