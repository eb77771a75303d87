/*
 * Route-planning screen that shows a map, tracks the device location, geocodes typed start and end
 * addresses, and either draws a driving route with its length or opens BNavigatorActivity for
 * navigation. A request runs as a chain: planRoute geocodes the start text, the start listener
 * then geocodes the end text, and the end listener either starts a driving search, answered in
 * onGetDrivingRouteResult, or launches navigation when isFindSE is set. The cached startLocation
 * and endLocation are shared by the listeners and the buttons, and they are cleared whenever the
 * text or a geocode fails. initComponent calls start on the client that initData creates, so
 * initData has to run before it.
 */
package com.beltano.linan.function.home.activity;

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

import butterknife.InjectView;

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

/**
* @ClassName: NavigationActivity
* @Description: 路线规划Activity
*/
public class NavigationActivity extends FrameActivity implements BDLocationListener, View
        .OnClickListener, BaiduMap.OnMapClickListener, OnGetRoutePlanResultListener {

    /**
     * These view fields are filled by NavigationActivity$$ViewInjector and set to null by its
     * reset.
     */
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.start_place)
    EditText mStartPlace;
    @InjectView(R.id.end_place)
    EditText mEndPlace;
    @InjectView(R.id.measure_distance_btn)
    Button mMeasureDistanceBtn;
    @InjectView(R.id.navigation_btn)
    Button mNavigationBtn;
    @InjectView(R.id.my_location_btn)
    Button mMyLocationBtn;
    @InjectView(R.id.mapview_layout)
    MapView mMapView;
    @InjectView(R.id.locationList)
    ListView locationList;
    @InjectView(R.id.distance_result)
    TextView mDistanceResult;
    @InjectView(R.id.controller)
    LinearLayout controller;

    /**
     * Started in initComponent and onResume, stopped in onPause and onDestroy, so fixes only
     * arrive while the screen is in the foreground.
     */
    private LocationClient mLocationClient;

    /**
     * Only the first fix after creation fills the start field, centres the map and may start
     * planning; later fixes only move the location marker.
     */
    private boolean isFirstLoc = true; // 标记第一次定位
    BaiduMap mBaiduMap;

    /**
     * Read from the extras only for navigation types 816 and 817; otherwise it stays null.
     */
    private String startPlace; //起始地点
    private String endPlace; //目的地点

    /**
     * Limits both geocode queries to this city; it is filled from the first fix when the stored
     * preference is empty.
     */
    private String city;

    /**
     * Geocodes the start text; its success callback starts the end geocode, so the two lookups
     * never overlap.
     */
    private GeoCoder mStartSearch = null; // 地址检索（获取经纬度）

    private GeoCoder mEndSearch = null;

    /**
     * Its driving-route results arrive in onGetDrivingRouteResult, because this activity is
     * registered as the listener in initBaiduMap.
     */
    RoutePlanSearch rSearch = null; // 搜索模块，也可去掉地图模块独立使用

    /**
     * Set by a successful start geocode, and set to null by edits to the start field or by a
     * failed geocode; the navigation button uses it directly only when both ends are non-null.
     */
    private LatLng startLocation;   //起始位置经纬度

    private LatLng endLocation;     //终点经纬度

    /**
     * True while the navigation button waits for geocoding; the end-geocode listener then launches
     * navigation instead of a route search. Every failure, empty input or launch sets it back to
     * false.
     */
    private boolean isFindSE = false;


    /**
     * Values 816 and 817 are handled the same way in both places they are tested; any other value
     * skips prefilling and automatic planning.
     */
    private int navigationType; //根据来自主页的不同点击按钮确定跳转类型

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Both recognised types read the same two extra keys, so they differ only in the value kept in
     * navigationType.
     */
    @Override protected void receiveDataFromPreActivity() {
        Bundle bundle = getIntent().getExtras();
        navigationType = bundle.getInt("navigation_type");
        if (navigationType == 816) {
            startPlace = bundle.getString("navigation_start_place");
            endPlace = bundle.getString("navigation_end_place");
        } else if (navigationType == 817) {
            startPlace = bundle.getString("navigation_start_place");
            endPlace = bundle.getString("navigation_end_place");
        }
        // If this is empty, onReceiveLocation takes the city from the first fix.
        city = preference.getString("city");
    }

    /**
     * Registers this activity so that onReceiveLocation receives the fixes once the client is
     * started.
     */
    @Override protected void initData() {
        mLocationClient = new LocationClient(this);     //声明LocationClient类
        linanUtil.initLocation(mLocationClient);
        /**
         * 注册位置监听函数
         */
        mLocationClient.registerLocationListener(this);

    }

    /**
     * mLocationClient is started last, so the map and both geocoders already exist when the first
     * fix reaches onReceiveLocation and planRoute.
     */
    @Override protected void initComponent() {
        setContentView(R.layout.activity_navigation);
        setToolbar(toolbar);
        initBaiduMap();
        initStartAndEndSearch();
        /**
         * 开始定位
         */
        mLocationClient.start();
    }

    /**
     * Sets up the navigation engine, the map with its click and touch handlers, and the route
     * search, then fixes the zoom at 15 and hides the zoom buttons.
     */
    private void initBaiduMap() {
        BaiduNaviManager.getInstance()
                .initEngine(context, SdCardUtil.Sd, null, null);

        mBaiduMap = mMapView.getMap();
        mBaiduMap.setOnMapClickListener(this);

        // 初始化搜索模块，注册事件监听
        rSearch = RoutePlanSearch.newInstance();
        rSearch.setOnGetRoutePlanResultListener(this);

        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder().zoom(15).build()));
        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override public void onTouch(MotionEvent motionEvent) {
                //当列表显示的时候点击地图则隐藏列表
                if (locationList.getVisibility() == View.VISIBLE) {
                    locationList.setVisibility(View.GONE);
                }
            }
        });
        mMapView.showZoomControls(false);

    }

    @Override protected void initListener() {
        mMyLocationBtn.setOnClickListener(this);
        mMeasureDistanceBtn.setOnClickListener(this);
        mNavigationBtn.setOnClickListener(this);
        //点击地图输入框隐藏查找列表
        mStartPlace.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                //当列表显示的时候点击地图则隐藏列表
                if (locationList.getVisibility() == View.VISIBLE) {
                    locationList.setVisibility(View.GONE);
                }
                return false;
            }
        });
        mStartPlace.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                //当改变起始点时将起始点经纬度置空，避免距离计算不准
                startLocation = null;
            }
        });
        mEndPlace.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                //当改变终点时将终点经纬度置null，避免距离计算不准
                endLocation = null;
            }
        });
    }

    /**
     * Location updates are stopped before the map is torn down; mMapView is then nulled so that a
     * late fix returns early in onReceiveLocation.
     */
    @Override protected void onDestroy() {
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

    @Override protected void onResume() {
        super.onResume();
        mMapView.onResume();
        mLocationClient.start();
    }

    @Override protected void onPause() {
        super.onPause();
        mMapView.onPause();
        mLocationClient.stop();
    }

    /**
     * 在地图上点击隐藏InfoWindow
     */
    @Override public void onMapClick(LatLng point) {
        mBaiduMap.hideInfoWindow();

    }

    /**
     * Returning false means a tap on a point of interest is not consumed.
     */
    @Override public boolean onMapPoiClick(MapPoi poi) {
        return false;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * 以自身的经纬度为中心定位到地图显示的中央位置

     * @param latitude 各自经纬度
     */
    protected void animateLocation(double latitude, double longitude) {
        LatLng ll = new LatLng(latitude, longitude);
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
        // Only the centre changes, so the zoom the user has chosen is kept.
        mBaiduMap.animateMapStatus(u);

    }

    @Override public void onReceiveLocation(BDLocation bdLocation) {
        // map view 销毁后不在处理新接收的位置
        if (bdLocation == null || mMapView == null) {
            return;
        }
        // Every fix updates the location marker, using the fix radius as its accuracy and a fixed
        // direction of 100.
        MyLocationData locData = new MyLocationData.Builder().accuracy(bdLocation.getRadius())
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(100)
                .latitude(bdLocation.getLatitude())
                .longitude(bdLocation.getLongitude())
                .build();
        mBaiduMap.setMyLocationData(locData);
        if (isFirstLoc) {
            isFirstLoc = false;
            //当进入该页面时设置当前定位点为搜索第一条路线的起始点

            mStartPlace.setText(bdLocation.getAddrStr());
            animateLocation(bdLocation.getLatitude(), bdLocation.getLongitude());
            //根据城市搜索路线
            if (StringUtil.isEmpty(city)) {
                city = bdLocation.getCity();
            }
            if (navigationType == 816 || navigationType == 817) {
                mStartPlace.setText(startPlace);
                mEndPlace.setText(endPlace);
                planRoute();
            }
        }
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_location_btn:
                //定位到自身所在地
                MyLocationData locData = mBaiduMap.getLocationData();
                if (locData != null) {
                    animateLocation(locData.latitude, locData.longitude);
                }
                break;
            case R.id.measure_distance_btn:
                //测距
                planRoute();
                break;
            case R.id.navigation_btn:
                // If both ends are cached from an earlier geocode, navigation starts at once;
                // otherwise the chain runs with isFindSE set and ends in the navigator.
                if (startLocation != null && endLocation != null) {
                    BNavigatorActivity.startBNavigator(this, startLocation.latitude,
                            startLocation.longitude, endLocation.latitude, endLocation
                                    .longitude);
                } else {
                    isFindSE = true;
                    planRoute();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 测算输入起终点间的路线
     */
    private void planRoute() {
        if (StringUtil.isEmpty(mStartPlace.getText().toString())) {
            isFindSE = false;
            showToast("请输入出发地");
        } else if (StringUtil.isEmpty(mEndPlace.getText().toString())) {
            isFindSE = false;
            showToast("请输入目的地");
        } else {
            showLoadingDialog();
            mStartSearch.geocode(new GeoCodeOption().city(city)
                    .address(mStartPlace.getText().toString()));

        }
    }

    /**
     * 初始化汽车路线的起始点和终点
     */
    private void initStartAndEndSearch() {
        //汽车路线的起始点和终点
        mStartSearch = GeoCoder.newInstance();
        mStartSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                if (geoCodeResult != null && geoCodeResult.error == SearchResult.ERRORNO
                        .NO_ERROR) {
                    // The end lookup is sent only after the start point is known, so the end
                    // listener can build the route from both points.
                    startLocation = geoCodeResult.getLocation();
                    mEndSearch.geocode(new GeoCodeOption().city(city)
                            .address(mEndPlace.getText().toString()));

                } else {
                    showToast("抱歉，未能找到出发地");
                    hideLoadingDialog();
                    startLocation = null;
                    isFindSE = false;
                }

            }

            // No reverse geocode is requested in this activity, so this callback is not driven by
            // planRoute.
            @Override public void onGetReverseGeoCodeResult(ReverseGeoCodeResult
                    reverseGeoCodeResult) {
                startLocation = reverseGeoCodeResult.getLocation();
            }
        });
        mEndSearch = GeoCoder.newInstance();
        mEndSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                if (geoCodeResult != null && geoCodeResult.error == SearchResult.ERRORNO
                        .NO_ERROR) {
                    endLocation = geoCodeResult.getLocation();
                    // False means a distance request, which searches for a driving route; true
                    // means a navigation request, which launches BNavigatorActivity with both
                    // points.
                    if (!isFindSE) {
                        PlanNode stNode = PlanNode.withLocation(startLocation);
                        PlanNode enNode = PlanNode.withLocation(endLocation);
                        rSearch.drivingSearch(new DrivingRoutePlanOption()
                                .from(stNode)
                                .to(enNode));
                    } else {
                        isFindSE = false;
                        hideLoadingDialog();
                        BNavigatorActivity.startBNavigator(NavigationActivity.this, startLocation
                                .latitude, startLocation.longitude, endLocation.latitude,
                                endLocation.longitude);
                    }
                } else {
                    showToast("抱歉，未能找到目的地");
                    hideLoadingDialog();
                    endLocation = null;
                    isFindSE = false;
                }
            }

            @Override public void onGetReverseGeoCodeResult(ReverseGeoCodeResult
                    reverseGeoCodeResult) {
                endLocation = reverseGeoCodeResult.getLocation();
            }
        });

    }

    /**
     * 获得汽车路线的搜索结果后执行的方法
     */
    @Override public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // The dialog is hidden before any checks, so it closes on success, failure and a null
        // result alike.
        hideLoadingDialog();

        // An ambiguous-address result gets this generic toast and then the more specific one
        // below.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            showToast("抱歉，未找到相关路线");
        }
        if (result == null) {
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            showToast("抱歉，起终点或途经点地址有岐义");
        } else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Clears any earlier route before drawing, so only one route is shown.
            mBaiduMap.clear();
            //路线绘制
            DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaiduMap);
            mBaiduMap.setOnMarkerClickListener(overlay);
            // Only the first route line is drawn and measured; any others are ignored.
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();
            //计算路线
            double distance = result.getRouteLines().get(0).getDistance();
            // The distance is treated as metres and shown as kilometres with two decimals, for
            // example 12340 becomes "12.34" and 500 becomes "0.50".
            DecimalFormat fnum = new DecimalFormat("###0.00");
            mDistanceResult.setText("全程:" + fnum.format(distance / 1000) + "公里");
            mDistanceResult.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only driving searches are sent, so this callback and the transit one do nothing.
     */
    @Override public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
    }

    @Override public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
    }

    /**
     * getStartMarker and getTerminalMarker return null, which leaves the start and end icons to
     * DrivingRouteOverlay.
     */
    private class MyDrivingRouteOverlay extends DrivingRouteOverlay {

        public MyDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override public BitmapDescriptor getStartMarker() {
            return null;
        }

        @Override public BitmapDescriptor getTerminalMarker() {
            return null;
        }

    }

}
