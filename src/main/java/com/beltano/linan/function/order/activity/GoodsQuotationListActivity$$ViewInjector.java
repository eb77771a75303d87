/*
 * Binds the view fields of GoodsQuotationListActivity to the views in its layout and later clears
 * them. inject looks up each resource id in the given source through the ButterKnife Finder and
 * casts the result to the field's type. reset sets the same eighteen fields to null. A field that
 * inject leaves out stays null, so the field list here has to match the activity's @InjectView
 * fields.
 */
package com.beltano.linan.function.order.activity;

import android.support.v7.widget.Toolbar;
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
 * T is generic, so this injector fills the listed fields on GoodsQuotationListActivity and on any
 * subclass that inherits them.
 */
public class GoodsQuotationListActivity$$ViewInjector<T extends GoodsQuotationListActivity> implements ButterKnife.Injector<T>
{
	@Override
	public void inject(final ButterKnife.Finder finder, T target, Object source)
	{
		// One local is reused for every lookup, because each found view is only needed until it is
		// cast and stored.
		View view;
		view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
		view = (View) finder.findRequiredView(source, R.id.tvStartAddr, "field 'tvStartAddr'");
		target.tvStartAddr = (TextView) finder.castView(view, R.id.tvStartAddr, "field 'tvStartAddr'");
		view = (View) finder.findRequiredView(source, R.id.tvEndAddr, "field 'tvEndAddr'");
		target.tvEndAddr = (TextView) finder.castView(view, R.id.tvEndAddr, "field 'tvEndAddr'");
		view = (View) finder.findRequiredView(source, R.id.tvPublishTime, "field 'tvPublishTime'");
		target.tvPublishTime = (TextView) finder.castView(view, R.id.tvPublishTime, "field 'tvPublishTime'");
		view = (View) finder.findRequiredView(source, R.id.tvGoodsType, "field 'tvGoodsType'");
		target.tvGoodsType = (TextView) finder.castView(view, R.id.tvGoodsType, "field 'tvGoodsType'");
		view = (View) finder.findRequiredView(source, R.id.tvCarLenght, "field 'tvCarLenght'");
		target.tvCarLenght = (TextView) finder.castView(view, R.id.tvCarLenght, "field 'tvCarLenght'");
		view = (View) finder.findRequiredView(source, R.id.tvWeight, "field 'tvWeight'");
		target.tvWeight = (TextView) finder.castView(view, R.id.tvWeight, "field 'tvWeight'");
		view = (View) finder.findRequiredView(source, R.id.tvSquare, "field 'tvSquare'");
		target.tvSquare = (TextView) finder.castView(view, R.id.tvSquare, "field 'tvSquare'");
		view = (View) finder.findRequiredView(source, R.id.tvCarType, "field 'tvCarType'");
		target.tvCarType = (TextView) finder.castView(view, R.id.tvCarType, "field 'tvCarType'");
		view = (View) finder.findRequiredView(source, R.id.tvLoadGoodsTime, "field 'tvLoadGoodsTime'");
		target.tvLoadGoodsTime = (TextView) finder.castView(view, R.id.tvLoadGoodsTime, "field 'tvLoadGoodsTime'");
		view = (View) finder.findRequiredView(source, R.id.tvDetails, "field 'tvDetails'");
		target.tvDetails = (TextView) finder.castView(view, R.id.tvDetails, "field 'tvDetails'");
		// Here the resource id and the field name differ: the view with id list goes into
		// mListView, and refresh_layout below goes into mRefreshLayout.
		view = (View) finder.findRequiredView(source, R.id.list, "field 'mListView'");
		target.mListView = (ListView) finder.castView(view, R.id.list, "field 'mListView'");
		view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
		target.mRefreshLayout = (RefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
		view = (View) finder.findRequiredView(source, R.id.ll_noData, "field 'll_noData'");
		target.ll_noData = (LinearLayout) finder.castView(view, R.id.ll_noData, "field 'll_noData'");
		// The id is lowercase tvsubscribe while the field is tvSubscribe, so the id must match the
		// layout's spelling, not the field's.
		view = (View) finder.findRequiredView(source, R.id.tvsubscribe, "field 'tvSubscribe'");
		target.tvSubscribe = (TextView) finder.castView(view, R.id.tvsubscribe, "field 'tvSubscribe'");
		view = (View) finder.findRequiredView(source, R.id.tvHint, "field 'tvHint'");
		target.tvHint = (TextView) finder.castView(view, R.id.tvHint, "field 'tvHint'");
		view = (View) finder.findRequiredView(source, R.id.ivHint, "field 'ivHint'");
		target.ivHint = (ImageView) finder.castView(view, R.id.ivHint, "field 'ivHint'");
		view = (View) finder.findRequiredView(source, R.id.subscibeBtn, "field 'subscibeBtn'");
		target.subscibeBtn = (Button) finder.castView(view, R.id.subscibeBtn, "field 'subscibeBtn'");
	}

	@Override
	public void reset(T target)
	{
		target.toolbar = null;
		target.tvStartAddr = null;
		target.tvEndAddr = null;
		target.tvPublishTime = null;
		target.tvGoodsType = null;
		target.tvCarLenght = null;
		target.tvWeight = null;
		target.tvSquare = null;
		target.tvCarType = null;
		target.tvLoadGoodsTime = null;
		target.tvDetails = null;
		target.mListView = null;
		target.mRefreshLayout = null;
		target.ll_noData = null;
		target.tvSubscribe = null;
		target.tvHint = null;
		target.ivHint = null;
		target.subscibeBtn = null;
	}
}
