/*
 * Binds the seven views of the ModifyLoginPsw screen to its fields by resource id, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view and hands off to
 * the two-argument one. unbind succeeds only once per binding, because it drops its target before
 * clearing the fields.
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

public class ModifyLoginPsw_ViewBinding implements Unbinder {
  private ModifyLoginPsw target;

  @UiThread
  public ModifyLoginPsw_ViewBinding(ModifyLoginPsw target) {
    // The decor view covers the whole window, so the content view must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyLoginPsw_ViewBinding(ModifyLoginPsw target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is missing under source
    // or the view is not of the given type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mOldPwdEt = Utils.findRequiredViewAsType(source, R.id.old_pwd, "field 'mOldPwdEt'", EditText.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordEt'", EditText.class);
    target.mPasswordCfmEt = Utils.findRequiredViewAsType(source, R.id.password_cfm, "field 'mPasswordCfmEt'", EditText.class);
    target.mOkBtn = Utils.findRequiredViewAsType(source, R.id.ok, "field 'mOkBtn'", Button.class);
    target.mPhoneLabel = Utils.findRequiredViewAsType(source, R.id.phone_label, "field 'mPhoneLabel'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyLoginPsw target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mOldPwdEt = null;
    target.mPasswordEt = null;
    target.mPasswordCfmEt = null;
    target.mOkBtn = null;
    target.mPhoneLabel = null;
    target.mPhoneTv = null;
  }
}
