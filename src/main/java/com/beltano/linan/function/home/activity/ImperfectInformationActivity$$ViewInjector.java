/*
 * Binds the toolbar, tip text and OK button of an ImperfectInformationActivity layout to its
 * fields by id, with required lookups and casts; reset sets the three fields back to null.
 */
package com.beltano.linan.function.home.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beltano.linan.R;

public class ImperfectInformationActivity$$ViewInjector<T extends ImperfectInformationActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails the lookup, and the quoted field name appears in its error.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tips_content, "field 'mTipsContent'");
    target.mTipsContent = finder.castView(view, R.id.tips_content, "field 'mTipsContent'");
    view = finder.findRequiredView(source, R.id.ok_btn, "field 'mOkBtn'");
    target.mOkBtn = finder.castView(view, R.id.ok_btn, "field 'mOkBtn'");
  }

  @Override public void reset(T target) {
    target.mToolbar = null;
    target.mTipsContent = null;
    target.mOkBtn = null;
  }
}
