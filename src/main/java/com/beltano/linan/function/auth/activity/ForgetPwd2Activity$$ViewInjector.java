/*
 * Binds the four views of the new-password screen (toolbar, two password fields and the confirm
 * button) onto ForgetPwd2Activity's fields through ButterKnife's finder. Each lookup requires the
 * id to exist in the inflated layout, and a missing id makes findRequiredView fail with the quoted
 * field name.
 */
package com.beltano.linan.function.auth.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.beltano.linan.R;

public class ForgetPwd2Activity$$ViewInjector<T extends com.beltano.linan.function.auth.activity.ForgetPwd2Activity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.pawword1, "field 'mPawword1Et'");
    target.mPawword1Et = finder.castView(view, R.id.pawword1, "field 'mPawword1Et'");
    view = finder.findRequiredView(source, R.id.pawword2, "field 'mPawword2Et'");
    target.mPawword2Et = finder.castView(view, R.id.pawword2, "field 'mPawword2Et'");
    view = finder.findRequiredView(source, R.id.ok, "field 'mOkBtn'");
    target.mOkBtn = finder.castView(view, R.id.ok, "field 'mOkBtn'");
  }

  /**
   * Nulls exactly the fields that inject set, releasing the view references.
   */
  @Override public void reset(T target) {
    target.mToolbar = null;
    target.mPawword1Et = null;
    target.mPawword2Et = null;
    target.mOkBtn = null;
  }
}
