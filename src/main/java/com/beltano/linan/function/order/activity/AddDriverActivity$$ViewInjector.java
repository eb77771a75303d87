/*
 * Binds the five view fields of AddDriverActivity to the views with matching IDs in the source.
 * Each view is found with findRequiredView, which fails with the field name in its message if the
 * ID is absent, and castView then casts it to the field's type. reset clears the same five fields
 * to null.
 */
package com.beltano.linan.function.order.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.R;

public class AddDriverActivity$$ViewInjector<T extends com.beltano.linan.function.order.activity.AddDriverActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.add_btn, "field 'mAddBtn'");
    target.mAddBtn = finder.castView(view, R.id.add_btn, "field 'mAddBtn'");
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    // The okBtn field is bound to the confirmBtn ID, which is the ID the activity's onClick
    // switches on.
    view = finder.findRequiredView(source, R.id.confirmBtn, "field 'okBtn'");
    target.okBtn = finder.castView(view, R.id.confirmBtn, "field 'okBtn'");
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.mAddBtn = null;
    target.mListView = null;
    target.mRefreshLayout = null;
    target.okBtn = null;
  }
}
