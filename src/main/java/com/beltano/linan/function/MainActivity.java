/*
 * Hosts four bottom tabs, swapping one fragment into a single container and reshaping the toolbar
 * and top bars for each tab. Startup begins a one-shot location request, push registration, a
 * background location service and an update check. Each location fix, and the driver profile
 * fetched on every resume, is written to the shared preference store for other screens to read. A
 * first_in flag in the launch intent prompts the user to complete the profile. A later intent with
 * keyId 4 jumps to the goods tab, and back presses lead to an exit dialog that ends the process.
 */
package com.beltano.linan.function;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.beltano.linan.R;
import com.beltano.linan.api.MineAPI;
import com.beltano.linan.bean.DriverProfile;
import com.beltano.linan.enums.ProfileExamine;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.common.activity.DriverInforAuditActivity;
import com.beltano.linan.function.find.FindFragment;
import com.beltano.linan.function.goodsSource.fragment.SearchGoodsFragment;
import com.beltano.linan.function.home.HomeFragment;
import com.beltano.linan.function.mine.MineFragment;
import com.beltano.linan.receiver.GetuiIntentService;
import com.beltano.linan.receiver.LocationService;
import com.beltano.linan.receiver.PushService;
import com.beltano.linan.utils.UpdateUtil;
import com.beltano.linan.widgets.view.RadioTagButton;
import com.beltano.linan.widgets.view.TipsDialog;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;

/**
 * Listens to the bottom tab group and to location results itself, so both callbacks below run on
 * this activity.
 */
public class MainActivity extends FrameActivity implements RadioGroup.OnCheckedChangeListener, BDLocationListener {

