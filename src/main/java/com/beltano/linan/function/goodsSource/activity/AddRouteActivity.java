/*
 * Lets the user pick a start and a destination region through two city-picker fragments and saves
 * that pair as a route subscription. Both fragments report picks to the shared onSelectListener.
 * The listener tells the two apart by comparing fragments, writes the label into tvStarAdd or
 * tvEndAdd, and stores codes and names in the start or destination field group. Pressing addBtn
 * checks only the two label texts, then addSubscribeCarSource sends the twelve stored fields and
 * closes the screen on success. initComponent needs fm from initData, and initListener needs the
 * fragments that initComponent looks up.
 */
package com.beltano.linan.function.goodsSource.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.navisdk.util.common.StringUtils;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.CarSourceAPI;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.home.PublicSelectCityFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * 添加常跑线路
 */
public class AddRouteActivity extends FrameActivity implements View.OnClickListener {

    /**
     * Set in initData and used in initComponent to find both picker fragments declared in the
     * layout.
     */
    private FragmentManager fm = null;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvStarAdd)
    TextView tvStarAdd;
    @BindView(R.id.tvEndAdd)
    TextView tvEndAdd;
    @BindView(R.id.addBtn)
    Button addBtn;
    @BindView(R.id.tvContext)
    TextView tvContext;

    /**
     * Both pickers come from the layout by id rather than being created here; they start hidden
     * and are opened only by toggle in onClick.
     */
    private PublicSelectCityFragment mStartAddrFragment;
    private PublicSelectCityFragment mEndAddrFragment;



    Bundle bundle = null;
    /**
     * Region codes sent in the request, filled by onSelectListener. They stay null until a pick is
     * made, and a 不限 pick sets the levels it leaves open to an empty string.
     */
    String startProvince;//始发地省
    String startCity;//始发地市
    String startArea;//始发地区
    String endtProvince;//目的地省
    String endtCity;//目的地市
    String endtArea;//目的地区

    //装载字段
    String startProvinceName;
    String startCityName;
    String startAreaName;
    /**
     * Destination names pair with endtProvince, endtCity and endtArea the same way the start names
     * pair with the start codes. All names are cleared to an empty string at levels that a 不限 pick
     * leaves open.
     */
    String destinationPovinceName;
    String destinationCityName;
    String destinationAreaName;



    @Override
    protected void receiveDataFromPreActivity() {
        bundle = getIntent().getExtras();
    }

    @Override
    protected void initData() {
        // Must run before initComponent, which looks the pickers up through this manager.
        fm = getSupportFragmentManager();
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_add_route);
        setToolbar(mToolbar);
        // findFragmentById only finds fragments inflated by setContentView above, so the layout
        // has to be set first. A missing id would make the following setShow call throw.
        mStartAddrFragment = (PublicSelectCityFragment)fm.findFragmentById(R.id.startAddr_fragment);
        mStartAddrFragment.setShow(false);
        mEndAddrFragment = (PublicSelectCityFragment)fm.findFragmentById(R.id.endAddr_fragment);
        mEndAddrFragment.setShow(false);
    }

    @Override
    protected void initListener() {
        tvStarAdd.setOnClickListener(this);
        tvEndAdd.setOnClickListener(this);
        addBtn.setOnClickListener(this);
        // One listener serves both fragments; onSelect compares the fragment it is handed to
        // decide which field group to write.
        mStartAddrFragment.setOnSelectListener(onSelectListener);
        mEndAddrFragment.setOnSelectListener(onSelectListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvStarAdd:
                mStartAddrFragment.toggle();
                break;
            case R.id.tvEndAdd:
                mEndAddrFragment.toggle();
                break;
            case R.id.addBtn:
                // Only the visible labels are checked here. onSelectListener sets the labels
                // together with the stored fields, and the request is built from those stored code
                // and name fields.
                String startAdd = tvStarAdd.getText().toString().trim();
                String destinationAdd = tvEndAdd.getText().toString().trim();
                if(!StringUtil.isEmpty(startAdd)&&!StringUtil.isEmpty(destinationAdd)) {
                    addSubscribeCarSource(startAdd,destinationAdd);
                } else {
                    showToast("请选择起始地或目的地");
                }
                break;
            default:
                break;
        }
    }
    /**
     * Handles a pick in either fragment in three cases, checked in order. Example: picking
     * province P, city C and area A sets the label to P+C+A, or C+A when P equals C. It stores all
     * three codes and names and hides the picker once C is non-empty. Picking the 不限 city entry at
     * position 0 keeps only the province.
     */
    private PublicSelectCityFragment.OnSelectListener onSelectListener = new PublicSelectCityFragment.OnSelectListener() {
        @Override
        public void onSelect(PublicSelectCityFragment selectCityFragment, String province, String provinceCode,
                             String city, String cityCode, String area, String areaCode,int position,boolean isCheck) {
            String provinceCity = province + city;
            String provinceCityDistrict = province + city + area;
            if (mStartAddrFragment.equals(selectCityFragment)) {
                // A city entry containing 不限 at position 0 selects the whole province. The label
                // shows just the province, and the city and area fields become empty strings so
                // values from an earlier pick do not linger.
                if(!StringUtils.isEmpty(city)&&city.contains("不限") && position == 0){
                    mStartAddrFragment.setShow(false);
                    tvStarAdd.setText(province);
                    startProvince = provinceCode;
                    startProvinceName = province;
                    startCity = "";
                    startArea = "";
                    startCityName = "";
                    startAreaName = "";
                    return;
                }
                // An area entry containing 不限 at position 0 selects the whole city. When the
                // province and city names are equal only one is shown, e.g. province X with city X
                // shows "X" rather than "XX".
                if (!StringUtils.isEmpty(area)&&area.contains("不限") && position == 0) {
                    tvStarAdd.setText(province.equals(city) ? province : provinceCity);
                    startProvince = provinceCode;
                    startCity = cityCode;
                    startCityName = city;
                    startProvinceName = province;
                    startArea = "";
                    startAreaName = "";
                    mStartAddrFragment.setShow(false);
                    return;
                }
                // A concrete area uses the same rule for equal names, so province X, city X and
                // area Y show "XY".
                tvStarAdd.setText(province.equals(city) ? city + area : provinceCityDistrict);
                startProvince = provinceCode;
                startCity = cityCode;
                startArea = areaCode;
                startAreaName = area;
                startProvinceName = province;
                startCityName = city;
                // The picker stays open while city is empty so the user can keep drilling down;
                // once a city is known it hides.
                mStartAddrFragment.setShow(StringUtil.isEmpty(city));
            } else if (mEndAddrFragment.equals(selectCityFragment)) {
                if(!StringUtils.isEmpty(city)&&city.contains("不限") && position == 0){
                    mEndAddrFragment.setShow(false);
                    tvEndAdd.setText(province);
                    endtProvince = provinceCode;
                    destinationPovinceName = province;
                    endtCity = "";
                    endtArea = "";
                    destinationCityName = "";
                    destinationAreaName = "";
                    return;
                }
                if (!StringUtils.isEmpty(area)&&area.contains("不限") && position == 0) {
                    tvEndAdd.setText(province.equals(city) ? province : provinceCity);
                    endtProvince = provinceCode;
                    endtCity = cityCode;
                    destinationCityName = city;
                    destinationPovinceName = province;
                    endtArea = "";
                    destinationAreaName = "";
                    mEndAddrFragment.setShow(false);
                    return;
                }
                tvEndAdd.setText(province.equals(city) ? city + area : provinceCityDistrict);
                endtProvince = provinceCode;
                endtCity = cityCode;
                endtArea = areaCode;
                destinationAreaName = area;
                destinationPovinceName = province;
                destinationCityName = city;
                mEndAddrFragment.setShow(StringUtil.isEmpty(city));
            }
        }
    };

    /**
     * Sends the six names and six codes in one request; any field never picked is still null. On
     * failure the loading dialog is hidden and the server status and message are shown. On success
     * the activity finishes instead.
     */
    private void addSubscribeCarSource(final String startAdd, final String destinationAdd){
        showLoadingDialog();
        CarSourceAPI.getInstance().addSubscribeRoute(startProvinceName, startCityName, startAreaName, destinationPovinceName,
                destinationCityName, destinationAreaName,startProvince, startCity, startArea, endtProvince, endtCity, endtArea,
                new GsonRequest.GsonListener<com.zenlelin.library.http.JsonResponse>(){
                    @Override
                    public void onFailResponse(com.zenlelin.library.http.JsonResponse response){
                        hideLoadingDialog();
                        showRequestToast(response.getStatus(), response.getMessage());
                    }
                    @Override
                    public void onSuccessResponse(com.zenlelin.library.http.JsonResponse response) {
                        Log.i("addRoute","------------------------->>>>>>>>>>"+response.toString());
                        // Reports analytics event id "6", then shows the toast and closes this
                        // screen.
                        MobclickAgent.onEvent(context, "6");
                        showToast("订阅成功");
                        finish();
                    }
        });

    }
}
