/*
 * Binds the ten views of CancelOrderActivity's layout into its package-visible fields and clears
 * them again. inject resolves each id in source through the finder and casts the view to the
 * field's declared type. reset sets every one of those fields back to null, after which the target
 * holds no view references.
 */
package com.beltano.linan.function.order.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.beltano.linan.R;

public class CancelOrderActivity$$ViewInjector<T extends com.beltano.linan.function.order.activity.CancelOrderActivity> implements ButterKnife.Injector<T> {

  /**
   * Every lookup is required, so the layout must contain all ten ids, from toolbar through
   * cancelBtn. If an id is absent from source, or its view cannot be cast to the field's type, the
   * finder fails and quotes the field description.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.cancleOrder_radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.cancleOrder_radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.rb_reason1, "field 'rbReason1'");
    target.rbReason1 = finder.castView(view, R.id.rb_reason1, "field 'rbReason1'");
    view = finder.findRequiredView(source, R.id.rb_reason2, "field 'rbReason2'");
    target.rbReason2 = finder.castView(view, R.id.rb_reason2, "field 'rbReason2'");
    view = finder.findRequiredView(source, R.id.rb_reason3, "field 'rbReason3'");
    target.rbReason3 = finder.castView(view, R.id.rb_reason3, "field 'rbReason3'");
    view = finder.findRequiredView(source, R.id.rb_reason4, "field 'rbReason4'");
    target.rbReason4 = finder.castView(view, R.id.rb_reason4, "field 'rbReason4'");
    view = finder.findRequiredView(source, R.id.rb_reason5, "field 'rbReason5'");
    target.rbReason5 = finder.castView(view, R.id.rb_reason5, "field 'rbReason5'");
    view = finder.findRequiredView(source, R.id.rb_reason6, "field 'rbReason6'");
    target.rbReason6 = finder.castView(view, R.id.rb_reason6, "field 'rbReason6'");
    view = finder.findRequiredView(source, R.id.ed_reason, "field 'edReason'");
    target.edReason = finder.castView(view, R.id.ed_reason, "field 'edReason'");
    view = finder.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn'");
    target.cancelBtn = finder.castView(view, R.id.cancelBtn, "field 'cancelBtn'");
  }

  /**
   * Nulls exactly the fields that inject assigned. Any later use of them on the target, such as a
   * click on cancelBtn reading edReason, would then dereference null.
   */
  @Override public void reset(T target) {
    target.mToolbar = null;
    target.radioGroup = null;
    target.rbReason1 = null;
    target.rbReason2 = null;
    target.rbReason3 = null;
    target.rbReason4 = null;
    target.rbReason5 = null;
    target.rbReason6 = null;
    target.edReason = null;
    target.cancelBtn = null;
  }
}
