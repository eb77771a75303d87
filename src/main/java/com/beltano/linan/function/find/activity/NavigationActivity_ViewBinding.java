/*
 * Fills NavigationActivity's bound view fields by id from a view tree and clears them again on
 * unbind. The one-argument constructor uses the activity's decor view as the root, so the content
 * view must already be set. unbind nulls each field it set and can be called only once.
 */
package com.beltano.linan.function.find.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.beltano.linan.R;

public class NavigationActivity_ViewBinding implements Unbinder {
    private NavigationActivity target;

    @UiThread
    public NavigationActivity_ViewBinding(NavigationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup fails with an exception naming the field if the id is absent or the view has
     * another type, so the layout must contain all ten views.
     */
    @UiThread
    public NavigationActivity_ViewBinding(NavigationActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mStartPlace = Utils.findRequiredViewAsType(source, R.id.start_place, "field 'mStartPlace'", EditText.class);
        target.mEndPlace = Utils.findRequiredViewAsType(source, R.id.end_place, "field 'mEndPlace'", EditText.class);
        target.mMeasureDistanceBtn = Utils.findRequiredViewAsType(source, R.id.measure_distance_btn, "field 'mMeasureDistanceBtn'", Button.class);
        target.mNavigationBtn = Utils.findRequiredViewAsType(source, R.id.navigation_btn, "field 'mNavigationBtn'", Button.class);
        target.mMyLocationBtn = Utils.findRequiredViewAsType(source, R.id.my_location_btn, "field 'mMyLocationBtn'", Button.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview_layout, "field 'mMapView'", MapView.class);
        target.locationList = Utils.findRequiredViewAsType(source, R.id.locationList, "field 'locationList'", ListView.class);
        target.mDistanceResult = Utils.findRequiredViewAsType(source, R.id.distance_result, "field 'mDistanceResult'", TextView.class);
        target.controller = Utils.findRequiredViewAsType(source, R.id.controller, "field 'controller'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before the fields, so a second call finds it null and throws.
        NavigationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mStartPlace = null;
        target.mEndPlace = null;
        target.mMeasureDistanceBtn = null;
        target.mNavigationBtn = null;
        target.mMyLocationBtn = null;
        target.mMapView = null;
        target.locationList = null;
        target.mDistanceResult = null;
        target.controller = null;
    }
}
