/*
 * Fills CarEvaluateActivity's toolbar, two radio buttons and their radio group from its view tree,
 * and nulls them on unbind. Build it after the layout is in place, because missing or mistyped
 * views make construction throw.
 */
package com.beltano.linan.function.find.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;

/**
 * Binds the views of CarEvaluateActivity and clears them on unbind.
 */
public class CarEvaluateActivity_ViewBinding implements Unbinder {
  private CarEvaluateActivity target;

  @UiThread
  public CarEvaluateActivity_ViewBinding(CarEvaluateActivity target) {
    // One-argument form searches from the window's decor view, covering all of the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarEvaluateActivity_ViewBinding(CarEvaluateActivity target, View source) {
    this.target = target;

    // Each field is looked up separately, so the buttons and their group must all be present with
    // these ids; a missing one throws naming its field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppraiseGood = Utils.findRequiredViewAsType(source, R.id.appraise_good, "field 'mAppraiseGood'", RadioButton.class);
    target.mAppraiseBad = Utils.findRequiredViewAsType(source, R.id.appraise_bad, "field 'mAppraiseBad'", RadioButton.class);
    target.mAppraiseRadio = Utils.findRequiredViewAsType(source, R.id.appraise_radio, "field 'mAppraiseRadio'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarEvaluateActivity target = this.target;
    // Calling unbind again throws, because target has already been cleared here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAppraiseGood = null;
    target.mAppraiseBad = null;
    target.mAppraiseRadio = null;
  }
}
