/*
 * Looks up the order screen's views under one root and stores them in the activity; unbind() nulls
 * them again, once per instance.
 */
package com.beltano.linan.function.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;

/**
 * Binds the toolbar, pager and tab group of MyNotarizationOrderActivity.
 */
public class MyNotarizationOrderActivity_ViewBinding implements Unbinder {
  private MyNotarizationOrderActivity target;

  @UiThread
  public MyNotarizationOrderActivity_ViewBinding(MyNotarizationOrderActivity target) {
    // Uses the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyNotarizationOrderActivity_ViewBinding(MyNotarizationOrderActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The tab group is bound from order_radioGroup; a missing id or a wrong type throws at bind
    // time.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.order_radioGroup, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNotarizationOrderActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.viewPager = null;
    target.radioGroup = null;
  }
}
