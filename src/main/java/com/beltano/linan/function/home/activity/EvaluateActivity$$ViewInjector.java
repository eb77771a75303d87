/*
 * Binds the views of an EvaluateActivity to its annotated fields through ButterKnife and clears
 * them again. inject looks up each view by its resource ID in the given source, casts it to the
 * field's type and assigns it. reset sets the same ten fields back to null, so the target no
 * longer holds the views.
 */
package com.beltano.linan.function.home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.beltano.linan.R;

public class EvaluateActivity$$ViewInjector<T extends EvaluateActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required. If any of the ten IDs is absent from the source, the finder fails
   * with a message naming the field, so the layout must contain all of them before this runs.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is only used in the error text when the lookup or the cast
    // fails.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.appraise_good, "field 'mAppraiseGood'");
    target.mAppraiseGood = finder.castView(view, R.id.appraise_good, "field 'mAppraiseGood'");
    view = finder.findRequiredView(source, R.id.appraise_bad, "field 'mAppraiseBad'");
    target.mAppraiseBad = finder.castView(view, R.id.appraise_bad, "field 'mAppraiseBad'");
    view = finder.findRequiredView(source, R.id.appraise_radio, "field 'mAppraiseRadio'");
    target.mAppraiseRadio = finder.castView(view, R.id.appraise_radio, "field 'mAppraiseRadio'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.ok, "field 'mOKBtn'");
    target.mOKBtn = finder.castView(view, R.id.ok, "field 'mOKBtn'");
    view = finder.findRequiredView(source, R.id.flower, "field 'mFlowerIv'");
    target.mFlowerIv = finder.castView(view, R.id.flower, "field 'mFlowerIv'");
    view = finder.findRequiredView(source, R.id.status, "field 'mStatusTv'");
    target.mStatusTv = finder.castView(view, R.id.status, "field 'mStatusTv'");
    view = finder.findRequiredView(source, R.id.evaluation, "field 'mEvaluationTv'");
    target.mEvaluationTv = finder.castView(view, R.id.evaluation, "field 'mEvaluationTv'");
    view = finder.findRequiredView(source, R.id.evaluation_container, "field 'mEvaluationContainer'");
    target.mEvaluationContainer = finder.castView(view, R.id.evaluation_container, "field 'mEvaluationContainer'");
  }

  /**
   * Clears exactly the fields that inject assigned, so the target can drop its view references.
   */
  @Override public void reset(T target) {
    target.mToolbar = null;
    target.mAppraiseGood = null;
    target.mAppraiseBad = null;
    target.mAppraiseRadio = null;
    target.mListView = null;
    target.mOKBtn = null;
    target.mFlowerIv = null;
    target.mStatusTv = null;
    target.mEvaluationTv = null;
    target.mEvaluationContainer = null;
  }
}
