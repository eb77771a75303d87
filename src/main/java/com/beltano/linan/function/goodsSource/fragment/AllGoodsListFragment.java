/*
 * Shows a paged list of goods listings fetched through CarSourceAPI, filtered by one start place,
 * a list of destinations, a vehicle type and a vehicle length. Each filter is picked in a
 * drop-down popup, and a confirmed pick writes the filter code fields, resets to page 1 and
 * reloads. Destinations are kept in cityNameList as maps, shown in a grid, saved through
 * ListDataSave, and joined into comma-separated code strings by getMoreDestination before a query.
 * Pull-down replaces the list, pull-up appends the next page, and refreshDatas merges each
 * response by loadType. Each row's buttons open a complaint page or a quote dialog, or dial the
 * poster after two logging requests.
 */
package com.beltano.linan.function.goodsSource.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.navisdk.util.common.StringUtils;
import com.zenlelin.library.adapter.BaseAdapterHelper;
import com.zenlelin.library.adapter.QuickAdapter;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.ZenlelinUtil;
import com.zenlelin.library.util.Preference;
import com.zenlelin.library.util.StringUtil;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.zenlelin.library.view.refreshlayout.RefreshLayoutDirection;
import com.beltano.linan.R;
import com.beltano.linan.api.CarSourceAPI;
import com.beltano.linan.api.RoleAPI;
import com.beltano.linan.bean.HomeGoodsList;
import com.beltano.linan.encrypt.AES256Cipher;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.function.MainActivity;
import com.beltano.linan.function.base.BaseFragment;
import com.beltano.linan.function.common.activity.CarInfoActivity;
import com.beltano.linan.function.common.fragment.SelectCityActivity;
import com.beltano.linan.function.goodsSource.activity.GoodsSourceListDetails;
import com.beltano.linan.function.goodsSource.adapter.CitySelectManager;
import com.beltano.linan.function.goodsSource.adapter.CitySelected;
import com.beltano.linan.function.goodsSource.adapter.SelectCityAdapter;
import com.beltano.linan.function.order.activity.FailOrderDialogActivity;
import com.beltano.linan.utils.LinanUtil;
import com.beltano.linan.utils.ListDataSave;
import com.beltano.linan.utils.ProvincesCascade;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.beltano.linan.widgets.view.MyGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A single shared instance comes from getInstance. The fragment is its own listener for header
 * taps, list taps, car-info picks and grid callbacks, so these paths all read and write the same
 * filter fields.
 */
public class AllGoodsListFragment extends BaseFragment implements View.OnClickListener , AdapterView.OnItemClickListener, CarInfoActivity.OnSelectCarLengthListener, SelectCityAdapter.CallBackListener {

