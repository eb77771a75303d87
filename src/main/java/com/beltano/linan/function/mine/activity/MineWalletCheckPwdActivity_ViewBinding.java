/*
 * Finds the toolbar, password field and OK button of the wallet password-check screen and stores
 * them in the activity's fields. unbind() nulls them again. Only one bind/unbind cycle is allowed
 * per instance.
 */
package com.beltano.linan.function.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;

/**
 * Binds the activity's view fields and clears them again in unbind(); one instance serves one
 * bind/unbind cycle.
 */
public class MineWalletCheckPwdActivity_ViewBinding implements Unbinder {
  private MineWalletCheckPwdActivity target;

  @UiThread
  public MineWalletCheckPwdActivity_ViewBinding(MineWalletCheckPwdActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineWalletCheckPwdActivity_ViewBinding(MineWalletCheckPwdActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes this lookup throw, naming the field in the
    // message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordEt'", EditText.class);
    target.mOkBtn = Utils.findRequiredViewAsType(source, R.id.ok, "field 'mOkBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineWalletCheckPwdActivity target = this.target;
    // The target is nulled before the fields are cleared, so a repeated unbind hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mPasswordEt = null;
    target.mOkBtn = null;
  }
}
