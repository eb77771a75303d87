/*
 * Binds the image, title and number views of one grid cell into a FindGridViewAdapter.ViewHolder.
 * inject finds each required view by id inside the cell and casts it to the field's type, and
 * reset sets all three fields back to null.
 */
package com.beltano.linan.function.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beltano.linan.R;

public class FindGridViewAdapter$ViewHolder$$ViewInjector<T extends FindGridViewAdapter.ViewHolder> implements ButterKnife.Injector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used in the error raised when the id is missing from the cell.
    view = finder.findRequiredView(source, R.id.item_imageIcon, "field 'mImage'");
    target.mImage = (ImageView) finder.castView(view, R.id.item_imageIcon, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.item_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.item_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.item_number, "field 'mNumber'");
    target.mNumber = (TextView) finder.castView(view, R.id.item_number, "field 'mNumber'");
  }

  @Override
  public void reset(T target) {
    target.mImage = null;
    target.mTitle = null;
    target.mNumber = null;
  }
}
