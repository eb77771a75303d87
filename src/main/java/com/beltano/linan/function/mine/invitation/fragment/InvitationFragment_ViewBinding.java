/*
 * Binds seven views of an InvitationFragment from a source view into the fragment's fields: the
 * toolbar, contact list, alphabet bar, result text, invite button, phone input and no-permission
 * text. unbind later sets them back to null. The one-argument constructor uses the window's decor
 * view as the search root. After unbind clears the stored target, any further call throws.
 */
package com.beltano.linan.function.mine.invitation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;
import com.beltano.linan.widgets.view.QuickAlphabeticBar;

public class InvitationFragment_ViewBinding implements Unbinder {
  private InvitationFragment target;

  /**
   * Searches from target.getWindow().getDecorView(), so every bound id must be reachable in that
   * window's view tree.
   */
  @UiThread
  public InvitationFragment_ViewBinding(InvitationFragment target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationFragment_ViewBinding(InvitationFragment target, View source) {
    this.target = target;

    // Each lookup is required. A missing id, or a view of another class, throws at construction
    // with the quoted field name in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.contact_list, "field 'mListView'", ListView.class);
    target.mAlphabeticBar = Utils.findRequiredViewAsType(source, R.id.fast_scroller, "field 'mAlphabeticBar'", QuickAlphabeticBar.class);
    target.mInvitationResult = Utils.findRequiredViewAsType(source, R.id.invitation_result, "field 'mInvitationResult'", TextView.class);
    target.mInvitationBtn = Utils.findRequiredViewAsType(source, R.id.invitation, "field 'mInvitationBtn'", Button.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    target.mContactNoPermission = Utils.findRequiredViewAsType(source, R.id.contact_no_permission, "field 'mContactNoPermission'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationFragment target = this.target;
    // Copying the target to a local and nulling the field first makes unbind single-use. A second
    // call finds null and throws instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mListView = null;
    target.mAlphabeticBar = null;
    target.mInvitationResult = null;
    target.mInvitationBtn = null;
    target.mPhone = null;
    target.mContactNoPermission = null;
  }
}
