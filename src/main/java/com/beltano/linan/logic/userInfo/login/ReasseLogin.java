/*
 * Logs the user in again on behalf of an existing activity, using the credentials held in
 * activity.userInfo. The constructor opens the activity's socket, loads both preference files and
 * sends the login request at once. If the server accepts, it writes the same profile keys as the
 * login screen and sends a socket "login" message. If the server rejects, it shows the
 * description, opens LoginActivity and closes the socket. As a message listener, receiveMsg
 * answers a "connected" message with the same socket login; the other listener callbacks do
 * nothing.
 */
package com.beltano.linan.logic.userInfo.login;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.userInfo.UserManage;
import com.beltano.linan.network.HttpRequest;
import com.beltano.linan.util.SharedPreference;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.network.MessageCategory;
import la.framework.network.NetworkUtils;
import la.framework.tools.StringUtils;

import org.json.JSONObject;

/**
 * 重新登录
 */
@SuppressLint("UseValueOf")
@TargetApi(9)
public class ReasseLogin implements MessageCategory.OnMessageListener {
    // 活动
    private BaseActivity activity = null;
    // 系统参数
    private SharedPreferences sp;
    /**
     * Holds only the head photo URL, in the same file the login screen reads it from.
     */
    private SharedPreferences sp_1;


    /**
     * The socket connect starts before the HTTP login, so the socket login can follow from either
     * onSuccess or a "connected" message.
     */
    public ReasseLogin(BaseActivity activity) {
        this.activity = activity;
        this.activity.socketConnect.connect();

        sp = activity.getSharedPreferences(UserManage.USER_INFO, Context.MODE_PRIVATE);
        sp_1 = activity.getSharedPreferences("userHeaderPhoto_spfile", Context.MODE_PRIVATE);
        // Creating an instance is enough to send the request; no separate call is needed.
        execute();
    }


    public void execute() {
        String clientID = SharedPreference.readSPstr(activity, "clientID_file");
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The credentials come from the activity's saved userInfo, not from any form input.
        params.put("userName", activity.userInfo.getUserName());
        params.put("password", activity.userInfo.getPassword());
        params.put("ip", NetworkUtils.getIP());
        params.put("systemCode", "android");
        params.put("clientID", clientID);

        activity.httpRequest.httpPost(HttpRequest.login, params, requestCallBack);
    }

