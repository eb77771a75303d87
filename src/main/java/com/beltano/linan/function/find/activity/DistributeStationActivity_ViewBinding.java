/*
 * Binds a DistributeStationActivity's tab group, its two tab buttons and its toolbar from a root
 * view, and releases them again in unbind. Construction throws if any id is missing or has another
 * type. unbind works once and throws on a second call, because the stored activity is its bound
 * marker.
 */
package com.beltano.linan.function.find.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;

public class DistributeStationActivity_ViewBinding implements Unbinder {
  private DistributeStationActivity target;

  @UiThread
  public DistributeStationActivity_ViewBinding(DistributeStationActivity target) {
    // Searches the whole window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistributeStationActivity_ViewBinding(DistributeStationActivity target, View source) {
    this.target = target;

    // All four lookups are required. A bound mRadioGroup is what setCheckChangeData reads the
    // checked id from.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.TabRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.tabLeft = Utils.findRequiredViewAsType(source, R.id.TabLeft, "field 'tabLeft'", RadioButton.class);
    target.tabRight = Utils.findRequiredViewAsType(source, R.id.TabRight, "field 'tabRight'", RadioButton.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributeStationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored activity before the fields makes a repeated unbind fail at the guard
    // above.
    this.target = null;

    target.mRadioGroup = null;
    target.tabLeft = null;
    target.tabRight = null;
    target.mToolbar = null;
  }
}
