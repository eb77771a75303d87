/*
 * Binds the eight views that FreightRetailFragment reads from its layout: the list, the refresh
 * layout, and the start-place, end-place and category texts with their clickable containers.
 * inject finds each id through the finder, casts the view to the field's type and assigns it to
 * the target. reset sets every one of those fields back to null. inject must run before the
 * fragment touches any of these fields, and after reset they are null again until the next inject.
 */
package com.beltano.linan.function.home.frament;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.R;

public class FreightRetailFragment$$ViewInjector<T extends FreightRetailFragment> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when an id is missing from the layout, and the quoted field name
   * appears in that error. Each field gets exactly one lookup.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.start_place_con, "field 'mStartPlaceCon'");
    target.mStartPlaceCon = finder.castView(view, R.id.start_place_con, "field 'mStartPlaceCon'");
    view = finder.findRequiredView(source, R.id.start_place, "field 'mStartPlace'");
    target.mStartPlace = finder.castView(view, R.id.start_place, "field 'mStartPlace'");
    view = finder.findRequiredView(source, R.id.end_place, "field 'mEndPlace'");
    target.mEndPlace = finder.castView(view, R.id.end_place, "field 'mEndPlace'");
    view = finder.findRequiredView(source, R.id.end_place_con, "field 'mEndPlaceCon'");
    target.mEndPlaceCon = finder.castView(view, R.id.end_place_con, "field 'mEndPlaceCon'");
    view = finder.findRequiredView(source, R.id.retail, "field 'mRetail'");
    target.mRetail = finder.castView(view, R.id.retail, "field 'mRetail'");
    view = finder.findRequiredView(source, R.id.retail_con, "field 'mRetailCon'");
    target.mRetailCon = finder.castView(view, R.id.retail_con, "field 'mRetailCon'");
  }

  /**
   * The fragment's network callbacks check mRefreshLayout for null, and this reset is what makes
   * that check detect a torn-down view.
   */
  @Override public void reset(T target) {
    target.mListView = null;
    target.mRefreshLayout = null;
    target.mStartPlaceCon = null;
    target.mStartPlace = null;
    target.mEndPlace = null;
    target.mEndPlaceCon = null;
    target.mRetail = null;
    target.mRetailCon = null;
  }
}
