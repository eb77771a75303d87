/*
 * Binds the views of ImproveProfileActivity's layout to its annotated fields and clears them
 * again. inject looks up each id from the given source through the finder, checks that the view is
 * present and of the field's type, and writes it straight into the target. reset sets the same
 * seventeen fields back to null. The target's fields are package-private, which is what lets this
 * class in the same package assign them.
 */
package com.beltano.linan.function.common.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beltano.linan.R;

/**
 * Typed on T, so the same binder can fill the fields of ImproveProfileActivity or of any subclass
 * that inherits them.
 */
public class ImproveProfileActivity$$ViewInjector<T extends ImproveProfileActivity> implements ButterKnife.Injector<T> {

  /**
   * Every lookup is required: the finder reports an error naming the quoted field if an id is
   * missing from source or its view is not of the cast type. Every id here must therefore exist in
   * the layout the activity sets.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; it holds the raw view only until that view
    // is cast and stored.
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = (View) finder.findRequiredView(source, R.id.status, "field 'mStatusTv'");
    target.mStatusTv = (TextView) finder.castView(view, R.id.status, "field 'mStatusTv'");
    view = (View) finder.findRequiredView(source, R.id.idCard, "field 'mIdCard'");
    target.mIdCard = (TextView) finder.castView(view, R.id.idCard, "field 'mIdCard'");
    view = (View) finder.findRequiredView(source, R.id.avatar, "field 'mAvatarIv'");
    target.mAvatarIv = (ImageView) finder.castView(view, R.id.avatar, "field 'mAvatarIv'");
    view = (View) finder.findRequiredView(source, R.id.id_card, "field 'mIdCardIv'");
    target.mIdCardIv = (ImageView) finder.castView(view, R.id.id_card, "field 'mIdCardIv'");
    view = (View) finder.findRequiredView(source, R.id.id_cardReverse, "field 'mIdCardReverseIv'");
    target.mIdCardReverseIv = (ImageView) finder.castView(view, R.id.id_cardReverse, "field 'mIdCardReverseIv'");
    view = (View) finder.findRequiredView(source, R.id.label3, "field 'mLabel3Tv'");
    target.mLabel3Tv = (TextView) finder.castView(view, R.id.label3, "field 'mLabel3Tv'");
    view = (View) finder.findRequiredView(source, R.id.avatar3, "field 'mAvatar3Iv'");
    target.mAvatar3Iv = (ImageView) finder.castView(view, R.id.avatar3, "field 'mAvatar3Iv'");
    view = (View) finder.findRequiredView(source, R.id.rl_carPhoto, "field 'mCarPhotoRl'");
    target.mCarPhotoRl = (RelativeLayout) finder.castView(view, R.id.rl_carPhoto, "field 'mCarPhotoRl'");
    view = (View) finder.findRequiredView(source, R.id.avatar5, "field 'mCarPhotoIv'");
    target.mCarPhotoIv = (ImageView) finder.castView(view, R.id.avatar5, "field 'mCarPhotoIv'");
    view = (View) finder.findRequiredView(source, R.id.label4, "field 'mLabel4Tv'");
    target.mLabel4Tv = (TextView) finder.castView(view, R.id.label4, "field 'mLabel4Tv'");
    view = (View) finder.findRequiredView(source, R.id.avatar4, "field 'mAvatar4Iv'");
    target.mAvatar4Iv = (ImageView) finder.castView(view, R.id.avatar4, "field 'mAvatar4Iv'");
    view = (View) finder.findRequiredView(source, R.id.NonMandatory2, "field 'mNonMandatory2'");
    target.mNonMandatory2 = (TextView) finder.castView(view, R.id.NonMandatory2, "field 'mNonMandatory2'");
    view = (View) finder.findRequiredView(source, R.id.car_type_label, "field 'mCarTypeLabelTv'");
    target.mCarTypeLabelTv = (TextView) finder.castView(view, R.id.car_type_label, "field 'mCarTypeLabelTv'");
    view = (View) finder.findRequiredView(source, R.id.car_type, "field 'mCarTypeTv'");
    target.mCarTypeTv = (TextView) finder.castView(view, R.id.car_type, "field 'mCarTypeTv'");
    view = (View) finder.findRequiredView(source, R.id.car_type_border, "field 'mCarTypeBorder'");
    // mCarTypeBorder is declared as a plain View, so the found view is stored without a cast
    // check.
    target.mCarTypeBorder = view;
    view = (View) finder.findRequiredView(source, R.id.ok, "field 'mOkBtn'");
    target.mOkBtn = (Button) finder.castView(view, R.id.ok, "field 'mOkBtn'");
  }

  /**
   * Drops every reference that inject set, covering the same seventeen fields, so the target holds
   * no views after a reset. Any field added to inject needs a matching line here.
   */
  @Override public void reset(T target) {
    target.mToolbar = null;
    target.mStatusTv = null;
    target.mIdCard = null;
    target.mAvatarIv = null;
    target.mIdCardIv = null;
    target.mIdCardReverseIv = null;
    target.mLabel3Tv = null;
    target.mAvatar3Iv = null;
    target.mCarPhotoRl = null;
    target.mCarPhotoIv = null;
    target.mLabel4Tv = null;
    target.mAvatar4Iv = null;
    target.mNonMandatory2 = null;
    target.mCarTypeLabelTv = null;
    target.mCarTypeTv = null;
    target.mCarTypeBorder = null;
    target.mOkBtn = null;
  }
}
