/*
 * Binds HomeFragment's view fields: the constructor looks up each id in the inflated root and
 * assigns it, cast to the field's type, and unbind nulls the same fields. findRequiredViewAsType
 * throws when an id is missing or has the wrong type, naming the field in its message, so layout
 * changes must keep these ids. The fragment calls bind in onCreateView and unbind in
 * onDestroyView, and a second unbind on one binding throws.
 */
package com.beltano.linan.function.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mLayout = Utils.findRequiredViewAsType(source,
        R.id.indicatorContainer, "field 'mLayout'", LinearLayout.class);
    target.Home_ViewPager = Utils.findRequiredViewAsType(source,
        R.id.Home_ViewPager, "field 'Home_ViewPager'", ViewPager.class);
    target.tvMessage = Utils.findRequiredViewAsType(source,
        R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.rlNetwork = Utils.findRequiredViewAsType(source,
        R.id.rl_network, "field 'rlNetwork'", RelativeLayout.class);
    target.tv_publish_car = Utils.findRequiredViewAsType(source,
        R.id.ll_cars_manage, "field 'tv_publish_car'", LinearLayout.class);
    target.tvRequest = Utils.findRequiredViewAsType(source,
        R.id.ll_my_notarization_order, "field 'tvRequest'", LinearLayout.class);
    target.tvRequestByMe = Utils.findRequiredViewAsType(source,
        R.id.ll_notarization_order_request, "field 'tvRequestByMe'", LinearLayout.class);
    target.tvFindGoods = Utils.findRequiredViewAsType(source,
        R.id.ll_find_goods, "field 'tvFindGoods'", LinearLayout.class);
    target.tv_requestNumber = Utils.findRequiredViewAsType(source,
        R.id.tv_requestNumber, "field 'tv_requestNumber'", TextView.class);
    target.tv_orderNumber = Utils.findRequiredViewAsType(source,
        R.id.tv_orderNumber, "field 'tv_orderNumber'", TextView.class);
    target.tv_tel = Utils.findRequiredViewAsType(source,
        R.id.tel_logistic, "field 'tv_tel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A repeated unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the destroyed views be collected while the fragment object itself
    // lives on.
    target.mLayout = null;
    target.Home_ViewPager = null;
    target.tvMessage = null;
    target.rlNetwork = null;
    target.tv_publish_car = null;
    target.tvRequest = null;
    target.tvRequestByMe = null;
    target.tvFindGoods = null;
    target.tv_requestNumber = null;
    target.tv_orderNumber = null;
    target.tv_tel = null;
  }
}
