/*
 * Binds six views of the map screen to a MapActivity's fields: the toolbar, the Baidu MapView, the
 * phone-number field with its locate button, the my-location button and the address text. inject
 * finds each required view by id and casts it to the field type; reset nulls all six.
 */
package com.beltano.linan.function.home.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.beltano.linan.R;

public class MapActivity$$ViewInjector<T extends MapActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking any of these ids fails injection with the
    // quoted field name in the error.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.map_view, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.map_view, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.loaction_btn, "field 'mLoactionBtn'");
    target.mLoactionBtn = finder.castView(view, R.id.loaction_btn, "field 'mLoactionBtn'");
    view = finder.findRequiredView(source, R.id.car_phone_number, "field 'mCarPhoneNumber'");
    target.mCarPhoneNumber = finder.castView(view, R.id.car_phone_number, "field 'mCarPhoneNumber'");
    view = finder.findRequiredView(source, R.id.my_location_btn, "field 'mMyLocationBtn'");
    target.mMyLocationBtn = finder.castView(view, R.id.my_location_btn, "field 'mMyLocationBtn'");
    view = finder.findRequiredView(source, R.id.current_address, "field 'mCurrentAddress'");
    target.mCurrentAddress = finder.castView(view, R.id.current_address, "field 'mCurrentAddress'");
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.mMapView = null;
    target.mLoactionBtn = null;
    target.mCarPhoneNumber = null;
    target.mMyLocationBtn = null;
    target.mCurrentAddress = null;
  }
}
