/*
 * Binds the four views of the verification-code screen to Register2Activity's fields and clears
 * them again, as a ButterKnife injector. inject must run after the activity's layout is set so the
 * ids can be found, and reset undoes it.
 */
package com.beltano.linan.function.auth.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.beltano.linan.R;

public class Register2Activity$$ViewInjector<T extends com.beltano.linan.function.auth.activity.Register2Activity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the field if the id is absent from source, and
    // castView fails if the view has a different type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.get_auth_code, "field 'mGetAuthCodeBtn'");
    target.mGetAuthCodeBtn = (Button) finder.castView(view, R.id.get_auth_code, "field 'mGetAuthCodeBtn'");
    view = finder.findRequiredView(source, R.id.auth_code, "field 'mAuthCodeEt'");
    target.mAuthCodeEt = (EditText) finder.castView(view, R.id.auth_code, "field 'mAuthCodeEt'");
    view = finder.findRequiredView(source, R.id.ok, "field 'mOkBtn'");
    target.mOkBtn = (Button) finder.castView(view, R.id.ok, "field 'mOkBtn'");
  }

  @Override public void reset(T target) {
    target.mToolbar = null;
    target.mGetAuthCodeBtn = null;
    target.mAuthCodeEt = null;
    target.mOkBtn = null;
  }
}
