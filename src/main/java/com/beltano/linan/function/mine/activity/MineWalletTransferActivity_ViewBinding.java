/*
 * Binds the transfer screen's nine view fields by looking up their ids under a source view, and
 * clears them again on unbind. Each lookup is required, so a missing id or a wrong view type fails
 * at bind time and names the field. The instance holds its target only until unbind.
 */
package com.beltano.linan.function.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;

public class MineWalletTransferActivity_ViewBinding implements Unbinder {
  private MineWalletTransferActivity target;

  @UiThread
  public MineWalletTransferActivity_ViewBinding(MineWalletTransferActivity target) {
    // Looks up views from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineWalletTransferActivity_ViewBinding(MineWalletTransferActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAccountEt = Utils.findRequiredViewAsType(source, R.id.account, "field 'mAccountEt'", EditText.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTv'", TextView.class);
    target.mAmountEt = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmountEt'", EditText.class);
    target.mMessageEt = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessageEt'", EditText.class);
    target.mOkBtn = Utils.findRequiredViewAsType(source, R.id.ok, "field 'mOkBtn'", Button.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mCodeName = Utils.findRequiredViewAsType(source, R.id.code_name, "field 'mCodeName'", TextView.class);
    target.mScanCodeContainer = Utils.findRequiredViewAsType(source, R.id.scan_code_container, "field 'mScanCodeContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineWalletTransferActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so the binding no longer keeps the activity alive.
    this.target = null;

    target.mToolbar = null;
    target.mAccountEt = null;
    target.mNameTv = null;
    target.mAmountEt = null;
    target.mMessageEt = null;
    target.mOkBtn = null;
    target.mAvatar = null;
    target.mCodeName = null;
    target.mScanCodeContainer = null;
  }
}
