/*
 * Shows one customer's car sources as a paged, pull-to-refresh list, with a menu toggle that
 * follows or unfollows that customer. The customer id comes from the starting intent and feeds
 * both the list request and the follow calls. initData builds the adapter and sends the first
 * request; initComponent attaches that adapter to the list; the refresh listener changes pageNum
 * and loadType before each new request. Results come back through findCarSourceList, which stores
 * the page in datas and calls refreshDatas to update the adapter and toggle the no-data text.
 * isAttention records the follow state and decides the menu icon and which request a tap sends.
 */
package com.beltano.linan.function.mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlelin.library.adapter.BaseAdapterHelper;
import com.zenlelin.library.adapter.QuickAdapter;
import com.zenlelin.library.http.GsonRequest.GsonListener;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.JsonUtil;
import com.zenlelin.library.util.LogUtil;
import com.zenlelin.library.util.StringUtil;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.R;
import com.beltano.linan.api.CommonAPI;
import com.beltano.linan.api.HomeAPI;
import com.beltano.linan.api.RoleAPI;
import com.beltano.linan.bean.AllCarSourceList;
import com.beltano.linan.bean.AllCarSourceList.CarSource;
import com.beltano.linan.bean.UserInfo;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.role.activity.CarSourceDetailsActivity;
import com.beltano.linan.utils.LinanUtil;
import com.beltano.linan.utils.ProvincesCascade;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注详情=>司机，详情即人展示
 */
public class CollectDriverDetailActivity extends FrameActivity implements AdapterView.OnItemClickListener{

    @InjectView(R.id.toolbar)
    Toolbar mToolbar;

    @InjectView(R.id.info_container)
    LinearLayout mInfoContainerLayout;  // 车主信息布局

    @InjectView(R.id.no_data)
    TextView mNoDataTv;     // 如果没有车源信息，显示该视图

    @InjectView(R.id.avatar)
    ImageView mAvatarIv;    // 头像

    @InjectView(R.id.name)
    TextView mNameTv;       // 姓名

    @InjectView(R.id.star)
    RatingBar mStar;        // 星星

    @InjectView(R.id.status)
    ImageView mStatusIv;    // 状态

    @InjectView(R.id.car_num)
    TextView mCarNumTv;     // 车牌号

    @InjectView(R.id.weight)
    TextView mWeightTv;     // 方量

    @InjectView(R.id.type)
    TextView mTypeTv;       // 车辆类型

    @InjectView(R.id.length)
    TextView mLengthTv;     // 车长

    @InjectView(R.id.list)
    ListView mListView;     // 车源列表

    @InjectView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    /**
     * Turns province, city and area ids into place names for each row's start and end address.
     */
    private ProvincesCascade pc;
    private QuickAdapter<CarSource> adapter;
    /**
     * Holds only the page from the most recent successful response, not the whole accumulated
     * list.
     */
    private List<CarSource> datas;

    // 收藏
    private int isAttention;
    private long customerId;  // 该动态创建者的id，收藏该人使用

    private float startLevel;

    @Override
    protected void receiveDataFromPreActivity() {
        // The starting intent must carry extras; "id" is read as a long and used for the list
        // request and the follow and unfollow calls.
        customerId=getIntent().getExtras().getLong("id");
        startLevel=getIntent().getExtras().getFloat("startLevel");
    }

