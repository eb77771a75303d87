package com.beltano.linan.api;

import android.util.Log;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.beltano.linan.enums.InputDeviceEnum;

import java.util.HashMap;
import java.util.Map;

public class HomeAPI extends API {

    private final String PUBLISH_VEHICLE_SOURCE = API_URL + "vehicleSourceManager/publishVehicleSource" + ACT;
    private final String GET_INDEXMESSAGE = API_URL+"b/index/to_driverIndex"+ACT;
    /***车找货列表*/
    private final String GET_VALID_GOODS_SOURCE_LIST=API_URL+"goodsSourceManager/getValidGoodsSourceList"+ACT;
    /**地区  编码*/
    private final String EAREA_CODE=API_URL+"f/tpl/is_area_code"+ACT;
    /***广告关闭*/
    private final String CLOSE_ADVERT=API_URL+"b/index/closeSaveClickAdRecord"+ACT;

    private static volatile HomeAPI api = null;

    /**
     * Private so that instances come only from getInstance.
     */
    private HomeAPI() {
    }

    public static HomeAPI getInstance() {
        // The field is volatile so this unlocked first check never sees a half-built instance; the
        // second check inside the lock stops two threads that both saw null from creating two
        // objects.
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
        HashMap<String, String> map = new HashMap<>();
        // A null despatchDate is sent as the text "null", not as an empty string as in the list
        // query.
        map.put("despatchDate", String.valueOf(despatchDate));
        map.put("startProvince", String.valueOf(startProvince));
        map.put("startCity", String.valueOf(startCity));
        map.put("startArea", String.valueOf(startArea));
        // Sent as given: a single string of stops joined by commas.
        map.put("destList", distinations);
        map.put("isSubscribe", String.valueOf(isSubscribe));
        // Every vehicle source published here is tagged with the android input device value.
        map.put("inputSource", String.valueOf(InputDeviceEnum.android.getValue()));
        Log.i("linan","map-----"+map);
        doRequest(PUBLISH_VEHICLE_SOURCE, map, listener);
    }
    public void getTypeStatistics(GsonRequest.GsonListener<JsonResponse> listener){
        Map<String,String > params = new HashMap<>();
        doRequestNoErrorResponse(GET_INDEXMESSAGE,params,listener);
    }


    /*获取有效的货源* 货源列表
		 */
    public void getValidGoodsSourceList( String startProvinceCode ,String startCityCode ,String startAreaCode , String destinationProvinceCode ,String  destinationCityCode , String destinationAreaCode ,String vehicleType,
             String vehicleLong ,int pageNum,int customerId , GsonRequest.GsonListener<JsonResponse> listener){
        HashMap<String, String> map = new HashMap<>();
        // Nulls become empty strings so every filter key is still sent, even when unset.
        map.put("startProvinceCode",startProvinceCode ==null?"":startProvinceCode);
        map.put("startCityCode", startCityCode==null?"":startCityCode);
        map.put("startAreaCode", startAreaCode==null?"":startAreaCode);
        map.put("destinationProvinceCode",destinationProvinceCode ==null?"":destinationProvinceCode);
        map.put("destinationCityCode",destinationCityCode ==null?"":destinationCityCode);
        map.put("destinationAreaCode",destinationAreaCode ==null?"":destinationAreaCode);
        map.put("vehicleType",vehicleType ==null?"":vehicleType);
        map.put("vehicleLong",vehicleLong==null?"":vehicleLong);
        map.put("pageNum",String.valueOf(pageNum) ==null?"":String.valueOf(pageNum));
        map.put("customerId",String.valueOf(customerId) ==null?"":String.valueOf(customerId));
        // The page size is always 20, whatever the caller wants; pageNum counts pages of that
        // size.
        map.put("pageSize",String.valueOf(20));  //分页，写死了
        doRequest(GET_VALID_GOODS_SOURCE_LIST, map, listener);
    }
    /**
     * 地区   编码
     * **/
    public void getAreaCode(GsonRequest.GsonListener<JsonResponse> listener){
        Map<String,String> map = new HashMap<>();
        doRequest(EAREA_CODE,map,listener);
    }
    /***广告关闭*/
    public void getCloseAdvert(String pUrl,GsonRequest.GsonListener<JsonResponse> listener){
        Map<String,String> map = new HashMap<>();
        map.put("pUrl", pUrl);
        doRequest(CLOSE_ADVERT,map,listener);
    }

}
