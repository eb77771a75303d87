/*
 * Builds the request parameters for the freight service's goods-source, car-source and
 * route-subscription endpoints, then hands each set, with the caller's listener, to the inherited
 * doRequest. One shared instance is created lazily by getInstance, and the private constructor
 * makes that the only way to get one. Methods share no state beyond the URL constants: each fills
 * a fresh HashMap with string values, mostly converting numbers with String.valueOf, and several
 * list calls turn a zero filter into an empty string. Every method that takes pageNum also sends
 * Contants.PAGE_SIZE. Methods return void, so results reach the caller only through the listener
 * passed on to doRequest.
 */
package com.beltano.linan.api;

import com.zenlelin.library.http.GsonRequest.GsonListener;
import com.zenlelin.library.http.JsonResponse;
import com.beltano.linan.utils.Contants;

import java.util.HashMap;

public class CarSourceAPI extends API {

	/**
	 * Holds the lazily created shared instance. It is volatile so that a thread reading it outside
	 * the lock in getInstance sees a fully constructed object.
	 */
	private static volatile CarSourceAPI roleAPI;

	/**
	 * Private, so getInstance is the only way to obtain an instance.
	 */
	private CarSourceAPI() {
	};

	/**
	 * Double-checked locking. The first null test skips the lock once the instance exists. The
	 * second test, inside the lock, stops two threads that both saw null from each creating an
	 * instance.
	 */
	public static CarSourceAPI getInstance() {
		if (roleAPI == null) {
			synchronized (CarSourceAPI.class) {
				if (roleAPI == null) {
					roleAPI = new CarSourceAPI();
				}
			}
		}
		return roleAPI;
	}

	/**
	 * 货源列表
	 */
	protected final String GOODS_INFO_LIST_URL = "https://freight.example/front/goods/getGoodsInfosList.mvc";
	/**
	 * Used by both getAllGoodsSourceList overloads, which differ only in the keys they send.
	 */
	protected final String GOODS_ALL_LIST_URL = "https://freight.example/front/goodsSourceManager/getGoodsSourceList.act";
	protected final String GOODS_NEARBY_LIST_URL = "https://freight.example/front/goods/getNearbyGoodsSourceList.mvc";
	protected final String GOODS_SUBSCRIPTION_LIST_URL = "https://freight.example/front/goods/getSubscriptionGoodsSourceList.mvc";
	

	protected final String ADD_SUBSCRIBE_CAR_SOURCE = "https://freight.example/front/indexGoods/addSubscribeCarSource.mvc";
	protected final String SELECT_CAR_SOURCE_MANAGE_ROTE_LIST = "https://freight.example/front/indexGoods/findGooSubscribeRouteByPages.mvc";
	protected final String DEL_SUBSCRIBE_CAR_SOURCE = "https://freight.example/front/indexGoods/delSubscribeCarSource.mvc";
	/**
	 * Used by the customer-only getAllCarSourceList overload and by the filtered overload whenever
	 * type is not 2.
	 */
	protected final String GET_ALL_CAR_SOURCE_LIST = "https://freight.example/front/indexGoods/getAllCarSourceListRecord.mvc";
	/**
	 * Reached only from the filtered getAllCarSourceList when type is 2.
	 */
	protected final String FIND_NEAR_CAR_SOURCE_LIST = "https://freight.example/front/indexGoods/findNearCarSourceRecord.mvc";
	protected final String FIND_SUBSCRIBE_CAR_SOURCE_LIST = "https://freight.example/front/indexGoods/findSubscribeCarSourceRecord.mvc";
	

	/**货主订阅*/
	protected final String ADD_SUBSCRIBE_GOODS_SOURCE = "https://freight.example/front/vehicle/subscribeRoute.mvc";
	protected final String GET_SUBSCRIBE_GOODS_ROUTES = "https://freight.example/front/vehicle/getSubscribeRoutes.mvc";
	/**货主订阅*/
	protected final String GET_SUBSCRIBE_ALL_ROUTES = "https://freight.example/front/vehicle/getSubscribeAllRoutes.mvc";
	/**
	 * Used by addSubscribeRoute to post a new route subscription, despite the GET prefix in its
	 * name.
	 */
	protected final String GET_SUBSCRIBE_ROUTES = "https://freight.example/front/vehicle/addSubscribeRoute.mvc";
	protected final String DELETE_SUBSCRIBE_ROUTES = "https://freight.example/front/vehicle/deleteSubscribeRoute.mvc";
	/**
	 * Used only by queryGoodsByRouteId.
	 */
	protected final String QUERY_GOODS_SOURCE_BY_ROUTEID = "https://freight.example/front/goodsSourceManager/getSubGoodsSourceList.act";


