/*
 * Binds the views of the fragment's layout to its fields, and clears them again when the view goes
 * away. inject looks up each of sixteen ids through the ButterKnife finder and casts the found
 * view to the type of its field. reset sets those same sixteen fields back to null. The fragment
 * calls inject after inflating its layout and reset in onDestroyView, so the fields are non-null
 * only between those two calls.
 */
package com.beltano.linan.function.role.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.R;

public class GoodsListFragment$$ViewInjector<T extends GoodsListFragment> implements ButterKnife.Injector<T>{
	/**
	 * Each pair of lines resolves one id to a required view and then casts it to the target
	 * field's type. The quoted text names the field in the error the finder raises when source has
	 * no view with that id.
	 */
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
	    View view;
	    // The one local view is reused for every lookup. Only the field assignment made after each
	    // cast lasts.
	    view = (View) finder.findRequiredView(source, R.id.list, "field 'mListView'");
	    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
	    view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
	    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
	    view = (View) finder.findRequiredView(source, R.id.start_place, "field 'mStartPlaceTv'");
	    target.mStartPlaceTv = finder.castView(view, R.id.start_place, "field 'mStartPlaceTv'");
	    view = (View) finder.findRequiredView(source, R.id.start_place_con, "field 'mStartPlaceConLayout'");
	    target.mStartPlaceConLayout = finder.castView(view, R.id.start_place_con, "field 'mStartPlaceConLayout'");
	    view = (View) finder.findRequiredView(source, R.id.end_place, "field 'mEndPlaceTv'");
	    target.mEndPlaceTv = finder.castView(view, R.id.end_place, "field 'mEndPlaceTv'");
	    view = (View) finder.findRequiredView(source, R.id.end_place_con, "field 'mEndPlaceConLayout'");
	    target.mEndPlaceConLayout = finder.castView(view, R.id.end_place_con, "field 'mEndPlaceConLayout'");
	    view = (View) finder.findRequiredView(source, R.id.type, "field 'mTypeTv'");
	    target.mTypeTv = finder.castView(view, R.id.type, "field 'mTypeTv'");
	    view = (View) finder.findRequiredView(source, R.id.type_con, "field 'mTypeConLayout'");
	    target.mTypeConLayout = finder.castView(view, R.id.type_con, "field 'mTypeConLayout'");
	    view = (View) finder.findRequiredView(source, R.id.length, "field 'mLengthTv'");
	    target.mLengthTv = finder.castView(view, R.id.length, "field 'mLengthTv'");
	    view = (View) finder.findRequiredView(source, R.id.length_con, "field 'mLengthConLayout'");
	    target.mLengthConLayout = finder.castView(view, R.id.length_con, "field 'mLengthConLayout'");
	    // The no-data views and the hint text are required like the rest, so the layout must
	    // contain them even while they stay hidden.
	    view = (View) finder.findRequiredView(source, R.id.no_data_iamge, "field 'mNoDataImage'");
	    target.mNoDataImage = finder.castView(view, R.id.no_data_iamge, "field 'mNoDataImage'");
	    view = (View) finder.findRequiredView(source, R.id.no_data_result, "field 'mNoDataText'");
	    target.mNoDataText = finder.castView(view, R.id.no_data_result, "field 'mNoDataText'");
	    view = (View) finder.findRequiredView(source, R.id.layout_noData, "field 'mNoDataLayout'");
	    target.mNoDataLayout = finder.castView(view, R.id.layout_noData, "field 'mNoDataLayout'");
	    view = (View) finder.findRequiredView(source, R.id.no_data_text, "field 'mNoDataTitle'");
	    target.mNoDataTitle = finder.castView(view, R.id.no_data_text, "field 'mNoDataTitle'");
	    view = (View) finder.findRequiredView(source, R.id.tvLoadDataHint, "field 'tvLoadDataHint'");
	    target.tvLoadDataHint = finder.castView(view, R.id.tvLoadDataHint, "field 'tvLoadDataHint'");
	    view = (View) finder.findRequiredView(source, R.id.ll_select, "field 'll_select'");
	    target.ll_select = finder.castView(view, R.id.ll_select, "field 'll_select'");
	}

	/**
	 * Nulls every field that inject set, so the fragment keeps no references into a destroyed
	 * view. Any use of these fields before the next inject meets null.
	 */
	public void reset(T target) {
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
	    target.mNoDataImage = null;
	    target.mNoDataText = null;
	    target.mNoDataLayout = null;
	    target.mNoDataTitle = null;
	    target.tvLoadDataHint = null;
	    target.ll_select = null;
	  }
}
