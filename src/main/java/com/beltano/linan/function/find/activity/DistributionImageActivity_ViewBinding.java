/*
 * Binds the cancel icon and the large image view of a DistributionImageActivity from a root view,
 * and clears them in unbind. Both are required ImageViews, so a missing id or another view class
 * makes construction throw. unbind throws if called again after it has cleared the stored
 * activity.
 */
package com.beltano.linan.function.find.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;

public class DistributionImageActivity_ViewBinding implements Unbinder {
  private DistributionImageActivity target;

  @UiThread
  public DistributionImageActivity_ViewBinding(DistributionImageActivity target) {
    // Uses the decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistributionImageActivity_ViewBinding(DistributionImageActivity target, View source) {
    this.target = target;

    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.ivCancel, "field 'ivCancel'", ImageView.class);
    target.disImg = Utils.findRequiredViewAsType(source, R.id.dis_image, "field 'disImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first turns any later unbind into the exception above.
    this.target = null;

    target.ivCancel = null;
    target.disImg = null;
  }
}
