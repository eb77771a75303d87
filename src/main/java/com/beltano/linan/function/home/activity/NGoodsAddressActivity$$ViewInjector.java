/*
 * Binds the six NGoodsAddressActivity view fields to views found by id in source. Each required
 * lookup fails on a missing id, and a cast converts the view to the field's type, with the quoted
 * text naming the field in errors. reset nulls those same six fields.
 */
package com.beltano.linan.function.home.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beltano.linan.R;

public class NGoodsAddressActivity$$ViewInjector<T extends com.beltano.linan.function.home.activity.NGoodsAddressActivity> implements ButterKnife.Injector<T> {
  /**
   * Fields are assigned in order, so a failed lookup leaves earlier fields set and later ones
   * untouched.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.text_loadGoodsAddress, "field 'mLoadGoodsAddress'");
    target.mLoadGoodsAddress = finder.castView(view, R.id.text_loadGoodsAddress, "field 'mLoadGoodsAddress'");
    view = finder.findRequiredView(source, R.id.edt_detailAddress, "field 'mDetailAddress'");
    target.mDetailAddress = finder.castView(view, R.id.edt_detailAddress, "field 'mDetailAddress'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'mSave'");
    target.mSave = finder.castView(view, R.id.btn_save, "field 'mSave'");
    view = finder.findRequiredView(source, R.id.text_detailTab, "field 'mDetailTab'");
    target.mDetailTab = finder.castView(view, R.id.text_detailTab, "field 'mDetailTab'");
    view = finder.findRequiredView(source, R.id.text_addressTab, "field 'mAddressTitleTab'");
    target.mAddressTitleTab = finder.castView(view, R.id.text_addressTab, "field 'mAddressTitleTab'");
  }

  /**
   * Must null every field inject assigns, so both lists have to change together when a view is
   * added.
   */
  @Override public void reset(T target) {
    target.mToolbar = null;
    target.mLoadGoodsAddress = null;
    target.mDetailAddress = null;
    target.mSave = null;
    target.mDetailTab = null;
    target.mAddressTitleTab = null;
  }
}
