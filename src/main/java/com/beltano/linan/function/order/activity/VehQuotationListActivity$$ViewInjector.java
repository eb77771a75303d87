/*
 * Binds each required view in the quotation detail layout to the matching field of
 * VehQuotationListActivity, and clears those fields again. inject looks up every id through the
 * ButterKnife Finder and casts the result to the field's declared type. reset sets the same fields
 * back to null. The lookups can only succeed once the source already holds the inflated layout.
 */
package com.beltano.linan.function.order.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.beltano.linan.R;

/**
 * The bound T may be the activity or any subclass of it. The fields are assigned directly, so in
 * the activity they must stay non-private and keep these exact names.
 */
public class VehQuotationListActivity$$ViewInjector<T extends com.beltano.linan.function.order.activity.VehQuotationListActivity> implements ButterKnife.Injector<T> {
  /**
   * Handles 21 fields, one lookup-and-cast pair each, in the order the fields are declared in the
   * activity. The description string is passed only so that a failure message can name the field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, rather than returning null.
    // castView then casts to the type of the field on the left, so a layout widget of the wrong
    // type fails here instead of at first use.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tvStartAddr, "field 'tvStartAddr'");
    target.tvStartAddr = finder.castView(view, R.id.tvStartAddr, "field 'tvStartAddr'");
    view = finder.findRequiredView(source, R.id.tvEndAddr, "field 'tvEndAddr'");
    target.tvEndAddr = finder.castView(view, R.id.tvEndAddr, "field 'tvEndAddr'");
    view = finder.findRequiredView(source, R.id.tvPublishTime, "field 'tvPublishTime'");
    target.tvPublishTime = finder.castView(view, R.id.tvPublishTime, "field 'tvPublishTime'");
    view = finder.findRequiredView(source, R.id.tvGoodsType, "field 'tvGoodsType'");
    target.tvGoodsType = finder.castView(view, R.id.tvGoodsType, "field 'tvGoodsType'");
    view = finder.findRequiredView(source, R.id.tvCarLenght, "field 'tvCarLenght'");
    target.tvCarLenght = finder.castView(view, R.id.tvCarLenght, "field 'tvCarLenght'");
    view = finder.findRequiredView(source, R.id.tvWeight, "field 'tvWeight'");
    target.tvWeight = finder.castView(view, R.id.tvWeight, "field 'tvWeight'");
    view = finder.findRequiredView(source, R.id.tvSquare, "field 'tvSquare'");
    target.tvSquare = finder.castView(view, R.id.tvSquare, "field 'tvSquare'");
    view = finder.findRequiredView(source, R.id.tvCarType, "field 'tvCarType'");
    target.tvCarType = finder.castView(view, R.id.tvCarType, "field 'tvCarType'");
    view = finder.findRequiredView(source, R.id.tvLoadGoodsTime, "field 'tvLoadGoodsTime'");
    target.tvLoadGoodsTime = finder.castView(view, R.id.tvLoadGoodsTime, "field 'tvLoadGoodsTime'");
    view = finder.findRequiredView(source, R.id.tvDetails, "field 'tvDetails'");
    target.tvDetails = finder.castView(view, R.id.tvDetails, "field 'tvDetails'");
    // ivHead is an ImageView, not a TextView. castView infers the target type from the assignment
    // alone, so no explicit type argument is needed.
    view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.ivHead, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tvQuotationPrice, "field 'tvQuotationPrice'");
    target.tvQuotationPrice = finder.castView(view, R.id.tvQuotationPrice, "field 'tvQuotationPrice'");
    view = finder.findRequiredView(source, R.id.tvQuoteTime, "field 'tvQuoteTime'");
    target.tvQuoteTime = finder.castView(view, R.id.tvQuoteTime, "field 'tvQuoteTime'");
    view = finder.findRequiredView(source, R.id.tvValidTime, "field 'tvValidTime'");
    target.tvValidTime = finder.castView(view, R.id.tvValidTime, "field 'tvValidTime'");
    view = finder.findRequiredView(source, R.id.tvRemark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tvRemark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.userInfo_userType, "field 'userInfo_userType'");
    target.userInfo_userType = finder.castView(view, R.id.userInfo_userType, "field 'userInfo_userType'");
    // level is a RatingBar. The activity later sets its rating from the star level in the server
    // response.
    view = finder.findRequiredView(source, R.id.level, "field 'level'");
    target.level = finder.castView(view, R.id.level, "field 'level'");
    // Only the two buttons and tvDetails get click listeners, and the activity attaches them in
    // its initListener, not here.
    view = finder.findRequiredView(source, R.id.telBtn, "field 'telBtn'");
    target.telBtn = finder.castView(view, R.id.telBtn, "field 'telBtn'");
    view = finder.findRequiredView(source, R.id.orderBtn, "field 'orderBtn'");
    target.orderBtn = finder.castView(view, R.id.orderBtn, "field 'orderBtn'");
  }

  /**
   * Nulls the same 21 fields that inject sets, so the activity stops holding references to the
   * layout's views. After this call, any access to them throws NullPointerException until inject
   * runs again.
   */
  @Override public void reset(T target) {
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
    target.ivHead = null;
    target.tvQuotationPrice = null;
    target.tvQuoteTime = null;
    target.tvValidTime = null;
    target.tvRemark = null;
    target.tvName = null;
    target.userInfo_userType = null;
    target.level = null;
    target.telBtn = null;
    target.orderBtn = null;
  }
}
