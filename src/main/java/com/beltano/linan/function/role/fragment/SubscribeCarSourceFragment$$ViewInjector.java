/*
 * Binds fifteen views of the car source fragment's layout to that fragment's fields and clears
 * them again. inject looks up each id through the Finder, which requires the view to exist, then
 * casts it to the declared type of the field. reset nulls exactly the same fields. Each quoted
 * description names the target field, which is not always the id's own name, so a failed lookup
 * reports which field could not be bound.
 */
package com.beltano.linan.function.role.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.R;

public class SubscribeCarSourceFragment$$ViewInjector<T extends com.beltano.linan.function.role.fragment.SubscribeCarSourceFragment> implements ButterKnife.Injector<T> {
  /**
   * source is the root view the fragment inflated. Any missing id makes findRequiredView throw, so
   * every id listed here must exist in that layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_subscribe_route, "field 'll_subscribe_route'");
    target.ll_subscribe_route = finder.castView(view, R.id.ll_subscribe_route, "field 'll_subscribe_route'");

    // The field and id names differ here and in several later pairs, for example mListView from
    // R.id.list and mAddRoute from R.id.text_allRoute. The description string follows the field,
    // not the id.
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tvAllRoute, "field 'tvAllRoute'");
    target.tvAllRoute = finder.castView(view, R.id.tvAllRoute, "field 'tvAllRoute'");
    view = finder.findRequiredView(source, R.id.tvsubscribe_Route, "field 'tvSubRoute'");
    target.tvSubRoute = finder.castView(view, R.id.tvsubscribe_Route, "field 'tvSubRoute'");
    view = finder.findRequiredView(source, R.id.text_allRoute, "field 'mAddRoute'");
    target.mAddRoute = finder.castView(view, R.id.text_allRoute, "field 'mAddRoute'");
    view = finder.findRequiredView(source, R.id.ll_noData, "field 'll_noData'");
    target.ll_noData = finder.castView(view, R.id.ll_noData, "field 'll_noData'");
    view = finder.findRequiredView(source, R.id.subscibeBtn, "field 'subscibeBtn'");
    target.subscibeBtn = finder.castView(view, R.id.subscibeBtn, "field 'subscibeBtn'");
    view = finder.findRequiredView(source, R.id.tvsubscribe, "field 'tvSubscribe'");
    target.tvSubscribe = finder.castView(view, R.id.tvsubscribe, "field 'tvSubscribe'");
    view = finder.findRequiredView(source, R.id.tvHint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tvHint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.ivHint, "field 'ivHint'");
    target.ivHint = finder.castView(view, R.id.ivHint, "field 'ivHint'");
    view = finder.findRequiredView(source, R.id.ll_route, "field 'll_route'");
    target.ll_route = finder.castView(view, R.id.ll_route, "field 'll_route'");
    view = finder.findRequiredView(source, R.id.rl_all_route, "field 'rl_all_route'");
    target.rl_all_route = finder.castView(view, R.id.rl_all_route, "field 'rl_all_route'");
    view = finder.findRequiredView(source, R.id.routeNum, "field 'routeNum'");
    target.routeNum = finder.castView(view, R.id.routeNum, "field 'routeNum'");
    view = finder.findRequiredView(source, R.id.tvLoadDataHint, "field 'tvLoadDataHint'");
    target.tvLoadDataHint = finder.castView(view, R.id.tvLoadDataHint, "field 'tvLoadDataHint'");
  }

  /**
   * Runs when the fragment calls ButterKnife.reset from onDestroyView. Adding a binding to inject
   * needs a matching line here so that no view outlives its layout in a field.
   */
  @Override public void reset(T target) {
    target.ll_subscribe_route = null;
    target.mListView = null;
    target.mRefreshLayout = null;
    target.tvAllRoute = null;
    target.tvSubRoute = null;
    target.mAddRoute = null;
    target.ll_noData = null;
    target.subscibeBtn = null;
    target.tvSubscribe = null;
    target.tvHint = null;
    target.ivHint = null;
    target.ll_route = null;
    target.rl_all_route = null;
    target.routeNum = null;
    target.tvLoadDataHint = null;
  }
}
