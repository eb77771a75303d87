/*
 * Binds the eleven views of the blacklist details screen (a toolbar, one avatar ImageView and nine
 * TextViews) into GoodsBlackListDetailsActivity's fields, and nulls them on unbind under Butter
 * Knife's Unbinder contract. Every lookup is required: if an id is missing from the layout, or its
 * view is not the declared type, construction fails with the field's name in the message. Binding
 * and unbinding list the same fields, so the two must be changed together.
 */
package com.beltano.linan.function.find.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;

public class GoodsBlackListDetailsActivity_ViewBinding implements Unbinder {
  private GoodsBlackListDetailsActivity target;

  @UiThread
  public GoodsBlackListDetailsActivity_ViewBinding(GoodsBlackListDetailsActivity target) {
    // Defaults the search root to the window's decor view, which covers the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsBlackListDetailsActivity_ViewBinding(GoodsBlackListDetailsActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'mGoodsName'", TextView.class);
    target.mGoodsNumber = Utils.findRequiredViewAsType(source, R.id.goods_number, "field 'mGoodsNumber'", TextView.class);
    // The avatar is the only view bound as an ImageView, and the details screen attaches its tap
    // listener to it.
    target.mGoodsOwnerAvater = Utils.findRequiredViewAsType(source, R.id.goods_owner_avater, "field 'mGoodsOwnerAvater'", ImageView.class);
    target.mIdCardNumber = Utils.findRequiredViewAsType(source, R.id.id_card_number, "field 'mIdCardNumber'", TextView.class);
    target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'mCompanyName'", TextView.class);
    target.mCampanyAddress = Utils.findRequiredViewAsType(source, R.id.campany_address, "field 'mCampanyAddress'", TextView.class);
    target.mMainLine = Utils.findRequiredViewAsType(source, R.id.main_line, "field 'mMainLine'", TextView.class);
    target.mBlackListTime = Utils.findRequiredViewAsType(source, R.id.black_list_time, "field 'mBlackListTime'", TextView.class);
    target.mAccidentReason = Utils.findRequiredViewAsType(source, R.id.accident_reason, "field 'mAccidentReason'", TextView.class);
    target.mAccidentDetails = Utils.findRequiredViewAsType(source, R.id.accident_details, "field 'mAccidentDetails'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsBlackListDetailsActivity target = this.target;
    // A repeat call throws because the first one nulled target. this.target is cleared before the
    // fields, so the binder stops holding the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mGoodsName = null;
    target.mGoodsNumber = null;
    target.mGoodsOwnerAvater = null;
    target.mIdCardNumber = null;
    target.mCompanyName = null;
    target.mCampanyAddress = null;
    target.mMainLine = null;
    target.mBlackListTime = null;
    target.mAccidentReason = null;
    target.mAccidentDetails = null;
  }
}
