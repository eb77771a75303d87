/*
 * ButterKnife binding for MineInsuranceActivity. The constructor looks up each bound view by id
 * and stores it in the activity's field, and unbind clears those fields once. Binding from the
 * decor view requires the activity's layout to be set already.
 */
package com.beltano.linan.function.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.R;

public class MineInsuranceActivity_ViewBinding implements Unbinder {
  private MineInsuranceActivity target;

  @UiThread
  public MineInsuranceActivity_ViewBinding(MineInsuranceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineInsuranceActivity_ViewBinding(MineInsuranceActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from the layout or the
    // view has another type, so all seven ids must be present.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mResultTv = Utils.findRequiredViewAsType(source, R.id.result, "field 'mResultTv'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mNodataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'mNodataLayout'", LinearLayout.class);
    target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'mDataLayout'", LinearLayout.class);
    target.insuranceBtn = Utils.findRequiredViewAsType(source, R.id.insuranceBtn, "field 'insuranceBtn'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineInsuranceActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every bound field of the activity reads null, and the activity no longer
    // references those views.
    target.mToolbar = null;
    target.mResultTv = null;
    target.mListView = null;
    target.mRefreshLayout = null;
    target.mNodataLayout = null;
    target.mDataLayout = null;
    target.insuranceBtn = null;
  }
}
