/*
 * Binds the five views that NMatchingGoodsListActivity needs: the toolbar, the goods list, the
 * refresh layout, the empty-state layout and the count title. inject finds each required id in
 * source, casts the view to its field's type and stores it on the target, and reset nulls the same
 * five fields.
 */
package com.beltano.linan.function.home.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.R;

public class NMatchingGoodsListActivity$$ViewInjector<T extends com.beltano.linan.function.home.activity.NMatchingGoodsListActivity> implements ButterKnife.Injector<T> {
  /**
   * A missing id makes findRequiredView fail with the quoted field name, so the layout used here
   * must define all five ids, including text_titleTabNuber spelled exactly that way.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.no_data_layout, "field 'mNoData'");
    target.mNoData = finder.castView(view, R.id.no_data_layout, "field 'mNoData'");
    view = finder.findRequiredView(source, R.id.text_titleTabNuber, "field 'mTitleTabNumber'");
    target.mTitleTabNumber = finder.castView(view, R.id.text_titleTabNuber, "field 'mTitleTabNumber'");
  }

  /**
   * After reset these fields are null. The activity's request callbacks check mRefreshLayout for
   * null before touching views.
   */
  @Override public void reset(T target) {
    target.mToolbar = null;
    target.mListView = null;
    target.mRefreshLayout = null;
    target.mNoData = null;
    target.mTitleTabNumber = null;
  }
}
