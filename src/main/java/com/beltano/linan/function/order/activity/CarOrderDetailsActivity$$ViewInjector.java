/*
 * Copies the order-details screen's layout views into the activity's fields, and later clears
 * them. It uses ButterKnife's Finder to look each id up in the given source. inject looks up,
 * checks and casts every view in turn, and reset nulls the same fields so the activity stops
 * referencing them. The fields listed in both methods must match the @InjectView fields of
 * CarOrderDetailsActivity one for one.
 */
package com.beltano.linan.function.order.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beltano.linan.R;

/**
 * The generic bound lets one injector serve the activity or any subclass of it. It assigns the
 * fields directly, so each injected field must stay non-private and visible from this package.
 */
public class CarOrderDetailsActivity$$ViewInjector<T extends CarOrderDetailsActivity> implements ButterKnife.Injector<T> {
  /**
   * Every view here is required. findRequiredView fails with the quoted field description when an
   * id is absent from source. Injection then stops partway, and the fields assigned before that
   * point stay set. One local view is reused for every lookup. castView checks the widget against
   * the declared field type, so changing a widget's class in the layout without changing the field
   * makes injection fail at that field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.cancelOrder, "field 'cancelOrder'");
    target.cancelOrder = (TextView) finder.castView(view, R.id.cancelOrder, "field 'cancelOrder'");
    view = finder.findRequiredView(source, R.id.tvOrderState, "field 'tvOrderState'");
    target.tvOrderState = (TextView) finder.castView(view, R.id.tvOrderState, "field 'tvOrderState'");
    view = finder.findRequiredView(source, R.id.trackingBtn, "field 'trackingBtn'");
    target.trackingBtn = (TextView) finder.castView(view, R.id.trackingBtn, "field 'trackingBtn'");
    view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead'");
    target.ivHead = (ImageView) finder.castView(view, R.id.ivHead, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = (TextView) finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.ivRole, "field 'ivRole'");
    target.ivRole = (ImageView) finder.castView(view, R.id.ivRole, "field 'ivRole'");
    // level is the only RatingBar. The activity later sets its rating from the order's star level,
    // so the layout widget behind this id must really be a RatingBar.
    view = finder.findRequiredView(source, R.id.level, "field 'level'");
    target.level = (RatingBar) finder.castView(view, R.id.level, "field 'level'");
    view = finder.findRequiredView(source, R.id.tvPubOrderNum, "field 'tvPubOrderNum'");
    target.tvPubOrderNum = (TextView) finder.castView(view, R.id.tvPubOrderNum, "field 'tvPubOrderNum'");
    view = finder.findRequiredView(source, R.id.tvPubGoodsNum, "field 'tvPubGoodsNum'");
    target.tvPubGoodsNum = (TextView) finder.castView(view, R.id.tvPubGoodsNum, "field 'tvPubGoodsNum'");
    view = finder.findRequiredView(source, R.id.ivTel, "field 'ivTel'");
    target.ivTel = (ImageView) finder.castView(view, R.id.ivTel, "field 'ivTel'");
    view = finder.findRequiredView(source, R.id.tvStartAddr, "field 'tvStartAddr'");
    target.tvStartAddr = (TextView) finder.castView(view, R.id.tvStartAddr, "field 'tvStartAddr'");
    view = finder.findRequiredView(source, R.id.tvStartAddr_detailed, "field 'tvStartAddr_detailed'");
    target.tvStartAddr_detailed = (TextView) finder.castView(view, R.id.tvStartAddr_detailed, "field 'tvStartAddr_detailed'");
    view = finder.findRequiredView(source, R.id.tvEndAddr, "field 'tvEndAddr'");
    target.tvEndAddr = (TextView) finder.castView(view, R.id.tvEndAddr, "field 'tvEndAddr'");
    view = finder.findRequiredView(source, R.id.tvEndAddr_detailed, "field 'tvEndAddr_detailed'");
    target.tvEndAddr_detailed = (TextView) finder.castView(view, R.id.tvEndAddr_detailed, "field 'tvEndAddr_detailed'");
    view = finder.findRequiredView(source, R.id.orderInfoBtn, "field 'orderInfoBtn'");
    target.orderInfoBtn = (TextView) finder.castView(view, R.id.orderInfoBtn, "field 'orderInfoBtn'");
    view = finder.findRequiredView(source, R.id.tvGoodsType, "field 'tvGoodsType'");
    target.tvGoodsType = (TextView) finder.castView(view, R.id.tvGoodsType, "field 'tvGoodsType'");
    // Lookup is by the generated R.id constant. The spelling tvCarLenght must therefore stay
    // identical in the layout, in the activity field and in both methods here.
    view = finder.findRequiredView(source, R.id.tvCarLenght, "field 'tvCarLenght'");
    target.tvCarLenght = (TextView) finder.castView(view, R.id.tvCarLenght, "field 'tvCarLenght'");
    view = finder.findRequiredView(source, R.id.tvWeight, "field 'tvWeight'");
    target.tvWeight = (TextView) finder.castView(view, R.id.tvWeight, "field 'tvWeight'");
    view = finder.findRequiredView(source, R.id.tvVolume, "field 'tvVolume'");
    target.tvVolume = (TextView) finder.castView(view, R.id.tvVolume, "field 'tvVolume'");
    view = finder.findRequiredView(source, R.id.tvCarType, "field 'tvCarType'");
    target.tvCarType = (TextView) finder.castView(view, R.id.tvCarType, "field 'tvCarType'");
    view = finder.findRequiredView(source, R.id.tvDistance, "field 'tvDistance'");
    target.tvDistance = (TextView) finder.castView(view, R.id.tvDistance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.tvRanging, "field 'tvRanging'");
    target.tvRanging = (TextView) finder.castView(view, R.id.tvRanging, "field 'tvRanging'");
    view = finder.findRequiredView(source, R.id.disputesBtn, "field 'disputesBtn'");
    target.disputesBtn = (TextView) finder.castView(view, R.id.disputesBtn, "field 'disputesBtn'");
    view = finder.findRequiredView(source, R.id.loctionBtn, "field 'loctionBtn'");
    target.loctionBtn = (TextView) finder.castView(view, R.id.loctionBtn, "field 'loctionBtn'");
    view = finder.findRequiredView(source, R.id.insuranceBtn, "field 'insuranceBtn'");
    target.insuranceBtn = (TextView) finder.castView(view, R.id.insuranceBtn, "field 'insuranceBtn'");
    view = finder.findRequiredView(source, R.id.tvReceive_Receipt, "field 'tvReceive_Receipt'");
    target.tvReceive_Receipt = (TextView) finder.castView(view, R.id.tvReceive_Receipt, "field 'tvReceive_Receipt'");
    view = finder.findRequiredView(source, R.id.orderStateBtn, "field 'orderStateBtn'");
    target.orderStateBtn = (TextView) finder.castView(view, R.id.orderStateBtn, "field 'orderStateBtn'");
    // Despite its ll_ prefix, this view is cast to RelativeLayout, while ll_bottom below is a
    // LinearLayout. Each cast must match the widget class actually used in the layout.
    view = finder.findRequiredView(source, R.id.ll_lookReceipt, "field 'll_lookReceipt'");
    target.ll_lookReceipt = (RelativeLayout) finder.castView(view, R.id.ll_lookReceipt, "field 'll_lookReceipt'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = (LinearLayout) finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.rl_carInfo, "field 'rl_carInfo'");
    target.rl_carInfo = (RelativeLayout) finder.castView(view, R.id.rl_carInfo, "field 'rl_carInfo'");
    view = finder.findRequiredView(source, R.id.tvDriverName, "field 'tvDriverName'");
    target.tvDriverName = (TextView) finder.castView(view, R.id.tvDriverName, "field 'tvDriverName'");
    view = finder.findRequiredView(source, R.id.tvCarNumber, "field 'tvCarNumber'");
    target.tvCarNumber = (TextView) finder.castView(view, R.id.tvCarNumber, "field 'tvCarNumber'");
  }

  /**
   * Undoes inject field by field without touching the views themselves. A field added to inject
   * but left out here would keep its view referenced after reset.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.cancelOrder = null;
    target.tvOrderState = null;
    target.trackingBtn = null;
    target.ivHead = null;
    target.tvUserName = null;
    target.ivRole = null;
    target.level = null;
    target.tvPubOrderNum = null;
    target.tvPubGoodsNum = null;
    target.ivTel = null;
    target.tvStartAddr = null;
    target.tvStartAddr_detailed = null;
    target.tvEndAddr = null;
    target.tvEndAddr_detailed = null;
    target.orderInfoBtn = null;
    target.tvGoodsType = null;
    target.tvCarLenght = null;
    target.tvWeight = null;
    target.tvVolume = null;
    target.tvCarType = null;
    target.tvDistance = null;
    target.tvRanging = null;
    target.disputesBtn = null;
    target.loctionBtn = null;
    target.insuranceBtn = null;
    target.tvReceive_Receipt = null;
    target.orderStateBtn = null;
    target.ll_lookReceipt = null;
    target.ll_bottom = null;
    target.rl_carInfo = null;
    target.tvDriverName = null;
    target.tvCarNumber = null;
  }
}
