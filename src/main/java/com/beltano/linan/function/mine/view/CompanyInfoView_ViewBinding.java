/*
 * Looks up the six text views and two image views of a CompanyInfoView by id and stores them in
 * its fields, then sets all eight back to null on unbind. With one argument, the view itself is
 * the search root.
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

public class CompanyInfoView_ViewBinding implements Unbinder {
  private CompanyInfoView target;

  @UiThread
  public CompanyInfoView_ViewBinding(CompanyInfoView target) {
    this(target, target);
  }

  @UiThread
  public CompanyInfoView_ViewBinding(CompanyInfoView target, View source) {
    this.target = target;

    // Required lookups: a missing id or a wrong view class throws at construction, naming the
    // field, rather than leaving a null to fail later in setContent.
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mRegisteredFund = Utils.findRequiredViewAsType(source, R.id.registered_fund, "field 'mRegisteredFund'", TextView.class);
    target.mBusinessLicense = Utils.findRequiredViewAsType(source, R.id.business_license, "field 'mBusinessLicense'", TextView.class);
    target.mTaxNum = Utils.findRequiredViewAsType(source, R.id.tax_num, "field 'mTaxNum'", TextView.class);
    // The two image ids bound here are the same ones CompanyInfoView.onClick switches on.
    target.mBusinessAvatarIv = Utils.findRequiredViewAsType(source, R.id.business_avatar, "field 'mBusinessAvatarIv'", ImageView.class);
    target.mTaxAvatarIv = Utils.findRequiredViewAsType(source, R.id.tax_avatar, "field 'mTaxAvatarIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyInfoView target = this.target;
    // A null target means unbind already ran. The throw stops a second call from passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatus = null;
    target.mName = null;
    target.mAddress = null;
    target.mRegisteredFund = null;
    target.mBusinessLicense = null;
    target.mTaxNum = null;
    target.mBusinessAvatarIv = null;
    target.mTaxAvatarIv = null;
  }
}
