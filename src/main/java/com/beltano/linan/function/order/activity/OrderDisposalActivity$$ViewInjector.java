/*
 * Binds the eight views of OrderDisposalActivity: the toolbar, the state and countdown labels, the
 * fee, time and number labels, and the two action buttons. inject looks each id up in source and
 * casts it into the target field. reset nulls them all.
 */
package com.beltano.linan.function.order.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beltano.linan.R;

public class OrderDisposalActivity$$ViewInjector<T extends com.beltano.linan.function.order.activity.OrderDisposalActivity> implements ButterKnife.Injector<T> {
    /**
     * All lookups are required, so a layout missing any of these ids fails injection.
     */
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.tvorderState, "field 'tvorderState'");
        target.tvorderState = finder.castView(view, R.id.tvorderState, "field 'tvorderState'");
        view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
        // The apply-prefixed ids go into shorter field names: applyFree into mFree, applyTime into
        // mTime and applyNumber into mNumber.
        view = finder.findRequiredView(source, R.id.applyFree, "field 'mFree'");
        target.mFree = finder.castView(view, R.id.applyFree, "field 'mFree'");
        view = finder.findRequiredView(source, R.id.applyTime, "field 'mTime'");
        target.mTime = finder.castView(view, R.id.applyTime, "field 'mTime'");
        view = finder.findRequiredView(source, R.id.applyNumber, "field 'mNumber'");
        target.mNumber = finder.castView(view, R.id.applyNumber, "field 'mNumber'");
        view = finder.findRequiredView(source, R.id.contactOwner, "field 'mContactOwner'");
        target.mContactOwner = finder.castView(view, R.id.contactOwner, "field 'mContactOwner'");
        view = finder.findRequiredView(source, R.id.customerService, "field 'mCustomerService'");
        target.mCustomerService = finder.castView(view, R.id.customerService, "field 'mCustomerService'");
    }

    /**
     * Leaves every bound field null. Code that touches the views after this needs a fresh inject.
     */
    public void reset(T target) {
        target.mToolbar = null;
        target.tvorderState = null;
        target.tvTime = null;
        target.mFree = null;
        target.mTime = null;
        target.mNumber = null;
        target.mContactOwner = null;
        target.mCustomerService = null;
    }
}
