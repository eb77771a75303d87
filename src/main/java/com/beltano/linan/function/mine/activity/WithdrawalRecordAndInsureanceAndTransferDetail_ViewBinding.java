/*
 * Binds the thirteen views of the WithdrawalRecordAndInsureanceAndTransferDetail screen to its
 * fields by resource id and clears them on unbind. It uses the same ids and view types as the
 * top-up detail binding, matching the shared layout both activities set. The one-argument
 * constructor searches from the window's decor view and delegates to the two-argument one, where
 * all lookups happen. unbind works once and throws on any later call.
 */
package com.beltano.linan.function.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;

public class WithdrawalRecordAndInsureanceAndTransferDetail_ViewBinding implements Unbinder {
  private WithdrawalRecordAndInsureanceAndTransferDetail target;

  @UiThread
  public WithdrawalRecordAndInsureanceAndTransferDetail_ViewBinding(WithdrawalRecordAndInsureanceAndTransferDetail target) {
    // Because the search root is the whole window, the content view has to be in place first or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalRecordAndInsureanceAndTransferDetail_ViewBinding(WithdrawalRecordAndInsureanceAndTransferDetail target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw with the field name in the
    // message, so a layout change surfaces here at bind time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDealMoney = Utils.findRequiredViewAsType(source, R.id.text_dealMoney, "field 'mDealMoney'", TextView.class);
    target.mDealState = Utils.findRequiredViewAsType(source, R.id.text_dealState, "field 'mDealState'", TextView.class);
    target.mDealTypeName = Utils.findRequiredViewAsType(source, R.id.text_dealTypeName, "field 'mDealTypeName'", TextView.class);
    target.mAccountName = Utils.findRequiredViewAsType(source, R.id.text_accountName, "field 'mAccountName'", TextView.class);
    target.mAccountPhone = Utils.findRequiredViewAsType(source, R.id.text_accountPhone, "field 'mAccountPhone'", TextView.class);
    target.mCreateTime = Utils.findRequiredViewAsType(source, R.id.text_createTime, "field 'mCreateTime'", TextView.class);
    target.mCustomerHotline = Utils.findRequiredViewAsType(source, R.id.text_customerHotline, "field 'mCustomerHotline'", TextView.class);
    target.mAccountTitle = Utils.findRequiredViewAsType(source, R.id.text_accountTitle, "field 'mAccountTitle'", TextView.class);
    // Looked up as a LinearLayout, matching the field declared in the activity.
    target.mDetailLayout = Utils.findRequiredViewAsType(source, R.id.Llayout_detail, "field 'mDetailLayout'", LinearLayout.class);
    target.mDetailName = Utils.findRequiredViewAsType(source, R.id.text_detailName, "field 'mDetailName'", TextView.class);
    target.mDetailTile = Utils.findRequiredViewAsType(source, R.id.text_detailTile, "field 'mDetailTile'", TextView.class);
    target.mDetailMoney = Utils.findRequiredViewAsType(source, R.id.text_detailMoney, "field 'mDetailMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalRecordAndInsureanceAndTransferDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail fast at the check above.
    this.target = null;

    target.mToolbar = null;
    target.mDealMoney = null;
    target.mDealState = null;
    target.mDealTypeName = null;
    target.mAccountName = null;
    target.mAccountPhone = null;
    target.mCreateTime = null;
    target.mCustomerHotline = null;
    target.mAccountTitle = null;
    target.mDetailLayout = null;
    target.mDetailName = null;
    target.mDetailTile = null;
    target.mDetailMoney = null;
  }
}
