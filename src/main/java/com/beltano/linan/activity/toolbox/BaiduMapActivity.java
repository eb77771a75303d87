/*
 * Shows a map with the device's live position, plans a driving route to a typed destination, and
 * then hands that route to the external Baidu Map app for navigation. Start-up creates the map
 * manager, then the custom title and views, then the map, overlays, search object and location
 * client; the lifecycle methods start, stop and release the manager and client with the activity.
 * Each location fix rewrites startPoint and address. The search button has two modes keyed on
 * isNav: a driving search first, and after a successful result, navigation. onResume always clears
 * isNav, so returning to the screen puts the button back in search mode.
 */
package com.beltano.linan.activity.toolbox;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviPara;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.beltano.linan.R;
import com.beltano.linan.activity.BaseActivity;
import com.beltano.linan.activity.MainMenuActivity;
import com.beltano.linan.util.AndroidUtil;

/**
 * 类描述： 百度地图
 */
public class BaiduMapActivity extends BaseActivity {
	/** 控件 **/
	private TextView title = null;
	private Button back_but = null, home_but = null, search_but = null, location_but = null;
	private EditText destination = null;
	private CheckBox isRoadStatus = null, isRealScenery = null;

	/** 变量 **/
	private boolean isNav = false;// 是否为导航状态
	/**
	 * When true, the next location fix centres the map on the position and then clears this flag;
	 * onResume and the locate button set it again.
	 */
	private boolean isFirstTimeLoc = true;
	/**
	 * Last street address reported by the location client, used as the navigation start name;
	 * empty values and the text "null" leave the previous value in place.
	 */
	private String address = null;
	/** 百度地图 **/
	private BMapManager mBMapMan = null;
	private MapView mMapView = null;
	private MapController mapController = null;
	private MyLocationOverlay locOverlay = null;
	private MKSearch mSearch = null;
	/**
	 * Replaced on every successful driving search and set to null while a search is pending.
	 */
	private RouteOverlay routeOverlay = null;
	// 定位
	private LocationClient locCient = null;
	private LocationClientOption locOption = null;
	/**
	 * The start is rewritten by every location fix and by a successful search; the end is set only
	 * from a search result.
	 */
	private GeoPoint startPoint = null, endPoint = null;

