/*
 * Binds the seven view fields of FinishOrderFragment to their views and releases them again.
 * inject looks up each resource id in source and casts the view to the field's type, for example
 * R.id.list to ListView for mListView. reset sets the same seven fields back to null. Fields are
 * usable only between an inject call and the next reset.
 */
package com.beltano.linan.function.order.fragment.GoodsOrder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.R;

public class FinishOrderFragment$$ViewInjector<T extends FinishOrderFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The third argument only names the field in the error that ButterKnife raises when a
        // required view is missing or has the wrong type; it has no effect on lookup.
        view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
        target.mListView = (ListView) finder.castView(view, R.id.list, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = (RefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.ll_noData, "field 'll_noData'");
        target.ll_noData = (LinearLayout) finder.castView(view, R.id.ll_noData, "field 'll_noData'");
        view = finder.findRequiredView(source, R.id.tvsubscribe, "field 'tvSubscribe'");
        target.tvSubscribe = (TextView) finder.castView(view, R.id.tvsubscribe, "field 'tvSubscribe'");
        view = finder.findRequiredView(source, R.id.tvHint, "field 'tvHint'");
        target.tvHint = (TextView) finder.castView(view, R.id.tvHint, "field 'tvHint'");
        view = finder.findRequiredView(source, R.id.ivHint, "field 'ivHint'");
        target.ivHint = (ImageView) finder.castView(view, R.id.ivHint, "field 'ivHint'");
        view = finder.findRequiredView(source, R.id.subscibeBtn, "field 'subscibeBtn'");
        target.subscibeBtn = (Button) finder.castView(view, R.id.subscibeBtn, "field 'subscibeBtn'");
    }

    @Override
    public void reset(T target) {
        // Clears every field that inject set, in the same order, so the fragment holds no views
        // after its layout is gone.
        target.mListView = null;
        target.mRefreshLayout = null;
        target.ll_noData = null;
        target.tvSubscribe = null;
        target.tvHint = null;
        target.ivHint = null;
        target.subscibeBtn = null;
    }
}
