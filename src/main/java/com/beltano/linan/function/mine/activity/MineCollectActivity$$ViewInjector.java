/*
 * Binds the seven view fields of MineCollectActivity to the views with matching IDs in the given
 * source. For each field, inject looks the view up with findRequiredView, then castView casts it
 * to the field's type. The quoted field name is only used in the error raised when an ID is
 * absent. reset sets the same seven fields back to null, so the activity must not touch them again
 * until inject has run.
 */
package com.beltano.linan.function.mine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.R;
import com.beltano.linan.widgets.view.ChoiceView;

public class MineCollectActivity$$ViewInjector<T extends com.beltano.linan.function.mine.activity.MineCollectActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookups run in field order, and the first missing ID aborts inject, so the fields after
    // it are never assigned.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.choice, "field 'mChoiceView'");
    target.mChoiceView = finder.castView(view, R.id.choice, "field 'mChoiceView'");
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.no_data_result, "field 'mNoDataResult'");
    target.mNoDataResult = finder.castView(view, R.id.no_data_result, "field 'mNoDataResult'");
    view = finder.findRequiredView(source, R.id.no_data_layout, "field 'mNoDataLayout'");
    target.mNoDataLayout = finder.castView(view, R.id.no_data_layout, "field 'mNoDataLayout'");
    view = finder.findRequiredView(source, R.id.data_layout, "field 'mDataLayout'");
    target.mDataLayout = finder.castView(view, R.id.data_layout, "field 'mDataLayout'");
  }

  @Override public void reset(T target) {
    target.mToolbar = null;
    target.mChoiceView = null;
    target.mListView = null;
    target.mRefreshLayout = null;
    target.mNoDataResult = null;
    target.mNoDataLayout = null;
    target.mDataLayout = null;
  }
}
