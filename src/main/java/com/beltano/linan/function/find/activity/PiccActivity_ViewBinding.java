/*
 * Connects PiccActivity's layout views to its fields and later releases them. The constructors
 * look up each id in a source view and store the result in the matching activity field. unbind
 * nulls those fields and the stored target, so a binding can be released only once.
 */
package com.beltano.linan.function.find.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;
import com.beltano.linan.widgets.view.InputListenerLayout;
import com.beltano.linan.widgets.view.InsuranceInfoView;
import com.beltano.linan.widgets.view.InsuredPersonView;
import com.beltano.linan.widgets.view.TransportInfoView;

public class PiccActivity_ViewBinding implements Unbinder {
  private PiccActivity target;

  @UiThread
  public PiccActivity_ViewBinding(PiccActivity target) {
    // With no source given, lookups run against the window's decor view, so the activity's content
    // view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PiccActivity_ViewBinding(PiccActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted field name appears in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mNext = Utils.findRequiredViewAsType(source, R.id.next, "field 'mNext'", TextView.class);
    target.mPiccStep1 = Utils.findRequiredViewAsType(source, R.id.picc_step1, "field 'mPiccStep1'", InsuredPersonView.class);
    target.mPiccStep3 = Utils.findRequiredViewAsType(source, R.id.picc_step3, "field 'mPiccStep3'", InsuranceInfoView.class);
    target.mPiccStep4 = Utils.findRequiredViewAsType(source, R.id.picc_step4, "field 'mPiccStep4'", TransportInfoView.class);
    target.delectTitleHintImagBtn = Utils.findRequiredViewAsType(source, R.id.imageBtn_delectTitlehint, "field 'delectTitleHintImagBtn'", ImageButton.class);
    target.titleHint = Utils.findRequiredViewAsType(source, R.id.Rlayout_titleHint, "field 'titleHint'", RelativeLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.scrollView_view, "field 'layout'", InputListenerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PiccActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail on the null check above instead of
    // clearing the fields twice.
    this.target = null;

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
