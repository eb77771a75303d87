/*
 * Wraps the freight service's follow (attention), call-record and evaluation endpoints. Each
 * method builds a fresh map of string parameters and passes it, with the caller's listener, to the
 * inherited doRequest. A single instance is created lazily by getInstance, using the same volatile
 * double-checked locking as CarSourceAPI. Methods return void, so results reach the caller only
 * through the listener.
 */
package com.beltano.linan.api;

import com.zenlelin.library.http.GsonRequest.GsonListener;
import com.zenlelin.library.http.JsonResponse;

import java.util.HashMap;

public class CommonAPI extends API {

    /**
     * It is volatile so that the unlocked null check in getInstance never sees a partly
     * constructed instance.
     */
    private static volatile CommonAPI api;

    private CommonAPI() {
    }


    ;

    /**
     * The outer check avoids locking once the instance exists. The inner check stops two threads
     * that both saw null from each creating one.
     */
    public static CommonAPI getInstance() {
        if (api == null) {
            synchronized (CommonAPI.class) {
                if (api == null) {
                    api = new CommonAPI();
                }
            }
        }
        return api;
    }

    protected final String ADD_EVALUATE_URL = "https://freight.example/front/evaluate/addEvaluate.mvc";
    public final String GET_EVALUATE_LIST = "https://freight.example/front/evaluate/getListEvaluate.mvc";
    private String ADD_ATTENTION = "https://freight.example/front/attention/addAttention.mvc";
    private String CANCEL_ATTENTION = "https://freight.example/front/attention/cancelAttention.mvc";
    private String GET_MYATTENTIONS = "https://freight.example/front/attention/getMyAttentions.mvc";


    private final String ADD_CALL = "https://freight.example/front/call/addcall.mvc";//拨打电话接口【添加拨打记录】

    /**
     * 添加关注
     */
    public void addAttention(int attentionSource, long sourceId, GsonListener<JsonResponse> listener) {

        HashMap<String, String> params = new HashMap<>();

        // Both attentionSource and sourceId are sent. cancelAttention below sends only sourceId.
        params.put("attentionSource", String.valueOf(attentionSource));
        params.put("sourceId", String.valueOf(sourceId));
        doRequest(ADD_ATTENTION, params, listener);
    }

    /**
     * 取消关注
     */
    public void cancelAttention(long sourceId, GsonListener<JsonResponse> listener) {

        HashMap<String, String> params = new HashMap<>();
        params.put("sourceId", String.valueOf(sourceId));
        doRequest(CANCEL_ATTENTION, params, listener);
    }

    /**
     * 我的关注
     */
    public void getMyAttentions(int attentionSource, int pageNum, GsonListener<JsonResponse> listener) {

        HashMap<String, String> params = new HashMap<>();
        params.put("attentionSource", String.valueOf(attentionSource));
        // Only pageNum is sent. Unlike the paged calls in CarSourceAPI, no pageSize key is added
        // here.
        params.put("pageNum", String.valueOf(pageNum));

        doRequest(GET_MYATTENTIONS, params, listener);
    }

    /**
     * 拨打电话
     */
    public void addCall(long listenerId, GsonListener<JsonResponse> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("listenerId", String.valueOf(listenerId));
        doRequest(ADD_CALL, params, listener);
    }

    /**
     * 评价列表
     *
     * @param type 1 车源，2 货源，3 订单
     */
    public void getEvaluateList(int type, long sourceId, GsonListener<JsonResponse> listener) {
        HashMap<String, String> params = new HashMap<>();
        // type and sourceId are converted with String.valueOf, so type 2 and sourceId 0 go out as
        // "2" and "0".
        params.put("type", String.valueOf(type));
        params.put("sourceId", String.valueOf(sourceId));
        doRequest(GET_EVALUATE_LIST, params, listener);
    }

    /**
     * 添加评价
     *
     * @param evaluateTypes 评价内容索引，以逗号分隔
     */
    public void addEvaluate(int type, long sourceId, String evaluateTypes, GsonListener<JsonResponse> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("sourceId", String.valueOf(sourceId));
        // evaluateTypes passes through as a single string without splitting or checking, so
        // "1,3,4" is sent unchanged and a null is stored as a null map value.
        params.put("evaluateTypes", evaluateTypes);
        doRequest(ADD_EVALUATE_URL, params, listener);
    }

}
