/*
 * Binds GoodsOrderFragment's radio group, its first tab button and its pager to their views in
 * inject, and sets the same three fields to null in reset.
 */
package com.beltano.linan.function.order.fragment.GoodsOrder;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.beltano.linan.R;
import com.beltano.linan.widgets.view.RadioTagButton;

public class GoodsOrderFragment$$ViewInjector<T extends GoodsOrderFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.order_radioGroup, "field 'order_radioGroup'");
        target.order_radioGroup = (RadioGroup) finder.castView(view, R.id.order_radioGroup, "field 'order_radioGroup'");
        view = finder.findRequiredView(source, R.id.radio_quotation, "field 'radio_quotation'");
        target.radio_quotation = (RadioTagButton) finder.castView(view, R.id.radio_quotation, "field 'radio_quotation'");
        // Field viewpager is bound to id R.id.viewPager; the two names differ only in case.
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewpager'");
        target.viewpager = (ViewPager) finder.castView(view, R.id.viewPager, "field 'viewpager'");
    }

    @Override
    public void reset(T target) {
        target.order_radioGroup = null;
        target.radio_quotation = null;
        target.viewpager = null;
    }
}
