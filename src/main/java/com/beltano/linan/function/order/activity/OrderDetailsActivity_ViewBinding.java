/*
 * Binds twenty-two view fields of OrderDetailsActivity to views looked up by id, and sets them all
 * back to null on unbind. The one-argument constructor uses the activity's decor view as the
 * source; the two-argument one accepts any view that contains the layout. Binding must happen
 * after the content view is set, and unbind can run only once.
 */
package com.beltano.linan.function.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; unbind uses its null state to reject a second
     * call.
     */
    private OrderDetailsActivity target;

    @UiThread
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
        // The decor view spans the whole window, so every id below must exist in the layout set on
        // the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
        this.target = target;

        // Each lookup finds the view and checks its type. It throws with the field name in the
        // message when the id is missing or the type does not match.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tvProtocol, "field 'tvProtocol'", TextView.class);
        target.ivOrderStatus = Utils.findRequiredViewAsType(source, R.id.ivOrderStatus, "field 'ivOrderStatus'", ImageView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
        target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
        target.ivDetail = Utils.findRequiredViewAsType(source, R.id.ivDetail, "field 'ivDetail'", ImageView.class);
        target.tvOrderStartAddr = Utils.findRequiredViewAsType(source, R.id.tvOrderStartAddr, "field 'tvOrderStartAddr'", TextView.class);
        target.tvOrderEndAddr = Utils.findRequiredViewAsType(source, R.id.tvOrderEndAddr, "field 'tvOrderEndAddr'", TextView.class);
        target.tvCarInfo = Utils.findRequiredViewAsType(source, R.id.tvCarInfo, "field 'tvCarInfo'", TextView.class);
        target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tvOrderRemark, "field 'tvOrderRemark'", TextView.class);
        // Both edFree fields are bound as TextView, so any TextView subclass at these ids
        // satisfies the type check.
        target.edInfoFree = Utils.findRequiredViewAsType(source, R.id.edInfoFree, "field 'edInfoFree'", TextView.class);
        target.edTotalFree = Utils.findRequiredViewAsType(source, R.id.edTotalFree, "field 'edTotalFree'", TextView.class);
        target.ivSendcar_order = Utils.findRequiredViewAsType(source, R.id.ivSendcar_order, "field 'ivSendcar_order'", ImageView.class);
        target.orderBtn = Utils.findRequiredViewAsType(source, R.id.orderBtn, "field 'orderBtn'", Button.class);
        target.cb_order = Utils.findRequiredViewAsType(source, R.id.cb_order, "field 'cb_order'", CheckBox.class);
        target.tvOrderAgreement = Utils.findRequiredViewAsType(source, R.id.tvOrderAgreement, "field 'tvOrderAgreement'", TextView.class);
        target.ll_orderAgreement = Utils.findRequiredViewAsType(source, R.id.ll_orderAgreement, "field 'll_orderAgreement'", LinearLayout.class);
        target.tvOrderDetails = Utils.findRequiredViewAsType(source, R.id.tvOrderDetails, "field 'tvOrderDetails'", TextView.class);
        // rl_orderDetails is cast to LinearLayout, so the view with that id must be a LinearLayout
        // or a subclass of it.
        target.rl_orderDetails = Utils.findRequiredViewAsType(source, R.id.rl_orderDetails, "field 'rl_orderDetails'", LinearLayout.class);
        // The field tvOrderNumber is filled from the id order_number; renaming the id without
        // updating this lookup makes binding throw.
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'tvOrderNumber'", TextView.class);
        // rl_Sendcar_order is cast to RelativeLayout, so the view with that id must be a
        // RelativeLayout or a subclass of it.
        target.rl_Sendcar_order = Utils.findRequiredViewAsType(source, R.id.rl_Sendcar_order, "field 'rl_Sendcar_order'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailsActivity target = this.target;
        // A second unbind throws here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is reset here, so the activity holds no view
        // references afterwards, and any of its code that runs later sees nulls.
        target.toolbar = null;
        target.tvProtocol = null;
        target.ivOrderStatus = null;
        target.ivHead = null;
        target.tvGoodsName = null;
        target.tvAddr = null;
        target.ivDetail = null;
        target.tvOrderStartAddr = null;
        target.tvOrderEndAddr = null;
        target.tvCarInfo = null;
        target.tvOrderRemark = null;
        target.edInfoFree = null;
        target.edTotalFree = null;
        target.ivSendcar_order = null;
        target.orderBtn = null;
        target.cb_order = null;
        target.tvOrderAgreement = null;
        target.ll_orderAgreement = null;
        target.tvOrderDetails = null;
        target.rl_orderDetails = null;
        target.tvOrderNumber = null;
        target.rl_Sendcar_order = null;
    }
}
