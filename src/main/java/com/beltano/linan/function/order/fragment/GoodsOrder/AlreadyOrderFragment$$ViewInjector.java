/*
 * Binds the seven view fields of AlreadyOrderFragment to views in its layout by resource id, and
 * clears them again on reset. inject runs once the layout exists: for each field it finds the view
 * by id, then casts it to the field's declared type. reset nulls the same seven fields so the
 * fragment stops holding views from a discarded layout.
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

public class AlreadyOrderFragment$$ViewInjector<T extends AlreadyOrderFragment> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids makes inject fail. The
   * quoted field name is the label used in that failure's message.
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
   * Clears exactly the fields that inject assigns.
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
