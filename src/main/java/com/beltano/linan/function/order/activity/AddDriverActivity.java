/*
 * Lists the user's drivers page by page, in one of two modes chosen by the orderId passed in. With
 * orderId 0, each row has a delete button that, after a dialog, deletes the driver on the server
 * and drops the row. With any other orderId, rows get a checkbox instead, and the save button
 * assigns the checked driver to that order and then opens the vehicle order screen. getDriverList
 * loads a page into datas, and refreshDatas appends or replaces rows according to loadType. The
 * checkbox listener and onClick share driverCustomerId, driverCustomerName and isload.
 */
package com.beltano.linan.function.order.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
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
import com.beltano.linan.widgets.view.TipsDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加司机页面.
 */
public class AddDriverActivity extends FrameActivity implements View.OnClickListener {
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.add_btn)
    ImageView mAddBtn;//添加司机按钮
    @InjectView(R.id.list)
    ListView mListView;
    @InjectView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @InjectView(R.id.confirmBtn)
    Button okBtn;//保存按钮

    private List<AddDriverList.AddDriver> datas;
    private QuickAdapter<AddDriverList.AddDriver> adapter;
    /**
     * Stays 0 unless the starting intent has extras. The value 0 selects the delete mode, and any
     * other value selects the assign mode.
     */
    private long orderId = 0;
    private int pageNum;
    private int maxPage;//最大页数
    private long driverCustomerId;//选择司机车主ID

    private String driverCustomerName;//车主姓名
    /**
     * Copied from the checked driver, and the value 1 blocks saving in onClick.
     */
    private int isload;//是否运单

    //获取传值
    @Override
    protected void receiveDataFromPreActivity() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getLongExtra falls back to 0 when the key is absent, so extras without an orderId
            // also give the delete mode.
            orderId = getIntent().getLongExtra("orderId", 0);
        }
    }

    //初始化数据
    @Override
    protected void initData() {

        datas = new ArrayList<>();
        pageNum = 1;

        adapter = new QuickAdapter<AddDriverList.AddDriver>(this, R.layout.add_driver_list_item) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final AddDriverList.AddDriver item) {
                // Universal Image Loader loads the driver photo into this row's head view
                // asynchronously.
                ImageView head = helper.getView(R.id.ivHead);
                //头像
                ImageLoader.getInstance().displayImage(item.getDriverHeadPortrait(), head, UniversalImageLoaderUtil.getInstance());
                //联系方式
                if (!StringUtil.isEmpty(item.getDriverMobile())) {
                    helper.setText(R.id.tvPhone, item.getDriverMobile());
                }

                // Example: orderId 0 shows deleteBtn and hides cbSelect, and orderId 42 does the
                // reverse. GONE also removes the view from the row's layout.
                helper.setText(R.id.carInfo_carType, linanUtil.getVehicleType(item.getVehicleType()))//车型
                        .setText(R.id.carInfo_lenght, linanUtil.getVehicleLong(item.getVehicleLong()))//车长
                        .setText(R.id.carInfo_weight, item.getVehicleLoad() + "")//载重
                        .setText(R.id.tvCarNumber, item.getLicensePlate())//车牌号
                        .setVisible(R.id.deleteBtn, orderId == 0 ? View.VISIBLE : View.GONE)//取决于orederid 添加司机跳转的  还是 添加
                        .setVisible(R.id.cbSelect, orderId != 0 ? View.VISIBLE : View.GONE);


                // Checking a row stores that driver's ID, name and isload. Unchecking the picked
                // driver's row clears only the ID, leaving the name and isload from the last pick.
                helper.setOnCheckedChangeListener(R.id.cbSelect, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            driverCustomerId = item.getDriverCustomerId();//车主ID
                            driverCustomerName = item.getDriverCustomerName();
                            isload = item.getIsload();//是否装货
                        } else if (driverCustomerId == item.getDriverCustomerId()) {
                            driverCustomerId = 0;
                        }
                    }
                });

                //点击删除按钮
                helper.setOnClickListener(R.id.deleteBtn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//删除提示
                        // The delete is started from onCancelClick, and onOkClick does nothing.
                        TipsDialog.makeDialog(AddDriverActivity.this, "删除提示", "你确定要删除该司机吗？", "否", "是", new TipsDialog.onDialogListener() {
                            @Override
                            public void onOkClick() {
                            }

                            @Override
                            public void onCancelClick() {
                                getDelete(item, helper);

                            }
                        }).show();
                    }
                });
            }
        };
    }

    //初始化物体
    @Override
    protected void initComponent() {

        setContentView(R.layout.activity_add_driver);
        setToolbar(toolbar);
        // Publishes this instance through the static activity field before the first load starts.
        activity = this;
        mListView.setAdapter(adapter);
        setRefreshLayout(mRefreshLayout);
        // The first page is requested here with pageNum 1 from initData, so initData must run
        // before this.
        getDriverList();//司机列表
        // The save button is shown only in assign mode.
        okBtn.setVisibility(orderId == 0 ? View.GONE : View.VISIBLE);

    }

    //初始化监听
    @Override
    protected void initListener() {

        mAddBtn.setOnClickListener(this);
        okBtn.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                // Pull-down restores both directions, undoing the pull-down-only limit that
                // refreshDatas sets on the last page.
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
                getDriverList();//司机列表
            }

            @Override
            public void onPullUpToRefresh() {
                // On success, pageNum is overwritten by the response's pageNo.
                pageNum += 1;
                loadType = LoadType.AddAll;
                getDriverList();//司机列表
            }
        });
    }


    //点击事件
    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.add_btn:
                //跳到选择司机用户页面
                bundle = new Bundle();
                // SelectDriverActivity receives the same orderId, including 0.
                bundle.putLong("orderId", orderId);
                openActivity(SelectDriverActivity.class, bundle);
                break;
            case R.id.confirmBtn:
                // The checks run in order: first that a driver is checked, then that the checked
                // driver's isload is not 1. The assignment is sent only when both pass.
                if (driverCustomerId == 0) {
                    showToast("请选择司机");
                    return;
                } else if (isload == 1) {
                    showToast("该司机正在运单中");
                    return;
                }
                getOrderShip();

                break;
        }
    }

    /**
     * 刷新页面
     */
    @Override
    public void refreshDatas() {
        super.refreshDatas();
        if (mRefreshLayout != null) {
            // Example: with maxPage 3, a response reporting pageNo 3 limits the layout to
            // pull-down, so no further pull-up is offered.
            if (pageNum == maxPage) {
                mRefreshLayout.setDirection(RefreshLayoutDirection.TOP);//已到最后一页,只允许下拉刷新
            }
            // loadType is compared by key. AddAll appends the new page after the existing rows,
            // and any other value replaces them.
            if (loadType.getKey() == LoadType.AddAll.getKey()) {
                adapter.addAll(datas);//添加数据
            } else {
                adapter.replaceAll(datas);//替换所有数据
            }
        }

    }

    /**
     * 获取司机列表
     */
    private void getDriverList() {
        showLoadingDialog();
        // The loading dialog is shown for every page, pull refreshes included, and both callbacks
        // hide it.
        TransOrderAPI.getInstance().getDriverList("", pageNum, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                AddDriverList driverList = jsonResponse.getData(AddDriverList.class);
                datas = driverList.getVehicleList();//管理司机
                maxPage = driverList.getTotalPage();//最大页数
                // maxPage and pageNum are stored before refreshDatas, which compares them to
                // decide the pull direction.
                pageNum = driverList.getPageNo();//页数
                refreshDatas();//刷新数据
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                showToast(jsonResponse.getMessage() + "");
                hideLoadingDialog();
            }
        });
    }

    /**
     * 保存接口
     */
    private void getOrderShip() {
        showLoadingDialog();
        // Sends the order ID together with the checked driver's ID and name as they are when save
        // is pressed.
        TransOrderAPI.getInstance().getOrderShip(orderId, driverCustomerId, driverCustomerName, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {

                hideLoadingDialog();

                Bundle bundle = new Bundle();
                bundle.putInt("flag", 1);
                openActivity(VehicleOrderActivity.class, bundle);//车源订单管理页面

            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                showToast(jsonResponse.getMessage() + "");
                hideLoadingDialog();
            }
        });
    }

    /**
     * 删除司机接口
     */
    private void getDelete(final AddDriverList.AddDriver driver, final BaseAdapterHelper helper) {
        showLoadingDialog();
        TransOrderAPI.getInstance().getDelete(driver.getDriverCustomerId(), new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                showToast("删除成功");
                // The row is removed by the driver itself, not by the helper's position.
                int index = adapter.getData().indexOf(driver);
                // indexOf gives -1 when the driver is no longer in the list, for example after a
                // pull-down replaced the rows while the request was running. In that case nothing
                // is removed.
                if (index >= 0) {
                    adapter.remove(index);//移除某一个数据
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                showToast(jsonResponse.getMessage() + "");
                hideLoadingDialog();
            }
        });

    }


    @Override
    protected void onDestroy() {
        // Clears the static field only while it still points to this instance, so destroying an
        // older instance cannot wipe a newer one's reference.
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }

    /**
     * A static reference, set in initComponent and cleared in onDestroy, so other screens can reach this activity.
     */
    public static Activity activity;
}
