/*
 * Wraps the find/ endpoints: advert pictures, owner and shipper credit listings, blacklists,
 * freight stations and information offices, freight rates, ID checks, phone location, insurance,
 * WeChat recharge and the user's posted vehicles. Each method builds a new parameter map, usually
 * starting from page() for paged lists or from id() or customer() for single records. It then
 * passes that map and url(path) to the base class, which adds the session keys and queues the
 * request. Every method except getBargainingList answers through a parsed JsonResponse listener;
 * getBargainingList gets the raw reply string. The single instance is created lazily under a
 * double-checked lock.
 */
package com.beltano.linan.api;

import com.android.volley.Response;
import com.beltano.linan.bean.InsuranceUpdataDataEven;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.beltano.linan.utils.Contants;

import java.util.HashMap;

/**
 * 发现页：信用标普、黑名单、配货站/信息部、运价、身份核验、保险、支付与我的车源
 */
public class FindAPI extends API {

    /**
     * Marked volatile so the double-checked lock in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile FindAPI api;

    private FindAPI() {
    }

    public static FindAPI getInstance() {
        // The outer check avoids locking after the first call; the inner check under the lock
        // stops a second instance when two threads race past the first check.
        if (api == null) {
            synchronized (FindAPI.class) {
                if (api == null) {
                    api = new FindAPI();
                }
            }
        }
        return api;
    }

    private static String url(String path) {
        // For example, url("getIdCardList") gives API_URL followed by find/getIdCardList.act.
        return API_URL + "find/" + path + ACT;
    }

    private static HashMap<String, String> page(int pageNum) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));
        // The page size is fixed by Contants.PAGE_SIZE, so callers choose only the page number,
        // which is sent as given with no range check.
        map.put("pageSize", String.valueOf(Contants.PAGE_SIZE));
        return map;
    }

    /** 广告图片，type 1 首页 2 发现 */
    public void getFindPictureList(int type, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        // Per the doc comment, type 1 asks for home-page pictures and 2 for the find page.
        doRequest(url("getFindPictureList"), map, listener);
    }

    public void getCreditExamine(GsonRequest.GsonListener<JsonResponse> listener) {
        // Sends no parameters of its own, so the server can go only on the session keys the base
        // class adds.
        doRequest(url("getCreditExamine"), new HashMap<String, String>(), listener);
    }

    public void getEtcAppkey(GsonRequest.GsonListener<JsonResponse> listener) {
        doRequest(url("getEtcAppkey"), new HashMap<String, String>(), listener);
    }

    /** 车主信用标普 */
    public void getVehCreditstandardList(int pageNum, GsonRequest.GsonListener<JsonResponse> listener) {
        doRequest(url("getVehCreditstandardList"), page(pageNum), listener);
    }

    public void searchVehCreditstandard(String content, int pageNum, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = page(pageNum);
        // A search uses the same paging keys as the plain list, with the search text added under
        // content.
        map.put("content", content);
        doRequest(url("searchVehCreditstandard"), map, listener);
    }

    public void getVehCreditstandardDetail(long customerId, GsonRequest.GsonListener<JsonResponse> listener) {
        // Looks up another customer by customerId, whereas getMyVehCreditstandardDetail below
        // sends nothing and relies on the session.
        doRequest(url("getVehCreditstandardDetail"), customer(customerId), listener);
    }

    public void getMyVehCreditstandardDetail(GsonRequest.GsonListener<JsonResponse> listener) {
        doRequest(url("getMyVehCreditstandardDetail"), new HashMap<String, String>(), listener);
    }

    /** 货主信用标普 */
    public void getGooCreditstandardList(int pageNum, GsonRequest.GsonListener<JsonResponse> listener) {
        doRequest(url("getGooCreditstandardList"), page(pageNum), listener);
    }

    public void searchGooCreditstandardList(String content, int pageNum, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = page(pageNum);
        map.put("content", content);
        doRequest(url("searchGooCreditstandardList"), map, listener);
    }

    public void getGoodsCreditstandardDetail(long customerId, GsonRequest.GsonListener<JsonResponse> listener) {
        // Keyed by customerId like the owner detail; getMyGooCreditstandardDetail is the
        // session-only form.
        doRequest(url("getGoodsCreditstandardDetail"), customer(customerId), listener);
    }

    public void getMyGooCreditstandardDetail(GsonRequest.GsonListener<JsonResponse> listener) {
        doRequest(url("getMyGooCreditstandardDetail"), new HashMap<String, String>(), listener);
    }

    /** 黑名单 */
    public void getVehBlacklistList(int pageNum, GsonRequest.GsonListener<JsonResponse> listener) {
        doRequest(url("getVehBlacklistList"), page(pageNum), listener);
    }

    public void searchVehBlacklist(String content, int pageNum, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = page(pageNum);
        map.put("content", content);
        doRequest(url("searchVehBlacklist"), map, listener);
    }

