/*
 * Shows a paged list of goods offers in one of two modes, either every source or sources near the
 * device. The list can be filtered by start, destination, vehicle type and length, and each row
 * lets the user phone the shipper or submit a price offer. The mode acType picks which RoleAPI
 * query runs; in nearby mode nothing is fetched until LocationClient delivers coordinates. The
 * filter codes, pageNum and loadType are shared state. A filter change or pull-down restarts at
 * page 1, a pull-up asks for the next page, and every successful response goes through
 * refreshDatas, which fills the adapter and sets which pull directions are allowed. initComponent
 * hands the list the adapter built in initData, so initData must run before it.
 */
package com.beltano.linan.function.role.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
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
import com.zenlelin.library.http.JsonResponse;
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
import com.beltano.linan.function.MainActivity;
import com.beltano.linan.function.base.BaseFragment;
import com.beltano.linan.function.common.fragment.SelectCityActivity;
import com.beltano.linan.function.common.guide.GuidePage;
import com.beltano.linan.function.role.activity.GoodsSourceListDetails;
import com.beltano.linan.utils.LinanUtil;
import com.beltano.linan.utils.ProvincesCascade;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 货源
 */
public class GoodsListFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, BDLocationListener {
    /**
     * Set in receiveDataFromPreActivity. It sets up the location client and shows the dropdown
     * popups for the type and length filters.
     */
    protected LinanUtil linanUtil;
    /**
     * Holds the instance most recently made by getInstance; each call replaces it.
     */
    private static GoodsListFragment fragment;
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
    LinearLayout mNoDataLayout;
    @InjectView(R.id.no_data_text)
    TextView mNoDataTitle;
    @InjectView(R.id.tvLoadDataHint)
    TextView tvLoadDataHint;
    @InjectView(R.id.ll_select)
    LinearLayout ll_select;
    private QuickAdapter<HomeGoodsList.HomeGood> adapter;

