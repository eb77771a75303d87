/*
 * Binds the eight view fields of PiccActivity to views found in a layout source, and clears them
 * again. inject looks each id up with findRequiredView, which fails when the view is absent, and
 * then castView converts the view to the field's type. The quoted field name is only used in the
 * error message. reset sets every bound field back to null so the activity no longer holds those
 * views.
 */
package com.beltano.linan.function.home.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beltano.linan.R;
import com.beltano.linan.widgets.view.InputListenerLayout;
import com.beltano.linan.widgets.view.InsuranceInfoView;
import com.beltano.linan.widgets.view.InsuredPersonView;
import com.beltano.linan.widgets.view.TransportInfoView;

public class PiccActivity$$ViewInjector<T extends com.beltano.linan.function.home.activity.PiccActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view variable is reused for each lookup. Each pair of lines handles one field, and the
    // pairs do not depend on each other.
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = (View) finder.findRequiredView(source, R.id.next, "field 'mNext'");
    target.mNext = (TextView) finder.castView(view, R.id.next, "field 'mNext'");
    view = (View) finder.findRequiredView(source, R.id.picc_step1, "field 'mPiccStep1'");
    target.mPiccStep1 = (InsuredPersonView) finder.castView(view, R.id.picc_step1, "field 'mPiccStep1'");
    view = (View) finder.findRequiredView(source, R.id.picc_step3, "field 'mPiccStep3'");
    target.mPiccStep3 = (InsuranceInfoView) finder.castView(view, R.id.picc_step3, "field 'mPiccStep3'");
    view = (View) finder.findRequiredView(source, R.id.picc_step4, "field 'mPiccStep4'");
    target.mPiccStep4 = (TransportInfoView) finder.castView(view, R.id.picc_step4, "field 'mPiccStep4'");
    view = (View) finder.findRequiredView(source, R.id.imageBtn_delectTitlehint, "field 'delectTitleHintImagBtn'");
    target.delectTitleHintImagBtn = (ImageButton) finder.castView(view, R.id.imageBtn_delectTitlehint, "field 'delectTitleHintImagBtn'");
    view = (View) finder.findRequiredView(source, R.id.Rlayout_titleHint, "field 'titleHint'");
    target.titleHint = (RelativeLayout) finder.castView(view, R.id.Rlayout_titleHint, "field 'titleHint'");
    view = (View) finder.findRequiredView(source, R.id.scrollView_view, "field 'layout'");
    target.layout = (InputListenerLayout) finder.castView(view, R.id.scrollView_view, "field 'layout'");
  }

  /**
   * Clears exactly the fields that inject assigns, so a reset target needs another inject before
   * its views are used again.
   */
  @Override public void reset(T target) {
    target.mToolbar = null;
    target.mNext = null;
    target.mPiccStep1 = null;
    target.mPiccStep3 = null;
    target.mPiccStep4 = null;
    target.delectTitleHintImagBtn = null;
    target.titleHint = null;
    target.layout = null;
  }
}
