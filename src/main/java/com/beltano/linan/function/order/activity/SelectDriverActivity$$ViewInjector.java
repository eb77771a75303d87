/*
 * Binds the six view fields of a SelectDriverActivity through ButterKnife's Finder and releases
 * them again. inject looks up each view by its resource id in the source and casts it to the type
 * of the matching field. reset sets the same six fields back to null, so the activity no longer
 * holds those views after unbinding.
 */
package com.beltano.linan.function.order.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.R;

public class SelectDriverActivity$$ViewInjector<T extends SelectDriverActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout that
    // lacks any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.edSelect, "field 'edSelect'");
    target.edSelect = finder.castView(view, R.id.edSelect, "field 'edSelect'");
    view = finder.findRequiredView(source, R.id.ivSelect, "field 'ivSelect'");
    target.ivSelect = finder.castView(view, R.id.ivSelect, "field 'ivSelect'");
    // The view id is confirmBtn but the field is okBtn; the description string names the field,
    // not the id.
    view = finder.findRequiredView(source, R.id.confirmBtn, "field 'okBtn'");
    target.okBtn = finder.castView(view, R.id.confirmBtn, "field 'okBtn'");
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.mListView = null;
    target.mRefreshLayout = null;
    target.edSelect = null;
    target.ivSelect = null;
    target.okBtn = null;
  }
}
