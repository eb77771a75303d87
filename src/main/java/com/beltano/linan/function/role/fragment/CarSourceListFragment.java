/*
 * Shows a paged, filterable list of vehicle listings fetched from RoleAPI, either nationwide (type
 * 1) or nearby (type 2), where nearby mode needs a stored device location. Filter state lives in
 * plain string fields: start and destination names and codes, and vehicle type and length codes,
 * all sent with every request. Any filter change resets pageNum to 1 and sets loadType to
 * ReplaceALL before calling getAllCarSourceList. Its callback stores the page's items, page number
 * and total pages, and refreshDatas then appends or replaces the adapter rows and decides whether
 * pull-up paging stays enabled. In nearby mode a LocationClient saves coordinates to preferences
 * and reloads the list if the empty panel is showing.
 */
package com.beltano.linan.function.role.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.navisdk.util.common.StringUtils;
import com.zenlelin.library.adapter.BaseAdapterHelper;
import com.zenlelin.library.adapter.QuickAdapter;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.JsonUtil;
import com.zenlelin.library.util.StringUtil;
import com.zenlelin.library.view.VerticalPopupWindowView;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.zenlelin.library.view.refreshlayout.RefreshLayoutDirection;
import com.beltano.linan.R;
import com.beltano.linan.api.HomeAPI;
import com.beltano.linan.api.RoleAPI;
import com.beltano.linan.bean.AllCarSourceList;
import com.beltano.linan.bean.UserInfo;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.function.base.BaseFragment;
import com.beltano.linan.function.common.fragment.SelectCityActivity;
import com.beltano.linan.function.role.activity.CarSourceDetailsActivity;
import com.beltano.linan.utils.LinanUtil;
import com.beltano.linan.utils.ProvincesCascade;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One instance is its own header click, row click and location listener, so these three callback
 * paths share the fields below.
 */
public class CarSourceListFragment extends BaseFragment implements View.OnClickListener, BDLocationListener, AdapterView.OnItemClickListener {
    //1:全国 2:附近
    private int type = 1;
    private static CarSourceListFragment fragment;
    /**
     * Total page count from the last successful response. refreshDatas compares pageNum against it
     * to decide whether pull-up paging is allowed.
     */
    private int maxPage;
    private QuickAdapter<AllCarSourceList.CarSource> adapter;
    /**
     * Holds only the items of the latest response page. The adapter keeps the accumulated rows.
     */
    private List<AllCarSourceList.CarSource> datas;
    @InjectView(R.id.list)
    ListView mListView;
    @InjectView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @InjectView(R.id.start_place)
    TextView mStartAdd;
    @InjectView(R.id.start_place_con)
    LinearLayout mStartPlaceConLayout;
    @InjectView(R.id.end_place)
    TextView mEndAdd;
    @InjectView(R.id.end_place_con)
    LinearLayout mEndPlaceConLayout;
    @InjectView(R.id.type)
    TextView mTypeTv;
    @InjectView(R.id.type_con)
    LinearLayout mTypeConLayout;
    @InjectView(R.id.length)
    TextView mLengthTv;
    @InjectView(R.id.length_con)
    LinearLayout mLengthConLayout;
    @InjectView(R.id.tvLoadDataHint)
    TextView tvLoadDataHint;
    @InjectView(R.id.ll_noData)
    LinearLayout ll_noData;
    @InjectView(R.id.tvsubscribe)
    TextView tvSubscribe;
    @InjectView(R.id.tvHint)
    TextView tvHint;
    @InjectView(R.id.ivHint)
    ImageView ivHint;
    @InjectView(R.id.subscibeBtn)
    Button subscibeBtn;
    @InjectView(R.id.ll_select)
    LinearLayout ll_select;

    private PopupWindow popupWindow;
    //参数
    //车型 车长
    private int queryType;
    /**
     * Labels shown in the most recent condition popup. The position the user picks indexes into
     * this list.
     */
    private List<String> list;
    private List<String> temp;
    /**
     * Empty strings mean no filter and are sent as they are. vehicleLong and vehicleType hold
     * popup positions converted to strings.
     */
    private String vehicleLong = "";
    private String vehicleType = "";
    /**
     * Start and destination each keep a display name plus province, city and area codes. A coarser
     * choice leaves the finer codes empty.
     */
    private String startAddr = "";
    private String startProvince = "";
    private String startCity = "";
    private String startArea = "";
    private String destination = "";
    private String endtProvince = "";
    private String endtCity = "";
    private String endtArea = "";
    private String startPlace;
    private String endPlace;
    /**
     * Scratch values written while each row is bound in convert. They hold resolved place names
     * only until that row's text is set.
     */
    private String start, end;
    /**
     * Tells the shared onSelectListener whether a city choice fills the start filter or the
     * destination filter. It is set just before selectCity.
     */
    private boolean isStartAdd;
    private SelectCityActivity selectCityActivity;
    private ProvincesCascade pc;

