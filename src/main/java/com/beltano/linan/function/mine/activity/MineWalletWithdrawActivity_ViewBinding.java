/*
 * Binds the withdrawal screen's five view fields by id under a source view, and clears them on
 * unbind. A missing or mistyped view fails at bind time with the field's name. The target is held
 * only until unbind.
 */
package com.beltano.linan.function.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;

public class MineWalletWithdrawActivity_ViewBinding implements Unbinder {
  private MineWalletWithdrawActivity target;

  @UiThread
  public MineWalletWithdrawActivity_ViewBinding(MineWalletWithdrawActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineWalletWithdrawActivity_ViewBinding(MineWalletWithdrawActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAmountEt = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmountEt'", EditText.class);
    target.mBankNumTv = Utils.findRequiredViewAsType(source, R.id.bank, "field 'mBankNumTv'", TextView.class);
    target.mOkBtn = Utils.findRequiredViewAsType(source, R.id.ok, "field 'mOkBtn'", Button.class);
    target.ivSelectMoney = Utils.findRequiredViewAsType(source, R.id.ivSelectMoney, "field 'ivSelectMoney'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineWalletWithdrawActivity target = this.target;
    // Unbinding twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAmountEt = null;
    target.mBankNumTv = null;
    target.mOkBtn = null;
    target.ivSelectMoney = null;
  }
}
