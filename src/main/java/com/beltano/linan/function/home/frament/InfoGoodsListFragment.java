/*
 * Shows a driver a paged list of goods offers, in either "all goods" or "nearby goods" mode as
 * fixed by getInstance. Every load goes through getAllGoodsSourceList or getNearbyGoodsSourceList,
 * which send the current filter codes and pageNum, store the returned page in datas, and hand it
 * to refreshDatas. refreshDatas appends or replaces adapter rows according to loadType and
 * switches the end-of-list hint and the no-data layout. The place, vehicle type and length
 * filters, pull to refresh, and the first location fix in nearby mode all reset or advance pageNum
 * and reload. Row buttons either call the shipper or open a quote dialog, and a successful quote
 * removes that row. The host activity is cast to SelectGoodsActivity for loading dialogs and
 * toasts.
 */
package com.beltano.linan.function.home.frament;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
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
import com.zenlelin.library.util.CheckUtil;
import com.zenlelin.library.util.StringUtil;
import com.zenlelin.library.view.VerticalPopupWindowView;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.zenlelin.library.view.refreshlayout.RefreshLayoutDirection;
import com.beltano.linan.R;
import com.beltano.linan.api.RoleAPI;
import com.beltano.linan.api.TransOrderAPI;
import com.beltano.linan.bean.HomeGoodsList;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.function.base.BaseFragment;
import com.beltano.linan.function.common.fragment.SelectCityActivity;
import com.beltano.linan.function.common.guide.GuidePage;
import com.beltano.linan.function.home.activity.SelectGoodsActivity;
import com.beltano.linan.function.role.activity.GoodsSourceListDetails;
import com.beltano.linan.utils.LinanUtil;
import com.beltano.linan.utils.ProvincesCascade;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 司机模块——货源列表界面
 */
@SuppressWarnings("ALL")
public class InfoGoodsListFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, BDLocationListener {
    /**
     * Shared by all instances; each getInstance call overwrites it with the newest fragment.
     */
    private static InfoGoodsListFragment fragment;

    @InjectView(R.id.list)
    ListView mListView;
    @InjectView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @InjectView(R.id.start_place)
    TextView mStartPlaceTv;
    @InjectView(R.id.start_place_con)
    LinearLayout mStartPlaceConLayout;
    @InjectView(R.id.end_place)
    TextView mEndPlaceTv;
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
    @InjectView(R.id.no_data_iamge)
    ImageView mNoDataImage;
    @InjectView(R.id.no_data_result)
    TextView mNoDataText;
    @InjectView(R.id.layout_noData)
    LinearLayout mNoDataLayout;  //无货单
    @InjectView(R.id.no_data_text)
    TextView mNoDataTitle;   //无货单提示标题

    @InjectView(R.id.tvLoadDataHint)
    TextView tvLoadDataHint;//没有更多货源提示

    /**
     * Each instance keeps the mode its getInstance call gave. 1 means all goods, 2 means nearby
     * goods, and other values load nothing.
     */
    private int acType = 1;//1:全部,2:附近
    /**
     * Replaced wholesale by each successful response, so it holds just the page that arrived last.
     */
    private List<HomeGoodsList.HomeGood> datas;
    private QuickAdapter<HomeGoodsList.HomeGood> adapter;
    /**
     * pageNum is the 1-based page to request next. A successful response overwrites it with the
     * server's pageNo, and maxPage takes the server's totalPage; refreshDatas compares the two to
     * decide whether pull-up stays enabled.
     */
    private int pageNum;
    private int maxPage;
    private ProvincesCascade pc;
    private int mRole;
    /**
     * Filter codes sent with each request. The city selector writes 0 for any level below the one
     * picked, and setDefaultView puts them all back to 0.
     */
    long startProvinceCode;
    long startCityCode;
    long startArea;
    long destinationProvinceCode;
    long destinationCityCode;
    long destinationArea;
    /**
     * Positions in the car_type_list and car_length_list arrays, chosen in carTypeSelect and
     * lenghtSelect.
     */
    int vehicleType;
    int vehicleLong;
    String vehicleTypeName;
    String vehicleLongName;
    protected LinanUtil linanUtil;

