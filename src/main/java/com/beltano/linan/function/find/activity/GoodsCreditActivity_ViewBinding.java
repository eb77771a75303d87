/*
 * Connects the activity's @BindView fields to views under a given root and later clears them. The
 * single-argument constructor uses the activity window's decor view as that root. unbind nulls the
 * stored target and every bound field, and works only once per binding.
 */
package com.beltano.linan.function.find.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.R;

public class GoodsCreditActivity_ViewBinding implements Unbinder {
  private GoodsCreditActivity target;

  @UiThread
  public GoodsCreditActivity_ViewBinding(GoodsCreditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsCreditActivity_ViewBinding(GoodsCreditActivity target, View source) {
    this.target = target;

    // Each lookup must find a view with the given id and type under source; the quoted field name
    // labels the error when one is missing or of another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSearchBtn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'mSearchBtn'", Button.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'mNoDataLayout'", LinearLayout.class);
    target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'mDataLayout'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.good_credit_list_view, "field 'mListView'", ListView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", RefreshLayout.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'mContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCreditActivity target = this.target;
    // A second call throws, because the first has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSearchBtn = null;
    target.mNoDataLayout = null;
    target.mDataLayout = null;
    target.mListView = null;
    target.mSwipeContainer = null;
    target.mContent = null;
  }
}
