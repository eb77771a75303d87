/*
 * Locates a phone number on a map and shows the device's own position on the same map. A number
 * may arrive through the intent under LOC_KEY and is shown masked. On the button press the number
 * is validated and posted to the getLocation endpoint. requestCallBack reads the reply: status 1,
 * result 1 and a non-empty address put a marker with the address text at the returned point and
 * pan to it. Status other than 1, or an empty address, records the number through addMobile and
 * shows a notice. Location fixes from the base class feed the my-location layer, and
 * isFirstTimeLoc lets only one fix move the camera.
 */
package com.beltano.linan.logic.find.logistcsHelper;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.network.HttpRequest;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.tools.ImageUtlis;
import la.framework.tools.RegexUtil;
import la.framework.tools.StringUtils;

import org.json.JSONObject;

/**
 * 物流宝--精准定位
 *
 */
@SuppressLint("UseValueOf") public class PreciseLocationActivity extends BaseActivity 
{
	/** 外部传入的手机号码 */
	private String intentPhoneStr;
	/** 手机号码 */
	private EditText phoneNumber = null;
	/** 百度地图 */
	private MapView mapView = null;
	/** 地图控制器 */
	private BaiduMap baiduMap = null;
	/** 外部传入的手机号码的key */
	public static final String LOC_KEY = "phone";
	/** 是否首次定位 */
	private boolean isFirstTimeLoc = true;
	/** 电话号码 */
	private String phone = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_precise_location);
		
		// initUI runs before initMap, and both rely on setContentView having inflated the layout,
		// since every view is looked up by id.
		initUI();
		initMap();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		if (item.getItemId() == android.R.id.home)
			finish();

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// The MapView is resumed, paused and destroyed together with the activity so the map
		// follows the screen's lifecycle.
		mapView.onResume();
	}

	@Override
	protected void onPause() 
	{
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		mapView.onDestroy();
	}
	
	/**
	 * 初始化UI
	 */
	private void initUI()
	{
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
		
        // phone and intentPhoneStr read the same extra; intentPhoneStr keeps the unmasked number
        // so onClickListener can restore it when the field still shows the masked form.
        phone = getIntent().getStringExtra(LOC_KEY);
		phoneNumber = (EditText)findViewById(R.id.PreciseLocation_Phone);
		if (!StringUtils.isEmpty(phone))
			phoneNumber.setText(phone);
		
		intentPhoneStr = getIntent().getStringExtra(LOC_KEY);
		// Masks the last four characters, e.g. "13812345678" becomes "1381234****"; a number of
		// five characters or fewer keeps the plain text set above.
		if (!StringUtils.isEmpty(intentPhoneStr) && intentPhoneStr.length() > 5)
			phoneNumber.setText(intentPhoneStr.substring(0, intentPhoneStr.length() - 4) + "****");
	}
	
	/**
	 * 初始化地图
	 */
	private void initMap()
	{
		mapView = (MapView)findViewById(R.id.PreciseLocation_MapView);
        //去掉缩放控制按钮
		View zoomView = null;
		// Scans the MapView's children for the first ZoomControls and hides it.
		int num = mapView.getChildCount();
		for (int i = 0; i < num; ++i)
		{
			View child = mapView.getChildAt(i);
			if (!(child instanceof ZoomControls)) continue;
			
			zoomView = child;
			break;
		}
		zoomView.setVisibility(View.GONE);
		
		baiduMap = mapView.getMap();
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL); //设置为普通地图
		baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16f)); //设置地图缩放级别为16
		baiduMap.setBuildingsEnabled(true); //开启显示3D建筑
		baiduMap.setMyLocationEnabled(true); //开启定位图层
	}
	
	/**
	 * 精准定位请求结果回调
	 */
	private LARequestCallBack<String> requestCallBack = new LARequestCallBack<String>()
	{
		@Override
		public void onStart()
		{
			// The progress display shown here is dismissed in both onFailure and onSuccess, so it
			// lasts exactly as long as the request.
			laPro.setTitle("正在定位...");
			laPro.show();
		}
		
		@Override
		public void onFailure(String errorMsg)
		{
			laPro.dismiss();
			show(errorMsg);
		}
		
		@Override
		public void onSuccess(ResponseInfo<String> oStringResult, String strResult, JSONObject oResult)
		{
			laPro.dismiss();
			
			// The reply is parsed into a flat map; missing keys fall back to the defaults given to
			// getValue, so an absent status reads as 0 and takes the else branch.
			JsonResolver oJson = new JsonResolver();
	        oJson.autoParse(strResult);
	        HashMap<String, Object> oResource = oJson.getUnpackMap();
	        Integer statusFlag = JsonResolver.getValue(oResource.get("status"), new Integer(0));
		    if (statusFlag == 1)
		    {
		    	Integer result = JsonResolver.getValue(oResource.get("result"), new Integer(0));
		    	// When status is 1 but result is not 1, neither a marker nor a notice is shown.
		    	if (result == 1)
		    	{
		    		Double lot = JsonResolver.getValue(oResource.get("X"), new Double(0d));
		    		Double lat = JsonResolver.getValue(oResource.get("Y"), new Double(0d));
		    		// X is read as longitude and Y as latitude; LatLng takes latitude first.
		    		LatLng mPoint = new LatLng(lat, lot);
		    		
		    		String address = JsonResolver.getValue(oResource.get("address"), new String());
	    			if (!StringUtils.isEmpty(address))
	    			{
	    				// The marker icon is a rendered view: the address is split at each ";" and
	    				// "," onto its own line, so "A;B,C" shows three lines, and the view is
	    				// turned into a bitmap.
	    				View markerView = LayoutInflater.from(PreciseLocationActivity.this).inflate(R.layout.precise_location, null);
	    				((TextView)markerView.findViewById(R.id.address)).setText(address.replace(";", "\n").replace(",", "\n"));
	    				
	    				//构建MarkerOption，用于在地图上添加Marker
	    	    		MarkerOptions markerOptions = new MarkerOptions();
	    	            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(ImageUtlis.viewToBitmap(markerView)));
	    	            markerOptions.position(mPoint);
	    	            //在地图上添加Marker，并显示
	    	            baiduMap.addOverlay(markerOptions);
	    	            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(mPoint));
	    			}
	    			else
	    			{
	    				// With no address, the mobile value from the reply is posted to
	    				// addLocation before the notice appears.
	    				addMobile(JsonResolver.getValue(oResource.get("mobile"), new String()));
	    				new AlertDialog.Builder(PreciseLocationActivity.this)
			    		.setTitle("温馨提示")
			    		.setMessage(getResources().getString(R.string.Location_Error_Msg))
			    		.setNeutralButton("取消", null)
			    		.setPositiveButton("确定", null)
			    		.show();
	    			}
		    	}
		    }
		    else
		    {
		    	// Same recording and notice as the empty-address case, here for any status other
		    	// than 1.
		    	addMobile(JsonResolver.getValue(oResource.get("mobile"), new String()));
		    	new AlertDialog.Builder(PreciseLocationActivity.this)
	    		.setTitle("温馨提示")
	    		.setMessage(getResources().getString(R.string.Location_Error_Msg))
	    		.setNeutralButton("取消", null)
	    		.setPositiveButton("确定", null)
	    		.show();
		    }
		}
	};
	
	/**
	 * 点击事件
	 * @param view
	 */
	public void onClickListener(View view)
	{
		switch (view.getId())
		{
		case R.id.PreciseLocation_Phone_But:
			String phone = phoneNumber.getText().toString();
			if (StringUtils.isEmpty(phone))
			{
				show("请输入手机号码");
				break;
			}
			
			// If the field still ends in "****", the masked text is swapped for the full intent
			// number before validation.
			if (phone.endsWith("****")) phone = intentPhoneStr;
			// Accepts 11 digits: a three-digit prefix from the listed ranges followed by eight
			// digits.
			if (!RegexUtil.Validate("^((13[0-9])|(14[5,7])|(15[0-9])|(17[6-8])|(18[0-9]))\\d{8}$", phone))
			{
				show("手机号码格式错误");
				break;
			}
			
			mobileLoc(phone);//精准定位
			break;
		case R.id.PreciseLocation_Location_But:
			// Resetting the flag makes the next fix in onReceiveLocation pan the camera to the
			// device position.
			isFirstTimeLoc = true;
			mLocationClient.requestLocation(); //更新当前位置
			break;
		}
	}
	
	/**
	 * 精准定位
	 * @param phoneNumber 电话号码
	 */
	private void mobileLoc(String phoneNumber)
	{
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("mobile", phoneNumber); //电话号码
		params.put("userName", userInfo.getUserName());
        params.put("systemCode_id", "3");
	    // The request carries the number, the current user name and a fixed systemCode_id; its
	    // reply is handled by requestCallBack.
	    httpRequest.httpPost(HttpRequest.getLocation, params, requestCallBack);
	}
	
	/**
	 * 添加手机号码
	 * @param phoneNumber 电话号码
	 */
	private void addMobile(String phoneNumber)
	{
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("userName", userInfo.getUserName());
		param.put("mobile", phoneNumber);
	    // No callback is passed, so the reply of this recording request is ignored.
	    httpRequest.httpPost(HttpRequest.addLocation, param, null);
	}
	
	@Override
	public void onReceiveLocation(BDLocation location)
	{
		super.onReceiveLocation(location);
		// Fixes arriving after finish() are dropped so the map is not touched during teardown.
		if (isFinishing()) return;
		
		//设置定位数据
    	baiduMap.setMyLocationData(new MyLocationData.Builder()
	        .accuracy(location.getRadius())
	        .direction(location.getDirection())
	        .latitude(location.getLatitude())
	        .longitude(location.getLongitude())
	        .satellitesNum(location.getSatelliteNumber())
	        .speed(location.getSpeed())
	        .build());
    	//设置当前位置
        if (isFirstTimeLoc)
        {
        	// Only the first fix after start or after the relocate button pans; later fixes only
        	// move the location dot.
        	baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        	isFirstTimeLoc = false;
        }
	}
}
