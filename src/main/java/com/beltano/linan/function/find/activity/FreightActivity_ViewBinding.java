/*
 * Fills FreightActivity's toolbar and choice view fields from its view tree and nulls them on
 * unbind. The layout must already be set, because each lookup throws when its view is missing or
 * has another type.
 */
package com.beltano.linan.function.find.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.widgets.view.ChoiceView;
import com.beltano.linan.R;

/**
 * Binds the views of FreightActivity and clears them on unbind.
 */
public class FreightActivity_ViewBinding implements Unbinder {
  private FreightActivity target;

  @UiThread
  public FreightActivity_ViewBinding(FreightActivity target) {
    // Searches from the window's decor view, which holds the activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreightActivity_ViewBinding(FreightActivity target, View source) {
    this.target = target;

    // Throws with the quoted field name if the id is missing or the view is not of the given type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mChoiceView = Utils.findRequiredViewAsType(source, R.id.choice, "field 'mChoiceView'", ChoiceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreightActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mChoiceView = null;
  }
}
