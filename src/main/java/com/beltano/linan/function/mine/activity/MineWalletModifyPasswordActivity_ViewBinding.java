/*
 * Binds the seven views of the password form into the activity's fields and clears them on unbind.
 * Each id must exist in the layout with the stated view type, or binding throws. unbind may run
 * once per binding; a second call throws IllegalStateException.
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

public class MineWalletModifyPasswordActivity_ViewBinding implements Unbinder {
  private MineWalletModifyPasswordActivity target;

  @UiThread
  public MineWalletModifyPasswordActivity_ViewBinding(MineWalletModifyPasswordActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineWalletModifyPasswordActivity_ViewBinding(MineWalletModifyPasswordActivity target,
      View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mOldPwdEt = Utils.findRequiredViewAsType(source, R.id.old_pwd, "field 'mOldPwdEt'", EditText.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordEt'", EditText.class);
    target.mPasswordCfmEt = Utils.findRequiredViewAsType(source, R.id.password_cfm, "field 'mPasswordCfmEt'", EditText.class);
    target.mOkBtn = Utils.findRequiredViewAsType(source, R.id.ok, "field 'mOkBtn'", Button.class);
    // phone_label and phone are bound as required in every mode; the login-password mode only
    // hides them, so they must stay in the layout.
    target.mPhoneLabel = Utils.findRequiredViewAsType(source, R.id.phone_label, "field 'mPhoneLabel'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineWalletModifyPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the stored target first, so any later unbind fails the null check above.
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
