/*
 * Shows a paged list of goods-source entries for the user's subscribed routes, with a popup that
 * narrows the list to one route and a dialog that sends a price quote for one row.
 * getSubscibeGoodsListData posts the six area codes, the vehicle filters, routeId and pageNum. Its
 * success handler hands the page to refreshDatas, which appends or replaces rows according to
 * loadType and switches between the list and the empty view. The route popup comes from
 * getAllRouteDialog, which fills routeQuickAdapter and then builds the popup through routeList;
 * picking a route writes the codes and routeId and reloads from page 1. initComponent binds the
 * adapter built in initData, so initData has to run first.
 */
package com.beltano.linan.function.role.fragment;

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
import com.beltano.linan.api.CarSourceAPI;
import com.beltano.linan.api.RoleAPI;
import com.beltano.linan.api.TransOrderAPI;
import com.beltano.linan.bean.GoodsSubscibeRouteList;
import com.beltano.linan.bean.HomeGoodsList;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.function.MainActivity;
import com.beltano.linan.function.base.BaseFragment;
import com.beltano.linan.function.common.guide.GuidePage;
import com.beltano.linan.function.role.activity.AddRouteActivity;
import com.beltano.linan.function.role.activity.GoodsSourceListDetails;
import com.beltano.linan.function.role.activity.RouteManageActivity;
import com.beltano.linan.utils.ProvincesCascade;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订阅货源列表界面
 */
