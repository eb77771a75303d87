/*
 * ButterKnife binding for the fund-flow fragment. The constructor finds the list, the no-data
 * layout and text, and the refresh layout in the inflated view and stores them in the fragment's
 * fields. unbind sets those fields back to null.
 */
package com.beltano.linan.function.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.R;

public class MineWalletNewFundFlowUnderwayAndTheMonthFragment_ViewBinding implements Unbinder {
  private MineWalletNewFundFlowUnderwayAndTheMonthFragment target;

  @UiThread
  public MineWalletNewFundFlowUnderwayAndTheMonthFragment_ViewBinding(
      MineWalletNewFundFlowUnderwayAndTheMonthFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or names a view of another
    // type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'mNoDataLayout'", LinearLayout.class);
    target.mNoDataResult = Utils.findRequiredViewAsType(source, R.id.no_data_result, "field 'mNoDataResult'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineWalletNewFundFlowUnderwayAndTheMonthFragment target = this.target;
    // Clearing target makes unbind one-shot; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what the fragment's mRefreshLayout null check in refreshDatas relies
    // on after onDestroy.
    target.mListView = null;
    target.mNoDataLayout = null;
    target.mNoDataResult = null;
    target.mRefreshLayout = null;
  }
}
