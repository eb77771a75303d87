/*
 * Keeps the logged-in user's profile in the private "userInfo" SharedPreferences file and rebuilds
 * a WjUser from it. getWjUser copies every key into a new object, using empty strings or fixed
 * defaults for missing keys. isEmpty treats a missing user name as no saved user, and logout
 * clears the whole file. upDateUserInfo fetches account data from the server and writes part of it
 * back into that file, and part into separate SharedPreference entries, so later getWjUser calls
 * and screens see the new values. Each method reassigns the sp field instead of reusing it.
 */
package com.beltano.linan.logic.userInfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.network.HttpRequest;
import com.beltano.linan.util.SharedPreference;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;

import org.json.JSONObject;

@SuppressLint({ "UseValueOf", "UseValueOf" })
/**
 * 用户app信息
 */
public class UserManage {

	// newInstance returns this when set. Otherwise it returns a new object without storing it
	// here.
	public static UserManage userManage = null;
	// Key names in the "userInfo" preferences file. getWjUser reads with the same constants that
	// upDateUserInfo writes, so renaming one affects both.
	public static  String WJ_ID="id",USER_NAME="userName",USER_TYPE="userType_id",
			WJ_USER_PWD="password",
			NOT_LOGIN="未登录",USER_INFO="userInfo",REAL_NAME="realName",
			HEAD_PHOTO="head",MOBILE_ACCUNT="moblieAccount",AUDIT_STATUE="auditStatus",
			ID_ADDRESS="idAddress",ID_CAR_NO="idCardNo",IDCARD_HAND_PHOTO="idHandheldPhoto",
			IDCARD_PHOTO="idPhoto",MOBILE="mobile",NATIVE_PLACE="nativePlace",
			CAR_AUDIT_STATUS="carAuditStatus",CAR_AGE="carAge",DRIVING_LICENCE_NUMBER="drivingLicenceNumber",
			DRIVING_LICENCE_PHOTO="drivingLicencePhoto",DRIVING_YEARS="drivingYears",
			MOBILE_DRIVING_LICENCE_PHOTO="mobileDrivingLicenceHeadPhoto",VEHICLEL_LICENSE_NUMBER="vehicleLicenseNumber",
			VEHICLEL_LICENSE_PHOTO="vehicleLicensePhoto",COMPANY_NAME="companyName",BIND_MOBILE="bindingMobile",
			COMAUDIT_STATUS="comAuditStatus",DRIVING_LICENCE_TYPE="drivingLicenceType",GIVE_BAKANCE="giveBalance",
			ACCOUNT_BALANCE="accountBalance",FREE_MONEY="freeMoney",USER_CREDIT_LEVEL="userCreditLevel",
			RENT_STATRS="rentStatus",BRAND_STATETUS = "brandStatus",WALLET_PSW="walletPsw",HXUSER_NAME="Username";
			
	SharedPreferences sp;

	public static UserManage newInstance() {
		return userManage == null ? (new UserManage()) : userManage;
	}

	private UserManage() {
		 
	}

	// 是否未保存用户信息
	public boolean isEmpty(Context context) {
		// Only the user name decides emptiness. A stored profile with an empty userName counts as
		// no user.
		sp = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
		String userName = sp.getString(USER_NAME, "");
		return "".equals(userName);
	}

	/**
	 * 获取当前用户的信息
	 * 
	 * @param context
	 * @return
	 */
	public WjUser getWjUser(Context context) {
		// Missing string keys become "" and missing int keys become 0, except rentStatus, so the
		// returned object has no null strings.
		sp = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
		WjUser user = new WjUser();
		user.setWjId(sp.getInt(WJ_ID, 0));
		user.setUserName(sp.getString(USER_NAME, ""));
		user.setRealName(sp.getString(REAL_NAME, ""));
		user.setWjType(sp.getInt(USER_TYPE, 0));
		user.setIdCardNo(sp.getString(ID_CAR_NO, ""));
		user.setPassword(sp.getString(WJ_USER_PWD, ""));
		user.setMoblieAccount(sp.getString(MOBILE_ACCUNT, ""));
		user.setAuditStatus(sp.getString(AUDIT_STATUE, ""));
		user.setIdAddress(sp.getString(ID_ADDRESS, ""));
		user.setIdHandheldPhoto(sp.getString(IDCARD_HAND_PHOTO, ""));
		user.setIdPhoto(sp.getString(IDCARD_PHOTO, ""));
		user.setMobile(sp.getString(MOBILE, ""));
		user.setNativePlace(sp.getString(NATIVE_PLACE, ""));
		user.setCarAuditStatus(sp.getString(CAR_AUDIT_STATUS, ""));
		user.setCarAge(sp.getString(CAR_AGE, ""));
		user.setDrivingLicenceNumber(sp.getString(DRIVING_LICENCE_NUMBER, ""));
		user.setDrivingLicencePhoto(sp.getString(DRIVING_LICENCE_PHOTO, ""));
		user.setDrivingYears(sp.getString(DRIVING_YEARS, ""));
		user.setMobileDrivingLicenceHeadPhoto(sp.getString(MOBILE_DRIVING_LICENCE_PHOTO, ""));
		user.setVehicleLicenseNumber(sp.getString(VEHICLEL_LICENSE_NUMBER, ""));
		user.setVehicleLicensePhoto(sp.getString(VEHICLEL_LICENSE_PHOTO, ""));
		user.setHead(sp.getString(HEAD_PHOTO, ""));
		user.setCompanyName(sp.getString(COMPANY_NAME, ""));
		user.setBindMobile(sp.getString(BIND_MOBILE, ""));
		user.setComAuditStatus(sp.getString(COMAUDIT_STATUS, ""));
		user.setFreeMoney(sp.getString(FREE_MONEY, ""));
		user.setAccountBalance(sp.getString(ACCOUNT_BALANCE, ""));
		user.setGiveBalance(sp.getString(GIVE_BAKANCE, ""));
		user.setUserCreditLevel(sp.getString(USER_CREDIT_LEVEL, ""));
		user.setDrivingLicenceType(sp.getString(DRIVING_LICENCE_TYPE, ""));
		// rentStatus defaults to 1, and upDateUserInfo always writes 1 to it.
		user.setRentStatus(sp.getInt(RENT_STATRS, 1));
		user.setBrandStatus(sp.getString(BRAND_STATETUS, ""));
		user.setWalletPsw(sp.getString(WALLET_PSW, ""));
		user.setHxUserName(sp.getString(HXUSER_NAME, ""));
		return user;
	}
	
