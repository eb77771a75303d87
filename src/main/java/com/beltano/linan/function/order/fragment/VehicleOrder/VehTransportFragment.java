/*
 * Shows in-progress transport orders as a paged, pull-to-refresh list and handles each row's
 * buttons. getTransOrderList fetches one page, and refreshDatas appends it to the adapter or
 * replaces the adapter's contents, depending on loadType. For each row, the adapter's convert
 * calls orderState, which sets the buttons and ends by calling btnClick to attach their handlers.
 * To confirm loading or unloading, role 3 goes straight to getLoadGoods; other roles start
 * mLocationClient, onReceiveLocation calls loadLoction, and that call's success reaches
 * getLoadGoods only when the located region matches the order's address. pageNum, loadType, datas
 * and listData are shared across these asynchronous callbacks.
 */
package com.beltano.linan.function.order.fragment.VehicleOrder;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.zenlelin.library.adapter.BaseAdapterHelper;
import com.zenlelin.library.adapter.QuickAdapter;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.JsonUtil;
import com.zenlelin.library.util.StringUtil;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.zenlelin.library.view.refreshlayout.RefreshLayoutDirection;
import com.beltano.linan.R;
import com.beltano.linan.api.HomeAPI;
import com.beltano.linan.api.TransOrderAPI;
import com.beltano.linan.bean.MyOrderList;
import com.beltano.linan.bean.MyOrderList.OrderList;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.function.base.BaseFragment;
import com.beltano.linan.function.home.activity.PiccActivity;
import com.beltano.linan.function.mine.activity.MineInsuranceDetailActivity;
import com.beltano.linan.function.order.activity.CarOrderDetailsActivity;
import com.beltano.linan.function.order.activity.DisputeDetailsActivity;
import com.beltano.linan.function.order.activity.DisputeDisposalActivity;
import com.beltano.linan.function.order.activity.UploadReceiptActivity;
import com.beltano.linan.utils.Contants;
import com.beltano.linan.utils.LinanUtil;
import com.beltano.linan.utils.ProvincesCascade;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class VehTransportFragment extends BaseFragment implements AdapterView.OnItemClickListener, BDLocationListener {
    @InjectView(R.id.list)
    ListView mListView;
    @InjectView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @InjectView(R.id.ll_noData)
    LinearLayout ll_noData;
    @InjectView(R.id.tvsubscribe)
    TextView tvSubscribe;
    @InjectView(R.id.tvHint)
    TextView tvHint;
    @InjectView(R.id.ivHint)
    ImageView ivHint;
    @InjectView(R.id.subscibeBtn)
    Button subscibeBtn;

    private QuickAdapter<MyOrderList.OrderList> adapter;
    /**
     * Holds only the page returned by the latest successful request; refreshDatas then appends it
     * to the adapter or substitutes it, so this is never the whole list.
     */
    private List<MyOrderList.OrderList> datas;
    /**
     * 1-based page counter; the server's pageNo overwrites it after each successful fetch, and a
     * failed append rolls it back by one.
     */
    private int pageNum;
    /**
     * Total page count from the last response; when pageNum equals it, refreshDatas turns off
     * pull-up.
     */
    private int maxPage;
    private ProvincesCascade pc;
    /**
     * Name of the order's start province and city (status 1) or destination province and city
     * (status 2), compared in loadLoction against the located province and city.
     */
    private String loadAddr;
    private String province;
    private String city;
    /**
     * The order whose load or unload confirmation waits on a location result; the status button
     * sets it before starting mLocationClient, and onReceiveLocation and loadLoction read it.
     */
    private OrderList listData;
    private LocationClient mLocationClient;
    /**
     * Set when the user opens another screen from this list, so that onResume reloads page 1 on
     * return; it is cleared only when the fragment becomes visible again.
     */
    private boolean isClickItem;

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return setContentView(inflater, R.layout.activity_order_list_fragment);
    }

    /**
     * Each time the fragment becomes visible, reloads from page 1 and replaces the list. It also
     * clears isClickItem, so later onResume calls reload only after another click sets it again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            isClickItem = false;
            pageNum = 1;
            loadType = LoadType.ReplaceALL;
            getTransOrderList();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void initComponent() {
        // The adapter is created in initData, so initData must have run before this line or the
        // list gets a null adapter.
        mListView.setAdapter(adapter);
        setRefreshLayout(mRefreshLayout);

        // The client is only prepared here; it is started when a confirm button is pressed, and
        // results arrive in onReceiveLocation because this fragment registers itself as the
        // listener.
        mLocationClient = new LocationClient(getActivity());     //声明LocationClient类
        linanUtil.initLocation(mLocationClient);
        mLocationClient.registerLocationListener(this);    //注册监听函数
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isClickItem) {
            pageNum = 1;
            loadType = LoadType.ReplaceALL;
            getTransOrderList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Depends on initComponent having created the client. Unregistering before stopping keeps
        // location results from reaching the destroyed fragment.
        mLocationClient.unRegisterLocationListener(this);
        mLocationClient.stop();
    }

    @Override
    protected void initListener() {
        mListView.setOnItemClickListener(this);
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Pull-down restarts at page 1 and replaces the list. Both directions are
                // re-enabled because refreshDatas may have limited the layout to TOP on the last
                // page.
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
                getTransOrderList();
            }

            @Override
            public void onPullUpToRefresh() {
                // Pull-up requests the next page and appends it. For example, on page 2 this asks
                // for page 3, and if that request fails, onFailResponse brings pageNum back to 2.
                pageNum += 1;
                loadType = LoadType.AddAll;
                getTransOrderList();
            }
        });
    }

    @Override
    protected void initData() {
        pc = ProvincesCascade.newInstance(getActivity());
        datas = new ArrayList<>();
        pageNum = 1;
        adapter = new QuickAdapter<MyOrderList.OrderList>(getActivity(), R.layout.order_list_item) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final OrderList item) {
                // Hides the status text and the status button before orderState runs, so that only
                // the branches in orderState can show them for this row.
                helper.setVisible(R.id.tvOrderSatus, View.GONE);
                helper.setVisible(R.id.orderStatusBtn, View.GONE);
                ImageView headUrl = helper.getView(R.id.ivHead);
                ImageLoader.getInstance().displayImage(item.getHeadPortrait(), headUrl, UniversalImageLoaderUtil.getInstance());
                String startAddr = pc.getPositionNameById(item.getStartProvinceCode(), item.getStartCityCode(), item.getStartAreaCode());
                String endAddr = pc.getPositionNameById(item.getDestProvinceCode(), item.getDestCityCode(), item.getDestAreaCode());

                // A broker order (isBrokerOrder 1) shows the delivery-driver icon. The weight and
                // volume tags are hidden when their value is 0; for example, weight 0 with volume
                // 12 shows only the tag "12方".
                helper.setVisible(R.id.ivDeliveryDriver, item.getIsBrokerOrder() == 1 ? View.VISIBLE : View.GONE)
                        .setText(R.id.tvStartAddr, pc.substringCity(startAddr))
                        .setText(R.id.tvEndAddr, pc.substringCity(endAddr))
                        .setText(R.id.tvOrderNumber, item.getOrderNo())
                        .setText(R.id.tvName, item.getCustomerName())
                        .setText(R.id.tvGoodsType, item.getGoodsName())
                        .setText(R.id.tvCarLenght, linanUtil.getVehicleLong(item.getVehicleLong()))
                        .setVisible(R.id.tvWeight, item.getGoodsWeight() == 0 ? View.GONE : View.VISIBLE)
                        .setVisible(R.id.tvVolume, item.getGoodsVolume() == 0 ? View.GONE : View.VISIBLE)
                        .setText(R.id.tvWeight, item.getGoodsWeight() + "吨")
                        .setText(R.id.tvVolume, item.getGoodsVolume() + "方")
                        .setText(R.id.tvCarType, linanUtil.getVehicleType(item.getVehicleType()))
                        .setRating(R.id.level, item.getStartLevel());
                orderState(helper, item, helper.getPosition());
                // Customer roles 1 to 4 each pick a user-type icon; any other value leaves
                // ivUserType's image as it was.
                switch (item.getCustomerRole()) {
                    case 1:
                        helper.setImageResource(R.id.ivUserType, R.drawable.mine_persion);
                        break;
                    case 2:
                        helper.setImageResource(R.id.ivUserType, R.drawable.mine_company);
                        break;
                    case 3:
                        helper.setImageResource(R.id.ivUserType, R.drawable.mine_info);
                        break;
                    case 4:
                        helper.setImageResource(R.id.ivUserType, R.drawable.mine_team);
                        break;
                }
            }
        };
    }

    /**
     * Sets the row's buttons and status text in layered steps, and each later step can override an
     * earlier one: per-status buttons, then status texts, then pending cancellation, then
     * role-based waiting text, then the broker-order hiding, and finally the click handlers via
     * btnClick.
     */
    private void orderState(final BaseAdapterHelper helper, final OrderList orderList, final int position) {
        // For status 1 or 2, the insurance button reads "view policy" when isInsurance is 1 and
        // "buy insurance" otherwise. The status button reads "confirm loading" for status 1 and
        // "confirm unloading" for status 2.
        if (orderList.getStatus() == 1 || orderList.getStatus() == 2) {
            helper.setText(R.id.insuranceBtn, orderList.getIsInsurance() == 1 ? "查看保单" : "购买保险");
            helper.setVisible(R.id.insuranceBtn, View.VISIBLE);
            helper.setVisible(R.id.orderStatusBtn, View.VISIBLE);
            helper.setText(R.id.orderStatusBtn, orderList.getStatus() == 1 ? "确认装货" : "确认卸货");
        } else if (orderList.getStatus() == 3 || orderList.getStatus() == 4 || orderList.getStatus() == 5) {
            // For status 5, an empty receipt URL shows the status text and hides the button; a
            // present URL shows a "view receipt" button. For status 3 and 4, the button is shown
            // only when isReceipt is 1.
            if (orderList.getStatus() == 5) {
                helper.setVisible(R.id.tvOrderSatus, StringUtil.isEmpty(orderList.getReceiptUrl()) ? View.VISIBLE : View.GONE);
                helper.setVisible(R.id.orderStatusBtn, StringUtil.isEmpty(orderList.getReceiptUrl()) ? View.GONE : View.VISIBLE);
                helper.setText(R.id.orderStatusBtn, StringUtil.isEmpty(orderList.getReceiptUrl()) ? "上传回单" : "查看回单");
            } else {
                helper.setVisible(R.id.orderStatusBtn, orderList.getIsReceipt() == 1 ? View.VISIBLE : View.GONE);
                helper.setText(R.id.orderStatusBtn, StringUtil.isEmpty(orderList.getReceiptUrl()) ? "上传回单" : "查看回单");
            }

            if (orderList.getIsInsurance() == 0) {
                helper.setVisible(R.id.insuranceBtn, View.GONE);
            } else {
                helper.setVisible(R.id.insuranceBtn, View.VISIBLE);
                helper.setText(R.id.insuranceBtn, "查看保单");
            }
            if (orderList.getStatus() > 2) {
                helper.setVisible(R.id.disputesBtn, View.VISIBLE);
                helper.setText(R.id.disputesBtn, orderList.getIsDispute() == 1 ? "查看纠纷" : "申请纠纷");
                // An open dispute (isDispute 1) hides the status button; any other value shows it,
                // overriding the receipt-based visibility above. For example, status 5 with no
                // receipt and isDispute 0 ends with the "upload receipt" button visible.
                helper.setVisible(R.id.orderStatusBtn, orderList.getIsDispute() == 1 ? View.GONE : View.VISIBLE);
                //判断是否可申请纠纷
                if (orderList.getIsDispute() >= 3 && orderList.getIsDispute() == 0) {   //不可申请纠纷
                    helper.setVisible(R.id.disputesBtn, View.GONE);
                }
            } else {
                helper.setVisible(R.id.disputesBtn, View.GONE);
            }
        }

        // Runs after the branch above, so its texts win. Status 3 shows "waiting for the shipper
        // to confirm receipt", and status 5 blanks the status text.
        switch (orderList.getStatus()) {
            case 3:
                helper.setText(R.id.tvOrderSatus, "待货主确认收货");
                break;
            case 4:
                helper.setText(R.id.orderStatusBtn, StringUtil.isEmpty(orderList.getReceiptUrl()) ? "上传回单" : "查看回单");
                break;
            case 5:
                helper.setText(R.id.tvOrderSatus, "");
                helper.setText(R.id.orderStatusBtn, StringUtil.isEmpty(orderList.getReceiptUrl()) ? "上传回单" : "查看回单");
                break;
        }

        // A pending cancellation overrides everything above: all three buttons are hidden and the
        // status text reads "cancelling".
        if (orderList.getIsCancel() == 1) {
            helper.setVisible(R.id.insuranceBtn, View.GONE);
            helper.setVisible(R.id.orderStatusBtn, View.GONE);
            helper.setVisible(R.id.disputesBtn, View.GONE);
            helper.setVisible(R.id.tvOrderSatus, View.VISIBLE);
            helper.setText(R.id.tvOrderSatus, "取消中");
        }

        // Role 3 waits on the driver: driver status 0 at status 1, or 1 at status 2, replaces the
        // button with a waiting-for-driver text. Other roles wait on the broker when the driver
        // status is one step ahead: 1 at status 1, or 2 at status 2.
        if (preference.getInt("ROLE") == 3) {
            if (orderList.getDriverOrderStatus() == 0 && orderList.getStatus() == 1) {
                helper.setVisible(R.id.orderStatusBtn, View.GONE);
                helper.setVisible(R.id.tvOrderSatus, View.VISIBLE);
                helper.setText(R.id.tvOrderSatus, "待司机确认装货");
            } else if (orderList.getDriverOrderStatus() == 1 && orderList.getStatus() == 2) {
                helper.setVisible(R.id.orderStatusBtn, View.GONE);
                helper.setVisible(R.id.tvOrderSatus, View.VISIBLE);
                helper.setText(R.id.tvOrderSatus, "待司机确认卸货");
            }
        } else {
            if (orderList.getDriverOrderStatus() == 1 && orderList.getStatus() == 1) {
                helper.setVisible(R.id.orderStatusBtn, View.GONE);
                helper.setVisible(R.id.tvOrderSatus, View.VISIBLE);
                helper.setText(R.id.tvOrderSatus, "待经纪人确认装货");
            } else if (orderList.getDriverOrderStatus() == 2 && orderList.getStatus() == 2) {
                helper.setVisible(R.id.orderStatusBtn, View.GONE);
                helper.setVisible(R.id.tvOrderSatus, View.VISIBLE);
                helper.setText(R.id.tvOrderSatus, "待经纪人确认卸货");
            }
        }

        // Broker orders never show the insurance or dispute buttons, whatever the steps above set.
        if (orderList.getIsBrokerOrder() == 1) {
            helper.setVisible(R.id.insuranceBtn, View.GONE);
            helper.setVisible(R.id.disputesBtn, View.GONE);
        }
        btnClick(helper, orderList, position);
    }

    /**
     * Attaches handlers to the row's three buttons. The handlers capture this bind's orderList and
     * position, and they are replaced when the row is bound again.
     */
    private void btnClick(final BaseAdapterHelper helper, final OrderList orderList, final int position) {
        helper.setOnClickListener(R.id.insuranceBtn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getActivity(), "21");
                if (orderList.getIsInsurance() == 0) {      //购买保险
                    Bundle bundle = new Bundle();
                    // Reads the order id back from the adapter at the bound position and narrows
                    // it to int, while the order itself travels as JSON.
                    bundle.putInt("orderId", (int) adapter.getData().get(position).getOrderId());
                    bundle.putString("orderList", JsonUtil.toJson(orderList));
                    bundle.putInt("add_insurance_type", Contants.INSURANCE_ORDER);
                    openActivityNotClose(PiccActivity.class, bundle);
                } else {    //查看保险
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", orderList.getInsuranceId());
                    openActivityNotClose(MineInsuranceDetailActivity.class, bundle);
                }
            }
        });

        helper.setOnClickListener(R.id.disputesBtn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An open dispute opens its details. Otherwise the dispute form opens, and only
                // that path sets isClickItem, so the list reloads on return from it.
                if (orderList.getIsDispute() == 1) {
                    //查看纠纷
                    Bundle bundle = new Bundle();
                    bundle.putLong("orderId", orderList.getOrderId());
                    openActivityNotClose(DisputeDetailsActivity.class, bundle);
                } else {
                    //申请纠纷
                    Bundle bundle = new Bundle();
                    bundle.putLong("orderId", orderList.getOrderId());
                    openActivityNotClose(DisputeDisposalActivity.class, bundle);
                    isClickItem = true;
                }
            }
        });
        helper.setOnClickListener(R.id.orderStatusBtn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status 1 and 2 confirm loading and unloading. Status 3 to 5 deal with the
                // delivery receipt.
                switch (orderList.getStatus()) {
                    case 1:
                        MobclickAgent.onEvent(getActivity(), "28");
                        // Role 3 confirms at once. Other roles store the order in listData and
                        // start a location request, and the flow continues in onReceiveLocation.
                        if (preference.getInt("ROLE") == 3) {
                            getLoadGoods(orderList);
                        } else {
                            listData = orderList;
                            mLocationClient.start();
                            if (showDialog)
                                showLoadingDialog();
                        }
                        break;
                    case 2:
                        MobclickAgent.onEvent(getActivity(), "29");
                        if (preference.getInt("ROLE") == 3) {
                            getLoadGoods(orderList);
                        } else {
                            listData = orderList;
                            mLocationClient.start();
                            if (showDialog)
                                showLoadingDialog();
                        }
                        break;
                    case 3:
                        // An existing receipt URL opens the photo viewer and returns without
                        // setting isClickItem. Without one, the upload screen opens and the list
                        // reloads on return.
                        if (!StringUtil.isEmpty(orderList.getReceiptUrl())) {
                            LinanUtil.getInstance(getActivity()).openDisplayPhotoActivity(getActivity(), orderList.getReceiptUrl());
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putLong("orderId", orderList.getOrderId());
                        openActivityNotClose(UploadReceiptActivity.class, bundle);
                        isClickItem = true;
                        break;
                    case 4:
                        if (!StringUtil.isEmpty(orderList.getReceiptUrl())) {
                            LinanUtil.getInstance(getActivity()).openDisplayPhotoActivity(getActivity(), orderList.getReceiptUrl());
                            return;
                        }
                        Bundle bung = new Bundle();
                        bung.putLong("orderId", orderList.getOrderId());
                        openActivityNotClose(UploadReceiptActivity.class, bung);
                        isClickItem = true;
                        break;
                    case 5:
                        if (!StringUtil.isEmpty(orderList.getReceiptUrl())) {
                            LinanUtil.getInstance(getActivity()).openDisplayPhotoActivity(getActivity(), orderList.getReceiptUrl());
                            return;
                        }
                        Bundle bung2 = new Bundle();
                        bung2.putLong("orderId", orderList.getOrderId());
                        openActivityNotClose(UploadReceiptActivity.class, bung2);
                        isClickItem = true;
                        break;
                }
            }
        });
    }

    /**
     * The whole update is skipped while mRefreshLayout is null. For example, with totalPage 3,
     * pageNo 3 gives TOP (pull-down only), while pageNo 2 gives BOTH.
     */
    @Override
    public void refreshDatas() {
        super.refreshDatas();
        if (mRefreshLayout != null) {
            if (pageNum == maxPage) {
                mRefreshLayout.setDirection(RefreshLayoutDirection.TOP);
            } else {
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
            }
            // Appends for pull-up and replaces for every other load, using the page that
            // getTransOrderList just stored in datas.
            if (loadType.getKey() == LoadType.AddAll.getKey()) {
                adapter.addAll(datas);
            } else {
                adapter.replaceAll(datas);
            }
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }

            // The empty view follows the whole list, not the size of the last fetched page.
            if (adapter.getCount() > 0) {
                ll_noData.setVisibility(View.GONE);
            } else {
                ll_noData.setVisibility(View.VISIBLE);
                // An empty list shows a "no orders" hint, with the subscribe button and the hint
                // text hidden.
                subscibeBtn.setVisibility(View.GONE);
                ivHint.setImageResource(R.drawable.order_nodata_ing);
                tvSubscribe.setText("暂无订单");
                tvHint.setVisibility(View.GONE);
            }
        }
    }

    //获取进程中的订单
    private void getTransOrderList() {
        if (showDialog)
            showLoadingDialog();
        // On success, the list, totalPage and pageNo must be stored before refreshDatas, because
        // refreshDatas reads datas, maxPage and pageNum.
        TransOrderAPI.getInstance().getTransOrderList(pageNum, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                MyOrderList orderList = jsonResponse.getData(MyOrderList.class);
                datas = orderList.getOrderList();
                maxPage = orderList.getTotalPage();
                pageNum = orderList.getPageNo();
                refreshDatas();
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                showToast(String.valueOf(jsonResponse.getMessage()));
                hideLoadingDialog();
                // Only an append rolls pageNum back, undoing the pull-up increment; a replace
                // keeps page 1.
                if (loadType.getKey() == LoadType.AddAll.getKey()) {
                    pageNum--;
                }
                if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void getLoadGoods(final OrderList orderList) {
        if (showDialog)
            showLoadingDialog();
        // Sends the order id, the broker flag, the current status and the customerId stored in
        // preferences. On success, the toast says loading for status 1 and unloading otherwise.
        TransOrderAPI.getInstance().getTransGoods(orderList.getOrderId(), orderList.getIsBrokerOrder(),
                orderList.getStatus(), preference.getLong("customerId"), new GsonRequest.GsonListener<JsonResponse>() {
                    @Override
                    public void onSuccessResponse(JsonResponse jsonResponse) {
                        if (orderList.getStatus() == 1) {
                            showToast("确认装货成功");
                        } else {
                            showToast("确认卸货成功");
                        }
                        hideLoadingDialog();
                        // After a confirmation, reloads page 1 and replaces the list so the row
                        // shows its new status, then stops the location client.
                        pageNum = 1;
                        loadType = LoadType.ReplaceALL;
                        getTransOrderList();
                        mLocationClient.stop();
                    }

                    @Override
                    public void onFailResponse(JsonResponse jsonResponse) {
                        showToast(String.valueOf(jsonResponse.getMessage()));
                        // On failure, only the message is shown; the list is not reloaded.
                        hideLoadingDialog();
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        // Opens the order detail screen with the order serialized to JSON and flag 2; isClickItem
        // makes onResume reload the list on return.
        isClickItem = true;
        OrderList orderList = adapter.getItem(pos);
        Bundle bundle = new Bundle();
        bundle.putString("orderList", JsonUtil.toJson(orderList));
        bundle.putInt("flag", 2);
        openActivityNotClose(CarOrderDetailsActivity.class, bundle);
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // A null result only hides the dialog and shows a toast. Otherwise, province and city are
        // kept for loadLoction, and listData, which the status button must have set before
        // starting the client, picks the address to check.
        if (bdLocation == null) {
            hideLoadingDialog();
            showToast("定位失败，请确认是否开启定位功能");
        } else {
            province = bdLocation.getProvince();
            city = bdLocation.getCity();
            String address = bdLocation.getAddrStr();
            double latitude = bdLocation.getLatitude();    //获取纬度信息
            double longitude = bdLocation.getLongitude();    //获取经度信息
            String locTime = bdLocation.getTime();
            switch (listData.getStatus()) {
                case 1:
                    hideLoadingDialog();
                    // Area code 0 limits the expected address to province and city: the start for
                    // status 1, the destination for status 2.
                    loadAddr = pc.getPositionNameById(listData.getStartProvinceCode(), listData.getStartCityCode(), 0);
                    // The address must be non-empty and both coordinates positive; for example, a
                    // result with latitude 0 is refused with a toast.
                    if (!StringUtil.isEmpty(address) && latitude > 0 && longitude > 0) {
                        loadLoction(address, String.valueOf(longitude), String.valueOf(latitude), locTime);
                    } else {
                        showToast("定位失败，暂不能确认装货，请联系客服400-0000-000");
                    }
                    // Stopping after the first handled result means each button press yields a
                    // single check.
                    mLocationClient.stop();
                    break;
                case 2:
                    hideLoadingDialog();
                    loadAddr = pc.getPositionNameById(listData.getDestProvinceCode(), listData.getDestCityCode(), 0);
                    if (!StringUtil.isEmpty(address) && latitude > 0 && longitude > 0) {
                        loadLoction(address, String.valueOf(longitude), String.valueOf(latitude), locTime);
                    } else {
                        showToast("定位失败，暂不能确认卸货，请联系客服400-0000-000");
                    }
                    mLocationClient.stop();
                    break;
            }
        }
    }

    /**
     * Reports the location to HomeAPI.addLocation together with the app's version name, the device
     * model and the OS release. The address check runs only after the server accepts that report.
     */
    private void loadLoction(String address, String longitude, String latitude, String locTime) {
        if (showDialog)
            showLoadingDialog();
        try {
            PackageManager manager = getActivity().getPackageManager();
            PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
            String version = String.valueOf(info.versionName);
            String deviceId = Build.MODEL;
            String deviceVersion = Build.VERSION.RELEASE;
            HomeAPI.getInstance().addLocation(address, longitude, latitude, version, locTime, deviceVersion, deviceId, new GsonRequest.GsonListener<JsonResponse>() {
                @Override
                public void onSuccessResponse(JsonResponse jsonResponse) {
                    hideLoadingDialog();
                    // Passes when loadAddr equals the located province, or when it contains "省"
                    // and equals province followed by city. For example, a loadAddr of "A省B市" with
                    // province "A省" and city "B市" matches, and getLoadGoods runs for listData.
                    if ((loadAddr.contains("省") && loadAddr.equals(province + city)) || loadAddr.equals(province)) {
                        getLoadGoods(listData);
                    } else {
                        showToast(listData.getStatus() == 1 ? "装货地址不匹配，暂不能确认装货" : "卸货地址不匹配，暂不能确认卸货");
                    }
                }

                @Override
                public void onFailResponse(JsonResponse jsonResponse) {
                    showToast(jsonResponse.getMessage());
                    hideLoadingDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
