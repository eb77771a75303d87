/*
 * Binds the views of HomeFragment's layout to its fields and clears them again. inject looks up
 * each layout id in source through the ButterKnife Finder, casts the view to the field's declared
 * type and assigns it straight to target. reset sets the same fifteen fields back to null. inject
 * must run once the layout exists and before the fields are read. reset pairs with it when the
 * view goes away, which HomeFragment does in onDestroyView.
 */
package com.beltano.linan.function.home.frament;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beltano.linan.R;
import com.beltano.linan.widgets.view.TextViewRedDot;

/**
 * The type bound lets this injector serve HomeFragment or a subclass. It can assign the fields
 * directly because they are package-private in HomeFragment, and this class sits in the same
 * package.
 */
public class HomeFragment$$ViewInjector<T extends HomeFragment> implements ButterKnife.Injector<T> {
  /**
   * Every view here is required, so a missing id or a wrong type stops injection with a
   * ButterKnife error. The quoted description in each call names the field that error reports.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicatorContainer, "field 'mLayout'");
    target.mLayout = (LinearLayout) finder.castView(view, R.id.indicatorContainer, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.Home_ViewPager, "field 'Home_ViewPager'");
    target.Home_ViewPager = (ViewPager) finder.castView(view, R.id.Home_ViewPager, "field 'Home_ViewPager'");
    view = finder.findRequiredView(source, R.id.tvMessage, "field 'tvMessage'");
    target.tvMessage = (TextView) finder.castView(view, R.id.tvMessage, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.tvFindGoods_car, "field 'tvFindGoods_car'");
    target.tvFindGoods_car = (TextView) finder.castView(view, R.id.tvFindGoods_car, "field 'tvFindGoods_car'");
    view = finder.findRequiredView(source, R.id.ll_cars, "field 'll_cars'");
    target.ll_cars = (LinearLayout) finder.castView(view, R.id.ll_cars, "field 'll_cars'");
    view = finder.findRequiredView(source, R.id.tvQuoted_price, "field 'tvQuoted_price'");
    target.tvQuoted_price = (TextViewRedDot) finder.castView(view, R.id.tvQuoted_price, "field 'tvQuoted_price'");
    view = finder.findRequiredView(source, R.id.tvPending_confirmation, "field 'tvPending_confirmation'");
    target.tvPending_confirmation = (TextViewRedDot) finder.castView(view, R.id.tvPending_confirmation, "field 'tvPending_confirmation'");
    view = finder.findRequiredView(source, R.id.tvTransport, "field 'tvTransport'");
    target.tvTransport = (TextViewRedDot) finder.castView(view, R.id.tvTransport, "field 'tvTransport'");
    view = finder.findRequiredView(source, R.id.tvFinish, "field 'tvFinish'");
    target.tvFinish = (TextViewRedDot) finder.castView(view, R.id.tvFinish, "field 'tvFinish'");
    view = finder.findRequiredView(source, R.id.ll_goods, "field 'll_goods'");
    target.ll_goods = (LinearLayout) finder.castView(view, R.id.ll_goods, "field 'll_goods'");
    view = finder.findRequiredView(source, R.id.tvWaybill, "field 'tvWaybill'");
    target.tvWaybill = (TextViewRedDot) finder.castView(view, R.id.tvWaybill, "field 'tvWaybill'");
    view = finder.findRequiredView(source, R.id.tvTelOrder, "field 'tvTelOrder'");
    target.tvTelOrder = (TextViewRedDot) finder.castView(view, R.id.tvTelOrder, "field 'tvTelOrder'");
    view = finder.findRequiredView(source, R.id.tvFindGoods, "field 'tvFindGoods'");
    target.tvFindGoods = (TextViewRedDot) finder.castView(view, R.id.tvFindGoods, "field 'tvFindGoods'");
    // The id and the field are named differently here: the view with id tvPublish_car goes into
    // field tvPublishCar, and the description uses the field name.
    view = finder.findRequiredView(source, R.id.tvPublish_car, "field 'tvPublishCar'");
    target.tvPublishCar = (TextView) finder.castView(view, R.id.tvPublish_car, "field 'tvPublishCar'");
    view = finder.findRequiredView(source, R.id.publishCar_layout, "field 'publishCarLayout'");
    target.publishCarLayout = (LinearLayout) finder.castView(view, R.id.publishCar_layout, "field 'publishCarLayout'");
  }

  /**
   * Nulling every bound field drops the fragment's references to the destroyed view tree. Any
   * field added to inject needs a matching line here.
   */
  @Override public void reset(T target) {
    target.mLayout = null;
    target.Home_ViewPager = null;
    target.tvMessage = null;
    target.tvFindGoods_car = null;
    target.ll_cars = null;
    target.tvQuoted_price = null;
    target.tvPending_confirmation = null;
    target.tvTransport = null;
    target.tvFinish = null;
    target.ll_goods = null;
    target.tvWaybill = null;
    target.tvTelOrder = null;
    target.tvFindGoods = null;
    target.tvPublishCar = null;
    target.publishCarLayout = null;
  }
}
