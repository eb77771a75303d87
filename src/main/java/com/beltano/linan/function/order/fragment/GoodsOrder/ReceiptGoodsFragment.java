/*
 * Shows a paged, pull-to-refresh list of goods orders and lets each row buy or view insurance,
 * apply for or view a dispute, confirm receipt, confirm the returned receipt, or pay the freight.
 * getWaitOrderList fetches one page and stores that page's rows, the page counters, the wallet
 * password and balance, and two system time values; refreshDatas then appends those rows to the
 * adapter or replaces its contents. Every confirm and pay action ends in getGoodsReceiveOrder,
 * which reloads page one on success. Wallet payment runs payDialog, then checkWalletPwd, then
 * getGoodsReceiveOrder, while a short balance starts a top-up through getSerialNumber. The flags
 * isRequest and isClickItem are shared by these paths to block repeat submits and to trigger
 * reloads on resume.
 */
package com.beltano.linan.function.order.fragment.GoodsOrder;

import android.app.Dialog;
import android.content.DialogInterface;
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
import android.widget.TextView;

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
import com.beltano.linan.api.MineAPI;
import com.beltano.linan.api.TransOrderAPI;
import com.beltano.linan.bean.LineNumber;
import com.beltano.linan.bean.MyOrderList;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.function.base.BaseFragment;
import com.beltano.linan.function.home.activity.PiccActivity;
import com.beltano.linan.function.mine.activity.MineInsuranceDetailActivity;
import com.beltano.linan.function.mine.business.SwtActivity;
import com.beltano.linan.function.order.activity.DisputeDetailsActivity;
import com.beltano.linan.function.order.activity.DisputeDisposalActivity;
import com.beltano.linan.function.order.activity.GoodsOrderDetailActivity;
import com.beltano.linan.utils.Contants;
import com.beltano.linan.utils.ProvincesCascade;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.beltano.linan.widgets.view.DialogWithList;
import com.beltano.linan.widgets.view.TipsDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.td.macaupay.sdk.macaupay.InitMacauPay;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 户主-订单 待确认收货
 */
