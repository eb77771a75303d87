/*
 * Looks up five views of an IdentityActivity (a toolbar, two list views, a refresh layout and a
 * text-view button) by resource id and stores them in the activity's fields, then nulls those
 * fields again in unbind. The one-argument constructor searches the activity's whole window; the
 * two-argument one searches a root view the caller supplies.
 */
package com.beltano.linan.function.find.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.R;

/**
 * Binds the views of IdentityActivity and clears them on unbind.
 */
public class IdentityActivity_ViewBinding implements Unbinder {
  private IdentityActivity target;

  @UiThread
  public IdentityActivity_ViewBinding(IdentityActivity target) {
    // The decor view is the window's root, so these lookups can only succeed after the activity
    // has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityActivity_ViewBinding(IdentityActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent under source or
    // the view is not of the requested class.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecentRecord = Utils.findRequiredViewAsType(source, R.id.recent_record_rl, "field 'mRecentRecord'", ListView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", RefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.identity_list_view, "field 'mListView'", ListView.class);
    target.mIdentityBtn = Utils.findRequiredViewAsType(source, R.id.identity_btn, "field 'mIdentityBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityActivity target = this.target;
    // target is cleared just below, so a second unbind fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecentRecord = null;
    target.mSwipeContainer = null;
    target.mListView = null;
    target.mIdentityBtn = null;
  }
}
