/*
 * Finds the share grid and close button in a share activity's layout and assigns them to its
 * fields, clearing both on unbind. The one-argument constructor searches the window's whole decor
 * view, while the two-argument one searches any given root. A second unbind throws because the
 * target is already null.
 */
package com.beltano.linan.function.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;
import com.beltano.linan.widgets.view.MyGridView;

public class YMShareActivity_ViewBinding implements Unbinder {
  private YMShareActivity target;

  @UiThread
  public YMShareActivity_ViewBinding(YMShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YMShareActivity_ViewBinding(YMShareActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type throws an exception with the field name in its message.
    target.share_gridView = Utils.findRequiredViewAsType(source, R.id.share_gridView, "field 'share_gridView'", MyGridView.class);
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.closeBtn, "field 'closeBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YMShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.share_gridView = null;
    target.closeBtn = null;
  }
}
