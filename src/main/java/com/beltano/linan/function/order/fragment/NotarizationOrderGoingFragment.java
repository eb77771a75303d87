/*
 * Shows the user's in-progress notarization orders in a pull-to-refresh list, fetched page by page
 * from the order API, and lets each row view, cancel or confirm loading of its order. A reload
 * starts when the tab becomes visible, on resume, or on a pull gesture. Each trigger sets pageNum
 * and loadType first; the response stores that page in datas and calls refreshDatas, which appends
 * to or replaces the adapter's rows. Row buttons write orderId into a shared field before opening
 * a yes/no dialog, and confirming the dialog sends a status change for that id. Status flag 2 goes
 * through a wallet check that may ask for a wallet password, a top-up, or a password entry before
 * the change is sent, with isRequest blocking repeated password submissions.
 */
package com.beltano.linan.function.order.fragment;

import android.app.Dialog;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenlelin.library.adapter.BaseAdapterHelper;
import com.zenlelin.library.adapter.QuickAdapter;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.CheckUtil;
import com.zenlelin.library.util.StringUtil;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.zenlelin.library.view.refreshlayout.RefreshLayoutDirection;
import com.beltano.linan.R;
import com.beltano.linan.api.MineAPI;
import com.beltano.linan.api.OrderAPI;
import com.beltano.linan.bean.LineNumber;
import com.beltano.linan.bean.OrderList;
import com.beltano.linan.bean.WalletInfo;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.function.base.BaseFragment;
import com.beltano.linan.function.common.guide.GuidePage;
import com.beltano.linan.function.mine.business.SwtActivity;
import com.beltano.linan.function.order.activity.MyNotarizationOrderActivity;
import com.beltano.linan.function.order.activity.OrderDetailsActivity;
import com.beltano.linan.function.order.activity.WalletPswDialogActivity;
import com.beltano.linan.utils.LinanUtil;
import com.beltano.linan.utils.ProvincesCascade;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.beltano.linan.widgets.view.TipsDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.td.macaupay.sdk.macaupay.InitMacauPay;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NotarizationOrderGoingFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {


    @BindView(R.id.ll_noData)
    LinearLayout ll_noData;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.list)
    ListView mListView;
    @BindView(R.id.ivHint)
    ImageView ivHint;
    @BindView(R.id.tvHint)
    TextView tvHint;
    /**
     * Holds every row shown so far; datas below only ever holds the page from the latest response.
     */
    private QuickAdapter<OrderList.Order> adapter;
    private List<OrderList.Order> datas;
    private ImageLoader imageLoader;
    private LinanUtil linanUtil;
    private ProvincesCascade pc;
    private Dialog dialog;
    private EditText edWalletPass;
    private ImageView ivCancel;
    private Button subitPayBtn;
    private TextView tvPayInfo;
    private TextView tvPayMothed;
    /**
     * Gates the reload in onResume. This class only ever assigns it false, so the reload there
     * runs whenever the fragment resumes.
     */
    private boolean isItemClick;
    /**
     * Order targeted by the next status request, written by a row's button just before its dialog
     * opens, so the request always acts on the row most recently tapped.
     */
    private long orderId;
    private double pay;
    private double counterFee;
    /**
     * Wallet balance truncated to whole units when it is read, so 199.9 is stored as 199.
     */
    private int walletBalance;
    private boolean walletPwd;
    private String userName;
    private long agentId;
    private Unbinder unbinder;
    /**
     * True when a wallet password submission may be sent; it is cleared while a check is in flight
     * and set again on failure, cancel, or a fresh dialog.
     */
    private boolean isRequest = true;
    /**
     * Current page, 1-based. It is advanced before a pull-up request and then overwritten with the
     * page number the server reports.
     */
    private int pageNum;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(inflater, R.layout.fragment_notarization_going);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * A tab becoming visible reloads page 1 and replaces the list. This can run before the view is
     * bound, which is why refreshDatas checks mRefreshLayout for null.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            pageNum = 1;
            loadType = LoadType.ReplaceALL;
            getOrderDoing();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Reloads page 1 on every resume, so the list reflects status changes made in screens opened
     * from here.
     */
    @Override
    public void onResume() {
        if (!isItemClick) {
            pageNum = 1;
            loadType = LoadType.ReplaceALL;
            getOrderDoing();
        }
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // The ButterKnife bindings are released after the base teardown, and view fields must not
        // be used after this.
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initComponent() {
        setRefreshLayout(mRefreshLayout);
        setRefreshLayout(mRefreshLayout);
        mListView.setAdapter(adapter);
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    protected void initListener() {
        mListView.setOnItemClickListener(this);
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {

            @Override
            public void onPullDownToRefresh() {
                // Pulling down turns pull-up back on, because refreshDatas turns it off when the
                // last page was reached.
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
                getOrderDoing();
            }

            @Override
            public void onPullUpToRefresh() {
                // The page is bumped before the request. If the request fails, getOrderDoing rolls
                // it back, so a failed load of page 3 leaves pageNum at 2.
                pageNum++;
                loadType = LoadType.AddAll;
                getOrderDoing();
            }
        });

    }

    @Override
    protected void initData() {
        pageNum = 1;
        datas = new ArrayList<>();
        pc = ProvincesCascade.newInstance(getActivity(), 2);
        linanUtil = LinanUtil.getInstance(getActivity());
        adapter = new QuickAdapter<OrderList.Order>(getActivity(), R.layout.item_my_notarization_order_going) {

            // Binds one order row and attaches fresh click listeners each time, so a recycled row
            // view acts on its current item.
            @Override
            protected void convert(BaseAdapterHelper helper, final OrderList.Order item) {
                //头像
                ImageView head = (ImageView) helper.getView(R.id.ivHead);
                //头像
                imageLoader.displayImage(linanUtil.getThumbnailUrl(item.getHp()),
                        head, UniversalImageLoaderUtil.getInstance());
                //用户名
                helper.setText(R.id.tvUserName, item.getCustName())
                        .setText(R.id.order_time, item.getCreateTime()).setVisible(R.id.ivAudit, item.getReexamine() == 2 ? View.VISIBLE : View.GONE)
                        .setVisible(R.id.goodsInfo_guarantte, !item.isGuarantee() && !(item.getBond() > 0) ? View.GONE : View.VISIBLE).setVisible(R.id.guarantee_explain, !item.isGuarantee() && !(item.getBond() > 0) ? View.GONE : View.VISIBLE)
                        .setText(R.id.tvStartAddr, pc.getPositionNameById(item.getsProvince(), item.getsCity(), item.getsArea(), 2))
                        .setText(R.id.tvEndAddr, pc.getPositionNameById(item.getdProvince(), item.getdCity(), item.getdArea(), 2))
                        .setText(R.id.tvGoodsName, item.getgName()).setText(R.id.tvGoodsWeight, item.getgWeight() > 0 ?
                        item.getgWeight() + "吨" : item.getgVolume() + "方").setText(R.id.tvCarType, linanUtil.getVehicleType(item.getVtCode()))
                        .setText(R.id.tvTradeNumber, String.valueOf(item.getTradeTotal()))
                        .setText(R.id.tvPublishNumber, String.valueOf(item.getSourceTotal())).setVisible(R.id.notarization_cancle, item.getStatusId() >= 20 && item.getStatusId() < 30 ? View.VISIBLE : View.GONE);
                // Bond wording picks a unit by size. For example, 2500 takes this branch as 2.5
                // thousand, 25000 takes the next as 2.5 ten-thousand, and 800 is shown as it is.
                if (item.getBond() >= 1000 && item.getBond() < 10000) {
                    helper.setText(R.id.guarantee_explain, "已缴纳" + linanUtil.subZeroAndDot((double) item.getBond() / 1000) + "千元保证金");
                } else if (item.getBond() >= 10000) {
                    helper.setText(R.id.guarantee_explain, "已缴纳" + linanUtil.subZeroAndDot((double) item.getBond() / 10000) + "万元保证金");
                } else {
                    helper.setText(R.id.guarantee_explain, "已缴纳" + item.getBond() + "元保证金");
                }
                // vlCode may hold several comma-separated codes, and only the first is shown. For
                // example, "13,15" shows the length for 13, an empty code shows the no-limit text,
                // and a single code is parsed directly.
                if (StringUtil.isEmpty(item.getVlCode()) || !item.getVlCode().contains(",")) {
                    helper.setText(R.id.tvCarLenth, StringUtil.isEmpty(item.getVlCode()) ? "不限车长"
                            : linanUtil.getVehicleLong(Integer.valueOf(item.getVlCode())));
                } else {
                    helper.setText(R.id.tvCarLenth, linanUtil.getVehicleLong(Integer.valueOf(item.getVlCode().substring(0, item.getVlCode().indexOf(",")))));
                }
                // Statuses 20–29 and 30–39 set different labels here and also pick the action of
                // confirm_order below.
                if (item.getStatusId() >= 20 && item.getStatusId() < 30) {
                    helper.setText(R.id.tvConfirm, "查看运单");
                    helper.setText(R.id.status_track, "待司机确认");
                } else if (item.getStatusId() >= 30 && item.getStatusId() < 40) {
                    helper.setText(R.id.status_track, "待司机确认装货");
                    helper.setText(R.id.tvConfirm, "确认装货");
                }
                //联系公正行
                helper.setOnClickListener(R.id.connect_agent, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(context, "4");
                        telPhone(item.getMobile());
                    }
                });
                helper.setOnClickListener(R.id.notarization_cancle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the id is stored; the cancel request itself is sent from the dialog
                        // with flag 1.
                        orderId = item.getOrderId();
                        showOrderDialog(1);


                    }
                });
                //确认运单
                helper.setOnClickListener(R.id.confirm_order, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderId = item.getOrderId();
                        agentId = item.getAgentId();
                        // In the 20–29 range the button opens the details screen, and in the 30–39
                        // range it asks to confirm loading (flag 3).
                        if (item.getStatusId() >= 20 && item.getStatusId() < 30) {
                            Bundle bundle = new Bundle();
                            bundle.putLong("orderId", item.getOrderId());
                            bundle.putInt("orderSatus", item.getStatusId());
                            openActivityNotClose(OrderDetailsActivity.class, bundle);
                        } else if (item.getStatusId() >= 30 && item.getStatusId() < 40) {
                            showOrderDialog(3);
                        }

                    }
                });
                // The one-time guide overlays are tied to the first row only, with a different
                // guide for each status range.
                if (helper.getPosition() == 0 && datas.size() > 0 && (item.getStatusId() >= 20 && item.getStatusId() < 30)) {
                    LinearLayout confirm_order = (LinearLayout) helper.getView(R.id.confirm_order);
                    guidePageStatus(confirm_order);

                }


                if (helper.getPosition() == 0 && datas.size() > 0 && (item.getStatusId() >= 30 && item.getStatusId() < 40)) {
                    LinearLayout confirm_order = (LinearLayout) helper.getView(R.id.confirm_order);
                    guidePageStatus1(confirm_order);

                }


            }
        };
    }

    /**
     * The flag selects the prompt text and is passed unchanged to the request. 1 means cancel, 2
     * means confirm the waybill through the wallet path, and 3 means confirm loading.
     */
    private void showOrderDialog(final int flag) {
        String content = "";
        switch (flag) {
            case 1:
                content = "是否确定要取消公证？";
                break;
            case 2:
                content = "是否确定确认运单？";
                break;
            case 3:
                content = "是否确认装货？";
                break;
        }

        // onCancelClick carries out the action. onOkClick only re-enables isRequest and sends
        // nothing.
        TipsDialog.makeDialog(getActivity(), "提示", content, "否", "是", new TipsDialog.onDialogListener() {
            @Override
            public void onOkClick() {
                isRequest = true;
            }

            @Override
            public void onCancelClick() {
                if (flag == 2)
                    getMyWallet();
                else getOrderStatus(flag);
            }
        }).show();
    }

    /**
     * Called after each successful page load. When pageNum equals maxPage, for example page 3 of
     * 3, only pull-down stays enabled.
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

            // loadType is compared by key, so appending happens only for pull-up loads. Every
            // other trigger replaces the whole list.
            if (loadType.getKey() == LoadType.AddAll.getKey()) {
                adapter.addAll(datas);
            } else {
                adapter.replaceAll(datas);
            }

            if (mRefreshLayout.isRefreshing())
                mRefreshLayout.setRefreshing(false);

            // The empty hint reflects the whole adapter, not only the most recent response.
            if (adapter.getCount() > 0) {
                ll_noData.setVisibility(View.GONE);
            } else {
                ll_noData.setVisibility(View.VISIBLE);
                ivHint.setImageResource(R.drawable.list_order);
                tvHint.setText("暂无订单信息");

            }
        }
    }

    /**
     * 获得正在处理中的订单
     */
    private void getOrderDoing() {
        // showDialog and the loading dialog come from the base fragment. hideLoadingDialog is
        // called in both callbacks so the spinner never stays up.
        if (showDialog)
            showLoadingDialog();
        OrderAPI.getInstance().getOrderDoing(pageNum, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                // The server's page number and total page count replace the local values, which
                // keeps the last-page check in refreshDatas consistent with the server.
                OrderList orderList = jsonResponse.getData(OrderList.class);
                datas = orderList.getList();
                pageNum = orderList.getPageNo();
                maxPage = orderList.getTotalPage();
                refreshDatas();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                showToast(String.valueOf(jsonResponse.getMessage()));
                // Undoes the increment from the pull-up, so the next pull asks for the same page
                // again.
                if (loadType.getKey() == LoadType.AddAll.getKey() && pageNum > 1)
                    pageNum--;
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 修改运单状态（取消、确认运单、确认装货）
     */
    private void getOrderStatus(final int flag) {
        if (showDialog)
            showLoadingDialog();
        // Sends status change flag for the stored orderId. After any success the list reloads from
        // page 1, because the changed order may leave this list.
        OrderAPI.getInstance().getOrderStatus(orderId, flag, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                switch (flag) {
                    case 1:
                        showToast("取消运单成功");
                        break;
                    case 2:
                        showToast("确认运单成功");
                        break;
                    case 3:
                        showToast("装货成功");
                        //订单跳转到已完成
                        ((MyNotarizationOrderActivity) getActivity()).radioGroup.check(R.id.radio_order_done);
                        break;
                }
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                getOrderDoing();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                showToast(String.valueOf(jsonResponse.getMessage()));
                // Re-enables the password submit so the user can retry after a failed status
                // change.
                isRequest = true;
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens details for the tapped row, reading it from the adapter's full data so positions
        // match what is displayed.
        isItemClick = false;
        Bundle bundle = new Bundle();
        bundle.putLong("orderId", adapter.getData().get(position).getOrderId());
        bundle.putInt("orderSatus", adapter.getData().get(position).getStatusId());
        openActivityNotClose(OrderDetailsActivity.class, bundle);
    }

    /**
     * 支付框
     */
    private void payDialog() {
        // Builds a new dialog and new view references on each call. These fields then point at the
        // dialog shown most recently, which onClick and checkWalletPwd use.
        isRequest = true;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_order_pay, null);
        tvPayInfo = (TextView) view.findViewById(R.id.tvPayInfo);
        // pay and counterFee are printed with Java's default double format.
        tvPayInfo.setText("向" + userName + "支付" + pay + "元");
        tvPayMothed = (TextView) view.findViewById(R.id.tvPayMothed);
        tvPayMothed.setText("担保手续费" + counterFee + "元");
        edWalletPass = (EditText) view.findViewById(R.id.edWalletPass);
        ivCancel = (ImageView) view.findViewById(R.id.ivCancel);
        ivCancel.setOnClickListener(this);
        subitPayBtn = (Button) view.findViewById(R.id.subitPayBtn);
        subitPayBtn.setOnClickListener(this);
        dialog = new Dialog(getActivity(), R.style.CustomDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.gray_dialog_bg);
        WindowManager.LayoutParams wml = window.getAttributes();
        //设置fullScreen
        wml.width = WindowManager.LayoutParams.MATCH_PARENT;
        wml.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置显示位置
        wml.gravity = Gravity.BOTTOM;
        dialog.show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCancel:
                isRequest = true;
                dialog.dismiss();
                break;
            case R.id.subitPayBtn:
                String walletPsd = edWalletPass.getText().toString().trim();
                // An empty password is rejected before the isRequest gate, so it never consumes
                // the in-flight flag.
                if (StringUtil.isEmpty(walletPsd))
                    showToast("请输入钱包密码");
                else if (isRequest) {
                    // Cleared before the network call so a second tap during the check gets the
                    // wait toast instead of a second request.
                    isRequest = false;
                    checkWalletPwd(walletPsd);
                } else showToast("请求已发送，请稍后再试");
        }
    }

    /**
     * 查看钱包
     */

    private void getMyWallet() {
        if (showDialog)
            showLoadingDialog();
        // Decides the next step for flag 2 from the wallet state. With no password set it opens
        // the password setup screen. If the payment exceeds the balance it starts a top-up, and
        // otherwise it asks for the password or, when nothing is due, sends the change directly.
        MineAPI.getInstance().getMyWallet(new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                WalletInfo walletInfo = jsonResponse.getData(WalletInfo.class);
                walletBalance = (int) walletInfo.getBalance();
                walletPwd = walletInfo.isHasSetPwd();
                //没有设置支付密码
                if (!walletPwd) {
                    isRequest = true;
                    hideLoadingDialog();
                    openActivityNotClose(WalletPswDialogActivity.class, null);
                    //支付金额大于钱包金额
                } else if ((int) pay > walletBalance) {
                    isRequest = true;
                    getSerialNumber(String.valueOf((int) pay - walletBalance));
                    //输入支付密码
                } else {
                    // A payment that truncates to 0 skips the password dialog and sends status
                    // change 2 at once.
                    if ((int) pay > 0) payDialog();
                    else getOrderStatus(2);
                    hideLoadingDialog();
                }


            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                showToast(String.valueOf(jsonResponse.getMessage()));
            }
        });
    }

    /**
     * 获得流水号
     *
     * @param amount 钱数
     */
    private void getSerialNumber(String amount) {
        if (showDialog)
            showLoadingDialog();
        // Requests a serial number for a top-up of the given amount. The payment SDK's server URL
        // is set from the response before the payment activity starts.
        MineAPI.getInstance().getSerialNumber(amount, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                LineNumber serialNumber = jsonResponse.getData(LineNumber.class);
                // A null order id in the response stops the flow with a toast, and no payment
                // screen opens.
                if (!CheckUtil.isNull(serialNumber.getORDERID())) {
                    InitMacauPay.setServerUrl(serialNumber.getURL() + "/RMobPay/");
                    SwtActivity.getInstance(getActivity()).next(getActivity(), serialNumber, 0);
                } else showToast("订单号获取失败");
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                showToast(String.valueOf(jsonResponse.getMessage()));
                hideLoadingDialog();
            }
        });
    }

    /**
     * 支付时验证钱包密码
     */
    private void checkWalletPwd(String walletPsd) {
        if (showDialog)
            showLoadingDialog();
        // After the password is accepted, status change 2 is sent and the dialog closed. isRequest
        // stays false until the status request fails or a new dialog opens.
        MineAPI.getInstance().checkWalletPwd(walletPsd, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                getOrderStatus(2);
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

    //查看运单引导图
    public void guidePageStatus(final View view) {
        // Shows the guide once per install, using the stored flag under "congirmOrder". It is
        // posted to the view's queue so the overlay is placed after the row has been laid out.
        if (!preference.getBoolean("congirmOrder")) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    new GuidePage(getActivity(),
                            new int[][]{{0, 20}}, new View[]{view}, R.drawable.guide_look_order);
                    preference.putBoolean("congirmOrder", true);
                }
            });


        }
    }

    //确认装货引导图
    public void guidePageStatus1(final View view) {
        // Same one-time pattern as guidePageStatus, keyed by "loadGoods", with the overlay for
        // confirming loading.
        if (!preference.getBoolean("loadGoods")) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    new GuidePage(getActivity(),
                            new int[][]{{0, 20}}, new View[]{view}, R.drawable.guide_load_goods);
                    preference.putBoolean("loadGoods", true);
                }
            });


        }
    }


}
