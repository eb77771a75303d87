/*
 * Builds request parameters for the freight quote and waybill workflow and sends each request
 * through the inherited doRequest, one public method per server endpoint. Every method packs its
 * arguments into a fresh HashMap of string keys and values, turning numbers into text with
 * String.valueOf. It then hands an endpoint URL field, the map and the caller's listener to
 * doRequest, so results reach the caller only through that listener. Several methods choose among
 * endpoints by an int flag or state, or by whether a search text is empty, and some add parameters
 * on one branch only. Callers get the single shared instance from getInstance, and the object
 * holds no state besides its constant URLs.
 */
package com.beltano.linan.api;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.utils.Contants;

import java.util.HashMap;

/**
 * Package: com.beltano.linan.api
 * Description: 运输订单接口
 */

public class TransOrderAPI extends API {

    /**
     * Holds the single shared instance. It is volatile so that a thread passing the unlocked first
     * null check in getInstance also sees a fully built object, which double-checked locking
     * depends on.
     */
    private static volatile TransOrderAPI transOrderAPI;

    /**
     * Endpoints for a driver's own quotes. These are per-instance final fields, which is enough
     * because getInstance is the only place an instance is created.
     */
    private final String ADD_DRIVER_QUOTED = "https://transport.example/front/quoted/addDriverQuoted.mvc";
    private final String DRIVER_QUOTED_LIST = "https://transport.example/front/quoted/getDriverQuotedList.mvc";
    private final String UPADTE_QUOTED = "https://transport.example/front/quoted/updateQuoted.mvc";
    private final String AGREE_ACTIVE_QUOTE = "https://transport.example/front/quoted/agreeActiveQuoted.mvc";
    private final String DELETE_QUOTE = "https://transport.example/front/quoted/deleteQuoted.mvc";
    private final String DRIVER_QUOTE_DETAILS = "https://transport.example/front/quoted/getDriverQuoted.mvc";

    //货主获取报价信息
    private final String GOODS_SOURCE_QUOTE_LIST = "https://transport.example/front/quoted/getGoodsSourceQuotedList.mvc";
    /**
     * Differs from the line above only by an extra A in the path. goodsQuoteList sends this one
     * with a goodsSourceId, while goodsSourceQuoteList sends the other with paging alone.
     */
    private final String GOODS_QUOTE_LIST = "https://transport.example/front/quoted/getAGoodsSourceQuotedList.mvc";
    private final String APPLY_ACTIVE_QUOTE = "https://transport.example/front/quoted/applyActiveQuoted.mvc";
    /**
     * Unlike its neighbours, this path sits under goods rather than quoted, and getCancelQuote
     * keys it by goods source rather than by quote id.
     */
    private final String CANCEL_QUOTE = "https://transport.example/front/goods/cancelQuoted.mvc";

    //运输单
    private final String WAYBILL_GET_ORDER = "https://transport.example/front/waybill/shipper/getImmediateOrderDetail.mvc";
    /**
     * Shipper waybill endpoints. getAlreadyOrderDetail picks among the three detail URLs by its
     * flag, and getGoodsReceiveOrder picks among the last three by orderState.
     */
    private final String ADD_ORDER = "https://transport.example/front/waybill/shipper/addOrder.mvc";
    private final String GET_SHIPPER_ORDER_LIST = "https://transport.example/front/waybill/shipper/getShipperPlaceOrderList.mvc";
    private final String ALREADY_ORDER_DETAIL = "https://transport.example/front/waybill/shipper/getShipperPlaceOrderDetail.mvc";
    private final String WAITING_GOODS_ORDER_LIST = "https://transport.example/front/waybill/shipper/getWaitingGoodsList.mvc";
    private final String WAITING_GOODS_ORDER_DETAIL = "https://transport.example/front/waybill/shipper/getWaitingGoodsDetial.mvc";
    private final String COMPLETE_GOODS_ORDER_LIST = "https://transport.example/front/waybill/shipper/getCompleteOrderList.mvc";
    private final String COMPLETE_GOODS_ORDER_DETAIL = "https://transport.example/front/waybill/shipper/getCompleteOrderDetail.mvc";
    private final String GOODS_RECEIVE_ORDER = "https://transport.example/front/waybill/shipper/receiveGoods.mvc";
    private final String GOODS_RECEIVE_RECEIPT = "https://transport.example/front/waybill/shipper/receiveReceipt.mvc";
    private final String GOODS_FREIGHT_FEE = "https://transport.example/front/waybill/shipper/payFreightFee.mvc";


