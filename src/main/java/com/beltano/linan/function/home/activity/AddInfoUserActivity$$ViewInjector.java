/*
 * Binds fifteen views from the given source into AddInfoUserActivity's fields and clears them
 * again. inject looks up each view ID, casts the view to the field's declared type and stores it
 * on the target. reset nulls the same fifteen fields. inject must run once the layout holding
 * these IDs exists, and reset undoes it when the views should no longer be held.
 */
package com.beltano.linan.function.home.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beltano.linan.R;

/**
 * The type parameter T lets one injector fill any subclass of AddInfoUserActivity, because it only
 * touches fields declared on that class.
 */
public class AddInfoUserActivity$$ViewInjector<T extends AddInfoUserActivity> implements ButterKnife.Injector<T> {
    /**
     * Each lookup reuses the local view. findRequiredView fails when an ID is absent, and the
     * description string names the field in that failure. A layout missing any of these IDs
     * therefore stops injection at that field, and the fields after it stay unset.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        // castView turns the found View into the field's type, so a layout view of the wrong class
        // fails here rather than at first use.
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
        target.mUserName = finder.castView(view, R.id.user_name, "field 'mUserName'");
        view = finder.findRequiredView(source, R.id.user_phone, "field 'mUserPhone'");
        target.mUserPhone = finder.castView(view, R.id.user_phone, "field 'mUserPhone'");
        view = finder.findRequiredView(source, R.id.user_business, "field 'mUserBusiness'");
        target.mUserBusiness = finder.castView(view, R.id.user_business, "field 'mUserBusiness'");
        view = finder.findRequiredView(source, R.id.user_address, "field 'mUserAddress'");
        target.mUserAddress = finder.castView(view, R.id.user_address, "field 'mUserAddress'");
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
        view = finder.findRequiredView(source, R.id.loaction_btn, "field 'mLoactionBtn'");
        target.mLoactionBtn = finder.castView(view, R.id.loaction_btn, "field 'mLoactionBtn'");
        // The ID keeps its capital C, so the layout must use exactly the same spelling.
        view = finder.findRequiredView(source, R.id.user_Classification, "field 'mUserClassification'");
        target.mUserClassification = finder.castView(view, R.id.user_Classification, "field 'mUserClassification'");
    }

    /**
     * Drops every reference that inject set, so the target no longer holds the views. After this,
     * any use of these fields sees null until inject runs again.
     */
    @Override public void reset(T target) {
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
