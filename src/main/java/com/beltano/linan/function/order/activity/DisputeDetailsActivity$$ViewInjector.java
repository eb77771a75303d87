/*
 * Binds the views of the dispute details screen to the matching fields of a
 * DisputeDetailsActivity, and clears them again. inject looks up each view by id in the given
 * source, casts it to the field's declared type and stores it. reset sets the same fields to null.
 * The two methods must stay in step: every field assigned in inject is cleared in reset, so adding
 * a view means changing both.
 */
package com.beltano.linan.function.order.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beltano.linan.R;

public class DisputeDetailsActivity$$ViewInjector<T extends DisputeDetailsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception carrying the quoted field description if no view
    // with this id exists in the source, so every id listed here must be present in the activity's
    // layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tvApplyState, "field 'tvApplyState'");
    target.tvApplyState = finder.castView(view, R.id.tvApplyState, "field 'tvApplyState'");
    view = finder.findRequiredView(source, R.id.tvSelect, "field 'tvSelect'");
    target.tvSelect = finder.castView(view, R.id.tvSelect, "field 'tvSelect'");
    view = finder.findRequiredView(source, R.id.applyTime, "field 'applyTime'");
    target.applyTime = finder.castView(view, R.id.applyTime, "field 'applyTime'");
    view = finder.findRequiredView(source, R.id.applyNumber, "field 'applyNumber'");
    target.applyNumber = finder.castView(view, R.id.applyNumber, "field 'applyNumber'");
    view = finder.findRequiredView(source, R.id.telBtn, "field 'telBtn'");
    target.telBtn = finder.castView(view, R.id.telBtn, "field 'telBtn'");
    view = finder.findRequiredView(source, R.id.applyBtn, "field 'applyBtn'");
    target.applyBtn = finder.castView(view, R.id.applyBtn, "field 'applyBtn'");
    view = finder.findRequiredView(source, R.id.tvReason, "field 'tvReason'");
    target.tvReason = finder.castView(view, R.id.tvReason, "field 'tvReason'");
    view = finder.findRequiredView(source, R.id.rl_disputeOrder, "field 'rl_disputeOrder'");
    target.rl_disputeOrder = finder.castView(view, R.id.rl_disputeOrder, "field 'rl_disputeOrder'");
    view = finder.findRequiredView(source, R.id.tvDisputeOrder, "field 'tvDisputeOrder'");
    target.tvDisputeOrder = finder.castView(view, R.id.tvDisputeOrder, "field 'tvDisputeOrder'");
  }

  @Override public void reset(T target) {
    // Dropping the references lets the views be released once the target no longer uses them.
    target.toolbar = null;
    target.tvApplyState = null;
    target.tvSelect = null;
    target.applyTime = null;
    target.applyNumber = null;
    target.telBtn = null;
    target.applyBtn = null;
    target.tvReason = null;
    target.rl_disputeOrder = null;
    target.tvDisputeOrder = null;
  }
}
