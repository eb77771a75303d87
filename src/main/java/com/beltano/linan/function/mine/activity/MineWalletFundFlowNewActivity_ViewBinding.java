/*
 * Binds the fund-flow screen's toolbar, filter radio group, filter text and "all" radio button
 * into the activity's fields. unbind() nulls them all. The group and the button are separate
 * fields, so both ids must exist in the layout.
 */
package com.beltano.linan.function.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;

/**
 * Binds the activity's view fields and clears them again in unbind(); one instance serves one
 * bind/unbind cycle.
 */
public class MineWalletFundFlowNewActivity_ViewBinding implements Unbinder {
  private MineWalletFundFlowNewActivity target;

  @UiThread
  public MineWalletFundFlowNewActivity_ViewBinding(MineWalletFundFlowNewActivity target) {
    // Searches the decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineWalletFundFlowNewActivity_ViewBinding(MineWalletFundFlowNewActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The radio group comes from fundFundNew_radio; the radio_all button below is bound on its
    // own, not through the group.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.fundFundNew_radio, "field 'mRadioGroup'", RadioGroup.class);
    target.mScreen = Utils.findRequiredViewAsType(source, R.id.text_screen, "field 'mScreen'", TextView.class);
    // Throws if radio_all is missing or is not a RadioButton.
    target.mAll = Utils.findRequiredViewAsType(source, R.id.radio_all, "field 'mAll'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineWalletFundFlowNewActivity target = this.target;
    // A repeated unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRadioGroup = null;
    target.mScreen = null;
    target.mAll = null;
  }
}
