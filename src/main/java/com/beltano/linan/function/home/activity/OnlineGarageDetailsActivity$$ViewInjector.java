/*
 * Fills thirteen fields of an OnlineGarageDetailsActivity with views from its layout, one per
 * resource id, and can later clear them. inject looks up each view under source and casts it to
 * its field's type. reset sets the same thirteen fields back to null.
 */
package com.beltano.linan.function.home.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beltano.linan.R;

/**
 * The bound on T lets both methods assign the activity's package-visible fields directly, since
 * the two classes share a package.
 */
public class OnlineGarageDetailsActivity$$ViewInjector<T extends com.beltano.linan.function.home.activity.OnlineGarageDetailsActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each result is stored in the target before the
        // next lookup replaces it.
        View view;
        // findRequiredView throws if source has no view with this id, and the quoted text names
        // the field in that error, so a layout missing any of these ids fails here rather than
        // later with a null field.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        // castView converts the found view to the field's declared type, here Toolbar, and the
        // same id and text identify the field if that cast fails.
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.detail_loction, "field 'tvLoction'");
        target.tvLoction = finder.castView(view, R.id.detail_loction, "field 'tvLoction'");
        view = finder.findRequiredView(source, R.id.detail_distance, "field 'tvDistance'");
        target.tvDistance = finder.castView(view, R.id.detail_distance, "field 'tvDistance'");
        view = finder.findRequiredView(source, R.id.detail_transport, "field 'tvTransport'");
        target.tvTransport = finder.castView(view, R.id.detail_transport, "field 'tvTransport'");
        view = finder.findRequiredView(source, R.id.detail_cars, "field 'tvCarType'");
        target.tvCarType = finder.castView(view, R.id.detail_cars, "field 'tvCarType'");
        view = finder.findRequiredView(source, R.id.detail_carsLenth, "field 'tvCarLenth'");
        target.tvCarLenth = finder.castView(view, R.id.detail_carsLenth, "field 'tvCarLenth'");
        view = finder.findRequiredView(source, R.id.detail_carNumber, "field 'tvCarNumber'");
        target.tvCarNumber = finder.castView(view, R.id.detail_carNumber, "field 'tvCarNumber'");
        view = finder.findRequiredView(source, R.id.detail_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.detail_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.detail_auth, "field 'tvAuth'");
        target.tvAuth = finder.castView(view, R.id.detail_auth, "field 'tvAuth'");
        view = finder.findRequiredView(source, R.id.detail_tel, "field 'tvTel'");
        target.tvTel = finder.castView(view, R.id.detail_tel, "field 'tvTel'");
        view = finder.findRequiredView(source, R.id.detail_history, "field 'tvHistory'");
        target.tvHistory = finder.castView(view, R.id.detail_history, "field 'tvHistory'");
        view = finder.findRequiredView(source, R.id.detail_chat, "field 'btnChat'");
        target.btnChat = finder.castView(view, R.id.detail_chat, "field 'btnChat'");
        view = finder.findRequiredView(source, R.id.detail_sms, "field 'btnSms'");
        target.btnSms = finder.castView(view, R.id.detail_sms, "field 'btnSms'");
    }

    /**
     * Nulls exactly the fields inject assigned, so the target no longer holds references to the
     * layout's views after reset.
     */
    @Override
    public void reset(T target) {
        target.toolbar = null;
        target.tvLoction = null;
        target.tvDistance = null;
        target.tvTransport = null;
        target.tvCarType = null;
        target.tvCarLenth = null;
        target.tvCarNumber = null;
        target.tvName = null;
        target.tvAuth = null;
        target.tvTel = null;
        target.tvHistory = null;
        target.btnChat = null;
        target.btnSms = null;
    }
}
