/*
 * Binds the six view fields of CarSourceDetailsActivity, among them the web view and the bottom
 * bar, to their layout ids, and clears them again. inject requires each view and casts it to the
 * field's type, reporting any failure against the named field. reset nulls the same six fields.
 */
package com.beltano.linan.function.role.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.beltano.linan.R;

public class CarSourceDetailsActivity$$ViewInjector<T extends CarSourceDetailsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ivShare, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.ivShare, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.detail_car_callPhone, "field 'callPhoneBtn'");
    target.callPhoneBtn = finder.castView(view, R.id.detail_car_callPhone, "field 'callPhoneBtn'");
    view = finder.findRequiredView(source, R.id.detail_car_chat, "field 'chatBtn'");
    target.chatBtn = finder.castView(view, R.id.detail_car_chat, "field 'chatBtn'");
    view = finder.findRequiredView(source, R.id.detaile_webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.detaile_webview, "field 'webView'");
    // The Rl_bottom id is bound to mBottonLayout, the bar that the activity hides for one goRole
    // value.
    view = finder.findRequiredView(source, R.id.Rl_bottom, "field 'mBottonLayout'");
    target.mBottonLayout = finder.castView(view, R.id.Rl_bottom, "field 'mBottonLayout'");
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.ivShare = null;
    target.callPhoneBtn = null;
    target.chatBtn = null;
    target.webView = null;
    target.mBottonLayout = null;
  }
}
