/*
 * Binds five views of the identity screen's layout to the matching fields of an IdentityActivity
 * and clears them again. inject looks each view up by id in the source, casts it to the field's
 * declared type and stores it on the target; reset nulls the same five fields.
 */
package com.beltano.linan.function.home.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.R;

public class IdentityActivity$$ViewInjector<T extends IdentityActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted field name is
    // what its error reports; castView likewise fails if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.identity_btn, "field 'mIdentityBtn'");
    target.mIdentityBtn = finder.castView(view, R.id.identity_btn, "field 'mIdentityBtn'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.recent_record_rl, "field 'mRecentRecord'");
    target.mRecentRecord = finder.castView(view, R.id.recent_record_rl, "field 'mRecentRecord'");
    view = finder.findRequiredView(source, R.id.identity_list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.identity_list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'mSwipeContainer'");
    target.mSwipeContainer = finder.castView(view, R.id.swipe_container, "field 'mSwipeContainer'");
  }

  @Override public void reset(T target) {
    target.mIdentityBtn = null;
    target.mToolbar = null;
    target.mRecentRecord = null;
    target.mListView = null;
    target.mSwipeContainer = null;
  }
}