	/**
	 * 获取货源信息列表
	 */
	public void getGoodsInfosList(long customerId, int type, int pageNum, long startProvinceCode, long startCityCode,
			long destinationProvinceCode, long destinationCityCode, int vehicleType, int vehicleLong, double lon,
			double lat, GsonListener<JsonResponse> listener) {

		// A new map is built per call, so no parameter carries over between requests.
		HashMap<String, String> params = new HashMap<>();

		params.put("customerId", String.valueOf(customerId));
		params.put("type", String.valueOf(type));
		params.put("pageNum", String.valueOf(pageNum));
		// Zero means "no filter". The key stays present but its value is an empty string:
		// startProvinceCode 0 is sent as "", while 330000 is sent as "330000". The same rule
		// applies to the city codes, vehicleType and vehicleLong below.
		params.put("startProvinceCode", (startProvinceCode == 0) ? "" : String.valueOf(startProvinceCode));
		params.put("startCityCode", (startCityCode == 0) ? "" : String.valueOf(startCityCode));
		params.put("destinationProvinceCode", (destinationProvinceCode == 0) ? "" : String.valueOf(destinationProvinceCode));
		params.put("destinationCityCode", (destinationCityCode == 0) ? "" : String.valueOf(destinationCityCode));
		params.put("vehicleType", (vehicleType == 0) ? "" : String.valueOf(vehicleType));
		params.put("vehicleLong", (vehicleLong == 0) ? "" : String.valueOf(vehicleLong));
		// lon and lat are compared to 0 as doubles, so 0.0 and -0.0 become "" while 120.15 becomes
		// "120.15". A coordinate that is exactly zero is therefore indistinguishable from an
		// absent one.
		params.put("lon", (lon == 0) ? "" : String.valueOf(lon));
		params.put("lat", (lat == 0) ? "" : String.valueOf(lat));
		// The page size always comes from the shared constant, not from the caller. Every paged
		// method in this class sends the same value.
		params.put("pageSize", String.valueOf(Contants.PAGE_SIZE));

		doRequest(GOODS_INFO_LIST_URL, params, listener);
	}

	/**
	 * 获取汽车货运代发平台的全国货源信息
	 * @param startProvinceCode
	 * @param startCityCode
	 * @param startAreaCode
	 * @param destinationProvinceCode
	 * @param destinationCityCode
	 * @param destinationAreaCode
	 * @param vehicleType
	 * @param vehicleLong
	 * @param pageNum
	 * @param listener
     */
	public void getAllGoodsSourceList(String  startProvinceCode, String  startCityCode,String  startAreaCode,
									  String  destinationProvinceCode,String   destinationCityCode,String   destinationAreaCode,
									  String   vehicleType,
									  String   vehicleLong,int pageNum, GsonListener<JsonResponse> listener) {

		// Values pass through unchanged. A null argument is stored as a null map value, an empty
		// string stays empty, and no zero-to-empty conversion happens here.
		HashMap<String, String> params = new HashMap<>();
		params.put("startProvinceCode", startProvinceCode );
		params.put("startCityCode", startCityCode );
		params.put("startAreaCode", startAreaCode );
		params.put("destinationProvinceCode", destinationProvinceCode);
		params.put("destinationCityCode", destinationCityCode);
		params.put("destinationAreaCode", destinationAreaCode);
		params.put("vehicleType", vehicleType);
		params.put("vehicleLong", vehicleLong);
		params.put("pageNum", String.valueOf(pageNum));
		params.put("pageSize", String.valueOf(Contants.PAGE_SIZE));

		doRequest(GOODS_ALL_LIST_URL, params, listener);
	}

	/**
	 * 获取所有货源信息列表
	 */
	public void getAllGoodsSourceList(int pageNum, long customerId, GsonListener<JsonResponse> listener) {

		// Posts to the same endpoint as the filtered overload but sends only paging and
		// customerId. No location or vehicle keys are included.
		HashMap<String, String> params = new HashMap<>();

		params.put("pageNum", String.valueOf(pageNum));
		params.put("pageSize", String.valueOf(Contants.PAGE_SIZE));
		params.put("customerId", String.valueOf(customerId));
		doRequest(GOODS_ALL_LIST_URL, params, listener);
	}


