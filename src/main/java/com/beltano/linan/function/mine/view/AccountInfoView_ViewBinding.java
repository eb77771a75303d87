/*
 * Assigns the avatar, user-type and user-role views of an AccountInfoView by id from a source
 * view, and nulls them on unbind. The one-argument constructor searches the view itself, which
 * holds its own inflated children.
 */
package com.beltano.linan.function.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;

public class AccountInfoView_ViewBinding implements Unbinder {
  private AccountInfoView target;

  @UiThread
  public AccountInfoView_ViewBinding(AccountInfoView target) {
    this(target, target);
  }

  @UiThread
  public AccountInfoView_ViewBinding(AccountInfoView target, View source) {
    this.target = target;

    // Required lookups: a missing id or wrong view class throws here, naming the field, instead of
    // leaving a null to fail later.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mUserType = Utils.findRequiredViewAsType(source, R.id.user_type, "field 'mUserType'", TextView.class);
    target.mUserRole = Utils.findRequiredViewAsType(source, R.id.user_role, "field 'mUserRole'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountInfoView target = this.target;
    // unbind works once. The cleared target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mUserType = null;
    target.mUserRole = null;
  }
}
