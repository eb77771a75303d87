/*
 * Logs in with the credentials held in the activity's userInfo and copies the returned profile
 * into shared preferences, then looks up a HuanXin username. The constructor stores the activity
 * and opens two preference files, then calls execute right away, so creating an instance starts
 * the request. On success, the login callback writes the profile and then calls searchHuanXin. On
 * failure, it calls searchHuanXin with a fallback id. searchHuanXin stores the looked-up name
 * under "hxUsername" in a separate preference store.
 */
package com.beltano.linan.logic.userInfo.login;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.Toast;

import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.userInfo.UserManage;
import com.beltano.linan.network.HttpRequest;
import com.beltano.linan.util.SharedPreference;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.network.NetworkUtils;
import la.framework.tools.StringUtils;

import org.json.JSONObject;

/**
 * 自动登录
 */
@SuppressLint("UseValueOf")
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class StarAppLogin {

	/**
	 * Source of userInfo and httpRequest for both requests, and the Context for preferences and
	 * toasts.
	 */
	private BaseActivity activity = null;
	/**
	 * Profile store opened under UserManage.USER_INFO; all login fields are written here.
	 */
	private SharedPreferences sp;
	/**
	 * Separate file that holds only the head photo path, written next to the USER_INFO copy.
	 */
	private SharedPreferences spHeaderPhoto;

	public StarAppLogin(BaseActivity activity) {
		super();
		this.activity = activity;
		// Both stores must be opened before execute runs, because the callback writes to them when
		// the response arrives.
		sp = activity.getSharedPreferences(UserManage.USER_INFO,Context.MODE_PRIVATE);
		this.spHeaderPhoto=activity.getSharedPreferences("userHeaderPhoto_spfile",Context.MODE_PRIVATE);
		// requestCallBack is a field initializer, so it is already set when execute is called here
		// from the constructor.
		execute();
	}
	
	public void execute()
	{
		// Read from the "clientID_file" entry and sent as clientID with the login.
		String clientID = SharedPreference.readSPstr(activity, "clientID_file");
		
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userName", activity.userInfo.getUserName());
		params.put("password", activity.userInfo.getPassword());
		params.put("ip",NetworkUtils.getIP());
		params.put("systemCode", "android");
		params.put("clientID", clientID);
		// Sends the login asynchronously; the response is handled by requestCallBack.
		activity.httpRequest.httpPost(HttpRequest.login, params, requestCallBack);
	}
	
	private LARequestCallBack<String> requestCallBack = new LARequestCallBack<String>() {

		@Override
		public void onStart() {
			super.onStart();
		}

		@Override
		public void onFailure(String msg) {
		}

		@Override
		public void onSuccess(ResponseInfo<String> response, String data, JSONObject jsonObject) {

			System.out.println("Login---->" + response.result.toString());
			// autoParse fills the unpack map that every following lookup reads from.
			JsonResolver json = new JsonResolver();
			json.autoParse(data);

			// A missing status falls back to the default 0, so it takes the failure branch, the
			// same as an explicit 0.
			if(JsonResolver.getValue(json.getUnpackMap().get("status"), new Integer(0))==1){
				// status状态1登录成功，0登录失败

				int userType = Integer.parseInt(JsonResolver.getValue(json.getUnpackMap().get("userType_id"), new String()));// 用户类型
				if(!JsonResolver.getValue(json.getUnpackMap().get("userId"), new String()).isEmpty() || JsonResolver.getValue(json.getUnpackMap().get("id"), new String())!=null)
					 Integer.parseInt(json.getUnpackMap().get("userId").toString());// 用户ID
				if(!JsonResolver.getValue(json.getUnpackMap().get("rentStatus"), new String()).isEmpty())
					 Integer.parseInt(JsonResolver.getValue(json.getUnpackMap().get("rentStatus"), new String()));
				String brandStatusStr=JsonResolver.getValue(json.getUnpackMap().get("brandStatus"), new String());
				String isTrue="0";
				// Maps brandStatus to a flag: only the exact text "true" gives "1"; "false", empty
				// or anything else gives "0".
				if(!StringUtils.isEmpty(brandStatusStr)&&brandStatusStr.equals("true")){
					 isTrue="1";
				}else{
					isTrue="0";
			    }
				// Writes the common profile in one synchronous commit. The stored password comes
				// from the local userInfo, not from the response.
				sp.edit().putInt(UserManage.WJ_ID,Integer.parseInt(JsonResolver.getValue(json.getUnpackMap().get("userId"), new String()))).
						  putString(UserManage.USER_NAME,JsonResolver.getValue(json.getUnpackMap().get("userName"), new String())).
						  putString(UserManage.REAL_NAME, JsonResolver.getValue(json.getUnpackMap().get("realName"), new String())).
						  putInt(UserManage.USER_TYPE, Integer.parseInt(JsonResolver.getValue(json.getUnpackMap().get("userType_id"), new String()))).
						  putString(UserManage.ID_CAR_NO, JsonResolver.getValue(json.getUnpackMap().get("idCardNo"), new String())).
						  putString(UserManage.MOBILE, JsonResolver.getValue(json.getUnpackMap().get("mobile"), new String())).
						  putString(UserManage.HEAD_PHOTO, JsonResolver.getValue(json.getUnpackMap().get("head"), new String())).
						  putString(UserManage.WJ_USER_PWD,activity.userInfo.getPassword()). 
						  putString(UserManage.MOBILE_ACCUNT, JsonResolver.getValue(json.getUnpackMap().get("moblieAccount"), new String())).
						  putString(UserManage.USER_CREDIT_LEVEL, JsonResolver.getValue(json.getUnpackMap().get("userCreditLevel"), new String())).
						  putInt(UserManage.RENT_STATRS,1).
						  putString(UserManage.BRAND_STATETUS,isTrue).
						  putString(UserManage.AUDIT_STATUE,JsonResolver.getValue(json.getUnpackMap().get("auditStatus"), new String())).
						  commit();
				// Only user types 1 and 2 get extra fields; other types store just the common
				// profile above.
				if(userType==1){
					sp.edit().
						  putString(UserManage.CAR_AUDIT_STATUS,JsonResolver.getValue(json.getUnpackMap().get("carAuditStatus"), new String())).
						  putString(UserManage.DRIVING_LICENCE_TYPE,JsonResolver.getValue(json.getUnpackMap().get("drivingLicenceType"), new String())).
						  putString(UserManage.DRIVING_YEARS,JsonResolver.getValue(json.getUnpackMap().get("drivingYears"), new String())).
						  commit();
				}else if(userType==2){
					sp.edit().
						  putString(UserManage.COMAUDIT_STATUS,JsonResolver.getValue(json.getUnpackMap().get("comAuditStatus"), new String())).
						  putString(UserManage.COMPANY_NAME,JsonResolver.getValue(json.getUnpackMap().get("companyName"), new String())).
						  commit();
				}
				spHeaderPhoto.edit().putString("userHeaderPhoto",JsonResolver.getValue(json.getUnpackMap().get("head"), new String())).commit();
				 // Looks up the HuanXin name only after both commits, so the profile is already
				 // saved when that request starts.
				 searchHuanXin(JsonResolver.getValue(json.getUnpackMap().get("userId"), new String()));
			}else{
				String userId=JsonResolver.getValue(json.getUnpackMap().get("userId"), new String());
				// Uses the userId from the failed response if one is present. Otherwise it uses
				// the locally known WjId, so the lookup still runs.
				searchHuanXin(StringUtils.isEmpty(userId)?String.valueOf(activity.userInfo.getWjId()):userId);
			}
		}
	};

	/**
	 * 查询并设置环信ID
	 */
	private void searchHuanXin(final String id) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("Id", id);
		// The lookup is posted to the "searchhuanxin" endpoint with the id under key "Id".
		activity.httpRequest.httpPost("searchhuanxin", params, new LARequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> response,
							String data, JSONObject jsonObject) {
						JsonResolver json = new JsonResolver();
						json.autoParse(data);
						ArrayList<HashMap<String, Object>> list = json.getUnpackList();
						if (JsonResolver.getValue(json.getUnpackMap().get("status"), new Integer(0))==1) {
							// Each entry overwrites "hxUsername", so with two entries the second
							// one's Username is kept. An empty list leaves the old value in place.
							for (HashMap<String, Object> map : list) {
								String hxUsername = String.valueOf(map.get("Username"));
								SharedPreference.writeSPstr(activity, "hxUsername", hxUsername);
							}
						}
					}

					@Override
					public void onFailure(String msg) {
						// Only a failed lookup shows a message; the login callback's onFailure
						// shows nothing.
						Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
					}
				});
	}
	
	
}
