/*
 * Fills six view fields of a MapActivity from a root view: a map view, two buttons, an address
 * text, a phone-number input and a toolbar. unbind nulls them again. The one-argument form
 * searches the activity window, so it has to run after the layout holding these ids is in place.
 */
package com.beltano.linan.function.find.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.beltano.linan.R;

/**
 * Binds the views of MapActivity and clears them on unbind.
 */
public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(MapActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, with the quoted field name
    // in the message.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    target.mMyLocationBtn = Utils.findRequiredViewAsType(source, R.id.my_location_btn, "field 'mMyLocationBtn'", Button.class);
    target.mLoactionBtn = Utils.findRequiredViewAsType(source, R.id.loaction_btn, "field 'mLoactionBtn'", Button.class);
    target.mCurrentAddress = Utils.findRequiredViewAsType(source, R.id.current_address, "field 'mCurrentAddress'", TextView.class);
    target.mCarPhoneNumber = Utils.findRequiredViewAsType(source, R.id.car_phone_number, "field 'mCarPhoneNumber'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so any later unbind on this object stops at the check
    // above.
    this.target = null;

    // Nulling each field, the map view included, drops the activity's references to these views
    // once unbinding is done.
    target.mMapView = null;
    target.mMyLocationBtn = null;
    target.mLoactionBtn = null;
    target.mCurrentAddress = null;
    target.mCarPhoneNumber = null;
    target.toolbar = null;
  }
}
