/*
 * Connects FreightRetailFragment to its layout: the constructor finds the eight views by id and
 * stores each in the fragment field of the matching type, and unbind clears them again. Each
 * binding serves one fragment and one view.
 */
package com.beltano.linan.function.find.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.R;

public class FreightRetailFragment_ViewBinding implements Unbinder {
  private FreightRetailFragment target;

  @UiThread
  public FreightRetailFragment_ViewBinding(FreightRetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from the source view or names a view of
    // another type; the field name in the message says which binding failed.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mStartPlaceCon = Utils.findRequiredViewAsType(source, R.id.start_place_con, "field 'mStartPlaceCon'", LinearLayout.class);
    target.mStartPlace = Utils.findRequiredViewAsType(source, R.id.start_place, "field 'mStartPlace'", TextView.class);
    target.mEndPlace = Utils.findRequiredViewAsType(source, R.id.end_place, "field 'mEndPlace'", TextView.class);
    target.mEndPlaceCon = Utils.findRequiredViewAsType(source, R.id.end_place_con, "field 'mEndPlaceCon'", LinearLayout.class);
    target.mRetail = Utils.findRequiredViewAsType(source, R.id.retail, "field 'mRetail'", TextView.class);
    target.mRetailCon = Utils.findRequiredViewAsType(source, R.id.retail_con, "field 'mRetailCon'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreightRetailFragment target = this.target;
    // Calling unbind twice throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the fragment's view fields are null, which is why its callbacks check
    // mRefreshLayout before use.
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
