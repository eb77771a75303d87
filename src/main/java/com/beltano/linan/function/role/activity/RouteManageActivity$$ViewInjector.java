/*
 * Binds the eight view fields of RouteManageActivity to views looked up by resource id in a
 * source, and clears them again. inject finds each view, casts it to the field's declared type and
 * assigns it straight into the activity. reset nulls the same fields. The activity declares these
 * fields package-private, which lets this class in the same package write them.
 */
package com.beltano.linan.function.role.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beltano.linan.R;

public class RouteManageActivity$$ViewInjector<T extends RouteManageActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // the layout, so a field is never left null after inject returns.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        // castView converts the found View to the target field's type, here Toolbar, without an
        // explicit cast.
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.manageList, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.manageList, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.manageAddBtn, "field 'manageAddBtn'");
        target.manageAddBtn = finder.castView(view, R.id.manageAddBtn, "field 'manageAddBtn'");
        view = finder.findRequiredView(source, R.id.ll_noData, "field 'll_noData'");
        target.ll_noData = finder.castView(view, R.id.ll_noData, "field 'll_noData'");
        view = finder.findRequiredView(source, R.id.tvsubscribe, "field 'tvSubscribe'");
        target.tvSubscribe = finder.castView(view, R.id.tvsubscribe, "field 'tvSubscribe'");
        view = finder.findRequiredView(source, R.id.tvHint, "field 'tvHint'");
        target.tvHint = finder.castView(view, R.id.tvHint, "field 'tvHint'");
        view = finder.findRequiredView(source, R.id.ivHint, "field 'ivHint'");
        target.ivHint = finder.castView(view, R.id.ivHint, "field 'ivHint'");
        view = finder.findRequiredView(source, R.id.subscibeBtn, "field 'subscibeBtn'");
        target.subscibeBtn = finder.castView(view, R.id.subscibeBtn, "field 'subscibeBtn'");
    }
    /**
     * Sets exactly the fields that inject assigned back to null, so the activity no longer holds
     * its views after a reset.
     */
    @Override public void reset(T target) {
        target.mToolbar = null;
        target.mListView = null;
        target.manageAddBtn = null;
        target.ll_noData = null;
        target.tvSubscribe = null;
        target.tvHint = null;
        target.ivHint = null;
        target.subscibeBtn = null;
    }
}
