/*
 * Binds the fragment's four view fields by looking them up by id in the source view, and clears
 * them again in unbind. A lookup fails when its id is absent or the view has the wrong type, so
 * the layout must contain all four views.
 */
package com.beltano.linan.function.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.R;
import com.beltano.linan.widgets.view.AnimatedExpandableListView;

public class MineWalletNewFundFlowAllFragment_ViewBinding implements Unbinder {
  private MineWalletNewFundFlowAllFragment target;

  @UiThread
  public MineWalletNewFundFlowAllFragment_ViewBinding(MineWalletNewFundFlowAllFragment target,
      View source) {
    this.target = target;

    // The string argument names the field in the error raised when the view is missing or of
    // another type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", AnimatedExpandableListView.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'mNoDataLayout'", LinearLayout.class);
    target.mNoDataResult = Utils.findRequiredViewAsType(source, R.id.no_data_result, "field 'mNoDataResult'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineWalletNewFundFlowAllFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call before the fields are
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mNoDataLayout = null;
    target.mNoDataResult = null;
    target.mRefreshLayout = null;
  }
}