    /**
     * 1-based page to request. A successful response overwrites it with the server's pageNo, and a
     * failed pull-up steps it back by one.
     */
    private int pageNum;
    /**
     * Holds only the rows of the latest response, not the whole list. refreshDatas either appends
     * them to the adapter or swaps them in.
     */
    private List<HomeGoodsList.HomeGood> datas;
    /**
     * Each instance keeps the mode its getInstance call gave. With 1 it loads the full list, and
     * with 2 the nearby list. Any other value loads nothing.
     */
    private int acType = 1;//1全部货源   2 附近货源
    /**
     * Filter codes sent with the queries. 0 means no value at that level, which is what onStop
     * restores and what a whole-province pick stores for city and area.
     */
    long startArea;
    long destinationArea;
    long startCityCode;
    long destinationCityCode;
    long startProvinceCode;
    long destinationProvinceCode;
    int vehicleType;
    int vehicleLong;
    String vehicleTypeName;
    String vehicleLongName;
    /**
     * Total page count from the last successful response. When pageNum equals it, refreshDatas
     * turns off pull-up.
     */
    private int maxPage;
    private int mRole;
    private EditText edPrice, edRemark;
    private Button goodsOfferBtn;
    private ImageView cancelBtn;
    private Dialog dialog;
    /**
     * Adapter position of the row whose offer button opened the dialog. That row is removed once
     * the offer succeeds.
     */
    private int postion;
    /**
     * Source id of that same row, kept as text for addDriverQuoted.
     */
    private String goodSourceId;
    /**
     * Both stay 0.0 until the first location fix. getNearbyGoodsSourceList treats 0.0 in either
     * one as having no location.
     */
    double lon;
    double lat;
    private LocationClient mLocationClient = null;
    private ProvincesCascade pc;
    private SelectCityActivity selectCityActivity;
    /**
     * The city picker popup. It is null until the first selectCity call, and a new one replaces it
     * on each later call.
     */
    private PopupWindow popupWindow;
    /**
     * Tells onSelectListener where a pick goes: true for the start filter, false for the
     * destination filter.
     */
    private boolean isStartAdd;
    /**
     * Applies a picker choice to the start or destination filter at one of three depths. When from
     * is 0 and the city name contains 全, only the province code is kept. When from is 0 and the
     * area name contains 全, the province and city codes are kept. Otherwise all three codes are
     * kept. The label leaves out the province when it equals the city name. For example, province
     * X, city X and area Y show as XY, while province X, city Z and area Y show as XZY.
     */
    private SelectCityActivity.OnSelectListener onSelectListener = new SelectCityActivity.OnSelectListener() {
        @Override
        public void onSelect(SelectCityActivity activity, String provinceName, String provinceCode, String cityName, String cityCode,
                             String areaName, String areaCode, int from, boolean isOk) {
            String proCity = provinceName + cityName;
            String s = provinceName + cityName + areaName;
            if (isStartAdd) {
                if (!StringUtils.isEmpty(cityName) && cityName.contains("全") && from == 0) {
                    mStartPlaceTv.setText(provinceName);
                    startProvinceCode = StringUtil.toLong(provinceCode);
                    startCityCode = 0;
                    startArea = 0;
                } else if (!StringUtils.isEmpty(areaName) && areaName.contains("全") && from == 0) {
                    if (!provinceName.equals(cityName)) {
                        mStartPlaceTv.setText(proCity);
                    } else {
                        mStartPlaceTv.setText(provinceName);
                    }
                    startProvinceCode = StringUtil.toLong(provinceCode);
                    startCityCode = StringUtil.toLong(cityCode);
                    startArea = 0;
                } else {
                    if (provinceName.equals(cityName)) {
                        mStartPlaceTv.setText(cityName + areaName);
                    } else {
                        mStartPlaceTv.setText(s);
                    }
                    startProvinceCode = StringUtil.toLong(provinceCode);
                    startCityCode = StringUtil.toLong(cityCode);
                    startArea = StringUtil.toLong(areaCode);
                }
            } else {
                if (!StringUtils.isEmpty(cityName) && cityName.contains("全") && from == 0) {
                    mEndPlaceTv.setText(provinceName);
                    destinationProvinceCode = StringUtil.toLong(provinceCode);
                    destinationCityCode = 0;
                    destinationArea = 0;
                } else if (!StringUtils.isEmpty(areaName) && areaName.contains("全") && from == 0) {
                    if (!provinceName.equals(cityName)) {
                        mEndPlaceTv.setText(proCity);
                    } else {
                        mEndPlaceTv.setText(provinceName);
                    }
                    destinationProvinceCode = StringUtil.toLong(provinceCode);
                    destinationCityCode = StringUtil.toLong(cityCode);
                    destinationArea = 0;
                } else {
                    if (provinceName.equals(cityName)) {
                        mEndPlaceTv.setText(cityName + areaName);
                    } else {
                        mEndPlaceTv.setText(s);
                    }
                    destinationProvinceCode = StringUtil.toLong(provinceCode);
                    destinationCityCode = StringUtil.toLong(cityCode);
                    destinationArea = StringUtil.toLong(areaCode);
                }
            }
            // The popup closes and the list reloads only when the picker's isShow() is false.
            // Until then a pick only updates the label and the codes. The reload clears the
            // adapter and starts again at page 1.
            if (!activity.isShow()) {
                popupWindow.dismiss();
                pageNum = 1;
                adapter.clear();
                if (acType == 1) {
                    getAllGoodsSourceList();
                } else if (acType == 2) {
                    getNearbyGoodsSourceList();
                }
            }
        }
    };