    public void getVehBlackDetail(long id, GsonRequest.GsonListener<JsonResponse> listener) {
        // Blacklist details are keyed by the record id, not by a customer id.
        doRequest(url("getVehBlackDetail"), id(id), listener);
    }

    public void getGooBlacklistList(int pageNum, GsonRequest.GsonListener<JsonResponse> listener) {
        doRequest(url("getGooBlacklistList"), page(pageNum), listener);
    }

    public void searchGooBlacklist(String content, int pageNum, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = page(pageNum);
        map.put("content", content);
        doRequest(url("searchGooBlacklist"), map, listener);
    }

    public void getGooBlackDetail(long id, GsonRequest.GsonListener<JsonResponse> listener) {
        doRequest(url("getGooBlackDetail"), id(id), listener);
    }

    /**
     * 添加配货站/信息部（文字录入）
     *
     * @param type           TransportInfoType
     * @param classification 企业类别（信息部）
     */
    public void addStationOrInformation(String name, String tel, String business, String address, float longitude,
                                        float latitude, int type, int classification, GsonRequest.GsonListener<JsonResponse> listener) {
        // Text entry sets inputType 1; the photo overload posts to the same endpoint with
        // inputType 2.
        HashMap<String, String> map = station(longitude, latitude, type, 1);
        map.put("stationName", name);
        map.put("stationTel", tel);
        map.put("stationBusiness", business);
        map.put("stationAddress", address);
        // A negative classification leaves the key out of the form, and the shorter overload
        // passes -1, so it never sends classification.
        if (classification >= 0) {
            map.put("classification", String.valueOf(classification));
        }
        doRequest(url("addStationOrInformation"), map, listener);
    }

    public void addStationOrInformation(String name, String tel, String business, String address, float longitude,
                                        float latitude, int type, GsonRequest.GsonListener<JsonResponse> listener) {
        addStationOrInformation(name, tel, business, address, longitude, latitude, type, -1, listener);
    }

    /** 添加配货站/信息部（照片录入） */
    public void addStationOrInformation(float longitude, float latitude, int type, String url1, String url2, String url3,
                                        GsonRequest.GsonListener<JsonResponse> listener) {
        // Photo entry sends three image URLs plus the location and type, with no name, phone,
        // business or address keys.
        HashMap<String, String> map = station(longitude, latitude, type, 2);
        map.put("url1", url1);
        map.put("url2", url2);
        map.put("url3", url3);
        doRequest(url("addStationOrInformation"), map, listener);
    }

    /** inputType 1 文字录入，2 照片录入 */
    private HashMap<String, String> station(float longitude, float latitude, int type, int inputType) {
        HashMap<String, String> map = new HashMap<>();
        // Coordinates go as float text; for example, 120.5f becomes "120.5".
        map.put("longitude", String.valueOf(longitude));
        map.put("latitude", String.valueOf(latitude));
        map.put("type", String.valueOf(type));
        map.put("inputType", String.valueOf(inputType));
        return map;
    }

    public void getListStationOrInformation(double latitude, double longitude, int type, int pageNum,
                                            GsonRequest.GsonListener<JsonResponse> listener) {
        // The plain list is a search with empty content, so both methods hit
        // getListStationOrInformation with the same keys.
        searchStationOrInformation(latitude, longitude, type, pageNum, "", listener);
    }

    public void searchStationOrInformation(double latitude, double longitude, int type, int pageNum, String content,
                                           GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = page(pageNum);
        // Here the coordinates are doubles, while the add methods take floats, so the text can
        // carry more digits.
        map.put("latitude", String.valueOf(latitude));
        map.put("longitude", String.valueOf(longitude));
        map.put("type", String.valueOf(type));
        map.put("content", content);
        doRequest(url("getListStationOrInformation"), map, listener);
    }

    public void getMyStationOrInformation(int type, int pageNum, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = page(pageNum);
        // The type filter is added to the paging keys; unlike the list search, no position or
        // content is sent.
        map.put("type", String.valueOf(type));
        doRequest(url("getMyStationOrInformation"), map, listener);
    }

    /** 物流名片 */
    public void getLogisticCards(String address, int pageNum, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = page(pageNum);
        // Filters the paged cards by an address string, sent as given.
        map.put("address", address);
        doRequest(url("getLogisticCards"), map, listener);
    }

    /** 配货站（线路） */
    public void getDistributionStation(String startAddress, String endAddress, int pageNum, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = page(pageNum);
        map.put("startAddress", startAddress);
        // Both ends of the line are sent as text together with the paging keys.
        map.put("endAddress", endAddress);
        doRequest(url("getDistributionStation"), map, listener);
    }

    /** 零担运价 */
    public void getFreightList(String startLine, String endLine, int cateId, int pageNum, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = page(pageNum);
        map.put("startLine", startLine);
        map.put("endLine", endLine);
        // cateId is sent as decimal text alongside the start and end of the line.
        map.put("cateId", String.valueOf(cateId));
        doRequest(url("getFreightList"), map, listener);
    }

