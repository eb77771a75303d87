/*
 * Shows a paged list of car sources for the user's subscribed routes, either across all routes or
 * filtered to one route picked from a drop-down popup. Every load goes through
 * findSubscribeCarSourceList with a route id (0 for all) and the shared pageNum; its success
 * callback stores subDatas, pageNum and maxPage and calls refreshDatas, which appends or replaces
 * rows according to loadType. Pull gestures, the popup rows and the tvAllRoute header all set
 * selectType, carId, pageNum and loadType before calling that fetch, so those fields must be right
 * before each request. The route popup is built by getManageRouteList, then routeList, then
 * popWindowList.
 */
package com.beltano.linan.function.role.fragment;

import android.content.Context;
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
import com.zenlelin.library.util.JsonUtil;
import com.zenlelin.library.util.StringUtil;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.zenlelin.library.view.refreshlayout.RefreshLayoutDirection;
import com.beltano.linan.R;
import com.beltano.linan.api.HomeAPI;
import com.beltano.linan.api.RoleAPI;
import com.beltano.linan.bean.AllCarSourceList;
import com.beltano.linan.bean.ManageRouteList;
import com.beltano.linan.bean.UserInfo;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.enums.UserType;
import com.beltano.linan.function.MainActivity;
import com.beltano.linan.function.base.BaseFragment;
import com.beltano.linan.function.common.guide.GuidePage;
import com.beltano.linan.function.role.activity.AddRouteActivity;
import com.beltano.linan.function.role.activity.CarSourceDetailsActivity;
import com.beltano.linan.function.role.activity.RouteManageActivity;
import com.beltano.linan.utils.LinanUtil;
import com.beltano.linan.utils.ProvincesCascade;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SubscribeCarSourceFragment extends BaseFragment implements View.OnClickListener {
    @InjectView(R.id.ll_subscribe_route)
    LinearLayout ll_subscribe_route;
    @InjectView(R.id.list)
    ListView mListView;
    @InjectView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @InjectView(R.id.tvAllRoute)
    RelativeLayout tvAllRoute; //全部路线
    @InjectView(R.id.tvsubscribe_Route)
    RelativeLayout tvSubRoute; //订阅路线
    @InjectView(R.id.text_allRoute)
    TextView mAddRoute;
    @InjectView(R.id.ll_noData)
    LinearLayout ll_noData;
    @InjectView(R.id.subscibeBtn)
    Button subscibeBtn;
    @InjectView(R.id.tvsubscribe)
    TextView tvSubscribe;
    @InjectView(R.id.tvHint)
    TextView tvHint;
    @InjectView(R.id.ivHint)
    ImageView ivHint;
    @InjectView(R.id.ll_route)
    LinearLayout ll_route;
    @InjectView(R.id.rl_all_route)
    RelativeLayout rl_all_route;
    @InjectView(R.id.routeNum)
    TextView routeNum;
    @InjectView(R.id.tvLoadDataHint)
    TextView tvLoadDataHint;

    /**
     * Shared instance handed out by getInstance; it keeps its adapters and paging state across
     * uses.
     */
    public static SubscribeCarSourceFragment fragment;

    private QuickAdapter<AllCarSourceList.CarSource> subsceibeAdapter;// 订阅车源列表适配器
    private List<AllCarSourceList.CarSource> subDatas;//订阅车源列表集合
    private int selectType = 0;//选择路线类型，0为全部路线，1为单个路线

    private boolean isSearchRoute;//是否是查看路线
    /**
     * Id of the route picked in the popup; pull-down and pull-up reuse it while selectType is 1.
     */
    private int carId;//路线id
    /**
     * Backs the popup's route list. It is filled from the latest getManageRouteList response, and
     * the popup rows take their ids from it.
     */
    private QuickAdapter<ManageRouteList.ManageRoute> adapter;//路线适配器
    private List<ManageRouteList.ManageRoute> datas;//路线集合
    private ViewGroup.LayoutParams params;
    private ListView listView;
    /**
     * Recreated on each routeList call; onPause and onClick dismiss whichever popup was built
     * last.
     */
    private PopupWindow popupWindow;

    private ProvincesCascade pc;
    /**
     * Page number, starting at 1. It is reset to 1 for replacing loads, raised by one for pull-up,
     * overwritten by the server's page number on success, and lowered again after a failed append.
     */
    private int pageNum;

    /**
     * Creates the instance on the first call only and returns that same object on every later
     * call.
     */
    public static SubscribeCarSourceFragment getInstance() {
        if (fragment == null) {
            fragment = new SubscribeCarSourceFragment();
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(inflater, R.layout.activity_subscribe_car_source_fragment);
        // Must run before initComponent and initListener, which dereference the bound fields.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are null, which is why refreshDatas and the fetch failure
        // callback check mRefreshLayout before using it.
        ButterKnife.reset(this);
    }

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initComponent() {
        isSearchRoute = false;
        // The "all routes" row only appears while the route popup is open, so it starts hidden.
        rl_all_route.setVisibility(View.GONE);

        // The adapter is created by getSubsceibeAdapter in initData; if it were still null here,
        // the list would have no rows.
        mListView.setAdapter(subsceibeAdapter);
        mListView.setOnItemClickListener(onItemClick);

        setRefreshLayout(mRefreshLayout);
        // The first load asks for all routes (id 0) at the pageNum set by getSubsceibeAdapter.
        findSubscribeCarSourceList(0);
    }

    @Override
    protected void initListener() {
        mAddRoute.setText("全部路线");
        tvAllRoute.setOnClickListener(this);
        tvSubRoute.setOnClickListener(this);
        subscibeBtn.setOnClickListener(this);
        // onClick below has no case for rl_all_route, so this listener does nothing until
        // routeList replaces it with its own.
        rl_all_route.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {

            @Override
            public void onPullDownToRefresh() {
                // A pull-down always restarts at page 1 and replaces the rows. Both directions are
                // re-enabled because refreshDatas may have limited pulling to TOP on the last
                // page.
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
                if(selectType == 1) {
                    findSubscribeCarSourceList(carId);
                } else
                    findSubscribeCarSourceList(0);
            }

            @Override
            public void onPullUpToRefresh() {
                // Asks for the next page and appends it. For example, from page 2 of 3 this
                // requests page 3; after that succeeds pageNum equals maxPage and refreshDatas
                // turns pull-up off.
                pageNum += 1;
                loadType = LoadType.AddAll;
                if(selectType == 1) {
                    findSubscribeCarSourceList(carId);
                } else
                findSubscribeCarSourceList(0);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The popup only exists after a route list has loaded, so it can still be null here.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    protected void initData() {
        // Starts empty so setSourceNumData and the popup's item clicks have a list to read before
        // any routes arrive.
        datas = new ArrayList<ManageRouteList.ManageRoute>();
        pc = ProvincesCascade.newInstance(getActivity());
        // Also resets subDatas and pageNum to 1. The adapters are built only when null, so the
        // reused singleton keeps the adapters it already has.
        getSubsceibeAdapter();
        getRouteAdapter();

    }

    @Override
    public void refreshDatas() {
        super.refreshDatas();
        // Null once the view has been destroyed; a response that arrives later then changes
        // nothing.
        if (mRefreshLayout != null) {
            // When the page just loaded is the server's last page, only pull-down stays enabled
            // and the end hint is shown. If the server reports one page in total, this is true on
            // the first load.
            if (pageNum == maxPage ){
                mRefreshLayout.setDirection(RefreshLayoutDirection.TOP);
                tvLoadDataHint.setVisibility(View.VISIBLE);
                tvLoadDataHint.setText("该订阅线路没有更多车源了");
            } else {
                tvLoadDataHint.setVisibility(View.GONE);
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
            }
            // Compares enum keys: AddAll appends the new batch after the current rows, and any
            // other load type replaces them.
            if(loadType.getKey() == LoadType.AddAll.getKey()){
                subsceibeAdapter.addAll(subDatas);
            }else{
                subsceibeAdapter.replaceAll(subDatas);
            }
            if(mRefreshLayout.isRefreshing()){
                mRefreshLayout.setRefreshing(false);
            }
            // Checks only the batch just received, not the adapter's total, so an empty appended
            // page also shows the no-data panel.
            if(subDatas.size() > 0) {
                ll_noData.setVisibility(View.GONE);
            } else {
                guidePageStatus();
                ll_noData.setVisibility(View.VISIBLE);
                ivHint.setImageResource(R.drawable.car_source_list);
                tvSubscribe.setText("订阅车源");
                tvHint.setText("匹配车源，快速赚钱");
            }
        }
    }

    /**
     * 引导页面状态
     */
    public void guidePageStatus(){
        // The guide is shown once: the flag is saved only after the guide has been created. post
        // defers creation to a later turn of the UI thread's queue, after the button has been laid
        // out.
        if (!preference.getBoolean("tradeCarShow")) {
            subscibeBtn.post(new Runnable() {
                @Override
                public void run() {
                    new GuidePage(getActivity(), new int[][]{{-250, -200}}, new View[]{subscibeBtn}, R.drawable.guide_find_car_img);
                    preference.putBoolean("tradeCarShow", true);
                }
            });
        }
    }

    /**
     * 路线列表
     */
    private void getRouteAdapter() {
        if (adapter == null) {
            adapter = new QuickAdapter<ManageRouteList.ManageRoute>(getActivity(), R.layout.item_subscribe_list) {
                @Override
                protected void convert(BaseAdapterHelper helper, ManageRouteList.ManageRoute item) {
                    // The vehicle-type row is hidden only for users whose stored user_type is the
                    // Driver key.
                    helper.setVisible(R.id.ll_carType, preference.getInt("user_type") == UserType.Driver.getKey() ? View.GONE : View.VISIBLE);
                    // Route codes are turned into place names through the cascade, and
                    // substringCity shortens each name for the row.
                    String start = pc.getPositionNameById(item.getStartProvinceCode(), item.getStartCityCode(), item.getStartAreaCode());
                    String end =  pc.getPositionNameById(item.getDestProvinceCode(), item.getDestCityCode(), item.getDestAreaCode());
                    helper.setText(R.id.tranport_start_place, pc.substringCity(start)).setText(R.id.tranport_end_place, pc.substringCity(end));
                    // The count badge is hidden when a route has zero or fewer sources.
                    if(item.getSourceNum() <= 0){
                        helper.setVisible(R.id.tranport_routeNum,false);
                    }else{
                        helper.setVisible(R.id.tranport_routeNum,true);
                        helper.setText(R.id.tranport_routeNum, String.valueOf(item.getSourceNum()));
                    }
                    if(!StringUtil.isEmpty(item.getVehicleType())) {
                        // The vehicle type is stored as a numeric string and mapped to text; any
                        // non-numeric value makes Integer.parseInt throw.
                        helper.setText(R.id.tvManage_CarType, linanUtil.getVehicleType(Integer.parseInt(item.getVehicleType())));
                    } else {
                        helper.setText(R.id.tvManage_CarType,"");
                    }

                    if(!StringUtil.isEmpty(item.getVehicleLong())) {
                        helper.setText(R.id.tvManage_CarLenth, linanUtil.getVehicleLong(Integer.parseInt(item.getVehicleLong())));
                    } else {
                        helper.setText(R.id.tvManage_CarLenth,"");
                    }
                }
            };
        }
    }

    /**
     * 订阅车源列表
     */
    private void getSubsceibeAdapter() {
        // Runs from initData. It resets the list buffer and page to 1 on every call, and builds
        // the adapter only if it does not exist yet.
        subDatas = new ArrayList<AllCarSourceList.CarSource>();
        pageNum = 1;
        pc = ProvincesCascade.newInstance(getActivity());
        if (subsceibeAdapter == null) {
            subsceibeAdapter = new QuickAdapter<AllCarSourceList.CarSource>(getActivity(), R.layout.activity_carsource_list_item) {
                @Override
                protected void convert(BaseAdapterHelper helper, final AllCarSourceList.CarSource item) {
                    helper.setVisible(R.id.tvLocation, false);
                    // Empty codes become 0 and non-empty ones are parsed as long before the
                    // lookup, so a non-numeric code throws.
                    String start = pc.getPositionNameById(!StringUtil.isEmpty(item.getStartProvince()) ? Long.parseLong(item.getStartProvince()) : 0
                            , !StringUtil.isEmpty(item.getStartCity()) ? Long.parseLong(item.getStartCity()) : 0, !StringUtil.isEmpty(item.getStartArea()) ? Long.parseLong(item.getStartArea()) : 0);
                    String end = pc.getPositionNameById(!StringUtil.isEmpty(item.getDestinationProvince()) ? Long.parseLong(item.getDestinationProvince()) : 0
                            , !StringUtil.isEmpty(item.getDestinationCity()) ? Long.parseLong(item.getDestinationCity()) : 0, !StringUtil.isEmpty(item.getDestinationArea()) ? Long.parseLong(item.getDestinationArea()) : 0);
                    // The vehicle type and length are written raw here, then overwritten below
                    // with mapped text when the value is not empty.
                    helper.setText(R.id.carInfo_startAddr, pc.substringCity(start)).setText(R.id.carInfo_endAddr, pc.substringCity(end))
                            .setText(R.id.carInfo_carType, item.getVehicleType())
                            .setText(R.id.carInfo_lenght, item.getVehicleLong() + "米").setText(R.id.carInfo_weight, item.getSquareNumber() + "吨")
                            .setText(R.id.carInfo_tradeNum, StringUtil.isEmpty(item.getTradeTotal()) ? "0次" : item.getTradeTotal() + "次")
                            .setText(R.id.carInfo_publishNum, StringUtil.isEmpty(item.getSourceTotal()) ? "0次" : item.getSourceTotal() + "次")
                            .setText(R.id.carInfo_name, item.getCustomerName());
                    // Keeps the text after the first '-' up to the first space. A non-empty value
                    // with neither character would make substring throw.
                    if (!StringUtil.isEmpty(item.getDateStr())) {
                        // 截取日期中的月-日部分
                        helper.setText(R.id.carInfo_time, item.getDateStr().substring(item.getDateStr().indexOf("-") + 1, item.getDateStr().indexOf(" ")));
                    }
                    // Rows with an empty level show zero stars.
                    int level = 0;
                    if (!StringUtil.isEmpty(item.getLevel())) {
                        level = Integer.parseInt(item.getLevel());
                    }
                    helper.setRating(R.id.star, level);

                    if(!StringUtil.isEmpty(item.getVehicleType())) {
                        helper.setText(R.id.carInfo_carType, linanUtil.getVehicleType(Integer.parseInt(item.getVehicleType())));
                    }

                    if(!StringUtil.isEmpty(item.getVehicleLong())) {
                        helper.setText(R.id.carInfo_lenght, linanUtil.getVehicleLong(Integer.parseInt(item.getVehicleLong())));
                    }

                    // Role "0" hides the badge. Roles "1", "2" and "4" pick an icon; any other
                    // role leaves the badge visible with its image unchanged.
                    helper.setVisible(R.id.carInfo_userType, "0".equals(item.getUserRole()) ? View.GONE : View.VISIBLE);

                    if (item.getUserRole().equals("1")) {
                        helper.setImageResource(R.id.carInfo_userType, R.drawable.mine_persion);

                    } else if (item.getUserRole().equals("2")) {
                        helper.setImageResource(R.id.carInfo_userType, R.drawable.mine_company);

                    } else if (item.getUserRole().equals("4")) {
                        helper.setImageResource(R.id.carInfo_userType, R.drawable.mine_team);
                    }
                    ImageView headPhoto = helper.getView(R.id.carInfo_avater);
                    ImageLoader.getInstance().displayImage(item.getHead(), headPhoto, UniversalImageLoaderUtil.getInstance());

                    helper.setOnClickListener(R.id.carInfo_phone, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only acts when getReviewStatus returns true. ACTION_CALL places the
                            // call directly rather than opening the dialer.
                            if (getReviewStatus()) {
                                //tracking 拨打车源电话
                                MobclickAgent.onEvent(getActivity(), "5");
                                if (!StringUtil.isEmpty(item.getMobile())){
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + item.getMobile()));
                                    startActivity(intent);
                                } else {
                                    showToast("该用户暂未提供手机号码");
                                }
                            }


                        }
                    });

                    helper.setOnClickListener(R.id.carInfo_offer, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (getReviewStatus()) {
                                // A chat opens only when the row has an hx value and the "hlogin"
                                // preference is true; otherwise the toast is shown.
                                if (!StringUtil.isEmpty(item.getHx()) && preference.getBoolean("hlogin")) {
                                    //tracking 咨询司机
                                    MobclickAgent.onEvent(getActivity(), "7");
                                    getInfoByHid(item);

                                } else
                                    showToast("用户id不存在");
                            }
                        }
                    });
                }
            };
        }
    }

    /**
     * 根据hx 获取司机用户信息
     *
     * @param item
     */
    private void getInfoByHid(AllCarSourceList.CarSource item) {
        // Shows the loading dialog, turns the response into a UserInfo and opens the chat screen
        // with it. The dialog is hidden on both success and failure.
        showLoadingDialog();
        HomeAPI.getInstance().getInfoByHid(item.getHx(), new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                System.out.println("jsonResponse-----------------"+jsonResponse.toString());
                UserInfo user = JsonUtil.fromObject(jsonResponse, UserInfo.class);
                LinanUtil.getInstance(getActivity()).gotoChartActivity(getActivity(), user);
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                showToast("无该用户");
                hideLoadingDialog();
            }
        });
    }

    /**
     * 获取订阅路线的车源列表
     */
    private void findSubscribeCarSourceList(long sourceRouterId) {
        ((MainActivity)getActivity()).showLoadingDialog();
        // Sends the route id (0 for all routes) and the current pageNum. The activity casts assume
        // this fragment is hosted by MainActivity.
        RoleAPI.getInstance().findSubscribeCarSourceList(sourceRouterId, pageNum, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                AllCarSourceList carSourceList = jsonResponse.getData(AllCarSourceList.class);
                subDatas = carSourceList.getData();
                // Taking the page number from the server keeps the next pull-up in step with what
                // was actually returned. maxPage feeds the last-page check in refreshDatas.
                pageNum = carSourceList.getPageNo();
                maxPage = carSourceList.getTotalPage();
                refreshDatas();
                // The response can arrive after the fragment has left its activity, so the dialog
                // is hidden only while one is attached.
                if (getActivity() != null) {
                    ((MainActivity)getActivity()).hideLoadingDialog();
                }
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                // A failed append undoes the pull-up's increment so the next pull-up retries the
                // same page. For example, a failed request for page 3 sets pageNum back to 2. Page
                // 1 is never lowered.
                if (loadType.getKey() == LoadType.AddAll.getKey() && pageNum > 1) {
                    pageNum -= 1;
                }
                if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                hideLoadingDialog();
                showToast(String.valueOf(jsonResponse.getMessage()));
            }
        });
    }

    /**
     * position indexes the adapter's data directly. The id, hx and mobile of that row are passed
     * to the details screen.
     */
    private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", subsceibeAdapter.getData().get(position).getId());
            bundle.putString("hxId", subsceibeAdapter.getData().get(position).getHx());
            bundle.putString("mobile",subsceibeAdapter.getData().get(position).getMobile());
            openActivity(CarSourceDetailsActivity.class, bundle);
        }
    };

    /**
     * 获取路线列表
     */
    private void getManageRouteList(){
        ((MainActivity)getActivity()).showLoadingDialog();
        RoleAPI.getInstance().getManageRouteList(new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                // Makes the "all routes" row visible as soon as the route list arrives.
                rl_all_route.setVisibility(View.VISIBLE);
                ManageRouteList manageRouteList =jsonResponse.getData(ManageRouteList.class);
                datas = manageRouteList.getData();
                // Clearing before addAll makes the popup show only the latest routes.
                adapter.clear();
                adapter.addAll(datas);
                showDialog = false;
                // The badge shows the total source count across all routes and is hidden when that
                // total is not positive.
                if (setSourceNumData() > 0){
                    routeNum.setVisibility(View.VISIBLE);
                    routeNum.setText(String.valueOf(setSourceNumData()));
                } else {
                    routeNum.setVisibility(View.GONE);
                }
                hideLoadingDialog();
                ((MainActivity)getActivity()).hideLoadingDialog();
                // Builds and shows the popup only after the adapter holds the new routes, because
                // popWindowList sizes the list from the adapter's count.
                routeList();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                ((MainActivity)getActivity()).hideLoadingDialog();
                Toast.makeText(getActivity(), String.valueOf(jsonResponse.getMessage()), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 设置列表
     */
    private void routeList() {
        // Inflates a new popup layout each time, so the listeners and list view below belong to
        // that new popup.
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.subscribe_list,null);
        listView = (ListView) view.findViewById(R.id.subscribe_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                popupWindow.dismiss();
                rl_all_route.setVisibility(View.GONE);//已订阅路线隐藏
                // The label's place names come from datas, while the id comes from the adapter's
                // data at the same position.
                String  start= pc.getPositionNameById(datas.get(position).getStartProvinceCode(), datas.get(position).getStartCityCode(), datas.get(position).getStartAreaCode());
                String end = pc.getPositionNameById(datas.get(position).getDestProvinceCode(), datas.get(position).getDestCityCode(), datas.get(position).getDestAreaCode());
                mAddRoute.setText(pc.substringCity(start) + "->" + pc.substringCity(end));
                // Saving carId and setting selectType to 1 makes later pull gestures stay on this
                // route. pageNum and loadType are reset so the fetch replaces the list starting at
                // page 1.
                carId = adapter.getData().get(position).getId();
                selectType = 1;
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                findSubscribeCarSourceList(adapter.getData().get(position).getId());
                isSearchRoute = false;
            }
        });

        rl_all_route.setVisibility(View.VISIBLE);
        // Replaces the click listener set in initListener. It closes the popup and reloads page 1
        // for all routes.
        rl_all_route.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isSearchRoute = true;
                popupWindow.dismiss();
                rl_all_route.setVisibility(View.GONE);
                mAddRoute.setText("全部路线");
                selectType = 0;
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                findSubscribeCarSourceList(0);
            }
        });
        // Opens route management without closing this screen and hides the "all routes" row first.
        Button routeBtn = (Button) view.findViewById(R.id.manageBtn);
        routeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_all_route.setVisibility(View.GONE);//已订阅路线隐藏
                popupWindow.dismiss();
                openActivityNotClose(RouteManageActivity.class,null);
            }
        });
        // The popup drops down under ll_route.
        popWindowList(view, ll_route, listView);
    }

    /**
     * 统计订阅路线的车源数量
     *
     * @return
     */
    private int setSourceNumData() {
        // Adds every non-zero count; for example, routes with 2, 0 and 5 sources give 7.
        int sourceNum = 0;
        for (int i = 0; i < datas.size(); i++) {
            int sourceNumT = datas.get(i).getSourceNum();
            if (!CheckUtil.isNull(sourceNumT) && sourceNumT != 0) {
                sourceNum += sourceNumT;
            }
        }
        return sourceNum;
    }

    /**
     * 窗口列表
     *
     * @param view
     * @param layout
     * @param listView
     */
    private void popWindowList(View view, LinearLayout layout, ListView listView) {
        // Up to four routes are each measured with unspecified width and height and their heights
        // summed; with more routes a fixed height is used. The dividers between rows are then
        // added, for example three 100-pixel rows with a 2-pixel divider give 300 + 2 × 2 = 304.
        int totalHeight = 0;
        int adaptCount = adapter.getCount();
        if (adaptCount <= 4) {
            for (int i = 0; i < adaptCount; i++) {
                View listItem = adapter.getView(i, null, listView);
                listItem.measure(0, 0);// 计算子项View的宽高
                totalHeight += listItem.getMeasuredHeight();// 统计所有子项的总高度
            }
        } else {
            totalHeight = 330 * 2;
        }
        params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (adaptCount - 1));
        listView.setLayoutParams(params);

        // The popup fills its parent size, uses the gray dialog background and does not take
        // focus.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.gray_dialog_bg));
        popupWindow.setFocusable(false);
        popupWindow.showAsDropDown(layout);
    }

    @Override
    public void onClick(View view) {
        // tapping tvAllRoute toggles the popup. When it is open, it closes and the label returns
        // to all routes; the list reloads only if a single route was selected. When it is closed,
        // the route list is fetched and the popup is opened. Both subscribe controls open
        // AddRouteActivity without closing this screen.
        switch (view.getId()) {
            case R.id.tvAllRoute:
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    rl_all_route.setVisibility(View.GONE);
                    mAddRoute.setText("全部路线");
                    if (selectType == 1) {
                        selectType = 0;
                        pageNum = 1;
                        loadType = LoadType.ReplaceALL;
                        findSubscribeCarSourceList(0);
                    }
                } else {
                    //路线列表
                    getManageRouteList();
                }
                break;
            case R.id.tvsubscribe_Route:
                openActivityNotClose(AddRouteActivity.class, null);
                break;
            case R.id.subscibeBtn:
                openActivityNotClose(AddRouteActivity.class, null);
                break;
            default:
                break;
        }
    }

}
