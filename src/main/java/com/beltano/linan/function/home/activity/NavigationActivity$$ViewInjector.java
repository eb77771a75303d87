/*
 * Binds the views of a NavigationActivity to its fields and clears them again. inject looks up
 * each of ten ids in the given source through the Finder and casts each view to its field's type.
 * reset sets those same ten fields to null.
 */
package com.beltano.linan.function.home.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.beltano.linan.R;

public class NavigationActivity$$ViewInjector<T extends NavigationActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when the id is absent, and castView fails when the view has the wrong
   * type; the quoted text names the field in either error. So the layout must contain every one of
   * these ids.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.start_place, "field 'mStartPlace'");
    target.mStartPlace = (EditText) finder.castView(view, R.id.start_place, "field 'mStartPlace'");
    view = (View) finder.findRequiredView(source, R.id.end_place, "field 'mEndPlace'");
    target.mEndPlace = (EditText) finder.castView(view, R.id.end_place, "field 'mEndPlace'");
    view = (View) finder.findRequiredView(source, R.id.measure_distance_btn, "field 'mMeasureDistanceBtn'");
    target.mMeasureDistanceBtn = (Button) finder.castView(view, R.id.measure_distance_btn, "field 'mMeasureDistanceBtn'");
    view = (View) finder.findRequiredView(source, R.id.navigation_btn, "field 'mNavigationBtn'");
    target.mNavigationBtn = (Button) finder.castView(view, R.id.navigation_btn, "field 'mNavigationBtn'");
    view = (View) finder.findRequiredView(source, R.id.my_location_btn, "field 'mMyLocationBtn'");
    target.mMyLocationBtn = (Button) finder.castView(view, R.id.my_location_btn, "field 'mMyLocationBtn'");
    // The layout element with id mapview_layout must itself be a MapView, or the cast here fails.
    view = (View) finder.findRequiredView(source, R.id.mapview_layout, "field 'mMapView'");
    target.mMapView = (MapView) finder.castView(view, R.id.mapview_layout, "field 'mMapView'");
    view = (View) finder.findRequiredView(source, R.id.locationList, "field 'locationList'");
    target.locationList = (ListView) finder.castView(view, R.id.locationList, "field 'locationList'");
    view = (View) finder.findRequiredView(source, R.id.distance_result, "field 'mDistanceResult'");
    target.mDistanceResult = (TextView) finder.castView(view, R.id.distance_result, "field 'mDistanceResult'");
    view = (View) finder.findRequiredView(source, R.id.controller, "field 'controller'");
    target.controller = (LinearLayout) finder.castView(view, R.id.controller, "field 'controller'");
  }

  /**
   * Clears exactly the fields that inject sets, so the activity holds no view references after
   * this call.
   */
  @Override public void reset(T target) {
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
