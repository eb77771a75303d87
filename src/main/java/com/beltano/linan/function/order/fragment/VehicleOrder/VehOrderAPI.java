/*
 * Runs order actions for the car order detail screen: confirming an order, confirming loading or
 * unloading, getting a payment serial number, and reporting the driver's position before a load or
 * unload check. Each method shows that screen's loading dialog and sends a request through another
 * API singleton. Its callback then shows a toast and hides the dialog, and a successful
 * confirmation also finishes the screen. loadLoction calls getLoadGoods only after the location
 * upload succeeds and the address check passes.
 */
package com.beltano.linan.function.order.fragment.VehicleOrder;

import android.os.Build;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.CheckUtil;
import com.zenlelin.library.util.Preference;
import com.beltano.linan.api.HomeAPI;
import com.beltano.linan.api.MineAPI;
import com.beltano.linan.api.TransOrderAPI;
import com.beltano.linan.bean.LineNumber;
import com.beltano.linan.bean.MyOrderList;
import com.beltano.linan.function.mine.business.SwtActivity;
import com.beltano.linan.function.order.activity.CarOrderDetailsActivity;
import com.td.macaupay.sdk.macaupay.InitMacauPay;

//车单分发订单api
public class VehOrderAPI
{
	/**
	 * Created on the first getInstance call and returned by every later call.
	 */
	private static VehOrderAPI api;
	
	/**
	 * Set in getLoadGoods just before it reads the stored customerId.
	 */
	private Preference preference;
	
	public static VehOrderAPI getInstance()
	{
		if (api == null)
		{
			api = new VehOrderAPI();
		}
		return api;
	}
	
	/**
	 * 流向-车主-确认订单
	 *
	 * @param orderId  订单id
	 */
	public void getDriverConfirmOrder(final CarOrderDetailsActivity carDetail,long orderId)
	{
		carDetail.showLoadingDialog();
		TransOrderAPI.getInstance()
				.getDriverConfirmOrder(orderId, new GsonRequest.GsonListener<JsonResponse>()
				{
					@Override public void onSuccessResponse(JsonResponse jsonResponse)
					{
						carDetail.showToast("确认运单成功");
						carDetail.hideLoadingDialog();
						carDetail.finish();
					}
					
					@Override public void onFailResponse(JsonResponse jsonResponse)
					{
						carDetail.showToast(String.valueOf(jsonResponse.getMessage()));
						carDetail.hideLoadingDialog();
					}
				});
	}
	
	/**
	 * 流向 装货/卸货确认(1装货，其他卸货)
	 *
	 * @param orderList 订单
	 */

	public void getLoadGoods(final CarOrderDetailsActivity carDetail,final MyOrderList.OrderList orderList)
	{
		// The request sends the order id, broker flag, status and customer id. The order's status
		// also picks the success toast: 1 means loading, and any other value means unloading.
		preference = Preference.getInstance();
		carDetail.showLoadingDialog();
		TransOrderAPI.getInstance()
				.getTransGoods(orderList.getOrderId(), orderList.getIsBrokerOrder(), orderList.getStatus(), preference.getLong("customerId"), new GsonRequest.GsonListener<JsonResponse>()
				{
					@Override public void onSuccessResponse(JsonResponse jsonResponse)
					{
						if (orderList.getStatus() == 1)
						{
							carDetail.showToast("确认装货成功");
						}
						else
						{
							carDetail.showToast("确认卸货成功");
						}
						carDetail.hideLoadingDialog();
						carDetail.finish();
					}
					
					@Override public void onFailResponse(JsonResponse jsonResponse)
					{
						carDetail.showToast(String.valueOf(jsonResponse.getMessage()));
						carDetail.hideLoadingDialog();
					}
				});
	}
	
	/**
	 * 流向 获取订单号
	 *
	 * @param amount 金额
	 */
	public void getSerialNumber(final CarOrderDetailsActivity carDetail,String amount)
	{
		carDetail.showLoadingDialog();
		MineAPI.getInstance()
				.getSerialNumber(amount, new GsonRequest.GsonListener<JsonResponse>()
				{
					@Override public void onSuccessResponse(JsonResponse jsonResponse)
					{
						// The dialog is hidden before the result is checked, so it closes on both
						// branches. A non-null ORDERID points the pay SDK at the returned URL plus
						// /RMobPay/ and passes the serial number on to the payment flow; otherwise
						// only a toast is shown.
						carDetail.hideLoadingDialog();
						LineNumber lineNumber = jsonResponse.getData(LineNumber.class);
						if (!CheckUtil.isNull(lineNumber.getORDERID()))
						{
							//设置支付地址  请求前缀
							InitMacauPay.setServerUrl(lineNumber.getURL() + "/RMobPay/");
							SwtActivity.getInstance(carDetail).next(carDetail, lineNumber, 0); //支付接口
						}
						else
						{
							carDetail.showToast("订单号获取失败");
						}
					}
					
					@Override public void onFailResponse(JsonResponse jsonResponse)
					{
						carDetail.showToast(String.valueOf(jsonResponse.getMessage()));
						carDetail.hideLoadingDialog();
					}
				});
	}
	
	/**
	 * 添加车主位置点，地址匹配时确认装货/卸货
	 *
	 * @param province	省
	 * @param city		市
	 * @param location_Address 待比对的地址
	 * @param orderList 订单
	 * @param needAddress 定位地址
	 */
	
	public void loadLoction(final String province,final String city,final String location_Address,final CarOrderDetailsActivity carDetail,final MyOrderList.OrderList orderList, final String needAddress,String longitude,String latitude,String locTime)
	{
		carDetail.showLoadingDialog();
		try
		{
			// The app's version name, the device model and the OS release are sent to addLocation
			// along with the position. getPackageInfo can throw, and the catch below only prints
			// the exception.
			String version = String.valueOf(carDetail.getPackageManager().getPackageInfo(carDetail.getPackageName(), 0).versionName);
			String deviceId = android.os.Build.MODEL; // Device model
			String deviceVersion = Build.VERSION.RELEASE;
			HomeAPI.getInstance().addLocation(needAddress, longitude, latitude, version, locTime, deviceVersion, deviceId, new GsonRequest.GsonListener<JsonResponse>()
			{
				@Override public void onSuccessResponse(JsonResponse jsonResponse)
				{
					// The address passes if it equals province alone, or if it contains 省 and
					// equals province followed by city. A mismatch shows a toast chosen by status
					// and confirms nothing.
					if ((location_Address.contains("省") && location_Address.equals(province + city)) || location_Address.equals(province))
					{
						// Hidden before getLoadGoods, which shows the dialog again for its own
						// request.
						carDetail.hideLoadingDialog();
						getLoadGoods(carDetail,orderList);
					}
					else
					{
						carDetail.showToast(orderList.getStatus() == 1 ? "装货地址不匹配，暂不能确认装货" : "卸货地址不匹配，暂不能确认卸货");
						carDetail.hideLoadingDialog();
					}
				}

				@Override public void onFailResponse(JsonResponse jsonResponse)
				{
					carDetail.showToast(jsonResponse.getMessage());
					carDetail.hideLoadingDialog();
				}
			});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
}