    /**
     * The mode is kept on the new instance and in its arguments.
     */
    public static GoodsListFragment getInstance(int pType) {
        // Also stores the new instance in the static fragment field, replacing any earlier one
        // there.
        fragment = new GoodsListFragment();
        fragment.acType = pType;
        Bundle args = new Bundle();
        args.putInt("acType", pType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(inflater, R.layout.fragment_all_goods);
        // The argument is read back here so the mode survives the platform recreating the fragment
        // with its no-argument constructor. Without it, acType would fall back to its default of
        // 1.
        if (getArguments() != null) acType = getArguments().getInt("acType", acType);
        // Must follow inflation. The injected fields are null until this call.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views. refreshDatas and onReceiveLocation check mRefreshLayout for
        // null so that late responses and location fixes do not touch the cleared views.
        ButterKnife.reset(this);
    }

    @Override
    public void onStop() {
        // Every stop clears all place and vehicle codes and puts back the placeholder labels. The
        // rows already loaded stay in the adapter until the next reload.
        super.onStop();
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
        // pc is used by the adapter's convert to shorten the address labels, so it must exist
        // before any row is bound.
        pc = ProvincesCascade.newInstance(getActivity());
        linanUtil = LinanUtil.getInstance(getActivity());
        mRole = preference.getInt("ROLE");
        // Only nearby mode needs location. This fragment is the registered listener, so after
        // start, onReceiveLocation gets the fix and starts the first nearby query that actually
        // sends a request.
        if (acType == 2) {
            mLocationClient = new LocationClient(getActivity().getApplicationContext());
            linanUtil.initLocation(mLocationClient);
            mLocationClient.registerLocationListener(this);
            mLocationClient.start();
        }

    }

    @Override
    protected void initComponent() {
        // In all-source mode the start filter is shown and page 1 loads right away. Nearby mode
        // hides the start filter, and its first call shows the no-location state while lon and lat
        // are still 0.0.
        if (acType == 1) {
            mStartPlaceConLayout.setVisibility(View.VISIBLE);
            getAllGoodsSourceList();
        } else if (acType == 2) {
            mStartPlaceConLayout.setVisibility(View.GONE);
            getNearbyGoodsSourceList();
        }
        // Uses the adapter built in initData. Setting it before that would give the list a null
        // adapter.
        mListView.setAdapter(adapter);
        setRefreshLayout(mRefreshLayout);
    }

    @Override
    public void onDestroy() {
        // Releases the client started in receiveDataFromPreActivity. In all-source mode no client
        // was created, and the null check also covers that case.
        if (acType == 2) {
            if (null != mLocationClient) {
                mLocationClient.stop();
                mLocationClient.unRegisterLocationListener(this);
            }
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
        // Pull-down restarts at page 1, replaces the rows and re-enables both directions, since
        // refreshDatas limits pulling to the top on the last page. Pull-up requests the next page
        // and appends it.
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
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
                pageNum++;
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
        // datas starts empty and pageNum starts at 1 before any request is made.
        datas = new ArrayList<>();
        pageNum = 1;
        adapter = new QuickAdapter<HomeGoodsList.HomeGood>(getActivity(), R.layout.item_home_goods) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final HomeGoodsList.HomeGood item) {
                helper.setText(R.id.goodsInfo_goodsName, item.getGoodsName())
                        .setText(R.id.goodsInfo_lenght, item.getVehicleLongName())
                        .setText(R.id.goodsInfo_deal, String.valueOf(item.getTransactionNum()))
                        .setText(R.id.goodsInfo_publish, String.valueOf(item.getReleaseNum()))
                        .setRating(R.id.goodsInfo_star, item.getReputation())
                        .setText(R.id.goodsInfo_name, item.getCustomerName())
                        .setText(R.id.goodsInfo_carType, item.getVehicleTypeName());
                String start = "";
                // The province is dropped when it equals the city, then the joined text is trimmed
                // and passed through pc.substringCity before it is shown. The destination label
                // below follows the same rule.
                if (item.getStartProvinceName().equals(item.getStartCityName())) {
                    start = (item.getStartCityName() + item.getStartAreaName()).trim();
                } else {
                    start = (item.getStartProvinceName() + item.getStartCityName() + item.getStartAreaName()).trim();
                }
                String end = "";
                if (item.getDestinationProvinceName().equals(item.getDestinationCityName())) {
                    end = (item.getDestinationCityName() + item.getDestinationAreaName()).trim();
                } else {
                    end = (item.getDestinationProvinceName() + item.getDestinationCityName() + item.getDestinationAreaName()).trim();
                }
                helper.setText(R.id.goodsInfo_startAddr, pc.substringCity(start));
                helper.setText(R.id.goodsInfo_endAddr, pc.substringCity(end));

                // The distance is shown only in nearby mode, with 公里 appended to the value. In
                // all-source mode it is hidden.
                if (acType == 2) {
                    helper.setVisible(R.id.goodsInfo_distance, true);
                    helper.setText(R.id.goodsInfo_distance, item.getDistance() + "公里");
                } else
                    helper.setVisible(R.id.goodsInfo_distance, false);

                ImageView imageView = helper.getView(R.id.goodsInfo_avater);
                ImageLoader.getInstance().displayImage(item.getCustomerPhoto(), imageView, UniversalImageLoaderUtil.getInstance());
                helper.setText(R.id.goodsInfo_shipmentDate, item.getPackagingGoodsTime() + "装货");
                TextView publishTime = helper.getView(R.id.goodsInfo_time);
                // A release time longer than 16 characters is cut to its first 16, and then only
                // the part after the first space is shown. For example, text shaped like
                // YYYY-MM-DD hh:mm:ss becomes hh:mm. Shorter or empty text shows nothing, and cut
                // text with no space is shown whole.
                if (!StringUtil.isEmpty(item.getReleaseTime()) && (item.getReleaseTime()).length() > 16) {
                    String time = item.getReleaseTime().substring(0, 16);
                    publishTime.setText(time.substring(time.indexOf(" ") + 1, time.length()));
                } else {
                    publishTime.setText("");
                }
                //近看用户类型
                ImageView userType = helper.getView(R.id.goodsInfo_userType);
                // Only roles 1 and 3 set an icon; other roles clear the image.
                if (item.getUserRole() == 1) {
                    userType.setImageResource(R.drawable.mine_user_type);
                } else if (item.getUserRole() == 3) {
                    userType.setImageResource(R.drawable.mine_info);
                } else {
                    userType.setImageDrawable(null);
                }
                // In all-source mode only the row at position 0 hands its offer area to
                // guidePageStatus.
                if (acType == 1) {
                    if (helper.getPosition() == 0) {
                        LinearLayout layout = helper.getView(R.id.offer_layout);
                        guidePageStatus(layout);
                    }
                }
                helper.setOnClickListener(R.id.goodsInfo_phone, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getReviewStatus gates both buttons. When it returns false, the tap does
                        // nothing here.
                        if (getReviewStatus()) {
                            MobclickAgent.onEvent(getActivity(), "6");
                            // A call goes ahead only when isCall parses to 1. A null value or any
                            // other number shows the refusal toast.
                            if (CheckUtil.isNull(item.getIsCall()) || Integer.parseInt(item.getIsCall()) != 1) {
                                ((MainActivity) getActivity()).showToast("该货主不允许拨打电话");
                            } else {
                                // ACTION_CALL dials straight away rather than opening the dialer,
                                // which requires the CALL_PHONE permission.
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + item.getMobile()));
                                context.startActivity(intent);
                            }

                        }
                    }
                });
                helper.setOnClickListener(R.id.goodsInfo_offer, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getReviewStatus()) {
                            // The id and the position are stored in fields because the dialog's
                            // submit button is handled later in onClick, not in this closure.
                            goodSourceId = item.getGoodSourceId() + "";
                            postion = helper.getPosition();
                            MobclickAgent.onEvent(getActivity(), "8");
                            dialogOffer();
                        }
                    }
                });
            }
        };
    }

    /*首页引导页*/
    public void guidePageStatus(final LinearLayout take_order_container) {
        // The guide is built only while offerShow is false, and that flag is set inside the posted
        // task. Posting defers the guide until the row container has been laid out, so GuidePage
        // can anchor to it.
        boolean isShow = preference.getBoolean("offerShow");
        if (!isShow) {
            take_order_container.post(new Runnable() {
                @Override
                public void run() {
                    new GuidePage(getActivity(), new int[][]{{0, -10}}, new View[]{take_order_container}, R.drawable.guide_trade_img);
                    preference.putBoolean("offerShow", true);
                }
            });
        }
    }

    //获取所有货源
    private void getAllGoodsSourceList() {
        ((MainActivity) getActivity()).showLoadingDialog();
        // The all-source query sends the stored customerId, while the nearby query sends the
        // coordinates instead.
        long id = preference.getLong("customerId");
        RoleAPI.getInstance().getAllGoodsSourceList(startProvinceCode, startCityCode, destinationProvinceCode, destinationCityCode,
                vehicleType, vehicleLong, pageNum, id, new GsonRequest.GsonListener<JsonResponse>() {
                    @Override
                    public void onSuccessResponse(JsonResponse jsonResponse) {
                        Log.i("lina","jsonResponse---"+jsonResponse.toString());
                        HomeGoodsList homeGoodsList = jsonResponse.getData(HomeGoodsList.class);
                        // Each success replaces datas with this page alone. maxPage and pageNum
                        // are copied from the response so that refreshDatas compares the server's
                        // own values.
                        datas = homeGoodsList.getData();
                        maxPage = homeGoodsList.getTotalPage();
                        pageNum = homeGoodsList.getPageNo();
                        refreshDatas();
                        showDialog = false;
                        ((MainActivity) getActivity()).hideLoadingDialog();
                    }

                    @Override
                    public void onFailResponse(JsonResponse jsonResponse) {
                        // A failed pull-up undoes its increment, so the next pull-up asks for the
                        // same page again. Page 1 is never decremented.
                        if (loadType.getKey() == LoadType.AddAll.getKey() && pageNum > 1) {
                            pageNum--;
                        }
                        ((MainActivity) getActivity()).showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
                        if (mRefreshLayout != null) {
                            mRefreshLayout.setRefreshing(false);
                        }
                        ((MainActivity) getActivity()).hideLoadingDialog();
                    }
                });
    }

    //附近货源
    private void getNearbyGoodsSourceList() {
        // 0.0 in either coordinate means no fix yet. No request is sent, and the no-location empty
        // state replaces the list.
        if (lon != 0.0 && lat != 0.0) {
            ((MainActivity) getActivity()).showLoadingDialog();
            RoleAPI.getInstance().getNearbyGoodsSourceList(startProvinceCode, startCityCode, destinationProvinceCode, destinationCityCode,
                    vehicleType, vehicleLong, lon, lat, pageNum, new GsonRequest.GsonListener<JsonResponse>() {
                        @Override
                        public void onSuccessResponse(JsonResponse jsonResponse) {
                            HomeGoodsList homeGoodsList = jsonResponse.getData(HomeGoodsList.class);
                            datas = homeGoodsList.getData();
                            maxPage = homeGoodsList.getTotalPage();
                            pageNum = homeGoodsList.getPageNo();
                            refreshDatas();
                            showDialog = false;
                            ((MainActivity) getActivity()).hideLoadingDialog();
                        }

                        @Override
                        public void onFailResponse(JsonResponse jsonResponse) {
                            if (loadType.getKey() == LoadType.AddAll.getKey() && pageNum > 1) {
                                pageNum--;
                            }
                            ((MainActivity) getActivity()).showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
                            if (mRefreshLayout != null) {
                                mRefreshLayout.setRefreshing(false);
                            }
                            ((MainActivity) getActivity()).hideLoadingDialog();
                        }
                    });
        } else {
            mNoDataLayout.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
            mNoDataImage.setBackgroundResource(R.drawable.no_location_data);
            mNoDataText.setText("请开启定位");
            mNoDataTitle.setText("暂无定位");
        }

    }

    /** Reloads the first page in this fragment's mode, replacing the rows shown. */
    private void reloadFirstPage() {
        // Unlike the picker path, the adapter is not cleared first. On success, replaceAll in
        // refreshDatas swaps the rows.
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
            // On the last page pulling is limited to the top, and a mode-specific end hint is
            // shown. For example, with totalPage 3, pageNo 3 blocks pull-up while pageNo 2 allows
            // both directions.
            if (pageNum == maxPage) {
                mRefreshLayout.setDirection(RefreshLayoutDirection.TOP);
                if (acType == 1) {
                    tvLoadDataHint.setText(getResources().getString(R.string.goods_source_hint));
                } else if (acType == 2) {
                    tvLoadDataHint.setText(getResources().getString(R.string.nearby_goods_source_hint));
                }
                tvLoadDataHint.setVisibility(View.VISIBLE);
            } else {
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
                tvLoadDataHint.setVisibility(View.GONE);
            }
            Log.i("lina","ffffff----"+datas.size());
            // A loadType of AddAll appends the page to the rows already shown. Any other value
            // replaces all rows with this page.
            if (loadType.getKey() == LoadType.AddAll.getKey()) {
                adapter.addAll(datas);
            } else {
                adapter.replaceAll(datas);
            }
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
            // An empty response swaps the list for the no-data layout with a hint that depends on
            // the mode. Any non-empty response brings the list back.
            if (datas.size() == 0) {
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
    public void onClick(View v) {
        // One handler serves the filter bars and the offer dialog's two buttons, which dialogOffer
        // registers with this fragment.
        switch (v.getId()) {
            case R.id.cancelBtn:
                dialog.dismiss();
                break;
            case R.id.start_place_con:
                // The popup is shared by both place filters. Tapping either one while it is open
                // closes it, resets that label, clears that filter and reloads the list.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    mStartPlaceTv.setText("起始地");
                    startProvinceCode = 0;
                    startCityCode = 0;
                    startArea = 0;
                    reloadFirstPage();
                } else {
                    isStartAdd = true;
                    selectCity();
                }
                break;
            case R.id.end_place_con:
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    mEndPlaceTv.setText("目的地");
                    destinationProvinceCode = 0;
                    destinationCityCode = 0;
                    destinationArea = 0;
                    reloadFirstPage();
                } else {
                    isStartAdd = false;
                    selectCity();
                }
                break;
            case R.id.type_con:
                carTypeSelect();
                break;
            case R.id.length_con:
                lenghtSelect();
                break;
            case R.id.goodsOfferBtn:
                String price = edPrice.getText().toString().trim();
                String remark = edRemark.getText().toString().trim();
                // An empty price shows a toast and keeps the dialog open. Only trimmed, non-empty
                // price text is sent, and the remark may be empty.
                if (StringUtil.isEmpty(price)) {
                    ((MainActivity) getActivity()).showToast("请输入报价金额");
                    break;
                }
                // goodSourceId was set when the row's offer button was tapped.
                addDriverQuoted(preference.getLong("customerId"), price, goodSourceId, remark);
                break;
        }
    }

    /**
     * Each car_length_list entry is shown as its text before the first semicolon, so for an entry
     * a;b the popup shows a. The popup position therefore equals the entry index.
     */
    private void lenghtSelect() {
        final List<String> mLenList = new ArrayList<String>();
        List<String> temp = Arrays.asList(getResources().getStringArray(R.array.car_length_list));
        for (int i = 0; i <= temp.size() - 1; i++) {
            mLenList.add(temp.get(i).split(";")[0]);
        }
        linanUtil.showPopupWindow(getActivity(), mLengthTv, mLenList, new VerticalPopupWindowView.OnSelectedListener() {
            @Override
            public void setOnPopupWindowSelectedListener(int position) {
                mLengthTv.setText(mLenList.get(position));
                // The position is the code; 0 (不限) means "any length", which is also the value onStop sets.
                vehicleLong = position;
                vehicleLongName = mLenList.get(position);
                reloadFirstPage();
            }
        }, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Works like lenghtSelect but on car_type_list. The chosen position becomes vehicleType, which
     * is 0 again after onStop.
     */
    private void carTypeSelect() {
        final List<String> mTypeList = new ArrayList<String>();
        List<String> temp = Arrays.asList(getResources().getStringArray(R.array.car_type_list));
        for (int i = 0; i <= temp.size() - 1; i++) {
            mTypeList.add(temp.get(i).split(";")[0]);
        }
        linanUtil.showPopupWindow(getActivity(), mTypeTv, mTypeList, new VerticalPopupWindowView.OnSelectedListener() {
            @Override
            public void setOnPopupWindowSelectedListener(int position) {
                mTypeTv.setText(mTypeList.get(position));
                vehicleType = position;
                vehicleTypeName = mTypeList.get(position);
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
        // Closes any open city picker when the fragment pauses. Codes that were already applied
        // are kept.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * 选择地址
     */
    private void selectCity() {
        // Each call builds a new picker and popup. The shared onSelectListener reads isStartAdd to
        // decide which filter the pick sets.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_selecte_cities, null);
        selectCityActivity = new SelectCityActivity(getActivity(), contentView, 1, true);
        selectCityActivity.setOnSelectListener(onSelectListener);
        popWindowSelectCity(contentView, ll_select);
    }

    /**
     * 弹出框
     */
    private void popWindowSelectCity(View contentView, LinearLayout layout) {
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.gray_dialog_bg));
        // The popup is not focusable, so touches on the filter bar still reach onClick while it
        // shows. That is how a place-filter tap finds it open.
        popupWindow.setFocusable(false);
        popupWindow.showAsDropDown(layout);
        // Marks the picker as showing. onSelectListener reloads only after isShow() reports false.
        selectCityActivity.setShow(true);
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation != null) {
            // The client stops after the first non-null fix, so the coordinates are taken once.
            // This method stores them and then starts the nearby query while the view exists.
            mLocationClient.stop();
            lon = bdLocation.getLongitude();
            lat = bdLocation.getLatitude();
            if (mRefreshLayout != null) {
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                getNearbyGoodsSourceList();
            }
        }

    }

    /**
     * Each call inflates a fresh dialog and overwrites edPrice, edRemark and dialog, so onClick
     * reads the latest one. The window is stretched to fill the screen after the dialog is shown.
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
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.gray_dialog_bg);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    //司机报价
    private void addDriverQuoted(long customerId, String quotedAmout, String gooSourceId, String remark) {
        ((MainActivity) getActivity()).showLoadingDialog();
        TransOrderAPI.getInstance().addDriverQuoted(customerId, quotedAmout, gooSourceId, remark, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                ((MainActivity) getActivity()).showToast("报价成功");
                ((MainActivity) getActivity()).hideLoadingDialog();
                dialog.dismiss();
                // Removes the offered row by the position saved when its button was tapped. The
                // list then redraws without it.
                adapter.remove(postion);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                ((MainActivity) getActivity()).hideLoadingDialog();
                ((MainActivity) getActivity()).showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle b = new Bundle();
        // Passes the selected row's id, hxId, mobile, the whole item and a goodsSourceList value
        // of 1 to the details screen. The position indexes adapter.getData().
        b.putInt("id", adapter.getData().get(position).getGoodSourceId());
        b.putString("hxId", adapter.getData().get(position).getHxUuid());
        b.putString("mobile", adapter.getData().get(position).getMobile());
        b.putSerializable("data", adapter.getData().get(position));
        b.putInt("goodsSourceList",1);

        openActivityNotClose(GoodsSourceListDetails.class, b);
    }
}