    /** 整车运价；回复为 AES256Cipher 加密的 {status, description, body:{page, records}} */
    public void getBargainingList(String loadPlace, String destination, String carType, float carLength, int pageNum,
                                  Response.Listener<String> listener, Response.ErrorListener errorListener) {
        HashMap<String, String> map = page(pageNum);
        map.put("loadPlace", loadPlace);
        map.put("destination", destination);
        map.put("carType", carType);
        // Car length goes as float text; for example, 9.6f becomes "9.6".
        map.put("carLength", String.valueOf(carLength));
        // Goes through doStringRequest, so the listener receives the reply body as a plain string,
        // before any decryption, and network errors reach errorListener.
        doStringRequest(url("getBargainingList"), map, listener, errorListener);
    }

    /** 身份核验记录 */
    public void getIdCardList(int pageNum, GsonRequest.GsonListener<JsonResponse> listener) {
        doRequest(url("getIdCardList"), page(pageNum), listener);
    }

    public void submitIdCardAuthentication(String realName, String idCardNumber, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<>();
        // Name and ID number are posted as given; the reply comes through the listener.
        map.put("realName", realName);
        map.put("idCardNumber", idCardNumber);
        doRequest(url("submitIdCardAuthentication"), map, listener);
    }

    /** 手机号定位 */
    public void getPrecision(String mobile, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        doRequest(url("getPrecision"), map, listener);
    }

    /** 保险费率，type 货物类别，goodsValue 货值 */
    public void getGoodsRate(int type, double goodsValue, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        // The goods value goes as double text; for example, 5000.0 is sent as "5000.0".
        map.put("goodsValue", String.valueOf(goodsValue));
        doRequest(url("getGoodsRate"), map, listener);
    }

    public void addInsurance(InsuranceUpdataDataEven event, GsonRequest.GsonListener<JsonResponse> listener) {
        // Copies the event's fields one to one into the form, with the values wrapped in
        // String.valueOf turned into text first.
        HashMap<String, String> map = new HashMap<>();
        map.put("insuranceName", event.getInsuranceName());
        map.put("linkMobile", event.getLinkMobile());
        map.put("startDestination", event.getStartDestination());
        map.put("endDestination", event.getEndDestination());
        map.put("startDestinationIds", event.getStartDestinationIds());
        map.put("endDestinationIds", event.getEndDestinationIds());
        map.put("licensePlate", event.getLicensePlate());
        map.put("startTime", String.valueOf(event.getTempStartTime()));
        map.put("goodsName", event.getGoodsName());
        map.put("goodsValue", event.getGoodsValue());
        map.put("insuranceRate", String.valueOf(event.getInsuranceRate()));
        map.put("insuranceCost", event.getInsuranceCost());
        map.put("type", String.valueOf(event.getType()));
        map.put("orderId", String.valueOf(event.getOrderId()));
        map.put("insurantIdNumber", event.getInsurantIdNumber());
        map.put("goodsUnit", event.getGoodsUnit());
        map.put("packCode", event.getPackCode());
        map.put("insurantLicence", event.getInsurantLicence());
        map.put("password", event.getPassword());
        doRequest(url("addInsurance"), map, listener);
    }

    /** 微信充值下单 */
    public void getWxRechargePay(int totalFee, String worker, String moduleId, String body, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<>();
        // totalFee is an int sent as decimal text, together with the worker, module and body
        // strings as given.
        map.put("totalFee", String.valueOf(totalFee));
        map.put("worker", worker);
        map.put("moduleId", moduleId);
        map.put("body", body);
        doRequest(url("getWxRechargePay"), map, listener);
    }

    /** 我发布的车源 */
    public void findReleaseVehicleList(int pageNum, GsonRequest.GsonListener<JsonResponse> listener) {
        doRequest(url("findReleaseVehicleList"), page(pageNum), listener);
    }

    public void reAddVehicleSourceInfo(long id, GsonRequest.GsonListener<JsonResponse> listener) {
        // Sends only the record id; delVehicleSourceInfo below uses the same id-only form.
        doRequest(url("reAddVehicleSourceInfo"), id(id), listener);
    }

    public void delVehicleSourceInfo(long id, GsonRequest.GsonListener<JsonResponse> listener) {
        doRequest(url("delVehicleSourceInfo"), id(id), listener);
    }

    /**
     * Returns a new map on each call, because the base class writes session keys into the map it
     * is handed.
     */
    private static HashMap<String, String> id(long id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        return map;
    }

    /**
     * Built the same way as id(), but under the customerId key that the credit detail endpoints
     * read.
     */
    private static HashMap<String, String> customer(long customerId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("customerId", String.valueOf(customerId));
        return map;
    }
}
