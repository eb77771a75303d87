/*
 * A singleton that turns order, invitation, payment and cancellation actions into string parameter
 * maps, then passes each map, an endpoint URL and the caller's listener to doRequest from the API
 * base class. Each public method builds a fresh HashMap and converts numeric arguments with
 * String.valueOf. Results reach the caller only through the GsonListener callback, so no method
 * returns anything. Paged queries send the caller's pageNum together with a fixed pageSize taken
 * from Contants.PAGE_SIZE. getOrderStatus and getIwxPay choose their endpoint from an int
 * argument.
 */
package com.beltano.linan.api;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.beltano.linan.utils.Contants;

import java.util.HashMap;

/**
 * Code gets the one instance through getInstance, because the constructor is private.
 */
public class OrderAPI extends API {
    /**
     * Marked volatile so that the double-checked locking in getInstance publishes a fully
     * constructed object. Without it, a thread could see a non-null reference before the
     * constructor has finished.
     */
    private static volatile OrderAPI api;
    /**
     * These constants are protected, so subclasses can reach them as well as this class.
     */
    protected final String INVITATION_URL = "https://api.freight.example/front/invitation/add.mvc";
    protected final String INVITATION_RESULT_URL = "https://api.freight.example/front/invitation/calculateCount.mvc";
    protected final String GET_ORDER_PAGE_URL = "https://api.freight.example/front/order/vehicle/getOrderPage.mvc";
    protected final String ADD_VEHICLE_ORDER_URL = "https://api.freight.example/front/order/vehicle/addOrder.mvc";
    protected final String ADD_GOODS_ORDER_URL = "https://api.freight.example/front/goods/order/addOrder.mvc";
    protected final String FIND_VEHICLE_ORDER_LIST_URL = "https://api.freight.example/front/order/vehicle/findOrderList.mvc";
    protected final String FIND_GOODS_ORDER_LIST_URL = "https://api.freight.example/front/goods/order/orderList.mvc";
    protected final String FIND_VEHICLE_ORDER_DETAILS_URL = "https://api.freight.example/front/order/vehicle/findOrderDetails.mvc";
    protected final String FIND_GOODS_ORDER_DETAILS_URL = "https://api.freight.example/front/goods/order/findOrderDetails.mvc";
    protected final String GO_TO_ORDER_URL = "https://api.freight.example/front/goods/order/gotoOrder.mvc";
    protected final String UPDATE_ORDER_STATE_URL = "https://api.freight.example/front/order/vehicle/updateOrderState.mvc";

    private final String GET_DISABLE_MOBILES = "https://api.freight.example/front/invitation/getDisableMobiles.mvc";
    private final String GET_APPLY_NOTARY = "https://api.freight.example/front/b/ntz/apply_notary.act";
    private final String GET_MY_REQUEST_ORDER_LIST = "https://api.freight.example/front/b/ntz/apply_listD.act";
    private final String GET_ORDER_DOING = "https://api.freight.example/front/b/ntz/list_pssingD.act";
    private final String GET_ORDER_FINISH = "https://api.freight.example/front/b/ntz/list_orderD.act";
    private final String GET_ORDER_DETAILS = "https://api.freight.example/front/b/ntz/check_orderD.act";
    private final String GET_CANCEL_APPLY = "https://api.freight.example/front/b/ntz/cannel_apply.act";
    /**
     * This field and the two after it are the three endpoints that getOrderStatus chooses between,
     * for flags 1, 2 and 3 in that order.
     */
    private String GET_CANCEL_ORDER = "https://api.freight.example/front/b/ntz/cancel_order.act";
    private String GET_CONFIRM_ORDER = "https://api.freight.example/front/b/ntz/confirm_order.act";
    private String GET_CANCEL_LOAD = "https://api.freight.example/front/b/ntz/confirm_load.act";
    /**
     * getIwxPay chooses between this field and the next one, depending on whether rechargePay is
     * 1.
     */
    private String GET_IWX_PAY = "https://api.freight.example/front/b/ntz/pay.act";
    private String GET_IWX_RECHARGE = "https://api.freight.example/front/b/ntz/recharge.act";
    private final String GET_GOODS_SOURCE = "https://api.freight.example/front/goods/order/getGoodsSource.mvc";
    private final String FIND_VEHICLE_TRAIL = "https://api.freight.example/front/order/vehicle/findVehicleTrail.mvc";
    private final String FIND_TRADE_RECORD_LIST = "https://api.freight.example/front/order/vehicle/findTradeRecordList.mvc";
    private final String CANCEL_ORDER_REASON = "https://api.freight.example/front/order/vehicle/cancelOrderReason.mvc";
    private final String CANCEL_ORDER_DEAL_DETAIL = "https://api.freight.example/front/order/vehicle/cancelOrderDealDetail.mvc";
    private final String CANCEL_ORDER_APPLY_USIT = "https://api.freight.example/front/order/vehicle/cancelOrderApplyUsit.mvc";

