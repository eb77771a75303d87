/*
 * Shows a paged list of orders awaiting confirmation and lets the user confirm each one, pick a
 * driver, or pay an information fee first. The list loads through getConfirOrderList when the
 * fragment becomes visible, on pull-down or pull-up, and on resume after a row or top-up was
 * opened. Its success handler stores the page, page count and wallet data in fields that
 * refreshDatas and the row buttons then read. A fee-free order is confirmed through
 * getDriverConfirmOrder directly. A paid order either starts a top-up via getSerialNumber when the
 * balance is short, or opens payDialog, whose submit runs checkWalletPwd before the confirm;
 * isRequest is shared across all these paths.
 */
package com.beltano.linan.function.order.fragment.VehicleOrder;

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
import com.beltano.linan.function.mine.business.SwtActivity;
import com.beltano.linan.function.order.activity.AddDriverActivity;
import com.beltano.linan.function.order.activity.CarOrderDetailsActivity;
import com.beltano.linan.utils.ProvincesCascade;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.td.macaupay.sdk.macaupay.InitMacauPay;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认运单
 */
public class VehConfirmOrderFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Fields marked InjectView are filled from layout ids by the matching view injector and set
     * back to null by its reset.
     */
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
    //dialog
    private TextView tvPayInfo;
    private TextView tvPayMothed;
    private EditText edWalletPass;
    private TextView tvAccount;
    private ImageView ivCancel;
    private Button subitPayBtn;
    /**
     * Created in initData and bound to mListView in initComponent. It holds every row shown, while
     * datas holds only the most recently received page.
     */
    private QuickAdapter<MyOrderList.OrderList> adapter;

    /**
     * Current page, counted from 1. Pull-up increments it before the request, the server's pageNo
     * overwrites it on success, and a failed pull-up steps it back. Example: on page 2 a pull-up
     * asks for 3, and if that fails pageNum returns to 2.
     */
    private int pageNum;
    /**
     * Total pages from the last response; when pageNum equals it, refreshDatas turns off pull-up.
     */
    private int maxPage;

    private List<MyOrderList.OrderList> datas;
    //钱包支付密码
    private String walletPwd;
    /**
     * Wallet balance from the last list response, compared against an order's information cost to
     * choose between a top-up and paying from the wallet.
     */
    private int walletBalanceAmount;
    /**
     * baseAdapterHelper and orderId are saved by the row button before payDialog opens and read by
     * checkWalletPwd once the password is accepted.
     */
    private BaseAdapterHelper baseAdapterHelper;
    private ProvincesCascade pc;
    /**
     * Set when a row's details or a top-up is opened, so onResume reloads page 1 on return;
     * cleared when the fragment becomes visible.
     */
    private boolean isClickItem;
    private Dialog dialog;
    private long orderId;
    /**
     * Starts true so the first confirm or payment is allowed.
     */
    private boolean isRequest = true;

    public VehConfirmOrderFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return setContentView(inflater, R.layout.activity_order_list_fragment);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only the change to visible triggers a reload, restarting at page 1 and replacing all
        // rows. isClickItem is cleared because this load already refreshes the data.
        if (isVisibleToUser) {
            pageNum = 1;
            loadType = LoadType.ReplaceALL;
            getConfirOrderList();
            isClickItem = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void receiveDataFromPreActivity() {
    }

    @Override
    protected void initComponent() {
        // Needs adapter, built in initData, to exist already; otherwise the list gets a null
        // adapter.
        mListView.setAdapter(adapter);
        setRefreshLayout(mRefreshLayout);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only on return from an opened details or payment screen, so order status and
        // wallet balance are current.
        if (isClickItem) {
            pageNum = 1;
            loadType = LoadType.ReplaceALL;
            getConfirOrderList();
        }

    }

    @Override
    protected void initListener() {
        mListView.setOnItemClickListener(this);
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {

            @Override
            public void onPullDownToRefresh() {
                // Pull-down restarts from page 1, replaces the rows and re-enables pull-up, which
                // refreshDatas may have turned off on the last page.
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
                getConfirOrderList();
            }

            @Override
            public void onPullUpToRefresh() {
                // Pull-up requests the next page and appends it; onFailResponse undoes the
                // increment.
                pageNum += 1;
                loadType = LoadType.AddAll;
                getConfirOrderList();
            }
        });
    }

    @Override
    protected void initData() {
        // pc turns province, city and area codes into place names for each row.
        pc = ProvincesCascade.newInstance(getActivity());
        datas = new ArrayList<MyOrderList.OrderList>();
        pageNum = 1;
        // Each row is rebuilt from its order: route, customer, goods, vehicle and rating, plus one
        // action button whose label and behaviour depend on role and driver.
        adapter = new QuickAdapter<MyOrderList.OrderList>(getActivity(), R.layout.order_list_item) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final
            MyOrderList.OrderList item) {
                // Reset first because rows are recycled; the status label is shown again below
                // only for orders being cancelled.
                helper.setVisible(R.id.tvOrderSatus, View.GONE);
                ImageView headUrl = helper.getView(R.id.ivHead);
                ImageLoader.getInstance().displayImage(item.getHeadPortrait(), headUrl, UniversalImageLoaderUtil.getInstance());
                String startAddr = pc.
                        getPositionNameById(item.getStartProvinceCode(), item.getStartCityCode(), item.getStartAreaCode());

                String endAddr = pc.getPositionNameById(item.getDestProvinceCode(), item.getDestCityCode(), item.getDestAreaCode());


                // Weight and volume are hidden when zero and otherwise shown with their unit; for
                // example weight 0 and volume 12 shows only the volume. The button gets the
                // driver-selection label only when ROLE is 3 and the order has no driver.
                helper.setText(R.id.tvStartAddr, pc.substringCity(startAddr)).setText(R.id.tvEndAddr, pc.substringCity(endAddr))
                        .setText(R.id.tvOrderNumber, item.getOrderNo()).setText(R.id.tvName, item.getCustomerName())
                        .setText(R.id.tvGoodsType, item.getGoodsName())
                        .setText(R.id.tvCarLenght, linanUtil.getVehicleLong(item.getVehicleLong()))
                        .setVisible(R.id.tvWeight, item.getGoodsWeight() == 0 ? View.GONE : View.VISIBLE)
                        .setVisible(R.id.tvVolume, item.getGoodsVolume() == 0 ? View.GONE : View.VISIBLE)
                        .setText(R.id.tvWeight, item.getGoodsWeight() + "吨")
                        .setText(R.id.tvVolume, item.getGoodsVolume() + "方")
                        .setText(R.id.tvCarType, linanUtil.getVehicleType(item.getVehicleType()))
                        .setRating(R.id.level, item.getStartLevel()).setVisible(R.id.orderStatusBtn, View.VISIBLE).setText(R.id.orderStatusBtn,
                        preference.getInt("ROLE") == 3 && item.getHasDriver() == 0 ? "选择司机" : "确认运单").setOnClickListener(R.id.orderStatusBtn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the same role-and-driver test as the label: role 3 without a driver
                        // opens AddDriverActivity with the order id instead of confirming.
                        if (preference.getInt("ROLE") == 3 && item.getHasDriver() == 0) {
                            MobclickAgent.onEvent(getActivity(), "39");
                            Bundle bundle = new Bundle();
                            bundle.putLong("orderId", item.getOrderId());
                            openActivityNotClose(AddDriverActivity.class, bundle);
                        } else {
                            MobclickAgent.onEvent(getActivity(), "27");
                            // A zero information cost needs no payment, so the order is confirmed
                            // at once.
                            if (item.getInformationCost() == 0) {

                                // isRequest blocks a second confirm while one is in flight. It is
                                // set back to true when the request finishes, on dialog cancel,
                                // or before a top-up.
                                if (isRequest) {
                                    isRequest = false;
                                    getDriverConfirmOrder(item.getOrderId(), helper);
                                } else {
                                    showToast("请求已发送，请稍后再试");
                                }
                            } else {
                                // When the cost exceeds the balance, only the shortfall is topped
                                // up: cost 50 with balance 30 requests a serial number for 20.
                                // isClickItem makes the list and balance reload on return.
                                if (item.getInformationCost() > 0 && item.getInformationCost() > walletBalanceAmount) {
                                    isClickItem = true;
                                    isRequest = true;
                                    getSerialNumber(String.valueOf(item.getInformationCost() - walletBalanceAmount));
                                } else {
                                    // With enough balance a wallet password must already exist;
                                    // otherwise the user is told where to set one and no dialog
                                    // opens.
                                    if (StringUtil.isEmpty(walletPwd)) {
                                        showToast("如果您还没设置钱包密码，请点击【我的】-【我的钱包】-【设置钱包密码】");
                                    } else {
                                        if (isRequest) {
                                            isRequest = false;
                                            // Saved for checkWalletPwd, which confirms this order
                                            // once the password is accepted.
                                            baseAdapterHelper = helper;
                                            orderId = item.getOrderId();
                                            payDialog(item);
                                        } else {
                                            showToast("请求已发送，请稍后再试");
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
                // Orders being cancelled show the status label and lose the action button.
                if (item.getIsCancel() == 1) {
                    helper.setVisible(R.id.tvOrderSatus, View.VISIBLE);
                    helper.setText(R.id.tvOrderSatus, "取消中");
                    helper.setVisible(R.id.orderStatusBtn, View.GONE);
                }

                // Picks the customer-type icon; roles other than 1 to 4 keep whatever image the
                // recycled row already had.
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

    @Override
    public void refreshDatas() {
        super.refreshDatas();
        if (mRefreshLayout != null) {
            // When the last page is shown only pull-down remains; for example pageNo 3 of 3 gives
            // TOP.
            if (pageNum == maxPage) {
                mRefreshLayout.setDirection(RefreshLayoutDirection.TOP);
            } else {
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
            }
            // AddAll appends the newly received page after the existing rows; any other load type
            // replaces them all.
            if (loadType.getKey() == LoadType.AddAll.getKey()) {
                adapter.addAll(datas);
            } else {
                adapter.replaceAll(datas);
            }
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }

            // The adapter's whole list, not only the page just received, decides whether the
            // placeholder shows.
            if (adapter.getCount() > 0) {
                ll_noData.setVisibility(View.GONE);
            } else {
                // The empty state shows the placeholder with the no-orders image and text, and
                // hides its button and hint.
                ll_noData.setVisibility(View.VISIBLE);
                subscibeBtn.setVisibility(View.GONE);
                ivHint.setImageResource(R.drawable.order_nodata_ing);
                tvSubscribe.setText("暂无订单");
                tvHint.setVisibility(View.GONE);
            }
        }
    }

    //获取待确认运单列表
    private void getConfirOrderList() {
        // showDialog comes from the base class; the loading dialog is hidden again in both
        // callbacks.
        if (showDialog) {
            showLoadingDialog();
        }
        TransOrderAPI.getInstance().getConfirmOrderList(pageNum, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                MyOrderList orderList = jsonResponse.getData(MyOrderList.class);
                // Page and wallet data are stored before refreshDatas, which reads datas, pageNum,
                // maxPage and loadType. The wallet password and balance are refreshed on every
                // load and later read by the row buttons.
                datas = orderList.getOrderList();
                maxPage = orderList.getTotalPage();
                pageNum = orderList.getPageNo();
                walletPwd = orderList.getWalletPwd();
                walletBalanceAmount = orderList.getWalletBalanceAmount();
                refreshDatas();
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                showToast(String.valueOf(jsonResponse.getMessage()));
                hideLoadingDialog();
                // Only a failed pull-up steps pageNum back, so the next pull-up retries the same
                // page.
                if (loadType.getKey() == LoadType.AddAll.getKey()) {
                    pageNum--;
                }
                if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    //确认运单
    private void getDriverConfirmOrder(final long orderId, final BaseAdapterHelper helper) {
        if (showDialog) {
            showLoadingDialog();
        }
        TransOrderAPI.getInstance().getDriverConfirmOrder(orderId, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                showToast("确认运单成功");
                // The row is found by order id rather than by position, since the list may have
                // changed after the tap; only the first match is removed.
                for (int i = 0; i < adapter.getCount(); i++) {
                    MyOrderList.OrderList o = adapter.getItem(i);
                    if (o != null && o.getOrderId() == orderId) {
                        adapter.remove(i);
                        break;
                    }
                }
                hideLoadingDialog();
                isRequest = true;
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
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // Marks the list for reload on return from details. Passes the order as JSON together with
        // the current wallet password and balance.
        isClickItem = true;
        MyOrderList.OrderList orderList = adapter.getItem(pos);
        Bundle bundle = new Bundle();
        bundle.putString("orderList", JsonUtil.toJson(orderList));
        bundle.putInt("walletBalanceAmount", walletBalanceAmount);
        bundle.putString("walletPwd", walletPwd);
        bundle.putInt("flag",1);
        openActivityNotClose(CarOrderDetailsActivity.class, bundle);
    }

    private void payDialog(MyOrderList.OrderList orderList) {
        // The dialog views are inflated anew on each call, so the dialog fields always point at
        // the latest dialog.
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_order_pay, null);
        tvPayInfo = (TextView) dialogView.findViewById(R.id.tvPayInfo);
        tvPayInfo.setText("信息费");
        tvPayMothed = (TextView) dialogView.findViewById(R.id.tvPayMothed);
        tvPayMothed.setText("余额支付");
        tvAccount = (TextView) dialogView.findViewById(R.id.tvAccount);
        tvAccount.setText("￥" + orderList.getInformationCost());
        edWalletPass = (EditText) dialogView.findViewById(R.id.edWalletPass);
        ivCancel = (ImageView) dialogView.findViewById(R.id.ivCancel);
        // Both click handlers go to this fragment's onClick, which tells them apart by view id.
        ivCancel.setOnClickListener(this);
        subitPayBtn = (Button) dialogView.findViewById(R.id.subitPayBtn);
        subitPayBtn.setOnClickListener(this);
        // Full width, anchored at the bottom. Touching outside does not close it; ivCancel or the
        // back key resets isRequest.
        dialog = new Dialog(getActivity(), R.style.CustomDialog);
        dialog.setContentView(dialogView);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                isRequest = true;
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.drawable.gray_dialog_bg);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialog.show();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCancel:
                // Closing by the cancel icon must reset isRequest here, because dismiss does not
                // fire the dialog's cancel listener.
                isRequest = true;
                dialog.dismiss();
                break;
            case R.id.subitPayBtn:
                String walletPsd = edWalletPass.getText().toString().trim();
                // A blank password is rejected locally; only a non-empty one is sent for checking.
                if (StringUtil.isEmpty(walletPsd)) {
                    showToast("请输入钱包密码");
                } else {
                    checkWalletPwd(walletPsd);
                }
                break;
        }
    }

    private void checkWalletPwd(String walletPsd) {
        if (showDialog) {
            showLoadingDialog();
        }
        // On success the stored orderId is confirmed and the dialog closed, and isRequest stays
        // false until that confirm finishes. On failure the dialog stays open for another try and
        // isRequest is reset.
        MineAPI.getInstance().checkWalletPwd(walletPsd, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                getDriverConfirmOrder(orderId, baseAdapterHelper);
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

    /*
    *获取流水号
    * */
    private void getSerialNumber(String money) {
        if (showDialog) {
            showLoadingDialog();
        }
        // money is the shortfall computed by the row button. A response with an order id sets the
        // payment SDK's server URL from the returned URL and hands the result to SwtActivity's
        // next; otherwise only a toast appears.
        MineAPI.getInstance().getSerialNumber(money, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                LineNumber lineNumber = jsonResponse.getData(LineNumber.class);
                if (!CheckUtil.isNull(lineNumber.getORDERID())) {
                    InitMacauPay.setServerUrl(lineNumber.getURL() + "/RMobPay/");
                    SwtActivity.getInstance(getActivity()).next(getActivity(), lineNumber, 0);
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
}
