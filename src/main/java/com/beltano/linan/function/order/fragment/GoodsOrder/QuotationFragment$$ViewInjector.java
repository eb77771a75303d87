/*
 * Binds the seven view fields of a QuotationFragment to views in its layout and clears them again.
 * inject looks up each view by resource id through the finder, then casts it to the field's
 * declared type. Because findRequiredView is used, a layout missing any of these ids makes
 * injection fail, and the quoted field name labels the error. reset nulls the same fields so the
 * fragment keeps no references to views after they are torn down.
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

public class QuotationFragment$$ViewInjector<T extends QuotationFragment>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The finder resolves ids against source, which is the inflated fragment view passed to
        // ButterKnife.inject.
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

    @Override
    public void reset(T target) {
        // Must list exactly the fields set in inject; a field bound there but left out here would
        // keep its view referenced after reset.
        target.mListView = null;
        target.mRefreshLayout = null;
        target.ll_noData = null;
        target.tvSubscribe = null;
        target.tvHint = null;
        target.ivHint = null;
        target.subscibeBtn = null;
    }
}
