/*
 * Binds the goods-details screen's toolbar and eleven text views to the activity's fields, and can
 * clear them again. inject looks up each view by id in the given source and requires it to be
 * present. It then casts the view to the field's type and stores it on the target. reset sets
 * every one of those fields back to null, so the target no longer holds the views.
 */
package com.beltano.linan.function.order.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beltano.linan.R;

/**
 * Generic over the activity type, so subclasses of GoodsDetailsActivty bind these same fields
 * through this class.
 */
public class GoodsDetailsActivty$$ViewInjector<T extends com.beltano.linan.function.order.activity.GoodsDetailsActivty>
		implements ButterKnife.Injector<T> {
	/**
	 * Every id is required, so whichever layout the activity inflated must contain all twelve ids.
	 * A missing view, or one of the wrong class, fails the whole binding, and the quoted string
	 * names the field in that error.
	 */
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each pair of lines finds a view, then casts it and assigns it. The one local view is
		// reused for every lookup.
		view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
		target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
		view = (View) finder.findRequiredView(source, R.id.tvOrderNum, "field 'tvOrderNum'");
		target.tvOrderNum = (TextView) finder.castView(view, R.id.tvOrderNum, "field 'tvOrderNum'");
		view = (View) finder.findRequiredView(source, R.id.tvLoadGoodsAddr, "field 'tvLoadGoodsAddr'");
		target.tvLoadGoodsAddr = (TextView) finder.castView(view, R.id.tvLoadGoodsAddr, "field 'tvLoadGoodsAddr'");
		view = (View) finder.findRequiredView(source, R.id.tvUpLoadGoodsAddr, "field 'tvUpLoadGoodsAddr'");
		target.tvUpLoadGoodsAddr = (TextView) finder.castView(view, R.id.tvUpLoadGoodsAddr, "field 'tvUpLoadGoodsAddr'");
		view = (View) finder.findRequiredView(source, R.id.tvLoadGoodsTime, "field 'tvLoadGoodsTime'");
		target.tvLoadGoodsTime = (TextView) finder.castView(view, R.id.tvLoadGoodsTime, "field 'tvLoadGoodsTime'");
		view = (View) finder.findRequiredView(source, R.id.tvGoodsType, "field 'tvGoodsType'");
		target.tvGoodsType = (TextView) finder.castView(view, R.id.tvGoodsType, "field 'tvGoodsType'");
		view = (View) finder.findRequiredView(source, R.id.tvGoodsWeight, "field 'tvGoodsWeight'");
		target.tvGoodsWeight = (TextView) finder.castView(view, R.id.tvGoodsWeight, "field 'tvGoodsWeight'");
		view = (View) finder.findRequiredView(source, R.id.tvCarType, "field 'tvCarType'");
		target.tvCarType = (TextView) finder.castView(view, R.id.tvCarType, "field 'tvCarType'");
		view = (View) finder.findRequiredView(source, R.id.tvCarLenth, "field 'tvCarLenth'");
		target.tvCarLenth = (TextView) finder.castView(view, R.id.tvCarLenth, "field 'tvCarLenth'");
		view = (View) finder.findRequiredView(source, R.id.tvRemark, "field 'tvRemark'");
		target.tvRemark = (TextView) finder.castView(view, R.id.tvRemark, "field 'tvRemark'");
		view = (View) finder.findRequiredView(source, R.id.tvPayType, "field 'tvPayType'");
		target.tvPayType = (TextView) finder.castView(view, R.id.tvPayType, "field 'tvPayType'");
		view = (View) finder.findRequiredView(source, R.id.tvBackOrder, "field 'tvBackOrder'");
		target.tvBackOrder = (TextView) finder.castView(view, R.id.tvBackOrder, "field 'tvBackOrder'");
	}

	/**
	 * Mirrors inject field for field. A field added to inject must also be nulled here, or the
	 * target keeps a reference to the old view.
	 */
	@Override
	public void reset(T target) {
		target.mToolbar = null;
		target.tvOrderNum = null;
		target.tvLoadGoodsAddr = null;
		target.tvUpLoadGoodsAddr = null;
		target.tvLoadGoodsTime = null;
		target.tvGoodsType = null;
		target.tvGoodsWeight = null;
		target.tvCarType = null;
		target.tvCarLenth = null;
		target.tvRemark = null;
		target.tvPayType = null;
		target.tvBackOrder = null;
	}
}
