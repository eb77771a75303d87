/*
 * Shows a Baidu map centred on the user's location and turns a destination address into
 * coordinates with a GeoCoder. It then starts turn-by-turn navigation in the external Baidu Map
 * app. Location fixes arrive through the onReceiveLocation override and are stored in startPoint
 * and address. When this screen has no fix yet, the static values kept by MainTabActivity are used
 * instead. isNav gates repeat searches once a destination is resolved, and onResume clears it. Two
 * check boxes switch the traffic layer and the satellite map type, and the MapView gets its
 * lifecycle calls forwarded.
 */
package com.beltano.linan.logic.find.logistcsHelper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;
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
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.home.MainTabActivity;

import la.framework.tools.StringUtils;

/**
 * 百度地图导航
 * */
public class NavigationActivity extends BaseActivity {
	
	private EditText destination = null;//目的地显示框
	private Button search_but = null;//搜索
	private Button location_but = null;//定位
	private CheckBox isRoadStatus = null;//是否开启路况
	private CheckBox isRealScenery = null;//是否开启卫星影像
	/**
	 * Set true once a geocode succeeds; while it is true, getNavigation ignores searches. It is
	 * cleared by onResume and by a failed navigation launch.
	 */
	private boolean isNav = false;//是否可以开启导航功能
	private boolean isFirstTimeLoc=  true;//是否是首次定位
	
