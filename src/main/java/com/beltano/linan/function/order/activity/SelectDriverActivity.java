/*
 * Searches drivers page by page, lets the user check one, then either adds that driver or adds the
 * driver and assigns it to an order. receiveDataFromPreActivity picks the mode from the orderId
 * extra. Searches and pull refreshes call getDriverList, whose reply sets datas, maxPage and
 * pageNum before refreshDatas loads the adapter. The row check boxes write the shared selection
 * fields (isAuth, isload, driverCustomerId, driverCustomerName). Confirm reads those fields and
 * runs getAddDriver, which goes on to getOrderShip only in assignment mode and only when the
 * driver is not already on a waybill.
 */
package com.beltano.linan.function.order.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.InjectView;

import com.zenlelin.library.adapter.BaseAdapterHelper;
import com.zenlelin.library.adapter.QuickAdapter;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.StringUtil;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.zenlelin.library.view.refreshlayout.RefreshLayoutDirection;
import com.beltano.linan.R;
import com.beltano.linan.api.TransOrderAPI;
import com.beltano.linan.bean.AddDriverList;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能: 选择司机信息
 */
public class SelectDriverActivity extends FrameActivity implements View.OnClickListener {
    private QuickAdapter<AddDriverList.AddDriver> adapter;
    /**
     * Holds only the latest page returned by the server, not the whole list; refreshDatas appends
     * it to the adapter or replaces the adapter's rows with it.
     */
    private List<AddDriverList.AddDriver> datas;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.list)
    ListView mListView;
    @InjectView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;

    @InjectView(R.id.edSelect)
    EditText edSelect;
    @InjectView(R.id.ivSelect)
    ImageView ivSelect;
    @InjectView(R.id.confirmBtn)
    Button okBtn;

    /**
     * Set to 1 on a search or pull-down, increased on pull-up, then overwritten with the page
     * number the server returns.
     */
    private int pageNum;
    /**
     * Total page count from the last reply; refreshDatas compares it with pageNum to stop pull-up
     * on the last page.
     */
    private int maxPage;
    /**
     * Last search text; pull refreshes reuse it so paging stays within the same query.
     */
    private String select = "";
    private long orderId;
    private long driverCustomerId;
    private String driverCustomerName;
    /**
     * Confirm adds the driver only when this is 1; 2 is the start value and the value after
     * unchecking, and any other value is shown as not verified.
     */
    private int isAuth = 2;
    private int isload;//非0表示该司机正在运单中

    @Override
    protected void receiveDataFromPreActivity() {
        // A missing extra gives 0, which selects the add-driver mode.
        orderId = getIntent().getLongExtra("orderId",0);//(orderId ==  0 添加司机； orderId != 0 ，运单指派)
    }

    @Override
    protected void initData() {
        datas = new ArrayList<>();
        pageNum = 1;

        adapter = new QuickAdapter<AddDriverList.AddDriver>(this, R.layout.add_driver_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, final AddDriverList.AddDriver item) {
                // The phone text is written only when the mobile number is non-empty.
                if (!StringUtil.isEmpty(item.getDriverMobile()))
                    helper.setText(R.id.tvPhone, item.getDriverMobile());
                helper.setText(R.id.carInfo_carType, linanUtil.getVehicleType(item.getVehicleType()))
                        .setText(R.id.carInfo_lenght, linanUtil.getVehicleLong(item.getVehicleLong()))
                        .setText(R.id.carInfo_weight, String.valueOf(item.getVehicleLoad()))
                        .setText(R.id.tvCarNumber, item.getLicensePlate());
                ImageView head = helper.getView(R.id.ivHead);
                ImageLoader.getInstance().displayImage(item.getDriverHeadPortrait(), head, UniversalImageLoaderUtil.getInstance());
                // The selection kept is whichever row's box changed last: checking overwrites all
                // four selection fields from that row.
                helper.setOnCheckedChangeListener(R.id.cbSelect, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if (isChecked) {
                            isAuth = item.getIsAuth();
                            isload = item.getIsload();
                            driverCustomerId = item.getDriverCustomerId();
                            driverCustomerName = item.getDriverCustomerName();
                        } else {
                            // The id and isAuth are cleared here. isload and the name keep the
                            // values from the last checked row.
                            driverCustomerId = 0;
                            isAuth = 2;
                        }

                    }


                });
            }
        };
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_select_driver);
        setToolbar(toolbar);
        mListView.setAdapter(adapter);
        setRefreshLayout(mRefreshLayout);
    }

    @Override
    protected void initListener() {
        ivSelect.setOnClickListener(this);
        okBtn.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Restores both pull directions, undoing the top-only limit that refreshDatas set
                // when the last page was reached.
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
                getDriverList(select);

            }

            @Override
            public void onPullUpToRefresh() {
                // pageNum is increased before the request, and the reply then replaces it with the
                // page the server actually returned.
                pageNum = pageNum + 1;
                loadType = LoadType.AddAll;
                getDriverList(select);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivSelect:
                // select is overwritten even when the text is empty, so later pull refreshes send
                // the empty text as their query.
                select = edSelect.getText().toString();
                if (StringUtil.isEmpty(select)) {
                    showToast("请先输入搜索条件");
                } else {
                    pageNum = 1;
                    loadType = LoadType.ReplaceALL;
                    getDriverList(select);
                }
                break;
            case R.id.confirmBtn:
                // Example: a checked row with isAuth 1 sends the add request; with no row checked,
                // or after unchecking, isAuth is 2 and only a toast appears.
                if (isAuth == 1) {
                    getAddDriver();
                } else if (isAuth == 2) {
                    showToast("请搜索是否有该司机");
                } else {
                    showToast("该司机暂未认证");
                }
                break;
        }
    }

    @Override
    public void refreshDatas() {
        super.refreshDatas();
        if (null != mRefreshLayout) {
            // Example: with maxPage 3, loading page 3 leaves only pull-down available.
            if (pageNum == maxPage) {
                mRefreshLayout.setDirection(RefreshLayoutDirection.TOP);
            }
            // Keys are compared, so AddAll appends the page and every other load type replaces the
            // list.
            if (loadType.getKey() == LoadType.AddAll.getKey()) {
                adapter.addAll(datas);
            } else {
                adapter.replaceAll(datas);
            }
        }
    }


    /**
     * ----------------- 网络请求 ----------------
     */
    // 获取司机列表
    private void getDriverList(String select) {
        showLoadingDialog();
        TransOrderAPI.getInstance().getDriverList(select, pageNum, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                AddDriverList driverList = jsonResponse.getData(AddDriverList.class);
                datas = driverList.getVehicleList();
                maxPage = driverList.getTotalPage();
                // Taking the page number from the reply keeps the next pull-up counting from the
                // page actually shown.
                pageNum = driverList.getPageNo();
                refreshDatas();
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                showToast(String.valueOf(jsonResponse.getMessage()));
                hideLoadingDialog();
            }
        });
    }

    // 添加司机
    private void getAddDriver() {
        showLoadingDialog();
        TransOrderAPI.getInstance().getAddDriver(driverCustomerId, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                // orderId 0 means add only, so the screen closes here and no assignment request is
                // sent.
                if (orderId == 0) {
                    showToast("添加司机成功");
                    hideLoadingDialog();
                    finish();

                } else {
                    // isload comes from the last checked row; any non-zero value blocks
                    // assignment, and the driver is still added.
                    if (isload == 0) {
                        getOrderShip();
                    } else {
                        hideLoadingDialog();
                        showToast("该司机正在运单中");
                    }
                }
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                showToast(String.valueOf(jsonResponse.getMessage()));
                hideLoadingDialog();
            }
        });
    }

    private void getOrderShip() {
        showLoadingDialog();
        // Driver id and name are read from the shared selection fields that the row check boxes
        // set.
        TransOrderAPI.getInstance().getOrderShip(orderId, driverCustomerId, driverCustomerName, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                // This closes the screen held in AddDriverActivity.activity, if it is still there,
                // and then VehicleOrderActivity is opened with flag 1.
                if (AddDriverActivity.activity != null) {
                    AddDriverActivity.activity.finish();
                }
                Bundle bundle = new Bundle();
                // VehicleOrderActivity is opened with the int extra flag set to 1.
                bundle.putInt("flag", 1);
                openActivity(VehicleOrderActivity.class, bundle);
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                showToast(String.valueOf(jsonResponse.getMessage()));
                hideLoadingDialog();
            }
        });
    }

}
