/*
 * Binds the two views of TransportRouteActivity's layout to its fields: inject looks each required
 * view up by id and casts it to the field's type, and reset sets both fields back to null.
 */
package com.beltano.linan.function.home.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.beltano.linan.R;

public class TransportRouteActivity$$ViewInjector<T extends TransportRouteActivity> implements ButterKnife.Injector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name goes into the error Butter Knife raises when the id is missing or the
    // view has the wrong type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.list_transport, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.list_transport, "field 'mListView'");
  }

  @Override
  public void reset(T target) {
    target.mToolbar = null;
    target.mListView = null;
  }
}
