/*
 * Looks up AddIdentityActivity's five bound views by id under a root view and assigns them to its
 * fields, and unbind clears them again.
 */
package com.beltano.linan.function.find.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;

public class AddIdentityActivity_ViewBinding implements Unbinder {
  private AddIdentityActivity target;

  @UiThread
  public AddIdentityActivity_ViewBinding(AddIdentityActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddIdentityActivity_ViewBinding(AddIdentityActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // field name appears in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRealName = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'mRealName'", EditText.class);
    target.mIdCardNumber = Utils.findRequiredViewAsType(source, R.id.id_card_number, "field 'mIdCardNumber'", EditText.class);
    target.mIdentityBtn = Utils.findRequiredViewAsType(source, R.id.identity_btn, "field 'mIdentityBtn'", Button.class);
    target.mCallBtn = Utils.findRequiredViewAsType(source, R.id.call_btn, "field 'mCallBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddIdentityActivity target = this.target;
    // A binding can be cleared only once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so listeners that still fire must not touch
    // them.
    target.mToolbar = null;
    target.mRealName = null;
    target.mIdCardNumber = null;
    target.mIdentityBtn = null;
    target.mCallBtn = null;
  }
}
