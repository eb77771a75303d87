/*
 * Searches a server for vehicles near the user's position and shows the results as a paged list
 * and as markers on a map. The position comes from three places: a Baidu SDK fix (which also fills
 * the footer address and starts the first load), AMap proxy updates stored by onLocationChanged,
 * and a UtilLocation fallback. SetAdapterThread runs each query on a thread pool and posts the raw
 * JSON to SetAdapterHandler on the main thread. refreshList parses it, appends to listData,
 * cars_id and the map overlay, and advances page. The shared fields page, totalItem and
 * pageLoading decide when scrolling to the list footer fetches the next page, and a search resets
 * them to start again at page 1.
 */
package com.beltano.linan.activity.carActivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.core.OverlayItem;
import com.amap.mapapi.location.LocationManagerProxy;
import com.amap.mapapi.map.MapController;
import com.amap.mapapi.map.MapView;
import com.amap.mapapi.map.MyLocationOverlay;
import com.amap.mapapi.map.Overlay;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.beltano.linan.R;
import com.beltano.linan.activity.BaseActivityForMap;
import com.beltano.linan.activity.carActivity.adapter.CarsListViewAdapter;
import com.beltano.linan.autonavi.CarOverlay;
import com.beltano.linan.http.HTTPUtil;
import com.beltano.linan.util.UtilLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to list scrolling to load further pages, and to AMap location updates to keep
 * currentLocation current.
 */
