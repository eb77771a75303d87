/*
 * Shows one order's details to the driver and moves the order through its next step. The order id
 * and a status come from the launching intent; initComponent sets the screen for that status and
 * calls getOrderDetails, which fills the views and stores the OrderDetail object. Clicks are sent
 * to onClick, and the status decides the action. For status 20–29 the flow goes showOrderDialog,
 * then getMyWallet, then either a recharge, a payment-method screen, the wallet-password dialog or
 * a direct status update. For status 30–39 it confirms loading, and from 40 it opens an evaluation
 * page. The isRequest flag is shared across these callbacks to stop duplicate submissions.
 */
package com.beltano.linan.function.order.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.GsonRequest.GsonListener;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.CheckUtil;
import com.zenlelin.library.util.ZenlelinUtil;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.MineAPI;
import com.beltano.linan.api.OrderAPI;
import com.beltano.linan.bean.LineNumber;
import com.beltano.linan.bean.OrderDetails;
import com.beltano.linan.bean.WalletInfo;
import com.beltano.linan.encrypt.AES256Cipher;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.mine.business.SwtActivity;
import com.beltano.linan.utils.LinanUtil;
import com.beltano.linan.utils.ProvincesCascade;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.beltano.linan.widgets.view.TipsDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.td.macaupay.sdk.macaupay.InitMacauPay;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;

/**
 * 订单详情
 */
public class OrderDetailsActivity extends FrameActivity implements View.OnClickListener {

