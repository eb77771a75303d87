/*
 * Binds a ValidGoodsSourceListActivity's toolbar, refresh layout, list view and empty-state layout
 * by id, and nulls them in unbind. The one-argument constructor searches the activity window and
 * so depends on the content view being set. The second unbind on one object throws.
 */
package com.beltano.linan.function.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.R;

public class ValidGoodsSourceListActivity_ViewBinding implements Unbinder {
  private ValidGoodsSourceListActivity target;

  @UiThread
  public ValidGoodsSourceListActivity_ViewBinding(ValidGoodsSourceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ValidGoodsSourceListActivity_ViewBinding(ValidGoodsSourceListActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Two field names differ from their ids: mRefreshLayout comes from swipe_container and
    // mListView from list_itention_source.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_itention_source, "field 'mListView'", ListView.class);
    // noData must exist in the layout even when the list has rows, or this required lookup throws.
    target.noData = Utils.findRequiredViewAsType(source, R.id.layout_noData, "field 'noData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ValidGoodsSourceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, which makes the check above reject a repeat call.
    this.target = null;

    target.mToolbar = null;
    target.mRefreshLayout = null;
    target.mListView = null;
    target.noData = null;
  }
}
