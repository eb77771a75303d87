/*
 * Binds the eight NRemarkActivity view fields (toolbar, radio group, four check boxes, text field
 * and save button) to views found by id in source. Each lookup fails when the id is missing, and
 * castView converts the view to the field's type, with the quoted text naming the field in error
 * messages. reset nulls the same eight fields.
 */
package com.beltano.linan.function.home.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.beltano.linan.R;

public class NRemarkActivity$$ViewInjector<T extends com.beltano.linan.function.home.activity.NRemarkActivity> implements ButterKnife.Injector<T> {
  /**
   * Assignment follows the order below, so a failed lookup leaves earlier fields set.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.group_remark, "field 'mGroup'");
    target.mGroup = finder.castView(view, R.id.group_remark, "field 'mGroup'");
    view = finder.findRequiredView(source, R.id.chb_no, "field 'mNo'");
    target.mNo = finder.castView(view, R.id.chb_no, "field 'mNo'");
    view = finder.findRequiredView(source, R.id.chb_waterproof, "field 'mWaterproof'");
    target.mWaterproof = finder.castView(view, R.id.chb_waterproof, "field 'mWaterproof'");
    view = finder.findRequiredView(source, R.id.chb_truck, "field 'mTruck'");
    target.mTruck = finder.castView(view, R.id.chb_truck, "field 'mTruck'");
    view = finder.findRequiredView(source, R.id.chb_return, "field 'mReturn'");
    target.mReturn = finder.castView(view, R.id.chb_return, "field 'mReturn'");
    view = finder.findRequiredView(source, R.id.remark, "field 'mRemark'");
    target.mRemark = finder.castView(view, R.id.remark, "field 'mRemark'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'mSave'");
    target.mSave = finder.castView(view, R.id.btn_save, "field 'mSave'");
  }

  /**
   * Must clear every field inject sets; a field left out would keep its view after reset.
   */
  @Override public void reset(T target) {
    target.mToolbar = null;
    target.mGroup = null;
    target.mNo = null;
    target.mWaterproof = null;
    target.mTruck = null;
    target.mReturn = null;
    target.mRemark = null;
    target.mSave = null;
  }
}
