package com.beltano.linan.function.common.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.beltano.linan.R;

/**
 * Binds the toolbar and radio group. A missing id throws during injection.
 */
public class DriverImproveProfileActivity$$ViewInjector<T extends DriverImproveProfileActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.imprive_radio, "field 'imprive_radio'");
    target.imprive_radio = finder.castView(view, R.id.imprive_radio, "field 'imprive_radio'");
  }

  /**
   * Nulls both fields so the target stops holding the views.
   */
  @Override public void reset(T target) {
    target.mToolbar = null;
    target.imprive_radio = null;
  }
}