	/**
	 * 获取附近货源信息列表
	 */
	public void getNearbyGoodsSourceList(long startProvinceCode, long startCityCode, long destinationProvinceCode,
			long destinationCityCode, int vehicleType, int vehicleLong, double lon, double lat, int pageNum,
			GsonListener<JsonResponse> listener) {

		HashMap<String, String> params = new HashMap<>();

		// Applies the same zero-to-empty rule as getGoodsInfosList, but sends no customerId or
		// type.
		params.put("startProvinceCode", (startProvinceCode == 0) ? "" : String.valueOf(startProvinceCode));
		params.put("startCityCode", (startCityCode == 0) ? "" : String.valueOf(startCityCode));
		params.put("destinationProvinceCode", (destinationProvinceCode == 0) ? "" : String.valueOf(destinationProvinceCode));
		params.put("destinationCityCode", (destinationCityCode == 0) ? "" : String.valueOf(destinationCityCode));
		params.put("vehicleType", (vehicleType == 0) ? "" : String.valueOf(vehicleType));
		params.put("vehicleLong", (vehicleLong == 0) ? "" : String.valueOf(vehicleLong));
		params.put("lon", (lon == 0) ? "" : String.valueOf(lon));
		params.put("lat", (lat == 0) ? "" : String.valueOf(lat));
		params.put("pageNum", String.valueOf(pageNum));
		params.put("pageSize", String.valueOf(Contants.PAGE_SIZE));

		doRequest(GOODS_NEARBY_LIST_URL, params, listener);
	}

	/**
	 * 获取订阅货源信息列表
	 */
	public void getSubscriptionGoodsSourceList(long startProvinceCode, long startCityCode, long startAreaCode,
											   long destinationProvinceCode, long destinationCityCode,
											   long destinationAreaCode, int vehicleType, int vehicleLong, int routeId,
											   int pageNum, GsonListener<JsonResponse> listener) {

		HashMap<String, String> params = new HashMap<>();

		// Location codes here are sent as given, so a 0 code becomes "0". By contrast, vehicleType
		// and vehicleLong below become "" when they are 0.
		params.put("startProvinceCode", String.valueOf(startProvinceCode));
		params.put("startCityCode", String.valueOf(startCityCode));
		params.put("startAreaCode", String.valueOf(startAreaCode));
		params.put("destinationProvinceCode", String.valueOf(destinationProvinceCode));
		params.put("destinationCityCode", String.valueOf(destinationCityCode));
		params.put("destinationAreaCode", String.valueOf(destinationAreaCode));
		params.put("vehicleType", (vehicleType == 0) ? "" : String.valueOf(vehicleType));
		params.put("vehicleLong", (vehicleLong == 0) ? "" : String.valueOf(vehicleLong));
		// routeId is always sent, even when it is 0.
		params.put("routeId", String.valueOf(routeId));
		params.put("pageNum", String.valueOf(pageNum));
		params.put("pageSize", String.valueOf(Contants.PAGE_SIZE));
		doRequest(GOODS_SUBSCRIPTION_LIST_URL, params, listener);
	}


	/**
	 * 添加订阅
	 * @param startProvince
	 * @param startCity
	 * @param startArea
	 * @param startProvinceCode
	 * @param startCityCode
	 * @param startAreaCode
	 * @param destProvince
	 * @param destCity
	 * @param destArea
	 * @param destProvinceCode
	 * @param destCityCode
	 * @param destAreaCode
	 * @param listener
	 */
	public void addSubscribeCarSource( String startProvince,
									   String startCity,
									   String startArea,
									   long  startProvinceCode, long startCityCode, long  startAreaCode,
									   String destProvince,
									   String destCity,  String destArea,
									   long  destProvinceCode,long  destCityCode,long   destAreaCode,
									   GsonListener<JsonResponse> listener) {

		// Names pass through as strings. Codes are converted with String.valueOf, so a code of 0
		// is sent as "0" rather than left empty.
		HashMap<String, String> params = new HashMap<>();
		params.put("startProvince", startProvince);
		params.put("startCity", startCity);
		params.put("startArea", startArea);
		params.put("startProvinceCode", String.valueOf(startProvinceCode));
		params.put("startCityCode", String.valueOf(startCityCode));
		params.put("startAreaCode", String.valueOf(startAreaCode));
		params.put("destProvince", destProvince);
		params.put("destCity",destCity);
		params.put("destArea",destArea);
		params.put("destProvinceCode",String.valueOf(destProvinceCode));
		params.put("destCityCode",String.valueOf(destCityCode));
		params.put("destAreaCode",String.valueOf(destAreaCode));
		doRequest(ADD_SUBSCRIBE_CAR_SOURCE, params, listener);
	}


