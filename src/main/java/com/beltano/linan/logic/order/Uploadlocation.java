/*
 * Uploads a single location fix for a vehicle. The constructor registers the object as the
 * application's location listener. The first non-null location posts longitude, latitude, address,
 * province, carMobile and the user id to "location/index!add.jf", then clears isLoc and
 * unregisters, so later callbacks do nothing. Null locations are skipped and the listener stays
 * registered. The response callbacks take no action.
 */
package com.beltano.linan.logic.order;

import android.annotation.SuppressLint;

import com.baidu.location.BDLocation;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.base.BaseApplication;
import com.beltano.linan.logic.userInfo.UserManage;
import com.beltano.linan.logic.userInfo.WjUser;
import com.lidroid.xutils.http.ResponseInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import la.framework.network.LARequestCallBack;
import la.framework.tools.DateUtils;
import la.framework.tools.StringUtils;

import org.json.JSONObject;

/**
 * 传上位置类
 * 
 */
@SuppressLint("SimpleDateFormat")
public class Uploadlocation implements BaseApplication.OnUpdateLocationListener {
	private BaseActivity activity = null;
	/**
	 * Formatted as yyyy-MM-dd when the object is built, while the posted "date" comes from
	 * DateUtils.getStringDate at upload time.
	 */
	private String time = null;
	private WjUser userInfo = null;
	/**
	 * Guards against a second upload if a location callback still arrives after the listener has
	 * been set to null.
	 */
	private boolean isLoc = true;
	private String carMobile = null;

	public Uploadlocation(BaseActivity activity, String carMobile) {
		this.activity = activity;
		this.carMobile = carMobile;
		// The user is loaded once here, and getWjId is read from it at upload time.
		userInfo = UserManage.newInstance().getWjUser(activity);
		SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
		time = ft.format(new Date());
		((BaseApplication) activity.getApplication())
				.setOnUpdateLocationListener(this);
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (isLoc) {
			HashMap<String, Object> params = new HashMap<String, Object>();
			if (location != null) {
				// "x" holds the longitude and "y" the latitude, both sent as decimal strings.
				params.put("x", String.valueOf(location.getLongitude()));
				params.put("y", String.valueOf(location.getLatitude()));
				params.put("date", DateUtils.getStringDate());
				params.put("deduction", "0");
				params.put("address", location.getAddrStr());
				params.put("summary", location.getProvince());
				params.put("mobile", carMobile);
				params.put("systemCode", "3");
				params.put("userId", userInfo.getWjId().toString());
				if (!StringUtils.isEmpty(String.valueOf(location.getLatitude()))
						|| !StringUtils.isEmpty(String.valueOf(location
								.getLatitude())))
					activity.httpRequest.httpPost(
							"location/index!add.jf", params,
							requestCallBack);
				// Cleared and unregistered after the first non-null location.
				isLoc = false;
				((BaseApplication) activity.getApplication())
						.setOnUpdateLocationListener(null);
			}
		}
	}

	private LARequestCallBack<String> requestCallBack = new LARequestCallBack<String>() {

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo, String s,
				JSONObject jsonObject) {

		}

		@Override
		public void onFailure(String s) {
		}

		public void onStart() {
			super.onStart();
		}
	};
}
