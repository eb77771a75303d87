/*
 * Binds the seven annotated views of TransTrackFragment with ButterKnife: the list, its refresh
 * layout, the two address labels, the tvTranFree and tvTranNum labels and the ll_free container.
 * inject finds each ID in source with findRequiredView, which fails with the quoted field
 * description if the view is missing. castView then stores the view in the field's declared type.
 * reset nulls the same fields.
 */
package com.beltano.linan.function.order.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.beltano.linan.R;

public class TransTrackFragment$$ViewInjector<T extends com.beltano.linan.function.order.fragment.TransTrackFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tvTrans_starAddr, "field 'tvTrans_starAddr'");
    target.tvTrans_starAddr = finder.castView(view, R.id.tvTrans_starAddr, "field 'tvTrans_starAddr'");
    view = finder.findRequiredView(source, R.id.tvTrans_endAddr, "field 'tvTrans_endAddr'");
    target.tvTrans_endAddr = finder.castView(view, R.id.tvTrans_endAddr, "field 'tvTrans_endAddr'");
    view = finder.findRequiredView(source, R.id.tvTranFree, "field 'tvTranFree'");
    target.tvTranFree = finder.castView(view, R.id.tvTranFree, "field 'tvTranFree'");
    view = finder.findRequiredView(source, R.id.tvTranNum, "field 'tvTranNum'");
    target.tvTranNum = finder.castView(view, R.id.tvTranNum, "field 'tvTranNum'");
    view = finder.findRequiredView(source, R.id.ll_free, "field 'll_free'");
    target.ll_free = finder.castView(view, R.id.ll_free, "field 'll_free'");
  }

  /**
   * Keep this list matched to inject, so every view assigned there is released here.
   */
  @Override public void reset(T target) {
    target.mListView = null;
    target.mRefreshLayout = null;
    target.tvTrans_starAddr = null;
    target.tvTrans_endAddr = null;
    target.tvTranFree = null;
    target.tvTranNum = null;
    target.ll_free = null;
  }
}
