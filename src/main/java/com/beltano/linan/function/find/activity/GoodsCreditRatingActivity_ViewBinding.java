/*
 * Fills GoodsCreditRatingActivity's toolbar, choice view and two LinearLayout sections from its
 * view tree, and nulls all four on unbind. Construct it after the activity's layout is set, since
 * every lookup needs its view to exist with the expected type.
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
 * Binds the views of GoodsCreditRatingActivity and clears them on unbind.
 */
public class GoodsCreditRatingActivity_ViewBinding implements Unbinder {
  private GoodsCreditRatingActivity target;

  @UiThread
  public GoodsCreditRatingActivity_ViewBinding(GoodsCreditRatingActivity target) {
    // Uses the window's decor view as the search root, covering all of the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsCreditRatingActivity_ViewBinding(GoodsCreditRatingActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is of another type;
    // all four ids must be in the layout.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mChoice = Utils.findRequiredViewAsType(source, R.id.choice, "field 'mChoice'", ChoiceView.class);
    target.mGoodsRatingStandardDiv = Utils.findRequiredViewAsType(source, R.id.goods_rating_standard_div, "field 'mGoodsRatingStandardDiv'", LinearLayout.class);
    target.mRatingExplainDiv = Utils.findRequiredViewAsType(source, R.id.rating_explain_div, "field 'mRatingExplainDiv'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCreditRatingActivity target = this.target;
    // A second unbind throws; target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mChoice = null;
    target.mGoodsRatingStandardDiv = null;
    target.mRatingExplainDiv = null;
  }
}