    /**
     * Driver-side waybill endpoints. getOrderDetail picks one of the three detail URLs by its
     * flag.
     */
    private final String CONFIRM_ORDER_LIST = "https://transport.example/front/waybill/driver/getWaitingConfirmList.mvc";
    private final String CONFIRM_ORDER_DETAIL = "https://transport.example/front/waybill/driver/getWaitingConfirmDetail.mvc";
    private final String WAIT_TRANSPORT_ORDER_LIST = "https://transport.example/front/waybill/driver/getWaitingTransportList.mvc";
    private final String WAIT_TRANSPORT_ORDER_DETAIL = "https://transport.example/front/waybill/driver/getWaitingTransportDetail.mvc";
    private final String DRIVER_COMPLETE_ORDER_LIST = "https://transport.example/front/waybill/driver/getCompleteOrderList.mvc";
    private final String DRIVER_COMPLETE_ORDER_DETAIL = "https://transport.example/front/waybill/driver/getCompleteOrderDetail.mvc";

    /**
     * getTransGoods sends to the load URL for orderState 1 and to the unload URL on the next line
     * for orderState 2.
     */
    private final String DRIVER_CONFIRM_ORDER = "https://transport.example/front/waybill/driver/confirmOrder.mvc";
    private final String DRIVER_LOAD_GOODS = "https://transport.example/front/waybill/driver/loadGoods.mvc";
    private final String DRIVER_UPLOAD_GOODS = "https://transport.example/front/waybill/driver/unloadGoods.mvc";
    private final String UPLOAD_RECEIPT = "https://transport.example/front/waybill/driver/uploadReceipt.mvc";

    /**
     * Broker team endpoints. getDriverList uses the search URL when its text is non-empty and the
     * team list URL otherwise.
     */
    private final String SEARCH_DRIVER_LIST = "https://transport.example/front/waybill/broker/searchVehicle.mvc";
    private final String GET_DRIVER_LIST = "https://transport.example/front/waybill/broker/getVehicleTeamList.mvc";
    private final String ADD_DRIVER = "https://transport.example/front/waybill/broker/addDirverToTeam.mvc";
    private final String ORDER_SHIP_DUIVER = "https://transport.example/front/waybill/broker/setOrderShipDriver.mvc";
    private final String DELETE_DRIVER_TEAM = "https://transport.example/front/waybill/broker/deleteDriverFromTeam.mvc";

    /**
     * Tracking endpoints whose paths carry no shipper or driver segment. Each is reached with an
     * orderId.
     */
    private final String GET_ORDER_TRACK_LIST="https://transport.example/front/waybill/getOrderTrackList.mvc";
    private final String GET_ORDER_TRACK_DETAILS="https://transport.example/front/waybill/getWaybillDetail.mvc";
    private final String GET_LOCTION_LIST="https://transport.example/front/waybill/getLocationPathList.mvc";

    /**
     * Driver cancellation endpoints. The third one is keyed by a cancel application id rather than
     * by an order id.
     */
    private final String DRIVER_CANCEL_ORDER="https://transport.example/front/waybill/driver/cancelOrder.mvc";
    private final String DRIVER_CANCEL_ORDER_DETAILS="https://transport.example/front/waybill/driver/getCancelOrder.mvc";
    private final String DRIVER_CANCEL_ORDER_SIGN="https://transport.example/front/waybill/driver/cancelOrderSignUrgent.mvc";

    /**
     * Dispute endpoints. Apply and detail take an orderId, while the urgent tag takes a dispute
     * application id.
     */
    private final String APPALY_DISPUTE_ORDER="https://transport.example/front/waybill/applyDisputeOrder.mvc";
    private final String APPALY_DISPUTE_DETAIL="https://transport.example/front/waybill/getDisputeOrderDetail.mvc";
    private final String APPALY_DISPUTE_TRG="https://transport.example/front/waybill/applyDisputeTagUrgent.mvc";

    /**
     * Private so that instances can only come from getInstance.
     */
    private TransOrderAPI() {}

    /**
     * Checks for null before locking, so calls after creation skip the lock. The second check
     * inside the lock stops two threads that both saw null from each creating an instance.
     */
    public static TransOrderAPI getInstance() {
        if (transOrderAPI == null) {
            synchronized (TransOrderAPI.class) {
                if (transOrderAPI == null) {
                    transOrderAPI = new TransOrderAPI();
                }
            }
        }
        return transOrderAPI;
    }


