/*
 * Connects PickingStationFragment's annotated view fields to the views in an inflated layout and
 * later clears them. The constructor looks up each id in the source view and assigns the view with
 * its expected type; unbind nulls the same four fields and may run only once.
 */
package com.beltano.linan.function.find.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.R;

public class PickingStationFragment_ViewBinding implements Unbinder {
  private PickingStationFragment target;

  @UiThread
  public PickingStationFragment_ViewBinding(PickingStationFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and it names the field
    // in the message.
    target.mSearchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'mSearchContent'", EditText.class);
    target.mSearchBtn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'mSearchBtn'", Button.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickingStationFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchContent = null;
    target.mSearchBtn = null;
    target.mListView = null;
    target.mSwipeContainer = null;
  }
}
