/*
 * Connects MineWalletModifyPhone1Activity's five view fields to views found by id, and clears them
 * again on unbind. Each lookup uses findRequiredViewAsType, which throws an exception when the id
 * is missing or the view has a different type, so the layout must contain all five ids.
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

public class MineWalletModifyPhone1Activity_ViewBinding implements Unbinder {
  private MineWalletModifyPhone1Activity target;

  @UiThread
  public MineWalletModifyPhone1Activity_ViewBinding(MineWalletModifyPhone1Activity target) {
    // Searches the activity's window decor view for the views, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineWalletModifyPhone1Activity_ViewBinding(MineWalletModifyPhone1Activity target,
      View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mGetAuthCodeBtn = Utils.findRequiredViewAsType(source, R.id.get_auth_code, "field 'mGetAuthCodeBtn'", Button.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneTv'", TextView.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCodeEt'", EditText.class);
    target.mOKBtn = Utils.findRequiredViewAsType(source, R.id.ok, "field 'mOKBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineWalletModifyPhone1Activity target = this.target;
    // A second unbind throws; target is cleared first, so this check trips on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mGetAuthCodeBtn = null;
    target.mPhoneTv = null;
    target.mCodeEt = null;
    target.mOKBtn = null;
  }
}
