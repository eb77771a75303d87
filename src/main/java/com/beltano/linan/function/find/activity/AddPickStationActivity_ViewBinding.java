/*
 * Connects each view field of AddPickStationActivity to the view with the matching layout id, and
 * releases them again. The one-argument constructor searches the activity's decor view, while the
 * two-argument one searches a given root and casts each result, failing at bind time through
 * Utils.findRequiredViewAsType if an id is missing or of another type. unbind clears target first,
 * so a second call throws IllegalStateException, and then sets every bound field back to null.
 */
package com.beltano.linan.function.find.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltano.linan.R;

public class AddPickStationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; that null is how a repeated unbind is detected.
   */
  private AddPickStationActivity target;

  @UiThread
  public AddPickStationActivity_ViewBinding(AddPickStationActivity target) {
    // Searches the whole window, so the layout must already be set on the activity before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPickStationActivity_ViewBinding(AddPickStationActivity target, View source) {
    this.target = target;

    // Each lookup passes a field description for the error message. The class given here must
    // match the field's declared type in the activity.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mStationName = Utils.findRequiredViewAsType(source, R.id.station_name, "field 'mStationName'", EditText.class);
    target.mStationPhone = Utils.findRequiredViewAsType(source, R.id.station_phone, "field 'mStationPhone'", EditText.class);
    target.mStationBusiness = Utils.findRequiredViewAsType(source, R.id.station_business, "field 'mStationBusiness'", EditText.class);
    target.mStationAddress = Utils.findRequiredViewAsType(source, R.id.station_address, "field 'mStationAddress'", EditText.class);
    target.mWordsCommitBtn = Utils.findRequiredViewAsType(source, R.id.words_commit_btn, "field 'mWordsCommitBtn'", Button.class);
    target.mPhotoInput = Utils.findRequiredViewAsType(source, R.id.photo_input, "field 'mPhotoInput'", TextView.class);
    target.mWordsInputLl = Utils.findRequiredViewAsType(source, R.id.words_input_ll, "field 'mWordsInputLl'", LinearLayout.class);
    target.mPhoto1 = Utils.findRequiredViewAsType(source, R.id.photo1, "field 'mPhoto1'", ImageView.class);
    target.mPhoto2 = Utils.findRequiredViewAsType(source, R.id.photo2, "field 'mPhoto2'", ImageView.class);
    target.mPhoto3 = Utils.findRequiredViewAsType(source, R.id.photo3, "field 'mPhoto3'", ImageView.class);
    target.mPhotoCommitBtn = Utils.findRequiredViewAsType(source, R.id.photo_commit_btn, "field 'mPhotoCommitBtn'", Button.class);
    target.mPhotoInputRl = Utils.findRequiredViewAsType(source, R.id.photo_input_rl, "field 'mPhotoInputRl'", RelativeLayout.class);
    target.mLocationBtn = Utils.findRequiredViewAsType(source, R.id.location_btn, "field 'mLocationBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPickStationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity must not touch these views; any later use would hit a null field.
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
