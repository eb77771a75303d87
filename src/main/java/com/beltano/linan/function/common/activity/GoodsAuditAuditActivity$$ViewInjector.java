/*
 * Binds the toolbar and the imprive_radio group of a GoodsAuditAuditActivity into its mToolbar and
 * mGroup fields, and nulls them again on reset.
 */
package com.beltano.linan.function.common.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.beltano.linan.R;

public class GoodsAuditAuditActivity$$ViewInjector<T extends GoodsAuditAuditActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails if the id is missing from the layout, and the quoted field name
        // labels that error.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.imprive_radio, "field 'mGroup'");
        target.mGroup = finder.castView(view, R.id.imprive_radio, "field 'mGroup'");

    }

    @Override
    public void reset(T target) {

        // Clearing both fields stops the target from keeping references to the views.
        target.mToolbar = null;
        target.mGroup = null;
    }
}
