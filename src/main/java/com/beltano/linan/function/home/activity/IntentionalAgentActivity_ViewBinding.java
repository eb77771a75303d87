/*
 * ButterKnife binding for IntentionalAgentActivity. The constructor looks up the toolbar, refresh
 * layout, list and empty-state views by id and writes them into the activity's fields, and unbind
 * sets them back to null. The activity reference is kept only until unbind, which may run once.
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

public class IntentionalAgentActivity_ViewBinding implements Unbinder {
  private IntentionalAgentActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must be set before
   * this runs.
   */
  @UiThread
  public IntentionalAgentActivity_ViewBinding(IntentionalAgentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws with the field name in its message if the id is absent or the view has
   * another type.
   */
  @UiThread
  public IntentionalAgentActivity_ViewBinding(IntentionalAgentActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.intention_owner_list, "field 'mListView'", ListView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.ll_noData, "field 'noData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntentionalAgentActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mRefreshLayout = null;
    target.mListView = null;
    target.noData = null;
  }
}
