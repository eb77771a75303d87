/*
 * Binds the eleven view fields of DriverCompanyFragment to their layout views and later clears
 * them. inject looks up each view by its resource ID in the given source and casts it to the
 * field's widget type. reset sets the same fields back to null. Each field is named in a
 * description string that the finder uses when it reports a lookup or cast problem.
 */
package com.beltano.linan.function.common.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beltano.linan.R;

public class DriverCompanyFragment$$ViewInjector<T extends DriverCompanyFragment> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required: with ButterKnife's Finder, a missing ID makes findRequiredView throw
   * rather than leave the field null. Note the pairings the fragment's click switch depends on:
   * compay_avatar3 feeds mTransportLicense and compay_avatar4 feeds mBusinessLicense.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.compay_tvState, "field 'tvState'");
    target.tvState = (TextView) finder.castView(view, R.id.compay_tvState, "field 'tvState'");
    view = (View) finder.findRequiredView(source, R.id.ll_state, "field 'mState'");
    target.mState = (LinearLayout) finder.castView(view, R.id.ll_state, "field 'mState'");
    view = (View) finder.findRequiredView(source, R.id.compay_status, "field 'tvCompayStatus'");
    target.tvCompayStatus = (TextView) finder.castView(view, R.id.compay_status, "field 'tvCompayStatus'");
    view = (View) finder.findRequiredView(source, R.id.compay_idCard, "field 'mIdCard'");
    target.mIdCard = (EditText) finder.castView(view, R.id.compay_idCard, "field 'mIdCard'");
    view = (View) finder.findRequiredView(source, R.id.compay_avatar, "field 'mHead'");
    target.mHead = (ImageView) finder.castView(view, R.id.compay_avatar, "field 'mHead'");
    view = (View) finder.findRequiredView(source, R.id.compay_id_card, "field 'mIdPhoto'");
    target.mIdPhoto = (ImageView) finder.castView(view, R.id.compay_id_card, "field 'mIdPhoto'");
    view = (View) finder.findRequiredView(source, R.id.compay_id_cardReverse, "field 'mIdCardOpposite'");
    target.mIdCardOpposite = (ImageView) finder.castView(view, R.id.compay_id_cardReverse, "field 'mIdCardOpposite'");
    view = (View) finder.findRequiredView(source, R.id.compay_avatar3, "field 'mTransportLicense'");
    target.mTransportLicense = (ImageView) finder.castView(view, R.id.compay_avatar3, "field 'mTransportLicense'");
    view = (View) finder.findRequiredView(source, R.id.compay_avatar4, "field 'mBusinessLicense'");
    target.mBusinessLicense = (ImageView) finder.castView(view, R.id.compay_avatar4, "field 'mBusinessLicense'");
    view = (View) finder.findRequiredView(source, R.id.compay_avatar5, "field 'mTaxLicense'");
    target.mTaxLicense = (ImageView) finder.castView(view, R.id.compay_avatar5, "field 'mTaxLicense'");
    view = (View) finder.findRequiredView(source, R.id.compayOkBtn, "field 'mOkBtn'");
    target.mOkBtn = (Button) finder.castView(view, R.id.compayOkBtn, "field 'mOkBtn'");
  }

  /**
   * Clears exactly the eleven fields that inject sets, so the fragment does not keep references to
   * views from a layout it no longer shows.
   */
  @Override public void reset(T target) {
    target.tvState = null;
    target.mState = null;
    target.tvCompayStatus = null;
    target.mIdCard = null;
    target.mHead = null;
    target.mIdPhoto = null;
    target.mIdCardOpposite = null;
    target.mTransportLicense = null;
    target.mBusinessLicense = null;
    target.mTaxLicense = null;
    target.mOkBtn = null;
  }
}
