/*
 * Finds the four views of LogisticCardFragment in its inflated layout and assigns them to its
 * fields, then clears those fields again on unbind.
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

public class LogisticCardFragment_ViewBinding implements Unbinder {
  private LogisticCardFragment target;

  @UiThread
  public LogisticCardFragment_ViewBinding(LogisticCardFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is missing or the view has a
    // different type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mRefreshLayout'", RefreshLayout.class);
    target.logisticList = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'logisticList'", ListView.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'searchBtn'", Button.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'editText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticCardFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these fields set to null, the fragment's mRefreshLayout null checks can tell that its
    // view is gone.
    target.mRefreshLayout = null;
    target.logisticList = null;
    target.searchBtn = null;
    target.editText = null;
  }
}
