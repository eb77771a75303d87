/*
 * Shows a payment dialog for an order or, when rechargePay is 1, for a wallet recharge, with
 * amounts read from the launching intent. The user picks one of two radio buttons. The first asks
 * MineAPI for a serial number, sets the InitMacauPay server URL and hands off to SwtActivity. The
 * second checks the WeChat client, asks OrderAPI for prepay data and sends a PayReq through the
 * IWXAPI. Both paths share the isRequest flag, which blocks repeat taps while a request is
 * pending, and they rely on initComponent having created the IWXAPI first.
 */
package com.beltano.linan.function.order.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.CheckUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.MineAPI;
import com.beltano.linan.api.OrderAPI;
import com.beltano.linan.bean.IWXPayInfo;
import com.beltano.linan.bean.LineNumber;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.mine.business.SwtActivity;
import com.td.macaupay.sdk.macaupay.InitMacauPay;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class PayMethodDialgActivity extends FrameActivity implements View.OnClickListener {
    @BindView(R.id.tvPayTitle)
    TextView tvPayTitle;
    @BindView(R.id.tvPayMethod)
    TextView tvPayMethod;

    @BindView(R.id.ivPayMethodCancel)
    ImageView ivPayMethodCancel;
    @BindView(R.id.tvPayFreeInfo)
    TextView tvPayFreeInfo;
    @BindView(R.id.tvGuarantee)
    TextView tvGuarantee;
    @BindView(R.id.rb_paymethod1)
    RadioButton rb_paymethod1;
    @BindView(R.id.rb_paymethod2)
    RadioButton rb_paymethod2;
    @BindView(R.id.payBtn)
    Button payBtn;
    private long orderId;
    private double pay;
    private double counterFee;
    private long agentId;
    private String custName;
    /**
     * 1 selects recharge wording and hides the guarantee-fee line; any other value is the
     * driver-payment mode. It is also forwarded to OrderAPI and SwtActivity.
     */
    private int rechargePay;
    /**
     * Public static reference to the most recently created instance, assigned in initComponent.
     */
    public static PayMethodDialgActivity activity = null;
    /**
     * Created and registered in initComponent; used by onClick for client checks and by IWXPay to
     * send the request.
     */
    private IWXAPI iwxapi;

    @Override
    protected void receiveDataFromPreActivity() {
        // With no extras, every field keeps its default: 0 for the numbers and null for custName.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getLong("orderId", 0);
            pay = bundle.getDouble("pay", 0);
            counterFee = bundle.getDouble("counterFee", 0);
            agentId = bundle.getLong("agentId", 0);
            custName = bundle.getString("custName");
            rechargePay = bundle.getInt("rechargePay", 0);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_pay_method_dialg);
        activity = this;
        //app_id是在微信开发平台注册应用的时候分配的   微信appid
        iwxapi = WXAPIFactory.createWXAPI(this,"YOUR_WX_APP_ID");
        // The same app id is used here, in createWXAPI and in PayReq.appId in IWXPay; all three
        // must match.
        iwxapi.registerApp("YOUR_WX_APP_ID");
        tvPayTitle.setText(rechargePay==1 ? "充值" : "司机应付");
        tvPayMethod.setText(rechargePay==1 ? "充值方式" : "支付方式");
        tvPayFreeInfo.setText(rechargePay==1 ?"充值"+ linanUtil.subZeroAndDot(pay)+"元":"向"+custName+"支付"+ linanUtil.subZeroAndDot(pay) + "元");
        // In recharge mode the fee line is hidden, but its text is still set from counterFee.
        tvGuarantee.setVisibility(rechargePay==1?View.GONE:View.VISIBLE);
        tvGuarantee.setText("担保手续费"+ linanUtil.subZeroAndDot(counterFee)+"元");

    }

    @Override
    protected void initListener() {
        ivPayMethodCancel.setOnClickListener(this);
        payBtn.setOnClickListener(this);
    }

    private void getIwxPay() {
        if (showDialog) {
            showLoadingDialog();
        }
        String orderIds = String.valueOf(orderId);
        // The sum is cast to int, which drops the fraction: pay 25.0 plus counterFee 1.5 gives
        // 26.5, sent as 26.
        int totalFree= (int) (pay+counterFee);
        OrderAPI.getInstance().getIwxPay(orderIds, totalFree,agentId,rechargePay, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                IWXPayInfo iwxPay = jsonResponse.getData(IWXPayInfo.class);
                if (iwxPay != null) {
                    IWXPay(iwxPay);
                    isRequest = false;
                }
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                // Clearing the pending state on failure lets the next tap on payBtn send a new
                // request.
                isRequest = true;
                hideLoadingDialog();
                showToast(String.valueOf(jsonResponse.getMessage()));
            }
        });
    }

    /**
     * true means no request is pending. onClick sets it to false before starting a request, and
     * the callbacks set it back.
     */
    private boolean isRequest = true;

    private void getSerialNumber() {
        if (showDialog) {
            showLoadingDialog();
        }
        // The amount is sent as a string of the truncated integer sum, e.g. 10.9 plus 0 becomes
        // "10".
        MineAPI.getInstance().getSerialNumber(String.valueOf((int) (pay+counterFee)), new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                LineNumber lineNumber = jsonResponse.getData(LineNumber.class);
                // Continues only when the response parses to a LineNumber whose ORDERID passes the
                // CheckUtil.isNull check.
                if (lineNumber != null && !CheckUtil.isNull(lineNumber.getORDERID())) {
                    // The server URL is set before SwtActivity.next runs, with "/RMobPay/"
                    // appended to the returned URL.
                    InitMacauPay.setServerUrl(lineNumber.getURL() + "/RMobPay/");
                    SwtActivity.getInstance(PayMethodDialgActivity.this).next(PayMethodDialgActivity.this, lineNumber,rechargePay);
                } else {
                    showToast("订单号获取失败");
                }
                // Reset whatever the outcome, so the user can tap again after the hand-off or
                // after the error toast.
                isRequest = true;
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                isRequest = true;
                showToast(String.valueOf(jsonResponse.getMessage()));
                hideLoadingDialog();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPayMethodCancel:
                finish();
                break;
            case R.id.payBtn:
                // If neither method is checked, a toast is shown and no request is made.
                if (!rb_paymethod1.isChecked() && !rb_paymethod2.isChecked()) {
                    showToast("请选择充值方式");
                    return;
                }
                if (rb_paymethod1.isChecked()) {
                    if (isRequest) {
                        isRequest = false;
                        getSerialNumber();
                    } else {
                        showToast("请求已发送，请稍后再试");
                    }
                } else if (rb_paymethod2.isChecked()) {//微信支付
                    // Both client checks run before any network call, so no prepay request is made
                    // when WeChat is missing or too old.
                    boolean isPaySupalled = iwxapi.isWXAppInstalled();
                    if (!isPaySupalled) {
                        showToast("未安装微信，请先安装微信客户端才能支付");
                        return;
                    }
                    //支付之前判断手机微信版本是否支持微信支付
                    boolean isPaySupalled1 = iwxapi.isWXAppSupportAPI();
                    if (!isPaySupalled1) {
                        showToast("当前微信版本过低，请先升级微信客户端");
                        return;
                    }

                    if (isRequest) {
                        isRequest = false;
                        getIwxPay();
                    } else {
                        showToast("请求已发送，请稍后再试");
                    }
                }
                break;
        }
    }
    /**
     * Builds a PayReq from the server's prepay fields plus a fixed packageValue of "Sign=WXPay".
     * If sendReq reports the request was not dispatched, isRequest is reset so the user can retry
     * and the dialog stays open. Otherwise the activity finishes.
     */
    public void IWXPay(IWXPayInfo iwxPayInfo) {
        PayReq request = new PayReq();
        request.appId = "YOUR_WX_APP_ID";
        request.partnerId = iwxPayInfo.getPartnerid();
        request.prepayId = iwxPayInfo.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = iwxPayInfo.getNoncestr();
        request.timeStamp = iwxPayInfo.getTimestamp();
        request.sign = iwxPayInfo.getSign();
        boolean isPay = iwxapi.sendReq(request);
        if (!isPay) {

        isRequest = true;
        showToast("该订单已经支付成功,请联系客服:400-0000-000");

        } else {
            finish();
        }

    }
}
