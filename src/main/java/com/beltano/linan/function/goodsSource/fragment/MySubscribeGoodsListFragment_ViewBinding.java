/*
 * Binds the subscribed-routes fragment's list, refresh layout, no-data layout and subscribe button
 * from its root view, and unbind clears them again. The fragment keeps this binding as its
 * Unbinder and calls unbind in onDestroyView. Each lookup throws with the quoted field description
 * if its id is missing or the view has another type.
 */
package com.beltano.linan.function.goodsSource.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.R;

public class MySubscribeGoodsListFragment_ViewBinding implements Unbinder {
  private MySubscribeGoodsListFragment target;

  @UiThread
  public MySubscribeGoodsListFragment_ViewBinding(MySubscribeGoodsListFragment target,
      View source) {
    this.target = target;

    target.mSubList = Utils.findRequiredViewAsType(source, R.id.list_my_subscribe, "field 'mSubList'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.ll_noData, "field 'noData'", LinearLayout.class);
    target.subscribeBtn = Utils.findRequiredViewAsType(source, R.id.subscribeBtn, "field 'subscribeBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySubscribeGoodsListFragment target = this.target;
    // Throws on a second unbind, because the first unbind nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubList = null;
    target.mRefreshLayout = null;
    target.noData = null;
    target.subscribeBtn = null;
  }
}
