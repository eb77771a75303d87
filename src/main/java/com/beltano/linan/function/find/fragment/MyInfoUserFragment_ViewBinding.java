/*
 * Fills a MyInfoUserFragment's refresh layout, list view and add button from a root view and nulls
 * them again in unbind. There is only the two-argument constructor, because a fragment has no
 * window of its own to search; the caller supplies the root.
 */
package com.beltano.linan.function.find.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.R;

/**
 * Binds the views of MyInfoUserFragment and clears them on unbind.
 */
public class MyInfoUserFragment_ViewBinding implements Unbinder {
  private MyInfoUserFragment target;

  @UiThread
  public MyInfoUserFragment_ViewBinding(MyInfoUserFragment target, View source) {
    // Keeping target lets unbind reach the same fragment later and detect a repeated call.
    this.target = target;

    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", RefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.mAddBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'mAddBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment holds no reference to the three views.
    target.mSwipeContainer = null;
    target.mListView = null;
    target.mAddBtn = null;
  }
}
