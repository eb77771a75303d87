/*
 * Binds each view field of AddPickStationActivity to the view with the matching layout id, and
 * clears those bindings again. inject looks up fourteen ids in source through the finder and
 * assigns each cast result to the target field. reset sets the same fourteen fields to null. The
 * ids and field names here must stay in step with the @InjectView fields of the activity.
 */
package com.beltano.linan.function.home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.beltano.linan.R;

public class AddPickStationActivity$$ViewInjector<T extends com.beltano.linan.function.home.activity.AddPickStationActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object the ids are searched in. It must already hold the inflated layout, so
   * binding has to come after the content view is set, or the first lookup fails.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with the quoted field label in its message, when the id is absent,
    // so a missing view shows up at binding time rather than as a later null. castView then casts
    // to the field's declared type and fails with the same label on a mismatch.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.station_name, "field 'mStationName'");
    target.mStationName = finder.castView(view, R.id.station_name, "field 'mStationName'");
    view = finder.findRequiredView(source, R.id.station_phone, "field 'mStationPhone'");
    target.mStationPhone = finder.castView(view, R.id.station_phone, "field 'mStationPhone'");
    view = finder.findRequiredView(source, R.id.station_business, "field 'mStationBusiness'");
    target.mStationBusiness = finder.castView(view, R.id.station_business, "field 'mStationBusiness'");
    view = finder.findRequiredView(source, R.id.station_address, "field 'mStationAddress'");
    target.mStationAddress = finder.castView(view, R.id.station_address, "field 'mStationAddress'");
    view = finder.findRequiredView(source, R.id.words_commit_btn, "field 'mWordsCommitBtn'");
    target.mWordsCommitBtn = finder.castView(view, R.id.words_commit_btn, "field 'mWordsCommitBtn'");
    view = finder.findRequiredView(source, R.id.photo_input, "field 'mPhotoInput'");
    target.mPhotoInput = finder.castView(view, R.id.photo_input, "field 'mPhotoInput'");
    view = finder.findRequiredView(source, R.id.words_input_ll, "field 'mWordsInputLl'");
    target.mWordsInputLl = finder.castView(view, R.id.words_input_ll, "field 'mWordsInputLl'");
    view = finder.findRequiredView(source, R.id.photo1, "field 'mPhoto1'");
    target.mPhoto1 = finder.castView(view, R.id.photo1, "field 'mPhoto1'");
    view = finder.findRequiredView(source, R.id.photo2, "field 'mPhoto2'");
    target.mPhoto2 = finder.castView(view, R.id.photo2, "field 'mPhoto2'");
    view = finder.findRequiredView(source, R.id.photo3, "field 'mPhoto3'");
    target.mPhoto3 = finder.castView(view, R.id.photo3, "field 'mPhoto3'");
    view = finder.findRequiredView(source, R.id.photo_commit_btn, "field 'mPhotoCommitBtn'");
    target.mPhotoCommitBtn = finder.castView(view, R.id.photo_commit_btn, "field 'mPhotoCommitBtn'");
    view = finder.findRequiredView(source, R.id.photo_input_rl, "field 'mPhotoInputRl'");
    target.mPhotoInputRl = finder.castView(view, R.id.photo_input_rl, "field 'mPhotoInputRl'");
    view = finder.findRequiredView(source, R.id.location_btn, "field 'mLocationBtn'");
    target.mLocationBtn = finder.castView(view, R.id.location_btn, "field 'mLocationBtn'");
  }

  /**
   * Drops every reference taken in inject so the target no longer holds its views; it looks
   * nothing up and needs no source.
   */
  @Override public void reset(T target) {
    target.mToolbar = null;
    target.mStationName = null;
    target.mStationPhone = null;
    target.mStationBusiness = null;
    target.mStationAddress = null;
    target.mWordsCommitBtn = null;
    target.mPhotoInput = null;
    target.mWordsInputLl = null;
    target.mPhoto1 = null;
    target.mPhoto2 = null;
    target.mPhoto3 = null;
    target.mPhotoCommitBtn = null;
    target.mPhotoInputRl = null;
    target.mLocationBtn = null;
  }
}
