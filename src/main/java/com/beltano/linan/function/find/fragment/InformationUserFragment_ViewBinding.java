/*
 * Binds four views from an inflated layout to the fields of InformationUserFragment and clears
 * them again. Butter Knife's findRequiredViewAsType throws if an id is missing or has another
 * type. unbind nulls the fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.beltano.linan.function.find.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.R;

public class InformationUserFragment_ViewBinding implements Unbinder {
  private InformationUserFragment target;

  @UiThread
  public InformationUserFragment_ViewBinding(InformationUserFragment target, View source) {
    this.target = target;

    target.mSearchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'mSearchContent'", EditText.class);
    target.mSearchBtn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'mSearchBtn'", Button.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationUserFragment target = this.target;
    // The saved target doubles as an "already unbound" flag; it is nulled before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchContent = null;
    target.mSearchBtn = null;
    target.mListView = null;
    target.mSwipeContainer = null;
  }
}
