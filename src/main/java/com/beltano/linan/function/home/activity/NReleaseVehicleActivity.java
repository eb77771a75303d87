/*
 * Collects a vehicle-source listing (departure day, one origin, one or more destinations and a
 * subscription flag) and posts it through HomeAPI.publishVehicleSource. Two
 * PublicSelectCityFragment pickers report picks to the shared onSelectListener. Origin codes go
 * into startProvince, startCity and startArea. Destination codes go into distinationList at slot
 * mEndPlaceIndex, and the label goes into mEndTv. The fixed end_place row owns slot 0, and the row
 * at position p in mMoreEndPlaces owns slot p+1. Pressing release runs checkRequire and then
 * addCar, which sends one request; isIssue allows another send only after a failure.
 */
package com.beltano.linan.function.home.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.CheckUtil;
import com.zenlelin.library.util.ZenlelinUtil;
import com.zenlelin.library.util.JsonUtil;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.HomeAPI;
import com.beltano.linan.bean.ProvincialCity;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.home.PublicSelectCityFragment;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 车源发布
 */
public class NReleaseVehicleActivity extends FrameActivity implements View.OnClickListener{
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.delivery_time)  //发车时间
    TextView mDeliveryTime;
    @BindView(R.id.start_place)  //始发地
    TextView mStartPlace;
    @BindView(R.id.end_place)  // 目的地
    TextView mEndPlace;
    @BindView(R.id.end_place_add)
    ImageView mEndPlaceAdd;

    @BindView(R.id.goods_info_layout)
    LinearLayout mGoodsInfoLayout;
    @BindView(R.id.chb_subscription)
    CheckBox mSubscription; //是否订阅 1,是 0,否
    @BindView(R.id.release_btn)
    Button mRelease;
    /**
     * Set from the package's versionName in initComponent; it stays null if that lookup throws.
     */
    private String version;
    PublicSelectCityFragment mStartAddrFragment;
    PublicSelectCityFragment mEndAddrFragment;
    /**
     * Cleared before each send and set back only in onFailResponse; after a success the activity
     * finishes instead.
     */
    private boolean isIssue = true; //为了控制点击的只有一次
    private FragmentManager fm = null;

    /**
     * Label that the next destination pick is written to: mEndPlace for the fixed row, or the
     * tapped row's TextView for an added row; it always moves together with mEndPlaceIndex.
     */
    private TextView mEndTv;
    /**
     * 1 when the subscription box is checked, else 0; only checkRequire sets it, so it is current
     * only after a passing check.
     */
    private int isSubscribe;

    /**
     * Origin region codes; a 0 in startCity or startArea means that level was left open, as in a
     * province-only or city-only choice.
     */
    long startProvince, startCity, startArea;
    /**
     * Filled in onActivityResult from the "addressCode" extra; endAddrCode is also written into
     * distinationList there.
     */
    ProvincialCity startAddrCode,endAddrCode;
    /**
     * Added destination rows in screen order; the row at position p maps to distinationList slot
     * p+1.
     */
    List<View> mMoreEndPlaces;
    List<ProvincialCity> distinationList;
    String despatchDate;
    String endAddrDetail;
    /**
     * Slot in distinationList that the next destination pick fills; 0 means the fixed row.
     */
    private int mEndPlaceIndex;

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {
        mMoreEndPlaces = new ArrayList<>();
        distinationList = new ArrayList<>();
        mEndPlaceIndex = 0;
        // initComponent looks up the pickers through fm, so fm must be set before initComponent
        // runs.
        fm = getSupportFragmentManager();
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_n_release_vehicle);
        setToolbar(mToolbar);
        // Until an added row is tapped, destination picks go to the fixed row.
        mEndTv = mEndPlace;
        // A failed lookup is ignored and leaves version null.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(),0);
            version = String.valueOf(info.versionName);
        }catch (Exception e){

        }
        // Defaults the departure field to today in yyyy-MM-dd form, the form that addCar later
        // extends with a time.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis()); // 获取当前时间
        mDeliveryTime.setText(sDateFormat.format(date));


        mStartAddrFragment = (PublicSelectCityFragment) fm.findFragmentById(R.id.startAddr_fragment);
        mStartAddrFragment.setShow(false);
        mEndAddrFragment = (PublicSelectCityFragment) fm.findFragmentById(R.id.endAddr_fragment);
        mEndAddrFragment.setShow(false);
    }

    @Override
    protected void initListener() {
        mDeliveryTime.setOnClickListener(this);
        mStartPlace.setOnClickListener(this);
        mEndPlace.setOnClickListener(this);
        mEndPlaceAdd.setOnClickListener(this);
        mRelease.setOnClickListener(this);
        // One listener serves both pickers; onSelect tells them apart by comparing the fragment it
        // receives.
        mStartAddrFragment.setOnSelectListener(onSelectListener);
        mEndAddrFragment.setOnSelectListener(onSelectListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_place:
                mStartAddrFragment.toggle();
                break;
            case R.id.end_place:
                // Tapping the fixed destination points the next pick back at slot 0 of
                // distinationList.
                mEndTv = mEndPlace;
                mEndPlaceIndex = 0;
                mEndAddrFragment.toggle();
                break;
            case R.id.delivery_time:
                ZenlelinUtil.openDatePickerDialog(this, mDeliveryTime.getText().toString(), mDeliveryTime);
                break;
            case R.id.end_place_add:
                addEndPlace();
                break;
            case R.id.release_btn:
                // checkRequire runs first, so isSubscribe is refreshed before the request; isIssue
                // blocks a second tap while a request is in flight.
                if (checkRequire() && isIssue){
                    isIssue = false;
                    addCar();
                }
                break;
        }
    }

    /**
     * 发布接口
     */
    private void addCar() {
        showLoadingDialog();
        //处理目的地
        DestList destList = new DestList(distinationList);
        String json = JsonUtil.toJson(destList);
        //处理时间
        despatchDate = mDeliveryTime.getText().toString() + " 00:00:00";

        HomeAPI.getInstance().publishVehicleSource(despatchDate, startProvince,startCity,
                startArea, json, isSubscribe, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse response) {
                hideLoadingDialog();
                showToast("发布成功");
                finish();
            }

            @Override
            public void onFailResponse(JsonResponse response) {
                // The flag is reset only on failure, so the user can try again.
                showRequestToast(response.getStatus(), response.getMessage());
                hideLoadingDialog();
                isIssue = true;
            }
        });
    }

    /**
     * 校验数据的合法性
     *
     * @return true,合法 false,不合法
     */
    private boolean checkRequire() {
        // Checks the fields in order, stops at the first empty one and shows a single toast. Only
        // the fixed destination row is checked, not added rows. isSubscribe is set only when all
        // three checks pass.
        boolean flag = false;
        if (CheckUtil.isNull(mDeliveryTime.getText().toString())) {
            showToast("请填写发车时间");
        } else if (CheckUtil.isNull(mStartPlace.getText().toString())) {
            showToast("请选择始发地");
        } else if (CheckUtil.isNull(mEndPlace.getText().toString())) {
            showToast("请选择目的地");
        } else  {
            if (mSubscription.isChecked()) {
                isSubscribe = 1;
            }else {
                isSubscribe = 0;
            }
            flag = true;
        }
        return flag;
    }

    /**
     * Holder whose single field carries the destination list into the JSON.
     */
    class DestList {
        List<ProvincialCity> destList;
        public DestList(List<ProvincialCity> destList){
            this.destList = destList;
        }

    }

    /**
     * Inflates one more destination row into mGoodsInfoLayout and wires its pick and delete
     * controls. The row is tracked in mMoreEndPlaces, so its position gives its distinationList
     * slot.
     */
    protected void addEndPlace() {

        if (canAddEndPlace()) {
            final View view = LayoutInflater.from(this).inflate(R.layout.item_end_palce, null);
            final TextView tv = (TextView) view.findViewById(R.id.end_place);
            view.findViewById(R.id.end_place_delect).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The delete control's parent is the row, so the whole row leaves the layout
                    // before its position is looked up.
                    mGoodsInfoLayout.removeView((View)view.getParent());
                    // Row position p owns slot p+1, and that slot is dropped only if it exists,
                    // because a row that was never picked has none. Example: rows [A,B] with list
                    // size 3; deleting B (p=1) removes slot 2.
                    int index = mMoreEndPlaces.indexOf(view.getParent());
                    // 第一个目的地占用 distinationList 的首位，追加的目的地从 1 开始
                    if (index + 1 <= distinationList.size() - 1){
                        distinationList.remove(index + 1);
                    }
                    // Later rows shift down by one, just as later list slots did.
                    mMoreEndPlaces.remove(index);
                }
            });
            tv.setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View view) {
                    // Points the next pick at this row. Row position p maps to slot p+1, so the
                    // first added row fills slot 1.
                    mEndTv = tv;
                    mEndAddrFragment.toggle();
                    mEndPlaceIndex = mMoreEndPlaces.indexOf(view.getParent()) + 1;
                    Log.i("ReleaseVehicle", "mEndPlaceIndex: "+mEndPlaceIndex);
                }
            });
            // Added after wiring, so the new row's position equals the old size.
            mMoreEndPlaces.add(view);


            mGoodsInfoLayout.addView(view);
        }
    }

    /**
     * Allows a new row only when fewer than 9 rows exist and the destination before it (the fixed
     * row, or the last added row) has text. With 9 added rows plus the fixed one, at most 10
     * destinations can be entered.
     */
    protected boolean canAddEndPlace() {
        boolean result = false;
        if (mMoreEndPlaces.size() >= 9) {
            showToast("路线数达到最大值");

        } else if ((mMoreEndPlaces.size() == 0) && CheckUtil.isNull(mEndPlace.getText().toString())) {
            showToast("请选择目的地");
        } else {
            if (mMoreEndPlaces.size() > 0) {

                TextView end_placeB = (TextView) mMoreEndPlaces.get(mMoreEndPlaces.size() - 1).findViewById(R.id.end_place);
                if (CheckUtil.isNull(end_placeB.getText().toString())) {
                    showToast("请选择目的地");
                    // Returning early keeps result from being set to true.
                    return false;
                }
            }
            result = true;
        }

        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result carries an address label and a serialized ProvincialCity; request code 0 is the
        // origin and 1 is a destination.
        if (data != null) {
            Bundle bd = data.getExtras();
            if (requestCode == 0) {
                mStartPlace.setText(String.valueOf(bd.getString("address")));
                startAddrCode = (ProvincialCity)bd.getSerializable("addressCode");



            } else if (requestCode == 1) {
                mEndTv.setText(String.valueOf(bd.getString("address")));

                endAddrCode = (ProvincialCity)bd.getSerializable("addressCode");
                // Appends when mEndPlaceIndex is past the end of the list, otherwise overwrites
                // that slot. Example: with size 1, index 1 appends and index 0 replaces slot 0.
                if (distinationList.size() == 0 || mEndPlaceIndex > distinationList.size() - 1){
                    distinationList.add(endAddrCode);
                }else {
                    distinationList.set(mEndPlaceIndex,endAddrCode);
                }
            }
        }

    }
    private PublicSelectCityFragment.OnSelectListener onSelectListener = new PublicSelectCityFragment.OnSelectListener() {
        @Override
        public void onSelect(PublicSelectCityFragment scf, String provinceName, String provinceCode, String cityName, String cityCode, String countyName, String countyCode, int position, boolean isRequre) {
            // Names are joined with no separator to build the labels.
            String city = provinceName + cityName;
            String area = provinceName + cityName + countyName;
            if (mStartAddrFragment.equals(scf)){
                // Position 0 with a 不限 city entry means only a province was chosen: city and area
                // codes become 0 and the picker closes.
                if (!StringUtil.isEmpty(cityName) && cityName.contains("不限") && position == 0){
                    //清空以确定的值
                    // 市不限，选择了省
                    mStartAddrFragment.setShow(false);
                    mStartPlace.setText(provinceName);

                    startProvince = StringUtil.toLong(provinceCode);
                    startCity = 0;
                    startArea = 0;



                }
                else if (!StringUtil.isEmpty(countyName) && countyName.contains("不限") && position == 0){
                    // 县/区不限，选择了市

                    mStartPlace.setText(provinceName.equals(cityName) ? provinceName : city);
                    mStartAddrFragment.setShow(false);

                    startProvince = StringUtil.toLong(provinceCode);
                    startCity = StringUtil.toLong(cityCode);
                    startArea = 0;

                }
                else {
                    // When the province and city names match, the province is not repeated in the
                    // label; the picker stays open only if cityName is empty.
                    mStartPlace.setText(provinceName.equals(cityName) ? cityName + countyName : area);

                    startProvince = StringUtil.toLong(provinceCode);
                    startCity = StringUtil.toLong(cityCode);
                    startArea = StringUtil.toLong(countyCode);
                    mStartAddrFragment.setShow(StringUtil.isEmpty(cityName));

                }
            }else if (mEndAddrFragment.equals(scf)){
                //确定目的地
                ProvincialCity proCity;
                // Reuses the ProvincialCity already in the target slot, so a re-pick edits it in
                // place; otherwise a new one is built and appended below.
                if (distinationList.size() == 0 || mEndPlaceIndex > distinationList.size() - 1){
                 proCity = new ProvincialCity();
                }else {
                    proCity = distinationList.get(mEndPlaceIndex);
                }
                if (!StringUtil.isEmpty(cityName) && cityName.contains("不限") && position == 0){
                    //清空以确定的值
                    // 市不限，选择了省
                    mEndAddrFragment.setShow(false);
                    mEndTv.setText(provinceName);

                    proCity.setProvinceCode(StringUtil.toLong(provinceCode));
                    proCity.setCityCode(0);
                    proCity.setAreaCode(0);



                }
                else if (!StringUtil.isEmpty(countyName) && countyName.contains("不限") && position == 0){
                    // 县/区不限，选择了市

                    mEndTv.setText(provinceName.equals(cityName) ? provinceName : city);
                    mEndAddrFragment.setShow(false);

                    proCity.setProvinceCode(StringUtil.toLong(provinceCode));
                    proCity.setCityCode(StringUtil.toLong(cityCode));
                    proCity.setAreaCode(0);


                }
                else {
                    mEndTv.setText(provinceName.equals(cityName) ? cityName+countyName : area);

                    proCity.setProvinceCode(StringUtil.toLong(provinceCode));
                    proCity.setCityCode(StringUtil.toLong(cityCode));
                    proCity.setAreaCode(StringUtil.toLong(countyCode));

                    mEndAddrFragment.setShow(StringUtil.isEmpty(cityName));


                }

                // Only new objects are appended; an existing slot was already updated in place
                // above.
                if (distinationList.size() == 0 || mEndPlaceIndex > distinationList.size() - 1){
                    distinationList.add(proCity);
                }
            }

        }
    };
}
