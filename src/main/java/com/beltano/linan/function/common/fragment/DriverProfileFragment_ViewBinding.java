/*
 * Wires DriverProfileFragment's seventeen view fields to an inflated layout and releases them. The
 * constructor resolves each field by id with Utils.findRequiredViewAsType, which fails when the
 * layout lacks that id or holds another view type there. unbind drops the target reference and
 * then nulls each field, so a second call throws IllegalStateException.
 */
package com.beltano.linan.function.common.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;
import com.beltano.linan.widgets.view.MyGridView;

public class DriverProfileFragment_ViewBinding implements Unbinder {
  private DriverProfileFragment target;

  @UiThread
  public DriverProfileFragment_ViewBinding(DriverProfileFragment target, View source) {
    this.target = target;

    target.headPortrait = Utils.findRequiredViewAsType(source, R.id.goodsInfo_avater, "field 'headPortrait'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'userName'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.identity = Utils.findRequiredViewAsType(source, R.id.owner_identity, "field 'identity'", ImageView.class);
    target.Rich = Utils.findRequiredViewAsType(source, R.id.goodsInfo_deposits_default, "field 'Rich'", ImageView.class);
    target.notarization = Utils.findRequiredViewAsType(source, R.id.notarization, "field 'notarization'", ImageView.class);
    target.notarizationHead = Utils.findRequiredViewAsType(source, R.id.notarizationHead, "field 'notarizationHead'", ImageView.class);
    target.moneyHead = Utils.findRequiredViewAsType(source, R.id.moneyHead, "field 'moneyHead'", ImageView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    target.reCharge = Utils.findRequiredViewAsType(source, R.id.recharge, "field 'reCharge'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.lots_of_money, "field 'money'", TextView.class);
    target.deal = Utils.findRequiredViewAsType(source, R.id.deal_with_agent, "field 'deal'", TextView.class);
    target.servicePhone = Utils.findRequiredViewAsType(source, R.id.service_phone, "field 'servicePhone'", TextView.class);
    // The route grid is looked up as the custom MyGridView class, so the view with this id in the
    // layout must be of that class.
    target.mainLineGrid = Utils.findRequiredViewAsType(source, R.id.mainLine, "field 'mainLineGrid'", MyGridView.class);
    target.rl_mainline = Utils.findRequiredViewAsType(source, R.id.rl_mainLine, "field 'rl_mainline'", RelativeLayout.class);
    // show_popup is bound to a different view than rl_mainline, while the fragment anchors its
    // city popup on rl_mainline.
    target.show_popup = Utils.findRequiredViewAsType(source, R.id.ll_userInfo_middle, "field 'show_popup'", RelativeLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverProfileFragment target = this.target;
    // After this the fragment's view fields are null; the fragment's profile-load callbacks check
    // getView() before touching them for that reason.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the two lists must change together
    // when a bound view is added or removed.
    target.headPortrait = null;
    target.userName = null;
    target.phone = null;
    target.identity = null;
    target.Rich = null;
    target.notarization = null;
    target.notarizationHead = null;
    target.moneyHead = null;
    target.ivAdd = null;
    target.reCharge = null;
    target.money = null;
    target.deal = null;
    target.servicePhone = null;
    target.mainLineGrid = null;
    target.rl_mainline = null;
    target.show_popup = null;
    target.btnSubmit = null;
  }
}
