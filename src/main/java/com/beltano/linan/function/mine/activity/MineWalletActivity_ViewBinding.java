/*
 * Connects each annotated view field of MineWalletActivity to its view in the layout and clears
 * those references again on unbind. The first constructor searches the activity's decor view, so
 * the content view must already be set. The second constructor fills every field from the given
 * root view. unbind nulls them all and can be called only once.
 */
package com.beltano.linan.function.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;

public class MineWalletActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call finds it null and fails.
   */
  private MineWalletActivity target;

  @UiThread
  public MineWalletActivity_ViewBinding(MineWalletActivity target) {
    // Uses the whole window as the search root, which covers every view inflated by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineWalletActivity_ViewBinding(MineWalletActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type; the quoted field name
    // only appears in the error raised when the id is missing or has the wrong type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTotalTv = Utils.findRequiredViewAsType(source, R.id.total, "field 'mTotalTv'", TextView.class);
    target.mWithdrawBtn = Utils.findRequiredViewAsType(source, R.id.withdraw, "field 'mWithdrawBtn'", TextView.class);
    target.mRechargeBtn = Utils.findRequiredViewAsType(source, R.id.recharge, "field 'mRechargeBtn'", TextView.class);
    target.mDepositLayout = Utils.findRequiredViewAsType(source, R.id.deposit_container, "field 'mDepositLayout'", RelativeLayout.class);
    target.mDepositTv = Utils.findRequiredViewAsType(source, R.id.deposit, "field 'mDepositTv'", TextView.class);
    target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.balance, "field 'mBalanceTv'", TextView.class);
    target.mGiveBalanceTv = Utils.findRequiredViewAsType(source, R.id.giveBalance, "field 'mGiveBalanceTv'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    target.mBank = Utils.findRequiredViewAsType(source, R.id.bank, "field 'mBank'", TextView.class);
    target.mFund = Utils.findRequiredViewAsType(source, R.id.fund, "field 'mFund'", TextView.class);
    target.mModifyPwd = Utils.findRequiredViewAsType(source, R.id.modify_pwd, "field 'mModifyPwd'", TextView.class);
    target.mFindPwd = Utils.findRequiredViewAsType(source, R.id.find_pwd, "field 'mFindPwd'", TextView.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", TextView.class);
    target.mTransfer = Utils.findRequiredViewAsType(source, R.id.transfer, "field 'mTransfer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineWalletActivity target = this.target;
    // Throwing here turns a double unbind into an immediate error instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder forgets the activity before clearing the fields, so it holds no reference to the
    // activity after unbind.
    this.target = null;

    // Dropping the view references lets the views be collected while the activity object still
    // exists.
    target.mToolbar = null;
    target.mTotalTv = null;
    target.mWithdrawBtn = null;
    target.mRechargeBtn = null;
    target.mDepositLayout = null;
    target.mDepositTv = null;
    target.mBalanceTv = null;
    target.mGiveBalanceTv = null;
    target.mPhone = null;
    target.mBank = null;
    target.mFund = null;
    target.mModifyPwd = null;
    target.mFindPwd = null;
    target.mCode = null;
    target.mTransfer = null;
  }
}
