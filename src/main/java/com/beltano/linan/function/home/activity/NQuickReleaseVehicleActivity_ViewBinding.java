/*
 * ButterKnife binding for NQuickReleaseVehicleActivity. The constructor finds the toolbar, publish
 * button, list, refresh layout and empty-state view by id and assigns them to the activity's
 * fields. unbind sets all five back to null and drops the activity reference, and it may run only
 * once.
 */
package com.beltano.linan.function.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.R;

public class NQuickReleaseVehicleActivity_ViewBinding implements Unbinder {
  private NQuickReleaseVehicleActivity target;

  /**
   * Binds against the window's decor view, so the content view has to be set first.
   */
  @UiThread
  public NQuickReleaseVehicleActivity_ViewBinding(NQuickReleaseVehicleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id, or a view of another type, throws with the field name in the message.
   */
  @UiThread
  public NQuickReleaseVehicleActivity_ViewBinding(NQuickReleaseVehicleActivity target,
      View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPublish = Utils.findRequiredViewAsType(source, R.id.publish_carSource, "field 'mPublish'", RelativeLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", RefreshLayout.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.ll_noData, "field 'mNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NQuickReleaseVehicleActivity target = this.target;
    // A second unbind finds no target and throws rather than clearing fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mPublish = null;
    target.mListView = null;
    target.mSwipeContainer = null;
    target.mNoData = null;
  }
}
