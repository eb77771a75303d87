/*
 * Binds the eleven views of NCancelOrderActivity: the toolbar, the fee RadioGroup, the reason
 * RadioGroup with its six reason buttons, the free-text reason box and the cancel button. inject
 * looks each view up by id in source and casts it into the matching field. The quoted field name
 * only describes a failed lookup.
 */
package com.beltano.linan.function.order.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.beltano.linan.R;

public class NCancelOrderActivity$$ViewInjector<T extends com.beltano.linan.function.order.activity.NCancelOrderActivity> implements ButterKnife.Injector<T> {
    /**
     * Every lookup is required, so the layout must contain all eleven ids. Injection fails at the
     * first missing one instead of leaving a null field.
     */
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        // rg_free has its own id, separate from the cancleOrder_radioGroup bound next. In the
        // activity both groups share one change listener.
        view = finder.findRequiredView(source, R.id.rg_free, "field 'rg_free'");
        target.rg_free = finder.castView(view, R.id.rg_free, "field 'rg_free'");
        view = finder.findRequiredView(source, R.id.cancleOrder_radioGroup, "field 'radioGroup'");
        target.radioGroup = finder.castView(view, R.id.cancleOrder_radioGroup, "field 'radioGroup'");
        view = finder.findRequiredView(source, R.id.rb_reason1, "field 'rbReason1'");
        target.rbReason1 = finder.castView(view, R.id.rb_reason1, "field 'rbReason1'");
        view = finder.findRequiredView(source, R.id.rb_reason2, "field 'rbReason2'");
        target.rbReason2 = finder.castView(view, R.id.rb_reason2, "field 'rbReason2'");
        view = finder.findRequiredView(source, R.id.rb_reason3, "field 'rbReason3'");
        target.rbReason3 = finder.castView(view, R.id.rb_reason3, "field 'rbReason3'");
        view = finder.findRequiredView(source, R.id.rb_reason4, "field 'rbReason4'");
        target.rbReason4 = finder.castView(view, R.id.rb_reason4, "field 'rbReason4'");
        view = finder.findRequiredView(source, R.id.rb_reason5, "field 'rbReason5'");
        target.rbReason5 = finder.castView(view, R.id.rb_reason5, "field 'rbReason5'");
        view = finder.findRequiredView(source, R.id.rb_reason6, "field 'rbReason6'");
        target.rbReason6 = finder.castView(view, R.id.rb_reason6, "field 'rbReason6'");
        view = finder.findRequiredView(source, R.id.ed_reason, "field 'edReason'");
        target.edReason = finder.castView(view, R.id.ed_reason, "field 'edReason'");
        view = finder.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn'");
        target.cancelBtn = finder.castView(view, R.id.cancelBtn, "field 'cancelBtn'");
    }

    /**
     * Clears every bound reference so the target no longer holds onto the views. The fields must
     * be injected again before any further use.
     */
    public void reset(T target) {
        target.mToolbar = null;
        target.rg_free = null;
        target.radioGroup = null;
        target.rbReason1 = null;
        target.rbReason2 = null;
        target.rbReason3 = null;
        target.rbReason4 = null;
        target.rbReason5 = null;
        target.rbReason6 = null;
        target.edReason = null;
        target.cancelBtn = null;
    }
}
