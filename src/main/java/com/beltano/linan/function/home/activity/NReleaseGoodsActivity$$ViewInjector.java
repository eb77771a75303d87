/*
 * Binds the release-goods screen's view fields to the views in its inflated layout, and clears
 * them again. inject looks up each id in source through the finder, requires that the view exists,
 * casts it to the field's declared widget type and stores it on the target. reset sets every one
 * of those fields back to null. inject must run after the activity has set its content view,
 * because every lookup is required and a missing view fails the whole binding.
 */
package com.beltano.linan.function.home.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beltano.linan.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class NReleaseGoodsActivity$$ViewInjector<T extends com.beltano.linan.function.home.activity.NReleaseGoodsActivity> implements ButterKnife.Injector<T> {
  /**
   * Each field is bound by the same two steps. findRequiredView locates the view under the id,
   * then castView converts it to the field's type. The quoted description names the field, so a
   * missing view or a wrong type is reported against that field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Reused scratch holder for every lookup; only the cast result is kept on the target.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.delivery_time, "field 'mDeliveryTime'");
    target.mDeliveryTime = (TextView) finder.castView(view, R.id.delivery_time, "field 'mDeliveryTime'");
    view = finder.findRequiredView(source, R.id.start_place, "field 'mStartPlace'");
    target.mStartPlace = (TextView) finder.castView(view, R.id.start_place, "field 'mStartPlace'");
    view = finder.findRequiredView(source, R.id.end_place, "field 'mEndPlace'");
    target.mEndPlace = (TextView) finder.castView(view, R.id.end_place, "field 'mEndPlace'");
    view = finder.findRequiredView(source, R.id.goods_info, "field 'mGoodsInfo'");
    target.mGoodsInfo = (TextView) finder.castView(view, R.id.goods_info, "field 'mGoodsInfo'");
    view = finder.findRequiredView(source, R.id.car_info, "field 'mCarInfo'");
    target.mCarInfo = (TextView) finder.castView(view, R.id.car_info, "field 'mCarInfo'");
    // The checkbox ids use two spellings, checkBox_ and chekBox_. Each must match the layout's id
    // exactly as written.
    view = finder.findRequiredView(source, R.id.checkBox_Payment, "field 'mPayment'");
    target.mPayment = (CheckBox) finder.castView(view, R.id.checkBox_Payment, "field 'mPayment'");
    view = finder.findRequiredView(source, R.id.checkBox_freight, "field 'mFreight'");
    target.mFreight = (CheckBox) finder.castView(view, R.id.checkBox_freight, "field 'mFreight'");
    view = finder.findRequiredView(source, R.id.chekBox_receipt, "field 'mReceipt'");
    target.mReceipt = (CheckBox) finder.castView(view, R.id.chekBox_receipt, "field 'mReceipt'");
    view = finder.findRequiredView(source, R.id.chekBox_phone, "field 'mPhone'");
    target.mPhone = (CheckBox) finder.castView(view, R.id.chekBox_phone, "field 'mPhone'");
    // The activity adds extra destination rows to this container, so it must be a LinearLayout in
    // the layout as well.
    view = finder.findRequiredView(source, R.id.goods_info_layout, "field 'mGoodsInfoLayout'");
    target.mGoodsInfoLayout = (LinearLayout) finder.castView(view, R.id.goods_info_layout, "field 'mGoodsInfoLayout'");
    view = finder.findRequiredView(source, R.id.remark, "field 'mRemark'");
    target.mRemark = (TextView) finder.castView(view, R.id.remark, "field 'mRemark'");
    view = finder.findRequiredView(source, R.id.end_place_add, "field 'mEndPlaceAdd'");
    target.mEndPlaceAdd = (ImageView) finder.castView(view, R.id.end_place_add, "field 'mEndPlaceAdd'");
    view = finder.findRequiredView(source, R.id.release_btn, "field 'mRelease'");
    target.mRelease = (Button) finder.castView(view, R.id.release_btn, "field 'mRelease'");
    view = finder.findRequiredView(source, R.id.text_offerTab, "field 'mOfferTab'");
    target.mOfferTab = (TextView) finder.castView(view, R.id.text_offerTab, "field 'mOfferTab'");
    // This layout is only toggled between visible and gone by the activity's offer tab, but it is
    // bound the same way as the rest.
    view = finder.findRequiredView(source, R.id.Llayout_offer, "field 'mLLayoutOffer'");
    target.mLLayoutOffer = (LinearLayout) finder.castView(view, R.id.Llayout_offer, "field 'mLLayoutOffer'");
    view = finder.findRequiredView(source, R.id.chb_personage, "field 'mPersonage'");
    target.mPersonage = (CheckBox) finder.castView(view, R.id.chb_personage, "field 'mPersonage'");
    view = finder.findRequiredView(source, R.id.chb_team, "field 'mTeam'");
    target.mTeam = (CheckBox) finder.castView(view, R.id.chb_team, "field 'mTeam'");
    view = finder.findRequiredView(source, R.id.chb_collective, "field 'mCollective'");
    target.mCollective = (CheckBox) finder.castView(view, R.id.chb_collective, "field 'mCollective'");
    view = finder.findRequiredView(source, R.id.chb_enterprise, "field 'mEnterprise'");
    target.mEnterprise = (CheckBox) finder.castView(view, R.id.chb_enterprise, "field 'mEnterprise'");
    view = finder.findRequiredView(source, R.id.text_requirementsTab, "field 'mRequirementsTab'");
    target.mRequirementsTab = (TextView) finder.castView(view, R.id.text_requirementsTab, "field 'mRequirementsTab'");
    // The receipt and phone row layouts are bound separately from their checkboxes, so the
    // requirements tab can hide both rows at once.
    view = finder.findRequiredView(source, R.id.Rlayout_receipt, "field 'mRlayout_receipt'");
    target.mRlayout_receipt = (RelativeLayout) finder.castView(view, R.id.Rlayout_receipt, "field 'mRlayout_receipt'");
    view = finder.findRequiredView(source, R.id.Rlayout_phone, "field 'mRlayout_phone'");
    target.mRlayout_phone = (RelativeLayout) finder.castView(view, R.id.Rlayout_phone, "field 'mRlayout_phone'");
  }

  /**
   * Nulls every field that inject sets, so the target keeps no references to the views after
   * unbinding. A field bound in inject but left out here would keep its view alive.
   */
  @Override public void reset(T target) {
    target.mToolbar = null;
    target.mDeliveryTime = null;
    target.mStartPlace = null;
    target.mEndPlace = null;
    target.mGoodsInfo = null;
    target.mCarInfo = null;
    target.mPayment = null;
    target.mFreight = null;
    target.mReceipt = null;
    target.mPhone = null;
    target.mGoodsInfoLayout = null;
    target.mRemark = null;
    target.mEndPlaceAdd = null;
    target.mRelease = null;
    target.mOfferTab = null;
    target.mLLayoutOffer = null;
    target.mPersonage = null;
    target.mTeam = null;
    target.mCollective = null;
    target.mEnterprise = null;
    target.mRequirementsTab = null;
    target.mRlayout_receipt = null;
    target.mRlayout_phone = null;
  }
}
