/*
 * Binds seven view fields of the fragment from its inflated layout and clears them again. inject
 * looks up each id through the Finder, which fails when a required view is missing, and then casts
 * the view to the field's type. reset sets the same seven fields back to null. The fields are
 * assigned directly, so none of them can be private in the fragment.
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

public class ReceiptGoodsFragment$$ViewInjector<T extends com.beltano.linan.function.order.fragment.GoodsOrder.ReceiptGoodsFragment> implements ButterKnife.Injector<T> {
  /**
   * The quoted field name passed with each id is used only in the error message when the view is
   * absent or has the wrong type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.list, "field 'mListView'");
    view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (RefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.ll_noData, "field 'll_noData'");
    target.ll_noData = (LinearLayout) finder.castView(view, R.id.ll_noData, "field 'll_noData'");
    view = (View) finder.findRequiredView(source, R.id.tvsubscribe, "field 'tvSubscribe'");
    target.tvSubscribe = (TextView) finder.castView(view, R.id.tvsubscribe, "field 'tvSubscribe'");
    view = (View) finder.findRequiredView(source, R.id.tvHint, "field 'tvHint'");
    target.tvHint = (TextView) finder.castView(view, R.id.tvHint, "field 'tvHint'");
    view = (View) finder.findRequiredView(source, R.id.ivHint, "field 'ivHint'");
    target.ivHint = (ImageView) finder.castView(view, R.id.ivHint, "field 'ivHint'");
    view = (View) finder.findRequiredView(source, R.id.subscibeBtn, "field 'subscibeBtn'");
    target.subscibeBtn = (Button) finder.castView(view, R.id.subscibeBtn, "field 'subscibeBtn'");
  }

  /**
   * reset must list exactly the fields that inject sets; a field added to only one of them would
   * either stay unset or keep its view reference.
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
