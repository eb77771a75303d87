/*
 * ButterKnife binding that copies each bound view of MineInfoNoticedActivity into its field, and
 * later clears those fields. The one-argument constructor searches the activity's decor view, so
 * the layout must already be set when binding happens. unbind may be called only once.
 */
package com.beltano.linan.function.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.R;

public class MineInfoNoticedActivity_ViewBinding implements Unbinder {
  private MineInfoNoticedActivity target;

  @UiThread
  public MineInfoNoticedActivity_ViewBinding(MineInfoNoticedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineInfoNoticedActivity_ViewBinding(MineInfoNoticedActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is absent from the layout or
    // the view has another type, so the layout must contain all eight ids.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
    target.ll_noData = Utils.findRequiredViewAsType(source, R.id.ll_noData, "field 'll_noData'", LinearLayout.class);
    target.ivHint = Utils.findRequiredViewAsType(source, R.id.ivHint, "field 'ivHint'", ImageView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.tvsubscribe = Utils.findRequiredViewAsType(source, R.id.tvsubscribe, "field 'tvsubscribe'", TextView.class);
    target.subscribeBtn = Utils.findRequiredViewAsType(source, R.id.subscribeBtn, "field 'subscribeBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineInfoNoticedActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields read null, which is why refreshDatas and the failure
    // callback check mRefreshLayout before using it.
    target.mToolbar = null;
    target.mRefreshLayout = null;
    target.mListView = null;
    target.ll_noData = null;
    target.ivHint = null;
    target.tvHint = null;
    target.tvsubscribe = null;
    target.subscribeBtn = null;
  }
}