public class NeighborCarRes extends BaseActivityForMap implements
		OnScrollListener, LocationListener {

	private EditText ed_begin_length, ed_end_length, ed_main_line;

	private Spinner distanceSpinner; // 距离搜索下拉选框

	private ArrayAdapter<String> arrayAdapterDistance;

	private Spinner carTypeSpinner;// 车型下拉选项框

	private ArrayAdapter<String> arrayAdapterCarType;

	private Button btnSearch;

	private Button btnConditon; // 显示或隐藏查询条件按钮

	private Button btnMap; // 显示地图按钮

	private Button btnFreshLoc;// 刷新位置按钮

	private TextView title;

	private TextView neighborCarRefreshText;

	private TextView tvfooterLoc;// 页脚地理位置信息

	private ImageView imgfooterLoc;// 地理位置图标

	private TextView tvloadingLoc;// 正在定位

	private LinearLayout other_layout;// 其它资源

	/**
	 * Static, so it is shared by every instance; onDestroy sets it to null and onResume fetches it
	 * again.
	 */
	public static LocationManagerProxy mLocationManager = null;// 定位管理器

	/**
	 * Set to the current instance in initialize; onDestroy clears it only while it still points at
	 * the instance being destroyed.
	 */
	public static Activity neighborActivity;

	private MapController mapController;

	private CarOverlay myOverlay;

	private List<Overlay> mapOverlays;

	private String[] carTypeArr; // 车型数组

	private String[] distanceArr;// 距离数组

	private List<Map<String, Object>> listData; // listView要显示的数据

	private ProgressDialog progressDialog;// 进度条对话框

	/**
	 * Created during field initialisation on the thread that builds the activity, so its messages
	 * are handled on the main thread where the views may be touched.
	 */
	private Handler handler = new SetAdapterHandler();

	private CarsListViewAdapter lvAdapter;// 展示 线程执行结果List View适配器

	private Button title_back; // 返回按钮

	private ListView listView;// 展示 线程执行结果List View

	private LinearLayout loading;// 数据加载小图标

	private RelativeLayout search_cars_layout;// 查询条件LAYOUT

	private MapView mapView;// 地图

	private ProgressBar pbFreshLoc;// 刷新进度条

	private UtilLocation utilLocation; // 位置跟踪

	private Location currentLocation = null;// 当前位置

	/**
	 * True while the search panel is hidden; the toggle button and a successful search both set
	 * it.
	 */
	private boolean dialog_showed = false;

	private Animation showaction;// 查询框动画

	private Animation hideaction;// 查询框动画

	private FooterLocHandler footerLocHandler = new FooterLocHandler();

	private ExecutorService executorService; // 多线程 线程池变量

	/**
	 * page is the next page to request: it stays 1 until a non-empty page arrives, then becomes 2,
	 * 3 and so on. For example, with totalItem 23 and pageSize 10, three pages move page to 4, and
	 * (4-1)*10 = 30 >= 23 ends paging.
	 */
	private int page = 1, pageSize = 10, totalItem = 0;// 查询页码，页面大小，总的项数

	private String carTypeString = "-1";// 默认查询全部车型

    private LinearLayout list_footer;

	private final int RADIUS = 50;

	private double latitude, longitude; // 经纬度

	/**
	 * Kept parallel to listData, so a list position maps to the Id of the row shown there.
	 */
	private ArrayList<String> cars_id = new ArrayList<String>();// 存放车源ID集合

	private MyLocationOverlay myLocationOverlay;

	private String locText;

	int toastTimes = 0;// 信息提示计数器，只提示一次

	/**
	 * Written by the Baidu callback; while true, requestJsonString keeps the Baidu latitude and
	 * longitude instead of overwriting them.
	 */
	private volatile boolean baiduFix = false;// 已有百度定位坐标，请求使用它

	/**
	 * Set before a page request is submitted and cleared in SetAdapterHandler, so a second scroll
	 * or location fix cannot queue a duplicate request for the same page.
	 */
	private boolean pageLoading = false;// 翻页请求进行中

	private LocationClient locCient = null;//百度定位SDK
	private LocationClientOption locOption = null;

	/**
	 * Baidu location callback: a fix with a usable address updates the footer and the coordinates,
	 * and a null fix asks the SDK again.
	 */
	private BDLocationListener LocationListener = new BDLocationListener() {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null) {
				pbFreshLoc.setVisibility(View.GONE);
				tvloadingLoc.setVisibility(View.GONE);
				tvfooterLoc.setVisibility(View.VISIBLE);
				imgfooterLoc.setVisibility(View.VISIBLE);
				latitude = location.getLatitude();
				longitude = location.getLongitude();
				String address = location.getAddrStr();
				// Treats null, empty and the literal text "null" alike as no address; the
				// coordinates are still stored in that case, but baiduFix stays unchanged.
				if(address != null && !address.equals("") && !address.equals("null") ){
					tvfooterLoc.setText(address);
					baiduFix = true;
					// Only while no page has loaded yet (page stays 1 until a non-empty result
					// arrives) and no page request is pending, so later fixes update the footer
					// without reloading the list.
					if (page <= 1 && !pageLoading) {
						pageLoading = true;
						executorService.submit(new SetAdapterThread());
					}
				}else{
					tvfooterLoc.setText("暂时无法定位");
				}
			}else{
				// A null fix triggers another request, so the footer keeps its loading state until
				// a fix arrives.
				locCient.requestLocation();
			}
		}

		@Override
		public void onReceivePoi(BDLocation poiLocation) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window win = this.getWindow();
		// Android requires requestFeature before setContentView and setFeatureInt after it;
		// otherwise the custom title is rejected.
		win.requestFeature(Window.FEATURE_CUSTOM_TITLE);
		this.setContentView(R.layout.neighbor_car_res);
		win.setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.button_title_comm);
		title = (TextView) findViewById(R.id.title);
		btnMap = (Button) findViewById(R.id.title_btn_search);
		neighborCarRefreshText = (TextView) findViewById(R.id.neighbor_car_refreshText);
		btnMap.setVisibility(View.VISIBLE);
		btnMap.setText("地图");
		btnConditon = (Button) findViewById(R.id.title_btn);
		btnConditon.setVisibility(View.VISIBLE);
		title.setText("附近-车源");
		btnConditon.setText("收起");
		// Must run before setListener, setMap and initBaiduLocation, which use the views,
		// utilLocation and mLocationManager that it assigns.
		initialize();
		// 判断网络状态
		HTTPUtil.checkNetWorkStatus(this);
		title_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setListener();// 设置监听事件
		setMap();
		initBaiduLocation();
		// The dialog stays up until SetAdapterHandler or refreshList dismisses it after the first
		// response.
		progressDialog.show();
	}

	// 初始化变量
	public void initialize() {
		title_back = (Button) findViewById(R.id.title_back);
		// showaction slides the search panel from one parent height above its place down into
		// view; hideaction slides it back up by the same amount.
		showaction = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, -1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);

		showaction.setDuration(500);
		hideaction = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, -1.0f);

		hideaction.setDuration(500);
		tvfooterLoc = (TextView) findViewById(R.id.locInfo); // 位置信息
		tvfooterLoc.setVisibility(View.GONE);
		tvloadingLoc = (TextView) findViewById(R.id.loading_loc);
		tvloadingLoc.setVisibility(View.VISIBLE);
		btnFreshLoc = (Button) findViewById(R.id.fresh);
		pbFreshLoc = (ProgressBar) findViewById(R.id.pb_fress_loc);
		pbFreshLoc.setVisibility(View.VISIBLE);
		imgfooterLoc = (ImageView) findViewById(R.id.img_footer_loc);
		imgfooterLoc.setVisibility(View.GONE);
		btnSearch = (Button) findViewById(R.id.btn_search);
		ed_begin_length = (EditText) findViewById(R.id.ed_begin_length);
		ed_end_length = (EditText) findViewById(R.id.ed_end_length);
		ed_main_line = (EditText) findViewById(R.id.ed_main_line);
		carTypeSpinner = (Spinner) findViewById(R.id.sp_car_type);
		distanceSpinner = (Spinner) findViewById(R.id.sp_distance);

		other_layout = (LinearLayout) findViewById(R.id.other_layout);
		neighborActivity = NeighborCarRes.this;
		carTypeArr = getResources().getStringArray(R.array.carType);
		arrayAdapterCarType = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, carTypeArr);
		arrayAdapterCarType
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		carTypeSpinner.setAdapter(arrayAdapterCarType);

		distanceArr = getResources().getStringArray(R.array.range);
		arrayAdapterDistance = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, distanceArr);
		arrayAdapterDistance
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		distanceSpinner.setAdapter(arrayAdapterDistance);
        //加载底部
		list_footer = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.list_footer, null);
		loading = (LinearLayout) list_footer.findViewById(R.id.loading);
		listView = (ListView) findViewById(R.id.result);
		listView.setDividerHeight(-4);
		listView.setBackgroundColor(getResources().getColor(android.R.color.white));
		// The footer holds the paging spinner and is added before any adapter is set; the adapter
		// itself is attached only when the first page arrives.
		listView.addFooterView(list_footer);
		listData = new ArrayList<Map<String, Object>>();
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle("请稍等");
		progressDialog.setMessage("正在读取数据中!");
		progressDialog.show();
		// The pool runs both list queries and footer address lookups; onDestroy shuts it down.
		executorService = Executors.newFixedThreadPool(8);
		listView.setOnScrollListener(this);

		utilLocation = new UtilLocation(this);
		search_cars_layout = (RelativeLayout) findViewById(R.id.search_cars_dialog);
		mapView = (MapView) findViewById(R.id.mapView);
		mLocationManager = LocationManagerProxy.getInstance(this);
		// Relies on mLocationManager having been assigned just above.
		enableMyLocation();// 根据设置参数定位数据

	}

	// 设置地图变量
	private void setMap() {
		mapView.setStreetView(true);
		mapView.setBuiltInZoomControls(true);
		mapView.setSatellite(false);
		mapController = mapView.getController();
		// Starts the map at zoom 10; the car overlay is created here but is only added to the map
		// once refreshList finds a result with coordinates.
		mapController.setZoom(10);
		mapOverlays = mapView.getOverlays();
		Drawable drawable = this.getResources().getDrawable(R.drawable.marker);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		myOverlay = new CarOverlay(drawable, this, mapView);
		myLocationOverlay = new MyLocationOverlay(this, mapView);
		myLocationOverlay.enableCompass();
		myLocationOverlay.enableMyLocation();
		mapOverlays.add(myLocationOverlay);

		// Centres the map on the last known position; GeoPoint takes microdegrees, so a latitude
		// of 30.25 becomes 30250000.
		currentLocation = utilLocation.getTheLastLocation(mLocationManager);
		if (currentLocation != null) {
			double currentLat = currentLocation.getLatitude();
			double currentLon = currentLocation.getLongitude();
			GeoPoint currentPoint = new GeoPoint((int) (currentLat * 1E6),
					(int) (currentLon * 1E6));
			if (currentPoint != null) {
				mapController.animateTo(currentPoint);
			}
		}

	}
	//初始化百度定位client相关参数
	private void initBaiduLocation(){
		locOption = new LocationClientOption();
		locOption.disableCache(true);// 禁止启用缓存定位
		locOption.setOpenGps(true);
		locOption.setAddrType("all");
		locOption.setPriority(1);
		// Requests gcj02 coordinates together with full address text, and disables cached fixes so
		// each request gives a fresh position.
		locOption.setCoorType("gcj02");
		String prodName = getPackageName();
		locOption.setProdName(prodName);
		locCient = new LocationClient(this);
		locCient.setAK(getResources().getString(R.string.BAIDU_KEY));//设置百度地图KEY密钥
		locCient.setLocOption(locOption);
		// The client is registered here but started only in onResume, which runs after onCreate.
		locCient.registerLocationListener(LocationListener);
	}

	// 开启线程更新页脚地理位置信息
	private void openThread() {
		// The lookup result arrives in FooterLocHandler, which fills the footer.
		executorService.submit(new FooterLocThread());
	}

	// 这里是设置监听事件
	public void setListener() {
		btnSearch.setOnClickListener(btnSearchListener);
		btnMap.setOnClickListener(btnMapListener);
		listView.setOnItemClickListener(listItemListener);
		btnConditon.setOnClickListener(showOrHideListener);
		btnFreshLoc.setOnClickListener(btnFreshClickListener);
		other_layout.setOnClickListener(otherLayoutOnClickListener);

	}

	// 显示或隐藏查询条件按钮监听事件
	private OnClickListener showOrHideListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// When the panel is hidden, this shows it again; otherwise it hides it and the button
			// text switches to the search label.
			if (dialog_showed) {
				dialog_showed = false;
				search_cars_layout.startAnimation(showaction);
				listView.setEnabled(true);
				search_cars_layout.setVisibility(View.VISIBLE);
				btnConditon.setText("收起");
			} else {
				dialog_showed = true;
				search_cars_layout.startAnimation(hideaction);
				listView.setClickable(false);
				search_cars_layout.setVisibility(View.GONE);
				btnConditon.setText("搜索");
			}

		}
	};

	// 查询 点击事件
	public android.view.View.OnClickListener btnSearchListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// An empty field stays 0, meaning no bound, and the range check applies only when both
			// bounds are given: 9.6 to 6.8 is rejected, while 0 to 6.8 passes.
			double carLenStart = 0, carLenEnd = 0;
			try {
				if (!ed_begin_length.getText().toString().trim().equals("")) {
					carLenStart = Double.parseDouble(ed_begin_length.getText()
							.toString().trim());
				}
				if (!ed_end_length.getText().toString().trim().equals("")) {
					carLenEnd = Double.parseDouble(ed_end_length.getText()
							.toString().trim());
				}
			} catch (NumberFormatException e) {
				Toast.makeText(NeighborCarRes.this, "车长格式不正确",
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (carLenStart != 0 && carLenEnd != 0 && carLenStart > carLenEnd) {
				Toast.makeText(NeighborCarRes.this, "起始车长必须小于终止车长",
						Toast.LENGTH_SHORT).show();
			} else {
				dialog_showed = true;
				search_cars_layout.startAnimation(hideaction);
				search_cars_layout.setVisibility(View.GONE);
				btnConditon.setText("搜索");
				// Resetting page to 1 makes the next response rebuild the adapter (page becomes 2)
				// instead of appending to the old one.
				totalItem = 0;
				page = 1;
				if (cars_id.size() > 0) {
					cars_id.clear();
				}
				// listData is only non-empty after a page has arrived with page == 2, which is
				// when lvAdapter is created, so lvAdapter exists here.
				if (listData.size() > 0) {
					myOverlay.clearOverlay();
					listData.clear();
					lvAdapter.notifyDataSetChanged();
				}
				executorService.submit(new SetAdapterThread());
				progressDialog.show();
			}
		}
	};

	// 地图与列表 切换 监听事件
	public OnClickListener btnMapListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// The button's own text stores which view is showing: the map label means the list is
			// visible.
			if (btnMap.getText().toString().equals("地图")) {
				mapView.setVisibility(View.VISIBLE);
				btnMap.setText("列表");
				listView.setVisibility(View.GONE);
				btnConditon.setVisibility(View.INVISIBLE);
			} else {
				mapView.setVisibility(View.GONE);
				btnMap.setText("地图");
				listView.setVisibility(View.VISIBLE);
				btnConditon.setVisibility(View.VISIBLE);
			}

		}
	};

	// 列表项点击事件，打开对应车源详情
	private OnItemClickListener listItemListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent();
			// cars_id and listData are filled together in refreshList, so position selects the Id
			// of the tapped row.
			intent.putExtra("Id", cars_id.get(position));
			intent.setClass(NeighborCarRes.this, CarsInfo.class);
			startActivity(intent);
		}
	};

	// 刷新位置事件
	private OnClickListener btnFreshClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			tvfooterLoc.setVisibility(View.GONE);
			imgfooterLoc.setVisibility(View.GONE);
			pbFreshLoc.setVisibility(View.VISIBLE);
			tvloadingLoc.setVisibility(View.VISIBLE);
			btnFreshLoc.setBackgroundResource(R.drawable.freshloc);
			// The answer comes back through the Baidu listener, which hides the spinner and
			// restores the footer.
			locCient.requestLocation();//百度定位SDK获得定位数据
		}
	};

	// 线程及更新数据
	class SetAdapterThread implements Runnable {

		@Override
		public void run() {
			// Runs on a pool thread; an empty string means either that all pages are loaded or
			// that the request failed.
			String jsonString = requestJsonString();
			Message msg = handler.obtainMessage();
			msg.obj = jsonString;
			msg.sendToTarget();

		}

	}

	// 地理位置地址信息更新
	class FooterLocThread implements Runnable {

		@Override
		public void run() {
			try {
				// Waits one second, registers for updates again, then turns currentLocation into
				// address text through UtilLocation and posts it to the main thread.
				Thread.sleep(1000);
				if (mLocationManager != null) {
					enableMyLocation();// 根据设置参数定位数据
				}
				String jsonStr = utilLocation
						.getLocationInfo(currentLocation);
				Message msg = footerLocHandler.obtainMessage();
				msg.obj = jsonStr;
				msg.sendToTarget();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}

	class FooterLocHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			pbFreshLoc.setVisibility(View.GONE);
			tvloadingLoc.setVisibility(View.GONE);
			tvfooterLoc.setVisibility(View.VISIBLE);
			imgfooterLoc.setVisibility(View.VISIBLE);
			// An empty lookup result shows the cannot-locate text instead of a blank footer.
			locText = msg.obj.toString();
			if (!locText.equals("")) {
				tvfooterLoc.setText(locText);
			} else {
				tvfooterLoc.setText("暂时无法定位");
			}
		}
	}

	// 更新ListView列表数据
	class SetAdapterHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			String jsonStr = msg.obj.toString();
			// Cleared before parsing, so a failed or empty response still allows the same page to
			// be requested again on the next scroll.
			pageLoading = false;
			Log.d("output", jsonStr);
			refreshList(jsonStr);
			// A new adapter is built when the first page arrives, over the same listData list.
			if (page == 2) {
				lvAdapter = new CarsListViewAdapter(NeighborCarRes.this,
						listData);
			}
			// page above 2 means at least a second page was appended to listData, so the existing
			// adapter is only notified.
			if (page > 2) {
				listView.setVisibility(View.GONE);
				lvAdapter.notifyDataSetChanged();
				listView.setVisibility(View.VISIBLE);
				listView.setBackgroundColor(getResources().getColor(android.R.color.white));
				listView.setCacheColorHint(0);
			}
			if (page == 2) {
				listView.setAdapter(lvAdapter);
				listView.setBackgroundColor(getResources().getColor(android.R.color.white));
				listView.setCacheColorHint(0);
			}
			progressDialog.dismiss();
			// Hides the footer spinner whether or not new rows arrived.
			loading.setVisibility(View.GONE);
		}

	}

	// 获得请求到的车源信息
	public String requestJsonString() {
		String jsonString = "";
		// Skips the request and returns "" once every page is loaded; page 1 is always requested.
		// For example, with page 4, pageSize 10 and totalItem 23, nothing is sent.
		if (page != 1 && (page - 1) * pageSize >= totalItem) {
		} else {

			// The first spinner entry stands for all vehicle types and is sent as "-1"; any other
			// entry is sent as its label text.
			if (carTypeSpinner.getSelectedItemPosition() == 0) {
				carTypeString = "-1";
			} else {
				carTypeString = carTypeSpinner.getSelectedItem().toString();
			}
			// 经纬度
			if (baiduFix) {
				// The coordinates of the latest Baidu fix are kept for every page and search.
			} else if (currentLocation != null) {
				longitude = currentLocation.getLongitude();
				latitude = currentLocation.getLatitude();
			} else {
				longitude = utilLocation.getLon();
				latitude = utilLocation.getLat();
			}

			// The range labels must be an integer followed by the unit suffix; any other text
			// makes parseInt throw NumberFormatException.
			String distanceStr = distanceSpinner.getSelectedItem().toString()
					.replace("公里", "");
			int distance = Integer.parseInt(distanceStr);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("MainRoad", ed_main_line.getText()
					.toString().trim()));
			params.add(new BasicNameValuePair("CarLengthStart",
					ed_begin_length.getText().toString().trim()));
			params.add(new BasicNameValuePair("CarLengthEnd", ed_end_length
					.getText().toString().trim()));
			params.add(new BasicNameValuePair("CarType", carTypeString));

			params.add(new BasicNameValuePair("Lon", Double.toString(longitude)));
			params.add(new BasicNameValuePair("Lat", Double.toString(latitude)));
			params.add(new BasicNameValuePair("Radius", distance + ""));
			params.add(new BasicNameValuePair("pageSize", Integer
					.toString(pageSize)));
			params.add(new BasicNameValuePair("page", Integer.toString(page)));
			String url = getText(R.string.server_url) + "/Cars/FindGoodsByWhere";
			// The query sends the main route, length bounds, type, position, radius and paging
			// values as form parameters, and the raw response body is returned.
			jsonString = HTTPUtil.postData(url, params);

		}
		return jsonString;
	}

	public void refreshList(String jsonStr) {
		// An empty string is shown as a timeout only on the first page, so reaching the end of
		// later pages stays silent.
		if (jsonStr.equals("")) {
			if (page == 1) {
				Toast.makeText(NeighborCarRes.this, "请求服务器超时，请检查网络状态",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			progressDialog.dismiss();
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(jsonStr);
				if (jsonObject.getString("Success").equals("1")) {
					// An empty Model array leaves page unchanged, so the same page can be
					// requested again.
					if (jsonObject.getJSONArray("Model").length() > 0) {
						// totalItems from Params sets the paging limit used by requestJsonString
						// and onScrollStateChanged.
						totalItem = jsonObject.getJSONObject("Params")
								.getInt("totalItems");
						JSONArray jsonArray = jsonObject.getJSONArray("Model");
						int size = jsonArray.length();

						for (int i = 0; i < size; i++) {
							if (i < size)
								cars_id.add(jsonArray.getJSONObject(i)
										.getString("Id"));
							String car_ID = jsonObject.getJSONArray("Model")
									.getJSONObject(i).getString("Id");
							String license_string = jsonObject
									.getJSONArray("Model").getJSONObject(i)
									.getString("CarNo");
							// Masks the plate by replacing its last two characters with "**";
							// replace substitutes every occurrence of those two characters, so
							// "AB1234" becomes "AB12**".
							if (license_string.length() >= 2) {
								license_string = license_string.replace(
										license_string.substring(license_string
												.length() - 2), "**");// 隐藏后两位字符
							}
							String main_line_string = jsonObject
									.getJSONArray("Model").getJSONObject(i)
									.getString("MainRoad");
							// getString returns the text "null" for JSON nulls, and these replace
							// calls blank it out for display.
							main_line_string = main_line_string
									.replace("null", "");
							String car_type_string = jsonObject
									.getJSONArray("Model").getJSONObject(i)
									.getString("CarTypeName");
							String car_length_string = jsonObject
									.getJSONArray("Model").getJSONObject(i)
									.getString("CarLength");
							String locationAddress = jsonObject
									.getJSONArray("Model").getJSONObject(i)
									.getString("LocationAddress");
							locationAddress = locationAddress.replace("null",
									"");
							String lat = jsonObject.getJSONArray("Model")
									.getJSONObject(i).getString("Latitude");
							String lon = jsonObject.getJSONArray("Model")
									.getJSONObject(i).getString("Longitude");
							String carStatuse = jsonObject
									.getJSONArray("Model").getJSONObject(i)
									.getString("Fax");
							carStatuse = carStatuse.replace("null", "");
							String locationTimStr = jsonObject.getJSONArray(
									"Model").getJSONObject(i)
									.getString("LocationDate");
							locationTimStr = locationTimStr.trim().replace(
									"null", "");
							String locationStr = jsonObject.getJSONArray(
									"Model").getJSONObject(i)
									.getString("LocationCity");
							locationStr = locationStr.trim().replace("null", "");

							// Only items with both coordinates become markers, but every item is
							// still added to the list.
							if (!lat.equals("null") && !lon.equals("null")) {
								double lat_num = Double.parseDouble(lat);

								double lon_num = Double.parseDouble(lon);

								GeoPoint geoPoint = new GeoPoint(
										(int) (lat_num * 1E6),
										(int) (lon_num * 1E6));
								// The marker snippet joins plate, route, type, length, address and
								// Id with commas, ending with the Id.
								myOverlay
										.addOverlay(new OverlayItem(geoPoint,
												"车源信息", license_string + ","
														+ main_line_string + ","
														+ car_type_string + ","
														+ car_length_string
														+ ","
														+ locationAddress + ","
														+ car_ID));
							}
							Map<String, Object> map = new HashMap<String, Object>();
							map.put("txt_CarNo", "车牌号：" + license_string);
							map.put("txt_MainRoad", "主营线路：" + main_line_string);
							map.put("txt_CarType", "车型：" + car_type_string);
							map.put("txt_CarLength", "车长：" + car_length_string);
							map.put("carStatuse", "车辆状态：" + carStatuse);
							map.put("LocationCity", "定位位置:" + locationStr);
							map.put("LocationDate", "定位时间:" + locationTimStr);

							listData.add(map);

						}
						// The overlay is added to the map once and then kept across pages; the
						// count includes markers from earlier pages.
						if (myOverlay.size() > 0) {
							if (!mapOverlays.contains(myOverlay)) {
								mapOverlays.add(myOverlay);
							}
						} else {
							Toast.makeText(
									NeighborCarRes.this,
									"因为所查数据均没有经纬度值,所以地图上没有点与之对应!",
									Toast.LENGTH_SHORT).show();
						}
					    // page advances only after a non-empty page, which is what marks it as
					    // loaded.
					    ++page;
						if (listData.isEmpty()) {
							neighborCarRefreshText.setVisibility(View.VISIBLE);
							neighborCarRefreshText.setText("找不到相应的车源，请重新选择查询条件");
						} else {
							neighborCarRefreshText.setVisibility(View.GONE);
						}
					} else {
						if (page == 1) {
							neighborCarRefreshText.setVisibility(View.VISIBLE);
							neighborCarRefreshText.setText("找不到相应的车源，请重新选择查询条件");
						}
						Toast.makeText(NeighborCarRes.this,
								"找不到相应的车源，请重新选择查询条件", Toast.LENGTH_SHORT)
								.show();

					}
					progressDialog.dismiss();
				} else {
					if (page == 1) {
						neighborCarRefreshText.setVisibility(View.VISIBLE);
						neighborCarRefreshText.setText("找不到相应的车源，请重新选择查询条件");
					}
				}
				progressDialog.dismiss();

			} catch (JSONException e) {
				progressDialog.dismiss();
				e.printStackTrace();
				Toast.makeText(NeighborCarRes.this, "网络请求数据出错，请检查您的网络情况，稍后再试！",
						Toast.LENGTH_SHORT).show();
				if (page == 1) {
					neighborCarRefreshText.setVisibility(View.VISIBLE);
					neighborCarRefreshText.setText("找不到相应的车源，请重新选择查询条件");
				}
			}

		}

	}

	/**
	 * 监听ListView滚动条
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the footer view, so viewCount is the footer's position, and lastIndex
		// == viewCount means the footer is on screen.
		int lastIndex = view.getLastVisiblePosition();
		int viewCount = view.getCount() - 1;
		// While page is 1 nothing has loaded yet, so scrolling does not trigger paging.
		if (page != 1) {
			// All pages are loaded; the end-of-list toast is shown once, gated by toastTimes.
			if ((page - 1) * pageSize >= totalItem) {

				loading.setVisibility(View.GONE);
				if (lastIndex == viewCount
						&& (scrollState == SCROLL_STATE_IDLE
								|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
						&& toastTimes == 0) {
					Toast.makeText(NeighborCarRes.this, "已经是最后一页！",
							Toast.LENGTH_SHORT).show();
					++toastTimes;
				}
			} else {
				loading.setVisibility(View.GONE);
				if (lastIndex == viewCount
						&& (scrollState == SCROLL_STATE_IDLE
								|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
						&& !pageLoading) {
					// Marked as pending before submitting, so repeated scroll events while the
					// request runs do not queue more requests.
					pageLoading = true;
					executorService.submit(new SetAdapterThread());
					progressDialog.show();
				}

			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	// 其它货源点击监听事件
	private OnClickListener otherLayoutOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(NeighborCarRes.this, CarResource.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
		}
	};

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	protected void onResume() {
		// The Baidu client runs only while the activity is in the foreground, and each resume asks
		// for a fresh fix.
		if (locCient != null) {
			locCient.start();
			locCient.requestLocation();
		}
		super.onResume();
		// The static manager is set to null in onDestroy, so it is fetched again before
		// enableMyLocation uses it.
		mLocationManager = LocationManagerProxy.getInstance(this);
		enableMyLocation();// 根据设置参数定位数据
		myLocationOverlay.enableCompass();
		myLocationOverlay.enableMyLocation();
	}

	@Override
	protected void onPause() {
		if (locCient != null) {
			locCient.stop();
		}
		// Exceptions are logged so that super.onPause still runs.
		try {
			myLocationOverlay.disableCompass();
			myLocationOverlay.disableMyLocation();
			mLocationManager.removeUpdates(this);
		} catch (Exception e) {
			Log.v("ss", "LocManagerProxy removeUpdates exception", e);
		}
		super.onPause();

	}

	@Override
	protected void onDestroy() {
		// shutdownNow interrupts running tasks; a FooterLocThread asleep at that moment ends
		// through its InterruptedException handler.
		executorService.shutdownNow();
		if(locCient != null){
			locCient.stop();
			 locCient.unRegisterLocationListener(LocationListener);
			 locCient = null;
		}
		myLocationOverlay.disableCompass();
		myLocationOverlay.disableMyLocation();
		if (mLocationManager != null) {
			mLocationManager.removeUpdates(this);
			mLocationManager.destory();
		}

		mLocationManager = null;
		// Clears the static reference only when it still points at this instance, so a newer
		// instance keeps its own.
		if (neighborActivity == this) {
			neighborActivity = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back also finishes the CarResource activity when its static reference is set; the event
		// is then still passed to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 监控/拦截/屏蔽返回键
			finish();
			if (CarResource.carResourceB != null) {
				CarResource.carResourceB.finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onLocationChanged(Location location) {
		if (location != null) {
			// Null updates are ignored; this value is used by requestJsonString whenever there is
			// no Baidu fix.
			currentLocation = location;
		}

	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	public boolean enableMyLocation() {
		boolean result = true;
		Criteria cri = new Criteria();
		// Asks for a coarse, cost-free provider that needs no altitude or bearing, chosen among
		// enabled providers, with updates every 2000 ms or 10 m; no provider means no
		// registration, and the result is always true.
		cri.setAccuracy(Criteria.ACCURACY_COARSE);
		cri.setAltitudeRequired(false);
		cri.setBearingRequired(false);
		cri.setCostAllowed(false);
		String bestProvider = mLocationManager.getBestProvider(cri, true);
		if (bestProvider != null) {
			mLocationManager.requestLocationUpdates(bestProvider, 2000L, 10.0F, this);
		}
		return result;
	}

	public void disableMyLocation() {
		// Leaves the static field null, so mLocationManager must be fetched again before
		// enableMyLocation is called.
		mLocationManager.removeUpdates(this);
		mLocationManager = null;
	}

}
