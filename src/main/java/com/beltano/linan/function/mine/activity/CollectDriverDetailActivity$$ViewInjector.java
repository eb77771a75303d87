/*
 * Binds the activity's view fields for ButterKnife. inject looks up each view by its resource id
 * in source, casts it to the field's declared type and assigns it to the target, one pair of calls
 * per field. reset sets the same thirteen fields back to null so the activity holds no views after
 * unbinding. Any field added to the activity with an injected id needs a matching line in both
 * methods.
 */
package com.beltano.linan.function.mine.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.beltano.linan.R;

/**
 * The type bound keeps target limited to CollectDriverDetailActivity, so the field assignments
 * compile against its package-visible fields.
 */
public class CollectDriverDetailActivity$$ViewInjector<T extends com.beltano.linan.function.mine.activity.CollectDriverDetailActivity> implements Injector<T> {

  /**
   * findRequiredView fails when an id is absent from the layout; the quoted text names the field
   * in that error.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.info_container, "field 'mInfoContainerLayout'");
    target.mInfoContainerLayout = finder.castView(view, R.id.info_container, "field 'mInfoContainerLayout'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'mNoDataTv'");
    target.mNoDataTv = finder.castView(view, R.id.no_data, "field 'mNoDataTv'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatarIv'");
    target.mAvatarIv = finder.castView(view, R.id.avatar, "field 'mAvatarIv'");
    view = finder.findRequiredView(source, R.id.name, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.name, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.star, "field 'mStar'");
    target.mStar = finder.castView(view, R.id.star, "field 'mStar'");
    view = finder.findRequiredView(source, R.id.status, "field 'mStatusIv'");
    target.mStatusIv = finder.castView(view, R.id.status, "field 'mStatusIv'");
    view = finder.findRequiredView(source, R.id.car_num, "field 'mCarNumTv'");
    target.mCarNumTv = finder.castView(view, R.id.car_num, "field 'mCarNumTv'");
    view = finder.findRequiredView(source, R.id.weight, "field 'mWeightTv'");
    target.mWeightTv = finder.castView(view, R.id.weight, "field 'mWeightTv'");
    view = finder.findRequiredView(source, R.id.type, "field 'mTypeTv'");
    target.mTypeTv = finder.castView(view, R.id.type, "field 'mTypeTv'");
    view = finder.findRequiredView(source, R.id.length, "field 'mLengthTv'");
    target.mLengthTv = finder.castView(view, R.id.length, "field 'mLengthTv'");
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  /**
   * Clears the references set by inject in the same order, letting the views be released with the
   * activity.
   */
  @Override public void reset(T target) {
    target.mToolbar = null;
    target.mInfoContainerLayout = null;
    target.mNoDataTv = null;
    target.mAvatarIv = null;
    target.mNameTv = null;
    target.mStar = null;
    target.mStatusIv = null;
    target.mCarNumTv = null;
    target.mWeightTv = null;
    target.mTypeTv = null;
    target.mLengthTv = null;
    target.mListView = null;
    target.mRefreshLayout = null;
  }
}
