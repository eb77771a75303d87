/*
 * ButterKnife injector for Register3Activity: inject looks up the toolbar, both password fields,
 * the ok button, the terms check box and the terms link by id and assigns them to the activity's
 * fields, and reset sets all six back to null.
 */
package com.beltano.linan.function.auth.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beltano.linan.R;

public class Register3Activity$$ViewInjector<T extends com.beltano.linan.function.auth.activity.Register3Activity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    // A missing id or a view of another type makes the injection fail with a message naming the
    // field, so the layout must define all six views.
    view = finder.findRequiredView(source, R.id.pawword1, "field 'mPawword1Et'");
    target.mPawword1Et = (EditText) finder.castView(view, R.id.pawword1, "field 'mPawword1Et'");
    view = finder.findRequiredView(source, R.id.pawword2, "field 'mPawword2Et'");
    target.mPawword2Et = (EditText) finder.castView(view, R.id.pawword2, "field 'mPawword2Et'");
    view = finder.findRequiredView(source, R.id.ok, "field 'mOkBtn'");
    target.mOkBtn = (Button) finder.castView(view, R.id.ok, "field 'mOkBtn'");
    view = finder.findRequiredView(source, R.id.check, "field 'mCheck'");
    target.mCheck = (CheckBox) finder.castView(view, R.id.check, "field 'mCheck'");
    view = finder.findRequiredView(source, R.id.agreement, "field 'mAgreement'");
    target.mAgreement = (TextView) finder.castView(view, R.id.agreement, "field 'mAgreement'");
  }

  /**
   * After reset the fields hold null, so click handlers must not touch them afterwards.
   */
  @Override public void reset(T target) {
    target.mToolbar = null;
    target.mPawword1Et = null;
    target.mPawword2Et = null;
    target.mOkBtn = null;
    target.mCheck = null;
    target.mAgreement = null;
  }
}
