/*
 * Fills CarCreditRatingActivity's toolbar, choice view and two LinearLayout sections from its view
 * tree, and nulls all four on unbind. Construct it only after the activity's layout is set,
 * because each lookup requires the view to exist with the expected type.
 */
package com.beltano.linan.function.find.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.widgets.view.ChoiceView;
import com.beltano.linan.R;

/**
 * Binds the views of CarCreditRatingActivity and clears them on unbind.
 */
public class CarCreditRatingActivity_ViewBinding implements Unbinder {
  private CarCreditRatingActivity target;

  @UiThread
  public CarCreditRatingActivity_ViewBinding(CarCreditRatingActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarCreditRatingActivity_ViewBinding(CarCreditRatingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when an id is missing or has the
    // wrong type, so the layout must contain all four ids.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mChoice = Utils.findRequiredViewAsType(source, R.id.choice, "field 'mChoice'", ChoiceView.class);
    target.mCarRatingStandardDiv = Utils.findRequiredViewAsType(source, R.id.car_rating_standard_div, "field 'mCarRatingStandardDiv'", LinearLayout.class);
    target.mRatingExplainDiv = Utils.findRequiredViewAsType(source, R.id.rating_explain_div, "field 'mRatingExplainDiv'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarCreditRatingActivity target = this.target;
    // A second unbind throws; nulling target first makes that check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mChoice = null;
    target.mCarRatingStandardDiv = null;
    target.mRatingExplainDiv = null;
  }
}