	/**
	 * 获取管理订阅列表
	 */
	public void getManageRouteList(GsonListener<JsonResponse> listener) {

		// The endpoint is called with an empty parameter map, so the request carries no
		// caller-supplied filter.
		HashMap<String, String> params = new HashMap<>();

		doRequest(SELECT_CAR_SOURCE_MANAGE_ROTE_LIST, params, listener);
	}


	/**
	 * 删除管理订阅列表
	 */
	public void delSubscribeRouteList( int id, GsonListener<JsonResponse> listener) {

		HashMap<String, String> params = new HashMap<>();
		params.put("id", String.valueOf(id));
		doRequest(DEL_SUBSCRIBE_CAR_SOURCE, params, listener);
	}


	/**
	 * 全国车源
	 */
	public void getAllCarSourceList(int type, int pageNum,String start,String startProvince,String startCity,
									String startArea,String destination,String destinationProvince,String destinationCity,
									String destinationArea,String vehicleType, String vehicleLong,String lat,String lnt,
									GsonListener<JsonResponse> listener) {

		// The type argument only chooses the endpoint and is never put in the map.
		HashMap<String, String> params = new HashMap<>();
		
		params.put("start", start);
		
		params.put("startProvince", startProvince);
		params.put("startCity", startCity);
		params.put("startArea", startArea);
		
		params.put("destination", destination);
		
		params.put("destinationProvince", destinationProvince);
		params.put("destinationCity", destinationCity);
		params.put("destinationArea", destinationArea);
		
		params.put("vehicleType", vehicleType);
		params.put("vehicleLong", vehicleLong);
		params.put("pageNum", String.valueOf(pageNum));
		params.put("pageSize", String.valueOf(Contants.PAGE_SIZE));

		// type 2: nearby car sources
		if (type == 2){
			// Coordinates are added only on the nearby branch. Longitude goes out under the key
			// "lnt", unlike the "lon" key used by the goods calls.
			params.put("lat", lat);
			params.put("lnt", lnt);
			doRequest(FIND_NEAR_CAR_SOURCE_LIST, params, listener);
		}else {
			// Any type other than 2, including 0 or a negative value, reaches the national list
			// without lat or lnt keys, even when coordinates were passed.
			doRequest(GET_ALL_CAR_SOURCE_LIST, params, listener);
		}
	}

	/**
	 * 获取所有车源信息列表
	 */
	public void getAllCarSourceList(long customerId, int pageNum, GsonListener<JsonResponse> listener) {

		HashMap<String, String> params = new HashMap<>();

		params.put("customerId", String.valueOf(customerId));
		params.put("pageNum", String.valueOf(pageNum));
		params.put("pageSize", String.valueOf(Contants.PAGE_SIZE));
		// Sends only the customer and paging keys, to the same endpoint as the non-nearby branch
		// of the filtered overload.
		doRequest(GET_ALL_CAR_SOURCE_LIST, params, listener);
	}

	/**
	 * 根据订阅id获取列表
	 */
	public void findSubscribeCarSourceList(long id,int pageNum,GsonListener<JsonResponse> listener) {

		HashMap<String, String> params = new HashMap<>();

		// An id of 0 or less leaves the key out entirely, rather than sending an empty value as
		// the zero filters elsewhere in this class do.
		if(id > 0) params.put("id", String.valueOf(id));
		params.put("pageNum", String.valueOf(pageNum));
		params.put("pageSize", String.valueOf(Contants.PAGE_SIZE));
		doRequest(FIND_SUBSCRIBE_CAR_SOURCE_LIST, params, listener);
	}

	/**
	 * 添加货主订阅
	 */
	public void addSubscribeGoodsSource(String  startProvinceName,String  startCityName,String startAreaName,
										String destinationPovinceName,	String  destinationCityName,	String  destinationAreaName,
										long startProvinceCode, long startCityCode, long startAreaCode,
										long destinationProvinceCode, long destinationCityCode, long destinationAreaCode,
										long customerId,	int  type,
										GsonListener<JsonResponse> listener) {

		HashMap<String, String> params = new HashMap<>();
		// Names pass through unchanged. The parameter destinationPovinceName is stored under the
		// key "destinationProvinceName".
		params.put("startProvinceName", startProvinceName);
		params.put("startCityName", startCityName);
		params.put("startAreaName", startAreaName);
		
		params.put("destinationProvinceName",destinationPovinceName);
		params.put("destinationCityName",destinationCityName);
		params.put("destinationAreaName",destinationAreaName);
		
		params.put("startProvinceCode", String.valueOf(startProvinceCode));
		params.put("startCityCode", String.valueOf(startCityCode));
		params.put("startAreaCode", String.valueOf(startAreaCode));
		
		params.put("destinationProvinceCode", String.valueOf(destinationProvinceCode));
		params.put("destinationCityCode", String.valueOf(destinationCityCode));
		params.put("destinationAreaCode", String.valueOf(destinationAreaCode));
		
		// type is sent as given. delectSubscribeGoodsSource posts to this same endpoint with type
		// fixed at "2".
		params.put("customerId", String.valueOf(customerId));	
		params.put("type", String.valueOf(type));		
		doRequest(ADD_SUBSCRIBE_GOODS_SOURCE, params, listener);
	}

