/*
 * Binds the two views of InforUserOrderActivity. inject looks up the toolbar and the tab
 * RadioGroup by id in source and casts each into the target's field. reset sets both fields back
 * to null.
 */
package com.beltano.linan.function.order.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.beltano.linan.R;

public class InforUserOrderActivity$$ViewInjector<T extends com.beltano.linan.function.order.activity.InforUserOrderActivity> implements ButterKnife.Injector<T> {
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.TabRadioGroup, "field 'mRadioGroup'");
        target.mRadioGroup = finder.castView(view, R.id.TabRadioGroup, "field 'mRadioGroup'");
    }

    /**
     * After this the fields stay null until inject runs again, so nothing may use them in between.
     */
    public void reset(T target) {
        target.toolbar = null;
        target.mRadioGroup = null;
    }
}
