/*
 * Finds the views of the all-goods list screen inside a given root view and stores each one in a
 * field of the fragment, then clears those fields again on unbind. The constructor does every
 * lookup up front through Utils.findRequiredViewAsType, which throws with the quoted field
 * description when an id is missing or the view has another type. unbind nulls the same sixteen
 * fields and the held target, so each binding can be unbound only once.
 */
package com.beltano.linan.function.goodsSource.fragment;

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
import com.beltano.linan.widgets.view.MyGridView;

public class AllGoodsListFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so that unbind can reach the fields; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private AllGoodsListFragment target;

  @UiThread
  public AllGoodsListFragment_ViewBinding(AllGoodsListFragment target, View source) {
    this.target = target;

    // Every lookup searches within source only, so source must be the root that contains all of
    // these ids.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mStartPlaceTv = Utils.findRequiredViewAsType(source, R.id.start_place, "field 'mStartPlaceTv'", TextView.class);
    target.mStartPlaceConLayout = Utils.findRequiredViewAsType(source, R.id.start_place_con, "field 'mStartPlaceConLayout'", LinearLayout.class);
    target.mEndPlaceTv = Utils.findRequiredViewAsType(source, R.id.end_place, "field 'mEndPlaceTv'", TextView.class);
    target.selectCity_gridView = Utils.findRequiredViewAsType(source, R.id.selectCity_gridView, "field 'selectCity_gridView'", MyGridView.class);
    target.mEndPlaceConLayout = Utils.findRequiredViewAsType(source, R.id.end_place_con, "field 'mEndPlaceConLayout'", LinearLayout.class);
    target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.type, "field 'mTypeTv'", TextView.class);
    target.mTypeConLayout = Utils.findRequiredViewAsType(source, R.id.type_con, "field 'mTypeConLayout'", LinearLayout.class);
    target.mLengthTv = Utils.findRequiredViewAsType(source, R.id.length, "field 'mLengthTv'", TextView.class);
    target.mLengthConLayout = Utils.findRequiredViewAsType(source, R.id.length_con, "field 'mLengthConLayout'", LinearLayout.class);
    target.mNoDataImage = Utils.findRequiredViewAsType(source, R.id.no_data_iamge, "field 'mNoDataImage'", ImageView.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.layout_noData, "field 'mNoDataLayout'", LinearLayout.class);
    target.mNoDataTitle = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'mNoDataTitle'", TextView.class);
    target.tvLoadDataHint = Utils.findRequiredViewAsType(source, R.id.tvLoadDataHint, "field 'tvLoadDataHint'", TextView.class);
    target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first because the field is cleared before the view fields are.
    AllGoodsListFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference means the fragment holds no views from this layout once it is
    // unbound.
    target.mListView = null;
    target.mRefreshLayout = null;
    target.mStartPlaceTv = null;
    target.mStartPlaceConLayout = null;
    target.mEndPlaceTv = null;
    target.selectCity_gridView = null;
    target.mEndPlaceConLayout = null;
    target.mTypeTv = null;
    target.mTypeConLayout = null;
    target.mLengthTv = null;
    target.mLengthConLayout = null;
    target.mNoDataImage = null;
    target.mNoDataLayout = null;
    target.mNoDataTitle = null;
    target.tvLoadDataHint = null;
    target.ll_select = null;
  }
}