	/**************************** Override Methods **********************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The map manager is created and initialised before setContentView inflates the layout
		// holding the MapView.
		initBaiduMap();
		// Android requires requestFeature before setContentView, and setFeatureInt for the custom
		// title only after it.
		getWindow().requestFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.baidu_navigation);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.button_title);
		initUI();
		initLocation();
	}

	@Override
	protected void onResume() {
		// Resetting here makes the next fix recentre the map and drops any route found before the
		// pause, so the button goes back to search mode.
		isFirstTimeLoc = true;
		isNav = false;
		search_but.setBackgroundResource(R.drawable.search_select_but);
		mMapView.onResume();
		// These null checks matter because onDestroy nulls the manager and client; mMapView is
		// never nulled.
		if (mBMapMan != null) {
			mBMapMan.start();
		}
		if (locCient != null) {
			locCient.start();
			locCient.requestLocation();
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		// Mirrors onResume, so no fixes arrive while the activity is hidden.
		mMapView.onPause();
		if (mBMapMan != null) {
			mBMapMan.stop();
		}
		if (locCient != null) {
			locCient.stop();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mMapView.destroy();
		if (mBMapMan != null) {
			mBMapMan.destroy();
			mBMapMan = null;
		}
		if (locCient != null) {
			locCient.stop();
			// Unregistering the listener and nulling the client stop the null-checked lifecycle
			// calls from touching a released client.
			locCient.unRegisterLocationListener(LocationListener);
			locCient = null;
		}
		super.onDestroy();
	}

	/**************************** Private Methods **********************************************/
	/** 初始化UI **/
	private void initUI() {
		title = (TextView) findViewById(R.id.title);
		title.setText("导航服务");

		back_but = (Button) findViewById(R.id.title_back);
		back_but.setOnClickListener(ClickListener);
		home_but = (Button) findViewById(R.id.title_btn);
		home_but.setText("首页");
		home_but.setOnClickListener(ClickListener);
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

	/** 初始化BaiduMap **/
	private void initBaiduMap() {
		mBMapMan = new BMapManager(this);
		// The key comes from a string resource; GeneralListener receives the permission and
		// network results of this init.
		mBMapMan.init(getResources().getString(R.string.BAIDU_KEY), GeneralListener);
	}

	/** 初始化Location **/
	private void initLocation() {
		// 查看GPS、网络设置
		AndroidUtil.OpenGpsSettings(this);

		mMapView = (MapView) findViewById(R.id.Naviget_BaiduMapView);
		mMapView.setBuiltInZoomControls(true);
		mMapView.setDoubleClickZooming(true);
		mMapView.showScaleControl(true);
		// 地图比例
		mapController = mMapView.getController();
		// Zoom 16 is set once here; later recentring animates the map without changing the zoom.
		mapController.setZoom(16);

		// 定位图层
		locOverlay = new MyLocationOverlay(mMapView);
		mMapView.getOverlays().add(locOverlay);

		// 搜索
		mSearch = new MKSearch();
		mSearch.init(mBMapMan, SearchListener);
		mSearch.setDrivingPolicy(1);

		// 路线图层
		routeOverlay = new RouteOverlay(BaiduMapActivity.this, mMapView);
		// This first route overlay is empty; the search handler removes it and then adds a new
		// overlay for each result.
		mMapView.getOverlays().add(routeOverlay);

		// 定位配置
		locOption = new LocationClientOption();
		// Asks for fresh fixes with GPS on and a full address, so getAddrStr can fill address, in
		// bd09ll coordinates, repeating every 3000 ms once the client is started.
		locOption.disableCache(true);
		locOption.setOpenGps(true);
		locOption.setAddrType("all");
		locOption.setPriority(1);
		locOption.setCoorType("bd09ll");
		locOption.setProdName(this.getPackageName());
		locOption.setScanSpan(3000);
		// The client is only configured here; onResume, which runs after onCreate, starts it.
		locCient = new LocationClient(this);
		locCient.setAK(getResources().getString(R.string.BAIDU_KEY));
		locCient.setLocOption(locOption);
		locCient.registerLocationListener(LocationListener);
	}

	/**************************** Object *****************************************/
	private View.OnClickListener ClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// 查询
			case R.id.BaiDuMap_Search_But:
				// Search mode validates the destination and requests a driving route; the else
				// branch is navigation mode.
				if (!isNav) {
					// This local shadows the field: it holds the typed destination, while the
					// field keeps the located address.
					String address = destination.getText().toString().trim();
					if (address.equals("")) {
						Toast.makeText(BaiduMapActivity.this, "请输入目的地", Toast.LENGTH_SHORT).show();
						return;
					}
					// 设置搜索起点
					MKPlanNode start = new MKPlanNode();

					// 设置搜索终点
					MKPlanNode end = new MKPlanNode();
					// The start is the last located point, so it is null before the first fix; the
					// end is given by name only and resolved by the search.
					start.pt = startPoint;
					end.name = address;
					// The result arrives later in SearchListener.onGetDrivingRouteResult.
					mSearch.drivingSearch(null, start, null, end);

					// 清除覆盖图层
					mMapView.getOverlays().remove(routeOverlay);
					routeOverlay = null;
				} else {
					try {
						// 调用百度地图客户端导航
						NaviPara navipara = new NaviPara();
						// Uses the route ends stored by the last successful search, so editing the
						// text after searching changes only the end label.
						navipara.startPoint = startPoint;
						navipara.startName = address;
						navipara.endPoint = endPoint;
						navipara.endName = destination.getText().toString().trim();
						
						BaiduMapNavigation.openBaiduMapNavi(navipara, BaiduMapActivity.this);
						
					} catch (BaiduMapAppNotSupportNaviException e) {
						e.printStackTrace();
						// When the map app cannot navigate, this dialog offers to fetch the latest
						// app through GetLatestBaiduMapApp.
						new AlertDialog.Builder(BaiduMapActivity.this).setMessage("您尚未安装百度地图或版本过低，安装后才可以使用导航功能")
								.setNegativeButton("取消", null).setPositiveButton("安装", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										BaiduMapNavigation.GetLatestBaiduMapApp(BaiduMapActivity.this);
									}
								}).show();
					}

				}
				break;
			// 定位
			case R.id.BaiDuMap_Location_But:
				// Setting the flag before the request makes the resulting fix recentre the map.
				isFirstTimeLoc = true;
				locCient.requestLocation();

				break;
			// 返回
			case R.id.title_back:
				finish();
				break;
			// 首页
			case R.id.title_btn:
				// The activity finishes after opening the main menu, so Back does not return here.
				startActivity(new Intent(BaiduMapActivity.this, MainMenuActivity.class));
				finish();
				break;
			}
		}
	};

	private CompoundButton.OnCheckedChangeListener CheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			switch (buttonView.getId()) {
			// 实时路况
			case R.id.BaiDuMap_RoadStatus_Check:
				// Toggles the traffic layer and shows a toast saying whether it was turned on or
				// off.
				mMapView.setTraffic(isChecked);
				if (isChecked) {
					Toast.makeText(BaiduMapActivity.this, "开启实时路况", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(BaiduMapActivity.this, "关闭实时路况", Toast.LENGTH_SHORT).show();
				}
				break;
			// 卫星地图
			case R.id.BaiDuMap_RealScenery_Check:
				// Same pattern for the satellite layer.
				mMapView.setSatellite(isChecked);
				if (isChecked) {
					Toast.makeText(BaiduMapActivity.this, "开启卫星地图", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(BaiduMapActivity.this, "关闭卫星地图", Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	};

	/**
	 * Only the driving-route callback does any work; the others are left empty.
	 */
	private MKSearchListener SearchListener = new MKSearchListener() {
		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult arg0, int arg1) {

		}

		@Override
		public void onGetTransitRouteResult(MKTransitRouteResult arg0, int arg1) {

		}

		@Override
		public void onGetSuggestionResult(MKSuggestionResult arg0, int arg1) {

		}

		@Override
		public void onGetShareUrlResult(MKShareUrlResult arg0, int arg1, int arg2) {

		}

		@Override
		public void onGetPoiResult(MKPoiResult arg0, int arg1, int arg2) {

		}

		@Override
		public void onGetPoiDetailSearchResult(int arg0, int arg1) {

		}

		@Override
		public void onGetDrivingRouteResult(MKDrivingRouteResult result, int iError) {
			// Code 0 draws the route, 4 and 100 show toasts, and any other code is ignored; isNav
			// then stays false and the button stays in search mode.
			switch (iError) {
			case 0:
				if (result != null) {
					// 绘制线路到地图上
					routeOverlay = new RouteOverlay(BaiduMapActivity.this, mMapView);
					// Only the first route of the first plan is drawn and stored.
					routeOverlay.setData(result.getPlan(0).getRoute(0));
					mMapView.getOverlays().add(routeOverlay);
					mMapView.refresh();
					// start位置
					mapController.animateTo(result.getPlan(0).getRoute(0).getStart());
					// The route start replaces startPoint, but the next periodic location fix
					// overwrites it again.
					startPoint = result.getPlan(0).getRoute(0).getStart();
					endPoint = result.getPlan(0).getRoute(0).getEnd();
					// Switching to nav mode and the navigation image makes the next search press
					// open navigation.
					isNav = true;
					search_but.setBackgroundResource(R.drawable.navigation_select_but);

				}
				break;
			// 起点或终点有歧义
			case 4:
				Toast.makeText(BaiduMapActivity.this, "路线搜索起点或终点有歧义", Toast.LENGTH_SHORT).show();
				break;
			case 100:
				Toast.makeText(BaiduMapActivity.this, "未找到搜索结果", Toast.LENGTH_SHORT).show();
				break;
			}

		}

		@Override
		public void onGetBusDetailResult(MKBusLineResult arg0, int arg1) {

		}

		@Override
		public void onGetAddrResult(MKAddrInfo arg0, int arg1) {

		}

	};

	private BDLocationListener LocationListener = new BDLocationListener() {
		@Override
		public void onReceivePoi(BDLocation poiLocation) {

		}

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null) {
				LocationData locData = new LocationData();
				locData.latitude = location.getLatitude();
				locData.longitude = location.getLongitude();
				locData.accuracy = location.getRadius();
				locData.direction = location.getDerect();
				// The address is kept only when it is non-null, non-empty and not the text "null".
				if (location.getAddrStr() != null && !location.getAddrStr().equals("")
						&& !location.getAddrStr().equals("null")) {
					address = location.getAddrStr();
				}

				// 更新定位数据
				locOverlay.setData(locData);
				// 更新图层数据执行刷新后生效
				mMapView.refresh();

				// 起点
				if (startPoint != null) {
					startPoint = null;
				}
				// GeoPoint takes microdegrees, so degrees are scaled by 1e6 and truncated:
				// latitude 30.2567891 becomes 30256789.
				startPoint = new GeoPoint((int) (locData.latitude * 1e6), (int) (locData.longitude * 1e6));

				// 定位动画到中心
				if (isFirstTimeLoc) {
					mapController.animateTo(startPoint);
					isFirstTimeLoc = false;
				}
			} else {
				// A null fix triggers another request and leaves the shown position as it was.
				locCient.requestLocation();
			}
		}
	};

	private MKGeneralListener GeneralListener = new MKGeneralListener() {
		@Override
		public void onGetPermissionState(int iError) {
			// Any non-zero permission result shows an authorisation failure toast.
			if (iError != 0) {
				Toast.makeText(BaiduMapActivity.this, "授权验证失败", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onGetNetworkState(int iError) {
			// Codes 2 and 3 show the network connection and network data error toasts; other codes
			// are ignored.
			switch (iError) {
			case 2:
				Toast.makeText(BaiduMapActivity.this, "网络连接错误", Toast.LENGTH_SHORT).show();
				break;
			case 3:
				Toast.makeText(BaiduMapActivity.this, "网络数据错误", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

}
