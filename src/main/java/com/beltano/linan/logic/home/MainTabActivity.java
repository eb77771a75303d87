/*
 * Runs the main screen: a FragmentTabHost with four fragment tabs switched by a bottom RadioGroup,
 * plus a Baidu MapView whose lifecycle follows the activity callbacks. onCreate must run init
 * before initMap, and both before the update check. onReceiveLocation feeds each location fix to
 * the map and to shared fields. Only the first fix sets the home fragment's title and moves the
 * camera. receiveMsg turns pushed messages into tab badges, notification sounds and toasts. The
 * back key needs two presses within 2000 ms to end the process.
 */
package com.beltano.linan.logic.home;

import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.order.OrderFragment;
import com.beltano.linan.logic.userInfo.PersionalCentreFragment;
import com.beltano.linan.logic.userInfo.about.update.NewUpdateVersion;
import com.beltano.linan.logic.userInfo.myInvite.ContactsFragment;
import com.beltano.linan.widget.LAToast;

import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.widget.RadioTagButton;

public class MainTabActivity extends BaseActivity {

    public FragmentTabHost mTabHost = null;

    /**
     * Set from onAttachFragment rather than created here; onReceiveLocation dereferences it on the
     * first fix, so the Home fragment must have attached by then.
     */
    private HomeFragment homeFargment = null;

    public RadioGroup tabGroup = null;

    public RadioTagButton publish_radio = null;

    public RadioTagButton find_radio = null;

    public RadioTagButton home_radio = null;

    public RadioTagButton order_radio = null;

    public RadioTagButton my_radio = null;

    // map.
    private MapView mapView = null;

    private BaiduMap baiduMap = null;

    private MyOverlay overlay = null;

    /**
     * True until the first location fix is handled; onReceiveLocation flips it so the title update
     * and camera move happen once per activity instance.
     */
    protected boolean isLoc = true;

    /**
     * Static so other classes can read the last address without a reference to this activity; each
     * fix overwrites it.
     */
    public static String address = null;

    public static LatLng startPoint = null;

    protected boolean isAccount = true;

    /**
     * Time in milliseconds of the last unconfirmed back press; 0 means none yet.
     */
    private long exit_time = 0;

    /**
     * Latitude and longitude of the latest fix, overwritten on every onReceiveLocation.
     */
    public double lat = 0;
    public double lot = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        init();
        initMap();
        // Runs only after the tabs and map exist.
        NewUpdateVersion.getNewUpdateVersion(this).update();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // The tab host creates HomeFragment itself, so this hook is where the activity gets its
        // reference.
        if (fragment instanceof HomeFragment) {
            this.homeFargment = (HomeFragment) fragment;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Checking a radio button fires onCheckedChangeListener, which switches the tab. If both
        // extras are 1, Home wins because it is checked last.
        if (intent.getIntExtra("order", 0) == 1) {
            tabGroup.check(R.id.HomeTab_Order_But);
        }
        if (intent.getIntExtra("idCardList", 0) == 1) {
            tabGroup.check(R.id.HomeTab_HomePage_But);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mapView is assigned in initMap, so it is null if onCreate did not get that far.
        if (mapView != null)
            mapView.onResume();
        userApp.upDateUserInfo(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null)
            mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null)
            mapView.onDestroy();
    }

    private void init() {
        getSupportActionBar().hide();
        tabGroup = (RadioGroup) findViewById(R.id.HomeTab_Bottom_Layout);
        // The listener is a field initializer, so it already exists when onCreate runs.
        tabGroup.setOnCheckedChangeListener(onCheckedChangeListener);
        // 四个按钮
        home_radio = (RadioTagButton) findViewById(R.id.HomeTab_HomePage_But);// 首页
        order_radio = (RadioTagButton) findViewById(R.id.HomeTab_Order_But);// 货源
        my_radio = (RadioTagButton) findViewById(R.id.HomeTab_My_But);// 我的
        // FragmentTabHost
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // setup must come before addTab. The tab tags added below must match the strings used in
        // onCheckedChanged.
        mTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);

        mTabHost.addTab(mTabHost.newTabSpec("Home").setIndicator("Home"), HomeFragment.class, null);

        mTabHost.addTab(mTabHost.newTabSpec("Order").setIndicator("Order"), OrderFragment.class, null);

        mTabHost.addTab(mTabHost.newTabSpec("Contacts").setIndicator("Contacts"), ContactsFragment.class, null);

        mTabHost.addTab(mTabHost.newTabSpec("PersionCentre").setIndicator("PersionCentre"),
                        PersionalCentreFragment.class, null);