    @BindView(R.id.ivSendcar_order)
    ImageView ivSendcar_order;
    @BindView(R.id.rl_Sendcar_order)
    RelativeLayout rl_Sendcar_order;
    @BindView(R.id.order_number)
    TextView tvOrderNumber;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;
    @BindView(R.id.tvAddr)
    TextView tvAddr;
    @BindView(R.id.tvOrderStartAddr)
    TextView tvOrderStartAddr;
    @BindView(R.id.tvOrderEndAddr)
    TextView tvOrderEndAddr;
    @BindView(R.id.tvCarInfo)
    TextView tvCarInfo;
    @BindView(R.id.tvOrderRemark)
    TextView tvOrderRemark;
    @BindView(R.id.ivOrderStatus)
    ImageView ivOrderStatus;
    @BindView(R.id.tvOrderDetails)
    TextView tvOrderDetails;
    @BindView(R.id.orderBtn)
    Button orderBtn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.cb_order)
    CheckBox cb_order;
    @BindView(R.id.ivDetail)
    ImageView ivDetail;
    @BindView(R.id.tvProtocol)
    TextView tvProtocol;
    @BindView(R.id.edInfoFree)
    TextView edInfoFree;
    @BindView(R.id.edTotalFree)
    TextView edTotalFree;
    @BindView(R.id.rl_orderDetails)
    LinearLayout rl_orderDetails;
    @BindView(R.id.tvOrderAgreement)
    TextView tvOrderAgreement;
    @BindView(R.id.ll_orderAgreement)
    LinearLayout ll_orderAgreement;

    /**
     * Set only when getOrderDetails succeeds. onClick, getMore, getMyWallet, showPayHint and
     * payDialog all read its fields, so they need a loaded order.
     */
    private OrderDetails.OrderDetail orderDetails;
    /**
     * Starts from the intent extra (0 if absent) and is replaced by the server status once details
     * load. Ranges: 20–29 confirm waybill, 30–39 confirm loading, 40 and above evaluate; below 20
     * no branch matches.
     */
    private int orderSatus;
    private long orderId;

    /**
     * Balance cast to int in getMyWallet, so a fractional part is dropped before it is compared
     * with the order total.
     */
    private int walletBalance;
    private boolean walletPwd;
    private ProvincesCascade pc;
    private LinanUtil linanUtil;
    private TextView tvPayInfo;
    private TextView tvPayMothed;
    private Button subitPayBtn;
    private EditText edWalletPass;
    private ImageView ivCancel;
    private Dialog dialog;
    private IntentFilter intentFilter;
    /**
     * Guard against duplicate submission. It is cleared when the wallet password is sent and set
     * again when a request fails, a dialog is cancelled or closed, or the pay dialog opens.
     */
    private boolean isRequest = true;


    /**
     * Base addresses; onClick appends encrypted, URL-encoded query parameters to these before
     * opening a web page.
     */
    private String commentUrl = "https://portal.example/front/evaluateH5/toEvaluateGoods.android?";//评价
    private String agreementUrl = "https://portal.example/front/f/tpl/getConsignmenAgreement.act?";//托运协议
    private String notarizationUrl = "https://portal.example/front/f/tpl/getTransportProtocol.act";

    private String notarizationShareUrl = "https://portal.example/front/f/tpl/getOrderProtocol.act?";

    @Override
    protected void receiveDataFromPreActivity() {
    }

    @Override
    protected void initData() {
        // With no extras, orderId and orderSatus stay 0, so no status branch in initComponent
        // matches until the server status arrives.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getLong("orderId", 0);
            orderSatus = bundle.getInt("orderSatus", 0);
        }
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_order_details);
        setToolbar(toolbar);
        // Listens for payment results broadcast under this action. The matching unregisterReceiver
        // is in onDestroy, so the two must stay paired.
        intentFilter = new IntentFilter("com.beltano.linan.wxapi.pay");
        registerReceiver(receiver, intentFilter);
        pc = ProvincesCascade.newInstance(this, 2);
        linanUtil = LinanUtil.getInstance(this);
        // The agreement row depends only on the status from the intent and is not updated after
        // the server status loads.
        ll_orderAgreement.setVisibility((orderSatus >= 20 && orderSatus < 30)?View.VISIBLE: View.GONE);
        // For example, an intent status of 25 shows the first status image, the confirm-waybill
        // label and the first hint text.
        if (orderSatus >= 20 && orderSatus < 30) {
            ivOrderStatus.setImageResource(R.drawable.order_status_1);
            orderBtn.setText("确认运单");
            tvOrderDetails.setText(getString(R.string.order_detals_hint));
            rl_orderDetails.setVisibility(View.VISIBLE);
        } else if (orderSatus >= 30 && orderSatus < 40) {
            ivOrderStatus.setImageResource(R.drawable.order_status_2);
            orderBtn.setText("确认装货");
            tvOrderDetails.setText(getString(R.string.order_detals_hint1));
            rl_orderDetails.setVisibility(View.VISIBLE);
        } else if (orderSatus >= 40) {
            ivOrderStatus.setImageResource(R.drawable.order_status_3);
            orderBtn.setText("评价经纪人");
            rl_orderDetails.setVisibility(View.GONE);
        }
        // Started last so the status-based layout is already set when the response overwrites
        // parts of it.
        getOrderDetails();
    }

    @Override
    protected void initListener() {
        ivSendcar_order.setOnClickListener(this);
        ivDetail.setOnClickListener(this);
        orderBtn.setOnClickListener(this);
        tvOrderAgreement.setOnClickListener(this);
        tvProtocol.setOnClickListener(this);
    }

    /**
     * 获取订单详情
     */
    private void getOrderDetails() {
        showLoadingDialog();
        OrderAPI.getInstance().getOrderDetails(orderId, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                OrderDetails orderDetailsData = jsonResponse.getData(OrderDetails.class);
                // The inner payload is stored in the field here, so every later handler sees this
                // order.
                orderDetails = orderDetailsData.getData();
                ImageLoader.getInstance().displayImage(orderDetails.getHp(), ivHead, UniversalImageLoaderUtil.getInstance());
                tvGoodsName.setText(orderDetails.getCustName());
                tvAddr.setText(orderDetails.getcAddress());
                // Turns the numeric province, city and area ids into a readable place name through
                // the cascade helper.
                tvOrderStartAddr.setText(pc.getPositionNameById(orderDetails.getsProvince(), orderDetails.getsCity(), orderDetails.getsArea(), 3));
                String lenth = orderDetails.getVlCode();
                String destMultProvince = orderDetails.getDestMultProvince();

                String destMultCity = orderDetails.getDestMultCity();

                String destMultArea = orderDetails.getDestMultArea();

                // Builds the destination and vehicle text; it reads orderDetails, so it must run
                // after the assignment above.
                getMore(lenth, destMultProvince, destMultCity, destMultArea);
                tvOrderRemark.setText(orderDetails.getgRemark());

                // The cast drops decimals, so a fee of 12.9 shows as "12元".
                edInfoFree.setText((int) orderDetails.getPay() + "元");
                edTotalFree.setText((int) orderDetails.getCost() + "元");
                // The dispatch photo row is hidden when no picture URL exists; the image load is
                // still requested either way.
                rl_Sendcar_order.setVisibility(StringUtil.isEmpty(orderDetails.getDispatchPicUrl())?View.GONE:View.VISIBLE);
                ImageLoader.getInstance().displayImage(linanUtil.getThumbnailUrl(orderDetails.getDispatchPicUrl()), ivSendcar_order, UniversalImageLoaderUtil.getInstance());
                tvOrderNumber.setText("订单号：" + orderDetails.getOrderNO());
                // Only the status image and button label are refreshed here. The hint text, the
                // details row and the agreement row keep the state set from the intent status.
                orderSatus = orderDetails.getStatusId();
                if (orderSatus >= 20 && orderSatus < 30) {
                    ivOrderStatus.setImageResource(R.drawable.order_status_1);
                    orderBtn.setText("确认运单");
                } else if (orderSatus >= 30 && orderSatus < 40) {
                    ivOrderStatus.setImageResource(R.drawable.order_status_2);
                    orderBtn.setText("确认装货");
                } else if (orderSatus >= 40) {
                    ivOrderStatus.setImageResource(R.drawable.order_status_3);
                    orderBtn.setText("评价经纪人");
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
     * Builds the destination text and the cargo/vehicle summary from comma-separated id lists and
     * the loaded order.
     */
    private void getMore(String lenth, String destMultProvince, String destMultCity, String destMultArea) {
        StringBuffer carLenth = new StringBuffer();
        // Each length code is parsed with Integer.valueOf, so a non-numeric entry throws
        // NumberFormatException. Codes "3,5" give "<len3>/<len5>/", each with a trailing slash.
        if (!StringUtil.isEmpty(lenth) && lenth.contains(",")) {
            String[] carLengthStrArray = lenth.split(",");
            for (int i = 0; i < carLengthStrArray.length; i++) {
                carLenth.append(linanUtil.getVehicleLong(Integer.valueOf(carLengthStrArray[i]))+"/");
            }
        }else {
            // A single code gives one length followed by "/"; an empty code adds nothing.
            carLenth.append(StringUtil.isEmpty(lenth)?"":linanUtil.getVehicleLong(Integer.valueOf(lenth))+"/");
        }

        StringBuffer city = new StringBuffer();
        // Province, city and area lists are parallel: entry i of each names one destination, so
        // the city and area lists need at least as many entries as the province list.
        if (!StringUtil.isEmpty(destMultProvince) && destMultProvince.contains(",")) {
            String[] destMultProvinceArray = destMultProvince.split(",");
            String[] destMultCityArray = destMultCity.split(",");
            String[] destMultAreaArray = destMultArea.split(",");
            for (int i = 0; i < destMultProvinceArray.length; i++) {
                city.append(pc.getPositionNameById(StringUtil.toLong(destMultProvinceArray[i]), StringUtil.toLong(destMultCityArray[i]), StringUtil.toLong(destMultAreaArray[i]), 3)+",");
            }
        }else {
            // With no multi-destination data, the single destination province, city and area
            // fields are used instead.
            if (StringUtil.isEmpty(destMultProvince)) {
                city.append(pc.getPositionNameById(StringUtil.toLong(orderDetails.getdProvince()), StringUtil.toLong(orderDetails.getdCity()), StringUtil.toLong(orderDetails.getdArea()), 3)+",");
            }else {
                city.append(pc.getPositionNameById(StringUtil.toLong(destMultProvince), StringUtil.toLong(destMultCity), StringUtil.toLong(destMultArea), 3)+",");
            }

        }
        // Every name was appended with a trailing comma, so the last character is cut: "A,B,"
        // becomes "A,B". An empty buffer is left as is.
        String moreCity = StringUtil.isEmpty(city.toString())?city.toString():city.substring(0, city.toString().length()-1).toString();
        tvOrderEndAddr.setText(moreCity);
        String goodsWeight;
        // Weight and volume only appear when positive. Each ends with "/", so the parts join as
        // name/weight/volume/lengths/type.
        if (orderDetails.getgWeight()>0) {
            goodsWeight = orderDetails.getgWeight()+"吨/";
        }else {
            goodsWeight = "";
        }
        String goodsVolume;
        if (orderDetails.getgVolume()>0) {
            goodsVolume = orderDetails.getgVolume()+"方/";
        }else {
            goodsVolume = "";
        }
        tvCarInfo.setText(orderDetails.getgName()+"/"+goodsWeight+goodsVolume+carLenth.toString()+linanUtil.getVehicleType(orderDetails.getVtCode()));
    }

    @Override
    public void onClick(View v) {
        // Every branch except the two pay-dialog buttons dereferences orderDetails or orderId
        // loaded earlier.
        switch (v.getId()) {
            case R.id.tvProtocol://交易担保协议

                String goodsId = "", agentId = "", driveId = "",orderNum = "";
                // Each id is AES-encrypted and then URL-encoded. If any step throws, the parts not
                // yet built stay empty and the page opens with a shorter query.
                try {
                    goodsId = "goodsSourceId=" + URLEncoder.encode(AES256Cipher.AES_Encode(String.valueOf(orderDetails.getGsId())), "utf-8");
                    agentId = "&agentId=" + URLEncoder.encode(AES256Cipher.AES_Encode(String.valueOf(orderDetails.getAgentId())), "utf-8");
                    driveId = "&driverId=" + URLEncoder.encode(AES256Cipher.AES_Encode(String.valueOf(preference.getLong("customerId"))), "utf-8");

                    orderNum = "orderNumber=" + URLEncoder.encode(AES256Cipher.AES_Encode(orderDetails.getOrderNO()), "utf-8");

                } catch (Exception e) {
                    e.printStackTrace();
                }
                Bundle bundle = new Bundle();
                bundle.putString("content","交易担保协议");
                // The page address takes the goods, agent and driver parameters; the share address
                // takes only the encrypted order number.
                bundle.putString("url",agreementUrl+ goodsId + agentId + driveId);
                bundle.putString("shareUrl",notarizationShareUrl + orderNum);
                openActivityNotClose(AgreementWeb.class,bundle);
                break;
            case R.id.ivDetail:
                telPhone(orderDetails.getMobile());//打电话
                break;
            case R.id.ivSendcar_order:
                LinanUtil.getInstance(this).openDisplayPhotoActivity(this, orderDetails.getDispatchPicUrl());
                break;
            // The page address has no parameters; only the share address carries the encrypted
            // order number.
            case R.id.tvOrderAgreement://我要56公证协议
                String orderNumber = "";
                try {
                    orderNumber = "orderNumber=" + URLEncoder.encode(AES256Cipher.AES_Encode(orderDetails.getOrderNO()), "utf-8");
                }catch (Exception e){
                    e.printStackTrace();
                }
                Bundle bundle1 = new Bundle();
                bundle1.putString("content","我要56公证协议");
                bundle1.putString("url",notarizationUrl);
                bundle1.putString("shareUrl",notarizationShareUrl + orderNumber);
                openActivityNotClose(AgreementWeb.class,bundle1);
                break;
            case R.id.orderBtn:
                // The status picks the action: 20–29 asks to confirm the waybill (flag 2), 30–39
                // asks to confirm loading (flag 3), and 40 or above opens the evaluation page.
                if (orderSatus >= 20 && orderSatus < 30) {
                    MobclickAgent.onEvent(this, "8");
                    showOrderDialog(2);
                } else if (orderSatus >= 30 && orderSatus < 40) {
                    MobclickAgent.onEvent(this, "9");
                    showOrderDialog(3);
                } else if (orderSatus >= 40) {
                    String orderIdStr = null, custId = null;
                    String url = commentUrl;
                    // If encryption fails, url keeps the bare base address and the page opens
                    // without customer or order parameters.
                    try {
                        orderIdStr = AES256Cipher.AES_Encode(String.valueOf(orderId));
                        custId = AES256Cipher.AES_Encode(String.valueOf(preference.getLong("customerId")));
                        url = commentUrl + "&custId=" + URLEncoder.encode(custId, "utf-8")+"&orderIdStr="+URLEncoder.encode(orderIdStr, "utf-8");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ZenlelinUtil.openWebViewActivity(this, "评价", url, "");
                }
                break;
            case R.id.ivCancel:
                isRequest = true;
                dialog.dismiss();
                break;
            // Handles the pay dialog's submit button. An empty password or an unchecked agreement
            // box stops the request before isRequest is touched.
            case R.id.subitPayBtn:
                String walletPsd = edWalletPass.getText().toString().trim();
                if (StringUtil.isEmpty(walletPsd)) {
                    showToast("请输入钱包密码");
                    return;
                }
                if (!cb_order.isChecked()) {
                    showToast("请勾选同意公正交易协议");
                    return;
                }
                // The first tap clears isRequest and sends the check. Later taps only show a toast
                // until a callback sets the flag again.
                if (isRequest) {
                    isRequest = false;
                    checkWalletPwd(walletPsd);
                }else {
                    showToast("请求已发送，请稍后再试");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 确认提示框
     *
     * @param flag
     */
    private void showOrderDialog(final int flag) {
        // Flag 1, 2 or 3 picks the prompt text and is passed to the action; any other value leaves
        // the prompt empty.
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
            default:
                break;
        }
        // The negative label comes first and the positive label second. The cancel callback runs
        // the action, and the ok callback only resets isRequest.
        TipsDialog.makeDialog(this, "提示", content, "否", "是", new TipsDialog.onDialogListener() {
            @Override
            public void onOkClick() {
                isRequest = true;
            }

            @Override
            public void onCancelClick() {
                // Confirming the waybill (flag 2) first checks the wallet; other flags update the
                // status directly.
                if (flag == 2) {
                    getMyWallet();
                } else {
                    getOrderStatus(flag);
                }
            }
        }).show();
    }

    /**
     * 获取钱包信息
     */
    private void getMyWallet() {
        // The loading dialog shows only when the inherited showDialog flag is set; each outcome
        // below hides it.
        if (showDialog) {
            showLoadingDialog();
        }
        MineAPI.getInstance().getMyWallet(new GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                WalletInfo walletInfo = jsonResponse.getData(WalletInfo.class);
                walletBalance = (int) walletInfo.getBalance();
                walletPwd = walletInfo.isHasSetPwd();
                // Without a wallet password, the user is sent to set one and the order is not
                // confirmed yet.
                if (!walletPwd) {//判断是否设置过钱包密码，未设置则弹出设置密码框
                    isRequest = true;
                    hideLoadingDialog();
                    openActivityNotClose(WalletPswDialogActivity.class, null);
                } else {
                    // The total is the information fee plus the guarantee fee, truncated to int.
                    // For example, pay 800 and fee 300 give 1100, which is more than a balance of
                    // 500, so the balance is short.
                    if ((int) (orderDetails.getPay() + orderDetails.getCounterFee()) > walletBalance) {
                        isRequest = true;
                        hideLoadingDialog();
                        // A short total above 1000, such as 1100, offers a recharge. A total of
                        // 1000 or less opens the payment-method screen with the fee details and
                        // rechargePay 2.
                        if ((int) (orderDetails.getPay() + orderDetails.getCounterFee()) > 1000) {
                            showPayHint();
                        }else {
                            Bundle bundle = new Bundle();
                            bundle.putLong("orderId", orderId);
                            bundle.putDouble("pay", orderDetails.getPay());
                            bundle.putDouble("counterFee", orderDetails.getCounterFee());
                            bundle.putLong("agentId", orderDetails.getAgentId());
                            bundle.putString("custName", orderDetails.getCustName());
                            bundle.putInt("rechargePay", 2);
                            openActivityNotClose(PayMethodDialgActivity.class, bundle);
                        }

                    } else {
                        // When the balance covers the total, a fee truncated to more than 0 asks
                        // for the wallet password. Otherwise the waybill is confirmed without
                        // payment.
                        if ((int) orderDetails.getPay() > 0) {
                            payDialog();
                        } else {
                            getOrderStatus(2);
                        }
                        hideLoadingDialog();
                    }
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
     * Shows both fees and offers a recharge for the amount the balance is short.
     */
    private void showPayHint(){
        String content  = "您的余额不足，请充值支付信息费。需支付信息费:" +orderDetails.getPay()+"元，"
                +"担保手续费:"+orderDetails.getCounterFee()+"元。如有问题请咨询400-0000-000";
        TipsDialog.makeDialog(this, "提示", content, "取消", "去充值", new TipsDialog.onDialogListener() {
            @Override
            public void onOkClick() {

            }

            @Override
            public void onCancelClick() {
                // The recharge amount is the truncated total minus the balance. For a total of
                // 1100 and a balance of 500, it requests 600.
                getSerialNumber(String.valueOf((int) (orderDetails.getPay()+orderDetails.getCounterFee()) - walletBalance));
            }
        }).show();

    }
    /**
     * 充值
     */
    private void getSerialNumber(final String money) {
        // Asks the server for a recharge serial number for the given amount, then hands it to the
        // payment flow.
        if (showDialog) {
            showLoadingDialog();
        }
        MineAPI.getInstance().getSerialNumber(money, new GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                LineNumber serialNumber = jsonResponse.getData(LineNumber.class);
                // Without an order id in the response, the payment flow is not started and only a
                // toast is shown.
                if (!CheckUtil.isNull(serialNumber.getORDERID())) {
                    // The payment SDK's server address is set from the response before the next
                    // step runs, so that step talks to the returned host.
                    InitMacauPay.setServerUrl(serialNumber.getURL() + "/RMobPay/");
                    SwtActivity.getInstance(OrderDetailsActivity.this).next(OrderDetailsActivity.this, serialNumber, 0);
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


    /**
     * 获取订单状态
     *
     * @param flag
     */
    private void getOrderStatus(final int flag) {
        // Sends the status change for the flag. On success the activity closes for flags 1 to 3.
        if (showDialog) {
            showLoadingDialog();
        }
        OrderAPI.getInstance().getOrderStatus(orderId, flag, new GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                // Finishing the activity ends the flow, so isRequest is only reset on failure.
                switch (flag) {
                    case 1:
                        showToast("取消运单成功");
                        finish();
                        break;
                    case 2:
                        showToast("确认运单成功");
                        finish();
                        break;
                    case 3:
                        showToast("装货成功");
                        finish();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                showToast(String.valueOf(jsonResponse.getMessage()));
                // Resetting the flag lets the user retry after a failed status update.
                isRequest = true;
            }
        });
    }

    /**
     * 检验钱包密码
     *
     * @param walletPsd
     */
    private void checkWalletPwd(final String walletPsd) {
        // Verifies the wallet password. A correct password confirms the waybill (flag 2) and
        // closes the pay dialog.
        if (showDialog) {
            showLoadingDialog();
        }
        MineAPI.getInstance().checkWalletPwd(walletPsd, new GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                // The status request starts before the dialog closes; its own success finishes the
                // activity.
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

    /**
     * Gets the payment result text from the "payResult" extra and shows it; pressing the dialog
     * button closes this screen.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {// 用于获取支付结果信息

		@Override
		public void onReceive(Context context, Intent intent) {
			String result = intent.getStringExtra("payResult");
			TipsDialog tipsDialog = new TipsDialog(OrderDetailsActivity.this, "提示", result, "确定");
			tipsDialog.setDialogListener(new TipsDialog.onDialogListener() {
				
				@Override
				public void onOkClick() {
					finish();
				}
				
				@Override
				public void onCancelClick() {
					
				}
			});
			tipsDialog.show();
		}
	};

    /**
     * 支付dialog
     */
    @SuppressLint("InflateParams")
    private void payDialog() {
        // The flag is reset when the dialog opens so that the first submit tap is accepted.
        isRequest = true;
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_order_pay, null);
        tvPayInfo = (TextView) view.findViewById(R.id.tvPayInfo);
        tvPayInfo.setText("向" + orderDetails.getCustName() + "支付" + orderDetails.getPay() + "元");
        tvPayMothed = (TextView) view.findViewById(R.id.tvPayMothed);
        tvPayMothed.setText("担保手续费" + orderDetails.getCounterFee() + "元");
        edWalletPass = (EditText) view.findViewById(R.id.edWalletPass);
        ivCancel = (ImageView) view.findViewById(R.id.ivCancel);
        ivCancel.setOnClickListener(this);
        subitPayBtn = (Button) view.findViewById(R.id.subitPayBtn);
        subitPayBtn.setOnClickListener(this);
        // The views are inflated again on each call and the fields are reassigned, so the click
        // handlers always use the latest dialog. The dialog spans the full width and sits at the
        // bottom.
        dialog = new Dialog(this, R.style.CustomDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.gray_dialog_bg);
        WindowManager.LayoutParams wml = window.getAttributes();
        wml.width = LayoutParams.MATCH_PARENT;
        wml.height = LayoutParams.WRAP_CONTENT;
        wml.gravity = Gravity.BOTTOM;
        dialog.show();
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in initComponent.
		unregisterReceiver(receiver);
	}
}
