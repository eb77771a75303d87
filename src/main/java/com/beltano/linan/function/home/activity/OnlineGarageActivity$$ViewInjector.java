/*
 * Binds the online-garage activity's seven view fields to views found by id in the given source,
 * and clears them again on reset. For each field, findRequiredView looks the id up and castView
 * converts the view to the field's type. The quoted field name goes into any error the finder
 * raises for that id.
 */
package com.beltano.linan.function.home.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.R;

public class OnlineGarageActivity$$ViewInjector<T extends OnlineGarageActivity> implements ButterKnife.Injector<T> {
    /**
     * Runs against source, which must already hold every one of these ids; the single local view
     * is reused for each find-then-cast pair.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.list_online_garage, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list_online_garage, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.online_refresh, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.online_refresh, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.tvOnline_dis, "field 'tvOnline_dis'");
        target.tvOnline_dis = finder.castView(view, R.id.tvOnline_dis, "field 'tvOnline_dis'");
        view = finder.findRequiredView(source, R.id.tvOnline_carType, "field 'tvOnline_carType'");
        target.tvOnline_carType = finder.castView(view, R.id.tvOnline_carType, "field 'tvOnline_carType'");
        view = finder.findRequiredView(source, R.id.tvOnline_carLenth, "field 'tvOnline_carLenth'");
        target.tvOnline_carLenth = finder.castView(view, R.id.tvOnline_carLenth, "field 'tvOnline_carLenth'");
        view = finder.findRequiredView(source, R.id.tvOnline_credit, "field 'tvOnline_credit'");
        target.tvOnline_credit = finder.castView(view, R.id.tvOnline_credit, "field 'tvOnline_credit'");
    }

    /**
     * Nulls exactly the fields that inject sets, so after reset the activity keeps no view
     * references; a field added to inject needs a matching line here.
     */
    @Override public void reset(T target) {
        target.mToolbar = null;
        target.mListView = null;
        target.mRefreshLayout = null;
        target.tvOnline_dis = null;
        target.tvOnline_carType = null;
        target.tvOnline_carLenth = null;
        target.tvOnline_credit = null;
    }
}
