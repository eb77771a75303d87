package com.beltano.linan.receiver;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.beltano.linan.api.HomeAPI;
import com.beltano.linan.utils.LinanUtil;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.Preference;

/**
 * 后台定位：登录后把每次定位结果（地址、经纬度、时间、设备）上报服务器。
 */
public class LocationService extends Service implements BDLocationListener {

    private LocationClient locationClient;

    @Override
    public void onCreate() {
        super.onCreate();
        locationClient = new LocationClient(getApplicationContext());
        LinanUtil.getInstance(this).initLocation(locationClient);
        locationClient.registerLocationListener(this);
        locationClient.start();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null || location.getLatitude() == 0 || Preference.getInstance().getLong("customerId") <= 0) {
            return;
        }
        HomeAPI.getInstance().addLocation(location.getAddrStr(), location.getLongitude(), location.getLatitude(),
                LinanUtil.getInstance(this).getVersionName(), location.getTime(), Build.VERSION.RELEASE, Build.MODEL,
                new GsonRequest.GsonListener<JsonResponse>() {
                    @Override
                    public void onSuccessResponse(JsonResponse response) {
                    }

                    @Override
                    public void onFailResponse(JsonResponse response) {
                    }
                });
    }

    @Override
    public void onDestroy() {
        locationClient.unRegisterLocationListener(this);
        locationClient.stop();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