	/**
	 * 删除货主订阅
	 */
	public void delectSubscribeGoodsSource(long customerId, int routeId, GsonListener<JsonResponse> listener) {
		HashMap<String, String> params = new HashMap<>();
		params.put("customerId", String.valueOf(customerId));
		// Deletion reuses ADD_SUBSCRIBE_GOODS_SOURCE. The request differs from an add only by the
		// fixed type "2", the routeId key, and the absence of any names or codes.
		params.put("type", "2");
		params.put("routeId", String.valueOf(routeId));
		doRequest(ADD_SUBSCRIBE_GOODS_SOURCE, params, listener);
	}

	/**
	 * 获取货主订阅列表
	 */
	public void getSubscribeRoutes(long customerId, int type, int pageNum, GsonListener<JsonResponse> listener) {

		HashMap<String, String> params = new HashMap<>();

		// type is sent as given. getSubscribeAllRoutes, below, sends no type key at all.
		params.put("customerId", String.valueOf(customerId));
		params.put("type", String.valueOf(type));
		params.put("pageNum", String.valueOf(pageNum));
		params.put("pageSize", String.valueOf(Contants.PAGE_SIZE));

		doRequest(GET_SUBSCRIBE_GOODS_ROUTES, params, listener);
	}

	/**
	 * 获取货主订阅列表
	 */
	public void getSubscribeAllRoutes(long customerId,  int pageNum, GsonListener<JsonResponse> listener) {

		HashMap<String, String> params = new HashMap<>();

		params.put("customerId", String.valueOf(customerId));
		params.put("pageNum", String.valueOf(pageNum));
		params.put("pageSize", String.valueOf(Contants.PAGE_SIZE));

		doRequest(GET_SUBSCRIBE_ALL_ROUTES, params, listener);
	}

	/**
	 * 添加汽车货运代发平台的订阅列表
	 */
	public void addSubscribeRoute( String  startProvince,	String  startCity,		String  startArea,
								   String destPovince,		String  destCity,		String  destArea,
								   String startProvinceCode, String startCityCode, String startAreaCode,
								   String destProvinceCode, String destCityCode, String destAreaCode,
								   GsonListener<JsonResponse> listener) {

		HashMap<String, String> params = new HashMap<>();

		// destPovince is stored under the key "destProvince".
		params.put("startProvince", startProvince);
		params.put("startCity",startCity);
		params.put("startArea",startArea);
		params.put("destProvince",destPovince);
		params.put("destCity",destCity);
		params.put("destArea",destArea);
		// The codes are already strings, so String.valueOf returns a non-null value unchanged and
		// turns null into the text "null".
		params.put("startProvinceCode", String.valueOf(startProvinceCode));
		params.put("startCityCode", String.valueOf(startCityCode));
		params.put("startAreaCode", String.valueOf(startAreaCode));
		params.put("destProvinceCode", String.valueOf(destProvinceCode));
		params.put("destCityCode", String.valueOf(destCityCode));
		params.put("destAreaCode", String.valueOf(destAreaCode));
		doRequest(GET_SUBSCRIBE_ROUTES, params, listener);
	}
	/**
	 * 删除汽车货运代发平台的订阅列表
	 */
	public void deleteSubscribeRoute(  int routeId,GsonListener<JsonResponse> listener) {

		HashMap<String, String> params = new HashMap<>();
		// The route id is sent under the key "id", not "routeId" as in queryGoodsByRouteId.
		params.put("id", String.valueOf(routeId));
		doRequest(DELETE_SUBSCRIBE_ROUTES, params, listener);
	}

	/**
	 *根据routeID订阅列表
	 */
	public void queryGoodsByRouteId(  int routeId, int pageNum ,GsonListener<JsonResponse> listener) {

		HashMap<String, String> params = new HashMap<>();
		// Sends only routeId and paging, with no customer or location keys.
		params.put("routeId", String.valueOf(routeId));
		params.put("pageNum", String.valueOf(pageNum));
		params.put("pageSize", String.valueOf(Contants.PAGE_SIZE));
		doRequest(QUERY_GOODS_SOURCE_BY_ROUTEID, params, listener);
	}


}
