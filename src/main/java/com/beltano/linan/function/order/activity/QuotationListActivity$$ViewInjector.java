/*
 * Binds each view field of QuotationListActivity to the view with the matching resource id in a
 * ButterKnife source, and clears them again. inject finds each id with findRequiredView and then
 * casts the view to the field's declared type with castView. reset sets the same seventeen fields
 * back to null.
 */
package com.beltano.linan.function.order.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.beltano.linan.R;

public class QuotationListActivity$$ViewInjector<T extends QuotationListActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws in ButterKnife when source has no view with the id, and the quoted
   * description names the field in that error. A layout missing any of these ids therefore fails
   * here, not later through a null field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view variable is reused. Each pair of calls finds a view and then casts it, so a
    // view whose class doesn't fit the field's type fails in castView with the same description.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tvStartAddr, "field 'tvStartAddr'");
    target.tvStartAddr = finder.castView(view, R.id.tvStartAddr, "field 'tvStartAddr'");
    view = finder.findRequiredView(source, R.id.tvEndAddr, "field 'tvEndAddr'");
    target.tvEndAddr = finder.castView(view, R.id.tvEndAddr, "field 'tvEndAddr'");
    view = finder.findRequiredView(source, R.id.tvGoodsType, "field 'tvGoodsType'");
    target.tvGoodsType = finder.castView(view, R.id.tvGoodsType, "field 'tvGoodsType'");
    view = finder.findRequiredView(source, R.id.tvCarLenght, "field 'tvCarLenght'");
    target.tvCarLenght = finder.castView(view, R.id.tvCarLenght, "field 'tvCarLenght'");
    view = finder.findRequiredView(source, R.id.tvWeight, "field 'tvWeight'");
    target.tvWeight = finder.castView(view, R.id.tvWeight, "field 'tvWeight'");
    view = finder.findRequiredView(source, R.id.tvSquare, "field 'tvSquare'");
    target.tvSquare = finder.castView(view, R.id.tvSquare, "field 'tvSquare'");
    view = finder.findRequiredView(source, R.id.tvCarType, "field 'tvCarType'");
    target.tvCarType = finder.castView(view, R.id.tvCarType, "field 'tvCarType'");
    view = finder.findRequiredView(source, R.id.tvLoadGoodsTime, "field 'tvLoadGoodsTime'");
    target.tvLoadGoodsTime = finder.castView(view, R.id.tvLoadGoodsTime, "field 'tvLoadGoodsTime'");
    view = finder.findRequiredView(source, R.id.tvDetails, "field 'tvDetails'");
    target.tvDetails = finder.castView(view, R.id.tvDetails, "field 'tvDetails'");
    // Some ids differ from their field names: list_view feeds mListView, swipe_container feeds
    // mRefreshLayout and tvsubscribe feeds tvSubscribe. The description always names the field,
    // not the id.
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.swipe_container, "field 'mRefreshLayout'");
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
   * Drops every reference that inject set, so the activity no longer holds its views; any use of
   * these fields after reset sees null.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.tvStartAddr = null;
    target.tvEndAddr = null;
    target.tvGoodsType = null;
    target.tvCarLenght = null;
    target.tvWeight = null;
    target.tvSquare = null;
    target.tvCarType = null;
    target.tvLoadGoodsTime = null;
    target.tvDetails = null;
    target.mListView = null;
    target.mRefreshLayout = null;
    target.ll_noData = null;
    target.tvSubscribe = null;
    target.tvHint = null;
    target.ivHint = null;
    target.subscibeBtn = null;
  }
}
