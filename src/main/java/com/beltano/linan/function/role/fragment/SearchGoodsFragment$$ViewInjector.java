/*
 * Generated view binding for SearchGoodsFragment. inject finds the tab group and its three tab
 * buttons in the source view and stores each one in the matching field. reset clears those same
 * four fields. The fragment calls inject after inflating its layout and calls reset when its view
 * is destroyed.
 */
package com.beltano.linan.function.role.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.beltano.linan.R;

public class SearchGoodsFragment$$ViewInjector<T extends SearchGoodsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks the id, so
    // all four views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.TabRadioGroup, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.TabRadioGroup, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.TabLeft, "field 'mTabLeft'");
    target.mTabLeft = finder.castView(view, R.id.TabLeft, "field 'mTabLeft'");
    view = finder.findRequiredView(source, R.id.TabMiddle, "field 'mTabMiddle'");
    target.mTabMiddle = finder.castView(view, R.id.TabMiddle, "field 'mTabMiddle'");
    view = finder.findRequiredView(source, R.id.TabRight, "field 'mTabRight'");
    target.mTabRight = finder.castView(view, R.id.TabRight, "field 'mTabRight'");
  }

  @Override public void reset(T target) {
    target.mRadioGroup = null;
    target.mTabLeft = null;
    target.mTabMiddle = null;
    target.mTabRight = null;
  }
}