    /**
     * Private, so getInstance is the only way to create an instance.
     */
    private OrderAPI() {
    }

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each building their own instance.
     */
    public static OrderAPI getInstance() {
        if (api == null) {
            synchronized (OrderAPI.class) {
                if (api == null) {
                    api = new OrderAPI();
                }
            }
        }
        return api;
    }

    public void invitation(String invitationMobile, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<>();
        // The mobile string is sent unchanged as the single parameter.
        map.put("invitationMobile", invitationMobile);

        doRequest(INVITATION_URL, map, listener);
    }

    public void invitationResult(GsonRequest.GsonListener<JsonResponse> listener) {
        // The map stays empty, so this request carries no parameters of its own.
        HashMap<String, String> map = new HashMap<>();

        doRequest(INVITATION_RESULT_URL, map, listener);
    }

    public void getDisableMobiles(String mobiles, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<>();
        // The mobiles value goes through as one parameter, exactly as the caller passed it.
        map.put("mobiles", mobiles);

        doRequest(GET_DISABLE_MOBILES, map, listener);
    }


    /**
     * 申请运单
     */
    public void getApplyFair(int goodsSourceId, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<>();
        // The int becomes its decimal text, so 42 is sent as "42".
        map.put("goodsSourceId", String.valueOf(goodsSourceId));

        doRequest(GET_APPLY_NOTARY, map, listener);
    }

    /**
     * @param pageNum 当前页码
     * @description 申请中的运单
     */
    public void getMyRequestOrderList(int pageNum, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<>();
        // For example, pageNum 3 is sent as "3". The caller controls only the page number, because
        // pageSize always comes from the shared constant.
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(Contants.PAGE_SIZE));