    /**
     * 司机手动报价接口
     *
     * @param customerId 客户ID
     * @param quotedAmout 报价金额
     * @param gooSourceId 货源ID
     * @param remark 报价备注
     */
    public void addDriverQuoted(
            long customerId,
            String quotedAmout,
            String gooSourceId,
            String remark,
            GsonRequest.GsonListener<JsonResponse> listener

    ) {
        // Each argument becomes one entry. customerId is converted to text, while the strings are
        // put as given, so a null remark is stored as a null value. gooSourceId is sent under the
        // key goodsSourceId.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("customerId", String.valueOf(customerId));
        map.put("quotedAmout", quotedAmout);
        map.put("goodsSourceId", gooSourceId);
        map.put("remark", remark);
        doRequest(ADD_DRIVER_QUOTED, map, listener);
    }


    /**
     * 司机获取自己的报价列表
     *
     * @param pageNum 页数
     */
    public void driverQuoteList(int pageNum, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("pageNum", String.valueOf(pageNum));
        // Paged methods in this class take only the page number from the caller and always send
        // Contants.PAGE_SIZE as the size. pageNum is sent unchecked, so zero or a negative page
        // goes out unchanged.
        map.put("pageSize", String.valueOf(Contants.PAGE_SIZE));
        doRequest(DRIVER_QUOTED_LIST, map, listener);
    }


    /**
     * 司机重新报价接口
     *
     * @param quotedId 报价编号
     * @param quotedAmout 报价金额
     * @param remark 报价备注
     */
    public void updateQuote(long quotedId, String quotedAmout, String remark, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<String, String>();
        // Only the quote id identifies what changes here; unlike addDriverQuoted, no goods source
        // id is sent.
        map.put("quotedId", String.valueOf(quotedId));
        map.put("quotedAmout", quotedAmout);
        map.put("remark", remark);
        doRequest(UPADTE_QUOTED, map, listener);
    }

    /**
     * 司机同意报价
     * @param quotedId
     * @param listener
     */
    public void driverArgeeQuote(long quotedId,GsonRequest.GsonListener<JsonResponse> listener){
        HashMap<String, String> map=new HashMap<String, String>();
        // The quote id is the only parameter; the endpoint must resolve everything else from it.
        map.put("quotedId",String.valueOf(quotedId));
        doRequest(AGREE_ACTIVE_QUOTE,map,listener);
    }

    /**
     * 司机删除报价
     * @param quotedId
     * @param listener
     */
    public void deteleQuote(long quotedId,GsonRequest.GsonListener<JsonResponse> listener){
        HashMap<String, String> map=new HashMap<String, String>();
        // Same single-parameter shape as the agree call, aimed at the delete path.
        map.put("quotedId",String.valueOf(quotedId));
        doRequest(DELETE_QUOTE,map,listener);
    }


    /**
     * 司机查看报价详情
     * @param quotedId
     * @param listener
     */
    public void driverQuoteDetails(long quotedId,long goodsSourceId,GsonRequest.GsonListener<JsonResponse> listener){
        HashMap<String, String> map=new HashMap<String, String>();
        // Both ids go to the detail endpoint together, so the caller must supply the goods source
        // id as well as the quote id.
        map.put("quotedId",String.valueOf(quotedId));
        map.put("goodsSourceId",String.valueOf(goodsSourceId));
        doRequest(DRIVER_QUOTE_DETAILS,map,listener);
    }


    /**
     * 获取有报价记录的货源列表，货主权限
     * @param listener
     */
    public void goodsSourceQuoteList(int pageNum,GsonRequest.GsonListener<JsonResponse> listener){
        HashMap<String,String> map=new HashMap<String,String>();
        // Lists the shipper's sources page by page with no filter beyond paging.
        map.put("pageNum",String.valueOf(pageNum));
        map.put("pageSize",String.valueOf(Contants.PAGE_SIZE));
        doRequest(GOODS_SOURCE_QUOTE_LIST,map,listener);
    }

