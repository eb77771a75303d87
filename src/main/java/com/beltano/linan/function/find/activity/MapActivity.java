/*
 * Shows a Baidu map that follows the device location reported by a LocationClient and prints the
 * current address under it. One button re-centres the map on the location data the map currently
 * holds. The other button looks up a vehicle owner by the phone number typed in. That lookup stops
 * the client and replaces the map's location marker and address with the server's answer. The
 * client is started in initComponent and onResume, stopped in onPause and onDestroy, and is also
 * restarted by the my-location button.
 */
package com.beltano.linan.function.find.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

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
import com.beltano.linan.api.FindAPI;
import com.beltano.linan.function.base.FrameActivity;

import java.util.Map;

public class MapActivity extends FrameActivity implements BDLocationListener,View.OnClickListener{

    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.my_location_btn)
    Button mMyLocationBtn;
    @BindView(R.id.loaction_btn)
    Button mLoactionBtn;
    @BindView(R.id.current_address)
    TextView mCurrentAddress;
    @BindView(R.id.car_phone_number)
    EditText mCarPhoneNumber;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Obtained from mMapView in initBaiduMap. Every later map call relies on that call having run
     * first.
     */
    BaiduMap mBaiduMap;

    /**
     * Only the first fix moves the camera. Later fixes update the marker and address without
     * re-centring, so the user can pan freely.
     */
    private boolean isFirstLoc = true;// 是否首次定位
    private LocationClient mLocationClient;// 定位相关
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
        //定位
        mLocationClient = new LocationClient(this);
        // The client is configured before the listener is registered and before start, so fixes
        // arrive with those settings and reach onReceiveLocation.
        linanUtil.initLocation(mLocationClient);
        mLocationClient.registerLocationListener(this);
        mLocationClient.start();

    }

    @Override
    protected void initListener() {
        mMyLocationBtn.setOnClickListener(this);
        mLoactionBtn.setOnClickListener(this);
    }
    /**
     * 设置百度地图的一系列操作
     */
    private void initBaiduMap() {
        mBaiduMap = mMapView.getMap();
        // 显示自己的位置
        mBaiduMap.setMyLocationEnabled(true);
        // 位置图标的点击事件
        mBaiduMap.setOnMyLocationClickListener(new BaiduMap.OnMyLocationClickListener() {
            @Override
            public boolean onMyLocationClick() {
                // Returning false leaves the click on the location icon unhandled.
                return false;
            }
        });
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(15).build()));
        mMapView.showZoomControls(false);
    }

    /**
     * 移动位置,在屏幕中间显示
     */
    protected void animateLocation(double latitude, double longitude) {
        LatLng latLng = new LatLng(latitude, longitude);
        // This only moves the centre. The zoom set in initBaiduMap is kept.
        MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(latLng);
        mBaiduMap.animateMapStatus(status);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // The client is stopped and this listener unregistered before the map is destroyed, so no
        // fix is delivered to a destroyed map.
        mLocationClient.stop();
        mLocationClient.unRegisterLocationListener(this);
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        // Clearing the field makes onReceiveLocation's null check drop any fix that still arrives.
        mMapView = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // This restarts tracking after a pause or a phone lookup, and a new fix then overwrites a
        // looked-up position.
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
        // A fix is ignored when no location came with it or once the map view has been released in
        // onDestroy.
        if (bdLocation == null || mMapView == null)
            return;
        LogUtil.i("location", bdLocation.getLongitude() + ";" + bdLocation.getLatitude());
        // 显示自己位置,经纬度
        showAddressInfoWindow(bdLocation);
        if (isFirstLoc) {
            isFirstLoc = false;
            animateLocation(bdLocation.getLatitude(), bdLocation.getLongitude());
        }

    }

    public void showAddressInfoWindow(BDLocation bdLocation) {
        // Every fix clears all overlays and replaces the location data, so only one position is
        // shown at a time.
        mBaiduMap.clear();
        // 设置定位数据
        MyLocationData data = new MyLocationData.Builder()
                .accuracy(bdLocation.getRadius())
                // 方向,顺时针0-360
                .direction(100)
                .latitude(bdLocation.getLatitude())
                .longitude(bdLocation.getLongitude()).build();
        mBaiduMap.setMyLocationData(data);
        mCurrentAddress.setText("当前位置：" + bdLocation.getAddrStr());
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_location_btn:
                // After a phone lookup, the map's location data is the looked-up position until a
                // new device fix arrives. Until then, this button centres on the vehicle owner and
                // not on the device.
                mLocationClient.start();
                MyLocationData location = mBaiduMap.getLocationData();
                // 尚未定位成功时没有位置数据
                if (location != null) {
                    animateLocation(location.latitude,location.longitude);
                }
                break;
            case R.id.loaction_btn:
                // An empty phone field only shows a prompt and sends no request.
                if(CheckUtil.isNull(mCarPhoneNumber.getText())){
                    Toast.makeText(this,"请输入手机号码",Toast.LENGTH_SHORT).show();
                }else{
                    // Stopping the client first keeps onReceiveLocation from clearing the
                    // looked-up marker and address with the device position.
                    mLocationClient.stop();
                    location(mCarPhoneNumber.getText().toString());
                }
                break;
        }
    }
    /**
     * 根据车主手机号定位车主位置
     */
    private void location(String phone){
        // Both callbacks close this dialog, whatever the outcome.
        showLoadingDialog();
        FindAPI.getInstance().getPrecision(phone, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                if(jsonResponse.isOk()){//成功
                    // The payload is read as a string map whose latitude, longitude and
                    // locationAddress entries give the position to show.
                    Map<String, String> map=jsonResponse.getData(Map.class);
                    animateLocation(StringUtil.toDouble(map.get("latitude")),StringUtil.toDouble(map.get("longitude")));
                    mBaiduMap.clear();
                    // Unlike device fixes, no accuracy is set here, so only the point and
                    // direction describe the looked-up position.
                    MyLocationData data = new MyLocationData.Builder()
                            .direction(100)
                            .latitude(StringUtil.toDouble(map.get("latitude")))
                            .longitude(StringUtil.toDouble(map.get("longitude"))).build();
                    mBaiduMap.setMyLocationData(data);
                    mCurrentAddress.setText("当前位置：" + map.get("locationAddress"));

                }else{
                    // The request succeeded but the response was not OK, so a generic "fetch
                    // failed" toast is shown and the map stays as it was.
                    Toast.makeText(context,"获取失败",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                // On failure the server's message is shown, and the location client stays stopped.
                Toast.makeText(context,jsonResponse.message,Toast.LENGTH_SHORT).show();
                hideLoadingDialog();
            }
        });

    }
}
