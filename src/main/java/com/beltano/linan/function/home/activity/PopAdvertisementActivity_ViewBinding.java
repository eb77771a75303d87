/*
 * Binds PopAdvertisementActivity's two image fields by id and clears them on unbind; the
 * one-argument constructor searches the activity's decor view.
 */
package com.beltano.linan.function.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;

public class PopAdvertisementActivity_ViewBinding implements Unbinder {
  private PopAdvertisementActivity target;

  @UiThread
  public PopAdvertisementActivity_ViewBinding(PopAdvertisementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PopAdvertisementActivity_ViewBinding(PopAdvertisementActivity target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or its view is not an ImageView.
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.ivCancel, "field 'ivCancel'", ImageView.class);
    target.ivPopAdvert = Utils.findRequiredViewAsType(source, R.id.ivPopAdvert, "field 'ivPopAdvert'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopAdvertisementActivity target = this.target;
    // target is cleared on the first call, so any later unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.ivPopAdvert = null;
  }
}
