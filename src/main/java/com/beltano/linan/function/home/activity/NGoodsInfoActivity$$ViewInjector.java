/*
 * Binds the five views that NGoodsInfoActivity uses: inject looks each one up by resource id in
 * source and stores it, cast to the field's type, on the target, and reset sets those same fields
 * back to null.
 */
package com.beltano.linan.function.home.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.beltano.linan.R;

public class NGoodsInfoActivity$$ViewInjector<T extends com.beltano.linan.function.home.activity.NGoodsInfoActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with a message naming the quoted field when an id is missing from
   * source, so the layout must define all five ids. castView then converts the found view to the
   * declared type of the field it is assigned to.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.edt_goodsName, "field 'mGoodsName'");
    target.mGoodsName = finder.castView(view, R.id.edt_goodsName, "field 'mGoodsName'");
    view = finder.findRequiredView(source, R.id.edt_goodsWeight, "field 'mGoodsWeight'");
    target.mGoodsWeight = finder.castView(view, R.id.edt_goodsWeight, "field 'mGoodsWeight'");
    view = finder.findRequiredView(source, R.id.edt_goodsParty, "field 'mParty'");
    target.mParty = finder.castView(view, R.id.edt_goodsParty, "field 'mParty'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'mSave'");
    target.mSave = finder.castView(view, R.id.btn_save, "field 'mSave'");
  }

  /**
   * Clears every reference that inject set, so the target keeps no views after its layout is gone.
   * Each field stays null until the next inject.
   */
  @Override public void reset(T target) {
    target.mToolbar = null;
    target.mGoodsName = null;
    target.mGoodsWeight = null;
    target.mParty = null;
    target.mSave = null;
  }
}
