/*
 * Binds the views of CarSourceListFragment's layout to its annotated fields and clears them again.
 * inject looks up each id in the given source, casts the view to the field's declared type and
 * assigns it on the target. reset sets the same seventeen fields back to null. The fragment calls
 * ButterKnife.inject in onCreateView and ButterKnife.reset in onDestroyView, so these fields hold
 * views only between those two calls.
 */
package com.beltano.linan.function.role.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.R;

/**
 * The fields it writes are package-private in the fragment, so this injector has to stay in the
 * fragment's package to assign them directly. The type bound lets it serve the fragment or any
 * subclass.
 */
public class CarSourceListFragment$$ViewInjector<T extends com.beltano.linan.function.role.fragment.CarSourceListFragment> implements ButterKnife.Injector<T> {

  /**
   * Every lookup is required: findRequiredView fails with the given field description when an id
   * is absent from source, so a layout missing any of these ids makes injection fail instead of
   * leaving a null field. castView reports the field name if the view's class does not match.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view variable is reused for each lookup, and the same id goes to castView so that
    // an error can name it.
    view = (View) finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.list, "field 'mListView'");
    view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (RefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.start_place, "field 'mStartAdd'");
    target.mStartAdd = (TextView) finder.castView(view, R.id.start_place, "field 'mStartAdd'");
    view = (View) finder.findRequiredView(source, R.id.start_place_con, "field 'mStartPlaceConLayout'");
    target.mStartPlaceConLayout = (LinearLayout) finder.castView(view, R.id.start_place_con, "field 'mStartPlaceConLayout'");
    view = (View) finder.findRequiredView(source, R.id.end_place, "field 'mEndAdd'");
    target.mEndAdd = (TextView) finder.castView(view, R.id.end_place, "field 'mEndAdd'");
    view = (View) finder.findRequiredView(source, R.id.end_place_con, "field 'mEndPlaceConLayout'");
    target.mEndPlaceConLayout = (LinearLayout) finder.castView(view, R.id.end_place_con, "field 'mEndPlaceConLayout'");
    view = (View) finder.findRequiredView(source, R.id.type, "field 'mTypeTv'");
    target.mTypeTv = (TextView) finder.castView(view, R.id.type, "field 'mTypeTv'");
    view = (View) finder.findRequiredView(source, R.id.type_con, "field 'mTypeConLayout'");
    target.mTypeConLayout = (LinearLayout) finder.castView(view, R.id.type_con, "field 'mTypeConLayout'");
    view = (View) finder.findRequiredView(source, R.id.length, "field 'mLengthTv'");
    target.mLengthTv = (TextView) finder.castView(view, R.id.length, "field 'mLengthTv'");
    view = (View) finder.findRequiredView(source, R.id.length_con, "field 'mLengthConLayout'");
    target.mLengthConLayout = (LinearLayout) finder.castView(view, R.id.length_con, "field 'mLengthConLayout'");
    // The hint and empty-state views bound from here on are shown, hidden and relabelled by the
    // fragment's refreshDatas and getAllCarSourceList.
    view = (View) finder.findRequiredView(source, R.id.tvLoadDataHint, "field 'tvLoadDataHint'");
    target.tvLoadDataHint = (TextView) finder.castView(view, R.id.tvLoadDataHint, "field 'tvLoadDataHint'");
    view = (View) finder.findRequiredView(source, R.id.ll_noData, "field 'll_noData'");
    target.ll_noData = (LinearLayout) finder.castView(view, R.id.ll_noData, "field 'll_noData'");
    view = (View) finder.findRequiredView(source, R.id.tvsubscribe, "field 'tvSubscribe'");
    target.tvSubscribe = (TextView) finder.castView(view, R.id.tvsubscribe, "field 'tvSubscribe'");
    view = (View) finder.findRequiredView(source, R.id.tvHint, "field 'tvHint'");
    target.tvHint = (TextView) finder.castView(view, R.id.tvHint, "field 'tvHint'");
    view = (View) finder.findRequiredView(source, R.id.ivHint, "field 'ivHint'");
    target.ivHint = (ImageView) finder.castView(view, R.id.ivHint, "field 'ivHint'");
    view = (View) finder.findRequiredView(source, R.id.subscibeBtn, "field 'subscibeBtn'");
    target.subscibeBtn = (Button) finder.castView(view, R.id.subscibeBtn, "field 'subscibeBtn'");
    view = (View) finder.findRequiredView(source, R.id.ll_select, "field 'll_select'");
    target.ll_select = (LinearLayout) finder.castView(view, R.id.ll_select, "field 'll_select'");
  }

  /**
   * After this runs, every bound field is null. The fragment guards on mRefreshLayout or ll_noData
   * being null before touching views in callbacks that can arrive after its view is destroyed.
   */
  @Override public void reset(T target) {
    target.mListView = null;
    target.mRefreshLayout = null;
    target.mStartAdd = null;
    target.mStartPlaceConLayout = null;
    target.mEndAdd = null;
    target.mEndPlaceConLayout = null;
    target.mTypeTv = null;
    target.mTypeConLayout = null;
    target.mLengthTv = null;
    target.mLengthConLayout = null;
    target.tvLoadDataHint = null;
    target.ll_noData = null;
    target.tvSubscribe = null;
    target.tvHint = null;
    target.ivHint = null;
    target.subscibeBtn = null;
    target.ll_select = null;
  }
}
