/*
 * Binds the toolbar, phone field, user-type TextView and confirm button of the first registration
 * screen onto Register1Activity through ButterKnife, casting each found view to the field's type.
 * reset nulls the four fields. A layout without any of these ids makes findRequiredView fail,
 * naming the field in the message.
 */
package com.beltano.linan.function.auth.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.beltano.linan.R;

public class Register1Activity$$ViewInjector<T extends com.beltano.linan.function.auth.activity.Register1Activity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhoneEt'");
    target.mPhoneEt = finder.castView(view, R.id.phone, "field 'mPhoneEt'");
    view = finder.findRequiredView(source, R.id.user_type, "field 'mUserTypeTv'");
    target.mUserTypeTv = finder.castView(view, R.id.user_type, "field 'mUserTypeTv'");
    view = finder.findRequiredView(source, R.id.ok, "field 'mOkBtn'");
    target.mOkBtn = finder.castView(view, R.id.ok, "field 'mOkBtn'");
  }

  @Override public void reset(T target) {
    target.mToolbar = null;
    target.mPhoneEt = null;
    target.mUserTypeTv = null;
    target.mOkBtn = null;
  }
}
