/*
 * Connects each annotated view field of MineWalletAddBank2Activity to its view in the layout and
 * clears them on unbind. The first constructor searches the activity's decor view; the second
 * fills every field from the given root. unbind can be called only once.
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

public class MineWalletAddBank2Activity_ViewBinding implements Unbinder {
  private MineWalletAddBank2Activity target;

  @UiThread
  public MineWalletAddBank2Activity_ViewBinding(MineWalletAddBank2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineWalletAddBank2Activity_ViewBinding(MineWalletAddBank2Activity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup fail, with the quoted field name
    // in the error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mBankTypeTv = Utils.findRequiredViewAsType(source, R.id.bank_type, "field 'mBankTypeTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTv'", TextView.class);
    target.mBankNameTv = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'mBankNameTv'", TextView.class);
    target.mBankNumEt = Utils.findRequiredViewAsType(source, R.id.bank_num, "field 'mBankNumEt'", EditText.class);
    target.mOkBtn = Utils.findRequiredViewAsType(source, R.id.ok, "field 'mOkBtn'", Button.class);
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.tip, "field 'mTipTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineWalletAddBank2Activity target = this.target;
    // A second unbind call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the view references, the card-number EditText among them, after unbind lets the
    // views be collected.
    target.mToolbar = null;
    target.mBankTypeTv = null;
    target.mNameTv = null;
    target.mBankNameTv = null;
    target.mBankNumEt = null;
    target.mOkBtn = null;
    target.mTipTv = null;
  }
}
