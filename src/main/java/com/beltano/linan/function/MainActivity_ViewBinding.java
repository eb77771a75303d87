/*
 * Binds the main activity's annotated view fields from a root view and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as that root, so the content
 * view must already be set. The title view is not bound here; the activity looks it up itself.
 */
package com.beltano.linan.function;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;
import com.beltano.linan.widgets.view.RadioTagButton;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, throws with the field name
    // in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.main_radio, "field 'mRadioGroup'", RadioGroup.class);
    target.goods = Utils.findRequiredViewAsType(source, R.id.goods, "field 'goods'", RadioTagButton.class);
    target.mine = Utils.findRequiredViewAsType(source, R.id.mine, "field 'mine'", RadioTagButton.class);
    target.rlSearchTop = Utils.findRequiredViewAsType(source, R.id.searchTop, "field 'rlSearchTop'", RelativeLayout.class);
    target.rlTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'rlTopBar'", RelativeLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.TabRadioGroup, "field 'radioGroup'", RadioGroup.class);
    target.tabLeft = Utils.findRequiredViewAsType(source, R.id.TabLeft, "field 'tabLeft'", RadioButton.class);
    target.tabRight = Utils.findRequiredViewAsType(source, R.id.TabRight, "field 'tabRight'", RadioButton.class);
    target.tvAddBtn = Utils.findRequiredViewAsType(source, R.id.add_route_btn, "field 'tvAddBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so any use of these views after unbind fails.
    target.mToolbar = null;
    target.mRadioGroup = null;
    target.goods = null;
    target.mine = null;
    target.rlSearchTop = null;
    target.rlTopBar = null;
    target.radioGroup = null;
    target.tabLeft = null;
    target.tabRight = null;
    target.tvAddBtn = null;
  }
}
