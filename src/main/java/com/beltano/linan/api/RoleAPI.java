/*
 * Builds request parameters for goods-source, vehicle-source, subscription-route, intention-driver
 * and vehicle-publishing endpoints. Each method hands its parameters to the inherited doRequest,
 * together with a fixed endpoint URL and the caller's listener. Callers get the one shared
 * instance through getInstance and may then call the methods in any order. No method keeps state
 * between calls, because each builds a fresh HashMap of string values. Numeric filters that mean
 * "no restriction" are mostly turned from 0 into an empty string, identifiers and page numbers go
 * out as decimal text, and every paged call adds a pageSize taken from Contants.PAGE_SIZE.
 */
package com.beltano.linan.api;

import android.util.Log;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.beltano.linan.enums.InputDeviceEnum;
import com.beltano.linan.utils.Contants;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.HashMap;

/**
 * Every request method is void, so results reach the caller only through the GsonListener passed
 * to doRequest from the API base class.
 */
public class RoleAPI extends API {

    /**
     * Private, so getInstance is the only way to obtain an object of this class.
     */
    private RoleAPI() {
    }

    /**
     * Declared volatile so that a thread seeing a non-null reference in the unlocked check also
     * sees a fully constructed object.
     */
    private static volatile RoleAPI roleAPI;

    /**
     * Double-checked locking. The outer check skips the lock once the instance exists. The inner
     * check, made under the class lock, stops two threads that both saw null from each creating an
     * instance.
     */
    public static RoleAPI getInstance() {
        if (roleAPI == null) {
            synchronized (RoleAPI.class) {
                if (roleAPI == null) {
                    roleAPI = new RoleAPI();
                }
            }
        }
        return roleAPI;
    }

    /**
     * Endpoint URLs are final instance fields, and with a single instance they act as constants.
     * Some names differ from their use: GET_SUBSCRIBE_ROUTES is posted to by addSubscribeRoute,
     * and ADD_SUBSCRIBE_GOODS_SOURCE serves both addSubscribeGoodsSource and
     * delectSubscribeGoodsSource.
     */
    protected final String GOODS_INFO_LIST_URL = "https://api.freight.example/front/goods/getGoodsInfosList.mvc";
    protected final String GOODS_ALL_LIST_URL = "https://api.freight.example/front/goods/getAllGoodsSourceList.mvc";
    protected final String GOODS_NEARBY_LIST_URL = "https://api.freight.example/front/goods/getNearbyGoodsSourceList.mvc"; //附近货源
    protected final String GOODS_SUBSCRIPTION_LIST_URL = "https://api.freight.example/front/goods/getSubscriptionGoodsSourceList.mvc";//订阅货源列表
    protected final String ADD_SUBSCRIBE_CAR_SOURCE = "https://api.freight.example/front/indexGoods/addSubscribeCarSource.mvc";//订阅路线
    protected final String SELECT_CAR_SOURCE_MANAGE_ROTE_LIST = "https://api.freight.example/front/indexGoods/findGooSubscribeRouteByPages.mvc";//订阅路线
    //删除订阅路线
    protected final String DEL_SUBSCRIBE_CAR_SOURCE = "https://api.freight.example/front/indexGoods/delSubscribeCarSource.mvc";
    //所有车源列表
    protected final String GET_ALL_CAR_SOURCE_LIST = "https://api.freight.example/front/indexGoods/getAllCarSourceListRecord.mvc";
    //附近车源列表
    protected final String FIND_NEAR_CAR_SOURCE_LIST = "https://api.freight.example/front/indexGoods/findNearCarSourceRecord.mvc";
    //订阅车源列表
    protected final String FIND_SUBSCRIBE_CAR_SOURCE_LIST = "https://api.freight.example/front/indexGoods/findSubscribeCarSourceRecord.mvc";

