/*
 * Builds the form parameters for account calls (login, registration, SMS and voice codes, password
 * reset and change, logout and push binding) and posts each through the base class's request
 * methods. Those methods add sessionId and authorization to the same map before queuing it. Each
 * call builds a new map, so requests share no parameter state, and results come back only through
 * the listener passed in. One lazily created instance serves every caller, and the shorter
 * overloads fill in defaults and forward to the fuller forms.
 */
package com.beltano.linan.api;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;

import java.util.HashMap;

/**
 * 注册、登录、密码与推送绑定
 */
public class AuthAPI extends API {

    /**
     * Each endpoint is the API root, then auth/ and the name, then the .act suffix; for example,
     * login resolves to API_URL followed by auth/login.act.
     */
    private final String LOGIN = API_URL + "auth/login" + ACT;
    private final String REGISTER = API_URL + "auth/register" + ACT;
    private final String GET_REGISTER_CODE = API_URL + "auth/getRegisterCode" + ACT;
    private final String CHECK_MOBILE = API_URL + "auth/checkMobile" + ACT;
    private final String CHECK_SMS_CODE = API_URL + "auth/checkSmsCode" + ACT;
    /** 语音验证码 */
    private final String SEND_CODE = API_URL + "auth/sendCode" + ACT;
    /** 找回密码短信验证码 */
    private final String SEND_FP_SMS = API_URL + "auth/sendFpSms" + ACT;
    private final String FORGET_PWD = API_URL + "auth/forgetPwd" + ACT;
    private final String UPDATE_PWD = API_URL + "auth/updatePwd" + ACT;
    private final String LOGOUT = API_URL + "auth/logout" + ACT;
    private final String BIND_GETUI = API_URL + "auth/bindGetui" + ACT;

    /**
     * Marked volatile so the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile AuthAPI api;

    private AuthAPI() {
    }

    public static AuthAPI getInstance() {
        // The outer check skips locking once the instance exists; the inner one, inside the lock,
        // stops two threads that both saw null from each creating an instance.
        if (api == null) {
            synchronized (AuthAPI.class) {
                if (api == null) {
                    api = new AuthAPI();
                }
            }
        }
        return api;
    }

    /**
     * @param loginType 1 密码登录
     * @param smsCode   验证码登录时的验证码，密码登录为空
     */
    public void login(String mobile, String customerPwd, int loginType, String smsCode, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("customerPwd", customerPwd);
        // The login type is sent as decimal text; for example, 1 becomes "1".
        map.put("loginType", String.valueOf(loginType));
        map.put("smsCode", smsCode);
        doRequest(LOGIN, map, listener);
    }

    public void login(String mobile, String customerPwd, GsonRequest.GsonListener<JsonResponse> listener) {
        // Password login sends type 1 and an empty smsCode, and the smsCode key is still present
        // in the form.
        login(mobile, customerPwd, 1, "", listener);
    }

    /**
     * @param userType 会员类型 UserType
     * @param source   注册来源
     */
    public void register(String mobile, String customerPwd, int userType, String smsCode, int source, String version,
                         GsonRequest.GsonListener<JsonResponse> listener) {
        // Starts from the four shared registration fields and adds source and version, both of
        // which the shorter overload leaves out.
        HashMap<String, String> map = registerParams(mobile, customerPwd, userType, smsCode);
        map.put("source", String.valueOf(source));
        map.put("version", version);
        doRequest(REGISTER, map, listener);
    }

    public void register(String mobile, String customerPwd, int userType, String smsCode, GsonRequest.GsonListener<JsonResponse> listener) {
        // Sends no source or version keys at all, not empty defaults.
        doRequest(REGISTER, registerParams(mobile, customerPwd, userType, smsCode), listener);
    }

    private HashMap<String, String> registerParams(String mobile, String customerPwd, int userType, String smsCode) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("customerPwd", customerPwd);
        map.put("userType", String.valueOf(userType));
        map.put("smsCode", smsCode);
        return map;
    }

    public void getRegisterCode(String mobile, GsonRequest.GsonListener<JsonResponse> listener) {
        doRequest(GET_REGISTER_CODE, mobile(mobile), listener);
    }

    public void checkMobile(String mobile, GsonRequest.GsonListener<JsonResponse> listener) {
        doRequest(CHECK_MOBILE, mobile(mobile), listener);
    }

    /**
     * @param type 0 注册，2 找回密码
     */
    public void checkSmsCode(String mobile, String smsCode, int type, GsonRequest.GsonListener<JsonResponse> listener) {
        // Starts from the one-key mobile map and adds the code and its type as text.
        HashMap<String, String> map = mobile(mobile);
        map.put("smsCode", smsCode);
        map.put("type", String.valueOf(type));
        doRequest(CHECK_SMS_CODE, map, listener);
    }

    /**
     * @param type 3 注册，4 找回密码
     */
    public void sendCode(String mobile, int type, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = mobile(mobile);
        // The type goes as text; per the doc comment, 3 is for registration and 4 for password
        // recovery.
        map.put("type", String.valueOf(type));
        doRequest(SEND_CODE, map, listener);
    }

    public void sendFpSms(String mobile, GsonRequest.GsonListener<JsonResponse> listener) {
        doRequest(SEND_FP_SMS, mobile(mobile), listener);
    }

    public void forgetPwd(String mobile, String customerPwd, String smsCode, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = mobile(mobile);
        map.put("customerPwd", customerPwd);
        map.put("smsCode", smsCode);
        doRequest(FORGET_PWD, map, listener);
    }

    public void updatePwd(String oldPwd, String newPwd1, String newPwd2, GsonRequest.GsonListener<JsonResponse> listener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("oldPwd", oldPwd);
        map.put("newPwd1", newPwd1);
        map.put("newPwd2", newPwd2);
        doRequest(UPDATE_PWD, map, listener);
    }

    public void logout(GsonRequest.GsonListener<JsonResponse> listener) {
        // The empty map still receives sessionId and authorization from the base class, so the
        // request names the current session.
        doRequest(LOGOUT, new HashMap<String, String>(), listener);
    }

    /**
     * 绑定个推 clientId，结果不处理
     */
    public void bindGetui(String clientId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("clientId", clientId);
        // Both callbacks are empty, and doRequestNoErrorResponse drops network errors, so the
        // caller gets no signal of success or failure.
        doRequestNoErrorResponse(BIND_GETUI, map, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse response) {
            }

            @Override
            public void onFailResponse(JsonResponse response) {
            }
        });
    }

    /**
     * Returns a new one-entry map on each call, because the base class writes session keys into
     * whatever map it receives.
     */
    private HashMap<String, String> mobile(String mobile) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        return map;
    }
}
