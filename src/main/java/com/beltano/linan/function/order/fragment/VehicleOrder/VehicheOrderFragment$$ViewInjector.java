/*
 * Binds the order tab screen's radio group, three tab buttons and view pager to views found by
 * resource id, and nulls them in reset. Each lookup is required and then cast to the field's type,
 * so a missing or mismatched view ends the injection at that field. The fragment calls inject from
 * onCreateView and reset from onDestroyView.
 */
package com.beltano.linan.function.order.fragment.VehicleOrder;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.beltano.linan.R;
import com.beltano.linan.widgets.view.RadioTagButton;

public class VehicheOrderFragment$$ViewInjector<T extends VehicheOrderFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The lookups run in field order, reusing one local for the view just found.
        View view;
        view = finder.findRequiredView(source, R.id.order_radioGroup, "field 'order_radioGroup'");
        target.order_radioGroup = finder.castView(view, R.id.order_radioGroup, "field 'order_radioGroup'");
        view = finder.findRequiredView(source, R.id.radio_quotation, "field 'radio_quotation'");
        target.radio_quotation = finder.castView(view, R.id.radio_quotation, "field 'radio_quotation'");
        view = finder.findRequiredView(source, R.id.radio_loadOrder, "field 'radio_loadOrder'");
        target.radio_loadOrder = finder.castView(view, R.id.radio_loadOrder, "field 'radio_loadOrder'");
        view = finder.findRequiredView(source, R.id.radio_receiptGoods, "field 'radio_receiptGoods'");
        target.radio_receiptGoods = finder.castView(view, R.id.radio_receiptGoods, "field 'radio_receiptGoods'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewPager, "field 'viewpager'");
    }

    /**
     * Clears the same five fields that inject set, leaving the fragment without views until it is
     * injected again.
     */
    @Override
    public void reset(T target) {
        target.order_radioGroup = null;
        target.radio_quotation = null;
        target.radio_loadOrder = null;
        target.radio_receiptGoods = null;
        target.viewpager = null;
    }
}