    @BindView(R.id.main_radio)
    public RadioGroup mRadioGroup;
    @BindView(R.id.goods)
    public RadioTagButton goods;
    @BindView(R.id.mine)
    public RadioTagButton mine;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.searchTop)
    RelativeLayout rlSearchTop;
    @BindView(R.id.topBar)
    RelativeLayout rlTopBar;
    @BindView(R.id.TabRadioGroup)
    public RadioGroup radioGroup;
    @BindView(R.id.TabLeft)
    public RadioButton tabLeft;
    @BindView(R.id.TabRight)
    public RadioButton tabRight;
    @BindView(R.id.add_route_btn)
    public TextView tvAddBtn;

    /**
     * Title view inside the toolbar. It is looked up by hand in initComponent, so it is null until
     * then, and every setTitleText call depends on that lookup.
     */
    private TextView mTitle;
    private LocationClient mLocationClient;
    /**
     * Last keyId read by onNewIntent; it becomes 0 when the extra is absent, because Bundle.getInt
     * defaults to 0.
     */
    public int keyId;
    public com.beltano.linan.enums.PushInfo pushInfo;

    @Override
    protected void receiveDataFromPreActivity() {
        Bundle bundle =getIntent().getExtras();
            // Only a launch that carries first_in set to true shows the prompt; a missing bundle
            // or flag shows nothing.
            if (bundle!=null){
             if (bundle.getBoolean("first_in")){
             //提醒完善资料
                 TipsDialog dialog=new TipsDialog(this,"提示","请完善个人资料","确定");
                        dialog.setDialogListener(new TipsDialog.onDialogListener() {
                            @Override
                            public void onOkClick() {
                                // Opens the audit screen on top, leaving this activity in place
                                // underneath.
                                openActivityNotClose(DriverInforAuditActivity.class, null);
                            }
                            @Override
                            public void onCancelClick() {
                            }
                        });
                        dialog.show();
             }
            }
    }

    @Override
    protected void initData() {
        mLocationClient = new LocationClient(getApplicationContext());
        //初始化定位模块
        linanUtil.initLocation(mLocationClient);
        //注册监听函数
        mLocationClient.registerLocationListener(this);
        //开始定位
        mLocationClient.start();
        //getui
        PushManager.getInstance().initialize(getApplicationContext(), PushService.class);
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), GetuiIntentService.class);
        //启动定位服务
        Intent intent = new Intent(MainActivity.this, LocationService.class);
        // The service runs separately from the client above, which stops itself after its first
        // non-null fix.
        startService(intent);
        //版本更新
        new UpdateUtil(this).checkUpdate(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the profile on every return to this screen, so the cached profile values are
        // refreshed each time.
        getDriverProfile();
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_main);
        // The content view must be set first so that the container exists for the home fragment.
        replaceFragment(R.id.fragment_container, HomeFragment.getInstance(), "home", false);
        mToolbar.setTitle("");
        this.setSupportActionBar(mToolbar);
        // mTitle is assigned here, before setTitleText(0), which writes to it.
        mTitle = (TextView) mToolbar.findViewById(R.id.title);
        setTitleText(0);
        // Replaces the app_name title that setTitleText(0) just set, so the home tab shows this
        // literal text; the home case in onCheckedChanged repeats the same pair.
        mTitle.setText("我要56卡车");
    }

    @Override
    protected void initListener() {
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it instead of the original launch
        // intent.
        setIntent(intent);
       Bundle bundle=intent.getExtras();
       if (bundle!=null){
           keyId= bundle.getInt("keyId");
           // keyId 4 selects the goods tab, which fires onCheckedChanged, and then the right-hand
           // sub-tab; any other value only updates keyId.
           if (keyId==4){
               mRadioGroup.check(R.id.goods);
               radioGroup.check(R.id.TabRight);
           }
       }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.home://首页
                replaceFragment(R.id.fragment_container, "home", HomeFragment.getInstance());
                this.setTitleText(0);
                mTitle.setText("我要56卡车");
                break;
            case R.id.goods://货源
                // Clears the badge on the goods tab once it is opened; the mine badge is cleared
                // in setTitleText instead.
                goods.showTag(false);
                replaceFragment(R.id.fragment_container, "goods", SearchGoodsFragment.getInstance());
                this.setTitleText(1);
                break;
            case R.id.find://发现
                replaceFragment(R.id.fragment_container, "find", FindFragment.getInstance());
                this.setTitleText(2);
                break;
            case R.id.mine://我的
                replaceFragment(R.id.fragment_container, "mine", MineFragment.getInstance());
                this.setTitleText(3);
                break;
        }
    }

    /**
     * Tab indexes 0 to 3 match home, goods, find and mine; any other value changes nothing.
     */
    private void setTitleText(int tab) {
        switch (tab) {
            case 0://主界面
                mToolbar.setVisibility(View.VISIBLE);
                mTitle.setText(R.string.app_name);
                rlTopBar.setVisibility(View.VISIBLE);
                rlSearchTop.setVisibility(View.GONE);
                break;
            case 1://货源
                mToolbar.setVisibility(View.GONE);
                // Goods shows the search bar in place of the top bar and hides the add button.
                rlSearchTop.setVisibility(View.VISIBLE);
                mToolbar.setVisibility(View.VISIBLE);
                tvAddBtn.setVisibility(View.GONE);
                rlTopBar.setVisibility(View.GONE);
                mTitle.setText(getText(R.string.cars));
                break;
            case 2://发现
                mToolbar.setVisibility(View.VISIBLE);
                rlSearchTop.setVisibility(View.GONE);
                rlTopBar.setVisibility(View.VISIBLE);
                mTitle.setText(R.string.find);
                break;
            case 3://我的
                mToolbar.setVisibility(View.VISIBLE);
                rlSearchTop.setVisibility(View.GONE);
                rlTopBar.setVisibility(View.VISIBLE);
                mTitle.setText(R.string.mine);
                mine.showTag(false);
                break;
        }
    }

    /**
     * Left empty so the default back handling cannot finish the activity; leaving goes through the
     * dialog in dispatchKeyEvent.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Reacts only to the first down event of a back press, so holding the key (repeat count
        // above 0) or releasing it opens no extra dialogs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            TipsDialog.makeDialog(this, "提示", "是否退出应用？", "是", "否", new TipsDialog.onDialogListener() {
                @Override
                public void onOkClick() {
                    // Lets the analytics library save its session before the process is killed
                    // below.
                    MobclickAgent.onKillProcess(MainActivity.this);
                    close();
                    finish();
                    // Killing the process also ends any other components still running in it after
                    // finish.
                    android.os.Process.killProcess(android.os.Process.myPid());
                }

                @Override
                public void onCancelClick() {
                }
            }).show();
        }
        // The event is still passed on to the default handling whether or not the dialog was
        // shown.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null) {
            //将获取的信息存储
            preference.putFloat("latitude", (float) location.getLatitude());
            preference.putFloat("longitude", (float) location.getLongitude());
            preference.putString("address",location.getAddrStr());
            preference.putString("city",location.getCity());
            preference.putString("province",location.getProvince());
            String pos=location.getProvince()+location.getCity()+location.getDistrict();
            // String concatenation turns a null part into the text "null". For example,
            // "ProvinceA" + null + "DistrictC" gives "ProvinceAnullDistrictC", so any missing part
            // replaces the whole position with the placeholder.
            if (pos.contains("null")){
                pos = "暂无位置信息";
            }
            // Writes Current_position only when it differs from what getCurrentPosition returns.
            if (!preference.getCurrentPosition().equals(pos)){
                preference.putString("Current_position", pos);
            }
            // Stopping after the first non-null fix makes the client one-shot per start; a null
            // location leaves it running.
            mLocationClient.stop();
        }
    }

    //获取司机资料信息
    private void getDriverProfile() {
        MineAPI.getInstance().getDriverProfile(preference.getLong("customerId"), new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                Log.i("lina","jsonResponse--->"+jsonResponse.toString());
                DriverProfile driverProfile = jsonResponse.getData(DriverProfile.class);
                if (driverProfile != null) {
                    preference.putString("avatar", driverProfile.getHeadPortrait());
                    // True only when the examine code equals Have's key, 2; the raw code is stored
                    // separately so the other states stay available.
                    preference.putBoolean("mine_profile_is_ok", driverProfile.getExamine()==ProfileExamine.Have.getKey());
                    preference.putInt("mine_profile_is_state", driverProfile.getExamine());
                    preference.putString("name", driverProfile.getCustomerName());
                    preference.putFloat("STAR", driverProfile.getStartLevel());
                    preference.putString("idNumber", driverProfile.getIdNumber());
                    preference.putInt("ROLE", driverProfile.getUserRole());
                    preference.putInt("reexamine", driverProfile.getReexamine());
                    preference.putString("mobile", driverProfile.getMobile());
                }
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                // A null failure response shows nothing.
                if (jsonResponse != null) showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
            }
        });
    }

    @Override
    public void onDestroy() {
        // Stops the client before unregistering it; stop is called here even if onReceiveLocation
        // has already stopped it.
        mLocationClient.stop();
        mLocationClient.unRegisterLocationListener(this);
        super.onDestroy();
    }
}
