/*
 * Fills each view field of a FreightVehicleFragment by looking up its id under the given root view
 * and checking its type, then unbind sets all those fields back to null. The fragment keeps the
 * Unbinder it gets when binding and calls unbind in onDestroyView.
 */
package com.beltano.linan.function.find.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.R;

public class FreightVehicleFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it becomes null once unbind runs, which marks the
   * bindings as cleared.
   */
  private FreightVehicleFragment target;

  @UiThread
  public FreightVehicleFragment_ViewBinding(FreightVehicleFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted field name appears in that error.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mStartPlaceTv = Utils.findRequiredViewAsType(source, R.id.start_place, "field 'mStartPlaceTv'", TextView.class);
    target.mStartPlaceConLayout = Utils.findRequiredViewAsType(source, R.id.start_place_con, "field 'mStartPlaceConLayout'", LinearLayout.class);
    target.mEndPlaceTv = Utils.findRequiredViewAsType(source, R.id.end_place, "field 'mEndPlaceTv'", TextView.class);
    target.mEndPlaceConLayout = Utils.findRequiredViewAsType(source, R.id.end_place_con, "field 'mEndPlaceConLayout'", LinearLayout.class);
    target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.type, "field 'mTypeTv'", TextView.class);
    target.mTypeConLayout = Utils.findRequiredViewAsType(source, R.id.type_con, "field 'mTypeConLayout'", LinearLayout.class);
    target.mLengthTv = Utils.findRequiredViewAsType(source, R.id.length, "field 'mLengthTv'", TextView.class);
    target.mLengthConLayout = Utils.findRequiredViewAsType(source, R.id.length_con, "field 'mLengthConLayout'", LinearLayout.class);
    target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreightVehicleFragment target = this.target;
    // A second unbind throws rather than passing silently, because target was cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the fragment's references to the destroyed view hierarchy.
    target.mTabLayout = null;
    target.mListView = null;
    target.mRefreshLayout = null;
    target.mStartPlaceTv = null;
    target.mStartPlaceConLayout = null;
    target.mEndPlaceTv = null;
    target.mEndPlaceConLayout = null;
    target.mTypeTv = null;
    target.mTypeConLayout = null;
    target.mLengthTv = null;
    target.mLengthConLayout = null;
    target.ll_select = null;
  }
}
