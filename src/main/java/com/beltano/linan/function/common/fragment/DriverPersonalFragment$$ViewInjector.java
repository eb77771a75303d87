/*
 * Connects the fragment's view fields to views in its layout and clears those fields again,
 * through ButterKnife's Injector interface. inject looks up each of fifteen ids in source, casts
 * the view to the field's declared type and stores it on target. reset sets the same fifteen
 * fields back to null. The two methods must list the same fields, so that reset releases
 * everything inject assigned.
 */
package com.beltano.linan.function.common.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.beltano.linan.R;

public class DriverPersonalFragment$$ViewInjector<T extends com.beltano.linan.function.common.fragment.DriverPersonalFragment> implements ButterKnife.Injector<T> {
  /**
   * Each view is required, so findRequiredView fails with the quoted field description when an id
   * is absent from source. castView then converts it to the field's type, for example a TextView
   * for mStatusTv or a Button for mOkBtn. The view local is reused for every pair of calls.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.status, "field 'mStatusTv'");
    target.mStatusTv = finder.castView(view, R.id.status, "field 'mStatusTv'");
    view = (View) finder.findRequiredView(source, R.id.llState, "field 'mState'");
    target.mState = finder.castView(view, R.id.llState, "field 'mState'");
    view = (View) finder.findRequiredView(source, R.id.tvState, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tvState, "field 'tvState'");
    view = (View) finder.findRequiredView(source, R.id.rl_car_type, "field 'mCarType'");
    target.mCarType = finder.castView(view, R.id.rl_car_type, "field 'mCarType'");
    view = (View) finder.findRequiredView(source, R.id.car_role, "field 'mRole'");
    target.mRole = finder.castView(view, R.id.car_role, "field 'mRole'");
    view = (View) finder.findRequiredView(source, R.id.rl_role, "field 'rl_role'");
    target.rl_role = finder.castView(view, R.id.rl_role, "field 'rl_role'");
    view = (View) finder.findRequiredView(source, R.id.idCard, "field 'mIdCard'");
    target.mIdCard = finder.castView(view, R.id.idCard, "field 'mIdCard'");
    view = (View) finder.findRequiredView(source, R.id.avatar, "field 'mAvatarIv'");
    target.mAvatarIv = finder.castView(view, R.id.avatar, "field 'mAvatarIv'");
    view = (View) finder.findRequiredView(source, R.id.id_card, "field 'mIdCardIv'");
    target.mIdCardIv = finder.castView(view, R.id.id_card, "field 'mIdCardIv'");
    view = (View) finder.findRequiredView(source, R.id.id_cardReverse, "field 'mIdCardReverseIv'");
    target.mIdCardReverseIv = finder.castView(view, R.id.id_cardReverse, "field 'mIdCardReverseIv'");
    view = (View) finder.findRequiredView(source, R.id.avatar3, "field 'mAvatar3Iv'");
    target.mAvatar3Iv = finder.castView(view, R.id.avatar3, "field 'mAvatar3Iv'");
    view = (View) finder.findRequiredView(source, R.id.avatar5, "field 'mCarPhotoIv'");
    target.mCarPhotoIv = finder.castView(view, R.id.avatar5, "field 'mCarPhotoIv'");
    view = (View) finder.findRequiredView(source, R.id.avatar4, "field 'mAvatar4Iv'");
    target.mAvatar4Iv = finder.castView(view, R.id.avatar4, "field 'mAvatar4Iv'");
    view = (View) finder.findRequiredView(source, R.id.car_type, "field 'mCarTypeTv'");
    target.mCarTypeTv = finder.castView(view, R.id.car_type, "field 'mCarTypeTv'");
    view = (View) finder.findRequiredView(source, R.id.ok, "field 'mOkBtn'");
    target.mOkBtn = finder.castView(view, R.id.ok, "field 'mOkBtn'");
  }

  /**
   * Nulls exactly the fields that inject assigned, so that the target holds no reference to the
   * views after reset. Any field added to inject needs a matching line here.
   */
  @Override public void reset(T target) {
    target.mStatusTv = null;
    target.mState = null;
    target.tvState = null;
    target.mCarType = null;
    target.mRole = null;
    target.rl_role = null;
    target.mIdCard = null;
    target.mAvatarIv = null;
    target.mIdCardIv = null;
    target.mIdCardReverseIv = null;
    target.mAvatar3Iv = null;
    target.mCarPhotoIv = null;
    target.mAvatar4Iv = null;
    target.mCarTypeTv = null;
    target.mOkBtn = null;
  }
}
