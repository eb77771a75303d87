/*
 * Shows the detail screen of one freight order and routes its buttons to follow-up screens and to
 * payment. The order arrives as JSON in the intent together with a mode value, flag.
 * receiveDataFromPreActivity parses the order and builds the comment URL, initComponent fills the
 * layout through getParamData, and getAlreadyOrderDetail adds counts and driver data from the
 * server. setChangeTextview and buttonShow turn status, flag and the dispute, insurance, comment
 * and cancel markers into the header label and button visibility. Payment at status 5 chooses
 * between a direct request and a wallet-password dialog; isRequest blocks repeated submissions and
 * isPay triggers a balance refresh in onResume.
 */
package com.beltano.linan.function.order.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.ZenlelinUtil;
import com.zenlelin.library.util.JsonUtil;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.MineAPI;
import com.beltano.linan.api.TransOrderAPI;
import com.beltano.linan.bean.MyOrderList;
import com.beltano.linan.bean.OrderDetailsData;
import com.beltano.linan.bean.WalletInfo;
import com.beltano.linan.encrypt.AES256Cipher;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.home.activity.PiccActivity;
import com.beltano.linan.function.mine.activity.MineInsuranceDetailActivity;
import com.beltano.linan.function.order.fragment.GoodsOrder.GoodsOrderAPI;
import com.beltano.linan.utils.Contants;
import com.beltano.linan.utils.LinanUtil;
import com.beltano.linan.utils.ProvincesCascade;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.beltano.linan.widgets.view.DialogWithList;
import com.beltano.linan.widgets.view.TipsDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;

/**
 * Acts as its own click handler: initListener registers it on the page controls, payDialog
 * registers it on the dialog's two controls, and onClick dispatches by view id.
 */
public class GoodsOrderDetailActivity extends FrameActivity implements View.OnClickListener {

    /**
     * dialog and the views below belong to the payment dialog. They stay null until payDialog runs
     * and are replaced on each call. onClick reads them only for clicks that come from that
     * dialog.
     */
    private Dialog dialog;
    private TextView tvPayMothed, tvPayInfo, tvAccount;
    private EditText edWalletPass;
    private ImageView ivCancel;
    private Button subitPayBtn;

