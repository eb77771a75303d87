/*
 * Binds the three views that FindFragment reads from its inflated layout. inject looks up each id
 * through the finder, casts the view to the field's type and stores it on the target. reset sets
 * the same fields back to null.
 */
package com.beltano.linan.function.home.frament;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.beltano.linan.R;
import com.beltano.linan.widgets.view.MyGridView;

public class FindFragment$$ViewInjector<T extends FindFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout; the quoted field name is the
    // text used in that error.
    view = finder.findRequiredView(source, R.id.Find_ViewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.Find_ViewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.Find_gridView, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.Find_gridView, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.indicatorContainer, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.indicatorContainer, "field 'mLayout'");
  }

  /**
   * Clears each field that inject set, so the fragment keeps no references to views it no longer
   * shows.
   */
  @Override public void reset(T target) {
    target.mViewPager = null;
    target.mGridView = null;
    target.mLayout = null;
  }
}
