/*
 * Binds the six layout views that GoodsSourceListDetails declares with @InjectView into its
 * fields, and clears them again. inject looks up and casts each view from the given source in a
 * fixed order, and reset nulls the same six fields.
 */
package com.beltano.linan.function.role.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.beltano.linan.R;

public class GoodsSourceListDetails$$ViewInjector<T extends GoodsSourceListDetails> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, T target, Object source) {
        // Each id is fetched as a required view, so a missing id fails with the quoted field
        // description, then cast to the field's declared type before assignment.
        View view;
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.ivShare, "field 'ivShare'");
        target.ivShare = finder.castView(view, R.id.ivShare, "field 'ivShare'");
        view = (View) finder.findRequiredView(source, R.id.detail_goods_callPhone, "field 'callPhoneBtn'");
        target.callPhoneBtn = finder.castView(view, R.id.detail_goods_callPhone, "field 'callPhoneBtn'");
        view = (View) finder.findRequiredView(source, R.id.detail_goods_chat, "field 'chatBtn'");
        target.chatBtn = finder.castView(view, R.id.detail_goods_chat, "field 'chatBtn'");
        view = (View) finder.findRequiredView(source, R.id.detail_goods_quote, "field 'quoteBtn'");
        target.quoteBtn = finder.castView(view, R.id.detail_goods_quote, "field 'quoteBtn'");
        view = (View) finder.findRequiredView(source, R.id.detaile_webview, "field 'webView'");
        target.webView = finder.castView(view, R.id.detaile_webview, "field 'webView'");
    }

    @Override
    public void reset(T target) {
        target.toolbar = null;
        target.ivShare = null;
        target.callPhoneBtn = null;
        target.chatBtn = null;
        target.quoteBtn = null;
        target.webView = null;
    }
}
