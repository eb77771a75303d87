/*
 * Binds MineSettingActivity's toolbar, three text rows and logout button by id through Butter
 * Knife, failing on a missing id or wrong view type. unbind sets them back to null and throws if
 * called a second time.
 */
package com.beltano.linan.function.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;

public class MineSettingActivity_ViewBinding implements Unbinder {
  private MineSettingActivity target;

  @UiThread
  public MineSettingActivity_ViewBinding(MineSettingActivity target) {
    // The decor view root means this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineSettingActivity_ViewBinding(MineSettingActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", TextView.class);
    target.mModify = Utils.findRequiredViewAsType(source, R.id.modify, "field 'mModify'", TextView.class);
    target.mAboutUs = Utils.findRequiredViewAsType(source, R.id.aboutUs, "field 'mAboutUs'", TextView.class);
    // The logout view is cast to Button, so the layout must use a Button or a subclass for this
    // id.
    target.mLogout = Utils.findRequiredViewAsType(source, R.id.logout, "field 'mLogout'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mMessage = null;
    target.mModify = null;
    target.mAboutUs = null;
    target.mLogout = null;
  }
}
