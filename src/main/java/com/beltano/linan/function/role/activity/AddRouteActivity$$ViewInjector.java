/*
 * Binds the eight view fields of AddRouteActivity to their views by resource id, and later clears
 * them. inject looks up each id in the given source through the finder. Every lookup is required,
 * so an absent id fails there. It then casts the view to the field's type. reset sets the same
 * eight fields back to null so the activity no longer holds the views.
 */
package com.beltano.linan.function.role.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beltano.linan.R;

public class AddRouteActivity$$ViewInjector<T extends AddRouteActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text argument names the target field so that a missing or wrongly typed view is reported
    // against it. The one local view is reused for every lookup.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tvStarAdd, "field 'tvStarAdd'");
    target.tvStarAdd = finder.castView(view, R.id.tvStarAdd, "field 'tvStarAdd'");
    view = finder.findRequiredView(source, R.id.tvEndAdd, "field 'tvEndAdd'");
    target.tvEndAdd = finder.castView(view, R.id.tvEndAdd, "field 'tvEndAdd'");
    view = finder.findRequiredView(source, R.id.addBtn, "field 'addBtn'");
    target.addBtn = finder.castView(view, R.id.addBtn, "field 'addBtn'");
    view = finder.findRequiredView(source, R.id.tvCarType, "field 'tvCarType'");
    target.tvCarType = finder.castView(view, R.id.tvCarType, "field 'tvCarType'");
    view = finder.findRequiredView(source, R.id.tvCarLenth, "field 'tvCarLenth'");
    target.tvCarLenth = finder.castView(view, R.id.tvCarLenth, "field 'tvCarLenth'");
    view = finder.findRequiredView(source, R.id.ll_carInfo, "field 'll_carInfo'");
    target.ll_carInfo = finder.castView(view, R.id.ll_carInfo, "field 'll_carInfo'");
    view = finder.findRequiredView(source, R.id.tvContext, "field 'tvContext'");
    target.tvContext = finder.castView(view, R.id.tvContext, "field 'tvContext'");
  }

  /**
   * Clears exactly the fields that inject sets, so the two lists must change together when a field
   * is added or removed.
   */
  @Override public void reset(T target) {
    target.mToolbar = null;
    target.tvStarAdd = null;
    target.tvEndAdd = null;
    target.addBtn = null;
    target.tvCarType = null;
    target.tvCarLenth = null;
    target.ll_carInfo = null;
    target.tvContext = null;
  }
}
