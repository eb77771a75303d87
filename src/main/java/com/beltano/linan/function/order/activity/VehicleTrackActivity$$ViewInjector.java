/*
 * Copies the toolbar, list view, pull-to-refresh container and empty-data text view from the
 * inflated layout into VehicleTrackActivity's package-visible fields. Each id goes through
 * findRequiredView, which throws if the view is missing, then castView to the field's type. reset
 * sets the same four fields back to null.
 */
package com.beltano.linan.function.order.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.R;

/**
 * The bound T allows subclasses of VehicleTrackActivity to reuse these bindings.
 */
public class VehicleTrackActivity$$ViewInjector<T extends com.beltano.linan.function.order.activity.VehicleTrackActivity>
    implements ButterKnife.Injector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");

    // The quoted field name is used only to label errors from the lookup or cast.
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.list_view, "field 'mListView'");

    view = finder.findRequiredView(source, R.id.swipe_container, "field 'mSwipeContainer'");
    target.mSwipeContainer = (RefreshLayout) finder.castView(view, R.id.swipe_container, "field 'mSwipeContainer'");

    view = finder.findRequiredView(source, R.id.no_data_layout, "field 'mNoDataLayout'");
    target.mNoDataLayout = (TextView) finder.castView(view, R.id.no_data_layout, "field 'mNoDataLayout'");
  }

  /**
   * Mirrors inject field for field; a field bound there but not cleared here would stay
   * referenced.
   */
  @Override
  public void reset(T target) {
    target.mToolbar = null;
    target.mListView = null;
    target.mSwipeContainer = null;
    target.mNoDataLayout = null;
  }
}
