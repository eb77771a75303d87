/*
 * Binds the toolbar, record ListView and RefreshLayout fields of TradingRecordActivity by id.
 * findRequiredView fails on a missing view and castView fails on a wrong type. reset clears all
 * three so the activity stops holding them.
 */
package com.beltano.linan.function.home.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.R;

public class TradingRecordActivity$$ViewInjector<T extends com.beltano.linan.function.home.activity.TradingRecordActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = (View) finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.list, "field 'mListView'");
    view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (RefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  /**
   * Must clear the same three fields that inject sets, so a field added to one method needs adding
   * to the other.
   */
  @Override public void reset(T target) {
    target.mToolbar = null;
    target.mListView = null;
    target.mRefreshLayout = null;
  }
}