    //添加订阅货源路线
    protected final String ADD_SUBSCRIBE_GOODS_SOURCE = "https://api.freight.example/front/vehicle/subscribeRoute.mvc";
    //获取订阅货源
    protected final String GET_SUBSCRIBE_GOODS_ROUTES = "https://api.freight.example/front/vehicle/getSubscribeRoutes.mvc";
    //获取所有货源信息
    protected final String GET_SUBSCRIBE_ALL_ROUTES = "https://api.freight.example/front/subscRouteAction/getSubscribeAllRoutes.act";
    //添加订阅货源
    protected final String GET_SUBSCRIBE_ROUTES = "https://api.freight.example/front/vehicle/addSubscribeRoute.mvc";
    //删除订阅货源
    protected final String DELETE_SUBSCRIBE_ROUTES = "https://api.freight.example/front/vehicle/deleteSubscribeRoute.mvc";
    //获取所有意向代理人列表
    protected final String GET_INTENTIONAL_AGENT_LIST = "https://api.freight.example/front/intentionUserAction/getIntentionAgentList.act";
    //添加意向司机
    protected final String ADD_INTENTIONAL_DRIVER = "https://api.freight.example/front/intentionUserAction/addIntentionDriver.act";
    /**
     * Private, unlike the other URLs, so subclasses cannot read it; only getPublishVeh posts to
     * it.
     */
    private final String PUBLISH_VEHENTER = "https://api.freight.example/front/vehicleSourceManager/publishVehForDial.act";
    /**
     * 货运列表信息
     *
     * @param customerId 客户id
     * @param type       发布货源类型
     * @param pageNum    当前页码
     */
    public void getGoodsInfosList(long customerId, int type, int pageNum, long startProvinceCode, long startCityCode, long destinationProvinceCode, long destinationCityCode, int vehicleType, int vehicleLong, double lon, double lat, GsonRequest.GsonListener<JsonResponse> listener) {
        // Every key is always present. A filter value of 0 is sent as an empty string, so
        // startCityCode 0 becomes startCityCode="" while 37 becomes "37". customerId, type and
        // pageNum get no such check and are sent as numbers even when 0.
        HashMap<String, String> map = new HashMap<>();
        map.put("customerId", String.valueOf(customerId));
        map.put("type", String.valueOf(type));
        map.put("pageNum", String.valueOf(pageNum));
        map.put("startProvinceCode", startProvinceCode == 0 ? "" : String.valueOf(startProvinceCode));
        map.put("startCityCode", startCityCode == 0 ? "" : String.valueOf(startCityCode));
        map.put("destinationProvinceCode", destinationProvinceCode == 0 ? "" : String.valueOf(destinationProvinceCode));
        map.put("destinationCityCode", destinationCityCode == 0 ? "" : String.valueOf(destinationCityCode));
        map.put("vehicleType", vehicleType == 0 ? "" : String.valueOf(vehicleType));
        map.put("vehicleLong", vehicleLong == 0 ? "" : String.valueOf(vehicleLong));
        // Coordinates use the same zero test, so a longitude or latitude of exactly 0.0 is sent as
        // "", the same as an unknown position. Because -0.0 == 0 is true in Java, -0.0 is blanked
        // too.
        map.put("lon", lon == 0 ? "" : String.valueOf(lon));
        map.put("lat", lat == 0 ? "" : String.valueOf(lat));
        // The page size comes from one shared constant, so every paged list in this class asks for
        // the same number of rows.
        map.put("pageSize", String.valueOf(Contants.PAGE_SIZE));
        doRequest(GOODS_INFO_LIST_URL, map, listener);
    }