        mTabHost.setCurrentTabByTag("Home");
    }

    private void initMap() {
        mapView = (MapView) findViewById(R.id.Home_Map);
        // 去掉缩放控件
        View zoom = null;
        // Walks the MapView's direct children to find the built-in ZoomControls and hide them.
        for (int i = 0, ie = mapView.getChildCount(); i < ie; i++) {
            View child = mapView.getChildAt(i);
            if (child instanceof ZoomControls) {
                zoom = child;
                break;
            }
        }
        zoom.setVisibility(View.GONE);
        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);// 普通视图
        // Zoom level 19 is applied before any location is known; the first fix only recentres the
        // map and keeps this zoom.
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(19));
        baiduMap.setBuildingsEnabled(true);
        // Needed for the setMyLocationData calls in onReceiveLocation to be drawn.
        baiduMap.setMyLocationEnabled(true);
        // The MyOverlay constructor registers a marker click listener on baiduMap.
        overlay = new MyOverlay(this, baiduMap);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at 10000 ms stores 10000; a press at 11500 ms is 1500 ms later,
            // under 2000, so the activity finishes and the process is killed. A press at 12500 ms
            // instead shows the prompt again and stores 12500.
            if (exit_time > 0 && System.currentTimeMillis() - exit_time < 2000) {
                finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            } else {
                show("请再按一次退出");
                exit_time = System.currentTimeMillis();
                // Returning without calling super keeps the first press from being handled as a
                // normal back.
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        super.onReceiveLocation(location);
        // Sends accuracy, heading, position, satellite count and speed to the map's my-location
        // layer on every fix.
        baiduMap.setMyLocationData(new MyLocationData.Builder() //
                .accuracy(location.getRadius()) //
                .direction(location.getDirection()) //
                .latitude(location.getLatitude())//
                .longitude(location.getLongitude()) //
                .satellitesNum(location.getSatelliteNumber()) //
                .speed(location.getSpeed()) //
                .build());
        MainTabActivity.address = location.getAddrStr();// 地址信息
        startPoint = new LatLng(location.getLatitude(), location.getLongitude());
        String city = location.getCity();// 城市
        String province = location.getProvince();// 获取省份
        String district = location.getDistrict();// 县区
        lat = location.getLatitude();
        lot = location.getLongitude();
        if (startPoint != null) {
            startPoint = new LatLng(location.getLatitude(), location.getLongitude());
        }
        // The title text joins province, city and district with no separator. Example: "浙江省" +
        // "杭州市" + "临安区".
        if (isLoc) {
            isLoc = !isLoc;
            homeFargment.HomeTitleLayout_Number.setText(province + city + district);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location
                            .getLongitude())));
        }
    }

    // ////////////////////////messageListener///////////////////
    @Override
    public void receiveMsg(String tag, String jsonStr, HashMap<String, Object> map) {
        // Every message dismisses laPro first. Each receive method then checks its own tag, so a
        // tag matching neither does nothing more.
        super.receiveMsg(tag, jsonStr, map);
        laPro.dismiss();
        receiveNewOrder(tag);
        receiveDealFinish(tag, map);
    }

    @Override
    public void exception(Throwable cause) {
        super.exception(cause);
        // Dismissed here too, so a failed request does not leave it showing.
        laPro.dismiss();
    }

    /**
     * 接收消息推送
     */
    private void receivePush(String tag, HashMap<String, Object> map) {
        // For "broadcast" and "bespoke", a result of "sucess" (spelled as compared) or "fail" only
        // shows a toast. Any other result means the map is a pushed item: it gets colour keys for
        // its row, is added to adapter, and plays a sound. The two tags differ only in colours and
        // toast text.
        if (tag.equals("broadcast")) {
            if ("sucess".equals(map.get("result"))) {
                show("实时推送成功");
            } else if ("fail".equals(map.get("result"))) {
                show("推送失败,未找到匹配的信息");
            } else {
                map.put("textColor", "#45c01a");
                map.put("textBackground", "#f1fadb");
                map.put("contentBackground", "#f8fceb");
                adapter.addItem(map);
                voice();
            }
        } else if (tag.equals("bespoke")) {
            if ("sucess".equals(map.get("result"))) {
                show("预约推送成功");
            } else if ("fail".equals(map.get("result"))) {
                show("推送失败,未找到匹配的信息");
            } else {
                map.put("textColor", "#55d3d0");
                map.put("textBackground", "#e5f6fe");
                map.put("contentBackground", "#f1fcfe");
                adapter.addItem(map);
                voice();
            }
        }
    }

    private void voice() {
        // Shows the badge on find_radio, then plays the system's default notification sound.
        find_radio.showTag(true);
        // 获取系统默认的声音
        RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).play();
    }

    private void receiveDealFinish(String tag, HashMap<String, Object> map) {
        // Acts only on "broadcast2all" messages whose "src" is "order"; the text comes from the
        // "message" entry.
        if (tag.equals("broadcast2all")) {
            if ("order".equals(map.get("src"))) {
                LAToast.show(this, JsonResolver.getValue(map.get("message"), new String()), 1);
            }
        }
    }

    private void receiveNewOrder(String tag) {
        // Badges the Order tab; the badge is cleared in onCheckedChanged when that tab is
        // selected.
        if (tag.equals("broadcastOrder")) {
            order_radio.showTag(true);
            // 获取系统默认的声音
            RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).play();
        }
    }

    // ///////////底部按钮点击事件
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
            case R.id.HomeTab_HomePage_But:// 首页
                mTabHost.setCurrentTabByTag("Home");
                break;
            case R.id.HomeTab_Order_But:// 货源
                // Clears the badge set by receiveNewOrder before showing the tab.
                order_radio.showTag(false);
                mTabHost.setCurrentTabByTag("Order");
                break;
            // This button is not looked up in init, but its id still routes here when checked.
            case R.id.HomeTab_AddressBook_But:// 通讯录
                mTabHost.setCurrentTabByTag("Contacts");
                break;
            case R.id.HomeTab_My_But:// 我的
                mTabHost.setCurrentTabByTag("PersionCentre");
                break;
            }
        }
    };
}
