/*
 * Fills each @BindView field of an AccountBalanceView with the matching child found under a source
 * view, and clears them again in unbind. findRequiredViewAsType throws if an id is missing or the
 * view has a different type, and the field name string appears in that error. unbind can succeed
 * only once per binding.
 */
package com.beltano.linan.widgets.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;

public class AccountBalanceView_ViewBinding implements Unbinder {
  private AccountBalanceView target;

  @UiThread
  public AccountBalanceView_ViewBinding(AccountBalanceView target) {
    // With one argument, the target view itself is searched for its children.
    this(target, target);
  }

  @UiThread
  public AccountBalanceView_ViewBinding(AccountBalanceView target, View source) {
    this.target = target;

    target.mConfirmValueGoods = Utils.findRequiredViewAsType(source, R.id.confirm_value_goods, "field 'mConfirmValueGoods'", TextView.class);
    target.mCurrentPremium = Utils.findRequiredViewAsType(source, R.id.current_premium, "field 'mCurrentPremium'", TextView.class);
    target.mCurrentBalance = Utils.findRequiredViewAsType(source, R.id.current_balance, "field 'mCurrentBalance'", TextView.class);
    target.mWalletPassword = Utils.findRequiredViewAsType(source, R.id.wallet_password, "field 'mWalletPassword'", EditText.class);
    target.mPhoneNumberList = Utils.findRequiredViewAsType(source, R.id.phone_number_list, "field 'mPhoneNumberList'", EditText.class);
    target.mCheck = Utils.findRequiredViewAsType(source, R.id.check, "field 'mCheck'", CheckBox.class);
    target.mOk = Utils.findRequiredViewAsType(source, R.id.ok, "field 'mOk'", Button.class);
    target.mInsuranceTips = Utils.findRequiredViewAsType(source, R.id.insurance_tips, "field 'mInsuranceTips'", TextView.class);
    target.mClaimInformation = Utils.findRequiredViewAsType(source, R.id.claim_information, "field 'mClaimInformation'", TextView.class);
    target.mPiccAgreement = Utils.findRequiredViewAsType(source, R.id.picc_agreement, "field 'mPiccAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountBalanceView target = this.target;
    // target is nulled before the fields are cleared, so a second unbind reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the view's setters and getters throw NullPointerException because the bound
    // fields are null.
    target.mConfirmValueGoods = null;
    target.mCurrentPremium = null;
    target.mCurrentBalance = null;
    target.mWalletPassword = null;
    target.mPhoneNumberList = null;
    target.mCheck = null;
    target.mOk = null;
    target.mInsuranceTips = null;
    target.mClaimInformation = null;
    target.mPiccAgreement = null;
  }
}
