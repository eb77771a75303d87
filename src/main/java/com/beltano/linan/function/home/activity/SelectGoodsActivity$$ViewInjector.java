/*
 * Binds the toolbar and tab RadioGroup fields of SelectGoodsActivity from a layout source, failing
 * if either view is missing or of the wrong type. reset sets both fields back to null.
 */
package com.beltano.linan.function.home.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.beltano.linan.R;

public class SelectGoodsActivity$$ViewInjector<T extends com.beltano.linan.function.home.activity.SelectGoodsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.TabRadioGroup, "field 'mRadioGroup'");
    target.mRadioGroup = (RadioGroup) finder.castView(view, R.id.TabRadioGroup, "field 'mRadioGroup'");
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.mRadioGroup = null;
  }
}
