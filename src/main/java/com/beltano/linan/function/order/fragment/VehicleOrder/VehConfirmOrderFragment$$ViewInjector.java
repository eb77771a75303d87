/*
 * Binds the views of VehConfirmOrderFragment to its fields from layout ids and clears them again.
 * inject runs when the fragment's layout is bound. reset drops the same seven references.
 */
package com.beltano.linan.function.order.fragment.VehicleOrder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.R;

public class VehConfirmOrderFragment$$ViewInjector<T extends com.beltano.linan.function.order.fragment.VehicleOrder.VehConfirmOrderFragment> implements ButterKnife.Injector<T> {
  /**
   * Each field takes two steps. findRequiredView fails if the id is missing from source, naming
   * the field in its message. castView then casts the view to the field's declared type. A layout
   * without any one of these seven ids fails at injection rather than later with a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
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
   * Sets every injected field back to null, so the fragment stops holding these views once its
   * view is gone. Refresh code must null-check them afterwards, as refreshDatas does with
   * mRefreshLayout.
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
