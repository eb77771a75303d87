/*
 * Binds the views of SubscibeGoodsListFragment's layout to its twelve package-visible fields, and
 * clears them again. inject looks up each id in the source view through the ButterKnife Finder and
 * casts the result to the field's declared type. reset sets the same twelve fields back to null,
 * so the fragment stops holding its views.
 */
package com.beltano.linan.function.role.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.R;

public class SubscibeGoodsListFragment$$ViewInjector<T extends SubscibeGoodsListFragment> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call is paired with a castView call. findRequiredView raises an error
   * that quotes the given field description when the id is missing from source. castView does the
   * same when the view is not of the target type. A layout change that drops or retypes any of
   * these ids therefore fails here, not later at first use.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvAllRoute, "field 'tvAllRoute'");
    target.tvAllRoute = (RelativeLayout) finder.castView(view, R.id.tvAllRoute, "field 'tvAllRoute'");
    view = finder.findRequiredView(source, R.id.tvsubscribe_Route, "field 'tvSubRoute'");
    target.tvSubRoute = (RelativeLayout) finder.castView(view, R.id.tvsubscribe_Route, "field 'tvSubRoute'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (RefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.text_allRoute, "field 'mAddRoute'");
    target.mAddRoute = (TextView) finder.castView(view, R.id.text_allRoute, "field 'mAddRoute'");
    view = finder.findRequiredView(source, R.id.rl_all_route, "field 'rl_all_route'");
    target.rl_all_route = (RelativeLayout) finder.castView(view, R.id.rl_all_route, "field 'rl_all_route'");
    view = finder.findRequiredView(source, R.id.ll_noData, "field 'll_noData'");
    target.ll_noData = (LinearLayout) finder.castView(view, R.id.ll_noData, "field 'll_noData'");
    view = finder.findRequiredView(source, R.id.subscibeBtn, "field 'subscibeBtn'");
    target.subscibeBtn = (Button) finder.castView(view, R.id.subscibeBtn, "field 'subscibeBtn'");
    view = finder.findRequiredView(source, R.id.tvsubscribe, "field 'tvSubscribe'");
    target.tvSubscribe = (TextView) finder.castView(view, R.id.tvsubscribe, "field 'tvSubscribe'");
    view = finder.findRequiredView(source, R.id.ll_route, "field 'll_route'");
    target.ll_route = (LinearLayout) finder.castView(view, R.id.ll_route, "field 'll_route'");
    view = finder.findRequiredView(source, R.id.tvLoadDataHint, "field 'tvLoadDataHint'");
    target.tvLoadDataHint = (TextView) finder.castView(view, R.id.tvLoadDataHint, "field 'tvLoadDataHint'");
    view = finder.findRequiredView(source, R.id.routeNum, "field 'mRouteNum'");
    target.mRouteNum = (TextView) finder.castView(view, R.id.routeNum, "field 'mRouteNum'");
  }

  /**
   * Called from ButterKnife.reset in the fragment's onDestroyView. Once it runs, every injected
   * field reads null until inject runs again.
   */
  @Override public void reset(T target) {
    target.tvAllRoute = null;
    target.tvSubRoute = null;
    target.mRefreshLayout = null;
    target.mListView = null;
    target.mAddRoute = null;
    target.rl_all_route = null;
    target.ll_noData = null;
    target.subscibeBtn = null;
    target.tvSubscribe = null;
    target.ll_route = null;
    target.tvLoadDataHint = null;
    target.mRouteNum = null;
  }
}