    /**
     * 获取某一货源所有报价，货主权限
     * @param goodsSourceId
     * @param listener
     */
    public void goodsQuoteList(long goodsSourceId,int pageNum,GsonRequest.GsonListener<JsonResponse> listener){
        HashMap<String,String> map=new HashMap<String,String>();
        // Same paging as above, narrowed to one goods source by its id.
        map.put("goodsSourceId",String.valueOf(goodsSourceId));
        map.put("pageNum",String.valueOf(pageNum));
        map.put("pageSize",String.valueOf(Contants.PAGE_SIZE));
        doRequest(GOODS_QUOTE_LIST,map,listener);
    }

    /**
     * 货主申请报价
     * @param quotedId
     * @param listener
     */
    public void goodsAppayQuote(long quotedId,GsonRequest.GsonListener<JsonResponse> listener){
        HashMap<String,String> map=new HashMap<String,String>();
        // Applies for a quote by its id alone, reaching the applyActiveQuoted path.
        map.put("quotedId",String.valueOf(quotedId));
        doRequest(APPLY_ACTIVE_QUOTE,map,listener);
    }
    /**
     * 货主取消报价
     * @param goodsSourceId
     * @param listener
     */
    public void getCancelQuote(String goodsSourceId,GsonRequest.GsonListener<JsonResponse> listener){
        HashMap<String,String> map=new HashMap<String,String>();
        // goodsSourceId is already a String, so String.valueOf returns it as is when non-null and
        // turns null into the text null rather than storing a null value.
        map.put("goodsSourceId",String.valueOf(goodsSourceId));
        doRequest(CANCEL_QUOTE,map,listener);
    }



    /**
     * 货主点击立即接单，进入生成运输单界面
     * @param goodsSourceId
     * @param quotedId
     */
    public void getWaybillOrder(long goodsSourceId,long quotedId,GsonRequest.GsonListener<JsonResponse> listener){
        HashMap<String,String> map=new HashMap<String,String>();
        // Sends the chosen source and quote ids so the server can return the data for building a
        // waybill.
        map.put("goodsSourceId",String.valueOf(goodsSourceId));
        map.put("quotedId",String.valueOf(quotedId));
        doRequest(WAYBILL_GET_ORDER,map,listener);
    }

    /**
     * 货主生成运输单
     * @param goodsSourceId
     * @param totalFreight
     * @param informationCost
     * @param loadDetailAddress
     * @param loadName
     * @param loadMobile
     * @param unloadDetailAddress
     * @param unloadName
     * @param unloadMobile
     * @param isReceipt
     * @param payMethod
     * @param quotedCustomerId
     * @param quotedCustomerRole
     * @param isVip
     * @param guaranteeAmount
     * @param quotedId
     * @param listener
     */
    public void getAddOrder(
            long goodsSourceId,
            int totalFreight,
            String informationCost,
            String loadDetailAddress,
            String loadName,
            String loadMobile,
            String unloadDetailAddress,
            String unloadName,
            String unloadMobile,
            int isReceipt,
            int payMethod,
            long quotedCustomerId,
            int quotedCustomerRole,
            int isVip,
            int guaranteeAmount,
            long quotedId,String receiptAmount,GsonRequest.GsonListener<JsonResponse> listener
    ){
      // Seventeen entries, one per argument, go out in a single call. Ints and longs such as
      // totalFreight, payMethod and guaranteeAmount become decimal text; for example, a
      // totalFreight of 1200 is sent as 1200.
      HashMap<String,String> map=new HashMap<String,String>();
      map.put("goodsSourceId",String.valueOf(goodsSourceId));
      map.put("totalFreight",String.valueOf(totalFreight));
      // String.valueOf on a String keeps the value but turns null into the text null. The other
      // string fields, receiptAmount included, are put as given, so their null stays null.
      map.put("informationCost",String.valueOf(informationCost));
      map.put("loadDetailAddress",loadDetailAddress);
      map.put("loadName",loadName);
      map.put("loadMobile",loadMobile);
      map.put("unloadDetailAddress",unloadDetailAddress);
      map.put("unloadName",unloadName);
      map.put("unloadMobile",unloadMobile);
      map.put("isReceipt",String.valueOf(isReceipt));
      map.put("payMethod",String.valueOf(payMethod));
      map.put("quotedCustomerId",String.valueOf(quotedCustomerId));
      map.put("quotedCustomerRole",String.valueOf(quotedCustomerRole));
      map.put("isVip",String.valueOf(isVip));
      map.put("guaranteeAmount",String.valueOf(guaranteeAmount));
      map.put("quotedId",String.valueOf(quotedId));
      map.put("receiptAmount",receiptAmount);
      doRequest(ADD_ORDER,map,listener);
    }


