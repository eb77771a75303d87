/*
 * Binds the toolbar and the trans_track radio group of TransTrackingActivity from a view source,
 * throwing if either id is missing or has the wrong type. reset nulls both fields so the activity
 * stops holding those views.
 */
package com.beltano.linan.function.order.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.beltano.linan.R;

public class TransTrackingActivity$$ViewInjector<T extends TransTrackingActivity>
  implements ButterKnife.Injector<T>
{
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    View view = (View)finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = ((Toolbar)finder.castView(view, R.id.toolbar, "field 'toolbar'"));
    view = (View)finder.findRequiredView(source, R.id.trans_track, "field 'trans_track'");
    target.trans_track = ((RadioGroup)finder.castView(view, R.id.trans_track, "field 'trans_track'"));
  }

  public void reset(T target)
  {
    target.toolbar = null;
    target.trans_track = null;
  }
}