    private boolean isStartAdd; //true：起始地，false:目的地
    private LocationClient mLocationClient;
    private ImageView cancelBtn;
    private Dialog dialog;
    private EditText edPrice, edRemark;
    private Button goodsOfferBtn;
    private String goodSourceId;  //货单ID
    /**
     * Adapter position of the row whose quote dialog is open. addDriverQuoted removes that row
     * when the quote succeeds.
     */
    private int postion;
    /**
     * Written only by onReceiveLocation, so both stay 0 until the first fix arrives.
     */
    double lon, lat;

    /**
     * Sets the mode on the new instance and in its arguments, so the mode must be chosen here
     * before the fragment's lifecycle starts.
     */
    public static InfoGoodsListFragment getInstance(int pType) {
        // The static reference is replaced on every call, whatever mode is asked for.
        fragment = new InfoGoodsListFragment();
        fragment.acType = pType;
        Bundle args = new Bundle();
        // The arguments Bundle survives the fragment being recreated through its no-arg
        // constructor. The field initializer alone would then reset the mode to 1, so onCreateView
        // reads it back from here.
        args.putInt("acType", pType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(inflater, R.layout.fragment_all_goods);
        // The mode is restored before anything reads acType. The current value is the fallback
        // when the key is missing.
        if (getArguments() != null) acType = getArguments().getInt("acType", acType);
        // Fields become usable only after this call, and ButterKnife.reset in onDestroyView nulls
        // them again.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Each stop clears the filter labels and codes back to their defaults, while the rows
        // already in the adapter are left in place.
        setDefaultView();
    }

    private void setDefaultView() {
        mStartPlaceTv.setText("起始地");
        mEndPlaceTv.setText("目的地");
        mTypeTv.setText("车型");
        mLengthTv.setText("车长");
        startProvinceCode = 0;
        startCityCode = 0;
        startArea = 0;
        destinationProvinceCode = 0;
        destinationCityCode = 0;
        destinationArea = 0;
        vehicleType = 0;
        vehicleLong = 0;
    }


    @Override
    protected void receiveDataFromPreActivity() {
        pc = ProvincesCascade.newInstance(getActivity());
        linanUtil = LinanUtil.getInstance(getActivity());
        mRole = preference.getInt("ROLE");
        // Location is started only in nearby mode. onReceiveLocation stops the client after a fix,
        // and onDestroy stops it and unregisters the listener.
        if (acType == 2) {
            mLocationClient = new LocationClient(getActivity().getApplicationContext()); // 声明LocationClient类
            linanUtil.initLocation(mLocationClient);
            mLocationClient.registerLocationListener(this); // 注册监听函数
            mLocationClient.start();
        }
    }

    @Override
    protected void initComponent() {
        // This starts the first load for the chosen mode. In nearby mode with no fix yet, it shows
        // the "no location" layout instead of sending a request.
        if (acType == 1) {
            mStartPlaceConLayout.setVisibility(View.VISIBLE);
            getAllGoodsSourceList();
        } else if (acType == 2) {
            mStartPlaceConLayout.setVisibility(View.GONE);
            getNearbyGoodsSourceList();
        }
        // The adapter is the one built in initData; its rows are filled later through
        // refreshDatas.
        mListView.setAdapter(adapter);
        setRefreshLayout(mRefreshLayout);
    }

    @Override
    public void onDestroy() {
        // The client is stopped before the listener is removed, so no further fix is delivered to
        // this fragment once it is destroyed.
        if (acType == 2 && mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(this); //注销掉监听
        }
        super.onDestroy();
    }

    @Override
    protected void initListener() {
        mStartPlaceConLayout.setOnClickListener(this);
        mEndPlaceConLayout.setOnClickListener(this);
        mTypeConLayout.setOnClickListener(this);
        mLengthConLayout.setOnClickListener(this);
        mListView.setOnItemClickListener(this);

        //下拉上来刷新
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Pull-down always restarts from page 1 and replaces every row. It also re-enables
                // pull-up, which refreshDatas switches off on the last page.
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
                if (acType == 1) {
                    getAllGoodsSourceList();
                } else if (acType == 2) {
                    getNearbyGoodsSourceList();
                }
            }

            @Override
            public void onPullUpToRefresh() {
                // Pull-up asks for the next page and appends it. If the request fails,
                // onFailResponse subtracts the page again because loadType is AddAll. For example,
                // a failed load of page 3 leaves pageNum at 2, so the next pull retries page 3.
                pageNum += 1;
                loadType = LoadType.AddAll;
                if (acType == 1) {
                    getAllGoodsSourceList();
                } else if (acType == 2) {
                    getNearbyGoodsSourceList();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Starts empty with page 1. The adapter, not datas, collects the rows across pages.
        datas = new ArrayList<>();
        pageNum = 1;
        adapter = new QuickAdapter<HomeGoodsList.HomeGood>(getActivity(), R.layout.item_home_goods) {   //首页货源信息适配器
            @Override
            protected void convert(final BaseAdapterHelper helper, final HomeGoodsList.HomeGood item) {
                //标题
                helper.setText(R.id.goodsInfo_goodsName, item.getGoodsName())
                        .setText(R.id.goodsInfo_lenght, item.getVehicleLongName())
                        .setText(R.id.goodsInfo_deal, String.valueOf(item.getTransactionNum()))
                        .setText(R.id.goodsInfo_publish, String.valueOf(item.getReleaseNum()))
                        .setRating(R.id.goodsInfo_star, item.getReputation())
                        .setText(R.id.goodsInfo_name, item.getCustomerName())//发货方名称
                        .setText(R.id.goodsInfo_carType, item.getVehicleTypeName());//获取货物需求车型

                String start;
                // When the province and city names are equal, the province is left out so the name
                // is not doubled. For province "A", city "A" and area "B" the text is "AB" rather
                // than "AAB". Destinations follow the same rule.
                if (item.getStartProvinceName().equals(item.getStartCityName())) {
                    start = (item.getStartCityName() + item.getStartAreaName()).trim();
                } else {
                    start = (item.getStartProvinceName() + item.getStartCityName() + item.getStartAreaName()).trim();
                }

                String end;
                if (item.getDestinationProvinceName().equals(item.getDestinationCityName())) {
                    end = (item.getDestinationCityName() + item.getDestinationAreaName()).trim();
                } else {
                    end = (item.getDestinationProvinceName() + item.getDestinationCityName() + item.getDestinationAreaName()).trim();
                }
                helper.setText(R.id.goodsInfo_startAddr, pc.substringCity(start));
                helper.setText(R.id.goodsInfo_endAddr, pc.substringCity(end));

                //头像
                final ImageView imageView = helper.getView(R.id.goodsInfo_avater);
                // Universal Image Loader fetches the avatar asynchronously, using the shared
                // display options from UniversalImageLoaderUtil.
                ImageLoader.getInstance().displayImage(item.getCustomerPhoto(), imageView, UniversalImageLoaderUtil.getInstance());

                //距离
                if (acType == 2) {
                    helper.setVisible(R.id.goodsInfo_distance, true);
                    helper.setText(R.id.goodsInfo_distance, item.getDistance() + "公里");
                } else {
                    helper.setVisible(R.id.goodsInfo_distance, false);
                }
                //货物装车日期
                helper.setText(R.id.goodsInfo_shipmentDate,item.getPackagingGoodsTime() + "装货");
                //发布时间
                TextView publishTime = helper.getView(R.id.goodsInfo_time);
                // For a release time shaped "yyyy-MM-dd HH:mm:ss", the first 16 characters end at
                // the minutes, and the text after the space leaves "HH:mm". A value of 16
                // characters or fewer shows an empty time.
                if (!StringUtil.isEmpty(item.getReleaseTime()) && item.getReleaseTime().length() > 16) {
                    String time = item.getReleaseTime().substring(0, 16);
                    publishTime.setText(time.substring(time.indexOf(" ") + 1, time.length()));
                } else {
                    publishTime.setText("");
                }

                //发布用户类型
                ImageView userType = helper.getView(R.id.goodsInfo_userType);
                // Only roles 1 and 3 set an icon. Any other role clears the image.
                if (item.getUserRole() == 1) {
                    userType.setImageResource(R.drawable.mine_user_type);
                } else if (item.getUserRole() == 3) {
                    userType.setImageResource(R.drawable.mine_info);
                } else {
                    userType.setImageDrawable(null);
                }

                //司机——报价新手引导
                if (acType == 1 && helper.getPosition() == 0) {
                    LinearLayout _layout = (LinearLayout) helper.getView(R.id.offer_layout);
                    guidePageStatus(_layout);
                }

                //拨打电话
                helper.setOnClickListener(R.id.goodsInfo_phone, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both row buttons act only when getReviewStatus() returns true.
                        if (getReviewStatus()) {
                            // isCall must be a numeric string. "1" allows the call, and a
                            // non-numeric value makes Integer.parseInt throw
                            // NumberFormatException. ACTION_CALL dials at once without a
                            // confirmation screen, which Android allows only with the CALL_PHONE
                            // permission.
                            if (!CheckUtil.isNull(item.getIsCall()) && Integer.parseInt(item.getIsCall()) == 1) {
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + item.getMobile()));
                                context.startActivity(intent);
                            } else {
                                ((SelectGoodsActivity) getActivity()).showToast("该货主不允许拨打电话");
                            }
                        }
                    }
                });
                helper.setOnClickListener(R.id.goodsInfo_offer, new View.OnClickListener() {//报价
                    @Override
                    public void onClick(View v) {
                        if (getReviewStatus()) {
                            // The id and position are kept in fields because the quote is
                            // submitted later from the dialog's button in onClick. Opening another
                            // dialog overwrites both.
                            goodSourceId = String.valueOf(item.getGoodSourceId());
                            postion = helper.getPosition();
                            dialogOffer();
                        }
                    }
                });
            }
        };
    }

    /**
     * 报价新手引导页
     */
    public void guidePageStatus(final LinearLayout take_order_container) {
        // Shown at most once, because the flag is persisted as soon as the guide is scheduled. post()
        // defers until the row is laid out, so its position is known.
        if (!preference.getBoolean("offerShow")) {
            preference.putBoolean("offerShow", true);
            take_order_container.post(new Runnable() {
                @Override
                public void run() {
                    //记录位置
                    GuidePage guidePage = new GuidePage(getActivity(), new int[][]{{0, -10}}, new View[]{take_order_container}, R.drawable.guide_trade_img);
                }
            });
        }
    }

    /**
     * 查询所有货源列表
     */
    private void getAllGoodsSourceList() {
        // showDialog comes from the base class. It is cleared only after a successful load, so the
        // loading dialog appears on each request until one succeeds.
        if (showDialog) {  //第一次进入重新加载接口时，初始化
            ((SelectGoodsActivity) getActivity()).showLoadingDialog();
        }
        // The stored customerId is sent with the all-goods query; the nearby query sends
        // coordinates instead.
        long id = preference.getLong("customerId");
        RoleAPI.getInstance().getAllGoodsSourceList(startProvinceCode, startCityCode, destinationProvinceCode, destinationCityCode, vehicleType, vehicleLong, pageNum, id, new GsonRequest.GsonListener<com.zenlelin.library.http.JsonResponse>() {
            @Override
            public void onSuccessResponse(com.zenlelin.library.http.JsonResponse jsonResponse) {
                HomeGoodsList homeGoodsList = jsonResponse.getData(HomeGoodsList.class);
                datas = homeGoodsList.getData();
                maxPage = homeGoodsList.getTotalPage();
                // The server's page number wins over the one requested, so the end-of-list check
                // in refreshDatas uses its values.
                pageNum = homeGoodsList.getPageNo();
                refreshDatas();
                showDialog = false;
                if (getActivity() != null)
                    ((SelectGoodsActivity) getActivity()).hideLoadingDialog();
            }

            @Override
            public void onFailResponse(com.zenlelin.library.http.JsonResponse jsonResponse) {
                // This rolls back the increment made by pull-up, so a retry asks for the same
                // page.
                if (loadType.getKey() == LoadType.AddAll.getKey())
                    pageNum -= 1;
                // Once the fragment is detached there is no host activity, so nothing after this
                // point may run.
                if (getActivity() == null)
                    return;
                ((SelectGoodsActivity) getActivity()).showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
                if (mRefreshLayout != null)
                    mRefreshLayout.setRefreshing(false);
                ((SelectGoodsActivity) getActivity()).hideLoadingDialog();
            }
        });
    }

    /**
     * 查询附近货源列表
     */
    private void getNearbyGoodsSourceList() {
        // 0/0 means no fix has arrived yet. onReceiveLocation triggers the first nearby load once
        // a fix arrives.
        if (lon != 0 && lat != 0) {
            if (showDialog) {  //第一次进入重新加载接口时，初始化
                ((SelectGoodsActivity) getActivity()).showLoadingDialog();
            }
            // Same flow as the all-goods query, with the stored lon and lat added to the request.
            RoleAPI.getInstance().getNearbyGoodsSourceList(startProvinceCode, startCityCode, destinationProvinceCode, destinationCityCode, vehicleType, vehicleLong, lon, lat, pageNum, new GsonRequest.GsonListener<com.zenlelin.library.http.JsonResponse>() {
                @Override
                public void onSuccessResponse(com.zenlelin.library.http.JsonResponse jsonResponse) {
                    HomeGoodsList homeGoodsList = jsonResponse.getData(HomeGoodsList.class);
                    datas = homeGoodsList.getData();
                    maxPage = homeGoodsList.getTotalPage();
                    pageNum = homeGoodsList.getPageNo();
                    refreshDatas();
                    showDialog = false;
                    if (getActivity() != null)
                        ((SelectGoodsActivity) getActivity()).hideLoadingDialog();
                }

                @Override
                public void onFailResponse(com.zenlelin.library.http.JsonResponse jsonResponse) {
                    if (loadType.getKey() == LoadType.AddAll.getKey())
                        pageNum -= 1;
                    if (getActivity() == null)
                        return;
                    ((SelectGoodsActivity) getActivity()).showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
                    if (mRefreshLayout != null)
                        mRefreshLayout.setRefreshing(false);
                    ((SelectGoodsActivity) getActivity()).hideLoadingDialog();
                }
            });
        } else {
            // Without a fix the list is hidden and the no-data layout is reused as a prompt to
            // enable location.
            mNoDataLayout.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
            mNoDataImage.setBackgroundResource(R.drawable.no_location_data);
            mNoDataText.setText("请开启定位");
            mNoDataTitle.setText("暂无定位");
        }
    }

    /** Reloads the first page in this fragment's mode, replacing the rows shown. */
    private void reloadFirstPage() {
        // The place filters use this when they are cleared, and the vehicle type and length
        // choices use it after a pick.
        pageNum = 1;
        loadType = LoadType.ReplaceALL;
        if (acType == 1) {
            getAllGoodsSourceList();
        } else if (acType == 2) {
            getNearbyGoodsSourceList();
        }
    }

    @Override
    public void refreshDatas() {
        super.refreshDatas();
        if (mRefreshLayout != null) {
            // On the last page, for example pageNo 3 of totalPage 3, only pull-down stays enabled
            // and the mode-specific end hint is shown. Otherwise both directions are enabled and
            // the hint is hidden.
            if(pageNum == maxPage){
                mRefreshLayout.setDirection(RefreshLayoutDirection.TOP);
                if(acType == 1) {
                    tvLoadDataHint.setText(getResources().getString(R.string.goods_source_hint));
                } else if(acType == 2) {
                    tvLoadDataHint.setText(getResources().getString(R.string.nearby_goods_source_hint));
                }
                tvLoadDataHint.setVisibility(View.VISIBLE);
            } else {
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
                tvLoadDataHint.setVisibility(View.GONE);
            }
            // loadType is set by the pull handlers and the vehicle filters. The place filter resets
            // pageNum but leaves loadType as it was.
            if (loadType.getKey() == LoadType.AddAll.getKey()) {
                adapter.addAll(datas);
            } else {
                adapter.replaceAll(datas);
            }
            // The refresh spinner stops only after the rows have been applied.
            if (mRefreshLayout.isRefreshing())
                mRefreshLayout.setRefreshing(false);

            // datas holds only the latest page. The no-data layout is shown only when the adapter
            // holds no rows at all, so earlier rows stay visible after an empty appended page.
            if (adapter.getData().size() == 0) {
                mNoDataLayout.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
                if (acType == 1) {
                    mNoDataText.setText("试试电话找货或者查看附近货源");
                } else if (acType == 2) {
                    mNoDataText.setText("附近暂无货源，试试看“全部货源”吧");
                }
            } else {
                mNoDataLayout.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onClick(View view) {
        // One handler serves the four filter bars and the two quote dialog buttons that
        // dialogOffer registers.
        switch (view.getId()) {
            case R.id.cancelBtn:
                dialog.dismiss();
                break;
            case R.id.start_place_con :
                // The city popup is shared by both place filters. Tapping either one while it is
                // open closes it, resets that filter's label and codes, and reloads the list.
                if (popupWindow != null && popupWindow.isShowing()) {  //在显示的时候，点击再次点击关闭
                    popupWindow.dismiss();
                    mStartPlaceTv.setText("起始地");
                    startProvinceCode = 0;
                    startCityCode = 0;
                    startArea = 0;
                    reloadFirstPage();
                    break;
                } else {
                    // isStartAdd tells onSelectListener which of the two filters the pick belongs
                    // to.
                    isStartAdd = true;
                    selectCity();
                }
                break;
            case R.id.end_place_con :
                if (popupWindow != null && popupWindow.isShowing()) {  //在显示的时候，点击再次点击关闭
                    popupWindow.dismiss();
                    mEndPlaceTv.setText("目的地");
                    destinationProvinceCode = 0;
                    destinationCityCode = 0;
                    destinationArea = 0;
                    reloadFirstPage();
                    break;
                } else {
                    isStartAdd = false;
                    selectCity();
                }
                break;
            case R.id.type_con :
                carTypeSelect();
                break;
            case R.id.length_con :
                lenghtSelect();
                break;
            case R.id.goodsOfferBtn:
                // Only emptiness is checked here. The trimmed text is sent as typed, with the id
                // saved when the row's quote button was pressed.
                String price = edPrice.getText().toString().trim();
                String remark = edRemark.getText().toString().trim();
                if (StringUtil.isEmpty(price)) {
                    ((SelectGoodsActivity) getActivity()).showToast("请输入报价金额");
                    return;
                } else {
                    addDriverQuoted(preference.getLong("customerId"), price, goodSourceId,remark);
                }
                break;
        }
    }


    private void lenghtSelect() {
        // Each array entry is split at ';', and only the part before the first ';' is displayed.
        // For example, "X;Y" shows "X".
        final List<String> mLenList = new ArrayList<String>();
        List<String> temp = Arrays.asList(getResources().getStringArray(R.array.car_length_list));
        for (int i = 0; i <= temp.size() - 1; i++) {
            mLenList.add(temp.get(i).split(";")[0]);
        }
        linanUtil.showPopupWindow(getActivity(), mLengthTv, mLenList, new VerticalPopupWindowView.OnSelectedListener() {
            @Override
            public void setOnPopupWindowSelectedListener(int i) {
                mLengthTv.setText(mLenList.get(i));
                // Codes are positions in the array; index 0 is 不限 and sends 0, "no filter".
                vehicleLong = i;
                vehicleLongName = mLenList.get(i);
                reloadFirstPage();
            }
        }, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    private void carTypeSelect() {
        final List<String> mTypeList = new ArrayList<String>();
        List<String> temp = Arrays.asList(getResources().getStringArray(R.array.car_type_list));
        for (int i = 0; i <= temp.size() - 1; i++) {
            mTypeList.add(temp.get(i).split(";")[0]);
        }
        linanUtil.showPopupWindow(getActivity(), mTypeTv, mTypeList, new VerticalPopupWindowView.OnSelectedListener() {
            @Override
            public void setOnPopupWindowSelectedListener(int i) {
                mTypeTv.setText(mTypeList.get(i));
                // As with length, the code sent is the picked index, and the display name is kept
                // alongside it.
                vehicleType = i;
                vehicleTypeName = mTypeList.get(i);
                reloadFirstPage();

            }
        }, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any open city popup is closed when the fragment pauses, so it does not stay on screen
        // over another screen.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private PopupWindow popupWindow;
    private SelectCityActivity selectCityActivity;
    /**
     * Turns a city pick into a label and codes at one of three levels. If the picked city is at
     * position 0 and its name contains "全", only the province code is kept. If instead the county
     * is at position 0 and its name contains "全", the province and city codes are kept. Otherwise
     * all three codes are kept. Levels not kept are set to 0.
     */
    private SelectCityActivity.OnSelectListener onSelectListener = new SelectCityActivity.OnSelectListener() {
        @Override
        public void onSelect(SelectCityActivity selectCityActivity, String provinceName, String provinceCode, String cityName, String cityCode, String countyName, String countyCode, int position, boolean isOk) {
            // proCity is used by the city-level label and s by the county-level label.
            String proCity = provinceName + cityName;
            String s = provinceName + cityName + countyName;
            if (isStartAdd) { //起始地
                if (!StringUtils.isEmpty(cityName) && cityName.contains("全") && position == 0) { //如果城名为“全市”，则只显示到省一级
                    mStartPlaceTv.setText(provinceName);
                    startProvinceCode = StringUtil.toLong(provinceCode);
                    startCityCode = 0;
                    startArea = 0;
                } else if (!StringUtils.isEmpty(countyName) && countyName.contains("全") && position == 0) { //如果县级市名为“全市”，则只显示到市一级
                    // When the province and city names are the same, only the province name is
                    // shown; otherwise the label is province plus city.
                    mStartPlaceTv.setText(!provinceName.equals(cityName) ? proCity : provinceName); //不同显示为省加市，相同显示为省
                    startProvinceCode = StringUtil.toLong(provinceCode);
                    startCityCode = StringUtil.toLong(cityCode);
                    startArea = 0;
                } else {
                    mStartPlaceTv.setText(provinceName.equals(cityName) ? cityName + countyName : s);  //县级市没有选择时，直接市+县级市显示
                    startProvinceCode = StringUtil.toLong(provinceCode);
                    startCityCode = StringUtil.toLong(cityCode);
                    startArea = StringUtil.toLong(countyCode);
                }

            } else {
                if (!StringUtils.isEmpty(cityName) && cityName.contains("全") && position == 0) { //如果城名为“全市”，则只显示到省一级
                    mEndPlaceTv.setText(provinceName);
                    destinationProvinceCode = StringUtil.toLong(provinceCode);
                    destinationCityCode = 0;
                    destinationArea = 0;
                } else if (!StringUtils.isEmpty(countyName) && countyName.contains("全") && position == 0) { //如果县级市名为“全市”，则只显示到市一级
                    mEndPlaceTv.setText(!provinceName.equals(cityName) ? proCity : provinceName); //不同显示为省加市，相同显示为省
                    destinationProvinceCode = StringUtil.toLong(provinceCode);
                    destinationCityCode = StringUtil.toLong(cityCode);
                    destinationArea = 0;
                } else {
                    mEndPlaceTv.setText(provinceName.equals(cityName) ? cityName + countyName : s);
                    destinationProvinceCode = StringUtil.toLong(provinceCode);
                    destinationCityCode = StringUtil.toLong(cityCode);
                    destinationArea = StringUtil.toLong(countyCode);
                }
            }
            // While the selector still reports itself shown, the popup stays open and no reload
            // happens. Otherwise the popup closes, rows are cleared, and page 1 is requested.
            if (!selectCityActivity.isShow()) {  //处于显示状态不换页
                popupWindow.dismiss();

                pageNum = 1;
                // Rows are cleared at once, so stale results vanish before the filtered response
                // arrives.
                adapter.clear();
                if (acType == 1) {
                    getAllGoodsSourceList();
                } else if (acType == 2) {
                    getNearbyGoodsSourceList();
                }

            }
        }
    };

    private void selectCity() {
        //显示选择城市的下拉框
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_selecte_cities, null);
        // A new selector is built on every open and wired to the shared onSelectListener.
        selectCityActivity = new SelectCityActivity(getActivity(), contentView, 1, true);
        selectCityActivity.setOnSelectListener(onSelectListener);
        popWindowSelectCity(contentView, ll_select);
    }

    @InjectView(R.id.ll_select)
    LinearLayout ll_select;

    private void popWindowSelectCity(View contentView, LinearLayout layout) {
        // A new popup is built on each open. The field always points to the newest one, which
        // onClick and onPause check.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.gray_dialog_bg));
        // The popup is not focusable, so the filter bars keep receiving taps while it shows. The
        // close-on-second-tap branch in onClick relies on this.
        popupWindow.setFocusable(false);
        popupWindow.showAsDropDown(layout);
        // This marks the selector as shown; onSelectListener checks that flag before dismissing
        // the popup.
        selectCityActivity.setShow(true);
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {

        if (bdLocation != null) {
            // First-fix status is read before lon and lat are overwritten.
            boolean firstFix = lon == 0 && lat == 0;
            // Location is taken once. Later pages reuse the stored coordinates.
            mLocationClient.stop();
            lon = bdLocation.getLongitude();
            lat = bdLocation.getLatitude();
            // A null refresh layout means the views are not bound, so no load is started from
            // here.
            if (firstFix && mRefreshLayout != null) {
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                getNearbyGoodsSourceList();
            }
        }
    }

    /**
     * Each call inflates a new dialog and rebinds edPrice, edRemark and the buttons, so onClick
     * always reads the latest dialog's fields.
     */
    private void dialogOffer() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_goods_offer, null);
        edPrice = (EditText) view.findViewById(R.id.edPrice);
        edRemark = (EditText) view.findViewById(R.id.edRemark);
        goodsOfferBtn = (Button) view.findViewById(R.id.goodsOfferBtn);
        goodsOfferBtn.setOnClickListener(this);
        cancelBtn = (ImageView) view.findViewById(R.id.cancelBtn);
        cancelBtn.setOnClickListener(this);

        dialog = new Dialog(getActivity(), R.style.CustomDialog);
        dialog.show();
        dialog.setContentView(view); //自定义的布局文件
        dialog.setCanceledOnTouchOutside(false);  //点击空白处Dialog不会消失

        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.gray_dialog_bg);

        // Window attributes are applied after show and setContentView, to stretch the dialog
        // across the whole screen.
        WindowManager.LayoutParams wml = window.getAttributes();
        wml.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽满屏
        wml.height = WindowManager.LayoutParams.MATCH_PARENT; //设置高
        wml.gravity = Gravity.CENTER;
        window.setAttributes(wml);
    }


    /**
     * 报价
     */
    private void addDriverQuoted(long customerId, String quotedAmout, String gooSourceId, String remark) {
        ((SelectGoodsActivity) getActivity()).showLoadingDialog();
        // On success the loading dialog and the quote dialog are closed, and the quoted row is
        // removed from the list. On failure the quote dialog stays open, so the driver can retry.
        TransOrderAPI.getInstance().addDriverQuoted(customerId, quotedAmout, gooSourceId,remark, new GsonRequest.GsonListener<com.zenlelin.library.http.JsonResponse>() {
            @Override
            public void onSuccessResponse(com.zenlelin.library.http.JsonResponse jsonResponse) {
                ((SelectGoodsActivity) getActivity()).showToast("报价成功");
                ((SelectGoodsActivity) getActivity()).hideLoadingDialog();
                dialog.dismiss();
                // The row is removed by the saved position, not by goods id, so it relies on the
                // rows not having changed since the dialog opened.
                adapter.remove(postion);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailResponse(com.zenlelin.library.http.JsonResponse jsonResponse) {
                ((SelectGoodsActivity) getActivity()).hideLoadingDialog();
                ((SelectGoodsActivity) getActivity()).showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        Bundle bundle = new Bundle();
        // pos indexes the adapter's rows. The goods id, hxId, mobile and the whole serialized item
        // are all passed to the details screen.
        bundle.putInt("id", adapter.getData().get(pos).getGoodSourceId());
        bundle.putString("hxId", adapter.getData().get(pos).getHxUuid());
        bundle.putString("mobile", adapter.getData().get(pos).getMobile());
        bundle.putSerializable("data", adapter.getData().get(pos));
        openActivityNotClose(GoodsSourceListDetails.class, bundle);
    }
}
