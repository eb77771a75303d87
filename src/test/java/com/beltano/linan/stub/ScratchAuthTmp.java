package com.beltano.linan.stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.beltano.linan.api.AuthAPI;
import com.beltano.linan.api.MineAPI;
import com.beltano.linan.bean.DriverProfile;
import com.beltano.linan.bean.Login;
import com.beltano.linan.network.HttpRequest;
import com.zenlelin.library.util.Preference;
import com.lidroid.xutils.http.ResponseInfo;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import la.framework.network.LARequestCallBack;

/** Register, log in and read the profile through each generation's own request classes against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ScratchAuthTmp {

    private StubServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        System.setProperty("linan.server", server.baseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty("linan.server");
        server.stop();
    }

    /** Waits (idling the main looper, where the request classes deliver) until the callback has set the reference. */
    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        for (int i = 0; i < 500 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return ref.get();
    }

    private JsonResponse call(boolean expectOk, java.util.function.Consumer<GsonRequest.GsonListener<JsonResponse>> request) throws Exception {
        AtomicReference<JsonResponse> ok = new AtomicReference<>(), fail = new AtomicReference<>(), any = new AtomicReference<>();
        request.accept(new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse r) {
                ok.set(r);
                any.set(r);
            }

            @Override
            public void onFailResponse(JsonResponse r) {
                fail.set(r);
                any.set(r);
            }
        });
        await(any);
        assertEquals(String.valueOf(any.get()), expectOk, ok.get() != null);
        return any.get();
    }

    @Test
    public void functionRegisterLoginProfile() throws Exception {
        String phone = "13800000001";
        call(true, l -> AuthAPI.getInstance().getRegisterCode(phone, l));
        call(false, l -> AuthAPI.getInstance().register(phone, "secret1", 1, "x", 1, "1.0", l));
        call(true, l -> AuthAPI.getInstance().register(phone, "secret1", 1, server.lastSmsCode(phone), 1, "1.0", l));

        JsonResponse refused = call(false, l -> AuthAPI.getInstance().login(phone, "wrong", 1, "", l));
        assertEquals("用户名或密码错误", refused.getMessage());
        assertNotEquals("1", refused.getStatus());

        Login.CustomerInfo info = call(true, l -> AuthAPI.getInstance().login(phone, "secret1", 1, "", l)).getData(Login.class).getCustomerInfo();
        assertEquals(100, info.getCustomerRoleId());
        Preference.getInstance().putString("sessionId", info.getSessionId()); Preference.getInstance().putString("authorization", info.getAuthorization());
        DriverProfile profile = call(true, l -> MineAPI.getInstance().getDriverProfile(info.getCustomerId(), l)).getData(DriverProfile.class);
        assertEquals(phone, profile.getMobile());
        assertEquals(1, profile.getExamine());
    }

    private JSONObject logic(String path, Object... kv) throws Exception {
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        AtomicReference<String> body = new AtomicReference<>();
        new HttpRequest(context).httpPost(path, map, new LARequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> info, String dataStr, JSONObject json) {
                body.set(dataStr);
            }

            @Override
            public void onFailure(String error) {
                body.set("{\"status\":-1,\"description\":\"" + error + "\"}");
            }
        });
        return new JSONObject(await(body));
    }

    @Test
    public void logicRegisterLoginProfile() throws Exception {
        assertEquals(1, logic(HttpRequest.checkRegister, "moblieAccount", "13800000002", "userName", "lg").getInt("status"));
        assertEquals(1, logic(HttpRequest.register, "moblieAccount", "13800000002", "userName", "lg", "userType_id", "1", "password", "pw1234").getInt("status"));
        JSONObject refused = logic(HttpRequest.login, "userName", "lg", "password", "nope");
        assertEquals(0, refused.getInt("status"));
        assertEquals("用户名或密码错误", refused.getString("description"));
        assertEquals("13800000002", logic(HttpRequest.login, "userName", "lg", "password", "pw1234").getJSONObject("body").getString("mobile"));
        assertEquals("1", logic(HttpRequest.getUserMessage, "userName", "lg").getJSONObject("body").getString("userType_id"));
    }

}