	private MapView mapView = null;//百度地图展示控件
	private BaiduMap baiduMap = null;//百度地图控制器
	private DrivingRouteOvelray routeOvelray = null;//规划路线
	private GeoCoder routeSearch = null;//路线搜索
	/**
	 * Replaced on every location fix. While it is null, getNaviPara falls back to
	 * MainTabActivity.startPoint.
	 */
	private LatLng startPoint = null;//起始经纬度
	private LatLng endPoint = null;//目的地经纬度
	private String address = null;//起始点地址
	/**
	 * Taken from the assemblyAddress extra. When it is non-empty, initMap fills the field and
	 * geocodes it right away.
	 */
	private String assembly_address = null;//集结地址

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_navigation_logic);
		initUI();
		initMap();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == android.R.id.home){
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Coming back from the navigation app lands here, so both flags are reset: a new search is
		// allowed and the next fix recentres the map.
		isFirstTimeLoc = true;
		isNav = false;
		search_but.setText("搜索");
		// MapView needs its lifecycle calls forwarded; onPause and onDestroy do the same.
		mapView.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		// Releases the GeoCoder created in initMap.
		routeSearch.destroy();
	}
	
	private void initUI(){
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		assembly_address = getIntent().getStringExtra("assemblyAddress");
		destination = (EditText) findViewById(R.id.BaiDuMap_Destination_Edit);
		search_but = (Button) findViewById(R.id.BaiDuMap_Search_But);
		search_but.setOnClickListener(ClickListener);
		location_but = (Button) findViewById(R.id.BaiDuMap_Location_But);
		location_but.setOnClickListener(ClickListener);
		isRoadStatus = (CheckBox) findViewById(R.id.BaiDuMap_RoadStatus_Check);
		isRoadStatus.setOnCheckedChangeListener(CheckedChangeListener);
		isRealScenery = (CheckBox) findViewById(R.id.BaiDuMap_RealScenery_Check);
		isRealScenery.setOnCheckedChangeListener(CheckedChangeListener);
	}
	
	private void initMap(){
		mapView = (MapView) findViewById(R.id.Naviget_BaiduMapView);
		// Scans the map's direct children for its built-in ZoomControls and hides the first one
		// found.
		int count = mapView.getChildCount();//隐藏缩放加减工具
		View view = null;
		for (int i = 0; i < count; i++) {
			View child = mapView.getChildAt(i);
			if (child instanceof ZoomControls) {
				view = child;
				break;
			}
		}
		view.setVisibility(View.GONE);
		baiduMap = mapView.getMap();
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16));//设置缩放大小
		baiduMap.setBuildingsEnabled(true);//是否显示建筑物
		baiduMap.setMyLocationEnabled(true);//开启定位功能
		routeOvelray = new DrivingRouteOvelray(baiduMap);
		// Despite the field name, this GeoCoder only turns a text address into coordinates; its
		// results arrive in listener.
		routeSearch = GeoCoder.newInstance();
		routeSearch.setOnGetGeoCodeResultListener(listener);
		if(!StringUtils.isEmpty(assembly_address)){
			destination.setText(assembly_address);
			// This geocode can finish before any location fix. In that case getNaviPara starts
			// from the point and address held by MainTabActivity.
			getNavigation();
		}
	}
	
	private OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
		
		@Override
		public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
			if(result != null && result.error == SearchResult.ERRORNO.NO_ERROR){
				isNav = true;
				endPoint = result.getLocation();
				// Navigates only when a start point with a non-empty address is known, either from
				// this activity's fix or from MainTabActivity.
				if((!StringUtils.isEmpty(address) && startPoint != null)
						||(!StringUtils.isEmpty(MainTabActivity.address) && MainTabActivity.startPoint != null)){
					getNaviPara(endPoint);
				}
			}else{
				show("没有找到检索结果");
			}
		}
		
		@Override
		public void onGetGeoCodeResult(GeoCodeResult result) {
			if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
				isNav = true;
				// Unlike the reverse case, no start-point check is made here; getNaviPara picks
				// the start itself.
				endPoint =result.getLocation();
				getNaviPara(endPoint);
			} else {
				show("没有找到检索结果");
			}	
		}
	};
	
	/**
	 * 开启导航
	 * */
	private void getNaviPara(LatLng endPoint){
		try {
			if(isNav){
				NaviPara para = new NaviPara();
				// Prefers this screen's latest fix over MainTabActivity's static values. The name
				// fallback checks only for null, so an empty address string is kept.
				para.startPoint = startPoint != null ? startPoint : MainTabActivity.startPoint;
				para.startName = address != null ? address : MainTabActivity.address;
				para.endPoint = endPoint;
				// The destination name is the text in the input field, not an address returned by
				// the geocoder.
				para.endName = destination.getText().toString().trim();
				
				BaiduMapNavigation.openBaiduMapNavi(para, this);
			}
		} catch (BaiduMapAppNotSupportNaviException e) {
			e.printStackTrace();
			// Clearing isNav lets the user search again after the install prompt.
			isNav = false;
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("您尚未安装百度地图或版本过低，安装后才可以使用导航功能");
			builder.setNegativeButton("取消", null);
			builder.setPositiveButton("安装", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					BaiduMapNavigation.getLatestBaiduMapApp(NavigationActivity.this);
				}
			});
			builder.show();
		}
	}
	
	/**
	 *获取目的地经纬度，并开启导航
	 * */
	private void getNavigation(){
		// Ignored after a successful geocode until onResume or a failed navigation launch clears isNav.
		if(!isNav){
			String address = destination.getText().toString().trim();
			if(StringUtils.isEmpty(address)){
				Toast.makeText(this, "请输入目的地", Toast.LENGTH_SHORT).show();
			}else{
				// The city filter is the literal "中国". The local address shadows the field of the
				// same name, which is left unchanged.
				routeSearch.geocode(new GeoCodeOption().city("中国").address(address));
			}
		}
	}
	
	private View.OnClickListener ClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.BaiDuMap_Search_But:
				getNavigation();
				break;
			case R.id.BaiDuMap_Location_But:
				// Setting isFirstTimeLoc makes the fix requested here recentre the map.
				// mLocationClient is inherited, since this class does not declare it.
				isFirstTimeLoc = true;
				mLocationClient.requestLocation();
				break;
			default:
				break;
			}
		}
	};
	
	private CompoundButton.OnCheckedChangeListener CheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			switch (buttonView.getId()) {
			case R.id.BaiDuMap_RoadStatus_Check:
				// The traffic layer is switched independently of the map type set by the other
				// check box.
				baiduMap.setTrafficEnabled(isChecked);
				if(isChecked){
					Toast.makeText(NavigationActivity.this, "开启实时路况", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(NavigationActivity.this, "关闭实时路况", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.BaiDuMap_RealScenery_Check:
				if(isChecked){
					baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
					Toast.makeText(NavigationActivity.this, "开启卫星地图", Toast.LENGTH_SHORT).show();
				}else{
					// Unchecking returns to the normal type first set in initMap.
					baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
					Toast.makeText(NavigationActivity.this, "关闭卫星地图", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	public void onReceiveLocation(BDLocation location) {
		super.onReceiveLocation(location);
		// The base class handles the fix first; this check stops map updates once the activity is
		// closing.
		if(isFinishing()){return;}
		
		MyLocationData ld = new MyLocationData.Builder()
		.accuracy(location.getRadius())
		.direction(location.getDirection())
		.latitude(location.getLatitude())
		.longitude(location.getLongitude())
		.satellitesNum(location.getSatelliteNumber())
		.speed(location.getSpeed()).build();
		baiduMap.setMyLocationData(ld);
		// address and startPoint are replaced on every fix, so a navigation launched later starts
		// from the latest position.
		address = location.getAddrStr();
		if(startPoint != null){
			startPoint = null;
		}
		startPoint = new LatLng(location.getLatitude(), location.getLongitude());
		// The camera moves only for the first fix after onResume or a press of the location
		// button; later fixes just update the location marker.
		if(isFirstTimeLoc){
			baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
			isFirstTimeLoc = false;
		}
	}


}
