/*
 * Binds the order screen's toolbar, tab radio group, first tab button and view pager to the
 * activity's fields, and reset nulls the same four fields. Each view is required and cast to the
 * field's declared type. The layout must therefore supply all four ids, each with a matching view
 * class.
 */
package com.beltano.linan.function.order.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.beltano.linan.R;
import com.beltano.linan.widgets.view.RadioTagButton;

public class GoodsOrderActivity$$ViewInjector<T extends com.beltano.linan.function.order.activity.GoodsOrderActivity>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
		target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
		view = (View) finder.findRequiredView(source, R.id.order_radioGroup, "field 'order_radioGroup'");
		target.order_radioGroup = (RadioGroup) finder.castView(view, R.id.order_radioGroup, "field 'order_radioGroup'");
		view = (View) finder.findRequiredView(source, R.id.radio_quotation, "field 'radio_quotation'");
		target.radio_quotation = (RadioTagButton) finder.castView(view, R.id.radio_quotation, "field 'radio_quotation'");
		// The layout id is viewPager while the field is viewpager; the quoted text names the field
		// for the error message.
		view = (View) finder.findRequiredView(source, R.id.viewPager, "field 'viewpager'");
		target.viewpager = (ViewPager) finder.castView(view, R.id.viewPager, "field 'viewpager'");
	}

	@Override
	public void reset(T target) {
		target.mToolbar = null;
		target.order_radioGroup = null;
		target.radio_quotation = null;
		target.viewpager = null;
	}
}
