/*
 * Builds form-parameter maps for the home-screen server calls and passes each one, with an
 * endpoint URL and a caller's listener, to the request helpers inherited from API. Callers get the
 * single shared instance through getInstance. Each method fills a fresh map from its arguments and
 * returns nothing. Results reach the caller only through the listener. The last group of methods
 * builds no request: it forwards its arguments to the FindAPI singleton, so those calls can also
 * be made through this class.
 */
package com.beltano.linan.api;

import android.util.Log;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.android.volley.Response;
import com.beltano.linan.enums.InputDeviceEnum;
import com.beltano.linan.utils.Contants;

import java.util.HashMap;
import java.util.Map;

public class HomeAPI extends API {

    /**
     * Each endpoint is the inherited API_URL prefix, plus a path, plus the inherited ACT suffix.
     * These are instance fields, so each string is built when the instance is constructed.
     */
    private final String PUBLISH_VEHICLE_SOURCE = API_URL + "vehicleSourceManager/publishVehicleSource" + ACT;
    /**
     * Both getTypeStatistics overloads use this one endpoint.
     */
    private final String GET_INDEXMESSAGE = API_URL+"b/index/to_driverIndex"+ACT;
    /***车找货列表*/
    private final String GET_VALID_GOODS_SOURCE_LIST=API_URL+"goodsSourceManager/getValidGoodsSourceList"+ACT;
    /**地区  编码*/
    private final String EAREA_CODE=API_URL+"f/tpl/is_area_code"+ACT;
    /***广告关闭*/
    private final String CLOSE_ADVERT=API_URL+"b/index/closeSaveClickAdRecord"+ACT;
    private final String PUBLISH_GOODS_SOURCE = API_URL + "goodsSourceManager/publishGoodsSource" + ACT;
    private final String GET_INFO_BY_HID = API_URL + "home/getInfoByHid" + ACT;
    private final String ADD_LOCATION = API_URL + "home/addLocation" + ACT;
    private final String ONLINE_CAR_LIBRARY_LIST = API_URL + "home/onlineCarLibraryList" + ACT;
    private final String ONLINE_CAR_LIBRARY_DETAIL = API_URL + "home/onlineCarLibraryDetail" + ACT;
    private final String ONLINE_CAR_HISTORY_TRAILS_LIST = API_URL + "home/onlineCarHistoryTrailsList" + ACT;
    private final String GET_ID_CARD_LIST = API_URL + "home/getIdCardList" + ACT;

    /**
     * The field is volatile so the double-checked locking in getInstance works: any thread that
     * reads a non-null value sees a fully constructed object.
     */
    private static volatile HomeAPI api = null;

    /**
     * The constructor is private, so new instances can only be created inside getInstance.
     */
    private HomeAPI() {
    }

