/*
 * Binds the ten views of CancelOrderDetails' layout into its fields and releases them again.
 * inject resolves each id in source through the finder and casts the view to the declared field
 * type. reset returns the same ten fields to null, leaving the target without view references.
 */
package com.beltano.linan.function.order.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.beltano.linan.R;

public class CancelOrderDetails$$ViewInjector<T extends com.beltano.linan.function.order.activity.CancelOrderDetails> implements ButterKnife.Injector<T> {

  /**
   * Every lookup is required, so the layout must hold all ten ids. A missing id or a view of the
   * wrong type fails with the quoted field description. rl_CancelOrder is cast to its LinearLayout
   * field, so that id must name a LinearLayout or one of its subclasses.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tvApplyState, "field 'tvApplyState'");
    target.tvApplyState = finder.castView(view, R.id.tvApplyState, "field 'tvApplyState'");
    view = finder.findRequiredView(source, R.id.tvIsFree, "field 'tvIsFree'");
    target.tvIsFree = finder.castView(view, R.id.tvIsFree, "field 'tvIsFree'");
    view = finder.findRequiredView(source, R.id.tvReason, "field 'tvReason'");
    target.tvReason = finder.castView(view, R.id.tvReason, "field 'tvReason'");
    view = finder.findRequiredView(source, R.id.tvCancelTime, "field 'tvCancelTime'");
    target.tvCancelTime = finder.castView(view, R.id.tvCancelTime, "field 'tvCancelTime'");
    view = finder.findRequiredView(source, R.id.tvCancelNumber, "field 'tvCancelNumber'");
    target.tvCancelNumber = finder.castView(view, R.id.tvCancelNumber, "field 'tvCancelNumber'");
    view = finder.findRequiredView(source, R.id.telBtn, "field 'telBtn'");
    target.telBtn = finder.castView(view, R.id.telBtn, "field 'telBtn'");
    view = finder.findRequiredView(source, R.id.applyBtn, "field 'applyBtn'");
    target.applyBtn = finder.castView(view, R.id.applyBtn, "field 'applyBtn'");
    view = finder.findRequiredView(source, R.id.rl_CancelOrder, "field 'rl_CancelOrder'");
    target.rl_CancelOrder = finder.castView(view, R.id.rl_CancelOrder, "field 'rl_CancelOrder'");
    view = finder.findRequiredView(source, R.id.tvCancelOrder, "field 'tvCancelOrder'");
    target.tvCancelOrder = finder.castView(view, R.id.tvCancelOrder, "field 'tvCancelOrder'");
  }

  /**
   * Clears exactly the ten fields that inject assigned, in the same order.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.tvApplyState = null;
    target.tvIsFree = null;
    target.tvReason = null;
    target.tvCancelTime = null;
    target.tvCancelNumber = null;
    target.telBtn = null;
    target.applyBtn = null;
    target.rl_CancelOrder = null;
    target.tvCancelOrder = null;
  }
}