    /**
     * These fields are filled by view binding from activity_norder_detail and cleared to null on
     * reset. Each must exist in the layout with exactly this type, or binding fails.
     */
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.tvOrderState)
    TextView tvOrderState;
    @InjectView(R.id.trackingBtn)
    TextView trackingBtn;
    @InjectView(R.id.ivHead)
    ImageView ivHead;
    @InjectView(R.id.tvUserName)
    TextView tvUserName;
    @InjectView(R.id.ivRole)
    ImageView ivRole;
    @InjectView(R.id.level)
    RatingBar level;
    @InjectView(R.id.tvPubOrderNum)
    TextView tvPubOrderNum;
    @InjectView(R.id.tvPubGoodsNum)
    TextView tvPubGoodsNum;
    @InjectView(R.id.tvOrder)
    TextView tvOrder;
    @InjectView(R.id.ivTel)
    ImageView ivTel;
    @InjectView(R.id.tvStartAddr)
    TextView tvStartAddr;
    @InjectView(R.id.tvStartAddr_detailed)
    TextView tvStartAddr_detailed;
    @InjectView(R.id.tvEndAddr)
    TextView tvEndAddr;
    @InjectView(R.id.tvEndAddr_detailed)
    TextView tvEndAddr_detailed;
    @InjectView(R.id.orderInfoBtn)
    TextView orderInfoBtn;
    @InjectView(R.id.tvGoodsType)
    TextView tvGoodsType;
    @InjectView(R.id.tvCarLenght)
    TextView tvCarLenght;
    @InjectView(R.id.tvWeight)
    TextView tvWeight;
    @InjectView(R.id.tvVolume)
    TextView tvVolume;
    @InjectView(R.id.tvCarType)
    TextView tvCarType;
    @InjectView(R.id.tvDriverName)
    TextView tvDriverName;
    @InjectView(R.id.tvCarNumber)
    TextView tvCarNumber;
    @InjectView(R.id.ll_lookReceipt)
    RelativeLayout ll_lookReceipt;
    @InjectView(R.id.disputesBtn)
    TextView disputesBtn;
    @InjectView(R.id.loctionBtn)
    TextView loctionBtn;
    @InjectView(R.id.insuranceBtn)
    TextView insuranceBtn;
    @InjectView(R.id.tvReceive_Receipt)
    TextView tvReceive_Receipt;
    @InjectView(R.id.orderStateBtn)
    TextView orderStateBtn;

    /**
     * Resolves province, city and area codes to display names for the two address lines.
     */
    private ProvincesCascade pc;
    private MyOrderList.OrderList orderList;
    /**
     * Mode value from the intent, with a default of 0. A value of 1 hides the insurance and
     * dispute buttons. A value of 2 loads the wallet and timing extras and gives disputed orders
     * their own header label. A value of 3 shows the finished header and turns orderStateBtn into
     * the comment entry.
     */
    private int flag;
    /**
     * Whole-number balance that the wallet path compares against the freight. It stays 0 unless
     * flag is 2 or getMyWallet has refreshed it.
     */
    private int walletBalanceAmount = 0;
    private String walletPwd;
    /**
     * Numbers substituted into the confirmation hint text. Both stay 0 unless flag is 2.
     */
    private int systemConfirmTime, systemReceiptTime;
    /**
     * Set when the wallet lacks funds and a serial number for the shortfall is requested. Nothing
     * in this class clears it, so every later onResume reloads the balance.
     */
    private boolean isPay = false;
    /**
     * Payment mode handed to getGoodsReceiveOrder. It is 2 or 3 after a choice in the pay list and
     * otherwise keeps the default 0. It is separate from orderList.getPayType(), which picks the
     * confirmation path in onClick.
     */
    private int payType;
    /**
     * Base address of the comment page. receiveDataFromPreActivity appends the query; if that step
     * throws, the base is used as it stands.
     */
    private String commentUrl = "http://comment.example:8086/front/evaluateH5/toEvaluateVeh.android?";
    private String orderIdStr, custId;
    /**
     * Guards against sending the same payment twice. It is cleared when a direct request or the
     * pay dialog starts. It is set again when the dialog is cancelled or closed, when the password
     * check fails, or when a shortfall is found.
     */
    private boolean isRequest = true;

    @Override
    protected void receiveDataFromPreActivity() {
        // Most methods here read orderList, and initComponent uses it straight away, so the intent
        // must carry a parsable orderList extra.
        orderList = JsonUtil.fromJson(getIntent().getStringExtra("orderList"), MyOrderList.OrderList.class);
        flag = getIntent().getIntExtra("flag", 0);
        // Only flag 2 reads the wallet and timing extras. In every other mode these fields keep
        // their defaults.
        if (flag == 2) {
            walletBalanceAmount = getIntent().getIntExtra("walletBalanceAmount", 0);
            walletPwd = getIntent().getStringExtra("walletPwd");
            systemReceiptTime = getIntent().getIntExtra("systemReceiptTime", 0);
            systemConfirmTime = getIntent().getIntExtra("systemConfirmTime", 0);
        }
        try {
            // Both ids are encrypted and then URL-encoded as UTF-8 before being appended after the
            // base's trailing question mark. This gives type=1 followed by the custId and
            // orderIdStr parameters.
            orderIdStr = AES256Cipher.AES_Encode(String.valueOf(orderList.getOrderId()));
            custId = AES256Cipher.AES_Encode(String.valueOf(preference.getLong("customerId")));
            commentUrl = commentUrl + "type=1&custId=" + URLEncoder.encode(custId, "utf-8") + "&orderIdStr=" + URLEncoder.encode(orderIdStr, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is reloaded only after a shortfall has set isPay, so the next wallet-payment
        // check compares against a fresh amount.
        if (isPay) {
            getMyWallet();
        }
    }

    @Override
    protected void initComponent() {
        // The layout has to be set before anything uses the bound fields; toolbar is read on the
        // next line.
        setContentView(R.layout.activity_norder_detail);
        setToolbar(toolbar);
        pc = ProvincesCascade.newInstance(this);
        // getParamData fills the views from orderList alone. getAlreadyOrderDetail then adds the
        // parts that need a server request.
        getParamData();
        getAlreadyOrderDetail();
    }

    private void getParamData() {
        // Runs before buttonShow. Both write orderStateBtn's text for status 3, and buttonShow's
        // value stands because it runs later.
        setChangeTextview();

        // Role codes 1 to 4 each pick an icon. Any other value leaves the layout's default image.
        switch (orderList.getCustomerRole()) {
            case 1:
                ivRole.setImageResource(R.drawable.mine_persion);
                break;
            case 2:
                ivRole.setImageResource(R.drawable.mine_company);
                break;
            case 3:
                ivRole.setImageResource(R.drawable.mine_info);
                break;
            case 4:
                ivRole.setImageResource(R.drawable.mine_team);
                break;
            default:
                break;
        }
        ImageLoader.getInstance().displayImage(orderList.getHeadPortrait(), ivHead, UniversalImageLoaderUtil.getInstance());
        tvUserName.setText(orderList.getCustomerName());
        level.setRating(orderList.getStartLevel());
        tvStartAddr.setText(pc.getPositionNameById(orderList.getStartProvinceCode(), orderList.getStartCityCode(), orderList.getStartAreaCode()));
        tvStartAddr_detailed.setText(orderList.getStartDetailAddress());
        tvEndAddr.setText(pc.getPositionNameById(orderList.getDestProvinceCode(), orderList.getDestCityCode(), orderList.getDestAreaCode()));
        tvEndAddr_detailed.setText(orderList.getDestDetailAddress());
        tvGoodsType.setText(orderList.getGoodsName());
        tvCarLenght.setText(linanUtil.getVehicleLong(orderList.getVehicleLong()));
        tvCarType.setText(linanUtil.getVehicleType(orderList.getVehicleType()));
        // A zero weight or volume hides that line. For example, weight 0 with volume 12 shows only
        // the volume.
        tvWeight.setVisibility(orderList.getGoodsWeight() == 0 ? View.GONE : View.VISIBLE);
        tvVolume.setVisibility(orderList.getGoodsVolume() == 0 ? View.GONE : View.VISIBLE);
        tvWeight.setText(orderList.getGoodsWeight() + "吨");
        tvVolume.setText(orderList.getGoodsVolume() + "方");
        buttonShow();
    }

    private void buttonShow() {
        // Later blocks in this method override earlier ones, so the order of the checks is their
        // precedence. The order is: status, then flag 1, then an open dispute, then flag 3, then
        // cancellation, which hides all three buttons even in flag 3.
        switch (orderList.getStatus()) {
            case 3:
                orderStateBtn.setText("确认收货");
                orderStateBtn.setVisibility(orderList.getIsReceipt() == 1 ? View.VISIBLE : View.GONE);
                orderStateBtn.setVisibility(orderList.getIsDispute() == 1 ? View.GONE : View.VISIBLE);
                break;
            case 4:
                orderStateBtn.setText("确认收到回单");
                orderStateBtn.setVisibility(orderList.getIsReceipt() == 1 ? View.VISIBLE : View.GONE);
                orderStateBtn.setVisibility(orderList.getIsDispute() == 1 ? View.GONE : View.VISIBLE);
                break;
            case 5: // 待支付运费
                orderStateBtn.setText("支付运费");
                break;

            default:
                break;
        }

        // Statuses 3, 4 and 5 are the only ones with an action on orderStateBtn. For example,
        // status 2 hides the button whatever the switch above set.
        if (orderList.getStatus() == 3 || orderList.getStatus() == 4 || orderList.getStatus() == 5) {
            orderStateBtn.setVisibility(View.VISIBLE);
        } else {
            orderStateBtn.setVisibility(View.GONE);
        }

        if (flag == 1) {
            insuranceBtn.setVisibility(View.GONE);
            disputesBtn.setVisibility(View.GONE);
        } else {
            // Insurance shows while status is 1 or 2, or whenever a policy exists. Disputes show
            // at status 3, or whenever a dispute exists. For example, status 4 with no policy and
            // no dispute hides both buttons.
            insuranceBtn.setText(orderList.getIsInsurance() == 1 ? "查看保单" : "购买保险");
            insuranceBtn.setVisibility((orderList.getStatus() >= 1 && orderList.getStatus() < 3) || orderList.getIsInsurance() == 1 ? View.VISIBLE : View.GONE);
            disputesBtn.setText(orderList.getIsDispute() == 1 ? "查看纠纷" : "申请纠纷");
            disputesBtn.setVisibility((orderList.getStatus() == 3 || orderList.getIsDispute() == 1) ? View.VISIBLE : View.GONE);
        }

        if (orderList.getIsDispute() == 1) {
            orderStateBtn.setVisibility(View.GONE);
        }
        // In flag 3 the button becomes the comment entry, labelled by whether isComment is 0.
        // onClick then opens commentUrl.
        if (flag == 3) {
            orderStateBtn.setVisibility(View.VISIBLE);
            orderStateBtn.setText(orderList.getIsComment() == 0 ? "评价" : "已评价");
        }
        if (orderList.getIsCancel() == 1) {
            insuranceBtn.setVisibility(View.GONE);
            disputesBtn.setVisibility(View.GONE);
            orderStateBtn.setVisibility(View.GONE);
        }
    }

    private void setChangeTextview() {
        // Picks the header label and top icon from status. Status 0 and any unlisted status fall
        // to the default case.
        switch (orderList.getStatus()) {
            case 1:
                tvOrderState.setText("待对方确认装货");
                tvOrderState.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.order_detail_load, 0, 0);
                break;
            case 2:
                tvOrderState.setText("运输中");
                tvOrderState.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.order_detail_transtioning, 0, 0);
                break;
            case 3:
                tvOrderState.setText("待确认收货");
                orderStateBtn.setText("确认收货");
                tvOrderState.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.order_goods_receipt_, 0, 0);
                break;
            case 4:
                tvOrderState.setText("待确认收到回单");
                tvOrderState.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.order_detail_receipt, 0, 0);
                break;
            case 5:
                tvOrderState.setText("待支付运费");
                tvOrderState.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.order_detail_pay, 0, 0);
                break;
            default:
                tvOrderState.setText("待对方确认订单");
                tvOrderState.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.order_detail_confirm, 0, 0);
                break;
        }
        // The overrides below run in order, so the last match wins. With flag 3 and isCancel 1 the
        // header shows the finished state, while buttonShow still hides every button.
        if (flag == 2 && orderList.getIsDispute() == 1) {
            tvOrderState.setText("客服处理中");
            tvOrderState.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.order_service_img, 0, 0);
        }
        if (orderList.getIsCancel() == 1) {
            tvOrderState.setText("取消中");
            tvOrderState.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.order_detail_cancel, 0, 0);
        }
        if (flag == 3) {
            tvOrderState.setText("已完成");
            tvOrderState.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.order_detail_finish, 0, 0);
        }
    }

    @Override
    protected void initListener() {
        trackingBtn.setOnClickListener(this);
        orderInfoBtn.setOnClickListener(this);
        disputesBtn.setOnClickListener(this);
        loctionBtn.setOnClickListener(this);
        insuranceBtn.setOnClickListener(this);
        tvReceive_Receipt.setOnClickListener(this);
        orderStateBtn.setOnClickListener(this);
        ivTel.setOnClickListener(this);
        ll_lookReceipt.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancelOrder:
                Bundle bundle = new Bundle();
                bundle.putLong("orderId", orderList.getOrderId());
                openActivityNotClose(NCancelOrderActivity.class, bundle);
                break;
            case R.id.trackingBtn:
                // Start and end addresses are read back from the text views, so they carry the
                // names resolved in getParamData. flag 1 selects this tracking mode; loctionBtn
                // opens the same screen with flag 2 and only the order id.
                bundle = new Bundle();
                bundle.putInt("flag", 1);
                bundle.putLong("orderId", orderList.getOrderId());
                bundle.putString("startAddr", tvStartAddr.getText().toString().trim());
                bundle.putString("endAddr", tvEndAddr.getText().toString().trim());
                bundle.putString("orderNo", orderList.getOrderNo());
                bundle.putInt("totalTreght", orderList.getTotalTreight());
                openActivityNotClose(TransTrackingActivity.class, bundle);
                break;
            case R.id.ivTel:
                telPhone(orderList.getMobile());
                break;
            case R.id.orderInfoBtn:
                MobclickAgent.onEvent(this, "19");
                bundle = new Bundle();
                bundle.putInt("status", orderList.getStatus());
                bundle.putLong("orderId", orderList.getOrderId());
                openActivityNotClose(TransInforActivity.class, bundle);
                break;
            case R.id.ll_lookReceipt:
                // An empty receipt address shows a toast instead of opening the photo viewer.
                if (StringUtil.isEmpty(orderList.getReceiptUrl())) {
                    showToast("未上传回单");
                } else {
                    LinanUtil.getInstance(context).openDisplayPhotoActivity(this, orderList.getReceiptUrl());
                }
                break;
            case R.id.disputesBtn:
                // An existing dispute opens its details and keeps this screen open. Starting a new
                // dispute opens the form and finishes this screen.
                if (orderList.getIsDispute() == 1) {
                    bundle = new Bundle();
                    bundle.putLong("orderId", orderList.getOrderId());
                    openActivityNotClose(DisputeDetailsActivity.class, bundle);
                } else {
                    bundle = new Bundle();
                    bundle.putLong("orderId", orderList.getOrderId());
                    openActivityNotClose(DisputeDisposalActivity.class, bundle);
                    finish();
                }
                break;
            case R.id.loctionBtn:
                bundle = new Bundle();
                bundle.putInt("flag", 2);
                bundle.putLong("orderId", orderList.getOrderId());
                openActivityNotClose(TransTrackingActivity.class, bundle);
                break;
            case R.id.insuranceBtn:
                MobclickAgent.onEvent(this, "24");
                // An insured order opens its policy by insuranceId. Otherwise the whole order is
                // passed as JSON to the purchase screen, and this screen finishes.
                if (orderList.getIsInsurance() == 1) {
                    bundle = new Bundle();
                    bundle.putInt("id", orderList.getInsuranceId());
                    openActivityNotClose(MineInsuranceDetailActivity.class, bundle);
                } else {
                    bundle = new Bundle();
                    bundle.putInt("orderId", (int) orderList.getOrderId());
                    bundle.putString("orderList", JsonUtil.toJson(orderList));
                    bundle.putInt("add_insurance_type", Contants.INSURANCE_ORDER);
                    openActivityNotClose(PiccActivity.class, bundle);
                    finish();
                }
                break;
            case R.id.orderStateBtn:
                // There are three paths. Flag 3 opens the comment page in a web view. Status 5
                // starts the payment choice. Any other visible status, which can only be 3 or 4,
                // confirms receipt.
                if (flag == 3) {
                    ZenlelinUtil.openWebViewActivity(this, "评价", commentUrl, "");
                } else {
                    if (orderList.getStatus() == 5) { // 待支付运费
                        linanUtil.showListDialogWithHot(this, R.array.order_pay_type, "请选择支付方式", new DialogWithList.OnSelectedListener() {
                            @Override
                            public void setOnSelectedListener(int position, String content) {
                                // Position 1 sets payType 2 and sends the request directly.
                                // isRequest blocks a second tap until it is reset.
                                if (position == 1) { // 无需钱包密码
                                    payType = 2;
                                    if (isRequest) {
                                        isRequest = false;
                                        GoodsOrderAPI.getInstance().getGoodsReceiveOrder(GoodsOrderDetailActivity.this, orderList, payType);
                                    } else {
                                        showToast("请求已发送，请稍后再试");
                                    }
                                } else {
                                    // Any other position pays from the wallet with payType 3,
                                    // which needs a stored wallet password.
                                    payType = 3;
                                    if (StringUtil.isEmpty(walletPwd)) {
                                        showToast("如果您还没设置钱包密码，请点击【我的】-【我的钱包】-【设置钱包密码】");
                                    } else {
                                        // When the freight exceeds the balance, a serial number
                                        // for the difference is requested instead of paying. For
                                        // example, freight 500 with a balance of 320 asks for 180,
                                        // and isPay then makes onResume reload the balance.
                                        if (orderList.getTotalTreight() > walletBalanceAmount) {
                                            isPay = true;
                                            isRequest = true;
                                            GoodsOrderAPI.getInstance().getSerialNumber(GoodsOrderDetailActivity.this, String.valueOf(orderList.getTotalTreight() - walletBalanceAmount));
                                        } else {
                                            // With enough balance the password dialog opens.
                                            // isRequest stays false until the dialog is cancelled
                                            // or closed, or the password check fails.
                                            if (isRequest) {
                                                isRequest = false;
                                                payDialog();
                                            } else {
                                                showToast("请求已发送，请稍后再试");
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    } else {
                        // Statuses 3 and 4 record separate analytics events before confirming.
                        if (orderList.getStatus() == 3) {
                            MobclickAgent.onEvent(this, "37");
                        } else if (orderList.getStatus() == 4) {
                            MobclickAgent.onEvent(this, "38");
                        }

                        // An order whose own pay type is 1 gets a confirmation hint first. Other
                        // orders send the request at once with the field payType, which is 0
                        // unless a payment choice set it earlier.
                        if (orderList.getPayType() == 1) {
                            getOrderDialogHint();
                        } else {
                            GoodsOrderAPI.getInstance().getGoodsReceiveOrder(this, orderList, payType);
                        }
                    }
                }
                break;
            // Close control of the pay dialog. It reopens isRequest so that a payment can be
            // retried.
            case R.id.ivCancel:
                isRequest = true;
                dialog.dismiss();
                break;
            case R.id.subitPayBtn:
                // Reads the pay dialog's password field. Blank input is refused locally, before
                // any request is made.
                String walletPsd = edWalletPass.getText().toString().trim();
                if (StringUtil.isEmpty(walletPsd)) {
                    showToast("请输入钱包密码");
                } else {
                    checkWalletPwd(walletPsd);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Verifies the typed password on the server. Only on success does it send the receive request
     * with the payType chosen earlier, which is 3 on this path, and close the dialog; isRequest
     * stays false afterwards. On failure the dialog stays open and isRequest is reset so the user
     * can try again.
     */
    private void checkWalletPwd(String walletPsd) {
        showLoadingDialog();
        MineAPI.getInstance().checkWalletPwd(walletPsd, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                GoodsOrderAPI.getInstance().getGoodsReceiveOrder(GoodsOrderDetailActivity.this, orderList, payType);
                dialog.dismiss();
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                isRequest = true;
                // Appending an empty string turns a null message into the text "null" instead of
                // passing null to showToast.
                showToast(jsonResponse.getMessage()+"");
                hideLoadingDialog();
            }
        });
    }

    private void getAlreadyOrderDetail() {
        showLoadingDialog();
        // Asks the server for counts and driver data, keyed by flag, customer id, role and order
        // id. Both callbacks hide the loading dialog.
        TransOrderAPI.getInstance().getAlreadyOrderDetail(flag, orderList.getCustomerId(), orderList.getCustomerRole(), orderList.getOrderId(), new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                OrderDetailsData orderDetailsData = jsonResponse.getData(OrderDetailsData.class);
                OrderDetailsData.Driver driver = orderDetailsData.getDriver();
                tvPubGoodsNum.setText(orderDetailsData.getSourceTotal() + "");
                tvPubOrderNum.setText(orderDetailsData.getTradeTotal() + "");
                // When no driver name comes back, the customer name fills the driver line and the
                // plate keeps the layout's text.
                if (StringUtil.isEmpty(driver.getDriverName()) && StringUtil.isEmpty(driver.getDriverName())) {
                    tvDriverName.setText(orderList.getCustomerName());
                } else {
                    tvDriverName.setText(driver.getDriverName());
                    tvCarNumber.setText(driver.getDriverLicensePlate());
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                showToast(jsonResponse.getMessage()+"");
                hideLoadingDialog();
            }
        });
    }

    /**
     * Builds the wallet payment sheet showing the freight amount; for example, freight 500 shows
     * ￥500. Its views are kept in fields so onClick can read the password and dismiss the dialog.
     * Each call creates a new Dialog that replaces the previous reference.
     */
    private void payDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_order_pay, null);
        tvPayInfo = (TextView) view.findViewById(R.id.tvPayInfo);
        tvPayInfo.setText("运费");
        tvPayMothed = (TextView) view.findViewById(R.id.tvPayMothed);
        tvPayMothed.setText("余额支付");
        tvAccount = (TextView) view.findViewById(R.id.tvAccount);
        tvAccount.setText("￥" + orderList.getTotalTreight());
        edWalletPass = (EditText) view.findViewById(R.id.edWalletPass);
        ivCancel = (ImageView) view.findViewById(R.id.ivCancel);
        ivCancel.setOnClickListener(this);
        subitPayBtn = (Button) view.findViewById(R.id.subitPayBtn);
        subitPayBtn.setOnClickListener(this);
        dialog = new Dialog(this, R.style.CustomDialog);
        dialog.setContentView(view);
        // Outside taps do not close the dialog. It closes through ivCancel or the back key, which
        // both re-open isRequest, or after a successful password check.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                isRequest = true;
            }
        });
        // Stretches the window to full width, sizes it to its content and pins it to the bottom
        // edge, over a gray background.
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.gray_dialog_bg);
        WindowManager.LayoutParams wml = window.getAttributes();
        wml.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wml.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wml.gravity = Gravity.BOTTOM;
        dialog.show();
    }

    /**
     * Reloads the wallet and keeps the balance as a whole number. The int cast drops any
     * fractional part, so a balance of 320.75 would be kept as 320. The loading dialog is shown
     * only when showDialog is set, but both callbacks hide it.
     */
    private void getMyWallet() {
        if (showDialog) {
            showLoadingDialog();
        }
        MineAPI.getInstance().getMyWallet(new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                WalletInfo walletInfo = jsonResponse.getData(WalletInfo.class);
                walletBalanceAmount = (int) walletInfo.getBalance();
                hideLoadingDialog();

            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
            }
        });
    }

    /**
     * Builds the receipt-confirmation hint from string templates by replacing single-letter
     * placeholders. At status 3 without a receipt, X gets the freight and Y gets
     * systemConfirmTime. At status 3 with a receipt, A gets the pay amount and B gets
     * systemConfirmTime. Any other status fills Z with the pay amount and M with
     * systemReceiptTime. replaceAll swaps every occurrence of the letter, so the templates must
     * not use these letters anywhere else.
     */
    private void getOrderDialogHint() {
        String contentHint = "";
        if (orderList.getStatus() == 3) {
            if (orderList.getIsReceipt() == 0) {
                contentHint = getString(R.string.order_onLine_not_isReceipt).replaceAll("X", String.valueOf(orderList.getTotalTreight()));
            } else {
                contentHint = getString(R.string.order_onLine_isReceipt).replaceAll("A", String.valueOf(orderList.getPayAmount()));
            }
            if (orderList.getIsReceipt() == 0) {
                contentHint = contentHint.replaceAll("Y", String.valueOf(systemConfirmTime));
            } else {
                contentHint = contentHint.replaceAll("B", String.valueOf(systemConfirmTime));
            }
        } else {
            contentHint = getString(R.string.order_isReceiptUrl).replaceAll("Z", String.valueOf(orderList.getPayAmount()));
            contentHint = contentHint.replaceAll("M", String.valueOf(systemReceiptTime));
        }
        // The title and the confirm label switch on status 3. The receive request is sent only
        // from onCancelClick; onOkClick does nothing.
        TipsDialog.makeDialog(this, orderList.getStatus() == 3 ? "是否确认收货" : "确认收到回单", contentHint, "在等等", orderList.getStatus() == 3 ? "确认收货" : "确认收到回单", new TipsDialog.onDialogListener() {
            @Override
            public void onOkClick() {

            }

            @Override
            public void onCancelClick() {
                GoodsOrderAPI.getInstance().getGoodsReceiveOrder(GoodsOrderDetailActivity.this, orderList, payType);
            }
        }).show();
    }

}
