/*
 * Binds the task-reward screen's toolbar, choice control, pager and indicator container onto the
 * activity's fields, and clears them in reset. Each view is found by id with findRequiredView,
 * which fails with the quoted field description if the view is missing. It is then cast to the
 * field's type.
 */
package com.beltano.linan.function.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.beltano.linan.R;

public class TaskRewardActivity$$ViewInjector<T extends TaskRewardActivity> implements ButterKnife.Injector<T> {

  /**
   * Each field is looked up by id, then cast, in the same order as the fields are declared.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.choice, "field 'mChoiceView'");
    target.mChoiceView = finder.castView(view, R.id.choice, "field 'mChoiceView'");
    view = finder.findRequiredView(source, R.id.reward_viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.reward_viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.indicatorContainer, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.indicatorContainer, "field 'mLayout'");
  }

  @Override public void reset(T target) {
    target.mToolbar = null;
    target.mChoiceView = null;
    target.mViewPager = null;
    target.mLayout = null;
  }
}
