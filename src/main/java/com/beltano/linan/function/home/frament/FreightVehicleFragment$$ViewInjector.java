/*
 * Binds eleven view fields of FreightVehicleFragment to views in its inflated layout, and clears
 * them again. ButterKnife.inject calls inject with the fragment as target and the layout root as
 * source. ButterKnife.reset calls reset from the fragment's onDestroyView, so the fragment holds
 * no view references once its view is gone.
 */
package com.beltano.linan.function.home.frament;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.R;

public class FreightVehicleFragment$$ViewInjector<T extends FreightVehicleFragment> implements ButterKnife.Injector<T> {
  /**
   * Each field takes two steps. findRequiredView looks up the id under source and fails with the
   * quoted field description if the view is absent. castView then converts the view to the field's
   * declared type. Every one of these ids must therefore exist in the layout, or injection stops
   * at the first one that is missing.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.start_place, "field 'mStartPlaceTv'");
    target.mStartPlaceTv = finder.castView(view, R.id.start_place, "field 'mStartPlaceTv'");
    view = finder.findRequiredView(source, R.id.start_place_con, "field 'mStartPlaceConLayout'");
    target.mStartPlaceConLayout = finder.castView(view, R.id.start_place_con, "field 'mStartPlaceConLayout'");
    view = finder.findRequiredView(source, R.id.end_place, "field 'mEndPlaceTv'");
    target.mEndPlaceTv = finder.castView(view, R.id.end_place, "field 'mEndPlaceTv'");
    view = finder.findRequiredView(source, R.id.end_place_con, "field 'mEndPlaceConLayout'");
    target.mEndPlaceConLayout = finder.castView(view, R.id.end_place_con, "field 'mEndPlaceConLayout'");
    view = finder.findRequiredView(source, R.id.type, "field 'mTypeTv'");
    target.mTypeTv = finder.castView(view, R.id.type, "field 'mTypeTv'");
    view = finder.findRequiredView(source, R.id.type_con, "field 'mTypeConLayout'");
    target.mTypeConLayout = finder.castView(view, R.id.type_con, "field 'mTypeConLayout'");
    view = finder.findRequiredView(source, R.id.length, "field 'mLengthTv'");
    target.mLengthTv = finder.castView(view, R.id.length, "field 'mLengthTv'");
    view = finder.findRequiredView(source, R.id.length_con, "field 'mLengthConLayout'");
    target.mLengthConLayout = finder.castView(view, R.id.length_con, "field 'mLengthConLayout'");
  }

  /**
   * Nulls every field that inject set, so the fragment instance keeps no views from a destroyed
   * layout until the next inject.
   */
  @Override public void reset(T target) {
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
  }
}
