/*
 * Looks up the toolbar and the four setting checkboxes of a MessageSetActivity under a root view,
 * and clears those fields in unbind. The one-argument constructor uses the activity window as that
 * root.
 */
package com.beltano.linan.function.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;

/**
 * Binds the activity's view fields and clears them again in unbind(); one instance serves one
 * bind/unbind cycle.
 */
public class MessageSetActivity_ViewBinding implements Unbinder {
  private MessageSetActivity target;

  @UiThread
  public MessageSetActivity_ViewBinding(MessageSetActivity target) {
    // The decor view holds the layout only once the content view has been set, so these lookups
    // must come after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageSetActivity_ViewBinding(MessageSetActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // All four checkbox ids must be present. Each lookup throws with the quoted field name if an
    // id is missing, and the activity's settings callback reads these fields.
    target.mMsg = Utils.findRequiredViewAsType(source, R.id.is_msg, "field 'mMsg'", CheckBox.class);
    target.mDisturb = Utils.findRequiredViewAsType(source, R.id.is_disturb, "field 'mDisturb'", CheckBox.class);
    target.mRing = Utils.findRequiredViewAsType(source, R.id.is_ring, "field 'mRing'", CheckBox.class);
    target.mVibrate = Utils.findRequiredViewAsType(source, R.id.is_vibrate, "field 'mVibrate'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws at the check above.
    this.target = null;

    target.mToolbar = null;
    target.mMsg = null;
    target.mDisturb = null;
    target.mRing = null;
    target.mVibrate = null;
  }
}
