/*
 * Shows a Baidu map that tracks the device's own position and can look up the position reported
 * for a phone number. initComponent sets up the map and starts a LocationClient with this activity
 * as listener; each fix redraws the marker and address line, and the first also centers the map.
 * The locate button stops tracking and asks HomeAPI.getPrecision for the number's coordinates,
 * which replace the marker; the my-location button restarts tracking. onResume and onPause start
 * and stop the client alongside the MapView, and onDestroy releases both.
 */
package com.beltano.linan.function.home.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.CheckUtil;
import com.zenlelin.library.util.LogUtil;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.HomeAPI;
import com.beltano.linan.function.base.FrameActivity;

import java.util.Map;

public class MapActivity extends FrameActivity implements BDLocationListener,
        View.OnClickListener {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.map_view)
    MapView mMapView;

    @InjectView(R.id.loaction_btn)
    Button mLoactionBtn;
    @InjectView(R.id.car_phone_number)
    EditText mCarPhoneNumber;
    @InjectView(R.id.my_location_btn)
    Button mMyLocationBtn;
    @InjectView(R.id.current_address)
    TextView mCurrentAddress;

    /**
     * Map controller taken from mMapView in initBaiduMap and used for every marker and camera
     * change.
     */
    BaiduMap mBaiduMap;
    private LocationClient mLocationClient;
    /**
     * Only the first device fix recenters the map; later fixes move the marker but leave the
     * camera alone.
     */
    private boolean isFirstLoc = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void receiveDataFromPreActivity() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_map);
        setToolbar(toolbar);
        initBaiduMap();
        // The client is configured by linanUtil and registered with this activity before start, so
        // fixes arrive in onReceiveLocation.
        mLocationClient = new LocationClient(this);
        linanUtil.initLocation(mLocationClient);
        mLocationClient.registerLocationListener(this);
        mLocationClient.start();
    }

    @Override
    protected void initListener() {
        mMyLocationBtn.setOnClickListener(this);
        mLoactionBtn.setOnClickListener(this);
    }

    private void initBaiduMap() {
        mBaiduMap = mMapView.getMap();
        // The my-location layer must be on for setMyLocationData to draw the marker.
        mBaiduMap.setMyLocationEnabled(true);
        //  监听回调
        mBaiduMap.setOnMyLocationClickListener(new BaiduMap.OnMyLocationClickListener() {
            @Override
            public boolean onMyLocationClick() {
                // Returning false leaves clicks on the location marker unhandled.
                return false;
            }
        });

        //初始化地图比例尺
        MapStatus mMapStatus = new MapStatus.Builder().zoom(15).build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mapStatusUpdate);
        mMapView.showZoomControls(false);
    }

    /**
     * 定位到指定
     *
     * @param latitude 纬度
     * @param longitude 经度
     */
    protected void animateLocation(double latitude, double longitude) {
        LatLng cenpt = new LatLng(latitude, longitude);
        // Pans with animation to the point while keeping the current zoom.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(cenpt);
        mBaiduMap.animateMapStatus(mapStatusUpdate);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // The client is stopped and unregistered before the map view is destroyed, and mMapView is
        // nulled so any fix still delivered hits the null check in onReceiveLocation and is
        // dropped.
        mLocationClient.stop();
        mLocationClient.unRegisterLocationListener(this);
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // Tracking resumes here even after the locate button stopped it, so a looked-up phone
        // position is replaced by the device's next fix; isFirstLoc stays false, so the camera
        // does not move.
        mLocationClient.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        mLocationClient.stop();
    }


    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation == null || mMapView == null) {
            return;
        }
        LogUtil.i("location", bdLocation.getLongitude() + ";" + bdLocation.getLatitude());
        showAddressInfoWindow(bdLocation);
        if (isFirstLoc) {
            isFirstLoc = false;
            animateLocation(bdLocation.getLatitude(), bdLocation.getLongitude());
        }
    }

    public void showAddressInfoWindow(BDLocation location) {
        // Clearing overlays first keeps a single marker; direction is a fixed 100 and accuracy
        // comes from the fix radius.
        mBaiduMap.clear();
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(100).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        mBaiduMap.setMyLocationData(locData);
        mCurrentAddress.setText("当前位置：" + location.getAddrStr());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loaction_btn:
                // CheckUtil.isNull decides whether the phone field counts as empty; only then is
                // the lookup skipped with a toast.
                if (CheckUtil.isNull(mCarPhoneNumber.getText())) {
                    Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    // Tracking stops before the lookup so a new device fix cannot overwrite the
                    // phone's marker and address.
                    mLocationClient.stop();
                    location(mCarPhoneNumber.getText().toString());
                }
                break;
            case R.id.my_location_btn:
                // getLocationData gives the data set last, so after a phone lookup this recenters
                // on that phone's position until a new device fix arrives.
                mLocationClient.start();
                MyLocationData myLoc = mBaiduMap.getLocationData();
                if (myLoc != null) {
                    animateLocation(myLoc.latitude, myLoc.longitude);
                }
                break;

        }
    }

    private void location(String phone) {
        // The loading dialog is hidden in both callbacks.
        showLoadingDialog();
        HomeAPI.getInstance().getPrecision(phone, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                if (jsonResponse.isOk()) {
                    Map<String,String> location = (Map<String, String>) jsonResponse.getData(Map.class);
                    animateLocation(StringUtil.toDouble(location.get("latitude")),StringUtil.toDouble(location.get("longitude")));
                    mBaiduMap.clear();
                    // Unlike a device fix, this marker is drawn with no accuracy radius.
                    MyLocationData locData = new MyLocationData.Builder()
                            .direction(100).latitude(StringUtil.toDouble(location.get("latitude")))
                            .longitude(StringUtil.toDouble(location.get("longitude"))).build();
                    mBaiduMap.setMyLocationData(locData);
                    mCurrentAddress.setText("当前位置："+location.get("locationAddress"));
                }else {
                    // A response that arrives but is not OK shows a fixed failure toast, while
                    // onFailResponse shows the server's message.
                    Toast.makeText(context,"获取失败",Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                Toast.makeText(context, jsonResponse.message, Toast.LENGTH_SHORT).show();
                hideLoadingDialog();
            }

        });
    }
}
