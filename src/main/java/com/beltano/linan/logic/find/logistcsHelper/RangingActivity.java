/*
 * Measures the driving distance between two places and can hand the route to the Baidu Map app for
 * navigation. Origin and destination come from intent extras or typed text. getIntentData or
 * getDistance build PlanNodes, and drivingSearch starts an asynchronous search whose result
 * arrives in onRoutePlanResultListener. The listener draws the first route, shows its length in
 * kilometres and calls getNaviPara. isNav is set by the button that started the search and cleared
 * on resume; it decides whether that result also opens navigation. Location fixes keep startPoint
 * and currentAddress current, and the first fix fills the origin field.
 */
package com.beltano.linan.logic.find.logistcsHelper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviPara;
import com.baidu.mapapi.overlayutil.DrivingRouteOvelray;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;

import java.text.DecimalFormat;

import la.framework.tools.StringUtils;

/**
 * 物流宝--异地测距
 *
 */
public class RangingActivity extends BaseActivity 
{
	/** 两地距离 */
	private TextView distance = null;
	/** 起始位置 */
	private EditText origin = null;
	/** 目的地 */
	private EditText destination = null;
	/** 百度地图 */
	private MapView mapView = null;
	/** 地图控制器 */
	private BaiduMap baiduMap = null;
	/** 异地测距地图覆盖物 */
	private DrivingRouteOvelray routeOvelray = null;
	/** 路线检索 */
	private RoutePlanSearch routeSearch = null;
	
	/** 起始地的Key */
	public static final String ORIGIN_KEY = "origin";
	/** 目的地的Key */
	public static final String DESTINATION_KEY = "destination";
	/** 当前位置坐标 */
	private LatLng startPoint = null;
	/** 当前位置地址 */
	private String currentAddress = null;
	/** 是否首次定位 */
	private boolean isFirstTimeLoc = true;
	/** 测距结果数字格式化类 */
	private DecimalFormat decFormat = null;
	/** 是否导航 */
	private boolean isNav = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setTitle("导航测距");
		setContentView(R.layout.activity_ranging);
		
		initUI();
		initMap();

		// getIntentData must follow initUI and initMap, because it reads the text fields filled by
		// initUI and searches with the routeSearch created in initMap.
		getIntentData();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		return super.onCreateOptionsMenu(menu);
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
		mapView.onResume();
		// Clearing isNav whenever the screen resumes means a later search result opens navigation
		// only if the navigation button started it.
		isNav = false;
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
		
