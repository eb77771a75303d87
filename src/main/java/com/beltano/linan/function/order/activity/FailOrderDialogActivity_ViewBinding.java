/*
 * Binds FailOrderDialogActivity's two text buttons and its close icon to the activity's fields,
 * and nulls them again on unbind.
 */
package com.beltano.linan.function.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;

public class FailOrderDialogActivity_ViewBinding implements Unbinder {
  private FailOrderDialogActivity target;

  @UiThread
  public FailOrderDialogActivity_ViewBinding(FailOrderDialogActivity target) {
    // An activity has no single root view field, so the window's decor view is searched; the
    // layout must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FailOrderDialogActivity_ViewBinding(FailOrderDialogActivity target, View source) {
    this.target = target;

    target.telBtn_order = Utils.findRequiredViewAsType(source, R.id.telBtn_order, "field 'telBtn_order'", TextView.class);
    target.failBtn_order = Utils.findRequiredViewAsType(source, R.id.failBtn_order, "field 'failBtn_order'", TextView.class);
    target.ivCancelFail = Utils.findRequiredViewAsType(source, R.id.ivCancelFail, "field 'ivCancelFail'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FailOrderDialogActivity target = this.target;
    // A second unbind throws here instead of trying to null fields through the cleared reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.telBtn_order = null;
    target.failBtn_order = null;
    target.ivCancelFail = null;
  }
}
