/*
 * Binds the five views of the wallet-password screen into the activity's fields and nulls them on
 * unbind. new_pwd is cast to GridPasswordView, so the layout must use that widget under that id or
 * binding throws. A second unbind throws IllegalStateException.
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
import com.jungly.gridpasswordview.GridPasswordView;

public class MineWalletModifyPasswordsActivity_ViewBinding implements Unbinder {
  private MineWalletModifyPasswordsActivity target;

  @UiThread
  public MineWalletModifyPasswordsActivity_ViewBinding(MineWalletModifyPasswordsActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineWalletModifyPasswordsActivity_ViewBinding(MineWalletModifyPasswordsActivity target,
      View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.gridPasswordView = Utils.findRequiredViewAsType(source, R.id.new_pwd, "field 'gridPasswordView'", GridPasswordView.class);
    target.old_pwd = Utils.findRequiredViewAsType(source, R.id.old_pwd, "field 'old_pwd'", EditText.class);
    target.ok_btn = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok_btn'", Button.class);
    target.client_phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'client_phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineWalletModifyPasswordsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields marks this binding as used, even if a later step
    // fails.
    this.target = null;

    target.mToolbar = null;
    target.gridPasswordView = null;
    target.old_pwd = null;
    target.ok_btn = null;
    target.client_phone = null;
  }
}
