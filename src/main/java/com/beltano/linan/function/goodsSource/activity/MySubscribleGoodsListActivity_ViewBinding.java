/*
 * Binds a MySubscribleGoodsListActivity's toolbar, refresh layout and list view by id, and nulls
 * them in unbind. The one-argument constructor searches the activity window; the other searches
 * any root it is given. A second unbind on the same object throws.
 */
package com.beltano.linan.function.goodsSource.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.R;

/**
 * Binds the views of MySubscribleGoodsListActivity and clears them on unbind.
 */
public class MySubscribleGoodsListActivity_ViewBinding implements Unbinder {
  private MySubscribleGoodsListActivity target;

  @UiThread
  public MySubscribleGoodsListActivity_ViewBinding(MySubscribleGoodsListActivity target) {
    // The decor view contains the activity layout only after setContentView, so binding has to
    // follow it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySubscribleGoodsListActivity_ViewBinding(MySubscribleGoodsListActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", RefreshLayout.class);
    // The list field is mListView, but its layout id is list_my_subscribe_routes.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_my_subscribe_routes, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySubscribleGoodsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a later unbind stop at the check above.
    this.target = null;

    target.mToolBar = null;
    target.mSwipeContainer = null;
    target.mListView = null;
  }
}
