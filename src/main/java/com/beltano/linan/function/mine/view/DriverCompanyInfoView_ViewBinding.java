/*
 * Wires the nine views of a DriverCompanyInfoView into its fields and clears them again, in the
 * ButterKnife Unbinder pattern. The constructor looks up each view by id under the source view and
 * assigns it to the matching field on the target. unbind drops the target reference and nulls
 * every field, after which this binding object cannot be used again.
 */
package com.beltano.linan.function.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;

public class DriverCompanyInfoView_ViewBinding implements Unbinder {
  private DriverCompanyInfoView target;

  @UiThread
  public DriverCompanyInfoView_ViewBinding(DriverCompanyInfoView target) {
    // A custom view holds its own children, so the target also serves as the root for the lookups.
    this(target, target);
  }

  @UiThread
  public DriverCompanyInfoView_ViewBinding(DriverCompanyInfoView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted field name goes into that error message.
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mRegisteredFund = Utils.findRequiredViewAsType(source, R.id.registered_fund, "field 'mRegisteredFund'", TextView.class);
    target.mBusinessLicense = Utils.findRequiredViewAsType(source, R.id.business_license, "field 'mBusinessLicense'", TextView.class);
    target.mTaxNum = Utils.findRequiredViewAsType(source, R.id.tax_num, "field 'mTaxNum'", TextView.class);
    target.mBusinessAvatarIv = Utils.findRequiredViewAsType(source, R.id.business_avatar, "field 'mBusinessAvatarIv'", ImageView.class);
    target.mTaxAvatarIv = Utils.findRequiredViewAsType(source, R.id.tax_avatar, "field 'mTaxAvatarIv'", ImageView.class);
    target.mTranspot = Utils.findRequiredViewAsType(source, R.id.transport_avatar, "field 'mTranspot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverCompanyInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so a second call to unbind hits the
    // check above and throws; unbind must run once per binding.
    this.target = null;

    target.mStatus = null;
    target.mName = null;
    target.mAddress = null;
    target.mRegisteredFund = null;
    target.mBusinessLicense = null;
    target.mTaxNum = null;
    target.mBusinessAvatarIv = null;
    target.mTaxAvatarIv = null;
    target.mTranspot = null;
  }
}
