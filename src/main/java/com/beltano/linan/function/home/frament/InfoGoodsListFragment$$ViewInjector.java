/*
 * Binds the goods list fragment's views to its fields and clears them again. inject looks up
 * sixteen ids under the given source through the ButterKnife Finder and casts each view to its
 * field's type. reset nulls the same sixteen fields. The fragment pairs the calls:
 * ButterKnife.inject runs in onCreateView once the layout is inflated, and ButterKnife.reset runs
 * in onDestroyView.
 */
package com.beltano.linan.function.home.frament;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.R;

/**
 * ButterKnife finds this injector by the target class's name; T lets the same binder fill
 * InfoGoodsListFragment and any subclass of it.
 */
public class InfoGoodsListFragment$$ViewInjector<T extends InfoGoodsListFragment> implements butterknife.ButterKnife.Injector<T> {
    @Override
    public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. findRequiredView throws when the id is absent, and
        // castView throws when the view's type does not fit the field; the quoted field name in
        // each call only feeds those error messages.
        View view;
        view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list, "field 'mListView'");

        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");

        view = finder.findRequiredView(source, R.id.start_place, "field 'mStartPlaceTv'");
        target.mStartPlaceTv = finder.castView(view, R.id.start_place, "field 'mStartPlaceTv'");

        view = finder.findRequiredView(source, R.id.start_place_con, "field 'mStartPlaceConLayout'");
        target.mStartPlaceConLayout = finder.castView(view, R.id.start_place_con, "field 'mStartPlaceConLayout'");

        view = finder.findRequiredView(source, R.id.end_place, "field 'mEndPlaceTv'");
        target.mEndPlaceTv = finder.castView(view, R.id.end_place, "field 'mEndPlaceTv'");

        view = finder.findRequiredView(source, R.id.end_place_con, "field 'mEndPlaceConLayout'");
        target.mEndPlaceConLayout = finder.castView(view, R.id.end_place_con, "field 'mEndPlaceConLayout'");

        view = finder.findRequiredView(source, R.id.type, "field 'mTypeTv'");
        target.mTypeTv = finder.castView(view, R.id.type, "field 'mTypeTv'");

        view = finder.findRequiredView(source, R.id.type_con, "field 'mTypeConLayout'");
        target.mTypeConLayout = finder.castView(view, R.id.type_con, "field 'mTypeConLayout'");

        view = finder.findRequiredView(source, R.id.length, "field 'mLengthTv'");
        target.mLengthTv = finder.castView(view, R.id.length, "field 'mLengthTv'");

        view = finder.findRequiredView(source, R.id.length_con, "field 'mLengthConLayout'");
        target.mLengthConLayout = finder.castView(view, R.id.length_con, "field 'mLengthConLayout'");

        // The id is spelled no_data_iamge here and in the fragment's annotation, so it must match
        // the layout resource exactly as written.
        view = finder.findRequiredView(source, R.id.no_data_iamge, "field 'mNoDataImage'");
        target.mNoDataImage = finder.castView(view, R.id.no_data_iamge, "field 'mNoDataImage'");

        view = finder.findRequiredView(source, R.id.no_data_result, "field 'mNoDataText'");
        target.mNoDataText = finder.castView(view, R.id.no_data_result, "field 'mNoDataText'");

        view = finder.findRequiredView(source, R.id.layout_noData, "field 'mNoDataLayout'");
        target.mNoDataLayout = finder.castView(view, R.id.layout_noData, "field 'mNoDataLayout'");

        view = finder.findRequiredView(source, R.id.no_data_text, "field 'mNoDataTitle'");
        target.mNoDataTitle = finder.castView(view, R.id.no_data_text, "field 'mNoDataTitle'");

        view = finder.findRequiredView(source, R.id.tvLoadDataHint, "field 'tvLoadDataHint'");
        target.tvLoadDataHint = finder.castView(view, R.id.tvLoadDataHint, "field 'tvLoadDataHint'");

        // ll_select is the anchor view that the fragment's city popup drops down below.
        view = finder.findRequiredView(source, R.id.ll_select, "field 'll_select'");
        target.ll_select = finder.castView(view, R.id.ll_select, "field 'll_select'");
    }

    @Override
    public void reset(T target) {
        // Every bound field is cleared, so after the fragment's view is destroyed it holds no view
        // references. Any callback that runs later sees null here, which is why the fragment's
        // network and location callbacks check mRefreshLayout before using it.
        target.mListView = null;
        target.mRefreshLayout = null;
        target.mStartPlaceTv = null;
        target.mStartPlaceConLayout = null;
        target.mEndPlaceTv = null;
        target.mEndPlaceConLayout = null;
        target.mTypeTv = null;
        target.mTypeConLayout = null;
        target.mLengthTv = null;
        target.mLengthConLayout = null;
        target.mNoDataImage = null;
        target.mNoDataText = null;
        target.mNoDataLayout = null;
        target.mNoDataTitle = null;
        target.tvLoadDataHint = null;
        target.ll_select = null;
    }
}