public class ReceiptGoodsFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    @InjectView(R.id.list)
    ListView mListView;
    @InjectView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    /**
     * initComponent attaches this adapter to the list, so initData must already have built it at
     * that point.
     */
    private QuickAdapter<MyOrderList.OrderList> adapter;
    /**
     * Holds only the rows of the most recent reply, not the whole list; refreshDatas merges them
     * into the adapter.
     */
    private List<MyOrderList.OrderList> datas;
    /**
     * One-based page number. Pull-up raises it before the request, a failed append lowers it
     * again, and a successful reply overwrites it with the server's page number.
     */
    private int pageNum;
    /**
     * Total page count from the last reply. When pageNum equals it, refreshDatas allows only
     * pull-down; for example totalPage 3 with pageNo 3 gives direction TOP.
     */
    private int maxPage;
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
    /**
     * Set when the user leaves for a screen that may change an order, so onResume reloads page
     * one. It is cleared only when the page becomes visible to the user.
     */
    private boolean isClickItem;
    /**
     * Starts true so that the first submit goes through.
     */
    private boolean isRequest = true;
    /**
     * These two timing values come from each list reply. They are passed to the detail screen and
     * also written into the confirmation hint text.
     */
    private int systemReceiptTime;
    private int systemConfirmTime;
    /**
     * Sent with getGoodsReceiveOrder. The pay-type dialog sets it to 2 or 3, and it keeps the last
     * chosen value for any later confirmation.
     */
    private int payType;
    /**
     * The wallet payment dialog, rebuilt on each payDialog call. It is dismissed from onClick or
     * after the password check passes.
     */
    private Dialog dialog;
    /**
     * The wallet balance from the last reply, compared with the order's freight to choose between
     * paying and topping up.
     */
    private int walletBalanceAmount;
    /**
     * Taken from the list reply; while it is empty, online payment only shows a hint to set a
     * wallet password.
     */
    private String walletPwd;
    private TextView tvPayInfo;
    private TextView tvPayMothed;
    private TextView tvAccount;
    private EditText edWalletPass;
    private ImageView ivCancel;
    private Button subitPayBtn;
    /**
     * The order chosen for online payment. checkWalletPwd pays for this order, so it must be set
     * before payDialog opens.
     */
    private MyOrderList.OrderList myOrderList;
    /**
     * Turns province, city and area codes into place names for each row.
     */
    private ProvincesCascade pc;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(inflater, R.layout.activity_order_list_fragment);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the page becomes visible, it clears isClickItem and reloads page one,
        // replacing all rows.
        if (isVisibleToUser) {
            isClickItem = false;
            pageNum = 1;
            loadType = LoadType.ReplaceALL;
            getWaitOrderList();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void receiveDataFromPreActivity() {
    }

    @Override
    protected void initComponent() {
        // The adapter is attached while still empty; rows arrive later through refreshDatas.
        mListView.setAdapter(adapter);
        setRefreshLayout(mRefreshLayout);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A reload happens on resume only after leaving for a screen that can change an order
        // (detail, dispute screens, top-up).
        if (isClickItem) {
            pageNum = 1;
            loadType = LoadType.ReplaceALL;
            getWaitOrderList();
        }
    }

    @Override
    protected void initListener() {
        mListView.setOnItemClickListener(this);

        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Pull-down restarts at page one and turns pull-up back on, which refreshDatas may
                // have switched off on the last page.
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
                getWaitOrderList();
            }

            @Override
            public void onPullUpToRefresh() {
                // pageNum is raised before the request; if the append fails, onFailResponse lowers
                // it so the same page can be requested again.
                pageNum++;
                loadType = LoadType.AddAll;
                getWaitOrderList();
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
            protected void convert(final BaseAdapterHelper helper, final MyOrderList.OrderList item) {
                // Rows are reused, so convert first hides the status text and the status button;
                // orderState then shows only what this row's status needs.
                helper.setVisible(R.id.tvOrderSatus, View.GONE);
                helper.setVisible(R.id.orderStatusBtn, View.GONE);

                ImageView headUrl = (ImageView) helper.getView(R.id.ivHead);
                ImageLoader.getInstance().displayImage(item.getHeadPortrait(), headUrl, UniversalImageLoaderUtil.getInstance());

                // Both route ends are resolved from codes to full names, then shortened with
                // substringCity for display.
                String startAddr = pc.getPositionNameById(item.getStartProvinceCode(), item.getStartCityCode(), item.getStartAreaCode());
                String endAddr = pc.getPositionNameById(item.getDestProvinceCode(), item.getDestCityCode(), item.getDestAreaCode());
                // Weight and volume are each hidden when zero. For example, weight 0 and volume 12
                // shows only the volume text "12方".
                helper.setText(R.id.tvStartAddr, pc.substringCity(startAddr))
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

                //订单状态
                orderState(helper, item, helper.getPosition());

                // Roles 1 to 4 each pick a user-type icon. Any other value sets nothing, so the
                // reused row keeps whatever icon it showed before.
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
     * Sets the status text and the insurance, dispute and status buttons from the order's status,
     * insurance, receipt, dispute and cancel flags, then binds their click handlers. Statuses 1
     * and 2 show status text plus the insurance button. Statuses 3 to 5 show action buttons. A
     * cancel flag of 1 overrides both cases.
     */
    private void orderState(BaseAdapterHelper helper, final MyOrderList.OrderList orderList, final int position) {
        if (orderList.getStatus() == 1 || orderList.getStatus() == 2) { //待司机确认装货或卸货
            helper.setVisible(R.id.tvOrderSatus, View.VISIBLE);
            helper.setVisible(R.id.disputesBtn, View.GONE);
            helper.setVisible(R.id.orderStatusBtn, View.GONE);
            helper.setVisible(R.id.insuranceBtn, View.VISIBLE);
            // An insurance flag of 1 offers to view the policy; any other value offers to buy
            // insurance.
            helper.setText(R.id.insuranceBtn, orderList.getIsInsurance() == 1 ? "查看保单" : "购买保险");
            if (orderList.getStatus() == 1) {
                helper.setText(R.id.tvOrderSatus, "待司机确认装货");
            } else if (orderList.getStatus() == 2) {
                helper.setText(R.id.tvOrderSatus, "待司机确认卸货");
            }

        } else if (orderList.getStatus() == 3 || orderList.getStatus() == 4 || orderList.getStatus() == 5) { //待确认收货 确认收到回单 待支付运费
            helper.setVisible(R.id.orderStatusBtn, View.VISIBLE);
            if (orderList.getStatus() == 5) {
                helper.setVisible(R.id.orderStatusBtn, orderList.getIsReceipt() == 1 ? View.GONE : View.VISIBLE);
            }
            helper.setVisible(R.id.tvOrderSatus, View.GONE);

            if (orderList.getIsInsurance() == 0) { //0否 1是
                helper.setVisible(R.id.insuranceBtn, View.GONE);

            } else {
                helper.setVisible(R.id.insuranceBtn, View.VISIBLE);
                helper.setText(R.id.insuranceBtn, "查看保单");

            }
            if (orderList.getStatus() > 2) { //待确认收货 确认收到回单 待支付运费 下才可以申请纠纷
                helper.setVisible(R.id.disputesBtn, View.VISIBLE);
                helper.setText(R.id.disputesBtn, orderList.getIsDispute() == 1 ? "查看纠纷" : "申请纠纷");
                // The dispute flag is applied after the status-5 check, so an isDispute of 1 hides
                // the status button; for example, status 3 with isDispute 1 shows only the dispute
                // and insurance buttons.
                helper.setVisible(R.id.orderStatusBtn, orderList.getIsDispute() == 1 ? View.GONE : View.VISIBLE);
                if (orderList.getIsDispute() >= 3) {
                    if (orderList.getIsDispute() == 0) {
                        helper.setVisible(R.id.disputesBtn, View.GONE);
                    }
                }
            } else {
                helper.setVisible(R.id.disputesBtn, View.GONE);
            }

            switch (orderList.getStatus()) {
                case 3:  //待确认收货
                    helper.setText(R.id.orderStatusBtn, "确认收货");
                    break;
                case 4: //确认收到回单
                    helper.setText(R.id.orderStatusBtn, "确认收到回单");
                    break;
                case 5: //待支付运费
                    helper.setText(R.id.orderStatusBtn, "支付运费");
                    break;
            }
        }
        // This check runs after the status branches, so a cancelling order always ends with all
        // three buttons hidden and the text "取消中".
        if (orderList.getIsCancel() == 1) { //0否 1是
            helper.setVisible(R.id.insuranceBtn, View.GONE);
            helper.setVisible(R.id.orderStatusBtn, View.GONE);
            helper.setVisible(R.id.disputesBtn, View.GONE);
            helper.setVisible(R.id.tvOrderSatus, View.VISIBLE);
            helper.setText(R.id.tvOrderSatus, "取消中");
        }
        // Listeners are set again on every bind, replacing those of the reused row, so a click
        // acts on the order bound most recently.
        btnClick(helper, orderList, position);
    }

    private void btnClick(BaseAdapterHelper helper, final MyOrderList.OrderList orderList, final int position) {
        // An insurance flag of 0 opens insurance purchase with the order as JSON and the order
        // insurance type. Otherwise the policy detail opens by insurance id.
        helper.setOnClickListener(R.id.insuranceBtn, new View.OnClickListener() { //保险(购买或查看)
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getActivity(), "22");
                if (orderList.getIsInsurance() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("orderId", (int) adapter.getData().get(position).getOrderId());
                    bundle.putString("orderList", JsonUtil.toJson(orderList));
                    bundle.putInt("add_insurance_type", Contants.INSURANCE_ORDER);
                    openActivityNotClose(PiccActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", orderList.getInsuranceId());
                    openActivityNotClose(MineInsuranceDetailActivity.class, bundle);
                }
            }
        });

        helper.setOnClickListener(R.id.disputesBtn, new View.OnClickListener() { //纠纷(申请或查看)
            @Override
            public void onClick(View view) {
                if (orderList.getIsDispute() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("orderId", orderList.getOrderId());
                    openActivityNotClose(DisputeDisposalActivity.class, bundle);
                    isClickItem = true;
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putLong("orderId", orderList.getOrderId());
                    openActivityNotClose(DisputeDetailsActivity.class, bundle);
                    // Both dispute screens mark isClickItem, so onResume reloads the list after
                    // returning.
                    isClickItem = true;
                }
            }
        });

        helper.setOnClickListener(R.id.orderStatusBtn, new View.OnClickListener() { //确认收货或确认收到回单或支付
            @Override
            public void onClick(View view) {
                // Status 5 first asks for a pay type. Statuses 3 and 4 confirm either directly or,
                // for orders whose payType is 1, after a hint dialog.
                if (orderList.getStatus() == 5) { //支付运费
                    linanUtil.showListDialogWithHot(getActivity(), R.array.order_pay_type, "请选择支付方式", new DialogWithList.OnSelectedListener() {
                        @Override
                        public void setOnSelectedListener(int position, String content) {
                            if (position == 1) { //线下支付
                                payType = 2;
                                // isRequest blocks a second submit while one is pending. It is set
                                // back to true when the request finishes, on wallet-check failure,
                                // on closing the pay dialog and on the top-up path.
                                if (isRequest) {
                                    isRequest = false;
                                    getGoodsReceiveOrder(orderList); //确认收货
                                } else {
                                    showToast("请求已发送，请稍后再试");
                                }
                            } else { //线上支付
                                payType = 3;
                                myOrderList = orderList;
                                // Online payment needs a wallet password and enough balance. For
                                // example, freight 500 against a balance of 320 requests a top-up
                                // of 180 instead of paying, and isClickItem makes the list reload
                                // when the user returns.
                                if (StringUtil.isEmpty(walletPwd)) {
                                    showToast("如果您还没设置钱包密码，请点击【我的】-【我的钱包】-【设置钱包密码】");
                                } else if (orderList.getTotalTreight() > walletBalanceAmount) {  //运费高于钱包余额，去充值差额
                                    isClickItem = true;
                                    isRequest = true;
                                    getSerialNumber(String.valueOf(orderList.getTotalTreight() - walletBalanceAmount));
                                } else {
                                    // The password dialog opens only when the balance covers the
                                    // freight. isRequest stays false until that dialog is
                                    // cancelled or the payment request finishes.
                                    if (isRequest) {
                                        isRequest = false;
                                        payDialog(orderList);
                                    } else {
                                        showToast("请求已发送，请稍后再试");
                                    }
                                }
                            }
                        }
                    });

                } else {  // orderList.getStatus() == 3 || orderList.getStatus() == 4 确认收货 或者 确认收到回单
                    if (orderList.getStatus() == 3) {
                        MobclickAgent.onEvent(getActivity(), "30");
                    } else if (orderList.getStatus() == 4) {
                        MobclickAgent.onEvent(getActivity(), "33");
                    }
                    if (orderList.getPayType() == 1) { //在线支付
                        getOrderDialogHint(orderList);
                    } else {
                        getGoodsReceiveOrder(orderList);
                    }
                }
            }
        });
    }

    @Override
    public void refreshDatas() {
        super.refreshDatas();
        // The view fields are null when no view is bound. In that case the reply's rows are kept
        // in datas but are not shown.
        if (mRefreshLayout != null) {
            // On the last page pull-up is turned off. Page 2 of 2 gives TOP, and page 1 of 2 gives
            // BOTH.
            if (pageNum == maxPage) {
                mRefreshLayout.setDirection(RefreshLayoutDirection.TOP);
            } else {
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
            }
            // loadType was set by whichever caller started the request, and it decides between
            // appending this page and replacing every row.
            if (loadType.getKey() == LoadType.AddAll.getKey()) {
                adapter.addAll(datas);
            } else {
                adapter.replaceAll(datas);
            }
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
            // Tests all rows in the adapter, not only the page just received.
            if (adapter.getCount() > 0) {
                ll_noData.setVisibility(View.GONE);
            } else {
                ll_noData.setVisibility(View.VISIBLE);
                subscibeBtn.setVisibility(View.GONE);
                ivHint.setImageResource(R.drawable.order_nodata_ing);
                tvSubscribe.setText("暂无订单");
                tvHint.setVisibility(View.GONE);
            }
        }
    }

    //待收货订单列表
    private void getWaitOrderList() {
        if (showDialog) {
            showLoadingDialog();
        }
        TransOrderAPI.getInstance().getWaitGoodsList(pageNum, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                // A success reply refreshes the wallet and timing values along with the page, so
                // later pay checks compare against the newest balance.
                MyOrderList orderList = jsonResponse.getData(MyOrderList.class);
                datas = orderList.getOrderList();
                maxPage = orderList.getTotalPage();
                // pageNum takes the page number the server reports, not necessarily the one
                // requested.
                pageNum = orderList.getPageNo();
                walletPwd = orderList.getWalletPwd();
                walletBalanceAmount = orderList.getWalletBalanceAmount();
                systemReceiptTime = orderList.getSystemReceiptTime();
                systemConfirmTime = orderList.getSystemConfirmTime();
                refreshDatas();
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                showToast(String.valueOf(jsonResponse.getMessage()));
                hideLoadingDialog();
                // Only a failed append rolls pageNum back. A failed reload keeps page one and
                // leaves the existing rows in place.
                if (loadType.getKey() == LoadType.AddAll.getKey()) {
                    pageNum--;
                }
                if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    //确认收货、确认收到回单或支付运费
    private void getGoodsReceiveOrder(final MyOrderList.OrderList orderList) {
        if (showDialog) {
            showLoadingDialog();
        }
        // Sends the order id, the order's current status, the customerId from stored preferences
        // and the field payType, which holds the last value chosen in the pay dialog.
        TransOrderAPI.getInstance().getGoodsReceiveOrder(orderList.getOrderId(), orderList.getStatus(), preference.getLong("customerId"), payType, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                // The toast follows the status the order had when the request started: 3 means
                // receipt confirmed, 4 means returned receipt confirmed, and any other value means
                // payment.
                if (orderList.getStatus() == 3) {
                    showToast("已确认收货");
                } else if (orderList.getStatus() == 4) {
                    showToast("已确认收到回单");
                } else {
                    showToast("支付成功");
                }
                hideLoadingDialog();
                // Releases the submit lock, then reloads page one and replaces all rows so the
                // list matches the server.
                isRequest = true;
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                getWaitOrderList();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                showToast(String.valueOf(jsonResponse.getMessage()));
                hideLoadingDialog();
                isRequest = true;
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        // Opens the detail screen with the row as JSON plus the wallet and timing values from the
        // last reply, and a flag of 2. isClickItem makes onResume reload the list afterward.
        isClickItem = true;
        final MyOrderList.OrderList orderList = adapter.getItem(pos);
        Bundle bundle = new Bundle();
        bundle.putString("orderList", JsonUtil.toJson(orderList));
        bundle.putInt("walletBalanceAmount", walletBalanceAmount);
        bundle.putString("walletPwd", walletPwd);
        bundle.putInt("systemReceiptTime", systemReceiptTime);
        bundle.putInt("systemConfirmTime", systemConfirmTime);
        bundle.putInt("flag", 2);
        openActivityNotClose(GoodsOrderDetailActivity.class, bundle);
    }

    //支付
    private void payDialog(MyOrderList.OrderList item) {
        // Builds a full-width, bottom-aligned dialog showing the freight and a password field. Its
        // cancel icon and submit button both route to this fragment's onClick.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_order_pay, null);
        tvPayInfo = (TextView) view.findViewById(R.id.tvPayInfo);
        tvPayInfo.setText("运费");
        tvPayMothed = (TextView) view.findViewById(R.id.tvPayMothed);
        tvPayMothed.setText("余额支付");
        tvAccount = (TextView) view.findViewById(R.id.tvAccount);
        tvAccount.setText("￥" + item.getTotalTreight());

        edWalletPass = (EditText) view.findViewById(R.id.edWalletPass);
        ivCancel = (ImageView) view.findViewById(R.id.ivCancel);
        ivCancel.setOnClickListener(this);
        subitPayBtn = (Button) view.findViewById(R.id.subitPayBtn);
        subitPayBtn.setOnClickListener(this);

        dialog = new Dialog(getActivity(), R.style.CustomDialog);
        dialog.setContentView(view);
        // Outside touches do not close the dialog. The cancel icon or the back key closes it and
        // re-enables submitting.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                isRequest = true;
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.gray_dialog_bg);
        WindowManager.LayoutParams wml = window.getAttributes();
        wml.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wml.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wml.gravity = Gravity.BOTTOM;
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // Handles only the pay dialog's two controls. Cancel releases the submit lock and closes
        // the dialog. Submit checks the trimmed password; if it is empty, a toast appears and both
        // the lock and the dialog stay as they are.
        switch (view.getId()) {
            case R.id.ivCancel:
                isRequest = true;
                dialog.dismiss();
                break;

            case R.id.subitPayBtn:
                String walletPass = edWalletPass.getText().toString().trim();
                if (StringUtil.isEmpty(walletPass)) {
                    showToast("请输入钱包密码");
                } else {
                    checkWalletPwd(walletPass);
                }
                break;
        }
    }

    /**
     * Verifies the entered password with the server. On success it pays for myOrderList through
     * getGoodsReceiveOrder, which releases isRequest when it completes, and closes the dialog. On
     * failure the dialog stays open for another try and the lock is released.
     */
    private void checkWalletPwd(String walletPsd) {
        if (showDialog) {
            showLoadingDialog();
        }
        MineAPI.getInstance().checkWalletPwd(walletPsd, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                getGoodsReceiveOrder(myOrderList);
                dialog.dismiss();
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                showToast(String.valueOf(jsonResponse.getMessage()));
                hideLoadingDialog();
                isRequest = true;
            }
        });
    }

    /**
     * Requests a payment serial for the top-up amount. A non-null order id sets the payment SDK's
     * server to the returned URL plus "/RMobPay/" and hands off to SwtActivity. Otherwise a toast
     * reports the failure.
     */
    private void getSerialNumber(String money) {
        if (showDialog) {
            showLoadingDialog();
        }
        MineAPI.getInstance().getSerialNumber(money, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                LineNumber serialNumber = jsonResponse.getData(LineNumber.class);
                if (!CheckUtil.isNull(serialNumber.getORDERID())) {
                    InitMacauPay.setServerUrl(serialNumber.getURL() + "/RMobPay/");
                    SwtActivity.getInstance(getActivity()).next(getActivity(), serialNumber, 0);
                } else {
                    showToast("订单号获取失败");
                }
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                showToast(String.valueOf(jsonResponse.getMessage()));
                hideLoadingDialog();
            }
        });
    }

    //确认收货或确认收到回单提示
    private void getOrderDialogHint(final MyOrderList.OrderList orderList) {
        // Fills placeholder letters in string resources. For status 3 with isReceipt 0, X becomes
        // the freight and Y the confirm time; with isReceipt 1, A becomes the paid amount and B
        // the confirm time. Any other status uses the returned-receipt template, for example with
        // payAmount 300 and receipt time 7, Z becomes 300 and M becomes 7.
        String contentHint;
        if (orderList.getStatus() == 3) {
            if (orderList.getIsReceipt() == 0) {
                contentHint = getString(R.string.order_onLine_not_isReceipt).replaceAll("X", String.valueOf(orderList.getTotalTreight()));
            } else {
                contentHint = getString(R.string.order_onLine_isReceipt).replaceAll("A", String.valueOf(orderList.getPayAmount()));
            }
            if (orderList.getIsReceipt() == 0) { //0未收到，1已收到
                contentHint = contentHint.replaceAll("Y", String.valueOf(systemConfirmTime));
            } else {
                contentHint = contentHint.replaceAll("B", String.valueOf(systemConfirmTime));
            }
        } else {
            contentHint = getString(R.string.order_isReceiptUrl).replaceAll("Z", String.valueOf(orderList.getPayAmount()));
            contentHint = contentHint.replaceAll("M", String.valueOf(systemReceiptTime));
        }

        TipsDialog.makeDialog(getActivity(), orderList.getStatus() == 3 ? "是否确认收货" : "确认收到回单", contentHint, "在等等", orderList.getStatus() == 3 ? "确认收货" : "确认收到回单", new TipsDialog.onDialogListener() {

            @Override
            public void onOkClick() {
                // 【在等等】
            }

            @Override
            public void onCancelClick() {
                getGoodsReceiveOrder(orderList); //确认收货或确认收到回单
            }
        }).show();
    }
}
