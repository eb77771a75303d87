/*
 * Binds the six views of CarSourceDetailsActivity by looking each id up under a root view and
 * writing it into the matching field, and clears those fields again in unbind. The one-argument
 * constructor uses the window's decor view as the root, so it must run after the layout has been
 * set.
 */
package com.beltano.linan.function.goodsSource.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;

public class CarSourceDetailsActivity_ViewBinding implements Unbinder{
    private CarSourceDetailsActivity target;

    @UiThread
    public CarSourceDetailsActivity_ViewBinding(CarSourceDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarSourceDetailsActivity_ViewBinding(CarSourceDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is missing from the root or
        // the view has another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ivShare = Utils.findRequiredViewAsType(source,R.id.ivShare,"field 'ivShare'",ImageView.class);
        target.callPhoneBtn = Utils.findRequiredViewAsType(source,R.id.connect_driver,"field 'callPhoneBtn'", RelativeLayout.class);
        target.chatBtn = Utils.findRequiredViewAsType(source, R.id.notarization_guarantte, "field 'chatBtn'", RelativeLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.detaile_webview, "field 'webView'", WebView.class);
        target.mBottonLayout = Utils.findRequiredViewAsType(source, R.id.ll_Bottom, "field 'mBottonLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarSourceDetailsActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.toolbar = null;
        target.ivShare = null;
        target.callPhoneBtn=null;
        target.chatBtn=null;
        target.webView=null;
        target.mBottonLayout=null;

    }
}
