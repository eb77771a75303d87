/*
 * Fills FindFragment's grid, view pager and indicator container fields from a given root view and
 * nulls them on unbind. There is only the two-argument constructor, so the caller must supply the
 * fragment's inflated view.
 */
package com.beltano.linan.function.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.widgets.view.MyGridView;
import com.beltano.linan.R;

/**
 * Binds the views of FindFragment and clears them on unbind.
 */
public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  @UiThread
  public FindFragment_ViewBinding(FindFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has a different type.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.Find_gridView, "field 'mGridView'", MyGridView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.Find_ViewPager, "field 'mViewPager'", ViewPager.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.indicatorContainer, "field 'mLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    // Clearing bindings twice throws, so unbind must be called once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
    target.mViewPager = null;
    target.mLayout = null;
  }
}
