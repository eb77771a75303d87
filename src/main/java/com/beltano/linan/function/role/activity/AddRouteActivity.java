/*
 * Screen where the user picks a start and an end place and subscribes to that route. Two place
 * pickers from the layout report to one shared onSelectListener. It writes the chosen province,
 * city and area codes and names into the start or end fields, and the type and length dialogs fill
 * vehicleType and vehicleLong. On the add button the stored fields go to RoleAPI, either as a
 * goods-source subscription or, for non-drivers outside the ROLE 3 mode, as a car-source
 * subscription that also carries the vehicle values. receiveDataFromPreActivity and initData must
 * run before initComponent, which reads bundle and fm, and initComponent must run before
 * initListener, which uses the fragments it finds.
 */
package com.beltano.linan.function.role.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.baidu.navisdk.util.common.StringUtils;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.RoleAPI;
import com.beltano.linan.enums.UserType;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.home.PublicSelectCityFragment;
import com.beltano.linan.widgets.view.DialogWithList;
import com.umeng.analytics.MobclickAgent;

/***
 * 添加订阅路线
 */

public class AddRouteActivity extends FrameActivity implements View.OnClickListener {
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.tvStarAdd)
    TextView tvStarAdd;
    @InjectView(R.id.tvEndAdd)
    TextView tvEndAdd;
    @InjectView(R.id.addBtn)
    Button addBtn;
    @InjectView(R.id.tvCarType)
    TextView tvCarType;
    @InjectView(R.id.tvCarLenth)
    TextView tvCarLenth;
    @InjectView(R.id.ll_carInfo)
    LinearLayout ll_carInfo;
    @InjectView(R.id.tvContext)
    TextView tvContext;

    /**
     * Set in initData and used only by initComponent to find the two picker fragments; it is null
     * before that.
     */
    private FragmentManager fm = null;

    private PublicSelectCityFragment mStartAddrFragment;//选择起始地
    private PublicSelectCityFragment mEndAddrFragment;//选择目的地
    /**
     * Start codes and names; a level that was not chosen holds code 0 and a null name, either from
     * the defaults or from the resets in onSelectListener.
     */
    long startProvince;//起始地省
    long startCity;
    long startArea;
    String startProvinceName;
    String startCityName;
    String startAreaName;

    /**
     * End codes and names, filled and reset by the same rules as the start fields.
     */
    long endtProvince;
    long endtCity;
    long endtArea;
    String destinationPovinceName;
    String destinationCityName;
    String destinationAreaName;
    /**
     * List positions stored as text; both are empty strings until a dialog choice is made, and
     * only the car-source request sends them.
     */
    String vehicleLong = "";
    String vehicleType = "";

    /**
     * Intent extras, possibly null; its goAddRoute value of 1, together with a ROLE preference of
     * 3, selects the goods-source mode in initComponent and onClick.
     */
    Bundle bundle = null;

    @Override
    protected void receiveDataFromPreActivity() {
        bundle = getIntent().getExtras();

    }

    @Override
    protected void initData() {
        fm = getSupportFragmentManager();
    }

    @Override
    protected void initComponent() {
        // The layout is inflated first so that the two findFragmentById calls below can find
        // startAddr_fragment and endAddr_fragment.
        setContentView(R.layout.activity_add_route);
        setToolbar(mToolbar);
        Log.v("RouteLog", "USER_TYPE: " + preference.getInt("user_type"));
        // With ROLE 3 and goAddRoute 1, the vehicle block is hidden and the goods text is shown
        // whatever user_type holds. Otherwise user_type decides: a driver gets the goods text and
        // no vehicle inputs, and any other type gets the vehicle inputs and the car text.
        if (preference.getInt("ROLE") == 3 && bundle != null && bundle.getInt("goAddRoute") == 1) {
            ll_carInfo.setVisibility(View.GONE);
            tvContext.setText("匹配货源，快速赚钱");
        } else {
            ll_carInfo.setVisibility(preference.getInt("user_type") != UserType.Driver.getKey() ? View.VISIBLE : View.GONE);
            tvContext.setText(preference.getInt("user_type") == UserType.Driver.getKey() ? "匹配货源，快速赚钱" : "匹配车源，快速赚钱");
        }

        mStartAddrFragment = (PublicSelectCityFragment) fm.findFragmentById(R.id.startAddr_fragment);
        // Both pickers start with setShow(false); onSelect passes true only on a whole-province
        // choice.
        mStartAddrFragment.setShow(false);
        mEndAddrFragment = (PublicSelectCityFragment) fm.findFragmentById(R.id.endAddr_fragment);
        mEndAddrFragment.setShow(false);

    }

    @Override
    protected void initListener() {

        tvStarAdd.setOnClickListener(this);
        tvEndAdd.setOnClickListener(this);
        addBtn.setOnClickListener(this);
        tvCarType.setOnClickListener(this);
        tvCarLenth.setOnClickListener(this);
        // One listener serves both pickers; onSelect tells them apart by comparing the reporting
        // fragment with each field.
        mStartAddrFragment.setOnSelectListener(onSelectListener);
        mEndAddrFragment.setOnSelectListener(onSelectListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvStarAdd:
                // Only opens or closes the picker; the choice arrives later through
                // onSelectListener.
                mStartAddrFragment.toggle();
                break;
            case R.id.tvEndAdd:
                mEndAddrFragment.toggle();
                break;
            case R.id.tvCarType:
                linanUtil.showListDialogWithHot(this, R.array.car_type_list, "请选择车辆类型", new DialogWithList.OnSelectedListener() {
                    @Override
                    public void setOnSelectedListener(int position, String name) {
                        tvCarType.setText(name);
                        // Stores the list position, not the shown name; for example, position 2 is
                        // stored as the text "2".
                        vehicleType = String.valueOf(position);
                    }
                });
                break;
            case R.id.tvCarLenth:
                linanUtil.showListDialogWithHot(this, R.array.car_length_list, "请选择车辆长度", new DialogWithList.OnSelectedListener() {
                    @Override
                    public void setOnSelectedListener(int position, String name) {
                        tvCarLenth.setText(name);
                        vehicleLong = String.valueOf(position);

                    }
                });
                break;
            case R.id.addBtn:
                // Only the shown text is checked for emptiness; the names and codes actually sent
                // come from the fields filled in onSelect.
                String startAdd = tvStarAdd.getText().toString().trim();
                String destinationAdd = tvEndAdd.getText().toString().trim();
                if (StringUtil.isEmpty(startAdd) || StringUtil.isEmpty(destinationAdd)) {
                    showToast("请选择起始地或目的地");
                    return;
                }
                // Uses the same ROLE 3 and goAddRoute 1 test as initComponent, so the request
                // matches the text shown. That path sends a goods subscription with no analytics
                // event. Drivers send one after event 16, and all others send a car subscription
                // after event 17.
                if (preference.getInt("ROLE") == 3 && bundle != null && bundle.getInt("goAddRoute") == 1) {
                    addSubscribeGoodsSource();
                } else if (preference.getInt("user_type") == UserType.Driver.getKey()) {
                    MobclickAgent.onEvent(this, "16");
                    addSubscribeGoodsSource();
                } else {
                    MobclickAgent.onEvent(this, "17");
                    addSubscribeCarSource(startAdd, destinationAdd);
                }
                break;
        }
    }

    /**
     * Shared by both pickers. Each branch resets the levels below the one chosen, so a later,
     * coarser pick clears the city or area left by an earlier, finer one.
     */
    private PublicSelectCityFragment.OnSelectListener onSelectListener = new PublicSelectCityFragment.OnSelectListener() {

        @Override
        public void onSelect(PublicSelectCityFragment scf, String province, String province_code, String city, String city_code, String county, String county_code, int selectType, boolean isOk) {
            // Both values are plain concatenations; for example, province A, city B and county C
            // give start AB and end ABC.
            String start = province + city;
            String end = province + city + county;
            if (mStartAddrFragment.equals(scf)) {
                // A city containing 全 with selectType 0 is a whole-province pick. Only the
                // province code and name are kept, and city and area go back to 0 and null.
                if (!StringUtils.isEmpty(city) && city.contains("全") && selectType == 0) {//显示省
                    mStartAddrFragment.setShow(true);
                    tvStarAdd.setText(province);
                    startProvince = StringUtil.toLong(province_code);
                    startProvinceName = province;
                    startCity = 0;
                    startArea = 0;
                    startCityName = null;
                    startAreaName = null;
                } else if (!StringUtils.isEmpty(county) && county.contains("全") && selectType == 0) {//显示省或市
                    tvStarAdd.setText(province.equals(city) ? province : start);
                    startProvince = StringUtil.toLong(province_code);
                    startCity = StringUtil.toLong(city_code);
                    startCityName = city;
                    startProvinceName = province;
                    startArea = 0;
                    startAreaName = null;

                } else {//显示省市区
                    // Any other pick keeps all three levels. A duplicate province is dropped from
                    // the text, so X, X and C show XC rather than XXC.
                    tvStarAdd.setText(province.equals(city) ? city + county : end);
                    startProvince = StringUtil.toLong(province_code);
                    startCity = StringUtil.toLong(city_code);
                    startArea = StringUtil.toLong(county_code);
                    startAreaName = county;
                    startProvinceName = province;
                    startCityName = city;
                }

            } else if (mEndAddrFragment.equals(scf)) {
                // The end picker follows the same three rules and writes to the end fields. Here
                // start holds the province and city just picked for the end.
                if (!StringUtils.isEmpty(city) && city.contains("全") && selectType == 0) {//显示省
                    mEndAddrFragment.setShow(true);
                    tvEndAdd.setText(province);
                    endtProvince = StringUtil.toLong(province_code);
                    destinationPovinceName = province;
                    endtCity = 0;
                    endtArea = 0;
                    destinationCityName = null;
                    destinationAreaName = null;
                } else if (!StringUtils.isEmpty(county) && county.contains("全") && selectType == 0) {//显示省或市
                    tvEndAdd.setText(province.equals(city) ? province : start);
                    endtProvince = StringUtil.toLong(province_code);
                    endtCity = StringUtil.toLong(city_code);
                    destinationCityName = city;
                    destinationPovinceName = province;
                    endtArea = 0;
                    destinationAreaName = null;

                } else {//显示省市区
                    tvEndAdd.setText(province.equals(city) ? city + county : end);
                    endtProvince = StringUtil.toLong(province_code);
                    endtCity = StringUtil.toLong(city_code);
                    endtArea = StringUtil.toLong(county_code);
                    destinationAreaName = county;
                    destinationPovinceName = province;
                    destinationCityName = city;
                }
            }
        }
    };

    /**
     * 添加订阅车源
     */

    private void addSubscribeCarSource(String start, String destination) {
        // Sends the stored start and end names and codes with vehicleType and vehicleLong. On
        // success a toast is shown and the screen closes; on failure the loading dialog is hidden
        // and the server's status and message are shown.
        showLoadingDialog();

        RoleAPI.getInstance().addSubscribeCarSource(startProvinceName, startCityName, startAreaName, startProvince, startCity, startArea,
                destinationPovinceName, destinationCityName, destinationAreaName, endtProvince, endtCity, endtArea, vehicleType, vehicleLong, new GsonRequest.GsonListener<JsonResponse>() {
                    @Override
                    public void onSuccessResponse(JsonResponse data) {
                        showToast("订阅成功");
                        finish();
                    }

                    @Override
                    public void onFailResponse(JsonResponse data) {
                        hideLoadingDialog();
                        showRequestToast(data.getStatus(),data.getMessage());
                    }
                });
    }

    /**
     * 添加订阅货源
     */
    private void addSubscribeGoodsSource() {
        // The customer id comes from preferences. This request takes the names first, then the
        // codes, and carries no vehicle values.
        long custId = preference.getLong("customerId");//用户id
        showLoadingDialog();
        RoleAPI.getInstance().addSubscribeRoute(startProvinceName, startCityName, startAreaName, destinationPovinceName, destinationCityName, destinationAreaName,
                startProvince, startCity, startArea,
                endtProvince, endtCity, endtArea, custId, new GsonRequest.GsonListener<JsonResponse>() {
                    @Override
                    public void onSuccessResponse(JsonResponse data) {
                        showToast("订阅成功");
                        finish();
                    }

                    @Override
                    public void onFailResponse(JsonResponse data) {
                        hideLoadingDialog();
                        showRequestToast(data.getStatus(),data.getMessage());

                    }
                });
    }
}
