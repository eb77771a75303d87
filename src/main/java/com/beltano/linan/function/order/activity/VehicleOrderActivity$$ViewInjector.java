/*
 * Binds the order screen's toolbar, radio group, three RadioTagButton tabs and ViewPager from the
 * inflated layout into the package-visible fields of a VehicleOrderActivity, and clears them
 * again. inject looks up each id with findRequiredView, which throws when the view is absent. It
 * then casts with castView, whose quoted field name appears in any error message. reset nulls the
 * same six fields so the activity no longer holds the views.
 */
package com.beltano.linan.function.order.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.beltano.linan.R;
import com.beltano.linan.widgets.view.RadioTagButton;

/**
 * The bound T lets one injector serve VehicleOrderActivity and any subclass, since it writes only
 * fields declared there.
 */
public class VehicleOrderActivity$$ViewInjector<T extends com.beltano.linan.function.order.activity.VehicleOrderActivity>
    implements ButterKnife.Injector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {

    // One local is reused for every lookup; each assignment is finished before the next id is
    // found.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");

    view = finder.findRequiredView(source, R.id.order_radioGroup, "field 'order_radioGroup'");
    target.order_radioGroup = (RadioGroup) finder.castView(view, R.id.order_radioGroup, "field 'order_radioGroup'");

    view = finder.findRequiredView(source, R.id.radio_quotation, "field 'radio_quotation'");
    target.radio_quotation = (RadioTagButton) finder.castView(view, R.id.radio_quotation, "field 'radio_quotation'");

    view = finder.findRequiredView(source, R.id.radio_loadOrder, "field 'radio_loadOrder'");
    target.radio_loadOrder = (RadioTagButton) finder.castView(view, R.id.radio_loadOrder, "field 'radio_loadOrder'");

    view = finder.findRequiredView(source, R.id.radio_receiptGoods, "field 'radio_receiptGoods'");
    target.radio_receiptGoods = (RadioTagButton) finder.castView(view, R.id.radio_receiptGoods, "field 'radio_receiptGoods'");

    // The layout id is viewPager while the field is viewpager, so the message names the field, not
    // the id.
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewpager'");
    target.viewpager = (ViewPager) finder.castView(view, R.id.viewPager, "field 'viewpager'");
  }

  /**
   * Must null exactly the fields inject assigns; a field added to inject but not here would keep
   * its view reachable.
   */
  @Override
  public void reset(T target) {
    target.mToolbar = null;
    target.order_radioGroup = null;
    target.radio_quotation = null;
    target.radio_loadOrder = null;
    target.radio_receiptGoods = null;
    target.viewpager = null;
  }
}
