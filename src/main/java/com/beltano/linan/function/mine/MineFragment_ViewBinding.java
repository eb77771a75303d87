/*
 * Connects a MineFragment to the views of its inflated layout: the constructor looks up each view
 * by id and assigns it to the matching fragment field, and unbind clears those fields again.
 * ButterKnife.bind returns this object, which MineFragment keeps and unbinds in onDestroyView.
 */
package com.beltano.linan.function.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null afterwards marks that the bindings are cleared.
   */
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the field name when an id is missing from the layout or
    // its view has another type, so a layout mismatch fails at bind time rather than leaving a
    // null field.
    target.mProfileRl = Utils.findRequiredViewAsType(source, R.id.profile, "field 'mProfileRl'", RelativeLayout.class);
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarIv'", ImageView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNickname'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.tvStatue, "field 'mState'", TextView.class);
    target.mMineMoney = Utils.findRequiredViewAsType(source, R.id.mine_icon_money, "field 'mMineMoney'", TextView.class);
    target.mMineSafe = Utils.findRequiredViewAsType(source, R.id.mine_icon_insurance, "field 'mMineSafe'", TextView.class);
    target.mMineCode = Utils.findRequiredViewAsType(source, R.id.mine_icon_code, "field 'mMineCode'", TextView.class);
    target.mMineInvitation = Utils.findRequiredViewAsType(source, R.id.mine_icon_invitation, "field 'mMineInvitation'", TextView.class);
    target.mMinePhone = Utils.findRequiredViewAsType(source, R.id.mine_icon_phone, "field 'mMinePhone'", TextView.class);
    target.mMineSetting = Utils.findRequiredViewAsType(source, R.id.mine_icon_setting, "field 'mMineSetting'", TextView.class);
    target.mHelp = Utils.findRequiredViewAsType(source, R.id.mine_icon_help, "field 'mHelp'", TextView.class);
    target.mReward = Utils.findRequiredViewAsType(source, R.id.mine_icon_reward, "field 'mReward'", TextView.class);
    target.ivNumber = Utils.findRequiredViewAsType(source, R.id.ivNumber, "field 'ivNumber'", ImageView.class);
    target.tvPushNotice = Utils.findRequiredViewAsType(source, R.id.mine_icon_pushInfo, "field 'tvPushNotice'", TextView.class);
    target.ivPushNotice = Utils.findRequiredViewAsType(source, R.id.ivPushNotice, "field 'ivPushNotice'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the fragment's references to the destroyed view tree; any read
    // after this gives null.
    target.mProfileRl = null;
    target.mAvatarIv = null;
    target.mNickname = null;
    target.mType = null;
    target.mState = null;
    target.mMineMoney = null;
    target.mMineSafe = null;
    target.mMineCode = null;
    target.mMineInvitation = null;
    target.mMinePhone = null;
    target.mMineSetting = null;
    target.mHelp = null;
    target.mReward = null;
    target.ivNumber = null;
    target.tvPushNotice = null;
    target.ivPushNotice = null;
  }
}
