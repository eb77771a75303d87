/*
 * Binds the four NDemandCarInfor view fields to views found by id in source. Each findRequiredView
 * fails if the id is absent, castView converts the view to the field's type, and the quoted text
 * names the field in error messages. reset sets the same fields back to null so the target stops
 * holding the views.
 */
package com.beltano.linan.function.home.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.beltano.linan.R;
import com.beltano.linan.widgets.view.SelectInfoView;

public class NDemandCarInfor$$ViewInjector<T extends com.beltano.linan.function.home.activity.NDemandCarInfor> implements ButterKnife.Injector<T> {
  /**
   * Fields are assigned in order, so a failed lookup on a later id leaves the earlier fields
   * already set.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.gridview_carType, "field 'mCarInfo'");
    target.mCarInfo = finder.castView(view, R.id.gridview_carType, "field 'mCarInfo'");
    view = finder.findRequiredView(source, R.id.gridview_carlenght, "field 'mLenghtInfo'");
    target.mLenghtInfo = finder.castView(view, R.id.gridview_carlenght, "field 'mLenghtInfo'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'mSave'");
    target.mSave = finder.castView(view, R.id.btn_save, "field 'mSave'");
  }

  @Override public void reset(T target) {
    target.mToolbar = null;
    target.mCarInfo = null;
    target.mLenghtInfo = null;
    target.mSave = null;
  }
}
