/*
 * Finds the toolbar and the image view that shows the wallet code, and stores them in the
 * activity's fields. unbind() clears both fields again.
 */
package com.beltano.linan.function.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;

/**
 * Binds the activity's view fields and clears them again in unbind(); one instance serves one
 * bind/unbind cycle.
 */
public class MineWalletCodeActivity_ViewBinding implements Unbinder {
  private MineWalletCodeActivity target;

  @UiThread
  public MineWalletCodeActivity_ViewBinding(MineWalletCodeActivity target) {
    // Binds against the window's decor view, so it must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineWalletCodeActivity_ViewBinding(MineWalletCodeActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Throws if the wallet_code id is absent or is not an ImageView.
    target.mCodeIv = Utils.findRequiredViewAsType(source, R.id.wallet_code, "field 'mCodeIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineWalletCodeActivity target = this.target;
    // A second unbind throws here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mCodeIv = null;
  }
}
