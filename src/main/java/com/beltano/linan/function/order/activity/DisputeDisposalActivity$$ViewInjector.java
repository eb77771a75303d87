/*
 * Binds the dispute application screen's toolbar, reason radio group, six reason radio buttons,
 * free-text reason field and submit button to a DisputeDisposalActivity. inject finds each view by
 * id in the source, failing if it is absent, and casts it to the field's type. reset nulls the
 * same ten fields. The radio buttons are bound separately from their group because the activity
 * reads each button's label when its id is checked.
 */
package com.beltano.linan.function.order.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.beltano.linan.R;

public class DisputeDisposalActivity$$ViewInjector<T extends DisputeDisposalActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.dispute_radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.dispute_radioGroup, "field 'radioGroup'");
    // Ids rb_dispute1 to rb_dispute6 map in order to rbReason1 to rbReason6, and the activity's
    // checked-change switch relies on the same pairing.
    view = finder.findRequiredView(source, R.id.rb_dispute1, "field 'rbReason1'");
    target.rbReason1 = finder.castView(view, R.id.rb_dispute1, "field 'rbReason1'");
    view = finder.findRequiredView(source, R.id.rb_dispute2, "field 'rbReason2'");
    target.rbReason2 = finder.castView(view, R.id.rb_dispute2, "field 'rbReason2'");
    view = finder.findRequiredView(source, R.id.rb_dispute3, "field 'rbReason3'");
    target.rbReason3 = finder.castView(view, R.id.rb_dispute3, "field 'rbReason3'");
    view = finder.findRequiredView(source, R.id.rb_dispute4, "field 'rbReason4'");
    target.rbReason4 = finder.castView(view, R.id.rb_dispute4, "field 'rbReason4'");
    view = finder.findRequiredView(source, R.id.rb_dispute5, "field 'rbReason5'");
    target.rbReason5 = finder.castView(view, R.id.rb_dispute5, "field 'rbReason5'");
    view = finder.findRequiredView(source, R.id.rb_dispute6, "field 'rbReason6'");
    target.rbReason6 = finder.castView(view, R.id.rb_dispute6, "field 'rbReason6'");
    view = finder.findRequiredView(source, R.id.ed_reason, "field 'edReason'");
    target.edReason = finder.castView(view, R.id.ed_reason, "field 'edReason'");
    view = finder.findRequiredView(source, R.id.disputeBtn, "field 'disputeBtn'");
    target.disputeBtn = finder.castView(view, R.id.disputeBtn, "field 'disputeBtn'");
  }

  /**
   * Every field set in inject is cleared here, in the same order.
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
    target.disputeBtn = null;
  }
}