    @BindView(R.id.start_place)
    TextView mStartPlaceTv;
    @BindView(R.id.end_place)
    TextView mEndPlaceTv;
    @BindView(R.id.type)
    TextView mTypeTv;
    @BindView(R.id.length)
    TextView mLengthTv;
    @BindView(R.id.start_place_con)
    LinearLayout mStartPlaceConLayout;
    @BindView(R.id.end_place_con)
    LinearLayout mEndPlaceConLayout;
    @BindView(R.id.type_con)
    LinearLayout mTypeConLayout;
    @BindView(R.id.length_con)
    LinearLayout mLengthConLayout;
    @BindView(R.id.list)
    ListView mListView;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.layout_noData)
    LinearLayout mNoDataLayout;
    @BindView(R.id.no_data_iamge)
    ImageView mNoDataImage;
    @BindView(R.id.no_data_text)
    TextView mNoDataTitle;
    @BindView(R.id.selectCity_gridView)
    MyGridView selectCity_gridView;
    @BindView(R.id.ll_select)
    LinearLayout ll_select;
    @BindView(R.id.tvLoadDataHint)
    TextView tvLoadDataHint;
    protected LinanUtil linanUtil;
    private QuickAdapter<HomeGoodsList.HomeGood> adapter;
    /**
     * pageNum is the page to request; after each successful load it is overwritten with the page
     * number the server reports. maxPage holds the server's total page count, and refreshDatas
     * compares the two.
     */
    private int pageNum, maxPage;
    private List<HomeGoodsList.HomeGood> datas;
    private ImageLoader imageLoader;
    private Unbinder unbinder;
    /**
     * An empty code means no constraint at that level. The "全国" pick sets all three start codes to
     * "".
     */
    private String startProvinceCode = "", startCityCode = "";
    private String destinationProvinceCode = "", destinationCityCode = "";
    /**
     * These hold codes taken from the CarInfoActivity picker. getParam resets both to "" so the
     * first query has no vehicle filter.
     */
    private String vehicleType, vehicleLong;
    /**
     * Set by onClick just before the car-info popup opens, and read by onSelect to decide which
     * field the picked code goes into.
     */
    private int queryType;// 1 车型  2 长度
    private String vehicleTypeName;
    public String cityNameStr;
    private String localProvince, localProvinceCode;
    private PopupWindow popupWindow, popupWindowCarInfo;
    private ProvincesCascade pc;
    private List<String> temp, list;
    /**
     * These are filled from the tapped row before the logging request in addIntentionalDriver;
     * gooSourceId is also set by the quote button.
     */
    private long vehOwnerId, gooSourceId, gooOwnerId;
    private CarInfoActivity carInfoActivity;
    private SelectCityActivity selectCityActivity;
    private String destinationAreaCode = "";
    private String startArea = "";

    public SelectCityAdapter cityAdapter;
    /**
     * Each entry has the keys destinationProvinceCode, destinationCityCode, destinationAreaCode
     * and countyName, the last holding the label shown in the grid and header. The same list
     * object is given to cityAdapter, so edits here appear after notifyDataSetChanged.
     */
    public ArrayList<HashMap<String, Object>> cityNameList;
    /**
     * True while the city popup was opened from the start header, false for the destination
     * header; onSelect branches on it.
     */
    public boolean isStartAdd;
    private CitySelectManager manager;
    /**
     * The destination entry being built by the current onSelect call, before it is added to
     * cityNameList.
     */
    private HashMap<String,Object> map;
    private ListDataSave dataSave;

    /**
     * Sent as the last argument of RoleAPI.addIntentionalDriver; nothing in this class changes it
     * from 1.
     */
    private int type = 1;

    /**
     * The field is volatile so the double-checked lock in getInstance sees a fully built fragment.
     */
    private static volatile AllGoodsListFragment fragment;
    private String startAddr = "", destAddr = "";
    /**
     * Base address of the complaint page; the complaint button appends the encrypted customer and
     * source ids as query parameters.
     */
    private String complain = "https://app.example/front/f/cust/toGooComplain.android?";

    /**
     * Double-checked locking: the unsynchronized null test skips the lock once the instance
     * exists, and the second test inside the lock stops two threads from each creating one.
     */
    public static AllGoodsListFragment getInstance() {
        if (fragment == null) {
            synchronized (AllGoodsListFragment.class) {
                if (fragment == null) {
                    fragment = new AllGoodsListFragment();
                }
            }
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(inflater, R.layout.fragment_all_goods);
        // Views must be bound here, before initComponent and initListener touch them; the Unbinder
        // is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void receiveDataFromPreActivity() {

    }

    /**
     * getParam runs first because it resets the filters and the header labels. The saved
     * destination list is then read back under the key "listCity" and handed to a new
     * SelectCityAdapter, which replaces the empty list made in initData. The first page is
     * requested last, with the restored filters.
     */
    @Override
    protected void initComponent() {
        getParam();
        manager = CitySelectManager.getInstance(getActivity());
        dataSave = new ListDataSave(getActivity(), "cityName");
        cityNameList = dataSave.getInfo("listCity");
        cityAdapter = new SelectCityAdapter(getActivity(), cityNameList);
        selectCity_gridView.setAdapter(cityAdapter);
        setRefreshLayout(mRefreshLayout);
        getAllGoodsSourceList();

    }

    /**
     * The stored province name has "省" stripped before its code is looked up, so pc must already
     * exist. If the name is empty, the start label shows the placeholder and startProvinceCode
     * stays ""; otherwise the located province becomes the default start filter.
     */
    private void getParam() {
        localProvince = Preference.getInstance().getString("province").replace("省", "");
        localProvinceCode = String.valueOf(pc.getProvinceCode(localProvince));

        vehicleLong = "";
        vehicleType = "";
        //构造准确城市Code
        if (StringUtil.isEmpty(localProvince)) {
            startProvinceCode = "";
            mStartPlaceTv.setText("起始地");
        } else {
            startProvinceCode = localProvinceCode;
            mStartPlaceTv.setText(localProvince);
        }
        startCityCode = "";
        startArea = "";//定位起始地无需设置区
        destinationProvinceCode = "";
        destinationCityCode = "";
        destinationAreaCode = "";
        linanUtil = LinanUtil.getInstance(getActivity());
        imageLoader = ImageLoader.getInstance();
        // Attaches the adapter built in initData, so initData has to have run before this line.
        mListView.setAdapter(adapter);
        mEndPlaceTv.setText("目的地");
        mLengthTv.setText("车长");
        mTypeTv.setText("车型");
    }


    @Override
    protected void initListener() {
        mListView.setOnItemClickListener(this);
        mStartPlaceConLayout.setOnClickListener(this);
        mEndPlaceConLayout.setOnClickListener(this);
        mTypeConLayout.setOnClickListener(this);
        mLengthConLayout.setOnClickListener(this);
        cityAdapter.registerListener(this);
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Pull-down starts again from page 1 and replaces everything. It also turns
                // pull-up back on, because refreshDatas may have limited the layout to TOP on the
                // last page.
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
                getAllGoodsSourceList();
            }

            @Override
            public void onPullUpToRefresh() {
                // Pull-up asks for the next page and appends it; if that request fails,
                // onFailResponse steps pageNum back so the same page is asked for next time.
                pageNum = pageNum + 1;
                loadType = LoadType.AddAll;
                getAllGoodsSourceList();
            }
        });
    }

    @Override
    protected void initData() {
        // Creates the page buffer, an empty destination list, the page counter and the
        // ProvincesCascade lookup, which later turns region codes into names for both the filters
        // and each row.
        datas = new ArrayList<>();
        cityNameList = new ArrayList<>();
        pageNum = 1;
        pc = ProvincesCascade.newInstance(getActivity(), 2);
        adapter = new QuickAdapter<HomeGoodsList.HomeGood>(getActivity(), R.layout.item_all_goods) {
            @Override
            protected void convert(BaseAdapterHelper helper, final HomeGoodsList.HomeGood item) {
                // Each row shows weight in tons when goodsWeight is positive, otherwise volume.
                // The guarantee badge and its text appear only when guarantee is non-zero and bond
                // is above 0; the complaint count shows only when positive; the owner badge shows
                // when reexamine equals 2.
                helper.setText(R.id.goodsInfo_goodsName, item.getGoodsName())
                        .setText(R.id.goodsInfo_carType, linanUtil.getVehicleType(item.getVehicleType()))
                        .setText(R.id.goodsInfo_lenght, linanUtil.getVehicleLong(item.getVehicleLong()))
                        .setText(R.id.goodsInfo_goodsWeight, item.getGoodsWeight() > 0 ? item.getGoodsWeight() + "吨" : item.getGoodsVolume() + "方")
                        .setText(R.id.goodsInfo_deal, String.valueOf(item.getTransactionNum()))
                        .setText(R.id.goodsInfo_publish, String.valueOf(item.getReleaseNum()))
                        .setVisible(R.id.goodsInfo_guarantte, item.getGuarantee() != 0 && item.getBond() > 0 ? View.VISIBLE : View.GONE)
                        .setVisible(R.id.guarantee_explain, item.getGuarantee() != 0 && item.getBond() > 0 ? View.VISIBLE : View.GONE)
                        .setVisible(R.id.item_number, item.getComplaintNum() > 0 ? View.VISIBLE : View.GONE)
                        .setText(R.id.item_number, String.valueOf(item.getComplaintNum()))
                        .setVisible(R.id.owner_identity, item.getReexamine() == 2 ? View.VISIBLE : View.GONE)
                        .setText(R.id.goodsInfo_time, item.getReleaseDateStr())
                        .setText(R.id.user_name, item.getCustomerName())
                        .setText(R.id.num_browse, String.valueOf(item.getSumPageViews()) + "阅");

                // Bond is scaled for display and the quotient goes through subZeroAndDot. For
                // example, 2500 gives 2500/1000 = 2.5 with the 千元 unit, 15000 gives 1.5 with the
                // 万元 unit, and 800 is printed unscaled with 元.
                if (item.getBond() >= 1000 && item.getBond() < 10000) {
                    helper.setText(R.id.guarantee_explain, "已缴纳" + linanUtil.subZeroAndDot((double) item.getBond() / 1000) + "千元保证金");
                } else if (item.getBond() >= 10000) {
                    helper.setText(R.id.guarantee_explain, "已缴纳" + linanUtil.subZeroAndDot((double) item.getBond() / 10000) + "万元保证金");
                } else {
                    helper.setText(R.id.guarantee_explain, "已缴纳" + item.getBond() + "元保证金");
                }
                // Each region code string is turned into a long and resolved to a name by pc at
                // level 2, then cut down by substringCity for the start and end labels.
                String startAddress = pc.getPositionNameById(StringUtil.toLong(item.getStartProvinceCode()), StringUtil.toLong(item.getStartCityCode()), StringUtil.toLong(item.getStartAreaCode()), 2);
                String endAddress = pc.getPositionNameById(StringUtil.toLong(item.getDestProvinceCode()), StringUtil.toLong(item.getDestCityCode()), StringUtil.toLong(item.getDestAreaCode()), 2);

                helper.setText(R.id.goodsInfo_startAddr, pc.substringCity(startAddress));
                helper.setText(R.id.goodsInfo_endAddr, pc.substringCity(endAddress));
                ImageView imageView = helper.getView(R.id.goodsInfo_avater);
                imageLoader.displayImage(linanUtil.getThumbnailUrl(item.getHeadPortrait()), imageView, UniversalImageLoaderUtil.getInstance());

                // All three row buttons act only when getReviewStatus returns true.
                helper.setOnClickListener(R.id.complanitBtn, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (getReviewStatus()) {
                            String url = "";
                            try {
                                // The goods id and the stored customerId are AES-encrypted and
                                // URL-encoded into the query. If either step throws, url stays ""
                                // and the web view is still opened with it.
                                String orderIdStr = AES256Cipher.AES_Encode(String.valueOf(item.getId()));
                                String custId = AES256Cipher.AES_Encode(String.valueOf(preference.getLong("customerId")));
                                url = complain + "&custId=" + URLEncoder.encode(custId, "utf-8")
                                        + "&sourceId=" + URLEncoder.encode(orderIdStr, "utf-8");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            MobclickAgent.onEvent(context, "3");//友盟统计（投诉）
                            ZenlelinUtil.openWebViewActivity(getActivity(), "投诉", url, "");
                        }
                    }
                });

                helper.setOnClickListener(R.id.goodsInfo_phone, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (getReviewStatus()) {
                            MobclickAgent.onEvent(context, "4");//友盟统计（电话）
                            // The row is found by its adapter position at click time, so the item
                            // used is whatever sits at that index when the tap happens.
                            addIntentionalDriver(helper.getPosition());
                        }
                    }
                });

                helper.setOnClickListener(R.id.goodsInfo_offer, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getReviewStatus()) {
                            MobclickAgent.onEvent(context, "5");//友盟统计（我要报价）
                            // Records the source id and opens FailOrderDialogActivity with the
                            // poster's mobile and the goods source id.
                            gooSourceId = item.getId();
                            Bundle bundle = new Bundle();
                            bundle.putString("mobile", item.getMobile());
                            bundle.putInt("goodsSourceId", item.getId());
                            openActivityNotClose(FailOrderDialogActivity.class, bundle);
                        }
                    }
                });
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView; bound views are not used after
        // this.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying this fragment also finishes its host activity.
        getActivity().finish();
    }

    /**
     * Sends the current start codes, the joined destination strings from getMoreDestination, the
     * vehicle filters and pageNum. The loading dialog shows only when showDialog is set. Both
     * callbacks check getActivity for null because the response can arrive after the fragment is
     * detached.
     */
    public void getAllGoodsSourceList() {
        if (showDialog) {
            ((MainActivity) getActivity()).showLoadingDialog();
        }
        // Closes the destination grid whenever a query starts, whichever control triggered it.
        selectCity_gridView.setVisibility(View.GONE);//关闭目的地多选视图
        CarSourceAPI.getInstance().getAllGoodsSourceList(startProvinceCode, startCityCode,startArea, destinationProvinceCode, destinationCityCode,destinationAreaCode,
                vehicleType, vehicleLong, pageNum, new GsonRequest.GsonListener<JsonResponse>() {
                    @Override
                    public void onSuccessResponse(JsonResponse jsonResponse) {
                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).hideLoadingDialog();
                        }
                        // datas holds only this page. refreshDatas appends or replaces it
                        // depending on loadType, using pageNum and maxPage as the server reported
                        // them.
                        HomeGoodsList homeGoodsList = jsonResponse.getData(HomeGoodsList.class);
                        datas = homeGoodsList.getData();
                        maxPage = homeGoodsList.getTotalPage();
                        pageNum = homeGoodsList.getPageNo();
                        refreshDatas();
                    }

                    @Override
                    public void onFailResponse(JsonResponse jsonResponse) {
                        // Rolls back a failed append so the counter matches the last page actually
                        // shown. For example, with page 3 failing, pageNum goes back to 2 and the
                        // next pull-up asks for 3 again. A failed page-1 load is left as it is.
                        if (loadType.getKey() == LoadType.AddAll.getKey() && pageNum > 1) {
                            pageNum = pageNum - 1;
                        }
                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).hideLoadingDialog();
                            ((MainActivity) getActivity()).showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
                        }
                        if (mRefreshLayout != null) {
                            // Stops the pull spinner, which no success path will clear for this
                            // request.
                            mRefreshLayout.setRefreshing(false);
                        }
                    }
                });

    }

    /**
     * Logs the current customer as an interested driver for the row's goods, then continues to
     * getPublishVeh whether that call succeeds or fails, so the phone call goes ahead in both
     * cases.
     */
    public void addIntentionalDriver(final int position) {
        if (showDialog) {
            showLoadingDialog();
        }
        vehOwnerId = preference.getLong("customerId");
        gooOwnerId = adapter.getData().get(position).getCustomerId();
        gooSourceId = adapter.getData().get(position).getId();
        RoleAPI.getInstance().addIntentionalDriver(0, vehOwnerId, gooOwnerId, gooSourceId, type, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                getPublishVeh(position);
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                getPublishVeh(position);
                hideLoadingDialog();
            }
        });
    }

    /**
     * Sends the row's start and destination codes. Both outcomes then dial the row's mobile
     * through telPhone and hide the dialog. The row is read again at response time, so it is
     * whatever item sits at that index then.
     */
    private void getPublishVeh(final int position) {
        String startProvince = adapter.getData().get(position).getStartProvinceCode();
        String startCity = adapter.getData().get(position).getStartCityCode();
        String destinationProvince = adapter.getData().get(position).getDestProvinceCode();
        String destinationCity = adapter.getData().get(position).getDestCityCode();
        RoleAPI.getInstance().getPublishVeh(startProvince, startCity, destinationProvince, destinationCity, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                telPhone(adapter.getData().get(position).getMobile());
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                telPhone(adapter.getData().get(position).getMobile());
                hideLoadingDialog();
            }
        });
    }

    @Override
    public void refreshDatas() {
        super.refreshDatas();
        if (mRefreshLayout != null) {

            // Pull-up is switched off once the loaded page is the last. For example, pageNo 3 of
            // totalPage 3 leaves only TOP; pageNo 2 of 3 keeps BOTH.
            if (pageNum == maxPage)
                mRefreshLayout.setDirection(RefreshLayoutDirection.TOP);
            else
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);

            // The filter paths clear the adapter before reloading, so even when loadType is still
            // AddAll from an earlier pull-up, appending to the empty adapter shows just the new
            // page.
            if (loadType.getKey() == LoadType.AddAll.getKey())
                adapter.addAll(datas);
            else
                adapter.replaceAll(datas);

            // Stops the spinner on success; onFailResponse does the same on failure.
            if (mRefreshLayout.isRefreshing())
                mRefreshLayout.setRefreshing(false);
            // An empty list hides the list and shows the no-data layout instead.
            if (adapter.getCount() == 0) {
                //无数据
                mNoDataLayout.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            } else {
                //有数据
                mNoDataLayout.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The start and destination headers share popupWindow. Tapping a header while that popup
        // is open closes it and applies the destination list before reloading. The type and length
        // headers toggle popupWindowCarInfo, and a tap that only closes it does not reload.
        switch (v.getId()) {
            case R.id.start_place_con:
                selectCity_gridView.setVisibility(View.GONE);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    // The reload on closing runs only when a start province is set, so closing
                    // after choosing "全国" as start does not requery.
                    if (!StringUtil.isEmpty(startProvinceCode)) {
                        getMoreDestination();
                        pageNum = 1;
                        adapter.clear();
                        getAllGoodsSourceList();
                    }

                } else {
                    if (popupWindowCarInfo != null && popupWindowCarInfo.isShowing())
                        popupWindowCarInfo.dismiss();
                    // Any open car-info popup is closed first, so only one picker shows at a time.
                    isStartAdd = true;
                    selectCity();
                }
                break;
            case R.id.end_place_con:
                // The grid is shown while destinations are picked, and the destination popup is
                // anchored beneath it.
                selectCity_gridView.setVisibility(View.VISIBLE);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    // Closing an open destination picker hides the grid again, rebuilds the
                    // destination strings from cityNameList and loads page 1.
                    selectCity_gridView.setVisibility(View.GONE);
                    getMoreDestination();
                    pageNum = 1;
                    adapter.clear();
                    getAllGoodsSourceList();
                } else {
                    if (popupWindowCarInfo != null && popupWindowCarInfo.isShowing())
                        popupWindowCarInfo.dismiss();
                    isStartAdd = false;
                    selectCity();
                }
                break;
            case R.id.type_con:
                selectCity_gridView.setVisibility(View.GONE);
                if (popupWindowCarInfo != null && popupWindowCarInfo.isShowing()) {
                    popupWindowCarInfo.dismiss();
                } else {
                    // A pending city selection is applied and loaded before the car-info popup
                    // opens.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        getMoreDestination();
                        pageNum = 1;
                        adapter.clear();
                        getAllGoodsSourceList();
                    }
                    queryType = 1;
                    selectCarInfo(queryType);
                }

                break;
            case R.id.length_con:
                selectCity_gridView.setVisibility(View.GONE);
                if (popupWindowCarInfo != null && popupWindowCarInfo.isShowing()) {
                    popupWindowCarInfo.dismiss();
                } else {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        getMoreDestination();
                        pageNum = 1;
                        adapter.clear();
                        getAllGoodsSourceList();
                    }
                    queryType = 2;
                    selectCarInfo(queryType);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Popups are dismissed on pause so none stays anchored to a view that is no longer
        // showing.
        if (popupWindow != null) {
            popupWindow.dismiss();
            selectCity_gridView.setVisibility(View.GONE);
        }
        if (popupWindowCarInfo != null)
            popupWindowCarInfo.dismiss();
        // Both the ListDataSave store and the CitySelectManager are cleared on each pause, while
        // initComponent restores the destination list from dataSave under "listCity".
        dataSave.clear();
        manager.clear();
    }

    //    选择起始地和目的地
    private void selectCity() {
        // Builds a new picker on each opening, mode 1, told whether it serves the start or the
        // destination. The start picker drops below ll_select; the destination picker drops below
        // the grid so the chosen destinations stay visible above it.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.goods_list_city_select, null);
        selectCityActivity = new SelectCityActivity(getActivity(), contentView, 1, isStartAdd);
        selectCityActivity.setOnSelectListener(onSelectListener);
        popupWindowSelectCity(contentView, isStartAdd ? ll_select : selectCity_gridView);
    }

    private void popupWindowSelectCity(View contentView, View layout) {
        // The popup is not focusable, so taps on the header rows still reach onClick, which uses
        // them to toggle or confirm the picker.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.gray_dialog_bg));
        popupWindow.setFocusable(false);
        popupWindow.showAsDropDown(layout);
        // Marks the picker as shown; onSelect treats a picker no longer shown as a finished
        // selection.
        selectCityActivity.setShow(true);
    }

    /**
     * Called for each pick in the city popup. A start pick overwrites the three start codes. A
     * destination pick edits cityNameList by adding the new entry and removing entries it
     * overlaps, and the list is turned into query strings only when the selection is finished.
     */
    private SelectCityActivity.OnSelectListener onSelectListener = new SelectCityActivity.OnSelectListener() {
        @Override
        public void onSelect(SelectCityActivity cityFragment, String provinceName, String provinceCode, String cityName, String cityCode, String countyName, String countyCode, int position, boolean isCityContain) {
            String proCity = provinceName + cityName;
            String s = provinceName + cityName + countyName;
            if (isStartAdd) {
                // A "不限" city at position 0 means the whole province. The picker is marked done,
                // so the block at the end of the start branch closes it and reloads.
                if (!StringUtils.isEmpty(cityName) && cityName.contains("不限") && position == 0) {
                    cityFragment.setShow(false);
                    mStartPlaceTv.setText(provinceName);
                    startAddr = provinceName;
                    startProvinceCode = String.valueOf(provinceCode);
                    startCityCode = "";
                    startArea = "";
                }else if(!StringUtils.isEmpty(countyName) && countyName.contains("不限") && position == 0){//防止字符串为null或空字符串，但是经过判断去脱字符后返回值不为true
                    cityFragment.setShow(false);
                    mStartPlaceTv.setText(cityName);
                    startAddr = provinceName.equals(cityName) ? provinceName: proCity;
                    startProvinceCode = String.valueOf(provinceCode);
                    startCityCode = String.valueOf(cityCode);
                    startArea = "";
                } else if (!StringUtil.isEmpty(provinceName) && provinceName.contains("全国") && position == 0) {
                    mStartPlaceTv.setText("全国");
                    startProvinceCode = "";
                    startCityCode = "";
                    startArea = "";
                    cityFragment.setShow(false);
                } else {
                    // For an ordinary pick the label is the most specific non-empty name, and all
                    // three codes are stored. The picker stays open for drilling down unless
                    // isCityContain is set.
                    if (!StringUtil.isEmpty(countyName)) {
                        mStartPlaceTv.setText(countyName);
                    } else if (!StringUtil.isEmpty(cityName)) {
                        mStartPlaceTv.setText(cityName);
                    } else if (!StringUtil.isEmpty(provinceName)) {
                        mStartPlaceTv.setText(provinceName);
                    }
                    startProvinceCode = String.valueOf(provinceCode);
                    startCityCode = String.valueOf(cityCode);
                    startArea = String.valueOf(countyCode);
                }
                // Reloads only when the pick is final: the picker was marked hidden above, or
                // isCityContain is set.
                if (!cityFragment.isShow() || isCityContain) {
                    popupWindow.dismiss();
                    adapter.clear();
                    pageNum = 1;
                    getAllGoodsSourceList();
                }

            } else {
                // Destination picks build one entry map. Each branch below first removes the
                // entries the new one overlaps, then appends it, unless the branch returns early.
                map = new HashMap<>();
                //城市不限，添加省
                /**
                 * cityName = 不限
                 */
                if(!isCityContain && !StringUtils.isEmpty(cityName) && cityName.contains("不限") && position == 0){
                    // A province-wide entry labelled with the province name. The loop removes only
                    // the first entry with the same city code, or a same-named entry for one of
                    // the four names listed, then stops.
                    destAddr = provinceName;
                    destinationProvinceCode = String.valueOf(provinceCode);
                    destinationCityCode = String.valueOf(cityCode);
                    destinationAreaCode = "";
                    map.put("destinationProvinceCode",destinationProvinceCode);
                    map.put("destinationCityCode",destinationCityCode);
                    map.put("destinationAreaCode",destinationAreaCode);
                    map.put("countyName",provinceName);
                    for (int i = 0; i < cityNameList.size(); i++) {
                        String destProvinceCode = String.valueOf(cityNameList.get(i).get("destinationCityCode"));//cityCode
                        String cityNameStr = String.valueOf(cityNameList.get(i).get("countyName"));
                        if(destProvinceCode.equals(destinationCityCode) || (cityNameStr.equals(provinceName) && (cityNameStr.equals("北京") || cityNameStr.equals("上海") || cityNameStr.equals("天津") || cityNameStr.equals("重庆")))){
                            cityNameList.remove(i);
                            cityAdapter.notifyDataSetChanged();
                            break;
                        }
                    }

                    cityNameList.add(map);
                    cityAdapter.notifyDataSetChanged();
                }else if(!isCityContain && !StringUtils.isEmpty(countyName) && countyName.contains("不限") && position == 0){//防止字符串为null或空字符串，但是经过判断去脱字符后返回值不为true
                    destAddr = provinceName.equals(cityName)? provinceName:cityName;
                    destinationProvinceCode = String.valueOf(provinceCode);
                    destinationCityCode = String.valueOf(cityCode);
                    destinationAreaCode = String.valueOf(countyCode);
                    map.put("destinationProvinceCode",destinationProvinceCode);
                    map.put("destinationCityCode",destinationCityCode);
                    map.put("destinationAreaCode",destinationAreaCode);
                    map.put("countyName",destAddr);
                    for (int i = 0; i < cityNameList.size(); i++) {
                        String destProvinceCode = String.valueOf(cityNameList.get(i).get("destinationProvinceCode"));//provinceCode
                        String destProvinceCityCode = String.valueOf(cityNameList.get(i).get("destinationCityCode"));//cityCode
                        if(destProvinceCityCode.equals(destinationAreaCode) || (destProvinceCode.equals(destinationProvinceCode) && (StringUtil.isEmpty(destProvinceCityCode) || destProvinceCityCode.equals("0")))){
                            cityNameList.remove(i);
                            i--;
                            cityAdapter.notifyDataSetChanged();
                        }
                    }
                    cityNameList.add(map);
                    cityAdapter.notifyDataSetChanged();
                }else if(!isCityContain && !StringUtil.isEmpty(provinceName) && provinceName.contains("全国") && position == 0){
                    mEndPlaceTv.setText("全国");
                    destinationProvinceCode = "";
                    destinationCityCode = "";
                    destinationAreaCode = "";
                    map.put("destinationProvinceCode",destinationProvinceCode);
                    map.put("destinationCityCode",destinationCityCode);
                    map.put("destinationAreaCode",destinationAreaCode);
                    map.put("countyName",mEndPlaceTv.getText().toString());
                    for (int i = 0; i < cityNameList.size(); i++) {
                        String cityNameStr = String.valueOf(cityNameList.get(i).get("countyName"));
                        if(cityNameStr.equals(mEndPlaceTv.getText().toString())){
                            cityNameList.remove(i);
                            cityAdapter.notifyDataSetChanged();
                            break;
                        }
                    }

                    cityNameList.add(map);
                    cityAdapter.notifyDataSetChanged();
                } else {
                    destinationProvinceCode = String.valueOf(provinceCode);
                    destinationCityCode = String.valueOf(cityCode);
                    destinationAreaCode = String.valueOf(countyCode);
                    // An area code above 0 means a district pick. The first entry that is
                    // city-level for the same city, or province-level for the same province, is
                    // removed and the scan stops. If an entry's area code equals the new city
                    // code, the method returns without adding anything.
                    if(!isCityContain && !StringUtil.isEmpty(destinationProvinceCode) && StringUtil.toLong(destinationAreaCode) > 0){
                        for(int i=0;i<cityNameList.size();i++){
                            String destProvinceCode = String.valueOf(cityNameList.get(i).get("destinationProvinceCode"));
                            String destProvinceCityCode = String.valueOf(cityNameList.get(i).get("destinationCityCode"));
                            String destProvinceAreaCode = String.valueOf(cityNameList.get(i).get("destinationAreaCode"));
                            //有重复
                            if(destinationCityCode.equals(destProvinceCityCode) && (StringUtil.isEmpty(destProvinceAreaCode) || destProvinceAreaCode.equals("0"))
                                    || (destinationProvinceCode.equals(destProvinceCode) && (StringUtil.isEmpty(destProvinceCityCode) || destProvinceCityCode.equals("0")))){
                                cityNameList.remove(i);
                                cityAdapter.notifyDataSetChanged();
                                break;
                            }else if(destProvinceAreaCode.equals(destinationCityCode)){//如果添加的地区是已经存在的城市，就直接退出
                                return;
                            }
                        }
                        map.put("destinationProvinceCode",destinationProvinceCode);
                        map.put("destinationCityCode",destinationCityCode);
                        map.put("destinationAreaCode",destinationAreaCode);
                        map.put("countyName",countyName);
                        cityNameList.add(map);
                        cityAdapter.notifyDataSetChanged();
                    }else if(!isCityContain && !cityFragment.isShowCountry && !StringUtil.isEmpty(destinationCityCode) && StringUtil.toLong(destinationCityCode) > 0){//直筒子的城市展示
                        if(provinceName.equals("上海") || provinceName.equals("北京") || provinceName.equals("天津") || provinceName.equals("重庆")){
                            map.put("destinationProvinceCode",destinationProvinceCode);
                            map.put("destinationCityCode",destinationCityCode);
                            map.put("destinationAreaCode",destinationAreaCode);
                            map.put("countyName",cityName);
                            for(int i=0;i<cityNameList.size();i++){
                                String cityNameStr = String.valueOf(cityNameList.get(i).get("countyName"));
                                String destProvinceCode = String.valueOf(cityNameList.get(i).get("destinationProvinceCode"));
                                String destProvinceCityCode = String.valueOf(cityNameList.get(i).get("destinationCityCode"));
                                if(destProvinceCode.equals(destinationProvinceCode) && (StringUtil.isEmpty(destProvinceCityCode)
                                        || destProvinceCityCode.equals("0") || cityNameStr.equals(cityName))){
                                    cityNameList.remove(i);
                                    i--;
                                    cityAdapter.notifyDataSetChanged();
                                }
                            }
                            cityNameList.add(map);
                            cityAdapter.notifyDataSetChanged();
                        }else{
                            for(int i=0;i<cityNameList.size();i++ ){
                                String cityNameStr = String.valueOf(cityNameList.get(i).get("countyName"));
                                if(cityNameStr.equals(cityName)){
                                    showToast("您已选择["+cityName+"]");
                                    return;
                                }
                            }
                            map.put("destinationProvinceCode",destinationProvinceCode);
                            map.put("destinationCityCode",destinationCityCode);
                            map.put("destinationAreaCode",destinationAreaCode);
                            map.put("countyName",cityName);
                            cityNameList.add(map);
                            cityAdapter.notifyDataSetChanged();
                        }
                    }
                }
                /**
                 * 判断本次所选地是否为区，如果所选地不是区，则查询当前列表是否有区的，如果有就清除；
                 * 添加所选地到列表；
                 * 如果所选地是区，则添加区之前先判断其之前是否存在城市，如果存在就清除
                 * 如果不存在，就直接添加进列表
                 * 如果是取消，则判断之前是不是区，或者是不是取消的城市，如果是就清除，如果不是，跳过
                 */
                if(!cityFragment.isShow() || isCityContain){
                    // An empty countyName in a picker showing counties is a toggle at city or
                    // province level. The name to match is the city name, or the province name
                    // when the city is empty, and matching entries are removed before the entry is
                    // added back.
                    if(StringUtil.isEmpty(countyName) && cityFragment.isShowCountry){
                        String countyNameStr = "";
                        if(!StringUtil.isEmpty(cityName)){
                            countyNameStr = cityName;
                        }else if(!StringUtil.isEmpty(provinceName)){
                            countyNameStr = provinceName;
                        }
                        //清除取消选择
                        if(!StringUtil.isEmpty(provinceName)){
                            // Walks backwards so each removal leaves the indices still to be
                            // visited unchanged.
                            for (int i = (cityNameList.size()-1); i >= 0; i--) {
                                String destProvinceCode = String.valueOf(cityNameList.get(i).get("destinationProvinceCode"));
                                String destProvinceCityCode = String.valueOf(cityNameList.get(i).get("destinationCityCode"));
                                String name = String.valueOf(cityNameList.get(i).get("countyName"));
                                if(name.equals(countyNameStr)){
                                    cityNameList.remove(i);
                                    cityAdapter.notifyDataSetChanged();
                                    continue;
                                }
                                // Removes entries of the same province that are province-level, or
                                // all of them when the pick has no city code, or, when the pick
                                // has no area code, those with the same city code. Because &&
                                // binds tighter than ||, the area-code test applies only together
                                // with the city-code match.
                                if(destProvinceCode.equals(destinationProvinceCode) && (StringUtil.isEmpty(destProvinceCityCode) || destProvinceCityCode.equals("0") || StringUtil.isEmpty(destinationCityCode)
                                        || destinationCityCode.equals("0") || (StringUtil.isEmpty(destinationAreaCode) || destinationAreaCode.equals("0")) && destProvinceCityCode.equals(destinationCityCode))){
                                    cityNameList.remove(i);
                                    cityAdapter.notifyDataSetChanged();
                                    // For removed entries that cover the same city, the same
                                    // province, or one of the four listed names, every stored
                                    // CitySelected under that province or city code is unmarked in
                                    // the manager, so the picker's ticks match the list.
                                    if((destProvinceCode.equals(destinationCityCode) && (StringUtil.isEmpty(destProvinceCityCode) || destProvinceCityCode.equals("0")))
                                            || destProvinceCityCode.equals(destinationCityCode) || (destProvinceCode.equals(destinationProvinceCode) && (StringUtil.isEmpty(destinationCityCode) || destinationCityCode.equals("0")))
                                            || countyNameStr.equals("北京") || countyNameStr.equals("天津") || countyNameStr.equals("重庆") || countyNameStr.equals("上海")){
                                        List<CitySelected> citySelectedList;
                                        if(countyNameStr.equals("北京") || countyNameStr.equals("天津") || countyNameStr.equals("重庆") || countyNameStr.equals("上海")){
                                            citySelectedList = manager.queryCitySelectedList(destProvinceCode);
                                        }else{
                                            citySelectedList = manager.queryCitySelectedList(destProvinceCityCode);
                                        }

                                        for (CitySelected city : citySelectedList) {
                                            city.setIsSelect(false);
                                            manager.updateCitySelected(city);
                                        }
                                    }
                                }
                            }
                        }

                        // Adds only while the list has at most four entries, so this path never
                        // grows it past five. "全国" clears the codes so the entry means no
                        // destination constraint.
                        if(!StringUtil.isEmpty(provinceName) && cityNameList.size() <= 4){
                            //选择全国
                            if(provinceName.equals("全国")){
                                destinationProvinceCode = "";
                                destinationCityCode = "";
                                destinationAreaCode = "";
                            }
                            map.put("destinationProvinceCode",destinationProvinceCode);
                            map.put("destinationCityCode",destinationCityCode);
                            map.put("destinationAreaCode",destinationAreaCode);
                            map.put("countyName",countyNameStr);
                            cityNameList.add(map);
                            cityAdapter.notifyDataSetChanged();
                        }
                    }

                    // Rebuilds the comma-joined destination strings from the edited list, then
                    // loads page 1 into the cleared adapter before closing the popup.
                    getMoreDestination();
                    pageNum = 1;
                    adapter.clear();
                    getAllGoodsSourceList();
                    popupWindow.dismiss();
                }
            }
        }
    };

    /**
     * 选择车型和车辆
     *
     * @param type
     */

    private void selectCarInfo(int type) {
        // A new CarInfoActivity is built for the requested type with this fragment as its
        // listener, and drops below ll_select like the start picker.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.public_goods_select_common, null);
        carInfoActivity = new CarInfoActivity(getActivity(), contentView, type);
        carInfoActivity.setOnSelectCarLenthListener(this);
        popWindowCarInfo(contentView, ll_select);
    }

    private void popWindowCarInfo(View contentView, LinearLayout linearLayout) {
        // Non-focusable for the same reason as the city popup: header taps must still reach
        // onClick to toggle it.
        popupWindowCarInfo = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindowCarInfo.setBackgroundDrawable(getResources().getDrawable(R.drawable.gray_dialog_bg));
        popupWindowCarInfo.setFocusable(false);
        popupWindowCarInfo.showAsDropDown(linearLayout);
        carInfoActivity.setShow(true);
    }

    /**
     * 要添加的目的地，
     */
    private void getMoreDestination() {
        // Flattens cityNameList into one comma-separated string per level, index-aligned across
        // province, city, area and names. Each value is suffixed with "," and the trailing comma
        // is cut; an empty list gives "" for every field, meaning no destination filter.
        StringBuffer provinceBuf = new StringBuffer();
        StringBuffer cityBuf = new StringBuffer();
        StringBuffer areaBuf = new StringBuffer();
        StringBuffer countryBuf = new StringBuffer();
        for (int i = 0; i < cityNameList.size(); i++) {
            String province = String.valueOf(cityNameList.get(i).get("destinationProvinceCode"));
            String city = String.valueOf(cityNameList.get(i).get("destinationCityCode"));
            String area = String.valueOf(cityNameList.get(i).get("destinationAreaCode"));
            String countyName = String.valueOf(cityNameList.get(i).get("countyName"));
            //有不止一个时判断是否是城市，不是城市，更改
            if(cityNameList.size() > 1){
                // With more than one entry, an entry counts as province-level when its city is
                // empty, equals the province, or is the province plus 100 as a number. For
                // example, province "500" and city "600" give 600 - 100 = 500, so city and area
                // are sent as "0".
                if(StringUtil.isEmpty(city) || province.equals(city) || province.equals(String.valueOf(StringUtil.toLong(city) - 100))){//没有或者都为省级别
                    city = "0";
                    area = "0";
                }else{
                    // A city-level entry sends area "0" when its area is empty or repeats the city
                    // code. A single entry is sent unchanged.
                    if(StringUtil.isEmpty(area) || city.equals(area)){
                        area = "0";
                    }
                }
            }
            provinceBuf.append(province.concat(","));
            cityBuf.append(city.concat(","));
            areaBuf.append(area.concat(","));
            countryBuf.append(countyName.concat(","));
        }
        // For example, two entries with provinces "500" and "700" yield "500,700,", cut to
        // "500,700".
        destinationProvinceCode = StringUtil.isEmpty(provinceBuf.toString()) ? "" : provinceBuf.substring(0, provinceBuf.toString().length() - 1).toString();
        destinationCityCode = StringUtil.isEmpty(cityBuf.toString()) ? "" : cityBuf.substring(0, cityBuf.toString().length() - 1).toString();
        destinationAreaCode = StringUtil.isEmpty(areaBuf.toString()) ? "" : areaBuf.substring(0, areaBuf.toString().length() - 1).toString();
        String s = StringUtil.isEmpty(countryBuf.toString()) ? "" : countryBuf.substring(0, countryBuf.toString().length() - 1).toString();

        //保存信息
        dataSave.saveInfo("listCity", cityNameList);
        // The header shows the joined names, or the "目的地" placeholder when the list is empty.
        mEndPlaceTv.setText(StringUtil.isEmpty(s) ? "目的地" : s);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Passes the tapped row's id, mobile, customer id and route codes to
        // GoodsSourceListDetails; the list position indexes the adapter's data directly.
        Bundle bundle = new Bundle();
        bundle.putInt("sourceId", adapter.getData().get(position).getId());
        bundle.putString("mobile", adapter.getData().get(position).getMobile());
        bundle.putLong("customerId", adapter.getData().get(position).getCustomerId());
        bundle.putString("startProvince", adapter.getData().get(position).getStartProvinceCode());
        bundle.putString("startCity", adapter.getData().get(position).getStartCityCode());
        bundle.putString("destinationProvince", adapter.getData().get(position).getDestProvinceCode());
        bundle.putString("destinationCity", adapter.getData().get(position).getDestCityCode());
        openActivityNotClose(GoodsSourceListDetails.class, bundle);
    }

    @Override
    public void onSelect(CarInfoActivity carLengthFragment, String carlength, String carlengthCode) {
        // queryType decides whether the pick is a type or a length. A length label gets "米"
        // appended unless it contains "不限".
        if (queryType == 1) {
            mTypeTv.setText(carlength);
            vehicleType = carlengthCode;
        } else if (queryType == 2) {
            mLengthTv.setText(!carlength.contains("不限") ? carlength + "米" : carlength);
            vehicleLong = carlengthCode;
        }
        popupWindowCarInfo.dismiss();
        pageNum = 1;
        // Unlike the city paths, this sets ReplaceALL explicitly before reloading page 1.
        loadType = LoadType.ReplaceALL;
        getAllGoodsSourceList();
    }

    @Override
    public void onClick(SelectCityAdapter context, ArrayList<HashMap<String,Object>> cityList, String cityName) {
        // Takes over the adapter's list as cityNameList, so the next getMoreDestination call
        // builds the query from the grid's current contents.
        cityNameStr = cityName;
        cityNameList = cityList;
    }
}