    /**
     * 查询可用配货列表
     * @param pageNum
     * @param listener
     */
    public void getAlreadyOrderList(int pageNum,GsonRequest.GsonListener<JsonResponse> listener){
    // Paged list of the shipper's placed orders, with the fixed page size.
    HashMap<String,String> map=new HashMap<String,String>();
     map.put("pageNum",String.valueOf(pageNum));
     map.put("pageSize",String.valueOf(Contants.PAGE_SIZE));
     doRequest(GET_SHIPPER_ORDER_LIST,map,listener);
    }


    /**
     * 查看配货中详情/待装货详情/运输完成详情
     * @param flag
     * @param listener
     */
    public void getAlreadyOrderDetail(int flag, long customerId, int customerRole,long orderId,GsonRequest.GsonListener<JsonResponse> listener){
    // The three identifying entries are filled before the branch, so whichever detail endpoint is
    // chosen receives the same parameters.
    HashMap<String,String> map=new HashMap<String,String>();
        map.put("customerId",String.valueOf(customerId));
        map.put("customerRole",String.valueOf(customerRole));
        map.put("orderId",String.valueOf(orderId));
     // flag 1 selects the placed-order detail and 2 the waiting-for-goods detail. Any other value,
     // 3 or 0 alike, falls through to the completed-order detail.
     if(flag==1){
    doRequest(ALREADY_ORDER_DETAIL,map,listener);
      }else if(flag==2){
         doRequest(WAITING_GOODS_ORDER_DETAIL,map,listener);
      }else{
         doRequest(COMPLETE_GOODS_ORDER_DETAIL,map,listener);
      }
    }

    /**
     * 待装货列表
     * @param listener
     */
    public void getWaitGoodsList(int pageNum,GsonRequest.GsonListener<JsonResponse> listener){
    HashMap<String,String> map=new HashMap<String,String>();
    // Same paging pattern, aimed at the waiting-for-goods list.
    map.put("pageNum",String.valueOf(pageNum));
    map.put("pageSize",String.valueOf(Contants.PAGE_SIZE));
     doRequest(WAITING_GOODS_ORDER_LIST,map,listener);
    }


    /**
     * 订单完成列表
     */
    public void getCompleteOrderList(int pageNum,GsonRequest.GsonListener<JsonResponse> listener){
    HashMap<String,String> map=new HashMap<String,String>();
        // Same paging pattern, aimed at the shipper's completed order list.
        map.put("pageNum",String.valueOf(pageNum));
        map.put("pageSize",String.valueOf(Contants.PAGE_SIZE));
     doRequest(COMPLETE_GOODS_ORDER_LIST,map,listener);
    }

    /**
     * Sends one of three shipper actions on an order, chosen by orderState. orderId goes to all
     * three, while customerId and payType are each used on one branch only.
     */
    public void getGoodsReceiveOrder(long orderId,int orderState,long customerId,int payType,GsonRequest.GsonListener<JsonResponse> listener){
    HashMap<String,String> map=new HashMap<String,String>();
      map.put("orderId",String.valueOf(orderId));
      // orderState 3 receives the goods and adds customerId, and 4 receives the receipt with
      // orderId alone. Any other value pays the freight with payType; for example, orderState 4
      // with payType 2 sends just orderId and drops the payType.
      if(orderState==3){
          map.put("customerId",String.valueOf(customerId));
          doRequest(GOODS_RECEIVE_ORDER,map,listener);
      }else if(orderState==4){
          doRequest(GOODS_RECEIVE_RECEIPT,map,listener);
      }else{
          map.put("payType",String.valueOf(payType));
          doRequest(GOODS_FREIGHT_FEE,map,listener);
      }

    }