	/**
	 * 清除缓存
	 * @param context
	 */
	public void logout(Context context){
		sp = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
		// commit writes synchronously and removes every key, including userName, so isEmpty
		// returns true afterwards.
		sp.edit().clear().commit();
	}

	// The context must be a BaseActivity, because its httpRequest is used; any other context makes
	// the cast throw.
	public void upDateUserInfo(final Context context) {
		WjUser user = getWjUser(context);
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		// The id comes from the cached profile, and is 0 when no id is stored.
		hashMap.put("user_id", user.getWjId().toString());
		((BaseActivity) context).httpRequest.httpPost(
				HttpRequest.getUserAccountMsg, hashMap,
				new LARequestCallBack<String>() {

					@Override
					public void onFailure(String error) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo,
							String dataStr, JSONObject dataJson) {
						JsonResolver jsonResolver = new JsonResolver();
						jsonResolver.autoParse(dataStr);

						HashMap<String, Object> map = jsonResolver.getUnpackMap();
						// A missing status becomes 0. Only status 1 updates storage, so failures
						// and other statuses leave the cached profile unchanged.
						int status = JsonResolver.getValue(map.get("status"),
								new Integer(0));
						if (status == 1) {
							// These values go through the SharedPreference helper, separately from
							// the "userInfo" file. The fragment checks "baseInfoAuditStatus" from
							// here as well as auditStatus.
							SharedPreference.writeSPstr(context, "baseInfoAuditStatus", JsonResolver.getValue(map.get("baseInfoAuditStatus"), new String()));
							SharedPreference.writeSPstr(context, "walletPsw", JsonResolver.getValue(map.get("password"), new String()));
							SharedPreference.writeSPstr(context, "accountBalance", JsonResolver.getValue(map.get("accountBalance"), new String()));
							SharedPreference.writeSPstr(context, "bindingMobile", JsonResolver.getValue(map.get("bindingMobile"), new String()));
							SharedPreference.writeSPstr(context, "walletId", JsonResolver.getValue(map.get("id"), new String()));
							
							sp = context.getSharedPreferences(
									UserManage.USER_INFO,
									Context.MODE_PRIVATE);
							
							// All fields are written in one editor and committed together. Server
							// keys are mapped to local keys, for example creditLevel to
							// userCreditLevel and isBrandLicense to brandStatus. Keys not listed,
							// such as id and userType_id, are left as they were.
							sp.edit()
							.putString(USER_NAME,
									JsonResolver.getValue(map.get("userName"), new String()))
							.putString(REAL_NAME,
									JsonResolver.getValue(map.get("realName"), new String()))
							.putString(ID_CAR_NO,
									JsonResolver.getValue(map.get("idCardNo"), new String()))
							.putString(ACCOUNT_BALANCE,
									JsonResolver.getValue(map.get("accountBalance"), new String()))
							.putString(AUDIT_STATUE,
									JsonResolver.getValue(map.get("baseInfoAuditStatus"), new String()))
							.putString(HEAD_PHOTO,
									JsonResolver.getValue(map.get("head"), new String()))
							.putString(WALLET_PSW,
									JsonResolver.getValue(map.get("password"), new String()))
							.putString(USER_CREDIT_LEVEL,
									JsonResolver.getValue(map.get("creditLevel"), new String()))
							.putString(MOBILE,
									JsonResolver.getValue(map.get("mobile"), new String()))
							.putString(GIVE_BAKANCE,
									JsonResolver.getValue(map.get("giveBalance"), new String()))
							.putString(FREE_MONEY,
									JsonResolver.getValue(map.get("freeMoney"), new String()))
							.putString(BRAND_STATETUS,
									JsonResolver.getValue(map.get("isBrandLicense"), new String()))
							.putString(DRIVING_LICENCE_TYPE, 
									JsonResolver.getValue(map.get("drivingLicenceType"), new String()))
							.putString(COMPANY_NAME, 
									JsonResolver.getValue(map.get("companyName"), new String()))
							.putInt(RENT_STATRS, 1).commit();
							
						}
					}

					// Only delegates to the base callback's onStart.
					@Override
					public void onStart() {
						super.onStart();
					};
				});

	}
}