    private LARequestCallBack<String> requestCallBack = new LARequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> response, String dataStr, JSONObject dataJson) {
            // The progress dialog is dismissed first, before the status is checked, so it also
            // closes on a server rejection.
            activity.laPro.dismiss();
            System.out.println("Login---->" + response.result.toString());
            JsonResolver json = new JsonResolver();
            json.autoParse(dataStr);
            // Only status 1 counts as success; a missing status defaults to 0 and leads to the
            // rejection branch.
            if (JsonResolver.getValue(json.getUnpackMap().get("status"), new Integer(0)) == 1) {
                int userType = Integer.parseInt(JsonResolver.getValue(json.getUnpackMap().get("userType_id"), new String()));
                //用户ID
                @SuppressWarnings("unused")
                int userId = !JsonResolver.getValue(json.getUnpackMap().get("userId"), new String()).isEmpty() || JsonResolver.getValue(json.getUnpackMap().get("id"), new String()) != null ?
                        Integer.parseInt(json.getUnpackMap().get("userId").toString()) : 0;
                //租赁状态
                @SuppressWarnings("unused")
                int rentStatus = JsonResolver.getValue(json.getUnpackMap().get("rentStatus"), new String()).isEmpty() ?
                        0 : Integer.parseInt(JsonResolver.getValue(json.getUnpackMap().get("rentStatus"), new String()));
                //品牌状态 true存为1，否则存为0
                String brandStatusStr = JsonResolver.getValue(json.getUnpackMap().get("brandStatus"), new String());
                // Only the exact string "true" is stored as "1"; every other value, including an
                // empty one, is stored as "0".
                String brandStatus = "0";
                if (!StringUtils.isEmpty(brandStatusStr) && brandStatusStr.equals("true")) {
                    brandStatus = "1";
                } else {
                    brandStatus = "0";
                }
                // Stores the same keys as the login screen, but the password saved is userInfo's,
                // and RENT_STATRS is fixed at 1.
                sp.edit()
                        .putInt(UserManage.WJ_ID, Integer.parseInt(JsonResolver.getValue(json.getUnpackMap().get("userId"), new String())))
                        .putString(UserManage.USER_NAME, JsonResolver.getValue(json.getUnpackMap().get("userName"), new String()))
                        .putString(UserManage.REAL_NAME, JsonResolver.getValue(json.getUnpackMap().get("realName"), new String()))
                        .putInt(UserManage.USER_TYPE, Integer.parseInt(JsonResolver.getValue(json.getUnpackMap().get("userType_id"), new String())))
                        .putString(UserManage.ID_CAR_NO, JsonResolver.getValue(json.getUnpackMap().get("idCardNo"), new String()))
                        .putString(UserManage.MOBILE, JsonResolver.getValue(json.getUnpackMap().get("mobile"), new String()))
                        .putString(UserManage.HEAD_PHOTO, JsonResolver.getValue(json.getUnpackMap().get("head"), new String()))
                        .putString(UserManage.WJ_USER_PWD, activity.userInfo.getPassword())
                        .putString(UserManage.MOBILE_ACCUNT, JsonResolver.getValue(json.getUnpackMap().get("moblieAccount"), new String()))
                        .putString(UserManage.USER_CREDIT_LEVEL, JsonResolver.getValue(json.getUnpackMap().get("userCreditLevel"), new String()))
                        .putInt(UserManage.RENT_STATRS, 1)
                        .putString(UserManage.BRAND_STATETUS, brandStatus)
                        .putString(UserManage.AUDIT_STATUE, JsonResolver.getValue(json.getUnpackMap().get("auditStatus"), new String()))
                        .commit();

                // A userType of 1 adds the car and driving fields, 2 adds the company fields, and
                // any other value adds nothing.
                if (userType == 1)
                {
                    sp.edit()
                            .putString(UserManage.CAR_AUDIT_STATUS, JsonResolver.getValue(json.getUnpackMap().get("carAuditStatus"), new String()))
                            .putString(UserManage.DRIVING_LICENCE_TYPE, JsonResolver.getValue(json.getUnpackMap().get("drivingLicenceType"), new String()))
                            .putString(UserManage.DRIVING_YEARS, JsonResolver.getValue(json.getUnpackMap().get("drivingYears"), new String()))
                            .commit();
                } else if (userType == 2)
                {
                    sp.edit()
                            .putString(UserManage.COMAUDIT_STATUS, JsonResolver.getValue(json.getUnpackMap().get("comAuditStatus"), new String()))
                            .putString(UserManage.COMPANY_NAME, JsonResolver.getValue(json.getUnpackMap().get("companyName"), new String()))
                            .commit();
                }

                //保存头像
                sp_1.edit().putString("userHeaderPhoto", JsonResolver.getValue(json.getUnpackMap().get("head"), new String())).commit();

                // The success message is shown through the activity, because there is no form here
                // to update.
                activity.show("登录成功");

                // After the HTTP login succeeds, the socket login uses the server's userName and
                // sends userid as an Integer parsed from the userId field.
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("tag", "login");
                params.put("username", JsonResolver.getValue(json.getUnpackMap().get("userName"), new String()));
                params.put("password", activity.userInfo.getPassword());
                params.put("userid", Integer.parseInt(JsonResolver.getValue(json.getUnpackMap().get("userId"), new String())));
                activity.socketConnect.sendMsg(params);

            } else {
                // The server's description is shown, the user is sent to LoginActivity, and the
                // socket opened in the constructor is closed.
                Toast.makeText(activity, json.getUnpackMap().get("description").toString(), Toast.LENGTH_SHORT).show();
                activity.startActivity(new Intent(activity, LoginActivity.class));
                activity.socketConnect.close();
            }
        }

        @Override
        public void onFailure(String error) {
            // A transport failure only shows a message. The socket stays open and the user is not
            // sent to the login screen.
            activity.laPro.dismiss();
            activity.show("登录失败");
        }

        @Override
        public void onStart() {
            // Called when the request begins, so the activity's shared dialog shows the re-login
            // title.
            activity.laPro.setTitle("正在重新登录......");
            activity.laPro.show();
            super.onStart();
        }
    };

    @Override
    public String getMsgTag() {
        // Returns null as the message tag; the listener interface is met here without naming one.
        return null;
    }

    @Override
    public void opened() {
    }

    @Override
    public void closed(Object status) {
    }

    @Override
    public void getLoginStatus(String status) {

    }

    @Override
    public void receiveMsg(String tag, String jsonStr, HashMap<String, Object> map) {
        // Both conditions must hold: the tag argument must be non-empty, and the map's own "tag"
        // value must be "connected".
        if (!StringUtils.isEmpty(tag) && "connected".equals(String.valueOf(map.get("tag")))) {
            // 大厅登录
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("tag", "login");
            params.put("username", activity.userInfo.getUserName());
            params.put("password", activity.userInfo.getPassword());
            // The userid is sent here as a String from getWjId(), whereas onSuccess sends it as an
            // Integer.
            params.put("userid", activity.userInfo.getWjId().toString());
            activity.socketConnect.sendMsg(params);

            return;

        }
    }

    @Override
    public void exception(Throwable cause) {

    }
}
