/*
 * Binds every view of the fund-flow detail screen into the target activity's fields by resource
 * id, and clears them again on unbind. Each lookup goes through Utils.findRequiredViewAsType,
 * which throws at bind time if the id is missing from the layout or the view has a different type.
 * The quoted field name in that call identifies which binding failed. The one-argument constructor
 * searches the activity's window, while the two-argument one accepts any root view. unbind nulls
 * every field so the activity no longer holds views after teardown, and it may run only once per
 * binding object.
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

public class MineWalletFundFlowDetail_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fields; it is set to null on unbind, which is how a second unbind
   * call is detected.
   */
  private MineWalletFundFlowDetail target;

  @UiThread
  public MineWalletFundFlowDetail_ViewBinding(MineWalletFundFlowDetail target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's window are
    // found; the content view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineWalletFundFlowDetail_ViewBinding(MineWalletFundFlowDetail target, View source) {
    // The lookups below run in order, and each one is independent of the others. If one throws,
    // the fields above it are already assigned and the ones below stay untouched.
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDealMoney = Utils.findRequiredViewAsType(source, R.id.text_dealMoney, "field 'mDealMoney'", TextView.class);
    target.mDealState = Utils.findRequiredViewAsType(source, R.id.text_dealState, "field 'mDealState'", TextView.class);
    target.mDealTypeName = Utils.findRequiredViewAsType(source, R.id.text_dealTypeName, "field 'mDealTypeName'", TextView.class);
    target.mAccountName = Utils.findRequiredViewAsType(source, R.id.text_accountName, "field 'mAccountName'", TextView.class);
    target.mAccountPhone = Utils.findRequiredViewAsType(source, R.id.text_accountPhone, "field 'mAccountPhone'", TextView.class);
    target.mDealDetai = Utils.findRequiredViewAsType(source, R.id.text_dealDetai, "field 'mDealDetai'", TextView.class);
    target.mDetailName = Utils.findRequiredViewAsType(source, R.id.text_detailName, "field 'mDetailName'", TextView.class);
    target.mDetailMoney = Utils.findRequiredViewAsType(source, R.id.text_detailMoney, "field 'mDetailMoney'", TextView.class);
    target.mOrderFormNumber = Utils.findRequiredViewAsType(source, R.id.text_orderFormNumber, "field 'mOrderFormNumber'", TextView.class);
    target.mStartAddress = Utils.findRequiredViewAsType(source, R.id.text_startAddress, "field 'mStartAddress'", TextView.class);
    target.mEndAddress = Utils.findRequiredViewAsType(source, R.id.text_endAddress, "field 'mEndAddress'", TextView.class);
    target.mLoadingTime = Utils.findRequiredViewAsType(source, R.id.text_loadingTime, "field 'mLoadingTime'", TextView.class);
    target.mCreateTime = Utils.findRequiredViewAsType(source, R.id.text_createTime, "field 'mCreateTime'", TextView.class);
    target.mCustomerHotline = Utils.findRequiredViewAsType(source, R.id.text_customerHotline, "field 'mCustomerHotline'", TextView.class);
    target.mAccountTitle = Utils.findRequiredViewAsType(source, R.id.text_accountTitle, "field 'mAccountTitle'", TextView.class);
    target.mDetailTile = Utils.findRequiredViewAsType(source, R.id.text_detailTile, "field 'mDetailTile'", TextView.class);
    target.mWaybillTitle = Utils.findRequiredViewAsType(source, R.id.text_waybillTitle, "field 'mWaybillTitle'", TextView.class);
    target.mLoadingTimeTitle = Utils.findRequiredViewAsType(source, R.id.text_loadingTimeTitle, "field 'mLoadingTimeTitle'", TextView.class);
    // The containers use ids prefixed with Llayout_ and are cast to LinearLayout. If the XML
    // changes one of these to another view type, the class here has to change too, or binding
    // throws.
    target.mAccountLayout = Utils.findRequiredViewAsType(source, R.id.Llayout_account, "field 'mAccountLayout'", LinearLayout.class);
    target.mdealDetaiLayout = Utils.findRequiredViewAsType(source, R.id.Llayout_dealDetai, "field 'mdealDetaiLayout'", LinearLayout.class);
    target.mDetaiLayout = Utils.findRequiredViewAsType(source, R.id.Llayout_detail, "field 'mDetaiLayout'", LinearLayout.class);
    target.mLoadingTimeLayout = Utils.findRequiredViewAsType(source, R.id.Llayout_loadingTime, "field 'mLoadingTimeLayout'", LinearLayout.class);
    target.mOrderFormNumberLayout = Utils.findRequiredViewAsType(source, R.id.Llayout_orderFormNumber, "field 'mOrderFormNumberLayout'", LinearLayout.class);
    target.mWaybillLayout = Utils.findRequiredViewAsType(source, R.id.Llayout_waybill, "field 'mWaybillLayout'", LinearLayout.class);
    target.mDealDetaiTitle = Utils.findRequiredViewAsType(source, R.id.text_dealDetaiTitle, "field 'mDealDetaiTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before clearing the field, so the nulling below still has the
    // activity while this binding already counts as released.
    MineWalletFundFlowDetail target = this.target;
    // A repeated unbind throws IllegalStateException instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled here, so a field added to one list must
    // also be added to the other.
    target.mToolbar = null;
    target.mDealMoney = null;
    target.mDealState = null;
    target.mDealTypeName = null;
    target.mAccountName = null;
    target.mAccountPhone = null;
    target.mDealDetai = null;
    target.mDetailName = null;
    target.mDetailMoney = null;
    target.mOrderFormNumber = null;
    target.mStartAddress = null;
    target.mEndAddress = null;
    target.mLoadingTime = null;
    target.mCreateTime = null;
    target.mCustomerHotline = null;
    target.mAccountTitle = null;
    target.mDetailTile = null;
    target.mWaybillTitle = null;
    target.mLoadingTimeTitle = null;
    target.mAccountLayout = null;
    target.mdealDetaiLayout = null;
    target.mDetaiLayout = null;
    target.mLoadingTimeLayout = null;
    target.mOrderFormNumberLayout = null;
    target.mWaybillLayout = null;
    target.mDealDetaiTitle = null;
  }
}
