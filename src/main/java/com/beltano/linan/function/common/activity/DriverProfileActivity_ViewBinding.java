/*
 * Fills DriverProfileActivity's toolbar and choice view fields by looking them up in a view tree,
 * and nulls them again on unbind. The activity must already have its layout set, since lookups
 * fail on views that do not exist.
 */
package com.beltano.linan.function.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;
import com.beltano.linan.widgets.view.ChoiceView;

public class DriverProfileActivity_ViewBinding implements Unbinder {
  private DriverProfileActivity target;

  @UiThread
  public DriverProfileActivity_ViewBinding(DriverProfileActivity target) {
    // The one-argument form searches the window's decor view, which holds the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverProfileActivity_ViewBinding(DriverProfileActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has a
    // different type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mChoiceView = Utils.findRequiredViewAsType(source, R.id.choice, "field 'mChoiceView'", ChoiceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverProfileActivity target = this.target;
    // Unbinding twice throws rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mChoiceView = null;
  }
}