    @Override
    protected void initData() {
        datas = new ArrayList<CarSource>();
        // Starts as followed, so the menu first shows the pressed icon and the first tap sends an
        // unfollow request.
        isAttention = 1; // 默认为已关注

        pageNum = 1;
        // Makes the menu rebuild, so onCreateOptionsMenu reads the isAttention value just set.
        invalidateOptionsMenu();


        pc=ProvincesCascade.newInstance(this);
        // Binds one car source to a row; address, weight, counts and name are set on every call,
        // the remaining fields only when the item has a value.
        adapter = new QuickAdapter<CarSource>(this, R.layout.activity_carsource_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, final CarSource item) {

                // An empty id part is passed as 0 and a non-empty one is parsed as a long, for
                // both the start and destination address.
                String start = pc.getPositionNameById(!StringUtil.isEmpty(item.getStartProvince()) ? Long.parseLong(item.getStartProvince()) : 0,
                        !StringUtil.isEmpty(item.getStartCity()) ? Long.parseLong(item.getStartCity()) : 0, !StringUtil.isEmpty(item.getStartArea()) ? Long.parseLong(item.getStartArea()) : 0);
                String end = pc.getPositionNameById(!StringUtil.isEmpty(item.getDestinationProvince()) ? Long.parseLong(item.getDestinationProvince()) : 0,
                        !StringUtil.isEmpty(item.getDestinationCity()) ? Long.parseLong(item.getDestinationCity()) : 0, !StringUtil.isEmpty(item.getDestinationArea()) ? Long.parseLong(item.getDestinationArea()) : 0);

                // Weight gets the 吨 suffix; an empty trade or publish total shows as 0次 instead of
                // a bare suffix.
                helper.setText(R.id.carInfo_startAddr, pc.substringCity(start)).setText(R.id.carInfo_endAddr, pc.substringCity(end)).setText(R.id.carInfo_weight, item.getSquareNumber() + "吨").setText(R.id.carInfo_tradeNum, StringUtil.isEmpty(item.getTradeTotal()) ? "0次" : item.getTradeTotal() + "次").setText(R.id.carInfo_publishNum, StringUtil.isEmpty(item.getSourceTotal()) ? "0次" : item.getSourceTotal() + "次").setText(R.id.carInfo_name, item.getCustomerName());


                if (!StringUtil.isEmpty(item.getDateStr())) {
                    // Keeps the text between the first "-" and the first space, so a value shaped
                    // yyyy-MM-dd HH:mm shows as MM-dd.
                    helper.setText(R.id.carInfo_time, item.getDateStr().substring(item.getDateStr().indexOf("-") + 1, item.getDateStr().indexOf(" ")));
                }

                int level;
                // A level of "3" shows three stars; an empty level shows none.
                if (!StringUtil.isEmpty(item.getLevel())) {
                    level = Integer.parseInt(item.getLevel());
                } else {
                    level = 0;
                }

                helper.setRating(R.id.star, level);

                if (!StringUtil.isEmpty(item.getVehicleType())) {
                    // The type and length codes are parsed as ints and turned into display text by
                    // linanUtil.
                    helper.setText(R.id.carInfo_carType, linanUtil.getVehicleType(Integer.parseInt(item.getVehicleType())));
                }
                if (!StringUtil.isEmpty(item.getVehicleLong())) {
                    helper.setText(R.id.carInfo_lenght, linanUtil.getVehicleLong(Integer.parseInt(item.getVehicleLong())));
                }

                // Role "0" hides the badge; roles 1, 2 and 4 pick the person, company or team
                // icon, and any other role keeps the badge visible without setting a new image.
                helper.setVisible(R.id.carInfo_userType, "0".equals(item.getUserRole()) ? View.GONE : View.VISIBLE);
                if ("1".equals(item.getUserRole())) {
                    helper.setImageResource(R.id.carInfo_userType, R.drawable.mine_persion);
                } else if ("2".equals(item.getUserRole())) {
                    helper.setImageResource(R.id.carInfo_userType, R.drawable.mine_company);
                } else if ("4".equals(item.getUserRole())) {
                    helper.setImageResource(R.id.carInfo_userType, R.drawable.mine_team);
                }
                // 头像、电话、报价
                ImageView headPhoto = helper.getView(R.id.carInfo_avater);
                // The avatar URL is loaded by the image loader with the shared display options
                // from UniversalImageLoaderUtil.
                ImageLoader.getInstance().displayImage(item.getHead(), headPhoto, UniversalImageLoaderUtil.getInstance());

                helper.setOnClickListener(R.id.carInfo_phone, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The call starts only when getReviewStatus returns true; an empty mobile
                        // number shows a toast instead.
                        if (getReviewStatus()) {
                            if (!StringUtil.isEmpty(item.getMobile())) {
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + item.getMobile()));
                                startActivity(intent);
                            } else
                                showToast("该用户暂未提供手机号码");
                        }

                    }
                });

                helper.setOnClickListener(R.id.carInfo_offer, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getReviewStatus()) {
                            // Chat needs both a non-empty hx id and the "hlogin" preference set to
                            // true; otherwise a toast is shown and no request is sent.
                            if (StringUtil.isEmpty(item.getHx()) || !preference.getBoolean("hlogin")) {
                                showToast("用户id不存在");
                            } else {
                                getInfoByHid(item);
                            }
                        }

                    }
                });
            }
        };
        // datas is still empty here; rows arrive when findCarSourceList succeeds.
        adapter.addAll(datas);
        findCarSourceList();
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_collect_car_detail);
        setToolbar(mToolbar);
        setRefreshLayout(mRefreshLayout);

        // Relies on initData having built the adapter already, or the list is given null.
        mListView.setAdapter(adapter);
        // 默认显示无数据视图，隐藏车主信息
        mNoDataTv.setVisibility(View.VISIBLE);
        // The customer info block stays hidden and the no-data text shows until refreshDatas finds
        // rows.
        mInfoContainerLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        mListView.setOnItemClickListener(this);
        // 下拉刷新和上拉加载
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {

            @Override
            public void onPullDownToRefresh() {
                // Pull-down starts over at page 1 and marks the result to replace the current
                // rows.
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                findCarSourceList();
            }

            @Override
            public void onPullUpToRefresh() {

                // Pull-up asks for the next page and marks the result to be appended.
                pageNum++;
                loadType = LoadType.AddAll;
                findCarSourceList();
            }
        });
    }


    private void findCarSourceList() {
        // showDialog decides whether this request shows the loading dialog; it is closed again in
        // both callbacks.
        if (showDialog) {
            showLoadingDialog();
        }
        RoleAPI.getInstance().getAllCarSourceList(
                customerId,
                pageNum,
                new GsonListener<JsonResponse>() {
                    @Override
                    public void onSuccessResponse(JsonResponse jsonResponse) {
                        AllCarSourceList carSourceList = jsonResponse.getData(AllCarSourceList.class);
                        datas = carSourceList.getData();

                        // The page number is taken from the response so the local counter matches
                        // what the server returned, and the total page count is stored as maxPage.
                        pageNum = carSourceList.getPageNo();
                        maxPage = carSourceList.getTotalPage();
                        refreshDatas();
                        hideLoadingDialog();
                    }

                    @Override
                    public void onFailResponse(JsonResponse jsonResponse) {
                        hideLoadingDialog();
                        showToast(String.valueOf(jsonResponse.getMessage()));
                        // A failed pull-up rolls the page back, e.g. 2 raised to 3 returns to 2,
                        // so the next pull-up asks for page 3 again.
                        if (loadType == LoadType.AddAll) {
                            pageNum--;
                        }
                        // Stops the refresh indicator, which the success path leaves to
                        // refreshDatas.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.setRefreshing(false);
                        }
                    }
                }
        );
    }


    @Override
    public void refreshDatas() {
        super.refreshDatas();
        // Runs after the base refresh so adapter.getCount below counts the rows as they stand
        // after this response.
        setListViewStatus(adapter, datas);
        // An empty list shows the no-data text and hides the list together with its refresh
        // layout.
        if (adapter.getCount() > 0) {
            mNoDataTv.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            mNoDataTv.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The row's id, hx id and mobile are read from the adapter's data at the tapped position
        // and passed to the details screen.
        bundle.putInt("id", adapter.getData().get(position).getId());
        bundle.putString("hxId", adapter.getData().get(position).getHx());
        bundle.putString("mobile", adapter.getData().get(position).getMobile());
        openActivity(CarSourceDetailsActivity.class, bundle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_collect_goods_detail, menu);
        // 0 means not followed and shows the plain icon; any other value shows the pressed icon.
        if (isAttention == 0) {
            menu.getItem(0).setIcon(R.drawable.mine_icon_collect);
        } else {
            menu.getItem(0).setIcon(R.drawable.mine_collect_press);
        }

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        if (item.getItemId() == R.id.action_collect) {

            // The current state picks the request: not followed sends a follow, any other value
            // sends an unfollow.
            if (isAttention == 0) {
                addAttention(customerId, item);
            } else {
                cancelAttention(customerId, item);
            }
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * 添加该用户到关注列表
     */
    private void addAttention(long sourceId, final MenuItem item) {
        showLoadingDialog();
        // The constant 2 is sent with the customer id; the icon and isAttention change only on
        // success, so a failed request leaves the menu as it was.
        CommonAPI.getInstance().addAttention(2, sourceId, new GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                LogUtil.i("msg", "addAttention1----" + jsonResponse.toString());
                item.setIcon(R.drawable.mine_collect_press);
                isAttention = 1;
                showToast("关注成功");
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                LogUtil.i("msg", "addAttention0----" + jsonResponse.toString());
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
                hideLoadingDialog();
            }
        });
    }

    /**
     * 将该用户从关注列表删除
     */
    private void cancelAttention(long sourceId, final MenuItem item) {
        showLoadingDialog();
        // Mirrors addAttention: on success the plain icon returns and isAttention becomes 0, so
        // the next tap sends a follow.
        CommonAPI.getInstance().cancelAttention(sourceId, new GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                LogUtil.i("msg", "cancelAttention1----" + jsonResponse.toString());
                item.setIcon(R.drawable.mine_icon_collect);
                isAttention = 0;
                showToast("取消关注成功");
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                LogUtil.i("msg", "cancelAttention0----" + jsonResponse.toString());
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
                hideLoadingDialog();
            }
        });
    }

    /**
     * 通过环信id获取用户信息，并跳转到聊天界面
     */
    private void getInfoByHid(final CarSource item) {
        showLoadingDialog();
        // Looks up the user by the row's hx id; on success the response is turned into a UserInfo
        // and the chat screen opens for that user.
        HomeAPI.getInstance().getInfoByHid(item.getHx(), new GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                UserInfo user = JsonUtil.fromObject(jsonResponse, UserInfo.class);
                LinanUtil.getInstance(CollectDriverDetailActivity.this).gotoChartActivity(CollectDriverDetailActivity.this, user);
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                showToast("无该用户");
                hideLoadingDialog();
            }
        });
    }
}
