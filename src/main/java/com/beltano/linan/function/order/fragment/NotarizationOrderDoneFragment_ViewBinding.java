/*
 * Generated ButterKnife binding for NotarizationOrderDoneFragment. The constructor finds the list,
 * the refresh layout, the empty-state panel, the hint image and the hint text by id and stores
 * them in the fragment's fields, and unbind nulls them again. Utils.findRequiredViewAsType fails
 * when a view is absent or of the wrong type.
 */
package com.beltano.linan.function.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.R;

public class NotarizationOrderDoneFragment_ViewBinding implements Unbinder {
  private NotarizationOrderDoneFragment target;

  @UiThread
  public NotarizationOrderDoneFragment_ViewBinding(NotarizationOrderDoneFragment target,
      View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.ll_noData = Utils.findRequiredViewAsType(source, R.id.ll_noData, "field 'll_noData'", LinearLayout.class);
    target.ivHint = Utils.findRequiredViewAsType(source, R.id.ivHint, "field 'ivHint'", ImageView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotarizationOrderDoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind throws IllegalStateException rather than
    // touching the fragment again.
    this.target = null;

    target.mListView = null;
    target.mRefreshLayout = null;
    target.ll_noData = null;
    target.ivHint = null;
    target.tvHint = null;
  }
}