public class SubscibeGoodsListFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Holds the one instance that getInstance hands out; being static, it keeps that instance
     * reachable beyond any single view lifecycle.
     */
    public static SubscibeGoodsListFragment fragment;
    private QuickAdapter<HomeGoodsList.HomeGood> adapter;
    /**
     * Written by convert each time a row is bound and again by the offer click, which runs just
     * before the dialog opens. addDriverQuoted therefore sends the id of the row whose offer
     * button was tapped, not the row bound last.
     */
    private String goodSourceId;
    private ViewGroup.LayoutParams params;
    /**
     * Holds only the page from the last successful list response; refreshDatas merges it into
     * adapter.
     */
    private List<HomeGoodsList.HomeGood> datas;
    /**
     * Subscribed routes from the last getAllRouteDialog response. Popup item positions index
     * straight into this list, and setSourceNumData sums over it.
     */
    private List<GoodsSubscibeRouteList.SubscibeRoute> routeDatas;
    private boolean isSearchRoute;
    @InjectView(R.id.list)
    ListView mListView;
    @InjectView(R.id.text_allRoute)
    TextView mAddRoute;
    @InjectView(R.id.routeNum)
    TextView mRouteNum;
    @InjectView(R.id.tvLoadDataHint)
    TextView tvLoadDataHint;
    private PopupWindow popupWindow;
    private ListView listView;
    private Dialog dialog;
    private EditText edPrice, edRemark;
    private Button goodsOfferBtn;
    private ImageView cancelBtn;
    private ProvincesCascade pc;
    private QuickAdapter<GoodsSubscibeRouteList.SubscibeRoute> routeQuickAdapter;
    /**
     * Row index in adapter captured on the offer click; a successful quote removes this row.
     */
    private int postion;
    @InjectView(R.id.rl_all_route)
    RelativeLayout rl_all_route;
    @InjectView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @InjectView(R.id.ll_noData)
    LinearLayout ll_noData;
    @InjectView(R.id.subscibeBtn)
    Button subscibeBtn;
    @InjectView(R.id.tvsubscribe)
    TextView tvSubscribe;
    @InjectView(R.id.ll_route)
    LinearLayout ll_route;
    @InjectView(R.id.tvAllRoute)
    RelativeLayout tvAllRoute;
    @InjectView(R.id.tvsubscribe_Route)
    RelativeLayout tvSubRoute;

    float carlen;
    String cartype;
    double lat;
    double lon;
    long startArea;
    /**
     * These six codes, together with routeId, form the route filter sent with every list request.
     * A value of 0 means cleared: onStop and the all-routes row both set all six back to 0.
     */
    long startProvinceCode;
    long startCityCode;
    long startAreaCode;
    long destinationProvinceCode;
    long destinationCityCode;
    long destinationAreaCode;
    int vehicleType;
    String vehicleTypeName;
    int vehicleLong;
    String vehicleLongName;

    @Override
    protected void receiveDataFromPreActivity() {

    }

    private int mRole;

    /**
     * Creates the fragment lazily on first call; every later call returns that same object.
     */
    public static SubscibeGoodsListFragment getInstance() {
        if (fragment == null)
            fragment = new SubscibeGoodsListFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(inflater, R.layout.fragment_subscription_goods);
        // Fills the @InjectView fields from the inflated view; the lifecycle hooks that use them
        // depend on this having run.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After reset, the injected fields are null, which is why the network callbacks check
        // mRefreshLayout before touching it.
        ButterKnife.reset(this);
    }

    @Override
    protected void initComponent() {
        isSearchRoute = false;
        // Customer id, passed later to getSubscribeAllRoutes in getAllRouteDialog.
        id = preference.getLong("customerId");
        mRole = preference.getInt("ROLE");
        // adapter is created in initData; had that not run yet, a null adapter would be set here.
        mListView.setAdapter(adapter);
        setRefreshLayout(mRefreshLayout);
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
                // 刷新
                pageNum = 1;
                // ReplaceALL makes refreshDatas replace rows rather than append. BOTH re-enables
                // pull-up, which refreshDatas turns off on the last page.
                loadType = LoadType.ReplaceALL;
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
                getSubscibeGoodsListData();
            }

            @Override
            public void onPullUpToRefresh() {
                // 加载
                pageNum++;
                // The page was incremented just above; a failed request decrements it again, so
                // the next pull-up asks for the same page.
                loadType = LoadType.AddAll;
                getSubscibeGoodsListData();
            }
        });
    }

    @Override
    protected void initData() {
        // pc turns area names and codes into the short place labels used by both adapters.
        pc = ProvincesCascade.newInstance(getActivity());
        pageNum = 1;
        // A routeId of 0 is sent while no single subscribed route is picked.
        routeId = 0;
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

                // When the province name equals the city name, the province is dropped. For
                // example, province "A", city "A", area "B" gives "AB", while province "P", city
                // "A", area "B" gives "PAB". The same rule is applied to the end address below.
                String start = item.getStartProvinceName().equals(item.getStartCityName()) ?
                        (item.getStartCityName() + item.getStartAreaName()).trim() :
                        (item.getStartProvinceName() + item.getStartCityName() + item.getStartAreaName()).trim();
                String end = item.getDestinationProvinceName().equals(item.getDestinationCityName()) ?
                        (item.getDestinationCityName() + item.getDestinationAreaName()).trim() :
                        (item.getDestinationProvinceName() + item.getDestinationCityName() + item.getDestinationAreaName()).trim();
                helper.setText(R.id.goodsInfo_startAddr, pc.substringCity(start));
                helper.setText(R.id.goodsInfo_endAddr, pc.substringCity(end));

                ImageView imageView = helper.getView(R.id.goodsInfo_avater);
                ImageLoader.getInstance().displayImage(item.getCustomerPhoto(), imageView, UniversalImageLoaderUtil.getInstance());
                helper.setText(R.id.goodsInfo_shipmentDate, item.getPackagingGoodsTime() + "装货");

                // 发布时间
                TextView publishTime = helper.getView(R.id.goodsInfo_time);
                // Only values longer than 16 characters are shown. For a value shaped like
                // "yyyy-MM-dd HH:mm:ss", the first 16 characters are "yyyy-MM-dd HH:mm", and the
                // text after the space leaves "HH:mm". Shorter or empty values show blank.
                if (!StringUtil.isEmpty(item.getReleaseTime()) && item.getReleaseTime().length() > 16) {
                    String time = item.getReleaseTime().substring(0, 16);
                    publishTime.setText(time.substring(time.indexOf(" ") + 1, time.length()));
                } else {
                    publishTime.setText("");
                }
                // 用户角色
                ImageView userType = helper.getView(R.id.goodsInfo_userType);
                // Clears both image and background first, so a row bound earlier does not keep its
                // old badge when the role is neither 1 nor 3.
                userType.setImageDrawable(null);
                userType.setBackgroundResource(0);
                if (item.getUserRole() == 1) {
                    userType.setImageResource(R.drawable.mine_user_type);
                } else if (item.getUserRole() == 3) {
                    userType.setBackgroundResource(R.drawable.mine_info);
                }
                helper.setOnClickListener(R.id.goodsInfo_phone, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 拨打电话
                        if (getReviewStatus()) {
                            MobclickAgent.onEvent(getActivity(), "6");
                            // Runs only when getReviewStatus() returns true. A null mobile number
                            // gives a toast; otherwise ACTION_CALL is started with a "tel:" URI
                            // built from the number.
                            if (CheckUtil.isNull(item.getMobile())) {
                                ((MainActivity) getActivity()).showToast("该用户暂未提供手机号码");
                            } else {
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri
                                        .parse("tel:" + item.getMobile()));
                                context.startActivity(intent);
                            }
                        }
                    }
                });
                helper.setOnClickListener(R.id.goodsInfo_offer, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 报价
                        if (getReviewStatus()) {
                            MobclickAgent.onEvent(getActivity(), "8");
                            // Re-read here because convert overwrites goodSourceId for whichever
                            // row was bound last.
                            goodSourceId = String.valueOf(item.getGoodSourceId());
                            postion = helper.getPosition();
                            dialogOffer();
                        }
                    }
                });

            }
        };
        // Builds routeQuickAdapter; getAllRouteDialog clears and fills it, so it has to exist
        // before the first route fetch.
        setAllRouteData();

    }

    private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            Bundle bundle = new Bundle();
            // position indexes adapter.getData() directly; the whole row object also goes into the
            // bundle as a Serializable under "data".
            bundle.putInt("id", adapter.getData().get(position).getGoodSourceId());
            bundle.putString("hxId", adapter.getData().get(position).getHxUuid());
            bundle.putString("mobile", adapter.getData().get(position).getMobile());
            bundle.putSerializable("data", (Serializable) adapter.getData().get(position));
            bundle.putInt("goodsSourceList", 1);
            openActivity(GoodsSourceListDetails.class, bundle);
        }

    };

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen restores the "全部路线" label, zeroes the six route codes and hides the
        // route overlay, so the next list request carries no area filter.
        mAddRoute.setText("全部路线");
        // 清空路线
        startProvinceCode = 0;
        startCityCode = 0;
        startAreaCode = 0;
        destinationProvinceCode = 0;
        destinationCityCode = 0;
        destinationAreaCode = 0;
        rl_all_route.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancelBtn:
                dialog.dismiss();
                break;
            case R.id.tvAllRoute:
                // Toggles the route popup. When it is showing, a tap closes it and restores the
                // label; otherwise the overlay appears and the routes are fetched, which opens the
                // popup on success.
                rountNumList = new ArrayList<String>();
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    rl_all_route.setVisibility(View.GONE);
                    mAddRoute.setText("全部路线");
                } else {
                    rl_all_route.setVisibility(View.VISIBLE);
                    getAllRouteDialog();
                }
                break;
            case R.id.tvsubscribe_Route:
                openActivityNotClose(AddRouteActivity.class, null);
                break;
            case R.id.subscibeBtn:
                openActivityNotClose(AddRouteActivity.class, null);
                break;
            case R.id.goodsOfferBtn:
                // Reads the fields of the dialog built by dialogOffer. An empty trimmed price only
                // shows a toast; otherwise the quote is posted with the customer id from
                // preferences and the goodSourceId captured by the offer click.
                String price = edPrice.getText().toString().trim();
                String remark = edRemark.getText().toString().trim();
                if (StringUtil.isEmpty(price)) {
                    ((MainActivity) getActivity()).showToast("请输入报价金额");
                } else {
                    addDriverQuoted(preference.getLong("customerId"), price, goodSourceId, remark);
                }
                break;
            case R.id.manageBtn:
                openActivityNotClose(RouteManageActivity.class, null);
                break;
        }
    }

    private int routeId;
    private void getSubscibeGoodsListData() {
        // showDialog is set false after the first success, so later loads show no loading dialog
        // unless it is set true elsewhere.
        if (showDialog) {
            ((MainActivity) getActivity()).showLoadingDialog();
        }
        RoleAPI.getInstance().getSubscriptionGoodsSourceList(startProvinceCode, startCityCode, startAreaCode,
                destinationProvinceCode, destinationCityCode, destinationAreaCode, vehicleType, vehicleLong, routeId, pageNum,
                new GsonRequest.GsonListener<JsonResponse>() {
                    @Override
                    public void onSuccessResponse(JsonResponse jsonResponse) {
                        // The server's page number replaces pageNum, and its total page count
                        // becomes maxPage, before refreshDatas uses both.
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
                        ((MainActivity) getActivity()).showRequestToast(jsonResponse.getStatus(),
                                jsonResponse.getMessage());
                        // Undoes the pageNum++ from a pull-up so paging stays on the last page
                        // that loaded.
                        if (loadType == LoadType.AddAll) {
                            pageNum--;
                        }
                        if (mRefreshLayout != null) {
                            mRefreshLayout.setRefreshing(false);
                        }
                        ((MainActivity) getActivity()).hideLoadingDialog();
                    }
                });
    }

    @Override
    public void refreshDatas() {
        super.refreshDatas();
        if (mRefreshLayout != null) {
            // On the last page, for example page 3 of 3, only pull-down stays enabled and the
            // end-of-data hint appears. On any earlier page both directions work and the hint is
            // hidden.
            if (pageNum == maxPage) {
                refreshLayout.setDirection(RefreshLayoutDirection.TOP);
                tvLoadDataHint.setVisibility(View.VISIBLE);
                tvLoadDataHint.setText(getResources().getString(R.string.goods_subscibe_hint));
            } else {
                tvLoadDataHint.setVisibility(View.GONE);
                refreshLayout.setDirection(RefreshLayoutDirection.BOTH);
            }
            // 判断刷新状态
            if (loadType.getKey() == LoadType.AddAll.getKey()) {
                adapter.addAll(datas);
            } else {
                adapter.replaceAll(datas);
            }
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
            // Checks the adapter's total, not just this page. An empty list hides the refresh
            // layout, shows ll_noData and may show the guide.
            if (adapter.getData().size() == 0) {
                mRefreshLayout.setVisibility(View.GONE);
                ll_noData.setVisibility(View.VISIBLE);
                guidePageStatus();
            } else {
                mRefreshLayout.setVisibility(View.VISIBLE);
                ll_noData.setVisibility(View.GONE);
            }
        }
    }

    // 引导页
    public void guidePageStatus() {
        // The "tradeGoodsShow" preference makes the guide appear at most once; it is set true
        // right after the guide is built.
        boolean homeShow = preference.getBoolean("tradeGoodsShow");
        if (!homeShow) {
            // post queues the guide behind the work already pending on the UI thread, so it is
            // created after the button has been laid out.
            subscibeBtn.post(new Runnable() {
                @Override
                public void run() {
                    new GuidePage(getActivity(), new int[][]{{-250, -200}}, new View[]{subscibeBtn}, R.drawable.guide_find_goods_img);
                    preference.putBoolean("tradeGoodsShow", true);
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses the route popup so it does not stay on screen while the fragment is paused.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    List<String> rountNumList;
    long id;

    private void getAllRouteDialog() {
        ((MainActivity) getActivity()).showLoadingDialog();
        // Fetches the subscribed routes for the customer id loaded in initComponent. On success it
        // refills routeQuickAdapter, writes the summed source count, then builds and shows the
        // popup. On failure it only shows the server message.
        CarSourceAPI.getInstance().getSubscribeAllRoutes(id, 1, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                GoodsSubscibeRouteList subscibeRouteList = jsonResponse.getData(GoodsSubscibeRouteList.class);
                routeDatas = subscibeRouteList.getData();
                // Clearing first keeps routes from a previous fetch from piling up in the popup.
                routeQuickAdapter.clear();
                routeQuickAdapter.addAll(routeDatas);
                showDialog = false;
                ((MainActivity) getActivity()).hideLoadingDialog();
                // setSourceNumData reads routeDatas, which was assigned just above.
                mRouteNum.setText(String.valueOf(setSourceNumData()));
                routeList();

            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                ((MainActivity) getActivity()).hideLoadingDialog();
                Toast.makeText(getActivity(), String.valueOf(jsonResponse.getMessage()), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setAllRouteData() {
        // Codes arrive as strings and go through Long.parseLong, so a non-numeric code throws
        // while the row is bound.
        routeQuickAdapter = new QuickAdapter<GoodsSubscibeRouteList.SubscibeRoute>(getActivity(), R.layout.item_subscribe_list) {
            @Override
            protected void convert(final BaseAdapterHelper helper, GoodsSubscibeRouteList.SubscibeRoute item) {
                // 设置起始地点
                String startPlace = pc.getPositionNameById(Long.parseLong(item.getStartProvinceCode()), Long.parseLong(item.getStartCityCode()),
                        Long.parseLong(item.getStartAreaCode()));
                String endPlace = pc.getPositionNameById(Long.parseLong(item.getDestProvinceCode()), Long.parseLong(item.getDestCityCode()),
                        Long.parseLong(item.getDestAreaCode()));
                helper.setText(R.id.tranport_start_place, pc.substringCity(startPlace));
                helper.setText(R.id.tranport_end_place, pc.substringCity(endPlace));
                // The count badge shows only for a non-null count above zero; "0" or a missing
                // value hides it.
                if (!CheckUtil.isNull(item.getSourceNum()) && Integer.parseInt(item.getSourceNum()) > 0) {
                    helper.setVisible(R.id.tranport_routeNum, true);
                    helper.setText(R.id.tranport_routeNum, item.getSourceNum());
                } else {
                    helper.setVisible(R.id.tranport_routeNum, false);
                }
            }
        };
    }

    /**
     * Adds up every non-null sourceNum. For example, "3", null, "0" and "5" give 8.
     * Integer.parseInt throws on a non-numeric value.
     */
    private int setSourceNumData() {
        int sum = 0;
        for (int i = 0; i < routeDatas.size(); i++) {
            String sourceNum = routeDatas.get(i).getSourceNum();
            if (!CheckUtil.isNull(sourceNum)) {
                if (Integer.parseInt(sourceNum) != 0) {
                    sum += Integer.parseInt(sourceNum);
                }
            }
        }
        return sum;
    }

    /**
     * Builds fresh popup content on each call and wires three actions: picking a route, picking
     * all routes through rl_all_route, and opening route management.
     */
    private void routeList() {
        LayoutInflater inflater = (LayoutInflater) getActivity().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View contentView = inflater.inflate(R.layout.subscribe_list, null);
        listView = (ListView) contentView.findViewById(R.id.subscribe_list);
        listView.setAdapter(routeQuickAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                rl_all_route.setVisibility(View.GONE);
                // Reads the tapped route from routeDatas. It shows "start->end" in the header,
                // copies its six codes and id into the filter, and reloads from page 1 with the
                // rows replaced.
                long _StartProvinceCode = Long.parseLong(routeDatas.get(position).getStartProvinceCode());
                long _StartCityCode = Long.parseLong(routeDatas.get(position).getStartCityCode());
                long _StartAreaCode = Long.parseLong(routeDatas.get(position).getStartAreaCode());
                long _DestProvinceCode = Long.parseLong(routeDatas.get(position).getDestProvinceCode());
                long _DestCityCode = Long.parseLong(routeDatas.get(position).getDestCityCode());
                long _DestAreaCode = Long.parseLong(routeDatas.get(position).getDestAreaCode());

                String start = pc.getPositionNameById(_StartProvinceCode, _StartCityCode, _StartAreaCode);
                String end = pc.getPositionNameById(_DestProvinceCode, _DestCityCode, _DestAreaCode);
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
                // Picking "all routes" clears the six codes and routeId, and reloads.
                isSearchRoute = true;
                routeId = 0;
                popupWindow.dismiss();
                rl_all_route.setVisibility(View.GONE);
                mAddRoute.setText("全部路线");
                // 清空路线
                startProvinceCode = 0;
                startCityCode = 0;
                startAreaCode = 0;
                destinationProvinceCode = 0;
                destinationCityCode = 0;
                destinationAreaCode = 0;
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                getSubscibeGoodsListData();
            }
        });

        // The manage button gets its own listener here, which hides the overlay and popup before
        // opening RouteManageActivity.
        Button routeBtn = (Button) contentView.findViewById(R.id.manageBtn);
        routeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_all_route.setVisibility(View.GONE);
                popupWindow.dismiss();
                openActivityNotClose(RouteManageActivity.class, null);
            }
        });
        popWindowList(contentView, ll_route, listView);
    }

    private void popWindowList(View contentView, LinearLayout layout, ListView listView) {
        int totalHeight = 0;
        int adaptCount = routeQuickAdapter.getCount();
        // Up to four routes, the list is as tall as its measured rows; beyond that it gets a fixed
        // 660 pixels so the popup does not grow with the list.
        if (adaptCount <= 4) {
            for (int i = 0; i < adaptCount; i++) {
                View listItem = routeQuickAdapter.getView(i, null, listView);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
        } else {
            totalHeight = 660;
        }

        params = listView.getLayoutParams();
        // Adds one divider between each pair of rows. For example, three rows of 100 px with a 2
        // px divider give 300 + 2 × 2 = 304.
        params.height = totalHeight
                + (listView.getDividerHeight() * (adaptCount - 1));
        listView.setLayoutParams(params);

        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.gray_dialog_bg));
        // The popup is created fresh on each call and fills the screen below ll_route.
        popupWindow.setFocusable(false);
        popupWindow.showAsDropDown(layout);
    }

    /**
     * Inflates a new quote dialog on each offer tap. Its submit and close buttons route to this
     * fragment's onClick by their ids goodsOfferBtn and cancelBtn.
     */
    private void dialogOffer() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogView = inflater
                .inflate(R.layout.dialog_goods_offer, null);
        edPrice = (EditText) dialogView.findViewById(R.id.edPrice);
        edRemark = (EditText) dialogView.findViewById(R.id.edRemark);
        goodsOfferBtn = (Button) dialogView.findViewById(R.id.goodsOfferBtn);
        goodsOfferBtn.setOnClickListener(this);
        cancelBtn = (ImageView) dialogView.findViewById(R.id.cancelBtn);
        cancelBtn.setOnClickListener(this);
        dialog = new Dialog(getActivity(), R.style.CustomDialog);
        dialog.show();
        // Content and window attributes are applied after show, setting a full-screen size and
        // centred gravity.
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.gray_dialog_bg);
        WindowManager.LayoutParams wml = window.getAttributes();
        wml.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wml.height = ViewGroup.LayoutParams.MATCH_PARENT;
        wml.gravity = Gravity.CENTER;
        window.setAttributes(wml);
    }

    /**
     * 司机报价
     */
    private void addDriverQuoted(long customerId, String quotedAmout, String gooSourceId, String remark) {
        ((MainActivity) getActivity()).showLoadingDialog();
        // On success, the toast is shown, the dialog is closed and the row at postion is removed
        // from the list. On failure the dialog stays open with its input intact.
        TransOrderAPI.getInstance()
                .addDriverQuoted(customerId, quotedAmout, gooSourceId, remark, new GsonRequest.GsonListener<JsonResponse>() {
                    @Override
                    public void onSuccessResponse(JsonResponse jsonResponse) {
                        ((MainActivity) getActivity()).showToast("报价成功");
                        ((MainActivity) getActivity()).hideLoadingDialog();
                        dialog.dismiss();
                        adapter.remove(postion);
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFailResponse(JsonResponse jsonResponse) {
                        ((MainActivity) getActivity()).hideLoadingDialog();
                        ((MainActivity) getActivity()).showRequestToast(jsonResponse.getStatus(),
                                jsonResponse.getMessage());
                    }
                });
    }

}
