/*
 * Fills and clears the sixteen @BindView fields of FundFlowView; ButterKnife.bind(this, v) in that
 * view constructs this class and returns it as the Unbinder. Each field is looked up by resource
 * id in the source view and cast to TextView. If any id is missing or names another view type,
 * construction throws, and fields bound before that one stay set. unbind reverses the work once
 * and refuses a second call.
 */
package com.beltano.linan.widgets.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;

public class FundFlowView_ViewBinding implements Unbinder {
    private FundFlowView target;

    @UiThread
    public FundFlowView_ViewBinding(FundFlowView target) {
        // Uses the target as its own source, for when the bound views are its children.
        this(target, target);
    }

    @UiThread
    public FundFlowView_ViewBinding(FundFlowView target, View source) {
        // Kept so unbind can reach the fields; a null target marks the bindings as already
        // cleared.
        this.target = target;

        // The quoted string only names the field in the exception message when the lookup fails.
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
        target.mDealDetaiTitle = Utils.findRequiredViewAsType(source, R.id.text_dealDetaiTitle, "field 'mDealDetaiTitle'", TextView.class);
        target.mAccountTitle = Utils.findRequiredViewAsType(source, R.id.text_accountTitle, "field 'mAccountTitle'", TextView.class);
        target.mCustomerHotline = Utils.findRequiredViewAsType(source, R.id.text_customerHotline, "field 'mCustomerHotline'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FundFlowView target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this object holds no view
        // after unbinding.
        this.target = null;

        // Each of the sixteen fields becomes null, so code reading these views after unbind gets
        // null.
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
        target.mDealDetaiTitle = null;
        target.mAccountTitle = null;
        target.mCustomerHotline = null;
    }
}
