/*
 * Fills an AddRouteActivity's toolbar, two address text views, add button and context text from a
 * root view, and clears them in unbind. The one-argument constructor takes the activity window as
 * root. Each binding object serves one bind/unbind pair, since unbind refuses a second call.
 */
package com.beltano.linan.function.goodsSource.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;

/**
 * Binds the views of AddRouteActivity and clears them on unbind.
 */
public class AddRouteActivity_ViewBinding implements Unbinder {
  private AddRouteActivity target;

  @UiThread
  public AddRouteActivity_ViewBinding(AddRouteActivity target) {
    // Looking in the decor view finds the content only after the activity has called
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRouteActivity_ViewBinding(AddRouteActivity target, View source) {
    this.target = target;

    // A missing id or a view that is not of the requested class makes the lookup throw, with the
    // quoted field name in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvStarAdd = Utils.findRequiredViewAsType(source, R.id.tvStarAdd, "field 'tvStarAdd'", TextView.class);
    target.tvEndAdd = Utils.findRequiredViewAsType(source, R.id.tvEndAdd, "field 'tvEndAdd'", TextView.class);
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.addBtn, "field 'addBtn'", Button.class);
    target.tvContext = Utils.findRequiredViewAsType(source, R.id.tvContext, "field 'tvContext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddRouteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind throw rather than run again.
    this.target = null;

    target.mToolbar = null;
    target.tvStarAdd = null;
    target.tvEndAdd = null;
    target.addBtn = null;
    target.tvContext = null;
  }
}
