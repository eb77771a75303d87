/*
 * Binds the list view and the refresh layout of the dispute list screen to a
 * DisputeDisponsalListActivity by id, failing if either view is missing. reset clears both fields.
 */
package com.beltano.linan.function.order.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.R;

public class DisputeDisponsalListActivity$$ViewInjector<T extends DisputeDisponsalListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.swipe_container, "field 'mRefreshLayout'");
  }

  @Override public void reset(T target) {
    target.mListView = null;
    target.mRefreshLayout = null;
  }
}
