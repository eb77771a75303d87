/*
 * Copies an order from a LineNumber into an MPOrder, has the payment SDK turn it into an order
 * string, and starts a trade with that string. The trade callbacks show the SDK's status text as a
 * toast. On success, if the context is an Activity, its result is set to PAYSUCCESS. When
 * rechargePay is 1, any outcome closes the activity held in PayMethodDialgActivity.activity.
 * getInstance returns one shared instance bound to the application context, while next uses the
 * caller's context for toasts and the result.
 */
package com.beltano.linan.function.mine.business;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;
import android.widget.Toast;

import com.google.gson.Gson;
import com.beltano.linan.bean.LineNumber;
import com.beltano.linan.function.order.activity.PayMethodDialgActivity;
import com.beltano.linan.utils.OpenPayUtil;
import com.td.macaupay.sdk.bean.MPOrder;
import com.td.macaupay.sdk.bean.MPSdkOrderCreator;
import com.td.macaupay.sdk.interf.MPTradeStatusListener;
import com.td.macaupay.sdk.macaupay.InitMacauPay;

/**
 * 创建或解析swt-sdk 需要的字符串
 */
public class SwtActivity {
	/**
	 * volatile lets the double-checked locking in getInstance publish a fully built instance to
	 * other threads.
	 */
	private static volatile SwtActivity api;
	private Context context = null;

	private SwtActivity(Context context) {
		this.context = context.getApplicationContext();
	}

	public static SwtActivity getInstance(Context context) {

		if (api == null) {

			synchronized (SwtActivity.class) {

				if (api == null) {

					api = new SwtActivity(context);

				}

			}

		}

		return api;
	}
	
	/**
	 * Pass the screen that should show the toasts; only when it is an Activity does a successful
	 * trade set its result. rechargePay 1 closes the payment-method activity when the trade ends.
	 */
	public void next(final Context contex , LineNumber serialNumber ,final int rechargePay) {
		MPOrder order = new MPOrder();
		order.setPrdOrdNo(serialNumber.getORDERID()); //订单号
		order.setBizType(serialNumber.getBIZTYPE()); //业务类型（交易类型)
		order.setOrdAmt(serialNumber.getORDERAMOUNT()); //订单金额
		order.setOrderDate(serialNumber.getORDERDATE()); //订单日期
		order.setMerchantId(serialNumber.getMERCHANTID()); //商户编号
		order.setProdCode(serialNumber.getPRODCODE());//商户的产品代码编号
		order.setRETURL(serialNumber.getRETURL());//用户完成交易后跳转的页面的URL
		order.setRETURNURL(serialNumber.getRETURNURL());//交易结果通知URL
		order.setPRDDESC(serialNumber.getPRDDESC());//商品描述
		order.setPRDNAME(serialNumber.getPRDNAME());//商品名称
		order.setPrdOrdType(serialNumber.getPRDORDTYPE());//商品订单类型
		order.setSIGNATURE(serialNumber.getSIGNATURE());//签名信息
		order.setSIGNTYPE(serialNumber.getSIGNTYPE());	
		
		// The string is Base64 text, as the decode on the next line shows, and this encoded form
		// is what the SDK receives.
		String ordStr = new MPSdkOrderCreator().createOrderJson(order); //创建订单字符串，用于下一步支付
		
		String testStr = new String(Base64.decode(ordStr.getBytes(), Base64.DEFAULT));
		
		MPSdkOrderCreator orderCreator = new Gson().fromJson(testStr , MPSdkOrderCreator.class);
		
		getMacauPay(contex,ordStr,rechargePay);
	}
	
	/**
	 * 发起支付
	 * @param context
	 * @param ordStr
	 * @param rechargePay
	 */
	private void getMacauPay(final Context context, final String ordStr , final int rechargePay) {
		InitMacauPay macauPay = new InitMacauPay(context, ordStr, new MPTradeStatusListener() {
			@Override
			public void onSuccess(int stateCode, String statusMsg) {
				Toast.makeText(context, statusMsg, Toast.LENGTH_SHORT).show();
				// The result code is set only for an Activity context; a plain context still gets
				// the toast.
				if (context instanceof Activity) ((Activity) context).setResult(OpenPayUtil.PAYSUCCESS);
				// When rechargePay is 1, PayMethodDialgActivity.activity must hold a live
				// activity, because finish is called on it directly in all three callbacks.
				if(rechargePay == 1){
					PayMethodDialgActivity.activity.finish();
				}
			}

			@Override
			public void onFailed(int stateCode, String statusMsg) {
				// Unlike the other callbacks, failure also runs the listener's inherited handler
				// before showing its own toast.
				super.onFailed(stateCode, statusMsg);
				Toast.makeText(context, statusMsg, Toast.LENGTH_SHORT).show();
				if(rechargePay == 1){
					PayMethodDialgActivity.activity.finish();
				}
			}

			@Override
			public void onUnionPayFinish(String data) {
				Toast.makeText(context, data, Toast.LENGTH_SHORT).show();
				if(rechargePay == 1){
					PayMethodDialgActivity.activity.finish();
				}
			}
		});
		macauPay.startTrade(true);
	}
}