    /**
     * Driver list of orders awaiting confirmation, paged like the shipper lists but on the driver
     * path.
     */
    public void getConfirmOrderList(int pageNum, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(Contants.PAGE_SIZE));
        doRequest(CONFIRM_ORDER_LIST, map, listener);
    }


    /**
     * Driver list of orders waiting for transport, using the same paging entries.
     */
    public void getTransOrderList(int pageNum, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(Contants.PAGE_SIZE));
        doRequest(WAIT_TRANSPORT_ORDER_LIST, map, listener);
    }


    /**
     * Driver list of completed orders. Its path ends like the shipper's completed list but sits
     * under driver.
     */
    public void getDiverCompleteOrderList(int pageNum, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(Contants.PAGE_SIZE));
        doRequest(DRIVER_COMPLETE_ORDER_LIST, map, listener);
    }

    /**
     * flag:1,待确认详情/2,待运输详情/3,完成详情
     *
     * @param listener
     */
    public void getOrderDetail(int flag, long customerId, int customerRole, long orderId, GsonRequest.GsonListener<JsonResponse> listener) {
        // Fills the same three identifying entries before the branch, so every detail endpoint
        // gets identical parameters.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("customerId", String.valueOf(customerId));
        map.put("customerRole", String.valueOf(customerRole));
        map.put("orderId", String.valueOf(orderId));
        // flag 1 selects waiting-confirmation detail and 2 waiting-transport detail. Any other
        // value, not only 3, goes to the completed detail.
        if (flag == 1) {
            doRequest(CONFIRM_ORDER_DETAIL, map, listener);
        } else if (flag == 2) {
            doRequest(WAIT_TRANSPORT_ORDER_DETAIL, map, listener);
        } else {
            doRequest(DRIVER_COMPLETE_ORDER_DETAIL, map, listener);
        }
    }


    /**
     * Confirms an order with its id only; no customer or role is sent.
     */
    public void getDriverConfirmOrder(long orderId, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("orderId", String.valueOf(orderId));
        doRequest(DRIVER_CONFIRM_ORDER, map, listener);
    }


    /**
     * orderState:1,运输单状态:wystart;2,运输单状态:wyUnloadStart
     * isBrokerOrder:1,经营车辆/2,合作车辆
     *
     * @param customerId
     * @param orderId
     * @param isBrokerOrder
     * @param listener
     */
    public void getTransGoods(long orderId, int isBrokerOrder, int orderState, long customerId, GsonRequest.GsonListener<JsonResponse> listener) {
        // isBrokerOrder goes to both endpoints, while customerId is added only when unloading.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("orderId", String.valueOf(orderId));
        map.put("isBrokerOrder", String.valueOf(isBrokerOrder));
        // orderState 1 loads and 2 unloads. Any other value builds the map but never calls
        // doRequest, so this call gives the listener no callback.
        if (orderState == 1) {
            doRequest(DRIVER_LOAD_GOODS, map, listener);
        } else if (orderState == 2) {
            map.put("customerId", String.valueOf(customerId));
            doRequest(DRIVER_UPLOAD_GOODS, map, listener);
        }

    }

    /**
     * receiptBase64 is placed in the map as given, with no encoding or size check here.
     */
    public void getUpLoadReceipt(long orderId, String receiptBase64, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("orderId", String.valueOf(orderId));
        map.put("receiptBase64", receiptBase64);
        doRequest(UPLOAD_RECEIPT, map, listener);
    }

    /**
     * Uses the same listener for two endpoints with different parameters, so the caller gets
     * either search results or a team page.
     */
    public void getDriverList(String no, int pageNum, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<String, String>();
        // A non-empty no switches to search and sends only no, ignoring pageNum, so search results
        // are not paged. An empty no lists the team page by page; StringUtil.isEmpty decides which
        // case applies.
        if (!StringUtil.isEmpty(no)) {
            map.put("no", no);
            doRequest(SEARCH_DRIVER_LIST, map, listener);
        } else {
            map.put("pageNum", String.valueOf(pageNum));
            map.put("pageSize", String.valueOf(Contants.PAGE_SIZE));
            doRequest(GET_DRIVER_LIST, map, listener);
        }

    }

    /**
     * Adds a driver to the team by customer id alone.
     */
    public void getAddDriver(long driverCustomerId, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("driverCustomerId", String.valueOf(driverCustomerId));
        doRequest(ADD_DRIVER, map, listener);
    }

    /**
     * Assigns an order to a driver, sending the driver's name alongside the id. The name is put as
     * given.
     */
    public void getOrderShip(long orderId, long driverCustomerId, String driverCustomerName, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("orderId", String.valueOf(orderId));
        map.put("driverCustomerId", String.valueOf(driverCustomerId));
        map.put("driverCustomerName", driverCustomerName);
        doRequest(ORDER_SHIP_DUIVER, map, listener);
    }

    /**
     * Removes a driver from the team, keyed only by the driver's customer id.
     */
    public void getDelete(long driverCustomerId, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("driverCustomerId", String.valueOf(driverCustomerId));
        doRequest(DELETE_DRIVER_TEAM, map, listener);
    }

    /**
     * Track entries are paged per order, so orderId is sent with pageNum and the fixed size.
     */
    public void getOrderTrackList( long orderId,int pageNum,GsonRequest.GsonListener<JsonResponse> listener){
        HashMap<String, String> map=new HashMap<String, String>();
        map.put("orderId",String.valueOf(orderId));
        map.put("pageNum",String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(Contants.PAGE_SIZE));
        doRequest(GET_ORDER_TRACK_LIST,map,listener);
    }

    /**
     * The detail call takes the order id without paging.
     */
    public void getOrderTrackInfo(long orderId,GsonRequest.GsonListener<JsonResponse> listener){
        HashMap<String, String> map=new HashMap<String, String>();
        map.put("orderId",String.valueOf(orderId));
        doRequest(GET_ORDER_TRACK_DETAILS,map,listener);
    }
    /**
     * Location path points are paged per order in the same way as the track list.
     */
    public void getLoctionList(long orderId,int pageNum,GsonRequest.GsonListener<JsonResponse> listener){
        HashMap<String, String> map=new HashMap<String, String>();
        map.put("orderId",String.valueOf(orderId));
        map.put("pageNum",String.valueOf(pageNum));
        map.put("pageSize",String.valueOf(Contants.PAGE_SIZE));
        doRequest(GET_LOCTION_LIST,map,listener);
    }

    /**
     * 司机取消运输单
     * @param orderId
     * @param isFee
     * @param applyReason
     * @param listener
     */
    public void getDriverCancelOrder(long orderId,String isFee,String applyReason,GsonRequest.GsonListener<JsonResponse> listener){
        // isFee and applyReason are strings put as given, so a null stays a null value.
        HashMap<String, String> map=new HashMap<String, String>();
        map.put("orderId",String.valueOf(orderId));
        map.put("isFee",isFee);
        map.put("applyReason",applyReason);
        doRequest(DRIVER_CANCEL_ORDER,map,listener);
    }


    /**
     * Fetches cancellation details by order id, while the urgent tag call that follows needs the
     * cancel application id instead.
     */
    public void getCancelOrderDetails(long orderId,GsonRequest.GsonListener<JsonResponse> listener){
        HashMap<String, String> map=new HashMap<String, String>();
        map.put("orderId",String.valueOf(orderId));
        doRequest(DRIVER_CANCEL_ORDER_DETAILS,map,listener);
    }


    /**
     * 司机介入取消申请
     * @param applyCancelOrderId
     * @param listener
     */
    public void getCancelOrderTag(long applyCancelOrderId,GsonRequest.GsonListener<JsonResponse> listener){
         HashMap<String, String> map=new HashMap<String, String>();
         // Keyed by the cancel application id, not the order id.
         map.put("applyCancelOrderId",String.valueOf(applyCancelOrderId));
         doRequest(DRIVER_CANCEL_ORDER_SIGN,map,listener);
    }


    /**
     * 申请运输单争议
     * @param orderId
     * @param applyReason
     * @param listener
     */
    public void getAppalyDpute(long orderId,String applyReason,GsonRequest.GsonListener<JsonResponse> listener){
       HashMap<String, String> map=new HashMap<String, String>();
       // applyReason from the caller is sent under the key disputeReason.
       map.put("orderId",String.valueOf(orderId));
       map.put("disputeReason", applyReason);
       doRequest(APPALY_DISPUTE_ORDER,map,listener);
    }


    /**
     * 获取争议详情
     * @param orderId
     * @param listener
     */
    public void getDputeDetail(long orderId,GsonRequest.GsonListener<JsonResponse> listener){
        HashMap<String, String> map=new HashMap<String, String>();
        // Looks up the dispute by order id, matching the id used when applying.
        map.put("orderId",String.valueOf(orderId));
        doRequest(APPALY_DISPUTE_DETAIL,map,listener);
    }

    /**
     * 紧急介入
     * @param applyDisputeOrderId
     * @param listener
     */
    public void getDputeTag (long applyDisputeOrderId,GsonRequest.GsonListener<JsonResponse> listener){
      HashMap<String, String> map=new HashMap<String, String>();
      // Takes the dispute application id rather than the order id, unlike the other two dispute
      // calls.
      map.put("applyDisputeOrderId",String.valueOf(applyDisputeOrderId));
      doRequest(APPALY_DISPUTE_TRG,map,listener);
    }


}
