/*
 * Binds the views of the first forgot-password screen to ForgetPwd1Activity's fields through
 * ButterKnife, and releases them again. inject looks up each view id in the given source, casts
 * the view to the field's declared type and assigns it. reset sets the same five fields back to
 * null so that the activity no longer holds its views.
 */
package com.beltano.linan.function.auth.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.beltano.linan.R;

public class ForgetPwd1Activity$$ViewInjector<T extends com.beltano.linan.function.auth.activity.ForgetPwd1Activity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, so every id here must exist in
    // the layout the target inflates. The quoted field name only appears in that error message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhoneEt'");
    target.mPhoneEt = finder.castView(view, R.id.phone, "field 'mPhoneEt'");
    view = finder.findRequiredView(source, R.id.get_auth_code, "field 'mGetAuthCodeBtn'");
    target.mGetAuthCodeBtn = finder.castView(view, R.id.get_auth_code, "field 'mGetAuthCodeBtn'");
    view = finder.findRequiredView(source, R.id.auth_code, "field 'mAuthCodeEt'");
    target.mAuthCodeEt = finder.castView(view, R.id.auth_code, "field 'mAuthCodeEt'");
    view = finder.findRequiredView(source, R.id.ok, "field 'mOkBtn'");
    target.mOkBtn = finder.castView(view, R.id.ok, "field 'mOkBtn'");
  }

  @Override public void reset(T target) {
    target.mToolbar = null;
    target.mPhoneEt = null;
    target.mGetAuthCodeBtn = null;
    target.mAuthCodeEt = null;
    target.mOkBtn = null;
  }
}
