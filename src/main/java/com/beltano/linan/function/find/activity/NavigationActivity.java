/*
 * Shows a map centred on the device, turns a typed start and end address into coordinates, and
 * then either draws a driving route with its length or opens turn-by-turn navigation. planRoute
 * checks both fields and geocodes the start. The start callback stores startLocation and geocodes
 * the end, and the end callback stores endLocation and then, by isFindSE, either asks for a
 * driving route (answered in onGetDrivingRouteResult) or launches BNavigatorActivity. Editing a
 * field drops its cached coordinate, so the navigation button geocodes again. The first location
 * fix fills the start field, centres the map and supplies the city if none was stored; for
 * navigation types 816 and 817 it also fills both fields from the intent and plans a route.
 */
package com.beltano.linan.function.find.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.navisdk.BaiduNaviManager;
import com.zenlelin.library.util.SdCardUtil;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.common.activity.BNavigatorActivity;

import java.text.DecimalFormat;

public class NavigationActivity extends FrameActivity implements BDLocationListener, View.OnClickListener, BaiduMap.OnMapClickListener, OnGetRoutePlanResultListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.start_place)
    EditText mStartPlace;
    @BindView(R.id.end_place)
    EditText mEndPlace;
    @BindView(R.id.measure_distance_btn)
    Button   mMeasureDistanceBtn;
    @BindView(R.id.navigation_btn)
    Button   mNavigationBtn;
    @BindView(R.id.my_location_btn)
    Button   mMyLocationBtn;
    @BindView(R.id.mapview_layout)
    MapView  mMapView;
    @BindView(R.id.locationList)
    ListView locationList;
    @BindView(R.id.distance_result)
    TextView mDistanceResult;
    @BindView(R.id.controller)
    LinearLayout controller;

    /**
     * Geocoded end point. Null means the end field has not been resolved since it last changed;
     * the end text watcher and a failed end geocode both reset it.
     */
    private LatLng             endLocation;
    /**
     * Geocoded start point, kept under the same rules as endLocation; the navigation button skips
     * geocoding only when both are set.
     */
    private LatLng             startLocation;
    /**
     * Read from the intent extras; only the values 816 and 817 make the first location fix fill
     * both fields and plan a route.
     */
    private int                navigationType;
    private String             startPlace;
    private String             endPlace;
    /**
     * City scope sent with every geocode request. It comes from stored preferences and is filled
     * from the first location fix only when that is empty.
     */
    private String             city;
    private LocationClient     mLocationClient;
    /**
     * Makes the first-fix work in onReceiveLocation run once per activity instance; later fixes
     * only move the location marker.
     */
    private boolean            isFirstLoc = true;
    private GeoCoder           mStartSearch = null;
    private GeoCoder           mEndSearch = null;
    BaiduMap                   mBaiduMap;
    RoutePlanSearch            rSearch = null;
    /**
     * Set by the navigation button when coordinates are missing, so the end geocode callback
     * launches navigation instead of drawing a route. An empty field, a failed geocode and the
     * launch itself each set it back to false.
     */
    private boolean            isFindSE = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void receiveDataFromPreActivity() {
        Bundle b = getIntent().getExtras();
        navigationType = b.getInt("navigation_type");
        // Both known types read the same two extras; any other type leaves startPlace and endPlace
        // null, and onReceiveLocation reads them only for these two types.
        if (navigationType == 816){
            startPlace = b.getString("navigation_start_place");
            endPlace = b.getString("navigation_end_place");
        }else if (navigationType == 817){
            startPlace = b.getString("navigation_start_place");
            endPlace = b.getString("navigation_end_place");
        }
        city = preference.getString("city");
    }

    @Override
    protected void initData() {
        // Registers this activity so each fix reaches onReceiveLocation; initComponent starts this
        // client, so this has to run before it.
        mLocationClient = new LocationClient(this);
        linanUtil.initLocation(mLocationClient);
        mLocationClient.registerLocationListener(this);
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_navigation);
        setToolbar(toolbar);
        // The map and both geocoders are set up before the client starts, because the first fix
        // can call planRoute, which needs mBaiduMap, mStartSearch and mEndSearch.
        initBaiduMap();
        initStartAndEndSearch();
        mLocationClient.start();
    }

    private void initBaiduMap() {
        BaiduNaviManager.getInstance().initEngine(context, SdCardUtil.Sd,null,null);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setOnMapClickListener(this);
        rSearch = RoutePlanSearch.newInstance();
        // Driving route answers come back to onGetDrivingRouteResult on this activity.
        rSearch.setOnGetRoutePlanResultListener(this);
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder().zoom(15).build()));
        // Any touch on the map hides the location list if it is showing.
        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                if (locationList.getVisibility() == View.VISIBLE){
                    locationList.setVisibility(View.GONE);
                }
            }
        });
        mMapView.showZoomControls(false);
    }

    @Override
    protected void initListener() {
        mMyLocationBtn.setOnClickListener(this);
        mMeasureDistanceBtn.setOnClickListener(this);
        mNavigationBtn.setOnClickListener(this);

        // Returns false so the field still gets the touch for focus and cursor placement after the
        // list is hidden.
        mStartPlace.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (locationList.getVisibility() == View.VISIBLE){
                    locationList.setVisibility(View.GONE);
                }
                return false;
            }
        });

        mStartPlace.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Any edit, including the setText calls in onReceiveLocation, drops the cached start
            // so a later navigation press geocodes the new text.
            @Override
            public void afterTextChanged(Editable s) {
                startLocation = null;
            }
        });

        mEndPlace.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                endLocation = null;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Location updates stop before the map view is destroyed; setting mMapView to null
        // afterwards makes a late onReceiveLocation return at its null check.
        mLocationClient.stop();
        mLocationClient.unRegisterLocationListener(this);
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        rSearch.destroy();
        mStartSearch.destroy();
        mEndSearch.destroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view gets its lifecycle calls, and the location client runs only while the
        // activity is in the foreground, being stopped again in onPause.
        mMapView.onResume();
        mLocationClient.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        mLocationClient.stop();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Tapping the map closes any open info window.
        mBaiduMap.hideInfoWindow();
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    /**
     * Animates the map centre to the given point; the zoom stays as set in initBaiduMap or by the
     * user.
     */
    protected void animateLocation(double latitude, double longitude) {
        LatLng build = new LatLng(latitude, longitude);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(build);
        mBaiduMap.animateMapStatus(mapStatusUpdate);
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation == null || mMapView == null) {
            return;
        }
        // Every fix updates the location marker, with the fix radius as its accuracy.
        MyLocationData data = new MyLocationData.Builder().accuracy(bdLocation.getRadius())
                .direction(100).latitude(bdLocation.getLatitude())
                .longitude(bdLocation.getLongitude()).build();
        mBaiduMap.setMyLocationData(data);
        // On the first fix the start field gets the device address, which for types 816 and 817 is
        // then replaced by the intent's start place before planRoute runs. With type 816, for
        // example, the map still centres on the device while the route is planned from startPlace
        // to endPlace.
        if (isFirstLoc) {
            isFirstLoc = false;
            mStartPlace.setText(bdLocation.getAddrStr());
            animateLocation(bdLocation.getLatitude(), bdLocation.getLongitude());
            if (StringUtil.isEmpty(city)){
                city = bdLocation.getCity();
            }
            if (navigationType == 816 || navigationType == 817){
                mStartPlace.setText(startPlace);
                mEndPlace.setText(endPlace);
                planRoute();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The location button pans to the last marker data if any. The navigation button launches
        // at once only when both points are cached; otherwise it sets isFindSE and reuses
        // planRoute, so the end geocode callback does the launch.
        switch (v.getId()) {
            case R.id.my_location_btn:
                MyLocationData locationData = mBaiduMap.getLocationData();
                if (locationData != null) {
                    animateLocation(locationData.latitude, locationData.longitude);
                }
                break;
            case R.id.measure_distance_btn:
                planRoute();
                break;
            case R.id.navigation_btn:
                if (startLocation != null && endLocation != null){
                    BNavigatorActivity.startBNavigator(this,startLocation.latitude,startLocation.longitude,endLocation.latitude,endLocation.longitude);
                }else{
                    isFindSE = true;
                    planRoute();
                }
                break;
        }
    }

    /**
     * Checks the start field and then the end field, showing a toast and clearing isFindSE on the
     * first empty one. Otherwise only the start is geocoded here; the end lookup is chained from
     * the start callback, so startLocation is set before the end result arrives.
     */
    private void planRoute() {
        if (StringUtil.isEmpty(mStartPlace.getText().toString())) {
            isFindSE = false;
            showToast("请输入出发地");
        } else if (StringUtil.isEmpty(mEndPlace.getText().toString())) {
            isFindSE = false;
            showToast("请输入目的地");
        }else{
            // The loading dialog is hidden by whichever callback ends the chain: a failed start or
            // end geocode, the navigation launch, or onGetDrivingRouteResult.
            showLoadingDialog();
            mStartSearch.geocode(new GeoCodeOption().city(city).address(mStartPlace.getText().toString()));
        }
    }

    private void initStartAndEndSearch() {
        mStartSearch = GeoCoder.newInstance();
        mStartSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                // A good start result stores the point and asks for the end within the same city;
                // a null or failed result clears the point, ends the chain and shows a toast.
                if (geoCodeResult != null && geoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    startLocation = geoCodeResult.getLocation();
                    mEndSearch.geocode(new GeoCodeOption().city(city).address(mEndPlace.getText().toString()));
                }else{
                    showToast("抱歉，未能找到出发地");
                    hideLoadingDialog();
                    startLocation = null;
                    isFindSE = false;
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // Reverse lookups store their location as the start point.
                startLocation = reverseGeoCodeResult.getLocation();
            }
        });

        mEndSearch = GeoCoder.newInstance();
        mEndSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                if (geoCodeResult != null && geoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    endLocation = geoCodeResult.getLocation();
                    // isFindSE is reset here and on each failure. It chooses between drawing the
                    // route and starting turn-by-turn navigation.
                    if (!isFindSE){
                        PlanNode st = PlanNode.withLocation(startLocation);
                        PlanNode en = PlanNode.withLocation(endLocation);
                        // The answer arrives in onGetDrivingRouteResult, which also hides the
                        // loading dialog.
                        rSearch.drivingSearch(new DrivingRoutePlanOption().from(st).to(en));
                    }else {
                        isFindSE = false;
                        hideLoadingDialog();
                        BNavigatorActivity.startBNavigator(NavigationActivity.this,startLocation.latitude,startLocation.longitude,endLocation.latitude,endLocation.longitude);

                    }
                }else{
                    showToast("抱歉，未能找到目的地");
                    hideLoadingDialog();
                    endLocation = null;
                    isFindSE = false;
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                endLocation = reverseGeoCodeResult.getLocation();
            }
        });
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // Hides the dialog first so every outcome closes it. A null or failed result gets a
        // not-found toast, and an ambiguous address adds a second, more specific toast.
        hideLoadingDialog();
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            showToast("抱歉，未找到相关路线");
        }
        if (result == null) {
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            showToast("抱歉，起终点或途经点地址有岐义");
        } else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Earlier overlays are cleared, and only the first route line is drawn and measured.
            mBaiduMap.clear();
            DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaiduMap);
            // The overlay also becomes the map's marker click listener.
            mBaiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(result.getRouteLines().get(0));// 设置一条驾车路线方案
            overlay.addToMap();
            overlay.zoomToSpan();
            // The distance is divided by 1000 and printed with two decimals: 12000 gives 12.00,
            // and 500 gives 0.50 because the pattern keeps one integer digit.
            double distance = result.getRouteLines().get(0).getDistance();
            DecimalFormat df = new DecimalFormat("###0.00");
            mDistanceResult.setText("全程:" + df.format(distance / 1000) + "公里");
            mDistanceResult.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }
    /**
     * Overlay for the drawn route. Both marker hooks return null, which leaves the handling of the
     * start and end icons to the DrivingRouteOverlay base.
     */
    private class MyDrivingRouteOverlay extends DrivingRouteOverlay {
        public MyDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }
        @Override
        public BitmapDescriptor getStartMarker() {
            return null;
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return null;
        }
    }

}
