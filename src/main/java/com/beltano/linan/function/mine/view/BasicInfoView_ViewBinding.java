/*
 * Fills the eight child-view fields of a BasicInfoView by id from a source view, and sets them all
 * back to null on unbind. The one-argument constructor uses the view itself as the search root,
 * because that view holds its own inflated children. Construction must therefore happen after
 * those children exist.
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

public class BasicInfoView_ViewBinding implements Unbinder {
  private BasicInfoView target;

  @UiThread
  public BasicInfoView_ViewBinding(BasicInfoView target) {
    this(target, target);
  }

  @UiThread
  public BasicInfoView_ViewBinding(BasicInfoView target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view of another class, throws with the quoted
    // field name in the message.
    target.mBasisInfoStatus = Utils.findRequiredViewAsType(source, R.id.basis_info_status, "field 'mBasisInfoStatus'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    // The phone id is bound as a TextView, so the layout's phone view must be a TextView or a
    // subclass of it.
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    target.mIdCard = Utils.findRequiredViewAsType(source, R.id.id_card, "field 'mIdCard'", TextView.class);
    target.mIdCardAddress = Utils.findRequiredViewAsType(source, R.id.id_card_address, "field 'mIdCardAddress'", TextView.class);
    target.mHomeAddress = Utils.findRequiredViewAsType(source, R.id.home_address, "field 'mHomeAddress'", TextView.class);
    // The two image fields use the avatar and avatar_cardReverse ids that onClick also switches
    // on.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mCardReverse = Utils.findRequiredViewAsType(source, R.id.avatar_cardReverse, "field 'mCardReverse'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasicInfoView target = this.target;
    // Taking the target into a local and nulling the field before clearing makes unbind
    // single-use: the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBasisInfoStatus = null;
    target.mName = null;
    target.mPhone = null;
    target.mIdCard = null;
    target.mIdCardAddress = null;
    target.mHomeAddress = null;
    target.mAvatar = null;
    target.mCardReverse = null;
  }
}
