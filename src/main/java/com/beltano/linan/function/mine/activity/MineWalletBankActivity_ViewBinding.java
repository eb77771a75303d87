/*
 * Connects the bank-card screen's fields to its views and clears them again. Each view is found by
 * id under a root view, cast to the field's type and stored directly in the activity's
 * package-visible fields. unbind sets all nine fields back to null and can run only once per
 * binding object.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.R;

public class MineWalletBankActivity_ViewBinding implements Unbinder {
    private MineWalletBankActivity target;

    @UiThread
    public MineWalletBankActivity_ViewBinding(MineWalletBankActivity target) {
        // Uses the activity's window decor view as the root, so every id must be found in the
        // activity's own layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineWalletBankActivity_ViewBinding(MineWalletBankActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, and the quoted
        // field name goes into that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mOkBtn = Utils.findRequiredViewAsType(source, R.id.ok, "field 'mOkBtn'", RelativeLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
        target.ll_noData = Utils.findRequiredViewAsType(source, R.id.ll_noData, "field 'll_noData'", LinearLayout.class);
        target.ivHint = Utils.findRequiredViewAsType(source, R.id.ivHint, "field 'ivHint'", ImageView.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
        target.tvSubscribe = Utils.findRequiredViewAsType(source, R.id.tvsubscribe, "field 'tvSubscribe'", TextView.class);
        target.btnSub = Utils.findRequiredViewAsType(source, R.id.subscribeBtn, "field 'btnSub'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineWalletBankActivity target = this.target;
        // A second unbind finds the target already cleared and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped first, so any later unbind sees null and fails at the
        // check above.
        this.target = null;

        target.mToolbar = null;
        target.mOkBtn = null;
        target.mListView = null;
        target.mRefreshLayout = null;
        target.ll_noData = null;
        target.ivHint = null;
        target.tvHint = null;
        target.tvSubscribe = null;
        target.btnSub = null;
    }
}
