/*
 * Binder that ButterKnife.bind picks up by name for InsuranceInfoView: it looks up each child by
 * id, assigns it to the matching field, and clears those fields again on unbind.
 */
package com.beltano.linan.widgets.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;

public class InsuranceInfoView_ViewBinding implements Unbinder {
  private InsuranceInfoView target;

  @UiThread
  public InsuranceInfoView_ViewBinding(InsuranceInfoView target) {
    // Uses the target as its own lookup root, which fits because the view inflates its layout into
    // itself.
    this(target, target);
  }

  @UiThread
  public InsuranceInfoView_ViewBinding(InsuranceInfoView target, View source) {
    this.target = target;

    // Each lookup needs the id to exist and to have the given type, or it throws; the quoted field
    // name identifies the field in that error.
    target.mValueGoods = Utils.findRequiredViewAsType(source, R.id.value_goods, "field 'mValueGoods'", EditText.class);
    target.mInsurancePremiumRate = Utils.findRequiredViewAsType(source, R.id.insurance_premium_rate, "field 'mInsurancePremiumRate'", TextView.class);
    target.mPremiumUnit = Utils.findRequiredViewAsType(source, R.id.premium_unit, "field 'mPremiumUnit'", TextView.class);
    target.mPremium = Utils.findRequiredViewAsType(source, R.id.Premium, "field 'mPremium'", TextView.class);
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'mGoodsName'", EditText.class);
    target.mCheck = Utils.findRequiredViewAsType(source, R.id.check, "field 'mCheck'", CheckBox.class);
    target.mOk = Utils.findRequiredViewAsType(source, R.id.ok, "field 'mOk'", Button.class);
    target.value_goodsName = Utils.findRequiredViewAsType(source, R.id.value_goodsName, "field 'value_goodsName'", EditText.class);
    target.value_goodsName_unit = Utils.findRequiredViewAsType(source, R.id.value_goodsName_unit, "field 'value_goodsName_unit'", TextView.class);
    target.value_package = Utils.findRequiredViewAsType(source, R.id.value_package, "field 'value_package'", TextView.class);
    target.rl_package = Utils.findRequiredViewAsType(source, R.id.rl_package, "field 'rl_package'", RelativeLayout.class);
    target.mPiccAgreement = Utils.findRequiredViewAsType(source, R.id.picc_agreement, "field 'mPiccAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceInfoView target = this.target;
    // unbind works once; a second call reaches this guard and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind fails at the guard.
    this.target = null;

    // After this the view's getters and validationData would dereference null fields, so the view
    // must not be used once unbound.
    target.mValueGoods = null;
    target.mInsurancePremiumRate = null;
    target.mPremiumUnit = null;
    target.mPremium = null;
    target.mGoodsName = null;
    target.mCheck = null;
    target.mOk = null;
    target.value_goodsName = null;
    target.value_goodsName_unit = null;
    target.value_package = null;
    target.rl_package = null;
    target.mPiccAgreement = null;
  }
}
