/*
 * Runs the wallet top-up screen: the user types or picks an amount, it is validated, and the
 * top-up goes to one of two channels. The SWT path asks the server for a serial number, points the
 * MacauPay SDK at the returned URL and hands off to SwtActivity; the WeChat path asks the server
 * for prepay data and sends a PayReq through the WeChat SDK. The isRequest flag is shared by both
 * paths and blocks a second request while one is in flight. A broadcast receiver, registered in
 * initComponent and unregistered in onDestroy, shows the pay result, and a startup call decides
 * whether the WeChat option is visible.
 */
package com.beltano.linan.function.mine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.BindView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.CheckUtil;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.MineAPI;
import com.beltano.linan.api.OrderAPI;
import com.beltano.linan.bean.IWXPayInfo;
import com.beltano.linan.bean.LineNumber;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.mine.adapter.ChargeNumAdapter;
import com.beltano.linan.function.mine.business.SwtActivity;
import com.beltano.linan.utils.OpenPayUtil;
import com.beltano.linan.widgets.view.MyGridView;
import com.beltano.linan.widgets.view.TipsDialog;
import com.td.macaupay.sdk.macaupay.InitMacauPay;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class MineWalletRechargeActivity extends FrameActivity implements View.OnClickListener, ChargeNumAdapter.IChargeNumClickCListener {

  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.amount) EditText mAmounEt;
  @BindView(R.id.ok) Button mOKBtn;
  @BindView(R.id.chargeNum) MyGridView myGridView;
  private ChargeNumAdapter adapter;
  @BindView(R.id.rb_pay_with_swt)RadioButton rbSwt;
  @BindView(R.id.rb_pay_with_wx)RadioButton rbWx;
  /**
   * True when no payment request is outstanding; a request clears it, and completion or failure
   * sets it back.
   */
  private boolean isRequest = true;
  private IWXPayInfo iwxPayInfo;
  private int isStart;
  private IntentFilter intentFilter;
  /**
   * These four fields plus pay are the arguments of the WeChat order call; a top-up always sends
   * them as mode 1 with zero order, fee and agent.
   */
  private int rechargePay;
  private long orderId;
  private double counterFee;
  private long agentId;
  private double pay;
  private IWXAPI iwxapi;

  @Override
  protected void receiveDataFromPreActivity() {

  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initComponent() {
    setContentView(R.layout.activity_mine_wallet_recharge);
    setToolbar(mToolbar);
    // The receiver must be registered on the same action string that the pay-result broadcast
    // uses, or onReceive never fires.
    intentFilter = new IntentFilter("com.beltano.linan.wxapi.pay");
    registerReceiver(receiver, intentFilter);
    adapter = new ChargeNumAdapter(this);
    myGridView.setAdapter(adapter);
    // The app must be registered with WeChat before isWXAppInstalled, isWXAppSupportAPI or sendReq
    // are used in onClick.
    iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
    iwxapi.registerApp("YOUR_WX_APP_ID");
    getWeiXinSet();
  }

  @Override
  protected void initListener() {
    mOKBtn.setOnClickListener(this);
    adapter.registerOnClick(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ok:
        // Checks run in this order: empty or zero, then above 20000, then above 1000, then whether
        // a channel is chosen. For example, "0" shows the enter-amount toast, "25000" is rejected,
        // "1500" goes to SWT even with WeChat checked, and "500" with nothing checked asks for a
        // channel. The above-1000 branch neither reads nor clears isRequest.
        if(CheckUtil.isNull(mAmounEt.getText().toString()) || (StringUtil.toDouble(mAmounEt.getText().toString().trim()) == 0)){
          showToast("请输入金额");
        }else if(StringUtil.toDouble(mAmounEt.getText().toString().trim()) > 20000){
          showToast("单笔充值金额不能超过20000元");
        }else if(StringUtil.toDouble(mAmounEt.getText().toString().trim()) > 1000){
          // Amounts above 1000 always go through the SWT channel
          getSerialNumber();
        }else if (!rbSwt.isChecked() && !rbWx.isChecked()){
          showToast("请选择充值方式");
        }else {
          if (rbSwt.isChecked()){

            if (isRequest) {
              isRequest = false;
              getSerialNumber();
            }else {

              showToast("请求已发送，请稍后再试");
            }

          }else if (rbWx.isChecked()){

            // Installation and API support are checked before any server order is created, so no
            // prepay request is made for a device that cannot pay.
            if (!iwxapi.isWXAppInstalled()){
              showToast("未安装微信，请先安装微信客户端才能支付");
            }else if(!iwxapi.isWXAppSupportAPI()){
              showToast("当前微信版本过低，请先升级微信客户端");
            }else {
              if (isRequest) {
                isRequest = false;
                getIwxPay();
              }else {

                showToast("请求已发送，请稍后再试");
              }
            }

          }
        }
        break;
      default:
        break;
    }
  }

  /**
   * Sends the amount text as typed, without trimming. An empty ORDERID in the reply is treated as
   * failure. In every outcome isRequest is set back to true so the button works again.
   */
  private void getSerialNumber() {
            showLoadingDialog();
    MineAPI.getInstance().getSerialNumber(mAmounEt.getText().toString(), new GsonRequest.GsonListener<JsonResponse>() {
      @Override
      public void onSuccessResponse(JsonResponse jsonResponse) {
        hideLoadingDialog();
        LineNumber lineNumber = jsonResponse.getData(LineNumber.class);
        if(!CheckUtil.isNull(lineNumber.getORDERID())){
          // The MacauPay server URL is set from the response before SwtActivity.next runs, so the
          // SDK targets the address this order came from.
          InitMacauPay.setServerUrl(lineNumber.getURL()+"/RMobPay/");
          SwtActivity.getInstance(MineWalletRechargeActivity.this).next(MineWalletRechargeActivity.this,lineNumber,0);
        }else {
          showToast("订单号获取失败");
        }
        isRequest = true;
      }

      @Override
      public void onFailResponse(JsonResponse jsonResponse) {
        isRequest = true;
        hideLoadingDialog();
        showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
      }
    });
  }

  /**
   * Loads the top-up parameters into fields, requests WeChat prepay data from the server and, on
   * success, passes it to IWXPay.
   */
  private void getIwxPay(){

    rechargePay = 1;
    orderId = 0;
    counterFee = 0;
    agentId = 0;
    pay = StringUtil.toDouble(mAmounEt.getText().toString().trim());
    if (showDialog) {
      showLoadingDialog();
    }
    // The total is cast to int, so fractions are dropped: an entry of 99.9 is sent as 99, and 0.5
    // is sent as 0.
    OrderAPI.getInstance().getIwxPay(String.valueOf(orderId), (int) (pay + counterFee),agentId,rechargePay, new GsonRequest.GsonListener<JsonResponse>() {
      @Override
      public void onSuccessResponse(JsonResponse jsonResponse) {
        hideLoadingDialog();

        IWXPayInfo iwxPayInfo = jsonResponse.getData(IWXPayInfo.class);
        if (iwxPayInfo != null) {
          IWXPay(iwxPayInfo);
          isRequest = false;

        }

      }

      @Override
      public void onFailResponse(JsonResponse jsonResponse) {
        isRequest = true;
        hideLoadingDialog();
        showToast(String.valueOf(jsonResponse.getMessage()));
      }
    });
  }


  /**
   * Copies the server's partner id, prepay id, nonce, timestamp and sign into a PayReq, with the
   * fixed package value "Sign=WXPay". If sendReq returns false, isRequest is reset and a toast is
   * shown; otherwise the activity finishes.
   */
  public void IWXPay(IWXPayInfo iwxPayInfo) {
    PayReq payRequest = new PayReq();
    payRequest.appId = "YOUR_WX_APP_ID";
    payRequest.partnerId = iwxPayInfo.getPartnerid();
    payRequest.prepayId = iwxPayInfo.getPrepayid();
    payRequest.packageValue = "Sign=WXPay";
    payRequest.nonceStr = iwxPayInfo.getNoncestr();
    payRequest.timeStamp = iwxPayInfo.getTimestamp();
    payRequest.sign = iwxPayInfo.getSign();
    boolean isPay = iwxapi.sendReq(payRequest);
    if (!isPay) {
      isRequest = true;
      showToast("该订单已经支付成功,请联系客服:400-000-0000");
    }else {
      finish();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pairs with registerReceiver in initComponent; each created activity registers once and
    // unregisters once here.
    unregisterReceiver(receiver);
  }

  BroadcastReceiver receiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // The result code PAYSUCCESS is set only when the extra exactly equals the success text; any
      // other text, including null, still produces the dialog but leaves the result unchanged.
      String payResult = intent.getStringExtra("payResult");
      if ("支付成功".equals(payResult)) MineWalletRechargeActivity.this.setResult(OpenPayUtil.PAYSUCCESS);
      TipsDialog dialog = new TipsDialog(MineWalletRechargeActivity.this,"提示",payResult, "确定");
      // Both callbacks are empty, so the dialog only shows the message and takes no action on
      // either button.
      dialog.setDialogListener(new TipsDialog.onDialogListener() {
        @Override
        public void onOkClick() {
        }

        @Override
        public void onCancelClick() {
        }
      });
      dialog.show();
    }
  };

  @Override
  public void onClick(ChargeNumAdapter context, String chargeNum) {
    // Strips the currency unit from the picked label so the field holds a number; for example,
    // "100元" becomes "100".
    mAmounEt.setText(chargeNum.replaceAll("元", ""));
  }

  /**
   * Only isStart is read from the reply: 1 shows the WeChat radio button, and any other value
   * hides it with GONE, so it takes no space.
   */
  private void getWeiXinSet() {
    showLoadingDialog();
    MineAPI.getInstance().getWeiXinSet(new GsonRequest.GsonListener<JsonResponse>() {
      @Override
      public void onSuccessResponse(JsonResponse jsonResponse) {
        iwxPayInfo = jsonResponse.getData(IWXPayInfo.class);
        isStart = iwxPayInfo.getIsStart();
        Log.i("weiChat","=======>>>>>>>"+isStart);
        if(isStart == 1){
          rbWx.setVisibility(View.VISIBLE);
        }else {
          rbWx.setVisibility(View.GONE);
        }
        hideLoadingDialog();
      }

      @Override
      public void onFailResponse(JsonResponse jsonResponse) {
        hideLoadingDialog();
        showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
      }
    });
  }
}
