/*
 * Fills GoodsBlackListActivity's toolbar, search box, search button, list view and refresh layout
 * fields from its view tree, and nulls all five on unbind. Construct it only after the layout is
 * set, because each lookup requires its view to exist with the stated type.
 */
package com.beltano.linan.function.find.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.R;

/**
 * Binds the views of GoodsBlackListActivity and clears them on unbind.
 */
public class GoodsBlackListActivity_ViewBinding implements Unbinder {
  private GoodsBlackListActivity target;

  @UiThread
  public GoodsBlackListActivity_ViewBinding(GoodsBlackListActivity target) {
    // The one-argument form searches the window's decor view, so views anywhere in the activity
    // content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsBlackListActivity_ViewBinding(GoodsBlackListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when an id is missing or the view
    // has a different type, so the layout needs all five ids.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSearchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'mSearchContent'", EditText.class);
    target.mSearchBtn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'mSearchBtn'", Button.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsBlackListActivity target = this.target;
    // Unbinding a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSearchContent = null;
    target.mSearchBtn = null;
    target.mListView = null;
    target.mSwipeContainer = null;
  }
}
