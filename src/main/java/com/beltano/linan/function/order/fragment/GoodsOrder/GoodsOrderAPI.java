/*
 * Issues two order requests for GoodsOrderDetailActivity through a shared lazily created instance.
 * Each method shows the activity's loading dialog, sends its request, and on reply shows a toast
 * and hides the dialog. getGoodsReceiveOrder confirms a receipt, a returned receipt or a payment
 * and closes the screen on success. getSerialNumber fetches a payment serial, points the MacauPay
 * SDK at the returned server and passes the serial to SwtActivity.
 */
package com.beltano.linan.function.order.fragment.GoodsOrder;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.CheckUtil;
import com.zenlelin.library.util.Preference;
import com.beltano.linan.api.MineAPI;
import com.beltano.linan.api.TransOrderAPI;
import com.beltano.linan.bean.LineNumber;
import com.beltano.linan.bean.MyOrderList;
import com.beltano.linan.function.mine.business.SwtActivity;
import com.beltano.linan.function.order.activity.GoodsOrderDetailActivity;
import com.td.macaupay.sdk.macaupay.InitMacauPay;

public class GoodsOrderAPI {
    private static GoodsOrderAPI api;
    private Preference preference;

    /**
     * Creates the instance on the first call without any locking; later calls return that same
     * object.
     */
    public static GoodsOrderAPI getInstance() {
        if (api == null) {
            api = new GoodsOrderAPI();

        }
        return api;
    }

    /**
     * 收货，支付
     */
    public void getGoodsReceiveOrder(final GoodsOrderDetailActivity detail, final MyOrderList.OrderList orderList,int payType) {
        // Fetched on every call because the field is first needed here, to read the stored
        // customer id for the request.
        preference = Preference.getInstance();
        detail.showLoadingDialog();
        TransOrderAPI.getInstance().getGoodsReceiveOrder(orderList.getOrderId(),orderList.getStatus(), preference.getLong("customerId"),payType,new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                // The current order status picks the message: 3 confirms receipt of goods, 4
                // confirms the returned receipt, and anything else is reported as a payment.
                if(orderList.getStatus()==3){
                    detail.showToast("已确认收货");
                }else if(orderList.getStatus()==4){
                    detail.showToast("已确认收到回单");
                }else{
                    detail.showToast("支付成功");
                }
                detail.hideLoadingDialog();
                // The detail screen closes only on success; on failure it stays open so the user
                // can try again.
                detail.finish();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                detail.showToast(String.valueOf(jsonResponse.getMessage()));
                detail.hideLoadingDialog();
            }
        });
    }
    public void getSerialNumber(final GoodsOrderDetailActivity detail,String money) {
        detail.showLoadingDialog();
        MineAPI.getInstance().getSerialNumber(money,new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                detail.hideLoadingDialog();
                LineNumber serialNumber = jsonResponse.getData(LineNumber.class);
                // A non-empty ORDERID counts as success. The SDK server URL is then the returned
                // URL with "/RMobPay/" appended, for example "X" becomes "X/RMobPay/", before the
                // serial is handed on with 0.
                if(!CheckUtil.isNull(serialNumber.getORDERID())){
                    InitMacauPay.setServerUrl(serialNumber.getURL()+"/RMobPay/");
                    SwtActivity.getInstance(detail).next(detail, serialNumber, 0);
                }else {
                    detail.showToast("订单号获取失败");
                }
                // Runs after any successful reply, including one without an ORDERID, so the screen
                // closes in both branches.
                detail.finish();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                detail.showToast(String.valueOf(jsonResponse.getMessage()));
                detail.hideLoadingDialog();
            }
        });
    }
}
