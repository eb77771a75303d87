/*
 * Connects DistributeStationFragment to its layout: the constructor finds the five views by id and
 * stores each, cast to its type, in the fragment's fields, and unbind clears them again.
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

public class DistributeStationFragment_ViewBinding implements Unbinder {
  private DistributeStationFragment target;

  @UiThread
  public DistributeStationFragment_ViewBinding(DistributeStationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or names a view of
    // another type, and the message names the field.
    target.startContent = Utils.findRequiredViewAsType(source, R.id.start_content, "field 'startContent'", EditText.class);
    target.endContent = Utils.findRequiredViewAsType(source, R.id.end_content, "field 'endContent'", EditText.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'searchBtn'", Button.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributeStationFragment target = this.target;
    // A second unbind throws, since the first already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding destroyed views; code running later sees
    // null, as its refresh-layout checks expect.
    target.startContent = null;
    target.endContent = null;
    target.searchBtn = null;
    target.mRefreshLayout = null;
    target.mListView = null;
  }
}
