/*
 * Binds a GoodsSourceListDetails screen's toolbar, share icon, two text-view buttons and web view
 * from a root view, and nulls them in unbind. Only the two-argument constructor exists here, so
 * the caller chooses the root to search.
 */
package com.beltano.linan.function.goodsSource.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;

/**
 * Binds the views of GoodsSourceListDetails and clears them on unbind.
 */
public class GoodsSourceListDetails_ViewBinding implements Unbinder {
  private GoodsSourceListDetails target;

  @UiThread
  public GoodsSourceListDetails_ViewBinding(GoodsSourceListDetails target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    // Two field names differ from their ids: callPhoneBtn comes from connect_driver and quoteBtn
    // from notarization_guarantte. A search of the layout by field name will not find them.
    target.callPhoneBtn = Utils.findRequiredViewAsType(source, R.id.connect_driver, "field 'callPhoneBtn'", TextView.class);
    target.quoteBtn = Utils.findRequiredViewAsType(source, R.id.notarization_guarantte, "field 'quoteBtn'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.detaile_webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSourceListDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a second unbind throws at the check above.
    this.target = null;

    target.toolbar = null;
    target.ivShare = null;
    target.callPhoneBtn = null;
    target.quoteBtn = null;
    target.webView = null;
  }
}