    /**
     * 获取所有货运信息
     *
     * @param startProvinceCode     发货地省份编号
     * @param startCityCode         发货地城市编号
     * @param destinationProvinceCode 目的地省份编号
     * @param destinationCityCode     目的地城市编号
     * @param vehicleType             车型，0为不限
     * @param vehicleLong             车长，0为不限
     * @param pageNum                 页数
     * @param customerId              客户id
     */
    public void getAllGoodsSourceList(long startProvinceCode, long startCityCode, long destinationProvinceCode,
                                      long destinationCityCode, int vehicleType, int vehicleLong, int pageNum, long customerId, GsonRequest.GsonListener<JsonResponse> listener) {
        // Applies the same zero-to-blank rule as getGoodsInfosList but sends no coordinates.
        // Unlike the overload below, the filter keys are always present, even when blank.
        HashMap<String, String> map = new HashMap<>();
        map.put("startProvinceCode", startProvinceCode == 0 ? "" : String.valueOf(startProvinceCode));
        map.put("startCityCode", startCityCode == 0 ? "" : String.valueOf(startCityCode));
        map.put("destinationProvinceCode", destinationProvinceCode == 0 ? "" : String.valueOf(destinationProvinceCode));
        map.put("destinationCityCode", destinationCityCode == 0 ? "" : String.valueOf(destinationCityCode));
        map.put("vehicleType", vehicleType == 0 ? "" : String.valueOf(vehicleType));
        map.put("vehicleLong", vehicleLong == 0 ? "" : String.valueOf(vehicleLong));
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(Contants.PAGE_SIZE));
        map.put("customerId", String.valueOf(customerId));
        doRequest(GOODS_ALL_LIST_URL, map, listener);
    }

    /**
     * Unfiltered overload: the region and vehicle filter keys are left out of the map entirely
     * rather than sent as empty strings.
     */
    public void getAllGoodsSourceList(int pageNum, long customerId, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(Contants.PAGE_SIZE));
        map.put("customerId", String.valueOf(customerId));
        doRequest(GOODS_ALL_LIST_URL, map, listener);
    }

    /**
     * 获取附近货源信息
     *
     * @param startProvinceCode     发货地省份编号
     * @param startCityCode         发货地城市编号
     * @param destinationProvinceCode 目的地省份编号
     * @param destinationCityCode     目的地城市编号
     * @param vehicleType             车型，0为不限
     * @param vehicleLong             车长，0为不限
     * @param lon                     当前经度
     * @param lat                     当前纬度
     * @param pageNum                 页数
     */
    public void getNearbyGoodsSourceList(long startProvinceCode, long startCityCode, long destinationProvinceCode,
                                         long destinationCityCode, int vehicleType, int vehicleLong, double lon, double lat, int pageNum, GsonRequest.GsonListener<JsonResponse> listener) {
        // Uses the same zero-to-blank rule for region codes, vehicle filters and coordinates as
        // getGoodsInfosList, but sends no customerId and no type.
        HashMap<String, String> map = new HashMap<>();
        map.put("startProvinceCode", startProvinceCode == 0 ? "" : String.valueOf(startProvinceCode));
        map.put("startCityCode", startCityCode == 0 ? "" : String.valueOf(startCityCode));
        map.put("destinationProvinceCode", destinationProvinceCode == 0 ? "" : String.valueOf(destinationProvinceCode));
        map.put("destinationCityCode", destinationCityCode == 0 ? "" : String.valueOf(destinationCityCode));
        map.put("vehicleType", vehicleType == 0 ? "" : String.valueOf(vehicleType));
        map.put("vehicleLong", vehicleLong == 0 ? "" : String.valueOf(vehicleLong));
        map.put("lon", lon == 0 ? "" : String.valueOf(lon));
        map.put("lat", lat == 0 ? "" : String.valueOf(lat));
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(Contants.PAGE_SIZE));
        doRequest(GOODS_NEARBY_LIST_URL, map, listener);
    }

    /**
     * 订阅货源列表
     *
     * @param startProvinceCode           发货地省份编号
     * @param startCityCode               发货地城市编号
     * @param startAreaCode               发货地区县编号
     * @param destinationProvinceCode       目的地省份编号
     * @param destinationCityCode           目的地城市编号
     * @param destinationAreaCode           目的地区县编号
     * @param vehicleType                   车型，0为不限
     * @param vehicleLong                   车长，0为不限
     * @param routeId                       货运信息路线id
     */
    public void getSubscriptionGoodsSourceList(long startProvinceCode, long startCityCode, long startAreaCode,
                                               long destinationProvinceCode, long destinationCityCode, long destinationAreaCode,
                                               int vehicleType, int vehicleLong, int routeId, int pageNum, GsonRequest.GsonListener<JsonResponse> listener) {
        // Region codes here are sent unconverted, so a 0 area code goes out as "0" rather than "".
        // Only vehicleType and vehicleLong are blanked when 0, and routeId and pageNum are also
        // sent as plain numbers.
        HashMap<String, String> map = new HashMap<>();
        map.put("startProvinceCode", String.valueOf(startProvinceCode));
        map.put("startCityCode", String.valueOf(startCityCode));
        map.put("startAreaCode", String.valueOf(startAreaCode));
        map.put("destinationProvinceCode", String.valueOf(destinationProvinceCode));
        map.put("destinationCityCode", String.valueOf(destinationCityCode));
        map.put("destinationAreaCode", String.valueOf(destinationAreaCode));
        map.put("vehicleType", vehicleType == 0 ? "" : String.valueOf(vehicleType));
        map.put("vehicleLong", vehicleLong == 0 ? "" : String.valueOf(vehicleLong));
        map.put("routeId", String.valueOf(routeId));
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(Contants.PAGE_SIZE));
        doRequest(GOODS_SUBSCRIPTION_LIST_URL, map, listener);
    }

    /**
     * Sends the name and the numeric code of each level of both route ends side by side.
     * vehicleType and vehicleLong arrive as strings and are passed through without the zero check
     * the numeric methods apply.
     */
    public void addSubscribeCarSource(String startProvince, String startCity,
                                      String startArea, long startProvinceCode, long startCityCode, long startAreaCode,
                                      String destProvince, String destCity, String destArea, long destProvinceCode,
                                      long destCityCode, long destAreaCode, String vehicleType, String vehicleLong, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("startProvince", startProvince);
        map.put("startCity", startCity);
        map.put("startArea", startArea);
        map.put("startProvinceCode", String.valueOf(startProvinceCode));
        map.put("startCityCode", String.valueOf(startCityCode));
        map.put("startAreaCode", String.valueOf(startAreaCode));
        map.put("destProvince", destProvince);
        map.put("destCity", destCity);
        map.put("destArea", destArea);
        map.put("destProvinceCode", String.valueOf(destProvinceCode));
        map.put("destCityCode", String.valueOf(destCityCode));
        map.put("destAreaCode", String.valueOf(destAreaCode));
        map.put("vehicleType", vehicleType);
        map.put("vehicleLong", vehicleLong);
        doRequest(ADD_SUBSCRIBE_CAR_SOURCE, map, listener);
    }

    /**
     * 获取订阅路线
     */

    public void getManageRouteList(GsonRequest.GsonListener<JsonResponse> listener) {
        // Sends an empty parameter map, so nothing in this call identifies which routes are
        // returned.
        HashMap<String, String> map = new HashMap<>();
        doRequest(SELECT_CAR_SOURCE_MANAGE_ROTE_LIST, map, listener);
    }

    /**
     * 删除订阅路线
     */
    public void delSubscribeRouteList(int id, GsonRequest.GsonListener<JsonResponse> listener) {
        // The route id is the only parameter sent.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        doRequest(DEL_SUBSCRIBE_CAR_SOURCE, map, listener);
    }

    /**
     * 所有车源列表
     *
     * @param type        2为附近车源，其余为所有车源
     * @param lat         查询附近时的纬度
     * @param lnt         查询附近时的经度
     */
    public void getAllCarSourceList(final int type, int pageNum, String start,
                                    String startProvince, String startCity, String startArea, String destination,
                                    String destinationProvince, String destinationCity, String destinationArea, String vehicleType, String vehicleLong,
                                    String lat, String lnt, GsonRequest.GsonListener<JsonResponse> listener) {
        // All string filters are put in unchanged, including null or empty ones; there is no zero
        // handling because callers already pass text.
        HashMap<String, String> map = new HashMap<>();
        map.put("start", start);
        map.put("startProvince", startProvince);
        map.put("startCity", startCity);
        map.put("startArea", startArea);
        map.put("destination", destination);
        map.put("destinationProvince", destinationProvince);
        map.put("destinationCity", destinationCity);
        map.put("destinationArea", destinationArea);
        map.put("vehicleType", vehicleType);
        map.put("vehicleLong", vehicleLong);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(Contants.PAGE_SIZE));
        // type selects the endpoint. With 2, lat and lnt are added and the request goes to
        // FIND_NEAR_CAR_SOURCE_LIST. Any other value, such as 0 or 1, goes to
        // GET_ALL_CAR_SOURCE_LIST, and the coordinates are not sent at all.
        if (type == 2) {
            map.put("lat", lat);
            map.put("lnt", lnt);
            doRequest(FIND_NEAR_CAR_SOURCE_LIST, map, listener);
        } else {
            doRequest(GET_ALL_CAR_SOURCE_LIST, map, listener);
        }

    }

    /**
     * 获取车源列表
     */
    public void getAllCarSourceList(long customerId, int pageNum, GsonRequest.GsonListener<JsonResponse> listener) {
        // Overload keyed by customerId. It shares the all-sources endpoint with the non-2 branch
        // above but sends none of that branch's filter keys.
        HashMap<String, String> map = new HashMap<>();
        map.put("customerId", String.valueOf(customerId));
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(Contants.PAGE_SIZE));
        doRequest(GET_ALL_CAR_SOURCE_LIST, map, listener);

    }

    /**
     * 获取订阅车源列表
     */
    public void findSubscribeCarSourceList(long id, int pageNum, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<>();
        // An id of 0 or below leaves the key out. findSubscribeCarSourceList(0, 1, l) sends only
        // pageNum and pageSize, while an id of 5 adds id="5".
        if (id > 0) {
            map.put("id", String.valueOf(id));
        }

        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(Contants.PAGE_SIZE));

        doRequest(FIND_SUBSCRIBE_CAR_SOURCE_LIST, map, listener);
    }


    /**
     * 添加订阅货源路线
     */
    public void addSubscribeGoodsSource(String startProvinceName, String startCityName,
                                        String startAreaName, String destinationPovinceName, String destinationCityName, String destinationAreaName,
                                        long startProvinceCode, long startCityCode, long startAreaCode,
                                        long destinationProvinceCode, long destinationCityCode, long destinationAreaCode,
                                        long customerId, int type, GsonRequest.GsonListener<JsonResponse> listener) {
        // Names go under keys ending in Name and codes under keys ending in Code. The
        // destinationPovinceName argument is sent under the key destinationProvinceName. type is
        // passed through unchanged, so the caller decides its value.
        HashMap<String, String> map = new HashMap<>();
        map.put("startProvinceName", startProvinceName);
        map.put("startCityName", startCityName);
        map.put("startAreaName", startAreaName);
        map.put("destinationProvinceName", destinationPovinceName);
        map.put("destinationCityName", destinationCityName);
        map.put("destinationAreaName", destinationAreaName);
        map.put("startProvinceCode", String.valueOf(startProvinceCode));
        map.put("startCityCode", String.valueOf(startCityCode));
        map.put("startAreaCode", String.valueOf(startAreaCode));
        map.put("destinationProvinceCode", String.valueOf(destinationProvinceCode));
        map.put("destinationCityCode", String.valueOf(destinationCityCode));
        map.put("destinationAreaCode", String.valueOf(destinationAreaCode));
        map.put("customerId", String.valueOf(customerId));
        map.put("type", String.valueOf(type));
        doRequest(ADD_SUBSCRIBE_GOODS_SOURCE, map, listener);
    }

    /**
     * 删除订阅货源
     */
    public void delectSubscribeGoodsSource(long customerId, int routeId, GsonRequest.GsonListener<JsonResponse> listener) {
        // Posts to the same endpoint as addSubscribeGoodsSource. type is fixed at "2", and routeId
        // is sent in place of the route names and codes.
        HashMap<String, String> map = new HashMap<>();
        map.put("customerId", String.valueOf(customerId));
        map.put("type", String.valueOf(2));
        map.put("routeId", String.valueOf(routeId));
        doRequest(ADD_SUBSCRIBE_GOODS_SOURCE, map, listener);
    }

    public void getSubscribeRoutes(long customerId, int type, int pageNum, GsonRequest.GsonListener<JsonResponse> listener) {
        // Paged list of one customer's subscribed routes, filtered by the type the caller
        // supplies.
        HashMap<String, String> map = new HashMap<>();
        map.put("customerId", String.valueOf(customerId));
        map.put("type", String.valueOf(type));
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(Contants.PAGE_SIZE));
        doRequest(GET_SUBSCRIBE_GOODS_ROUTES, map, listener);
    }

    /**
     * Overload resolution depends on the first argument's static type. Calling
     * getSubscribeAllRoutes(x, 1, l) with an int x resolves here and sends routeId, even if x
     * holds a customer id. A long argument is needed to reach the customerId overload below.
     */
    public void getSubscribeAllRoutes(int routeId, int pageNum, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("routeId", String.valueOf(routeId));
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(Contants.PAGE_SIZE));
        doRequest(GET_SUBSCRIBE_ALL_ROUTES, map, listener);
        // Logs the parameter map under the tag linans after the request has been handed to
        // doRequest. HashMap's toString prints it as {key=value, ...} with no fixed key order.
        Log.i("linans", "---------------------->>>>>>>>>>" + map);
    }

    /**
     * 按用户查询全部订阅路线
     */
    public void getSubscribeAllRoutes(long customerId, int pageNum, GsonRequest.GsonListener<JsonResponse> listener) {
        // Posts to the same endpoint as the routeId overload but sends customerId instead of
        // routeId.
        HashMap<String, String> map = new HashMap<>();
        map.put("customerId", String.valueOf(customerId));
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(Contants.PAGE_SIZE));
        doRequest(GET_SUBSCRIBE_ALL_ROUTES, map, listener);
    }

    /**
     * 添加订阅信息
     */
    public void addSubscribeRoute(String startProvinceName, String startCityName,
                                  String startAreaName, String destinationPovinceName, String destinationCityName, String destinationAreaName,
                                  long startProvinceCode, long startCityCode, long startAreaCode,
                                  long destinationProvinceCode, long destinationCityCode, long destinationAreaCode,
                                  long customerId, GsonRequest.GsonListener<JsonResponse> listener) {
        // Unlike addSubscribeGoodsSource, the keys follow the startProvince and destProvince
        // naming used by addSubscribeCarSource, with no Name suffix. No type is sent, and the
        // request goes to GET_SUBSCRIBE_ROUTES.
        HashMap<String, String> map = new HashMap<>();
        map.put("startProvince", startProvinceName);
        map.put("startCity", startCityName);
        map.put("startArea", startAreaName);
        map.put("destProvince", destinationPovinceName);
        map.put("destCity", destinationCityName);
        map.put("destArea", destinationAreaName);
        map.put("startProvinceCode", String.valueOf(startProvinceCode));
        map.put("startCityCode", String.valueOf(startCityCode));
        map.put("startAreaCode", String.valueOf(startAreaCode));
        map.put("destProvinceCode", String.valueOf(destinationProvinceCode));
        map.put("destCityCode", String.valueOf(destinationCityCode));
        map.put("destAreaCode", String.valueOf(destinationAreaCode));
        map.put("customerId", String.valueOf(customerId));
        doRequest(GET_SUBSCRIBE_ROUTES, map, listener);
    }

    /**
     * 删除订阅信息
     */
    public void deleteSubscribeRoute(int id, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<>();
        // The subscription's id is the only parameter sent.
        map.put("id", String.valueOf(id));
        doRequest(DELETE_SUBSCRIBE_ROUTES, map, listener);
    }

    /**
     * 获取所有意向代理人列表
     *
     * @param vehSourceId 车源id
     * @param pageNum     页码
     */

    public void getAllIntentionalAgentList(int vehSourceId, int pageNum, GsonRequest.GsonListener<JsonResponse> listener) {
        // Paged list of agents for one vehicle source; vehSourceId is sent unconverted, so 0 goes
        // out as "0".
        HashMap<String, String> map = new HashMap<>();
        map.put("vehSourceId", String.valueOf(vehSourceId));
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(Contants.PAGE_SIZE));
        doRequest(GET_INTENTIONAL_AGENT_LIST, map, listener);
    }

    /**
     * 添加意向司机
     *
     * @param vehSourceId 车源id
     * @param vehOwnerId  司机id
     * @param gooOwnerId  货主id
     * @param gooSourceId 货源id
     * @param type        类型
     */
    public void addIntentionalDriver(long vehSourceId, long vehOwnerId, long gooOwnerId,
                                     long gooSourceId, int type, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<>();
        // Both branches produce the same text, so an id of 0 is sent as "0", not blanked as the
        // list filters are. The other ids and type are likewise sent as plain numbers.
        map.put("vehSourceId", vehSourceId == 0 ? "0" : String.valueOf(vehSourceId));
        map.put("vehOwnerId", String.valueOf(vehOwnerId));
        map.put("gooOwnerId", String.valueOf(gooOwnerId));
        map.put("gooSourceId", String.valueOf(gooSourceId));
        map.put("type", String.valueOf(type));
        doRequest(ADD_INTENTIONAL_DRIVER, map, listener);
    }

    /**
     * 发布车源，发车时间为当前时间
     */
    public void getPublishVeh(String startProvince, String startCity, String destinationProvince, String destinationCity,
                              GsonRequest.GsonListener<JsonResponse> listener) {
        // A new SimpleDateFormat is made on each call. SimpleDateFormat is not thread-safe, so a
        // local instance avoids sharing one formatter across threads that call this singleton.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // java.sql.Date keeps the full millisecond value it is given, so formatting it still
        // yields hours, minutes and seconds, rendered in the device's default time zone.
        Date curDate = new Date(System.currentTimeMillis());
        HashMap<String, String> map = new HashMap<>();
        map.put("startProvince", startProvince);
        map.put("startCity", startCity);
        map.put("destinationProvince", destinationProvince);
        map.put("destinationCity", destinationCity);
        // despatchDate is the moment of the call, formatted to the second with a 24-hour clock.
        map.put("despatchDate", formatter.format(curDate));
        // inputSource is the numeric value of InputDeviceEnum.android, sent as decimal text.
        map.put("inputSource", String.valueOf(InputDeviceEnum.android.getValue()));
        doRequest(PUBLISH_VEHENTER, map, listener);
    }
}
