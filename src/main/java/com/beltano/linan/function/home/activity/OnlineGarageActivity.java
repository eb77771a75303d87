/*
 * Shows a paged, filterable list of online drivers and their vehicles, loaded from
 * HomeAPI.onlineCarLibraryList. initData builds the location client and the row adapter, and
 * initComponent sets the layout and starts locating. The first location fix saves latitude and
 * longitude to preference, stops the client and triggers the first load. Each filter popup,
 * pull-down or pull-up sets pageNum and loadType before calling onlineCarLibraryList. A successful
 * response stores the rows and paging, then refreshDatas either appends or replaces the adapter
 * contents. Tapping a row opens its detail screen.
 */
package com.beltano.linan.function.home.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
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
import com.beltano.linan.api.HomeAPI;
import com.beltano.linan.bean.OnlineGarageList;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.function.base.FrameActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 在线车库（车库）
 */
public class OnlineGarageActivity extends FrameActivity implements
        AdapterView.OnItemClickListener, BDLocationListener, View.OnClickListener {

    @InjectView(R.id.toolbar)
    Toolbar mToolbar;

    // 在线车库展示列表
    @InjectView(R.id.list_online_garage)
    ListView mListView;
    @InjectView(R.id.online_refresh)
    RefreshLayout mRefreshLayout;

    // 顶部筛选
    @InjectView(R.id.tvOnline_dis)
    TextView tvOnline_dis;// 距离
    @InjectView(R.id.tvOnline_carType)
    TextView tvOnline_carType;// 车型
    @InjectView(R.id.tvOnline_carLenth)
    TextView tvOnline_carLenth;// 车长
    @InjectView(R.id.tvOnline_credit)
    TextView tvOnline_credit;// 信用选择

    /**
     * Rows from the most recent successful response only; refreshDatas hands them to the adapter.
     */
    private List<OnlineGarageList.OnlineGarage> datas;
    private int pageNum;// 当前页码
    private int maxPage;// 总页数
    /**
     * Shared across rows: convert overwrites it for every row before setting that row's rating.
     */
    private int level;// 等级

    private QuickAdapter<OnlineGarageList.OnlineGarage> mAdapter;
    private LocationClient mLocationClient;// 百度定位

    /**
     * The four filter values go to every request unchanged until a popup selection changes one;
     * distance starts at "0" and the others start empty.
     */
    private String credit = "";// 信用等级
    private String distance = "0";// 距离
    private String cartype = "";// 车型
    private String carlen = "";// 车长
    /**
     * Labels of the most recently opened popup; the selection listener looks up the chosen label
     * by position in this list.
     */
    private List<String> list;// 弹窗列表
    private List<String> temp;// 资源

    /**
     * Set by onClick, but the selection listener reads the final parameter of conditionQuery
     * instead.
     */
    private int queryType = 0;// 查询类型

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {

        // Built with the application context rather than the activity.
        mLocationClient = new LocationClient(getApplicationContext());

        // 定位
        linanUtil.initLocation(mLocationClient);
        // Registered here, before start() in initComponent, so the first fix reaches
        // onReceiveLocation.
        mLocationClient.registerLocationListener(this); // 注册监听函数

        // Both are 1 until the first response replaces them with the server's page values.
        pageNum = 1;
        maxPage = 1;

        mAdapter = new QuickAdapter<OnlineGarageList.OnlineGarage>(
                OnlineGarageActivity.this, R.layout.item_online_garage) {
            // Fills one list row; only tvLocation and the rating are set on every call, falling
            // back to a placeholder text and 0 stars.
            @Override
            protected void convert(BaseAdapterHelper helper,
                                   OnlineGarageList.OnlineGarage onlineGarage) {

                // 姓名
                helper.setText(R.id.tvName, onlineGarage.getRealName());
                // 车型
                helper.setText(R.id.tvCar, onlineGarage.getCarType());
                // 流向
                helper.setText(R.id.tvTansport, onlineGarage.getFlowTo());
                // 更新时间
                helper.setText(R.id.tvLocTime, "更新时间"
                        + onlineGarage.getDateStr());

                // 车长
                if (!StringUtil.isEmpty(onlineGarage.getCarLength())) {
                    // Set only when non-empty; otherwise the row's length text is left as it was.
                    helper.setText(R.id.tvCarLenth, onlineGarage.getCarLength());
                }

                // 距离
                if (!StringUtil.isEmpty(onlineGarage.getDistanceStr())) {
                    // Html.fromHtml renders the distance inside a font tag, so only the number
                    // appears in the accent colour.
                    helper.setText(
                            R.id.tvDistance,
                            Html.fromHtml("距您<font color=#f79e3c>"
                                    + onlineGarage.getDistanceStr() + "</font>"));
                }

                // 是否是会员
                if (CheckUtil.isNull(onlineGarage.getIsMember())
                        || onlineGarage.getIsMember() != 1) {
                    // The member badge appears only when isMember equals 1; null or any other
                    // value hides it.
                    helper.setVisible(R.id.statusImg, View.GONE);
                } else {
                    helper.setVisible(R.id.statusImg, View.VISIBLE);
                }
                // creditLevel信用等级
                if (!StringUtil.isEmpty(onlineGarage.getCreditLevel())) {
                    // The level arrives as a string, for example "3" gives three stars; an empty
                    // value gives 0.
                    level = Integer.parseInt(onlineGarage.getCreditLevel());
                } else {
                    level = 0;
                }
                helper.setRating(R.id.creditLevel, level);

                // location位置信息
                if (!StringUtil.isEmpty(onlineGarage.getAddress())) {
                    helper.setText(R.id.tvLocation, onlineGarage.getAddress());
                } else {
                    helper.setText(R.id.tvLocation, "暂无定位信息");
                }

            }

        };
    }

    @Override
    protected void initComponent() {

        // The layout has to be set first, since the toolbar, refresh layout and list used below
        // belong to it.
        setContentView(R.layout.activity_online_garage);

        setToolbar(mToolbar);
        setRefreshLayout(mRefreshLayout);

        mListView.setAdapter(mAdapter);

        // No request is made here; the first list load waits for the location fix.
        mLocationClient.start();
    }

    // 条件查询
    private void conditionQuery(final TextView tv, int resource,
                                final int queryType) {

        // Each resource entry is cut at the first ";" and only the text before it is shown, so an
        // entry "a;b" displays as "a".
        list = new ArrayList<String>();
        temp = Arrays.asList(getResources().getStringArray(resource));
        for (int i = 0; i <= temp.size() - 1; i++) {
            list.add(temp.get(i).split(";")[0]);
        }

        linanUtil.showPopupWindow(this, tv, list,
                new VerticalPopupWindowView.OnSelectedListener() {
                    @Override
                    public void setOnPopupWindowSelectedListener(final int position) {
                        // For car length, a number label gets "米" appended, so "9.6" shows as
                        // "9.6米"; "不限车长" is shown unchanged.
                        if (queryType == 3) {
                            tv.setText(String.valueOf(list.get(position))
                                    .equals("不限车长") ? String.valueOf(list.get(position))
                                    : String.valueOf(list.get(position)).concat("米"));
                        } else {
                            tv.setText(String.valueOf(list.get(position)));
                        }
                        // 条件变化后从第一页重新加载
                        pageNum = 1;
                        // A filter change restores pull-up, because refreshDatas may have limited
                        // the layout to TOP on the last page.
                        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
                        loadType = LoadType.ReplaceALL;
                        switch (queryType) {
                            // 距离
                            case 1:
                                // Positions 0 and 1 both send distance "0"; every later position
                                // sends "1".
                                if (position == 0 || position == 1) {
                                    distance = String.valueOf(0);
                                } else {
                                    distance = String.valueOf(1);
                                }
                                onlineCarLibraryList();
                                break;

                            // 车型
                            case 2:
                                // The type is sent as its position, which is its code: position 0
                                // (不限) sends "0" and position 2 sends "2".
                                cartype = String.valueOf(position);
                                onlineCarLibraryList();
                                break;

                            // 车长
                            case 3:
                                // Same rule as car type: position 4 sends "4".
                                carlen = String.valueOf(position);
                                onlineCarLibraryList();
                                break;

                            // 信用
                            case 4:
                                // Position 0 clears the credit filter; any other position sends
                                // the label text itself, not its index.
                                if (position == 0) {
                                    credit = "";
                                } else {
                                    credit = list.get(position);
                                }
                                onlineCarLibraryList();
                                break;
                            default:
                                break;
                        }
                    }
                }, new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                });

    }

    @Override
    protected void initListener() {
        // 顶部筛选条件
        tvOnline_carLenth.setOnClickListener(this);
        tvOnline_carType.setOnClickListener(this);
        tvOnline_credit.setOnClickListener(this);
        tvOnline_dis.setOnClickListener(this);

        // 在线车库展示列表
        mListView.setOnItemClickListener(this);
        // 刷新加载
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Pull-down always restarts at page 1, replaces the rows and re-enables loading in
                // both directions.
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
                onlineCarLibraryList();
            }

            @Override
            public void onPullUpToRefresh() {
                // pageNum is raised before the request; onFailResponse lowers it again when the
                // page fails.
                loadType = LoadType.AddAll;
                pageNum++;
                onlineCarLibraryList();
            }
        });
    }

    @Override
    public void refreshDatas() {
        // Does nothing more when the base class's refreshLayout is null.
        super.refreshDatas();
        if (refreshLayout != null) {
            // On the last page, for example page 3 of 3, pull-up is switched off by allowing only
            // TOP.
            if (pageNum == maxPage) {
                refreshLayout.setDirection(RefreshLayoutDirection.TOP);
            }
            // The enum keys are compared: AddAll appends the new page to the shown rows, and any
            // other type replaces them.
            if (loadType.getKey() == LoadType.AddAll.getKey()) {
                mAdapter.addAll(datas);
            } else {
                mAdapter.replaceAll(datas);
            }
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    private void onlineCarLibraryList() {
        // Reads the coordinates that onReceiveLocation stored; before the first fix these come
        // from whatever preference already holds.
        String lon = String.valueOf(preference.getFolat("longitude"));
        String lat = String.valueOf(preference.getFolat("latitude"));

        // The dialog is shown for every request and is hidden in both callbacks.
        showLoadingDialog();
        HomeAPI.getInstance().onlineCarLibraryList(distance, credit, carlen,
                cartype, lat, lon, pageNum,

                new GsonRequest.GsonListener<JsonResponse>() {

                    @Override
                    public void onSuccessResponse(JsonResponse jsonResponse) {
                        OnlineGarageList onlineGarageList = jsonResponse
                                .getData(OnlineGarageList.class);
                        datas = onlineGarageList.getData();
                        // The server's pageNo overwrites the local counter, so paging follows the
                        // response.
                        pageNum = onlineGarageList.getPageNo();
                        maxPage = onlineGarageList.getTotalPage();
                        refreshDatas();

                        // The title shows the server's total row count, not the number of rows
                        // loaded.
                        getSupportActionBar().setTitle(
                                "在线车库(" + onlineGarageList.getTotal() + "条)");
                        hideLoadingDialog();
                    }

                    @Override
                    public void onFailResponse(JsonResponse jsonResponse) {
                        // A failed pull-up undoes its increment, so 2 becomes 3 and then returns
                        // to 2, and the next pull-up asks for page 3 again.
                        if (loadType.getKey() == LoadType.AddAll.getKey()) {
                            pageNum--;
                        }
                        hideLoadingDialog();
                        showRequestToast(jsonResponse.getStatus(),
                                jsonResponse.getMessage());
                        // On success refreshDatas stops the spinner; on failure it is stopped
                        // here.
                        mRefreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

        // id
        String id2 = mAdapter.getData().get(pos).getId();
        // 距离
        String distanceStr = mAdapter.getData().get(pos).getDistanceStr();
        // 是否是会员
        int isMember = mAdapter.getData().get(pos).getIsMember();
        // 客户ID
        String mCustomerId = mAdapter.getData().get(pos).getCustomerId();
        String carLenth = mAdapter.getData().get(pos).getCarLength();


        // The tapped row's id, distance, member flag, customer id and length are passed on under
        // these keys.
        Bundle mBundle = new Bundle();
        mBundle.putString("id", id2);
        mBundle.putString("distance", distanceStr);
        mBundle.putInt("isMember", isMember);
        mBundle.putString("customerId", mCustomerId);
        mBundle.putString("carLenth", carLenth);

        openActivityNotClose(OnlineGarageDetailsActivity.class, mBundle);

    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A null location is ignored and the client keeps running.
        if (location != null) {
            // 保存经纬度到preference
            preference.putFloat("latitude",
                    (float) location.getLatitude());
            preference.putFloat("longitude",
                    (float) location.getLongitude());

            // The client is stopped after the first fix, so each start gives one location and one
            // list load.
            mLocationClient.stop();
            onlineCarLibraryList();
        }

    }

    @Override
    protected void onDestroy() {
        // Stops the client and unregisters the listener so it cannot call back into a destroyed
        // activity.
        mLocationClient.stop();
        mLocationClient.unRegisterLocationListener(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Each case maps a label to its string-array resource and a query type from 1 to 4, which
        // selects the branch in the popup listener.
        switch (v.getId()) {
            // 距离
            case R.id.tvOnline_dis:
                queryType = 1;
                conditionQuery(tvOnline_dis, R.array.online_dis, queryType);
                break;

            // 车型
            case R.id.tvOnline_carType:
                queryType = 2;
                conditionQuery(tvOnline_carType, R.array.car_type_list,
                        queryType);
                break;

            // 车长
            case R.id.tvOnline_carLenth:
                queryType = 3;
                conditionQuery(tvOnline_carLenth, R.array.car_length_list,
                        queryType);
                break;

            // 信用
            case R.id.tvOnline_credit:
                queryType = 4;
                conditionQuery(tvOnline_credit, R.array.online_credit,
                        queryType);
                break;

            default:
                break;
        }
    }

}
