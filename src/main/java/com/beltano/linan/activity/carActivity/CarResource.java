/*
 * Runs a car-source search screen that sends the filter fields (main road, length range, car type,
 * location city) to the server one page at a time and shows the JSON reply both as list rows and
 * as map markers. SetAdapterThread calls requestJsonString on a pool thread and passes the reply
 * string to SetAdapterHandler on the main thread. The handler calls refreshList, which fills
 * listData and myOverlay, and then attaches or refreshes the list adapter. The page, totalItem and
 * pageLoading fields are shared by these steps: refreshList advances page after every non-empty
 * reply, a new search resets it to 1, and scrolling to the list footer asks for the next page. A
 * separate polling task waits for the device's own location and then centers the map on it.
 */
package com.beltano.linan.activity.carActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.core.OverlayItem;
import com.amap.mapapi.map.MapController;
import com.amap.mapapi.map.MapView;
import com.amap.mapapi.map.MyLocationOverlay;
import com.amap.mapapi.map.Overlay;
import com.beltano.linan.R;
import com.beltano.linan.activity.BaseActivityForMap;
import com.beltano.linan.activity.carActivity.adapter.CarsListViewAdapter;
import com.beltano.linan.area.ChinaArea;
import com.beltano.linan.area.City;
import com.beltano.linan.area.Provice;
import com.beltano.linan.autonavi.CarOverlay;
import com.beltano.linan.http.HTTPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 车源搜索页面，按条件查询车源，以列表或地图方式显示。
 */
