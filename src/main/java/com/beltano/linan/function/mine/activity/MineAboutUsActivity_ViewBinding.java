/*
 * Looks up the about-us screen's toolbar, version and update labels, feedback field and OK button
 * under one root view and stores them in the activity's fields. unbind() nulls those same fields
 * again. The one-argument constructor searches the activity's window, so the layout must already
 * be set when it runs.
 */
package com.beltano.linan.function.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;

/**
 * Binds the activity's view fields and clears them again in unbind(); one instance serves one
 * bind/unbind cycle.
 */
public class MineAboutUsActivity_ViewBinding implements Unbinder {
  private MineAboutUsActivity target;

  @UiThread
  public MineAboutUsActivity_ViewBinding(MineAboutUsActivity target) {
    // Uses the window's decor view as the search root, which only holds the ids below once the
    // activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAboutUsActivity_ViewBinding(MineAboutUsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so removing an id from
    // the layout fails here at bind time rather than later.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.version, "field 'mVersion'", TextView.class);
    target.mCheckUpdate = Utils.findRequiredViewAsType(source, R.id.check_update, "field 'mCheckUpdate'", TextView.class);
    target.mFeedback = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'mFeedback'", EditText.class);
    target.mOkBtn = Utils.findRequiredViewAsType(source, R.id.ok, "field 'mOkBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAboutUsActivity target = this.target;
    // Calling unbind a second time fails fast here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mVersion = null;
    target.mCheckUpdate = null;
    target.mFeedback = null;
    target.mOkBtn = null;
  }
}