    /**
     * 定位
     */
    private LocationClient mLocationClient = null;

    /**
     * Advanced on pull-up and reset to 1 on any reload. Each successful response overwrites it
     * with the page number the server reports.
     */
    private int pageNum;//页数


    /**
     * Each call replaces the shared static fragment. The mode is kept on the new instance and in
     * its arguments.
     */
    public static CarSourceListFragment getInstance(int selectType) {
        fragment = new CarSourceListFragment();
        fragment.type = selectType;
        Bundle args = new Bundle();
        // The mode goes into the arguments so that an instance recreated without getInstance still
        // recovers it in onCreateView.
        args.putInt("type", selectType);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(inflater, R.layout.activity_car_source_list_fragment);
        // The argument overrides the field. If the key is absent, the field keeps its current
        // value, which defaults to 1.
        if (getArguments() != null) type = getArguments().getInt("type", type);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every injected view. Later network and location callbacks check for this before
        // touching views.
        ButterKnife.reset(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the city selector popup so it does not stay open over a paused fragment.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    protected void receiveDataFromPreActivity() {

        // Location is requested only in nearby mode. The client is stopped after the first fix in
        // onReceiveLocation and again in onDestroy.
        if (type == 2) {
            mLocationClient = new LocationClient(getActivity().getApplicationContext());
            linanUtil.initLocation(mLocationClient);
            mLocationClient.registerLocationListener(this);
            mLocationClient.start();
        }
    }

    @Override
    protected void initComponent() {
        // Nearby mode hides the start filter, so its fields stay empty and only the destination,
        // type and length filters apply.
        if (type == 1) {
            mStartAdd.setText("起始地");
            mStartPlaceConLayout.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            mStartPlaceConLayout.setVisibility(View.GONE);
        }
        mEndAdd.setText("目的地");

        // Relies on initData having already built adapter and set pageNum to 1, so the first load
        // asks for page 1.
        mListView.setAdapter(adapter);
        setRefreshLayout(mRefreshLayout);

        getAllCarSourceList();
    }

    @Override
    protected void initListener() {
        mStartPlaceConLayout.setOnClickListener(this);
        mEndPlaceConLayout.setOnClickListener(this);
        mTypeConLayout.setOnClickListener(this);
        mLengthConLayout.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Pull-down restarts from page 1 and re-enables pull-up, which refreshDatas may
                // have limited to TOP on the last page.
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
                getAllCarSourceList();
            }

            @Override
            public void onPullUpToRefresh() {
                // The page is advanced before the request. onFailResponse steps it back for
                // AddAll, so 2 becomes 3 here and returns to 2 if the load fails.
                pageNum = pageNum + 1;
                loadType = LoadType.AddAll;
                getAllCarSourceList();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Stops and unregisters only what receiveDataFromPreActivity started in nearby mode.
        if (type == 2 && mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void refreshDatas() {
        super.refreshDatas();

        // Skips all view work once onDestroyView has reset the views, which covers a response that
        // arrives late.
        if (mRefreshLayout != null) {
            // For example, pageNo 3 with totalPage 3 limits the layout to pull-down and shows the
            // end-of-list hint with mode-specific text. An earlier page keeps both directions and
            // hides the hint.
            if (pageNum == maxPage) {
                mRefreshLayout.setDirection(RefreshLayoutDirection.TOP);
                tvLoadDataHint.setVisibility(View.VISIBLE);
                if (type == 1) {
                    tvLoadDataHint.setText("全部车源看完咯，每天实时更新");
                } else {
                    tvLoadDataHint.setText("没有更多附近车源了");
                }
            } else {
                tvLoadDataHint.setVisibility(View.GONE);
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
            }

            // Pull-down and filter changes set ReplaceALL, and pull-up sets AddAll.
            if (loadType.getKey() == LoadType.AddAll.getKey()) {
                adapter.addAll(datas);
            } else {
                adapter.replaceAll(datas);
            }

            // Ends the spinner started by either pull gesture.
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }

            // Checks only this page's items. An empty page shows the no-data panel with the
            // no-vehicles text and hides the subscribe button.
            if (datas.size() > 0) {
                ll_noData.setVisibility(View.GONE);
            } else {
                ll_noData.setVisibility(View.VISIBLE);
                subscibeBtn.setVisibility(View.GONE);
                ivHint.setImageResource(R.drawable.car_source_list);
                tvSubscribe.setText("暂无车源");
                tvHint.setText("匹配车源，快速赚钱");
            }
        }
    }

    @Override
    protected void initData() {
        // Created empty before any request. Each successful response replaces it with that page's
        // items.
        datas = new ArrayList<>();

        pageNum = 1;
        pc = ProvincesCascade.newInstance(getActivity());
        // Each row is bound in convert, which reads the mode field at bind time, so the distance
        // view is shown only in nearby mode.
        adapter = new QuickAdapter<AllCarSourceList.CarSource>(getActivity(), R.layout.activity_carsource_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, final AllCarSourceList.CarSource item) {
                //1:全国 2:附近
                if (type == 2) {
                    helper.setVisible(R.id.tvLocation, true);
                    helper.setText(R.id.tvLocation, item.getDistance());
                } else {
                    helper.setVisible(R.id.tvLocation, false);
                }

                // An empty code is passed as 0 and any other code is parsed as a long. pc resolves
                // the three codes to a place name, which substringCity shortens for display.
                start = pc.getPositionNameById(
                        !StringUtil.isEmpty(item.getStartProvince()) ? Long.parseLong(item.getStartProvince()) : 0,
                        !StringUtil.isEmpty(item.getStartCity()) ? Long.parseLong(item.getStartCity()) : 0,
                        !StringUtil.isEmpty(item.getStartArea()) ? Long.parseLong(item.getStartArea()) : 0);
                end = pc.getPositionNameById(
                        !StringUtil.isEmpty(item.getDestinationProvince()) ? Long.parseLong(item.getDestinationProvince()) : 0,
                        !StringUtil.isEmpty(item.getDestinationCity()) ? Long.parseLong(item.getDestinationCity()) : 0,
                        !StringUtil.isEmpty(item.getDestinationArea()) ? Long.parseLong(item.getDestinationArea()) : 0
                );
                helper.setText(R.id.carInfo_startAddr, pc.substringCity(start))
                        .setText(R.id.carInfo_endAddr, pc.substringCity(end))
                        .setText(R.id.carInfo_weight, item.getSquareNumber() + "吨")
                        .setText(R.id.carInfo_tradeNum, StringUtil.isEmpty(item.getTradeTotal()) ? "0次" : item.getTradeTotal() + "次")
                        .setText(R.id.carInfo_publishNum, StringUtil.isEmpty(item.getSourceTotal()) ? "0次" : item.getSourceTotal() + "次")
                        .setText(R.id.carInfo_name, item.getCustomerName());

                if (!StringUtil.isEmpty(item.getDateStr())) {
                    // Keeps the text between the first '-' and the first space, so a value laid
                    // out as yyyy-MM-dd HH:mm shows only MM-dd.
                    helper.setText(R.id.carInfo_time, item.getDateStr().substring((item.getDateStr().indexOf("-") + 1), item.getDateStr().indexOf(" ")));
                }
                int level;
                //获取星级
                if (!StringUtil.isEmpty(item.getLevel())) {
                    level = Integer.parseInt(item.getLevel());
                } else {
                    level = 0;
                }
                helper.setRating(R.id.star, level);

                // Type and length arrive as numeric codes, which linanUtil turns into labels. An
                // empty code sets no text in this pass.
                if (!StringUtil.isEmpty(item.getVehicleType())) {
                    //然后转换相应的类型
                    helper.setText(R.id.carInfo_carType, linanUtil.getVehicleType(Integer.parseInt(item.getVehicleType())));
                }
                if (!StringUtil.isEmpty(item.getVehicleLong())) {
                    helper.setText(R.id.carInfo_lenght, linanUtil.getVehicleLong(Integer.parseInt(item.getVehicleLong())));
                }

                // Role "0" hides the badge. Roles 1, 2 and 4 each pick a drawable, and other
                // values set no image here.
                helper.setVisible(R.id.carInfo_userType, "0".equals(item.getUserRole()) ? View.GONE : View.VISIBLE);
                if (item.getUserRole().equals("1")) {
                    helper.setImageResource(R.id.carInfo_userType, R.drawable.mine_persion);
                } else if (item.getUserRole().equals("2")) {
                    helper.setImageResource(R.id.carInfo_userType, R.drawable.mine_company);
                } else if (item.getUserRole().equals("4")) {
                    helper.setImageResource(R.id.carInfo_userType, R.drawable.mine_team);
                }

                ImageView headPhoto = (ImageView) helper.getView(R.id.carInfo_avater);
                // Loads the avatar asynchronously with the shared display options from
                // UniversalImageLoaderUtil.
                ImageLoader.getInstance().displayImage(item.getHead(), headPhoto, UniversalImageLoaderUtil.getInstance());

                helper.setOnClickListener(R.id.carInfo_phone, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //   打电话
                        MobclickAgent.onEvent(getActivity(),"5");
                        if (!StringUtil.isEmpty(item.getMobile())) {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + item.getMobile()));
                            startActivity(intent);
                        } else {
                            showToast("该用户暂未提供手机号码");
                        }
                    }
                });
                helper.setOnClickListener(R.id.carInfo_offer, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 报价
                        //这里得判断是否登录
                        if (!StringUtil.isEmpty(item.getHx()) && preference.getBoolean("hlogin")) {
                            MobclickAgent.onEvent(getActivity(),"7");
                            getInfoByHid(item);
                        } else {
                            showToast("用户id不存在");
                        }
                    }
                });
            }
        };
    }

    @Override
    public void onClick(View view) {
        // Type and length headers open a list popup, and conditionQuery handles the choice made
        // there.
        switch (view.getId()) {
            case R.id.start_place_con:
                // Tapping a place header while the popup is showing closes it, resets that label,
                // clears that filter and reloads the list.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    mStartAdd.setText("起始地");
                    startAddr = "";
                    startProvince = "";
                    startCity = "";
                    startArea = "";
                    pageNum = 1;
                    loadType = LoadType.ReplaceALL;
                    getAllCarSourceList();
                } else {
                    // Marks which filter the shared selection listener should fill before the
                    // popup appears.
                    isStartAdd = true;
                    selectCity();
                }
                break;
            case R.id.end_place_con:
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    mEndAdd.setText("目的地");
                    destination = "";
                    endtProvince = "";
                    endtCity = "";
                    endtArea = "";
                    pageNum = 1;
                    loadType = LoadType.ReplaceALL;
                    getAllCarSourceList();
                } else {
                    isStartAdd = false;
                    selectCity();
                }
                break;
            case R.id.type_con:
                // queryType decides both how the chosen label is shown and which filter field
                // receives the chosen position.
                queryType = 1;
                conditionQuery(mTypeTv, R.array.car_type_list, queryType);
                break;
            case R.id.length_con:
                queryType = 2;
                conditionQuery(mLengthTv, R.array.car_length_list, queryType);
                break;
        }
    }

    /**
     * Builds display labels from a string-array resource and shows them in a vertical popup
     * anchored on tv.
     */
    private void conditionQuery(final TextView tv, int resource, final int queryType) {

        list = new ArrayList<>();
        temp = Arrays.asList(getResources().getStringArray(resource));
        for (int i = 0; i <= temp.size() - 1; i++) {
            // Only the text before the first ';' of each entry is listed, so an entry 'A;B'
            // appears as 'A'.
            list.add(temp.get(i).split(";")[0]);
        }
        linanUtil.showPopupWindow(getActivity(), tv, list, new VerticalPopupWindowView.OnSelectedListener() {
            @Override
            public void setOnPopupWindowSelectedListener(int position) {
                if (queryType == 2) {
                    // Length labels gain a 米 suffix unless the entry is the 不限车长 one, which is
                    // shown unchanged.
                    tv.setText(String.valueOf(list.get(position)).equals("不限车长") ? String.valueOf(list.get(position)) : String.valueOf(list.get(position)).concat("米"));
                } else {
                    tv.setText(String.valueOf(list.get(position)));
                }
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                //车型 车长
                switch (queryType) {
                    case 1:
                        // The code sent to the server is the popup position, so the first entry
                        // (不限) sends "0". The resource order must match the server's codes.
                        vehicleType = String.valueOf(position);
                        getAllCarSourceList();
                        break;
                    case 2:
                        // For example, picking the third length entry sends "2".
                        vehicleLong = String.valueOf(position);
                        getAllCarSourceList();
                        break;
                }
            }
        }, new PopupWindow.OnDismissListener() {
            // Dismissing without a choice leaves the filters and the list as they were.
            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * 获取所有车源
     */
    private void getAllCarSourceList() {
        // showDialog, preference and loadType are inherited. Coordinates are read and sent even in
        // nationwide mode.
        if (showDialog) showLoadingDialog();
        String lon = String.valueOf(preference.getFolat("longitude"));
        String lat = String.valueOf(preference.getFolat("latitude"));

        // Nearby mode with both stored coordinates at 0 counts as having no location: it shows the
        // location-failed panel, stops the dialog and spinner, and sends no request.
        // onReceiveLocation retries once coordinates are stored.
        if (type == 2 && ((preference.getFolat("longitude")) == 0f && preference.getFolat("latitude") == 0f)) {
            ll_noData.setVisibility(View.VISIBLE);
            ivHint.setImageResource(R.drawable.no_location_data);
            tvSubscribe.setText("定位失败");
            tvHint.setVisibility(View.GONE);
            subscibeBtn.setVisibility(View.GONE);
            hideLoadingDialog();
            mRefreshLayout.setRefreshing(false);
            return;
        }
        // Every filter field goes into each request, and empty strings leave that filter unset.
        RoleAPI.getInstance().getAllCarSourceList(type, pageNum, startAddr, startProvince, startCity, startArea, destination, endtProvince, endtCity, endtArea, vehicleType, vehicleLong, lat, lon, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                AllCarSourceList carSourceList = jsonResponse.getData(AllCarSourceList.class);
                // datas is replaced by this page only, and pageNum takes the server's page number
                // so local and server paging stay in step.
                datas = carSourceList.getData();
                pageNum = carSourceList.getPageNo();
                maxPage = carSourceList.getTotalPage();
                refreshDatas();
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                showToast(String.valueOf(jsonResponse.getMessage()));
                // Undoes the pull-up increment so the next pull-up asks for the same page again.
                if (loadType.getKey() == LoadType.AddAll.getKey()) pageNum = pageNum - 1;
                if (mRefreshLayout != null)
                    mRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 根据id获取用户信息
     *
     * @param item
     */
    private void getInfoByHid(final AllCarSourceList.CarSource item) {
        // Fetches the profile for the row's getHx value, parses it into UserInfo and passes it to
        // LinanUtil.gotoChartActivity.
        showLoadingDialog();
        HomeAPI.getInstance().getInfoByHid(item.getHx(), new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse commonResponse) {
                UserInfo user = JsonUtil.fromObject(commonResponse, UserInfo.class);
                LinanUtil.getInstance(getActivity()).gotoChartActivity(getActivity(), user);
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse commonResponse) {
                showToast("无该用户");
                hideLoadingDialog();
            }
        });
    }


    private void selectCity() {
        // A fresh selector and content view are built on each open, so choices from a previous
        // popup do not carry over.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_selecte_cities, null);
        selectCityActivity = new SelectCityActivity(getActivity(), contentView, 1, true);
        selectCityActivity.setOnSelectListener(onSelectListener);
        popWindowSelectCity(contentView, ll_select);
    }


    private void popWindowSelectCity(View contentView, LinearLayout layout) {
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.gray_dialog_bg));
        // Because the popup is not focusable, taps on the headers still reach onClick while it is
        // open, and a second tap closes it there.
        popupWindow.setFocusable(false);
        popupWindow.showAsDropDown(layout);
        // Marks the selector as shown. The listener reloads only after the selector reports
        // isShow() as false.
        selectCityActivity.setShow(true);
    }

    /**
     * 选择城市时的监听
     */
    private SelectCityActivity.OnSelectListener onSelectListener = new SelectCityActivity.OnSelectListener() {

        @Override
        public void onSelect(SelectCityActivity selectCityActivity, String provinceName,
                             String provinceCode, String cityName, String cityCode, String countyName, String countyCode, int position, boolean isOk) {
            // Names are joined with no separator, so province P, city C and county D give 'PC' and
            // 'PCD'.
            String proCity = provinceName + cityName;
            String address = provinceName + cityName + countyName;

            if (isStartAdd) {
                // A city name containing 全 at position 0 means the whole province. Only the
                // province code is kept, and the selector is marked hidden so the list reloads at
                // once.
                if (!StringUtils.isEmpty(cityName) && cityName.contains("全") && position == 0) {
                    selectCityActivity.setShow(false);
                    mStartAdd.setText(provinceName);
                    startAddr = provinceName;
                    startProvince = String.valueOf(provinceCode);
                    startCity = "";
                    startArea = "";
                } else if (!StringUtils.isEmpty(countyName) && countyName.contains("全") && position == 0) {
                    mStartAdd.setText(provinceName.equals(cityName) ? provinceName : proCity);
                    startAddr = !provinceName.equals(cityName) ? proCity : provinceName;
                    startProvince = String.valueOf(provinceCode);
                    startCity = String.valueOf(cityCode);
                    startArea = "";
                } else {
                    // A specific county keeps all three codes. When the province and city names
                    // match, the label drops the repeated province name.
                    mStartAdd.setText(provinceName.equals(cityName) ? cityName + countyName : address);
                    startAddr = provinceName.equals(cityName) ? cityName + countyName : address;
                    startProvince = String.valueOf(provinceCode);
                    startCity = String.valueOf(cityCode);
                    startArea = String.valueOf(countyCode);
                }

                /**
                 * 隐藏标志
                 */
                if (!selectCityActivity.isShow()) {

                    // Closes the popup and reloads from page 1 with the new start filter.
                    popupWindow.dismiss();
                    pageNum = 1;
                    loadType = LoadType.ReplaceALL;
                    getAllCarSourceList();
                }
            } else {
                if (!StringUtils.isEmpty(cityName) && cityName.contains("全") && position == 0) {
                    selectCityActivity.setShow(false);
                    mEndAdd.setText(provinceName);
                    destination = provinceName;
                    endtProvince = String.valueOf(provinceCode);
                    endtCity = "";
                    endtArea = "";
                } else if (!StringUtils.isEmpty(countyName) && countyName.contains("全") && position == 0) {
                    mEndAdd.setText(provinceName.equals(cityName) ? provinceName : proCity);
                    destination = !provinceName.equals(cityName) ? proCity : provinceName;
                    endtProvince = String.valueOf(provinceCode);
                    endtCity = String.valueOf(cityCode);
                    endtArea = "";
                } else {
                    mEndAdd.setText(provinceName.equals(cityName) ? cityName + countyName : address);
                    destination = provinceName.equals(cityName) ? cityName + countyName : address;
                    endtProvince = String.valueOf(provinceCode);
                    endtCity = String.valueOf(cityCode);
                    endtArea = String.valueOf(countyCode);
                }

                /**
                 * 隐藏标志
                 */
                if (!selectCityActivity.isShow()) {
                    popupWindow.dismiss();
                    pageNum = 1;
                    loadType = LoadType.ReplaceALL;
                    // Clears the rows before the request, so results for the old destination
                    // disappear while the new ones load.
                    adapter.clear();
                    getAllCarSourceList();
                }
            }


        }
    };

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation != null) {
            // Coordinates are saved where getAllCarSourceList reads them, and the client stops
            // after the first non-null fix.
            preference.putFloat("latitude", (float) bdLocation.getLatitude());
            preference.putFloat("longitude", (float) bdLocation.getLongitude());
            mLocationClient.stop();
            // Reloads only while the no-data panel is showing, which includes the location-failed
            // state. ll_noData is null once the view has been reset.
            if (ll_noData != null && ll_noData.getVisibility() == View.VISIBLE) {
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                getAllCarSourceList();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        //车源详情
        Bundle bundle = new Bundle();
        // Reads the tapped row from the adapter's current data and passes its id, getHx value and
        // mobile number to the details screen.
        bundle.putInt("id", adapter.getData().get(position).getId());
        bundle.putString("hxId", adapter.getData().get(position).getHx());
        bundle.putString("mobile",adapter.getData().get(position).getMobile());
        openActivity(CarSourceDetailsActivity.class, bundle);
    }
}