		// Releases the route search created in initMap.
		routeSearch.destroy();
	}
	
	/**
	 * 初始化UI
	 */
	private void initUI()
	{
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
		
		distance = (TextView)findViewById(R.id.Ranging_Distance);
		
		origin = (EditText)findViewById(R.id.Ranging_Origin);
		origin.setText(getIntent().getStringExtra(ORIGIN_KEY));
		
		destination = (EditText)findViewById(R.id.Ranging_Destination);
		destination.setText(getIntent().getStringExtra(DESTINATION_KEY));
		
		// "#.##" keeps at most two decimals and drops trailing zeros: 12.3456 gives "12.35", 5.0
		// gives "5".
		decFormat = new DecimalFormat("#.##");
	}
	
	/**
	 * 初始化地图
	 */
	private void initMap()
	{
		mapView = (MapView)findViewById(R.id.Ranging_MapView);
        //去掉缩放控制按钮
		View zoomView = null;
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
		baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16f)); //设置地图缩放级别
		baiduMap.setBuildingsEnabled(true); //开启显示3D建筑
		baiduMap.setMyLocationEnabled(true); //开启定位图层
		
		// One overlay is reused for every result; the listener removes the previous route before
		// drawing the new one.
		routeOvelray = new DrivingRouteOvelray(baiduMap);
		routeSearch = RoutePlanSearch.newInstance();
		routeSearch.setOnGetRoutePlanResultListener(onRoutePlanResultListener);
	}
	
	/**
	 * 获取Intent数据
	 */
	private void getIntentData()
	{
		if (!StringUtils.isEmpty(origin.getText().toString()) && !StringUtils.isEmpty(destination.getText().toString()))
		{
			// With both places given by the intent, the search starts at once, and clearing the
			// flag stops the first fix from overwriting origin or panning away from the route.
			isFirstTimeLoc = false;
			drivingSearch(PlanNode.withCityNameAndPlaceName("中国", origin.getText().toString()),
					PlanNode.withCityNameAndPlaceName("中国", destination.getText().toString()));
		}
	}
	
	/**
	 * 点击事件
	 * @param view
	 */
	public void onClickListener(View view)
	{
		String start = origin.getText().toString().trim();
		String end = destination.getText().toString().trim();
		
		switch (view.getId())
		{
		case R.id.Ranging_But: //异地测距
			// Both buttons run the same search and differ only in isNav, which the result listener
			// checks before opening navigation.
			isNav = false;
			if (StringUtils.isEmpty(start) || StringUtils.isEmpty(end))
			{
				show("请输入起始地与目的地");
				break;
			}
			
			getDistance(start, end);
			break;
		case R.id.Destination_But: //导航
			isNav = true;
			
			if (StringUtils.isEmpty(start) || StringUtils.isEmpty(end))
			{
				show("请输入起始地与目的地");
				break;
			}
			getDistance(start, end);
			break;
		case R.id.Ranging_Location_But: //更新当前位置
			isFirstTimeLoc = true;
			mLocationClient.requestLocation(); //更新当前位置
			break;
		}
	}
	
	/**
	 * 获取距离方法
	 * @param start 当前位置地址
	 * @param end 目的地地址
	 */
	private void getDistance(String start, String end)
	{
		// The old distance stays hidden until a new successful result sets and shows it.
		distance.setVisibility(View.GONE);
		
		PlanNode from = null;
		// If the start text equals the address of the last fix, as after auto-fill, the exact
		// coordinates are used; edited text falls back to a name lookup. With no fix yet,
		// currentAddress is null and equals returns false.
		if (start.equals(currentAddress))
			from = PlanNode.withLocation(startPoint);
		else
			from = PlanNode.withCityNameAndPlaceName("中国", start);
		drivingSearch(from, PlanNode.withCityNameAndPlaceName("中国", end));
	}
	
	/**
	 * 驾车路劲查询方法
	 * @param from 起始地
	 * @param to 目的地
	 */
	private void drivingSearch(PlanNode from, PlanNode to)
	{
		DrivingRoutePlanOption drpo = new DrivingRoutePlanOption();
		drpo.from(from);
		drpo.to(to);
		// Driving searches use the congestion-avoiding policy.
		drpo.policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_AVOID_JAM);
		routeSearch.drivingSearch(drpo);
	}
	
	/**
	 * 路线搜索结果返回监听器
	 */
	private OnGetRoutePlanResultListener onRoutePlanResultListener = new OnGetRoutePlanResultListener()
	{
		@Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult)
		{
			
		}
		
		@Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult)
		{
			
		}
		
		@Override
        public void onGetDrivingRouteResult(DrivingRouteResult result)
		{
		    if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR)
		    {
		    	// Only the first returned route line is drawn and measured.
		    	DrivingRouteLine route = result.getRouteLines().get(0);
		    	routeOvelray.removeFromMap();
		    	routeOvelray.setData(route);
		    	routeOvelray.addToMap();
		    	routeOvelray.zoomToSpan(); //缩放视图
		    	// The route's terminal coordinates become the navigation end point.
		    	LatLng endPoint = route.getTerminal().getLocation(); //目的地坐标
		    	
				if (route != null)
				{
					// Route distance is in metres, divided by 1000: 12345 m is shown as "12.35"
					// inside the distance string.
					distance.setText(String.format(getResources().getString(R.string.Ranging_Distance), decFormat.format(route.getDistance() / 1000.0)));
					distance.setVisibility(View.VISIBLE);
				}
				getNaviPara(endPoint); //获取导航引擎参数
		    }
		    else if (result != null && result.error != SearchResult.ERRORNO.RESULT_NOT_FOUND)
		    	show("检索地址有岐义");
		    else
		    	show("没有找到检索结果");
		}
	};
	
	@Override
	public void onReceiveLocation(BDLocation location)
	{
		super.onReceiveLocation(location);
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
    	currentAddress = location.getAddrStr();
    	// startPoint is replaced on every fix, so distance and navigation start from the latest
    	// position.
    	if (startPoint != null) startPoint = null;
    	startPoint = new LatLng(location.getLatitude(), location.getLongitude());
        if (isFirstTimeLoc)
        {
        	baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
	        // Putting the fix's address in origin makes it equal currentAddress, so getDistance
	        // uses coordinates for the start.
	        origin.setText(currentAddress);
	        isFirstTimeLoc = false;
        }
	}
	
	/**
	 * 获取导航引擎参数
	 * @param endPoint 目的地坐标
	 */
	private void getNaviPara(LatLng endPoint)
	{
		// Plain measuring stops here; only a search started by the navigation button continues.
		if (!isNav) return;
		
		try
		{
			NaviPara naviPara = new NaviPara();
			naviPara.startPoint = startPoint;
			naviPara.startName = origin.getText().toString().trim();
			naviPara.endPoint = endPoint;
			naviPara.endName = destination.getText().toString().trim();
			BaiduMapNavigation.openBaiduMapNavi(naviPara, this);
		}
		catch (BaiduMapAppNotSupportNaviException e)
		{
			e.printStackTrace();
			new AlertDialog.Builder(this)
    		.setMessage("您尚未安装百度地图或版本过低，安装后才可以使用导航功能")
    		.setNegativeButton("取消", null)
    		.setPositiveButton("安装", new DialogInterface.OnClickListener()
    		{
	    		@Override
	    		public void onClick(DialogInterface dialog, int which)
	    		{
	    			BaiduMapNavigation.getLatestBaiduMapApp(RangingActivity.this);
	    		}
    		}).show();
		}
	}
}
