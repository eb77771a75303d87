/*
 * Binds the six view fields of NotarizationRequestByMeActivity to views found by id in a source
 * view, and sets them back to null on unbind. The activity's mRefreshLayout null checks depend on
 * that reset.
 */
package com.beltano.linan.function.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.R;

public class NotarizationRequestByMeActivity_ViewBinding implements Unbinder {
    /**
     * Held from binding until unbind; its null state marks the bindings as cleared.
     */
    private NotarizationRequestByMeActivity target;

    @UiThread
    public NotarizationRequestByMeActivity_ViewBinding(NotarizationRequestByMeActivity target) {
        // Searches the whole window through its decor view, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NotarizationRequestByMeActivity_ViewBinding(NotarizationRequestByMeActivity target,
                                                       View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has a different type, so a layout
        // mismatch fails at bind time rather than later as a null.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
        target.ll_noData = Utils.findRequiredViewAsType(source, R.id.ll_noData, "field 'll_noData'", LinearLayout.class);
        target.ivHint = Utils.findRequiredViewAsType(source, R.id.ivHint, "field 'ivHint'", ImageView.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotarizationRequestByMeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so a second call fails at the check above.
        this.target = null;

        target.mToolbar = null;
        target.mListView = null;
        target.mRefreshLayout = null;
        target.ll_noData = null;
        target.ivHint = null;
        target.tvHint = null;
    }
}