    public static HomeAPI getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance. The lock is
        // the AuthAPI class object, so it is shared with any other code that synchronizes on that
        // class.
        if (api == null) {
            synchronized (AuthAPI.class) {
                if (api == null) {
                    api = new HomeAPI();
                }
            }
        }
        return api;
    }

    /**
     * 添加车源
     *
     * @param despatchDate 发车日期，格式  2015-12-12
     * @param startProvince 始发省
     * @param startCity 始发市
     * @param startArea 始发区县
     * @param distinations 途经地点，以,分割
     * @param isSubscribe 如果用户没有订阅过运营商，是否要订阅
     */
    public void publishVehicleSource(String despatchDate, long startProvince, long startCity,long startArea,
                                     String distinations, int isSubscribe,GsonRequest.GsonListener<JsonResponse> listener) {
        // String.valueOf on a String argument picks the Object overload, so a null despatchDate is
        // sent as the text "null", not as an empty value.
        HashMap<String, String> map = new HashMap<>();
        map.put("despatchDate", String.valueOf(despatchDate));
        map.put("startProvince", String.valueOf(startProvince));
        map.put("startCity", String.valueOf(startCity));
        map.put("startArea", String.valueOf(startArea));
        // The destinations string goes out unchanged under the key destList. Whatever separator
        // format the caller used, such as "a,b,c", reaches the server as-is.
        map.put("destList", distinations);
        map.put("isSubscribe", String.valueOf(isSubscribe));
        // inputSource is not a parameter. It is always the value of InputDeviceEnum.android.
        map.put("inputSource", String.valueOf(InputDeviceEnum.android.getValue()));
        Log.i("linan","map-----"+map);
        doRequest(PUBLISH_VEHICLE_SOURCE, map, listener);
    }
    /**
     * This overload sends an empty parameter map. It calls doRequestNoErrorResponse, not
     * doRequest.
     */
    public void getTypeStatistics(GsonRequest.GsonListener<JsonResponse> listener){
        Map<String,String > params = new HashMap<>();
        doRequestNoErrorResponse(GET_INDEXMESSAGE,params,listener);
    }


    /*获取有效的货源* 货源列表
		 */
    public void getValidGoodsSourceList( String startProvinceCode ,String startCityCode ,String startAreaCode , String destinationProvinceCode ,String  destinationCityCode , String destinationAreaCode ,String vehicleType,
             String vehicleLong ,int pageNum,int customerId , GsonRequest.GsonListener<JsonResponse> listener){
        HashMap<String, String> map = new HashMap<>();
        // Every string filter is swapped to "" when it is null, so its key is always present. For
        // example, a null startCityCode is sent as startCityCode="".
        map.put("startProvinceCode",startProvinceCode ==null?"":startProvinceCode);
        map.put("startCityCode", startCityCode==null?"":startCityCode);
        map.put("startAreaCode", startAreaCode==null?"":startAreaCode);
        map.put("destinationProvinceCode",destinationProvinceCode ==null?"":destinationProvinceCode);
        map.put("destinationCityCode",destinationCityCode ==null?"":destinationCityCode);
        map.put("destinationAreaCode",destinationAreaCode ==null?"":destinationAreaCode);
        map.put("vehicleType",vehicleType ==null?"":vehicleType);
        map.put("vehicleLong",vehicleLong==null?"":vehicleLong);
        // pageNum and customerId are ints, so they are always sent as decimal text. A pageNum of 2
        // is sent as "2".
        map.put("pageNum",String.valueOf(pageNum) ==null?"":String.valueOf(pageNum));
        map.put("customerId",String.valueOf(customerId) ==null?"":String.valueOf(customerId));
        // The page size is fixed to Contants.PAGE_SIZE, so callers pick only the page number.
        map.put("pageSize",String.valueOf(Contants.PAGE_SIZE));  //分页，写死了
        doRequest(GET_VALID_GOODS_SOURCE_LIST, map, listener);
    }
    /**
     * 地区   编码
     * **/
    public void getAreaCode(GsonRequest.GsonListener<JsonResponse> listener){
        Map<String,String> map = new HashMap<>();
        // This call sends no parameters. The inherited helper gets an empty map.
        doRequest(EAREA_CODE,map,listener);
    }
    /***广告关闭*/
    public void getCloseAdvert(String pUrl,GsonRequest.GsonListener<JsonResponse> listener){
        Map<String,String> map = new HashMap<>();
        // pUrl is put as given. Unlike in getValidGoodsSourceList, a null is not replaced here.
        map.put("pUrl", pUrl);
        doRequest(CLOSE_ADVERT,map,listener);
    }

    /**
     * The coordinates go out under the keys "lat" and "lnt", as the strings the caller supplied.
     */
    public void getTypeStatistics(String lat, String lnt, GsonRequest.GsonListener<JsonResponse> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("lat", lat);
        params.put("lnt", lnt);
        doRequestNoErrorResponse(GET_INDEXMESSAGE, params, listener);
    }

    /**
     * 发布货源
     *
     * @param destList JSON {"destList":[{provinceCode, cityCode, areaCode, destDetailAddress}]}
     * @param despatchDate 装货时间 yyyy-MM-dd HH:mm:ss
     */
    public void publishGoodSource(String destList, String despatchDate, String startProvince, String startCity, String startArea,
                                  String goodsName, String goodsWeight, String goodsParty, int vehicleLong, int vehicleType,
                                  String remark, String version, int canDriver, int canBroker, int canTeam, int canEnterprise,
                                  int payMethod, int isReceipt, int isCall, String startDetailAddress, int isReAdd,
                                  GsonRequest.GsonListener<JsonResponse> listener) {
        // The String fields are put exactly as received. The int fields, such as canDriver,
        // payMethod and isReceipt, are turned into decimal text, so canDriver 1 is sent as "1".
        // destList and despatchDate must already be in the formats given in the method's doc
        // comment, because nothing here checks or converts them.
        HashMap<String, String> map = new HashMap<>();
        map.put("destList", destList);
        map.put("despatchDate", despatchDate);
        map.put("startProvince", startProvince);
        map.put("startCity", startCity);
        map.put("startArea", startArea);
        map.put("startDetailAddress", startDetailAddress);
        map.put("goodsName", goodsName);
        map.put("goodsWeight", goodsWeight);
        map.put("goodsParty", goodsParty);
        map.put("vehicleLong", String.valueOf(vehicleLong));
        map.put("vehicleType", String.valueOf(vehicleType));
        map.put("remark", remark);
        map.put("version", version);
        map.put("canDriver", String.valueOf(canDriver));
        map.put("canBroker", String.valueOf(canBroker));
        map.put("canTeam", String.valueOf(canTeam));
        map.put("canEnterprise", String.valueOf(canEnterprise));
        map.put("payMethod", String.valueOf(payMethod));
        map.put("isReceipt", String.valueOf(isReceipt));
        map.put("isCall", String.valueOf(isCall));
        map.put("isReAdd", String.valueOf(isReAdd));
        // This sets the same fixed inputSource value that publishVehicleSource uses.
        map.put("inputSource", String.valueOf(InputDeviceEnum.android.getValue()));
        doRequest(PUBLISH_GOODS_SOURCE, map, listener);
    }

    /** 根据环信id获取用户信息，data 为 [{customerName, headPortrait, hxuid, customerId, starLevel}] */
    public void getInfoByHid(String hxUuids, GsonRequest.GsonListener<JsonResponse> listener) {
        // The whole hxUuids string is sent as one parameter value. Any list format inside it is up
        // to the caller.
        HashMap<String, String> map = new HashMap<>();
        map.put("hxUuids", hxUuids);
        doRequest(GET_INFO_BY_HID, map, listener);
    }

    /** 上报车主位置 */
    public void addLocation(String address, String longitude, String latitude, String version, String locTime,
                            String deviceVersion, String deviceId, GsonRequest.GsonListener<JsonResponse> listener) {
        // Every location field arrives as a string and is put unchanged, so the caller decides the
        // number format and the locTime format.
        HashMap<String, String> map = new HashMap<>();
        map.put("address", address);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("version", version);
        map.put("locTime", locTime);
        map.put("deviceVersion", deviceVersion);
        map.put("deviceId", deviceId);
        doRequest(ADD_LOCATION, map, listener);
    }

    public void addLocation(String address, double longitude, double latitude, String version, String locTime,
                            String deviceVersion, String deviceId, GsonRequest.GsonListener<JsonResponse> listener) {
        // The double overload turns each coordinate into text with String.valueOf, so 116.4
        // becomes "116.4". It then calls the String version, so both overloads share one parameter
        // mapping.
        addLocation(address, String.valueOf(longitude), String.valueOf(latitude), version, locTime, deviceVersion, deviceId, listener);
    }

    /** 在线车库 */
    public void onlineCarLibraryList(String distance, String credit, String vehicleLong, String vehicleType, String lat, String lon,
                                     int pageNum, GsonRequest.GsonListener<JsonResponse> listener) {
        // Here the longitude key is "lon", not the "lnt" used by getTypeStatistics. Each key
        // matches what its own endpoint is sent. Filters are put as given, with no null
        // replacement.
        HashMap<String, String> map = new HashMap<>();
        map.put("distance", distance);
        map.put("credit", credit);
        map.put("vehicleLong", vehicleLong);
        map.put("vehicleType", vehicleType);
        map.put("lat", lat);
        map.put("lon", lon);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(Contants.PAGE_SIZE));
        doRequest(ONLINE_CAR_LIBRARY_LIST, map, listener);
    }

    public void onlineCarLibraryDetail(String customerFId, String customerId, GsonRequest.GsonListener<JsonResponse> listener) {
        // Both ids are passed as strings, unchanged, under their own keys.
        HashMap<String, String> map = new HashMap<>();
        map.put("customerFId", customerFId);
        map.put("customerId", customerId);
        doRequest(ONLINE_CAR_LIBRARY_DETAIL, map, listener);
    }

    public void onlineCarHistoryTrailsList(String customerId, int pageNum, GsonRequest.GsonListener<JsonResponse> listener) {
        // The trail history is paged like the other list calls: the caller supplies pageNum, and
        // pageSize is always Contants.PAGE_SIZE.
        HashMap<String, String> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(Contants.PAGE_SIZE));
        doRequest(ONLINE_CAR_HISTORY_TRAILS_LIST, map, listener);
    }

    /** 身份核验记录，status -1 全部 */
    public void getIdCardList(int status, int pageNum, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<>();
        // status is turned into decimal text, so -1 is sent as "-1".
        map.put("status", String.valueOf(status));
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(Contants.PAGE_SIZE));
        doRequest(GET_ID_CARD_LIST, map, listener);
    }

    public void addStationOrInformation(String name, String tel, String business, String address, float longitude, float latitude,
                                        int type, GsonRequest.GsonListener<JsonResponse> listener) {
        // From here on, each method forwards every argument, in order, to the method of the same
        // name on the FindAPI singleton. No map is built and no endpoint from this class is used.
        FindAPI.getInstance().addStationOrInformation(name, tel, business, address, longitude, latitude, type, listener);
    }

    public void addStationOrInformation(String name, String tel, String business, String address, float longitude, float latitude,
                                        int type, int classification, GsonRequest.GsonListener<JsonResponse> listener) {
        // This overload also passes classification through to FindAPI.
        FindAPI.getInstance().addStationOrInformation(name, tel, business, address, longitude, latitude, type, classification, listener);
    }

    public void addStationOrInformation(float longitude, float latitude, int type, String url1, String url2, String url3,
                                        GsonRequest.GsonListener<JsonResponse> listener) {
        // This overload takes a location, a type and three URL strings instead of name and contact
        // fields, and forwards them unchanged.
        FindAPI.getInstance().addStationOrInformation(longitude, latitude, type, url1, url2, url3, listener);
    }

    public void getPrecision(String mobile, GsonRequest.GsonListener<JsonResponse> listener) {
        // The mobile number is handed to FindAPI unchanged.
        FindAPI.getInstance().getPrecision(mobile, listener);
    }

    public void getGoodsRate(int type, double goodsValue, GsonRequest.GsonListener<JsonResponse> listener) {
        // The numeric goodsValue and type go to FindAPI unchanged.
        FindAPI.getInstance().getGoodsRate(type, goodsValue, listener);
    }

    public void getFreightList(String startLine, String endLine, int cateId, int pageNum, GsonRequest.GsonListener<JsonResponse> listener) {
        // The line names, category id and page number are forwarded. How paging works here is left
        // to FindAPI.
        FindAPI.getInstance().getFreightList(startLine, endLine, cateId, pageNum, listener);
    }

    public void getBargainingList(String loadPlace, String destination, String carType, float carLength, int pageNum,
                                  Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Unlike the other methods, this one takes a separate Volley success listener and error
        // listener. The success callback receives the raw response as a String, not a parsed
        // JsonResponse.
        FindAPI.getInstance().getBargainingList(loadPlace, destination, carType, carLength, pageNum, listener, errorListener);
    }
}
