/*
 * Binds the six views of the fund-flow screen onto the activity's fields and later clears them.
 * inject looks up each id in the source with findRequiredView, which fails with the quoted field
 * description if the view is absent. castView then converts the view to the field's declared type.
 * reset nulls the same six fields so the activity stops holding the views.
 */
package com.beltano.linan.function.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.beltano.linan.R;

public class MineWalletFundFlowActivity$$ViewInjector<T extends MineWalletFundFlowActivity> implements ButterKnife.Injector<T> {

  /**
   * Each field takes two steps: a required lookup by id, then a cast to the field's type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.no_data_layout, "field 'mNoDataLayout'");
    target.mNoDataLayout = finder.castView(view, R.id.no_data_layout, "field 'mNoDataLayout'");
    view = finder.findRequiredView(source, R.id.no_data_result, "field 'mNoDataResult'");
    target.mNoDataResult = finder.castView(view, R.id.no_data_result, "field 'mNoDataResult'");
  }

  /**
   * Clears exactly the fields set in inject.
   */
  @Override public void reset(T target) {
    target.mToolbar = null;
    target.mTabLayout = null;
    target.mRefreshLayout = null;
    target.mListView = null;
    target.mNoDataLayout = null;
    target.mNoDataResult = null;
  }
}