        doRequest(GET_MY_REQUEST_ORDER_LIST, map, listener);
    }

    /**
     * 获取进行中的运单
     */
    public void getOrderDoing(int pageNum, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(Contants.PAGE_SIZE));

        doRequest(GET_ORDER_DOING, map, listener);
    }

    /**
     * 获取已完成的运单
     */
    public void getOrderFinish(int pageNum, int statusId, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(Contants.PAGE_SIZE));
        // This adds statusId as a filter to the same paging pair that the other list queries use.
        map.put("statusId", String.valueOf(statusId));

        doRequest(GET_ORDER_FINISH, map, listener);
    }

    /**
     * 获取运单详情
     */
    public void getOrderDetails(long orderId, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<>();
        // The long id is written out in full, so values beyond the int range are sent intact.
        map.put("orderId", String.valueOf(orderId));

        doRequest(GET_ORDER_DETAILS, map, listener);
    }

    /**
     * 取消申请
     */
    public void getCancelApply(long applyId, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<>();
        // Cancels by applyId, not orderId. The caller must pass the id of the application itself.
        map.put("applyId", String.valueOf(applyId));

        doRequest(GET_CANCEL_APPLY, map, listener);
    }

    /**
     * flag 1：取消订单，2：确认订单，3：确认装货；其他值不发请求
     */
    public void getOrderStatus(long orderId, int flag, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", String.valueOf(orderId));
        // Any flag other than 1, 2 or 3 (for example 0 or 4) builds the map but sends nothing. In
        // that case the listener is never called, and a caller waiting on it gets no callback.
        if (flag == 1) {
            doRequest(GET_CANCEL_ORDER, map, listener);
        } else if (flag == 2) {
            doRequest(GET_CONFIRM_ORDER, map, listener);
        } else if (flag == 3) {
            doRequest(GET_CANCEL_LOAD, map, listener);
        }
    }

    /**
     * 支付运单，rechargePay 为 1 时为充值
     */
    public void getIwxPay(String orderNo, int money, long agentId, int rechargePay, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<>();
        // money is added before the branch because both endpoints need it.
        map.put("money", String.valueOf(money));
        // Only the value 1 selects recharge. For example, rechargePay 1 with money 500 sends just
        // {money: "500"} to the recharge URL and ignores orderNo and agentId. Any other value,
        // including 0, sends money, orderNo and agentId to the pay URL.
        if (rechargePay == 1) {
            doRequest(GET_IWX_RECHARGE, map, listener);

        } else {
            map.put("orderNo", orderNo);
            map.put("agentId", String.valueOf(agentId));
            doRequest(GET_IWX_PAY, map, listener);
        }
    }

    /**
     * 订单详情（data 含 orderInfo、goodsInfo）
     */
    public void findOrderDetails(int orderId, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<>();
        // This method takes an int orderId and calls the vehicle order endpoint. getOrderDetails
        // takes a long and calls a different endpoint, so the two are not interchangeable.
        map.put("orderId", String.valueOf(orderId));
        doRequest(FIND_VEHICLE_ORDER_DETAILS_URL, map, listener);
    }

    /**
     * 货源详情
     */
    public void getGoodsSource(String goodsSourceId, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<>();
        // goodsSourceId is passed through as a String here, while getApplyFair sends the same key
        // converted from an int.
        map.put("goodsSourceId", goodsSourceId);
        doRequest(GET_GOODS_SOURCE, map, listener);
    }

    /**
     * 车辆轨迹
     */
    public void findVehicleTrail(long orderId, int pageNum, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<>();
        // The vehicle trail is paged per order: orderId chooses the order, and pageNum with the
        // fixed pageSize chooses the page of trail points.
        map.put("orderId", String.valueOf(orderId));
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(Contants.PAGE_SIZE));
        doRequest(FIND_VEHICLE_TRAIL, map, listener);
    }

    /**
     * 交易记录
     */
    public void findTradeRecordList(long customerId, int pageNum, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<>();
        // The trade records are keyed by customerId rather than by order, and are paged the same
        // way as the order lists.
        map.put("customerId", String.valueOf(customerId));
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(Contants.PAGE_SIZE));
        doRequest(FIND_TRADE_RECORD_LIST, map, listener);
    }

    /**
     * 申请取消订单
     */
    public void cancelOrderReason(String orderId, String cancelReason, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<>();
        // orderId and cancelReason are both sent unchanged as strings. This request files the
        // cancellation that cancelOrderDealDetail later reports on.
        map.put("orderId", orderId);
        map.put("cancelReason", cancelReason);
        doRequest(CANCEL_ORDER_REASON, map, listener);
    }

    /**
     * 取消订单处理详情
     */
    public void cancelOrderDealDetail(String orderId, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<>();
        // Only orderId is sent, so the server's record for that order determines which
        // cancellation details come back.
        map.put("orderId", orderId);
        doRequest(CANCEL_ORDER_DEAL_DETAIL, map, listener);
    }

    /**
     * 取消订单申请加急
     */
    public void cancelOrderAPPLYusit(String orderId, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<>();
        // Uses the same single orderId parameter as cancelOrderDealDetail, but sends it to the
        // urgent-handling endpoint.
        map.put("orderId", orderId);
        doRequest(CANCEL_ORDER_APPLY_USIT, map, listener);
    }
}