public class CarResource extends BaseActivityForMap implements
		AbsListView.OnScrollListener {

	/** 公用布局 */
	private Button title_back;
	private TextView title;
	private Button title_btn;// 功能按钮
	/** 公用布局 end */

	private EditText edt_location, ed_main_line, ed_begin_length,
			ed_end_length;
	private Button btn_getLocation, btn_search, title_btn_search;// 定位地址按钮、查询按钮、title上的地图/列表切换按钮
	private Spinner sp_car_type; // 车型下拉列表
	/**
	 * Value sent as CarType when the spinner's first entry is selected; requestJsonString
	 * overwrites it on every request.
	 */
	private String carTypeString = "-1";
	private RelativeLayout search_cars_dialog;// 查询条件弹出对话框
	private Animation hideaction, showaction;
	private ListView listView;
	private TextView listCarText;
	private LinearLayout loading; // 正在加载数据ProgressBar
	private LinearLayout list_footer;
	private ProgressDialog progressDialog;
	/**
	 * True means the search panel is currently hidden. The title button and a successful search
	 * both set it.
	 */
	private boolean dialog_showed; // 判断查询条件框是否已收起

	private ExecutorService executorService; // 线程应用
	/**
	 * Created in onCreate before the first SetAdapterThread runs, because that task dereferences
	 * it from a pool thread.
	 */
	private Handler handler; // 数据加载handler

	/** 汽车时时列表部分 */
	private CarsListViewAdapter lvAdapter;
	/**
	 * Shared row store: refreshList appends to it, the adapter reads it, and a new search clears
	 * it.
	 */
	private List<Map<String, Object>> listData;

	/** 汽车时时位置定位地图显示 */
	private MapView mMapView;
	private MapController mMapController;
	/**
	 * Map centre. Set by GetLocationHandler or by the first car with coordinates; once it is
	 * non-null, refreshList no longer recenters the map.
	 */
	private GeoPoint mPoint;

	/**
	 * Attached to the map's overlay list only after refreshList has added at least one marker.
	 */
	private CarOverlay myOverlay; // 自定义overlay，用以显示车辆在地图中的位置
	private MyLocationOverlay mylocOverlay; // 显示个人位置信息
	private List<Overlay> mMapOverlays;

	/**
	 * Built while the activity is constructed on the main thread, so its messages are handled on
	 * the main looper.
	 */
	private GetLocationHandler getLocationHandler = new GetLocationHandler();
	/**
	 * Static handle to the live instance. Set in initializeWidget and cleared in onDestroy.
	 */
	public static Activity carResourceB;

	private LinearLayout neighbor_layout;

	/**
	 * The next page to request, not the page on screen. refreshList increments it after each
	 * non-empty reply. Example: pageSize 10 and totalItem 23; after three pages page is 4, and
	 * (4-1)*10 = 30 >= 23, so no further requests are made.
	 */
	private int page = 1; // 请求第几页数据，默认是1
	private int pageSize = 10; // 一页有多少项数据
	private int totalItem = 0; // 总数据
	/**
	 * Same value, 2, as the listener interface's fling state, which this field hides inside the
	 * class.
	 */
	public static int SCROLL_STATE_FLING = 2;
	/**
	 * Only ever incremented, so the last-page toast appears at most once per activity instance.
	 */
	int toastTimes = 0; // 设定一个标志变量用来标记页面是否已经给了已到达最后一页的提示
	/**
	 * Set when a scroll event queues a page and cleared in SetAdapterHandler. This stops repeated
	 * scroll events from queuing the same page twice.
	 */
	private boolean pageLoading = false; // 滚动加载的下一页请求是否尚未返回

	private String[] carTypeArr;
	private ArrayAdapter<String> adapter01;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 检查网络是否连接
		HTTPUtil.checkNetWorkStatus(CarResource.this);

		// Android requires the custom-title feature to be requested before setContentView, and the
		// title layout to be set after it.
		Window win = getWindow();
		win.requestFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.search_cars);
		win.setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.button_title_comm);
		title = (TextView) findViewById(R.id.title);
		title_btn = (Button) findViewById(R.id.title_btn);// 收缩按钮
		title_btn_search = (Button) findViewById(R.id.title_btn_search);// 地图按钮
		title_back = (Button) findViewById(R.id.title_back); // 返回按钮

		listCarText = (TextView) findViewById(R.id.listCarText); // 没有找到相应数据显示，我们让用户去点它进行刷新

		/** 以下是显示控制按钮同时设定 */
		title_btn_search.setVisibility(View.GONE);
		title_btn.setText("收起");
		title_btn.setVisibility(View.VISIBLE);
		title_btn_search.setText("地图");
		title_btn_search.setVisibility(View.VISIBLE);
		title.setText("搜索-车源"); // 用户显示当前名称

		// Must run before setMap and the listeners below, because it creates executorService,
		// mMapView, progressDialog and listView.
		initializeWidget(); // 初始化所有的obj对象

		title_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CarResource.this.finish();
			}
		});

		// 将车长文本框禁止编辑
		ed_begin_length.setFocusable(false);
		ed_end_length.setFocusable(false);

		ed_begin_length.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showListDialog(ed_begin_length, "selectCarlength");
			}
		});

		ed_end_length.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showListDialog(ed_end_length, "selectCarlength");
			}
		});

		// setMap submits the location task to executorService, so it has to run after
		// initializeWidget.
		setMap();

		// 车型下拉列表
		carTypeArr = this.getResources().getStringArray(R.array.carType );

		adapter01 = new ArrayAdapter<String>( CarResource.this ,
				android.R.layout.simple_spinner_item , carTypeArr ) ;
		adapter01.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item ) ;
		
		sp_car_type.setAdapter( adapter01 ) ;
		
		
		// 数据加载处理部分
		handler = new SetAdapterHandler();
		progressDialog.show();
		
		// Slides the panel upward by one parent height; showaction plays the reverse movement.
		hideaction = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f);

		hideaction.setDuration(500);
		showaction = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		showaction.setDuration(500);
		dialog_showed = false;
		title_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listCarText.setVisibility(View.GONE);

				if (dialog_showed == true) {
					// 展开查询条件
					dialog_showed = false;
					search_cars_dialog.startAnimation(showaction);
					listView.setClickable(true);
					search_cars_dialog.setVisibility(View.VISIBLE);
					title_btn.setText("收起");
				} else {
					dialog_showed = true;
					search_cars_dialog.startAnimation(hideaction);
					listView.setClickable(false);
					search_cars_dialog.setVisibility(View.GONE);
					title_btn.setText("搜索");
				}
			}
		});

		// Starts the first request. page is still 1 here, so requestJsonString always posts.
		progressDialog.show();
		executorService.execute(new SetAdapterThread());

		title_btn_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 进行切换操作
				if (title_btn_search.getText().toString().equals("地图")) {
					mMapView.setVisibility(View.VISIBLE);
					title_btn_search.setText("列表");
					listView.setVisibility(View.GONE);
					title_btn.setEnabled(false);
					title_btn.setBackgroundResource(R.drawable.title_btn_press);
				} else {
					mMapView.setVisibility(View.GONE);
					title_btn_search.setText("地图");
					listView.setVisibility(View.VISIBLE);
					title_btn.setEnabled(true);
					title_btn.setBackgroundResource(R.drawable.title_btn);
				}
			}
		});

		btn_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty field stays 0, which means no bound. Example: "5米" parses to 5.0.
				double carLenStart = 0.0;
				double carLenEnd = 0.0;

				// 判断开始车长的值
				if (!ed_begin_length.getText().toString().trim().equals("")) {
					if (ed_begin_length.getText().toString().contains("米")) {
						carLenStart = Double.parseDouble(
								ed_begin_length.getText().toString()
										.replace("米", "").trim());
					} else {
						carLenStart = Double.parseDouble(
								ed_begin_length.getText().toString().trim());
					}
				}

				// 判断结束的车长值
				if (!ed_end_length.getText().toString().trim().equals("")) {
					if (ed_end_length.getText().toString().contains("米")) {
						carLenEnd = Double.parseDouble(
								ed_end_length.getText().toString()
										.replace("米", "").trim());
					} else {
						carLenEnd = Double.parseDouble(
								ed_end_length.getText().toString().trim());
					}
				}

				// A zero end length skips the check. Example: start 9.6 and end 6.8 shows the
				// toast and sends no request.
				if ((carLenEnd != 0) && (carLenStart > carLenEnd)) {
					Toast.makeText(CarResource.this, "起始车长必须小于终止车长",
							Toast.LENGTH_SHORT).show();
				} else {
					// 进行收起、刷新列表操作
					dialog_showed = true;
					search_cars_dialog.startAnimation(hideaction);
					search_cars_dialog.setVisibility(View.GONE);
					title_btn.setText("搜索");

					// 将page重置,并且清空原来的数据，让其重新加载数据
					page = 1;
					if (listData.size() > 0) {
						myOverlay.clearOverlay();
						listData.clear();
						lvAdapter.notifyDataSetChanged();// 刷新
					}

					// 调用refreshList方法进行刷新数据列表
					executorService.submit(new SetAdapterThread());
					progressDialog.show();
				}

			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				// position indexes listData directly; the only extra view is the footer, which
				// comes after all rows.
				intent.putExtra("Id", listData.get(position).get("car_id")
						.toString());
				intent.setClass(CarResource.this, CarsInfo.class);
				startActivity(intent);
			}
		});
		
		
		//附近车源
		neighbor_layout.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//点击后去显示附近车源
				Intent intent = new Intent( CarResource.this , NeighborCarRes.class ) ;
				// REORDER_TO_FRONT brings an existing NeighborCarRes instance forward instead of
				// stacking a new one.
				intent.addFlags( Intent.FLAG_ACTIVITY_REORDER_TO_FRONT ) ;
				startActivity( intent ) ;
			}
		} );
	}

	/**
	 * 设置地图信息
	 * */
	public void setMap(){
		
		// 设置为true,便于查看路况
		mMapView.setStreetView( true ) ;
		// 地图设置
		mMapView.setBuiltInZoomControls( true ) ;
		mMapView.setSatellite(false);
		mMapController = mMapView.getController();
		mMapController.setZoom(10);
		
		// 获取地图覆盖物列表
		mMapOverlays = mMapView.getOverlays();
		
		// 添加个人覆盖物并显示
		mylocOverlay = new MyLocationOverlay(this, mMapView);
		mylocOverlay.enableMyLocation();
		mylocOverlay.enableCompass();
		
		mMapOverlays.add(mylocOverlay);
		
		// 定位当前位置地理坐标
		executorService.submit(new GetLocationThread());
		
		if (mPoint != null) {
			mMapController.animateTo(mPoint);
		}

		// Bounds must be set before the overlay draws the marker, otherwise the drawable has no
		// size.
		Drawable drawable = getResources().getDrawable(R.drawable.marker);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		myOverlay = new CarOverlay(drawable, this, mMapView);
		
	}
	
	/**
	 * 初始化控件
	 */
	private void initializeWidget() {
		ed_main_line = (EditText) findViewById(R.id.ed_main_line);
		ed_begin_length = (EditText) findViewById(R.id.ed_begin_length);
		ed_end_length = (EditText) findViewById(R.id.ed_end_length);
		edt_location = (EditText) findViewById(R.id.ed_location);
		btn_getLocation = (Button) findViewById(R.id.btn_getLocation);
		btn_search = (Button) findViewById(R.id.btn_search);
		sp_car_type = (Spinner) findViewById(R.id.sp_car_type );

		search_cars_dialog = (RelativeLayout) findViewById(R.id.search_cars_dialog);
		
		neighbor_layout = (LinearLayout) findViewById( R.id.neighbor_layout ) ;

		carResourceB = CarResource.this;
		
		// The footer is inflated without a parent and added as a list footer. It is therefore
		// counted in the list's view count, which onScrollStateChanged relies on.
		list_footer = (LinearLayout) LayoutInflater.from( this ).inflate(R.layout.list_footer, null);
		loading = (LinearLayout) list_footer.findViewById(R.id.loading);
		
		listView = (ListView) findViewById(R.id.result);
		
		listView.setBackgroundColor( Color.WHITE ) ;
		listView.setDividerHeight(-4);
		listView.setCacheColorHint(0);
		// On Android versions before 4.4, a footer had to be added before setAdapter;
		// SetAdapterHandler sets the adapter later.
		listView.addFooterView(list_footer);

		listData = new ArrayList<Map<String, Object>>();

		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle("请稍等");
		progressDialog.setMessage("正在读取数据中!");
		progressDialog.show();

		mMapView = (MapView) findViewById(R.id.mapView);
		
		// Eight threads shared by page requests and location polling; onDestroy shuts them down.
		executorService = Executors.newFixedThreadPool(8) ;
		
		listView.setOnScrollListener( this ) ;
	}
	
	/**
	 * 按查询条件请求车源数据
	 * @return 服务器返回的json字符串，已超过最后一页时为空串
	 */
	public String requestJsonString(){
		// Runs on a pool thread and reads the widget values from there.
		String str_data = "";
		
		// 当前页未超过最后一页时才请求
		if (page == 1 || (page-1)*pageSize < totalItem) {
			
			int position = sp_car_type.getSelectedItemPosition(); // 获取getSelectedItemPosition 的位置
			
			
			
			// Spinner position 0 is sent as "-1" and any other position as its text.
			if( position == 0 ){
				carTypeString = "-1" ;
			}else{
				carTypeString = sp_car_type.getSelectedItem().toString(); // 获取值
			}
			
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			
			params.add(new BasicNameValuePair( "MainRoad" , ed_main_line.getText().toString().trim()));

			// 车长参数（去掉单位米）
			String strBeginLen = "" ;
			String strEndLen = "" ; 
			
			// 获取起始车长值
			if( ed_begin_length.getText().toString().contains( "米" ) ){
				strBeginLen = ed_begin_length.getText().toString().replace( "米" , "" ).trim() ;
			}else{
				strBeginLen = "" ;
			}
			
			if( ed_end_length.getText().toString().contains( "米" ) ){
				strEndLen = ed_end_length.getText().toString().replace( "米" , "" ).trim() ;
			}else{
				strEndLen = "" ;
			}
			
			params.add(new BasicNameValuePair(
					"CarLengthStart", strBeginLen));
			params.add(new BasicNameValuePair(
					"CarLengthEnd", strEndLen));
			params.add(new BasicNameValuePair("CarType", carTypeString ));
			params.add(new BasicNameValuePair("LocationCity", edt_location
					.getText().toString().trim()));
			params.add(new BasicNameValuePair("pageSize", Integer
					.toString(pageSize)));
			params.add(new BasicNameValuePair("page", Integer.toString(page)));
			// refreshList treats an empty reply and two specific error texts as failure, and
			// parses any other reply as JSON.
			str_data = HTTPUtil.postData((getText(R.string.server_url) + "/Cars/FindGoodsByWhere"), params);
		}

		return str_data ;
	}

	/**
	 * 将jsonStr转换成handler传送过来的实体对象，刷新listView
	 * 
	 * @param jsonString
	 */
	public void refreshList(String jsonString) {
		String json_Str = jsonString ;
		
		// These three values mean no usable reply. Everything else is parsed, and a parse error
		// lands in the catch below.
		if (!json_Str.equals("") && !json_Str.equals("404服务器错误:找不到指定的页面")
				&& !json_Str.equals("服务器错误")) {
			progressDialog.dismiss();
			try {
				JSONObject j = new JSONObject(json_Str);
				// 先判断请求是否成功
				if (j.getString("Success").equals("1")) {
					// 请求数据成功
					if (j.getJSONArray("Model").length() > 0) {
						// 总项目
						totalItem = Integer.parseInt(j.getJSONObject("Params")
								.getString("totalItems"));
						GeoPoint tPoint = null;
						for (int i = 0; i < j.getJSONArray("Model").length(); i++) {
							// 解析列表数据
							String car_id = j.getJSONArray("Model")
									.getJSONObject(i).getString("Id");
							// Android's getString returns the text "null" for a JSON null, so
							// replace("null","") turns a missing plate into an empty string.
							String license_string = j.getJSONArray("Model")
									.getJSONObject(i).getString("CarNo")
									.replace("null", "");
							
							// Masks the last two characters. String.replace swaps every occurrence
							// of that pair: "AB1234" becomes "AB12**", but "A3434" becomes
							// "A****".
							if(license_string.length() >= 2)
							{
								license_string = license_string.replace(
												license_string.substring(license_string.length() - 2 ), 
												"**");
							}
							
							String main_line_string = j.getJSONArray("Model")
									.getJSONObject(i).getString("MainRoad")
									.replace("null", "");
							String car_type_string = j.getJSONArray("Model")
									.getJSONObject(i).getString("CarTypeName")
									.replace("null", "");
							String car_length_string = j.getJSONArray("Model")
									.getJSONObject(i).getString("CarLength")
									.replace("null", "");
							String car_location_address = j.getJSONArray("Model")
									.getJSONObject(i).getString("LocationAddress")
									.replace("null", "");
							String car_latitude_string = j.getJSONArray("Model")
									.getJSONObject(i).getString("Latitude");
							String car_longitude_string = j.getJSONArray("Model")
									.getJSONObject(i).getString("Longitude");
							String driver_mobile_str = j.getJSONArray("Model")
									.getJSONObject(i).getString("DriverPhone");
							
							String carStatuse = j.getJSONArray("Model")
									.getJSONObject(i).getString("Fax")
									.replace("null", "");
							
							String locationTimStr = j.getJSONArray("Model")
									.getJSONObject(i).getString("LocationDate").trim()
									.replace("null", "");
							
							String locationStr = j.getJSONArray("Model")
									.getJSONObject(i).getString("LocationCity").trim()
									.replace("null", "");

							// Coordinates are checked against the raw "null" text. They are scaled
							// to microdegrees: 30.25 becomes 30250000.
							if (!car_latitude_string.equals("null")
									&& !car_longitude_string.equals("null")) {
								tPoint = new GeoPoint(
										(int) (Double
												.parseDouble(car_latitude_string) * 1E6),
										(int) (Double
												.parseDouble(car_longitude_string) * 1E6));
								
								// The snippet joins the displayed fields with commas and puts
								// car_id last.
								OverlayItem item = new OverlayItem(
										tPoint,
										"车源信息",
										license_string + "," + main_line_string + ","
												+ car_type_string + ","
												+ car_length_string + ","
												+ car_location_address+ ","
												+ car_id );
								myOverlay.addOverlay(item);
							}

							// A row is added only when both the plate and the phone are present.
							// Markers are added independently, so the map and the list can hold
							// different counts.
							if (!license_string .equals( "null") && !license_string .equals( "") && !driver_mobile_str.equals( "null") && !driver_mobile_str.equals( "") ) {
								Map<String, Object> map = new HashMap<String, Object>();
								map.put("txt_CarNo", "车牌号：" + license_string);
								map.put("txt_MainRoad", "期望流向：" + main_line_string);
								map.put("txt_CarType", "车型：" + car_type_string);
								map.put("txt_CarLength", "车长：" + car_length_string);
								map.put("car_id", car_id);
								map.put("carStatuse", "车辆状态：" + carStatuse);	
								map.put("LocationCity", "定位位置:" + locationStr);
								map.put("LocationDate", "定位时间:" + locationTimStr);
								listData.add(map);
							}
							
							// The first car with coordinates centers the map when no location is
							// known yet. tPoint keeps the last valid point across iterations.
							if (mPoint == null) {
								mPoint = tPoint;
								if (mPoint != null) {
									mMapController.animateTo(mPoint);
								}
							}
						}
						// The size counts markers from all pages loaded since the last clear.
						if (myOverlay.size() > 0) {
							// 显示车源信息
							if (!mMapOverlays.contains(myOverlay)) {
								mMapOverlays.add(myOverlay);
							}
						} else {
							Toast.makeText(
									CarResource.this,
									"因为所查数据均没有经纬度值,"
											+ "所以地图上没有点与之对应!",
									Toast.LENGTH_SHORT).show();
						}
						
						// 当前页数每次+1
						page ++ ;
					} else {
						Toast.makeText(CarResource.this, "找不到相应的车源，请重新选择查询条件",
								Toast.LENGTH_SHORT).show();
						// Past page 1 the existing rows stay, so the retry text is shown only when
						// nothing has loaded yet.
						if (page == 1) {
							// 没有找到车辆信息,显示文本让用户重新刷新一次
							listCarText.setVisibility(View.VISIBLE);
							listCarText.setText("找不到相应的车源，点击这里刷新");
							// 设定点击事件
							listCarText
									.setOnClickListener(new ListCarTextListener());
						}
					}
				} else {
					Toast.makeText( CarResource.this, "网络请求数据出错，请检查您的网络情况，稍后再试！",
							Toast.LENGTH_SHORT).show();
					if (page == 1) {
						listCarText.setVisibility(View.VISIBLE);
						listCarText.setText("找不到相应的车源，点击这里刷新");
						// 设定点击事件
						listCarText.setOnClickListener(new ListCarTextListener());
					}else{
						listCarText.setVisibility(View.GONE);
					}

				}
				progressDialog.dismiss();
			} catch (JSONException e) {
				progressDialog.dismiss();
				e.printStackTrace();
				Toast.makeText( CarResource.this, "网络请求数据出错，请检查您的网络情况，稍后再试！",
						Toast.LENGTH_SHORT).show();
				if (page == 1) {
					listCarText.setVisibility(View.VISIBLE);
					listCarText.setText("找不到相应的车源，点击这里刷新");
					// 设定点击事件
					listCarText.setOnClickListener(new ListCarTextListener());
				}
			}
		} else {
			// A failed request past page 1 shows nothing here. SetAdapterHandler still dismisses
			// the progress dialog.
			if (page == 1) {
				Toast.makeText(CarResource.this, "请求服务器超时，请检查网络状态",
						Toast.LENGTH_SHORT).show();

				listCarText.setVisibility(View.VISIBLE);
				listCarText.setText("找不到相应的车源，点击这里刷新");
				// 设定点击事件
				listCarText.setOnClickListener(new ListCarTextListener());
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int lastIndex = view.getLastVisiblePosition();  
        int viewCount = view.getCount() -1;  
		
		 // page 1 means nothing has loaded since the screen opened or since the last search, so
		 // scrolling never loads more.
		 if( page != 1 ){
	           // Every page has been fetched. Reaching the footer shows the last-page toast once.
	           if( (page-1)*pageSize >= totalItem ){  //判断是否已经超过最后一页 
	                  loading.setVisibility(View.GONE);
	                  if(lastIndex == viewCount && (scrollState == SCROLL_STATE_FLING || scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_TOUCH_SCROLL) && toastTimes == 0){
		                   Toast.makeText(this, "已经是最后一页！", Toast.LENGTH_SHORT).show();
		                   toastTimes += 1;
	                   }
	            }else{
	                   loading.setVisibility(View.GONE);
	                   // The count includes the footer, so lastIndex == viewCount means the footer
	                   // is in view. States 0, 1 and 2 (AbsListView's idle, touch-scroll and
	                   // fling) all pass, so any state change with the footer visible loads the
	                   // next page.
	                   if( !pageLoading && lastIndex == viewCount && (scrollState == SCROLL_STATE_FLING || scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_TOUCH_SCROLL) ){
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

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	// 按返回键退出
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 按返回键关闭当前Activitiy
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Also closes the neighbour screen through its static instance field before the
			// default back handling runs.
			finish();
			if (NeighborCarRes.neighborActivity != null) {
				NeighborCarRes.neighborActivity.finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/*****************************************************************************
	 * 覆写Activitiy的onPause()函数，暂停时关闭个人位置定位和指南针
	 ****************************************************************************/
	@Override
	protected void onPause() {
		// Stops location and compass updates while paused; onResume turns them back on.
		mylocOverlay.disableCompass();
		mylocOverlay.disableMyLocation();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mylocOverlay.disableCompass();
		mylocOverlay.disableMyLocation();
		// shutdownNow interrupts the pool threads, which ends GetLocationThread's polling loop
		// through its interruption check.
		executorService.shutdownNow();
		// Cleared only if it still refers to this instance, so the reference to a newer instance
		// is not wiped.
		if (carResourceB == this) {
			carResourceB = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		mylocOverlay.enableCompass();
		mylocOverlay.enableMyLocation();
		super.onResume();
	}

	/**
	 * 显示区域或车长选择的Dialog
	 */
	private void showListDialog(final View view, final String type) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Two-level picker: province first, then a city of that province. The field gets the
		// province name followed by the city name.
		if (type.equals("selectArea")) {
			// 若是选择区域
			final List<Provice> list = ChinaArea.getCityAndProvince(this);
			final int proviceListSize = list.size();
			final String[] provinices = new String[proviceListSize];
			for (int i = 0; i < proviceListSize; i++) {
				provinices[i] = list.get(i).getName();
			}
			builder.setItems(provinices, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The StringBuffer starts with the province name and is captured by the inner
					// city listener, which appends the chosen city.
					final StringBuffer text = new StringBuffer(provinices[which]);
					AlertDialog.Builder builder = new AlertDialog.Builder(
							CarResource.this);
					final List<City> cityList = list.get(which).getChild();
					final int citySize = cityList.size();
					final String[] city = new String[citySize];
					for (int i = 0; i < citySize; i++) {
						city[i] = cityList.get(i).getName();
					}
					builder.setItems(city, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							text.append(city[which]);
							if (text.equals("选择城市")) {
								// 为了防止输入什么选择城市,此处进行判断
								((EditText) view).setText("");
							} else {
								((EditText) view).setText(text);
							}
						}
					});
					builder.show();
				}
			});
			AlertDialog dialog = builder.create();
			dialog.show();
		}
		// Both length fields open this branch, each with its own target field.
		if (type.equals("selectCarlength")) {
			// 若为车长
			final String[] carlength = this.getResources().getStringArray(
					R.array.carLength);
			builder.setItems(carlength, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					String textStr = carlength[which];
					// The placeholder entry clears the field, which the search treats as no bound.
					if (textStr.equals("选择车长")) {
						textStr = "";
					}
					((EditText) view).setText(textStr);
				}
			});
			builder.show();
		}
	}
	
	

/*-------------------------------------------------------------------------------
 *自定义类
 *------------------------------------------------------------------------------*/

class SetAdapterHandler extends Handler {
	
	/**
	 * Runs on the main thread with each reply string, including empty ones.
	 */
	@Override
	public void handleMessage(Message msg) {
		//construction & import data to listView
		String json_str = msg.obj.toString();
		
		//导入数据到listData
		CarResource.this.refreshList( json_str ) ;
		// Cleared after every reply, whether it succeeded or not, so a later scroll can queue the
		// next page again.
		pageLoading = false;
			
		// Created once over the same listData, so later pages only need a notify.
		if (lvAdapter == null) {
			lvAdapter = new CarsListViewAdapter(CarResource.this,
					listData);
		}
		
		// 如果是加载到第二页或者比第二页更多，更新下列表本身数据
		if (page > 2 ) {
			listView.setVisibility( View.GONE ) ;
			lvAdapter.notifyDataSetChanged() ;  //刷新
			listView.setVisibility( View.VISIBLE ) ;
			listView.setBackgroundColor( Color.WHITE ) ;
			listView.setCacheColorHint( 0 ) ;
		}
		
		if( page == 2 ){
			listView.setAdapter(lvAdapter);
			listView.setBackgroundColor( Color.WHITE ) ;
			listView.setCacheColorHint( 0 ) ;
		}
		
		progressDialog.dismiss();
		
		//每次获得新的数据之后，将loading控件隐藏
		loading.setVisibility( View.GONE ) ;
		
		
		
	}
}

class SetAdapterThread implements Runnable {

	@Override
	public void run() {
		// A message is always sent, even for an empty string, so the handler always dismisses the
		// dialog and clears pageLoading.
		String json_str = "";
		json_str =    requestJsonString() ;
		//start handler
		Message msg = handler.obtainMessage();
		msg.obj = json_str;
		msg.sendToTarget();
	}
}

class GetLocationThread implements Runnable {

	@Override
	public void run() {
		GeoPoint geoPoint;
		// Busy-polls with no sleep until a location appears or shutdownNow interrupts the thread.
		// If it is interrupted with no location, no message is sent.
		do {
			geoPoint = mylocOverlay.getMyLocation();
		} while (geoPoint == null && !Thread.currentThread().isInterrupted());
		if (geoPoint != null) {
			// start handler
			Message msg = getLocationHandler.obtainMessage();
			msg.obj = geoPoint;
			msg.sendToTarget();
		}
	}
}

class GetLocationHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		// Overwrites any centre set by refreshList and recenters the map on the device's location.
		mPoint = (GeoPoint) msg.obj;
		mMapController.animateTo(mPoint);
	}
}

class ListCarTextListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		// Restarts the screen with its own intent and no transition animations. The new instance
		// runs onCreate again, which resets page, totalItem and all rows.
		listCarText.setTextColor(Color.BLUE);
		Intent intent = getIntent();
		overridePendingTransition(0, 0);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		CarResource.this.finish();
		overridePendingTransition(0, 0);
		startActivity(intent);
	}
}
}
