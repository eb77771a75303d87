/*
 * Binds and clears InfoGoodsView's single goods-name EditText. The lookup throws if
 * R.id.goods_name is absent or not an EditText, and unbind throws if called twice.
 */
package com.beltano.linan.widgets.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;

public class InfoGoodsView_ViewBinding implements Unbinder {
    private InfoGoodsView target;

    @UiThread
    public InfoGoodsView_ViewBinding(InfoGoodsView target) {
        this(target, target);
    }

    @UiThread
    public InfoGoodsView_ViewBinding(InfoGoodsView target, View source) {
        this.target = target;

        target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'mGoodsName'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InfoGoodsView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field so that a repeated unbind is detected.
        this.target = null;

        target.mGoodsName = null;
    }
}
