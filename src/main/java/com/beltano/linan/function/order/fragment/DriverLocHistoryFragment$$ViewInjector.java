/*
 * Binds the seven annotated view fields of DriverLocHistoryFragment through ButterKnife. inject
 * looks up each ID in source with findRequiredView, which fails with the quoted field description
 * when the view is absent. castView then converts the view to the field's declared type and stores
 * it on target. reset sets those same seven fields back to null, so fragment code that checks them
 * for null can tell the views are gone.
 */
package com.beltano.linan.function.order.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.beltano.linan.R;

public class DriverLocHistoryFragment$$ViewInjector<T extends com.beltano.linan.function.order.fragment.DriverLocHistoryFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_noData, "field 'll_noData'");
    target.ll_noData = finder.castView(view, R.id.ll_noData, "field 'll_noData'");
    view = finder.findRequiredView(source, R.id.tvsubscribe, "field 'tvSubscribe'");
    target.tvSubscribe = finder.castView(view, R.id.tvsubscribe, "field 'tvSubscribe'");
    view = finder.findRequiredView(source, R.id.tvHint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tvHint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.ivHint, "field 'ivHint'");
    target.ivHint = finder.castView(view, R.id.ivHint, "field 'ivHint'");
    view = finder.findRequiredView(source, R.id.subscibeBtn, "field 'subscibeBtn'");
    target.subscibeBtn = finder.castView(view, R.id.subscibeBtn, "field 'subscibeBtn'");
  }

  /**
   * Must clear exactly the fields that inject assigns; a field added to one method needs adding to
   * the other.
   */
  @Override public void reset(T target) {
    target.mListView = null;
    target.mRefreshLayout = null;
    target.ll_noData = null;
    target.tvSubscribe = null;
    target.tvHint = null;
    target.ivHint = null;
    target.subscibeBtn = null;
  }
}
