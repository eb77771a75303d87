/*
 * Shows a launch screen for two seconds while taking one location fix, then routes to the login or
 * the main screen. initData starts the location client with this activity as its listener, and
 * initComponent sets the layout and posts the delayed routing. The location callback stores
 * coordinates and address text in preferences and, for a saved customer whose profile state
 * matches ProfileExamine.Have, sends the province and city codes. onDestroy removes pending
 * handler messages and stops location updates.
 */
package com.beltano.linan.function.auth.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.MineAPI;
import com.beltano.linan.enums.ProfileExamine;
import com.beltano.linan.function.MainActivity;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.goodsSource.adapter.CitySelectManager;
import com.beltano.linan.utils.ListDataSave;
import com.beltano.linan.utils.ProvincesCascade;

/**
 * 启动页
 */
public class SplashActivity extends FrameActivity implements BDLocationListener {

    /**
     * Delay in milliseconds before toMainActivity runs.
     */
    private final long SPLASH_DELAY_MILLIS = 2000;

    private final Handler mHandler = new Handler();

    private LocationClient mLocationClient;
    private ListDataSave dataSave;
    private CitySelectManager manager;

    private ProvincesCascade pc;
    private long provinceCode;
    private long cityCode;

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {
        // 定位初始化
        mLocationClient = new LocationClient(getApplicationContext());
        linanUtil.initLocation(mLocationClient);
        mLocationClient.registerLocationListener(this);
        mLocationClient.start();

    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_splash);
        manager = CitySelectManager.getInstance(this);
        dataSave = new ListDataSave(this, "cityName");
        // Routing is driven only by this timer; it does not wait for the location callback or for
        // the request that callback may start.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toMainActivity();
            }
        }, SPLASH_DELAY_MILLIS);

    }

    @Override
    protected void initListener() {

    }

    private void toMainActivity() {
        // Clears cached city selections on every launch before choosing the next screen.
        dataSave.clear();
        manager.clear();
        // Login opens if any of account, password or sessionId is empty; RegisterActivity's login
        // stores the first two of these.
        if (StringUtil.isEmpty(preference.getString("account")) ||
                StringUtil.isEmpty(preference.getString("password")) ||
                StringUtil.isEmpty(preference.getString("sessionId"))) {
            openActivity(LoginActivity.class, null);
        } else {
            openActivity(MainActivity.class, null);
        }
    }


    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // A fix with no province is skipped and nothing is saved; latitude and longitude are
        // narrowed to float for storage.
        if (bdLocation != null && !StringUtil.isEmpty(bdLocation.getProvince())) {
            preference.putFloat("latitude", (float) bdLocation.getLatitude());// 纬度
            preference.putFloat("longitude", (float) bdLocation.getLongitude());// 经度
            preference.putString("address", bdLocation.getAddrStr());// 地址
            preference.putString("city", bdLocation.getCity());//城市
            preference.putString("province", bdLocation.getProvince());//省

            pc = ProvincesCascade.newInstance(this, 2);
            provinceCode = pc.getProvinceCode(bdLocation.getProvince());
            cityCode = pc.getCityCode(bdLocation.getCity());

            // All four conditions must hold, so a code of 0 or below for either name, or no saved
            // customerId, skips the request.
            if (provinceCode > 0 && cityCode > 0 && preference.getLong("customerId") > 0
                    && preference.getInt("mine_profile_is_state") == ProfileExamine.Have.getKey()) {

                getPublishVeh(provinceCode, cityCode);
            }
        }
        // Stopped after the first callback, whether the fix was usable or not, so only one fix is
        // taken.
        mLocationClient.stop();
    }

    private void getPublishVeh(long provinceCode, long cityCode){
        MineAPI.getInstance().getPublishVeh(provinceCode, cityCode, preference.getLong("customerId"), new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
            }
        });
    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending message, including the delayed routing, so leaving
        // early doesn't open another screen.
        mHandler.removeCallbacksAndMessages(null);
        mLocationClient.stop();
        mLocationClient.unRegisterLocationListener(this);
        super.onDestroy();
    }


}
