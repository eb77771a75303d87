/*
 * Looks up each of AddInfoUserActivity's fifteen bound views by id under a root view and assigns
 * them to the activity's fields. unbind detaches the binding and sets those fields back to null.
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

public class AddInfoUserActivity_ViewBinding implements Unbinder {
  private AddInfoUserActivity target;

  @UiThread
  public AddInfoUserActivity_ViewBinding(AddInfoUserActivity target) {
    // The decor view is the root, so the activity's layout must already be set when this
    // constructor runs; otherwise the lookups below cannot find their ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddInfoUserActivity_ViewBinding(AddInfoUserActivity target, View source) {
    // The target is kept so unbind can find the fields to clear and can tell whether it already
    // ran.
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the stated
    // class, and the quoted field name appears in that error. A new bound field in the activity
    // needs a matching line here and in unbind, with the same id and class.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", EditText.class);
    target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'mUserPhone'", EditText.class);
    target.mUserBusiness = Utils.findRequiredViewAsType(source, R.id.user_business, "field 'mUserBusiness'", EditText.class);
    target.mUserAddress = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'mUserAddress'", EditText.class);
    target.mWordsCommitBtn = Utils.findRequiredViewAsType(source, R.id.words_commit_btn, "field 'mWordsCommitBtn'", Button.class);
    target.mPhotoInput = Utils.findRequiredViewAsType(source, R.id.photo_input, "field 'mPhotoInput'", TextView.class);
    target.mWordsInputLl = Utils.findRequiredViewAsType(source, R.id.words_input_ll, "field 'mWordsInputLl'", LinearLayout.class);
    target.mPhoto1 = Utils.findRequiredViewAsType(source, R.id.photo1, "field 'mPhoto1'", ImageView.class);
    target.mPhoto2 = Utils.findRequiredViewAsType(source, R.id.photo2, "field 'mPhoto2'", ImageView.class);
    target.mPhoto3 = Utils.findRequiredViewAsType(source, R.id.photo3, "field 'mPhoto3'", ImageView.class);
    target.mPhotoCommitBtn = Utils.findRequiredViewAsType(source, R.id.photo_commit_btn, "field 'mPhotoCommitBtn'", Button.class);
    target.mPhotoInputRl = Utils.findRequiredViewAsType(source, R.id.photo_input_rl, "field 'mPhotoInputRl'", RelativeLayout.class);
    target.mLoactionBtn = Utils.findRequiredViewAsType(source, R.id.loaction_btn, "field 'mLoactionBtn'", Button.class);
    target.mUserClassification = Utils.findRequiredViewAsType(source, R.id.user_Classification, "field 'mUserClassification'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddInfoUserActivity target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these cleared, any click, upload or location callback that still reaches the activity's
    // views would hit null, so the activity must not use them after unbinding.
    target.mToolbar = null;
    target.mUserName = null;
    target.mUserPhone = null;
    target.mUserBusiness = null;
    target.mUserAddress = null;
    target.mWordsCommitBtn = null;
    target.mPhotoInput = null;
    target.mWordsInputLl = null;
    target.mPhoto1 = null;
    target.mPhoto2 = null;
    target.mPhoto3 = null;
    target.mPhotoCommitBtn = null;
    target.mPhotoInputRl = null;
    target.mLoactionBtn = null;
    target.mUserClassification = null;
  }
}
