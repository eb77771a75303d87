/*
 * Shows a paged list of goods sources for the current customer's subscribed routes, fetched
 * through RoleAPI, with an optional filter chosen from a popup of those routes, and lets the user
 * phone a shipper or send a price quote through a dialog. initData builds the goods adapter, the
 * route adapter and the ProvincesCascade helper; initComponent reads the customer id and role from
 * preference, attaches the goods adapter and loads page 1, so initData must have run first for the
 * list to have an adapter. Pull-down and pull-up set pageNum and loadType before
 * getSubscibeGoodsListData, whose success handler feeds refreshDatas to replace or append rows.
 * The route filter fields and routeId are written by the popup and cleared by onStop and the
 * all-routes overlay, while postion and goodSourceId are recorded by an offer click and consumed
 * by addDriverQuoted.
 */
package com.beltano.linan.function.home.frament;

import android.app.Dialog;
import android.content.Context;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlelin.library.adapter.BaseAdapterHelper;
import com.zenlelin.library.adapter.QuickAdapter;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.CheckUtil;
import com.zenlelin.library.util.StringUtil;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.zenlelin.library.view.refreshlayout.RefreshLayoutDirection;
import com.beltano.linan.R;
import com.beltano.linan.api.RoleAPI;
import com.beltano.linan.api.TransOrderAPI;
import com.beltano.linan.bean.GoodsSubscibeRouteList;
import com.beltano.linan.bean.HomeGoodsList;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.function.base.BaseFragment;
import com.beltano.linan.function.common.guide.GuidePage;
import com.beltano.linan.function.home.activity.SelectGoodsActivity;
import com.beltano.linan.function.role.activity.AddRouteActivity;
import com.beltano.linan.function.role.activity.GoodsSourceListDetails;
import com.beltano.linan.function.role.activity.RouteManageActivity;
import com.beltano.linan.utils.ProvincesCascade;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 货源订阅页面
 *
 */
public class InfoSubscibeGoodsListFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Single shared instance handed out by getInstance; once created it is kept for the life of
     * the process.
     */
    public static InfoSubscibeGoodsListFragment fragment;

    /**
     * Creates the fragment on the first call and returns that same object on every later call.
     */
    public static InfoSubscibeGoodsListFragment getInstance() {
        if (fragment == null) {
            fragment = new InfoSubscibeGoodsListFragment();
        }
        return fragment;
    }

    /**
     * The fields from here to mRouteNum are assigned by ButterKnife.inject in onCreateView and
     * nulled in onDestroyView, so they may only be used while the view exists.
     */
    @InjectView(R.id.tvAllRoute)
    RelativeLayout tvAllRoute;
    @InjectView(R.id.tvsubscribe_Route)
    RelativeLayout tvSubRoute;
    @InjectView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @InjectView(R.id.list)
    ListView mListView;
    @InjectView(R.id.text_allRoute)
    TextView mAddRoute;
    @InjectView(R.id.rl_all_route)
    RelativeLayout rl_all_route;
    @InjectView(R.id.ll_noData)
    LinearLayout ll_noData;
    @InjectView(R.id.subscibeBtn)
    Button subscibeBtn;
    @InjectView(R.id.tvsubscribe)
    TextView tvSubscribe;
    @InjectView(R.id.ll_route)
    LinearLayout ll_route;
    @InjectView(R.id.tvLoadDataHint)
    TextView tvLoadDataHint;
    @InjectView(R.id.routeNum)
    TextView mRouteNum;

    /**
     * Customer id read from preference in initComponent; getAllRouteDialog narrows it to int for
     * the route request.
     */
    long id;
    private List<HomeGoodsList.HomeGood> datas;
    private QuickAdapter<HomeGoodsList.HomeGood> adapter;
    private PopupWindow popupWindow;
    private ListView listView;
    private QuickAdapter<GoodsSubscibeRouteList.SubscibeRoute> routeQuickAdapter;
    private List<GoodsSubscibeRouteList.SubscibeRoute> routeDatas;
    private ProvincesCascade pc;
    /**
     * Route filter sent with every goods request; zero is the cleared value written by onStop and
     * by the all-routes overlay, and a popup selection fills all six from the chosen route.
     */
    long startProvinceCode, startCityCode, startAreaCode, destinationProvinceCode, destinationCityCode, destinationAreaCode;
    long startArea;
    double lat, lon;
    /**
     * Passed unchanged to each goods request alongside the route codes.
     */
    int vehicleType, vehicleLong;
    String vehicleTypeName;
    String vehicleLongName;
    String cartype;
    float carlen;
    private int mRole;
    private boolean isSearchRoute;
    /**
     * Adapter row of the item whose offer button was last tapped; after a successful quote that
     * row is removed.
     */
    private int postion;
    /**
     * Id of the selected subscribed route, sent with the goods request; 0 while all routes are
     * shown.
     */
    private int routeId;

    /**
     * Goods source id sent with a quote; convert overwrites it for every bound row, and the offer
     * click sets it again to the tapped item just before the dialog opens.
     */
    private String goodSourceId;
    /**
     * Quote dialog, rebuilt on each dialogOffer call and dismissed by its cancel button or a
     * successful quote.
     */
    private Dialog dialog;
    private EditText edPrice, edRemark;
    private Button goodsOfferBtn;
    private ImageView cancelBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(inflater, R.layout.fragment_subscription_goods);
        // Binds the annotated view fields; everything later that touches them depends on this
        // running first.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; refreshDatas checks mRefreshLayout for null so a response
        // arriving after this point does not update views.
        ButterKnife.reset(this);
    }

    @Override
    protected void receiveDataFromPreActivity() {
    }

    @Override
    protected void initComponent() {
        isSearchRoute = false;
        id = preference.getLong("customerId");
        mRole = preference.getInt("ROLE");

        // Attaches the adapter built in initData; rows arrive later through refreshDatas.
        mListView.setAdapter(adapter);
        setRefreshLayout(mRefreshLayout);
        // First load uses pageNum 1 from initData and the base class's loadType.
        getSubscibeGoodsListData();
    }

    @Override
    protected void initListener() {
        tvAllRoute.setOnClickListener(this);
        tvSubRoute.setOnClickListener(this);
        subscibeBtn.setOnClickListener(this);
        mListView.setOnItemClickListener(onItemClick);
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Pull-down restarts at page 1 and replaces the list; setting BOTH re-enables
                // pull-up, which refreshDatas switches off on the last page.
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
                getSubscibeGoodsListData();
            }

            @Override
            public void onPullUpToRefresh() {
                // Pull-up requests the next page to be appended; if the request fails,
                // onFailResponse steps pageNum back.
                pageNum += 1;
                loadType = LoadType.AddAll;
                getSubscibeGoodsListData();
            }
        });
    }

    /**
     * Opens the details screen with the tapped item's id, chat id, mobile and the whole item; the
     * cast requires HomeGood to be Serializable.
     */
    private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", adapter.getData().get(position).getGoodSourceId());
            bundle.putString("hxId", adapter.getData().get(position).getHxUuid());
            bundle.putString("mobile",adapter.getData().get(position).getMobile());
            bundle.putSerializable("data", (Serializable) adapter.getData().get(position));
            openActivity(GoodsSourceListDetails.class, bundle);
        }
    };

    @Override
    protected void initData() {
        pc = ProvincesCascade.newInstance(getActivity());
        // Paging and route filter start from page 1 with no route selected.
        pageNum = 1;
        routeId = 0;
        // Row binder for goods items; pc must be created before rows are bound because the address
        // text goes through it.
        adapter = new QuickAdapter<HomeGoodsList.HomeGood>(getActivity(), R.layout.item_home_goods) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final HomeGoodsList.HomeGood item) {
                goodSourceId = String.valueOf(item.getGoodSourceId());
                helper.setText(R.id.goodsInfo_goodsName, item.getGoodsName())
                        .setText(R.id.goodsInfo_lenght, item.getVehicleLongName())
                        .setText(R.id.goodsInfo_big, item.getWeightVolume())
                        .setText(R.id.goodsInfo_deal, String.valueOf(item.getTransactionNum()))
                        .setText(R.id.goodsInfo_publish, String.valueOf(item.getReleaseNum()))
                        .setRating(R.id.goodsInfo_star, item.getReputation())
                        .setText(R.id.goodsInfo_name, item.getCustomerName())
                        .setText(R.id.goodsInfo_carType, item.getVehicleTypeName());
                helper.setVisible(R.id.goodsInfo_distance, false);
                String start, end;
                // When the province and city names are equal the province is left out, so province
                // "A", city "A", area "B" gives "AB" instead of "AAB".
                if (item.getStartProvinceName().equals(item.getStartCityName())) {
                    start = (item.getStartCityName() + item.getStartAreaName()).trim();
                } else {
                    start = (item.getStartProvinceName() + item.getStartCityName() + item.getStartAreaName()).trim();
                }
                if (item.getDestinationProvinceName().equals(item.getDestinationCityName())) {
                    end = (item.getDestinationCityName() + item.getDestinationAreaName()).trim();
                } else {
                    end = (item.getDestinationProvinceName() + item.getDestinationCityName() + item.getDestinationAreaName()).trim();
                }
                helper.setText(R.id.goodsInfo_startAddr, pc.substringCity(start));
                helper.setText(R.id.goodsInfo_endAddr, pc.substringCity(end));

                ImageView imageView = helper.getView(R.id.goodsInfo_avater);
                ImageLoader.getInstance().displayImage(item.getCustomerPhoto(),
                        imageView, UniversalImageLoaderUtil.getInstance());

                // The appended text is shown after the packaging time as its loading label.
                helper.setText(R.id.goodsInfo_shipmentDate, item.getPackagingGoodsTime() + "装货");
                TextView tvTime = helper.getView(R.id.goodsInfo_time);
                // Only release times longer than 16 characters are shown: the first 16 are kept
                // and the part after the first space is displayed, so a value shaped "yyyy-MM-dd
                // HH:mm:ss" shows "HH:mm"; if there is no space, indexOf returns -1 and all 16
                // characters are shown.
                if (!StringUtil.isEmpty(item.getReleaseTime()) && item.getReleaseTime().length() > 16) {
                    String s = item.getReleaseTime().substring(0, 16);
                    tvTime.setText(s.substring(s.indexOf(" ") + 1, s.length()));
                } else {
                    tvTime.setText("");
                }
                ImageView imUseType = helper.getView(R.id.goodsInfo_userType);
                // Only roles 1 and 3 set an icon; any other role clears the image.
                if (item.getUserRole() == 1) {
                    imUseType.setImageResource(R.drawable.mine_user_type);
                } else if (item.getUserRole() == 3) {
                    imUseType.setImageResource(R.drawable.mine_info);
                } else {
                    imUseType.setImageDrawable(null);
                }
                // Dialing only happens when getReviewStatus passes; an empty mobile shows a toast,
                // otherwise ACTION_CALL dials directly, which Android allows only with the
                // CALL_PHONE permission.
                helper.setOnClickListener(R.id.goodsInfo_phone, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getReviewStatus()) {
                            if (CheckUtil.isNull(item.getMobile())) {
                                ((SelectGoodsActivity) getActivity()).showToast("号码为空");
                            } else {
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + item.getMobile()));
                                context.startActivity(intent);
                            }
                        }
                    }
                });
                // Records which source and row are being quoted before opening the dialog, because
                // the dialog's submit handler and the success callback read these fields rather
                // than the item.
                helper.setOnClickListener(R.id.goodsInfo_offer, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getReviewStatus()) {
                            goodSourceId = String.valueOf(item.getGoodSourceId());
                            postion = helper.getPosition();
                            dialogOffer();
                        }
                    }
                });
            }

        };

        // Builds the route adapter here as well so it exists before getAllRouteDialog fills it.
        setAllRouteData();
    }

    /**
     * Leaving the screen clears the route filter and label and hides the overlay; the rows already
     * loaded stay until the next request.
     */
    @Override
    public void onStop() {
        super.onStop();
        mAddRoute.setText("全部路线");
        startProvinceCode = 0;
        startCityCode = 0;
        startAreaCode = 0;
        destinationProvinceCode = 0;
        destinationCityCode = 0;
        destinationAreaCode = 0;
        routeId = 0;
        rl_all_route.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        // Both add-route entries and the manage case open their screens with goAddRoute set to 1.
        Bundle bundle = new Bundle();
        bundle.putInt("goAddRoute", 1);
        switch (v.getId()) {
            // cancelBtn and goodsOfferBtn belong to the quote dialog; dialogOffer registers this
            // fragment as their listener.
            case R.id.cancelBtn:
                dialog.dismiss();
                break;
            case R.id.tvAllRoute:
                rountNumList = new ArrayList<>();
                // Acts as a toggle: with no popup or a hidden one it shows the overlay and fetches
                // routes, which then builds a fresh popup; otherwise it closes the popup and
                // restores the all-routes label.
                if (popupWindow == null || !popupWindow.isShowing()) {
                    rl_all_route.setVisibility(View.VISIBLE);
                    getAllRouteDialog();
                } else {
                    popupWindow.dismiss();
                    rl_all_route.setVisibility(View.GONE);
                    mAddRoute.setText("全部路线");
                }
                break;
            case R.id.tvsubscribe_Route:
                openActivityNotClose(AddRouteActivity.class, bundle);
                break;
            case R.id.subscibeBtn:
                openActivityNotClose(AddRouteActivity.class, bundle);
                break;
            case R.id.goodsOfferBtn:
                String price = edPrice.getText().toString().trim();
                String remark = edRemark.getText().toString().trim();
                // The price must be non-empty after trimming, while the remark may be empty.
                if (StringUtil.isEmpty(price)) {
                    ((SelectGoodsActivity) getActivity()).showToast("请输入报价金额");
                    return;
                }
                // Quotes the source recorded by the last offer click, using the customer id read
                // again from preference.
                addDriverQuoted(preference.getLong("customerId"), price, goodSourceId, remark);
                break;
            case R.id.manageBtn:
                openActivityNotClose(RouteManageActivity.class, bundle);
                break;

        }
    }
    private void getSubscibeGoodsListData() {
        // showDialog is set false after the first successful load, so only loads before that show
        // the loading spinner.
        if (showDialog) {
            ((SelectGoodsActivity) getActivity()).showLoadingDialog();
        }
        RoleAPI.getInstance().getSubscriptionGoodsSourceList(
                startProvinceCode, startCityCode, startAreaCode, destinationProvinceCode, destinationCityCode,
                destinationAreaCode, vehicleType, vehicleLong, routeId,
                pageNum, new GsonRequest.GsonListener<JsonResponse>() {
                    @Override
                    public void onSuccessResponse(JsonResponse data) {
                        HomeGoodsList homeGoodsList = data.getData(HomeGoodsList.class);
                        datas = homeGoodsList.getData();
                        // Total pages and current page come from the server response, so pageNum
                        // follows what the server actually returned.
                        maxPage = homeGoodsList.getTotalPage();
                        pageNum = homeGoodsList.getPageNo();
                        refreshDatas();
                        showDialog = false;
                        ((SelectGoodsActivity) getActivity()).hideLoadingDialog();
                    }

                    @Override
                    public void onFailResponse(JsonResponse data) {
                        ((SelectGoodsActivity) getActivity()).showRequestToast(data.getStatus(), data.getMessage());
                        // A failed append steps the page back so the next pull-up retries it:
                        // pageNum 3 fails and becomes 2, and the next pull-up asks for 3 again.
                        if (loadType.getKey() == LoadType.AddAll.getKey() && pageNum > 1) {
                            pageNum -= 1;
                        }
                        if (mRefreshLayout != null) {
                            mRefreshLayout.setRefreshing(false);
                        }
                        ((SelectGoodsActivity) getActivity()).hideLoadingDialog();
                    }
                }
        );
    }

    @Override
    public void refreshDatas() {
        super.refreshDatas();
        if (mRefreshLayout != null) {
            // 更改显示是否有更多信息
            if (pageNum == maxPage) {
                refreshLayout.setDirection(RefreshLayoutDirection.TOP);
                tvLoadDataHint.setText(getResources().getString(R.string.goods_subscibe_hint));
                tvLoadDataHint.setVisibility(View.VISIBLE);
            } else {
                tvLoadDataHint.setVisibility(View.GONE);
                refreshLayout.setDirection(RefreshLayoutDirection.BOTH);
            }

            // AddAll appends the new page to the rows already shown; any other load type replaces
            // them.
            if (loadType.getKey() == LoadType.AddAll.getKey()) {
                adapter.addAll(datas);
            } else {
                adapter.replaceAll(datas);
            }

            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }

            // The empty check runs after merging, so the no-data panel appears only when the list
            // as a whole is empty, and only then is the guide considered.
            if (adapter.getData().size() == 0) {
                mRefreshLayout.setVisibility(View.GONE);
                ll_noData.setVisibility(View.VISIBLE);
                // 订阅货源向导
                guidePageStatus();
            } else {
                mRefreshLayout.setVisibility(View.VISIBLE);
                ll_noData.setVisibility(View.GONE);
            }
        }
    }

    // 订阅货源向导
    public void guidePageStatus() {
        // The guide is shown at most once: the tradeGoodsShow flag is stored after it is
        // displayed. Posting waits until subscibeBtn is laid out so the guide can position itself
        // against it.
        if (!preference.getBoolean("tradeGoodsShow")) {
            subscibeBtn.post(new Runnable() {
                @Override
                public void run() {
                    new GuidePage(getActivity(), new int[][]{{-250, -200}}, new View[]{subscibeBtn},
                            R.drawable.guide_find_goods_img);
                    preference.putBoolean("tradeGoodsShow", true);
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the route popup when the fragment leaves the foreground so it is not left over
        // another screen.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Fetches the customer's subscribed routes, refills the route adapter, shows the summed goods
     * count, then builds and shows a new popup through routeList.
     */
    private void getAllRouteDialog() {
        ((SelectGoodsActivity) getActivity()).showLoadingDialog();

        RoleAPI.getInstance().getSubscribeAllRoutes((int) id,
                1, new GsonRequest.GsonListener<JsonResponse>() {
                    @Override
                    public void onSuccessResponse(JsonResponse data) {
                        GoodsSubscibeRouteList subscibeRouteList = data.getData(GoodsSubscibeRouteList.class);
                        routeDatas = subscibeRouteList.getData();
                        routeQuickAdapter.clear();
                        routeQuickAdapter.addAll(routeDatas);
                        showDialog = false;
                        ((SelectGoodsActivity) getActivity()).hideLoadingDialog();
                        // The header count is the sum of sourceNum over all routes, computed
                        // before the popup is built.
                        mRouteNum.setText(String.valueOf(setSourceNumData()));
                        routeList();
                    }

                    @Override
                    public void onFailResponse(JsonResponse data) {
                        ((SelectGoodsActivity) getActivity()).hideLoadingDialog();
                        Toast.makeText(getActivity(), String.valueOf(data.getMessage()), Toast.LENGTH_SHORT)
                                .show();
                    }
                });
    }

    /**
     * Route codes arrive as strings and are parsed to long for name lookup; Long.parseLong throws
     * on a null or non-numeric code. The count badge is shown only when sourceNum is present and
     * above zero.
     */
    private void setAllRouteData() {
        routeQuickAdapter = new QuickAdapter<GoodsSubscibeRouteList.SubscibeRoute>(getActivity(),
                R.layout.item_subscribe_list) {
            @Override
            protected void convert(final BaseAdapterHelper helper, GoodsSubscibeRouteList.SubscibeRoute data) {
                String startPlace = pc.getPositionNameById(Long.parseLong(data.getStartProvinceCode()),
                        Long.parseLong(data.getStartCityCode()), Long.parseLong(data.getStartAreaCode()));
                String endPlace = pc.getPositionNameById(Long.parseLong(data.getDestProvinceCode()),
                        Long.parseLong(data.getDestCityCode()), Long.parseLong(data.getDestAreaCode()));
                helper.setText(R.id.tranport_start_place, pc.substringCity(startPlace));
                helper.setText(R.id.tranport_end_place, pc.substringCity(endPlace));
                if (!CheckUtil.isNull(data.getSourceNum()) && Integer.parseInt(data.getSourceNum()) > 0) {
                    helper.setVisible(R.id.tranport_routeNum, true);
                    helper.setText(R.id.tranport_routeNum, data.getSourceNum());
                } else {
                    helper.setVisible(R.id.tranport_routeNum, false);
                }

            }
        };
    }

    /**
     * Adds up each route's sourceNum, skipping null values: "2", null, "0", "5" gives 7.
     * Integer.parseInt throws on a non-numeric value.
     */
    private int setSourceNumData() {
        int sum = 0;
        for (int i = 0; i < routeDatas.size(); i++) {
            String num = routeDatas.get(i).getSourceNum();
            if (!CheckUtil.isNull(num)) {

                if (Integer.parseInt(num) != 0) {
                    sum = sum + Integer.parseInt(num);

                }
            }

        }
        return sum;
    }

    /**
     * Inflates a new popup layout each time, wires the route list, the all-routes overlay and the
     * manage button, then hands the layout to popWindowList.
     */
    private void routeList() {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.subscribe_list, null);
        listView = (ListView) view.findViewById(R.id.subscribe_list);
        listView.setAdapter(routeQuickAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a route closes the popup, shows "start->end" as the label, copies the
                // route's six codes and id into the filter, and reloads from page 1 so the list is
                // replaced rather than appended.
                popupWindow.dismiss();
                rl_all_route.setVisibility(View.GONE);
                long StartProvinceCode = Long.parseLong(routeDatas.get(position).getStartProvinceCode());
                long StartCityCode = Long.parseLong(routeDatas.get(position).getStartCityCode());
                long StartAreaCode = Long.parseLong(routeDatas.get(position).getStartAreaCode());
                long DestProvinceCode = Long.parseLong(routeDatas.get(position).getDestProvinceCode());
                long DestCityCode = Long.parseLong(routeDatas.get(position).getDestCityCode());
                long DestAreaCode = Long.parseLong(routeDatas.get(position).getDestAreaCode());
                String start = pc.getPositionNameById(StartProvinceCode, StartCityCode, StartAreaCode);
                String end = pc.getPositionNameById(DestProvinceCode, DestCityCode, DestAreaCode);
                mAddRoute.setText(pc.substringCity(start) + "->" + pc.substringCity(end));
                startProvinceCode = Long.parseLong(routeDatas.get(position).getStartProvinceCode());
                startCityCode = Long.parseLong(routeDatas.get(position).getStartCityCode());
                startAreaCode = Long.parseLong(routeDatas.get(position).getStartAreaCode());
                destinationProvinceCode = Long.parseLong(routeDatas.get(position).getDestProvinceCode());
                destinationCityCode = Long.parseLong(routeDatas.get(position).getDestCityCode());
                destinationAreaCode = Long.parseLong(routeDatas.get(position).getDestAreaCode());
                routeId = routeDatas.get(position).getId();
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                getSubscibeGoodsListData();
            }
        });
        rl_all_route.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping rl_all_route while the popup is open closes it, restores the all-routes
                // label and reloads page 1 with the route filter cleared.
                isSearchRoute = true;
                popupWindow.dismiss();
                rl_all_route.setVisibility(View.GONE);
                mAddRoute.setText("全部路线");
                startProvinceCode = 0;
                startCityCode = 0;
                startAreaCode = 0;
                destinationProvinceCode = 0;
                destinationCityCode = 0;
                destinationAreaCode = 0;
                routeId = 0;
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                getSubscibeGoodsListData();

            }
        });
        // Closes the popup and overlay before opening route management with goAddRoute set to 1.
        Button routeBtn = (Button) view.findViewById(R.id.manageBtn);
        routeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_all_route.setVisibility(View.GONE);
                popupWindow.dismiss();
                Bundle bundle = new Bundle();
                bundle.putInt("goAddRoute", 1);
                openActivityNotClose(RouteManageActivity.class, bundle);
            }
        });
        // The popup is anchored below ll_route.
        popWindowList(view, ll_route, listView);
    }

    List<String> rountNumList;
    private ViewGroup.LayoutParams params;

    /**
     * Sizes the route list before showing the popup: up to four rows are measured unconstrained
     * and summed, more than four get a fixed 660 pixels so the list scrolls, and dividers between
     * rows are added. Three rows of 120 px with a 2 px divider give 360 + 2 × 2 = 364.
     */
    private void popWindowList(View layout, LinearLayout view, ListView listView) {
        int len = 0;
        int count = routeQuickAdapter.getCount();
        if (count <= 4) {
            for (int i = 0; i < count; i++) {
                View listItem = routeQuickAdapter.getView(i, null, listView);
                listItem.measure(0, 0);
                len += listItem.getMeasuredHeight();
            }
        } else {
            len = 660;
        }

        params = listView.getLayoutParams();
        params.height = len + listView.getDividerHeight() * (count - 1);
        listView.setLayoutParams(params);
        // Full-size popup that does not take focus, shown below the anchor; it is replaced by a
        // new one each time routes are fetched.
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.gray_dialog_bg));
        popupWindow.setFocusable(false);
        popupWindow.showAsDropDown(view);
    }

    /**
     * Builds the quote dialog; the input fields are kept in fields because onClick reads them when
     * the submit button is tapped.
     */
    private void dialogOffer() {
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.dialog_goods_offer, null);
        edPrice = (EditText) view.findViewById(R.id.edPrice);
        edRemark = (EditText) view.findViewById(R.id.edRemark);
        goodsOfferBtn = (Button) view.findViewById(R.id.goodsOfferBtn);
        goodsOfferBtn.setOnClickListener(this);
        cancelBtn = (ImageView) view.findViewById(R.id.cancelBtn);
        cancelBtn.setOnClickListener(this);

        dialog = new Dialog(getActivity(), R.style.CustomDialog);
        dialog.show();
        // The content view is set after show, and the window is then stretched to fill the screen
        // and centred.
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);

        // 调整dialog背景大小
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.gray_dialog_bg);
        WindowManager.LayoutParams wml = window.getAttributes();
        wml.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wml.height = ViewGroup.LayoutParams.MATCH_PARENT;
        wml.gravity = Gravity.CENTER;
        window.setAttributes(wml);
    }

    /**
     * Sends the quote; on success the dialog closes and the quoted row at postion is removed from
     * the list, while on failure the dialog stays open so the user can try again.
     */
    private void addDriverQuoted(long customerId, String quotedAmout, String gooSourceId, String note) {
        ((SelectGoodsActivity) getActivity()).showLoadingDialog();
        TransOrderAPI.getInstance().addDriverQuoted(customerId, quotedAmout, gooSourceId, note, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse data) {
                ((SelectGoodsActivity) getActivity()).showToast("报价成功");
                ((SelectGoodsActivity) getActivity()).hideLoadingDialog();
                dialog.dismiss();
                adapter.remove(postion);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailResponse(JsonResponse data) {
                ((SelectGoodsActivity) getActivity()).hideLoadingDialog();
                ((SelectGoodsActivity) getActivity()).showRequestToast(data.getStatus(), data.getMessage());

            }
        });
    }

}
