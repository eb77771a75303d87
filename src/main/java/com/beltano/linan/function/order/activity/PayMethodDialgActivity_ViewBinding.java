/*
 * Butter Knife view binding for PayMethodDialgActivity. The constructor looks up each bound id in
 * a view tree and assigns it to the matching field, and unbind nulls those fields and drops the
 * target. The one-argument form uses the window's decor view as the root, so the layout must
 * already be set. findRequiredViewAsType fails if an id is absent or has the wrong view type, and
 * names the field in the message.
 */
package com.beltano.linan.function.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;

public class PayMethodDialgActivity_ViewBinding implements Unbinder {
  private PayMethodDialgActivity target;

  @UiThread
  public PayMethodDialgActivity_ViewBinding(PayMethodDialgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayMethodDialgActivity_ViewBinding(PayMethodDialgActivity target, View source) {
    this.target = target;

    // Every id here must exist in activity_pay_method_dialg, or binding fails for the whole
    // activity.
    target.tvPayTitle = Utils.findRequiredViewAsType(source, R.id.tvPayTitle, "field 'tvPayTitle'", TextView.class);
    target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tvPayMethod, "field 'tvPayMethod'", TextView.class);
    target.ivPayMethodCancel = Utils.findRequiredViewAsType(source, R.id.ivPayMethodCancel, "field 'ivPayMethodCancel'", ImageView.class);
    target.tvPayFreeInfo = Utils.findRequiredViewAsType(source, R.id.tvPayFreeInfo, "field 'tvPayFreeInfo'", TextView.class);
    target.tvGuarantee = Utils.findRequiredViewAsType(source, R.id.tvGuarantee, "field 'tvGuarantee'", TextView.class);
    target.rb_paymethod1 = Utils.findRequiredViewAsType(source, R.id.rb_paymethod1, "field 'rb_paymethod1'", RadioButton.class);
    target.rb_paymethod2 = Utils.findRequiredViewAsType(source, R.id.rb_paymethod2, "field 'rb_paymethod2'", RadioButton.class);
    target.payBtn = Utils.findRequiredViewAsType(source, R.id.payBtn, "field 'payBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayMethodDialgActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPayTitle = null;
    target.tvPayMethod = null;
    target.ivPayMethodCancel = null;
    target.tvPayFreeInfo = null;
    target.tvGuarantee = null;
    target.rb_paymethod1 = null;
    target.rb_paymethod2 = null;
    target.payBtn = null;
  }
}
