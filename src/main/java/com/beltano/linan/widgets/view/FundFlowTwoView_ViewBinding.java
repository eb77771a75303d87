/*
 * Fills and clears the ten @BindView fields of FundFlowTwoView; ButterKnife.bind(this, v) in that
 * view constructs this class and returns it as the Unbinder. Each field is looked up by its
 * resource id in the source view and cast to TextView. A missing id or a different view type makes
 * the lookup throw with the quoted field name.
 */
package com.beltano.linan.widgets.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;

public class FundFlowTwoView_ViewBinding implements Unbinder {
    private FundFlowTwoView target;

    @UiThread
    public FundFlowTwoView_ViewBinding(FundFlowTwoView target) {
        // Uses the target as its own source, for when the bound views are its children.
        this(target, target);
    }

    @UiThread
    public FundFlowTwoView_ViewBinding(FundFlowTwoView target, View source) {
        // Kept so unbind can reach the fields; a null target marks the bindings as already
        // cleared.
        this.target = target;

        target.mDealMoney = Utils.findRequiredViewAsType(source, R.id.text_dealMoney, "field 'mDealMoney'", TextView.class);
        target.mDealState = Utils.findRequiredViewAsType(source, R.id.text_dealState, "field 'mDealState'", TextView.class);
        target.mDealTypeName = Utils.findRequiredViewAsType(source, R.id.text_dealTypeName, "field 'mDealTypeName'", TextView.class);
        target.mAccountName = Utils.findRequiredViewAsType(source, R.id.text_accountName, "field 'mAccountName'", TextView.class);
        target.mAccountPhone = Utils.findRequiredViewAsType(source, R.id.text_accountPhone, "field 'mAccountPhone'", TextView.class);
        target.mDetailName = Utils.findRequiredViewAsType(source, R.id.text_detailName, "field 'mDetailName'", TextView.class);
        target.mDetailMoney = Utils.findRequiredViewAsType(source, R.id.text_detailMoney, "field 'mDetailMoney'", TextView.class);
        target.mCreateTime = Utils.findRequiredViewAsType(source, R.id.text_createTime, "field 'mCreateTime'", TextView.class);
        target.mAccountTitle = Utils.findRequiredViewAsType(source, R.id.text_accountTitle, "field 'mAccountTitle'", TextView.class);
        target.mCustomerHotline = Utils.findRequiredViewAsType(source, R.id.text_customerHotline, "field 'mCustomerHotline'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FundFlowTwoView target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this object holds no view
        // after unbinding.
        this.target = null;

        // Each field becomes null, so code reading these views after unbind gets null.
        target.mDealMoney = null;
        target.mDealState = null;
        target.mDealTypeName = null;
        target.mAccountName = null;
        target.mAccountPhone = null;
        target.mDetailName = null;
        target.mDetailMoney = null;
        target.mCreateTime = null;
        target.mAccountTitle = null;
        target.mCustomerHotline = null;
    }
}
