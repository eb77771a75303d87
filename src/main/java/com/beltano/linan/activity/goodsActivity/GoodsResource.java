/*
 * Searches posted goods listings by origin and destination province and city, car type and car
 * length, and shows the results both as a paged list and as markers on a map. A search runs
 * SetAdapterThread on a thread pool; it calls requestJsonString and posts the reply to
 * SearchGoodsHandler on the main thread, which passes it to refreshList. refreshList appends rows
 * to listData and markers to the goods overlay; the handler then binds or refreshes the list and
 * advances the page. The fields page, totalItem, isLoading and pageLoaded are shared by these
 * steps and by the scroll listener that asks for further pages. Spinner positions are saved to
 * preferences on every selection and restored by initSearchKey. The call button in each row may
 * run a paid deduction request through DealHaveMoney before it dials the goods owner.
 */
package com.beltano.linan.activity.goodsActivity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.cn.apis.location.MyLocationOverlayProxy;
import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.core.OverlayItem;
import com.amap.mapapi.map.MapController;
import com.amap.mapapi.map.MapView;
import com.amap.mapapi.map.Overlay;
import com.beltano.linan.R;
import com.beltano.linan.activity.BaseActivityForMap;
import com.beltano.linan.activity.LoginActivity;
import com.beltano.linan.area.ChinaArea;
import com.beltano.linan.area.City;
import com.beltano.linan.area.Provice;
import com.beltano.linan.autonavi.GoodsOverLay;
import com.beltano.linan.http.HTTPUtil;
import com.beltano.linan.util.AppConfig;
import com.beltano.linan.util.UtilLocation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnScrollListener so that scroll state changes on the result list can request the next
 * page.
 */
public class GoodsResource extends BaseActivityForMap implements
		OnScrollListener {
	/**
	 * Static handle to the live instance: set in onCreate and cleared in onDestroy only if it
	 * still points at this activity.
	 */
	public static GoodsResource instance;
	public static final String TAG = "GoodsResource";
	private Button btn_title,btn_search;
	private Button title_back;
	private TextView title, refreshText;
	private Button btn_title_tv;
	private ListView result;
	private Spinner citys1, provinces1, citys2, provinces2, carType, carLength;
	private Animation hideaction, showaction;
	private RelativeLayout search_goods_dialog;
	private ArrayAdapter<String> adapter01, adapter02,adapter05,adapter06;

	private List<Provice> list;
	public MapView mapView;
	private MapController mapController;
	private GoodsOverLay myOverlay;
	private List<Overlay> mapOverlays;
	private UtilLocation utilLocation;
	private Location currentLocation;
	private MyLocationOverlayProxy myLocationOverlay;
	/**
	 * True while the search panel is collapsed: the search button sets it, and the title toggle
	 * button flips it.
	 */
	private boolean dialog_showed;
	private ProgressDialog progressDialog;
	/**
	 * Rows shown by the list adapter, each a map whose keys match the ones getView reads.
	 * refreshList appends to it for every page, and a new search clears it.
	 */
	List<Map<String, Object>> listData = new ArrayList<Map<String, Object>>();
	private GoodsListViewAdapter lv_adapter;
	private String jsonString;
	private ExecutorService executorService;
	private SharedPreferences sp;
	private String[] carTypeArr;
	private String[] carLengthArr;
	/**
	 * good_ID is overwritten for each row that refreshList parses, so after a page loads it holds
	 * the id of the last row parsed. DealHaveMoney and LookState send this field, not a
	 * row-specific id.
	 */
	private String haveMoney, good_ID;
	/* neighbor_goods_resouce */
	public View popView;
	private LinearLayout neighbor_layout;
	// 可选项
	private String strOriginPro = "-1", strOriginCity = "-1",
			strDestPro = "-1", strDestCity = "-1", strCarType = "-1",
			strCarLen = "-1";
	private LinearLayout loading, list_footer;
	/**
	 * Created while the activity is being constructed, so it handles messages on the main thread
	 * and can touch views.
	 */
	private SearchGoodsHandler searchGoodsHandler = new SearchGoodsHandler();
	/**
	 * page is the next page to request, and it is advanced only after a successful reply. Example
	 * with totalItem 23: after pages 1, 2 and 3 load, page is 4, and (4-1)*10 = 30 >= 23, so no
	 * further request is made.
	 */
	private int page = 1, pageSize = 10, totalItem = 0;
	/**
	 * isLoading blocks duplicate next-page requests until the handler clears it. pageLoaded tells
	 * the handler whether the reply just processed counted as a loaded page.
	 */
	private boolean isLoading = false, pageLoaded = false;
	/**
	 * Set to 1 after the last-page toast and never reset here, so that toast appears at most once
	 * in this activity's life.
	 */
	int toastTimes = 0;
	/**
	 * Set when a row's call button is checked, and passed to GoodsInfo when a row is opened, so it
	 * reflects the most recent call-button check.
	 */
	private String lookState = "";
	private spinnerHandler spiHandler = new spinnerHandler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		// requestFeature must come before setContentView, and setFeatureInt after it, or the
		// custom title layout is not applied.
		Window win = getWindow();
		win.requestFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.search_goods);
		win.setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.button_title_comm);
		title_back = (Button) findViewById(R.id.title_back);// 标题栏返回按钮
		refreshText = (TextView) findViewById(R.id.refreshText);// 刷新提示文本
		title = (TextView) findViewById(R.id.title);// //设置标题栏标题项内容(出发地、目的地)
		btn_title = (Button) findViewById(R.id.title_btn_search);// 搜索/列表视图切换按钮
		btn_title_tv = (Button) findViewById(R.id.title_btn);// 搜索条件视图切换按钮
		title.setText("搜索-货源");
		btn_title.setText("地图");
		btn_title.setVisibility(View.VISIBLE);
		btn_title_tv.setText("收起");
		btn_title_tv.setVisibility(View.VISIBLE);
		/* 显示正在加载的进度对话框 */ 
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle("请稍等");
		progressDialog.setMessage("正在读取数据中!");
		HTTPUtil.checkNetWorkStatus(GoodsResource.this);
		// This preference file holds only the spinner positions that initSearchKey restores.
		sp = getSharedPreferences("goods_search_key", MODE_PRIVATE);
		// Page loads and deduction requests share these eight threads, so the network calls never
		// run on the main thread.
		executorService = Executors.newFixedThreadPool(8);
		utilLocation = new UtilLocation(GoodsResource.this);
		utilLocation.openGPSSettings();
		mapView = (MapView) findViewById(R.id.mapView);
		mapController = mapView.getController();
		mapView.setBuiltInZoomControls(true);
		// Starts at zoom 10 on a fixed point, then moves to the last known location if there is
		// one.
		mapController.setZoom(10);
		GeoPoint mPoint = new GeoPoint(23257100, 113357200);
		mapController.animateTo(mPoint);
		Drawable drawable = this.getResources().getDrawable(R.drawable.marker);
		// The marker needs bounds before the overlay can draw it; its intrinsic size is used
		// unchanged.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		myOverlay = new GoodsOverLay(drawable, GoodsResource.this, mapView);
		mapOverlays = mapView.getOverlays();
		myLocationOverlay = new MyLocationOverlayProxy(this, mapView);
		myLocationOverlay.enableCompass();
		myLocationOverlay.enableMyLocation();
		// Only the location overlay is added now; refreshList adds the goods overlay once it holds
		// at least one marker.
		mapOverlays.add(myLocationOverlay);
		currentLocation = utilLocation.getLastLocation();
		if (currentLocation != null) {
			double currentLat = currentLocation.getLatitude();
			double currentLon = currentLocation.getLongitude();
			// Converts degrees to the map's integer microdegrees, e.g. 30.5 becomes 30500000.
			GeoPoint currentPoint = new GeoPoint((int) (1E6 * currentLat),
					(int) (1E6 * currentLon));
			if (currentPoint != null) {
				mapController.animateTo(currentPoint);
			}
		}
		// 设置标题栏返回按钮的点击事件
		title_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		neighbor_layout = (LinearLayout) findViewById(R.id.neighbor_layout);
		neighbor_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GoodsResource.this,
						NeighborGoodsRes.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
			}
		});
		search_goods_dialog = (RelativeLayout) findViewById(R.id.search_goods_dialog);
		citys1 = (Spinner) findViewById(R.id.city1);
		provinces1 = (Spinner) findViewById(R.id.province1);
		citys2 = (Spinner) findViewById(R.id.city2);
		provinces2 = (Spinner) findViewById(R.id.province2);
		carType = (Spinner) findViewById(R.id.sp_car_type);
		carLength = (Spinner) findViewById(R.id.sp_car_length);
		result = (ListView) findViewById(R.id.result);
		result.setCacheColorHint(Color.TRANSPARENT);//拖动listview的时候颜色不会变黑  
		result.setDividerHeight(-4);
		list_footer = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.list_footer, null);
		loading = (LinearLayout) list_footer.findViewById(R.id.loading);
		// The footer holding the loading indicator is added before any adapter is set, which older
		// list views require for footers.
		result.addFooterView(list_footer);
		result.setOnScrollListener(this);
		btn_search = (Button) findViewById(R.id.btn_search);

		carTypeArr = this.getResources().getStringArray(R.array.carType);
		carLengthArr = this.getResources().getStringArray(R.array.carLength);
		adapter05 = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item, carTypeArr);// 设置数组适配器
		adapter05.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);// 重新指定风格
		adapter06 = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item, carLengthArr);// 设置数组适配器
		adapter06.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);// 重新指定风格
		/********************* 省市数据处理开始 ************************/
		list = ChinaArea.getCityAndProvince(this);// 获取省市数据
		// The first province's cities seed one shared city adapter for both city spinners until a
		// province selection replaces it.
		List<City> cities = list.get(0).getChild();// 获取省下的市
		// 存放省市的集合
		List<String> listProvince = new ArrayList<String>();
		List<String> listCity = new ArrayList<String>();
		for (int i = 0; i < list.size(); i++) {
			listProvince.add(list.get(i).getName());// 获取省份
		}
		for (int i = 0; i < cities.size(); i++) {
			listCity.add(cities.get(i).getName());// 根据省份初始化市数据
		}
		adapter01 = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item, listProvince);// 设置数组适配器
		adapter01.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);// 重新指定风格
		adapter02 = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item, listCity);// 设置数组适配器
		adapter02.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);// 重新指定风格

		carType.setAdapter(adapter05);
		carLength.setAdapter(adapter06);
		// Both province spinners share adapter01, since their lists never change.
		provinces1.setAdapter(adapter01);
		provinces2.setAdapter(adapter01);
		citys1.setAdapter(adapter02);
		citys2.setAdapter(adapter02);

		// 向下滑出动画
		showaction = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		// The show animation slides the panel down from one panel-height above; the hide animation
		// below slides it up by the same distance.
		showaction.setDuration(500);
		// 向上滑出动画
		hideaction = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
		hideaction.setDuration(500);

		dialog_showed = false;// 设置搜索对话框初始是默认关闭的

		// 搜索按钮点击事件监听
		btn_search.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new search restarts at page 1 with totalItem 0, so requestJsonString does not
				// take its all-loaded branch. lv_adapter is non-null whenever listData has rows,
				// because the handler creates it after the first reply.
				page = 1;
				totalItem = 0;
				if(listData.size()>0){
					listData.clear();
					myOverlay.clearOverlay();
					lv_adapter.notifyDataSetChanged();
				}
				dialog_showed = true;
				btn_title_tv.setText("搜索");// 设置收起按钮的标题
				// Collapses the panel so the results are visible while the first page loads.
				search_goods_dialog.startAnimation(hideaction);
				search_goods_dialog.setVisibility(View.GONE);
				progressDialog.show();
				executorService.submit(new SetAdapterThread());
			}
		});

		// 切换搜索面板事件监听
		btn_title_tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				refreshText.setVisibility(View.GONE);
				// When collapsed, the panel is expanded for editing; otherwise it is hidden and
				// the saved selections are reapplied through initSearchKey.
				if (dialog_showed) {
					dialog_showed = false;
					search_goods_dialog.startAnimation(showaction);
					result.setClickable(true);
					btn_title_tv.setText("收起");
					search_goods_dialog.setVisibility(View.VISIBLE);
				} else {
					dialog_showed = true;
					initSearchKey();
					search_goods_dialog.startAnimation(hideaction);
					result.setClickable(false);
					btn_title_tv.setText("搜索");
					search_goods_dialog.setVisibility(View.GONE);
				}
			}
		});

		/*******************************************************************/

		// listview点击事件监听
		result.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent();
						// The clicked position indexes listData directly, and goods_id is the key
						// that refreshList stores for each row.
						intent.putExtra("Id",listData.get(position).get("goods_id").toString());
						intent.putExtra("lookState", lookState);
						intent.setClass(GoodsResource.this, GoodsInfo.class);
						startActivity(intent);
					}
				});

		provinces1.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// Every selection is committed at once, so initSearchKey can restore it later.
				sp.edit().putInt("provinces1", position).commit();
				List<String> list2 = new ArrayList<String>();// 存放省下的市
				// Cascades to the city spinner: a new adapter with this province's cities replaces
				// citys1's adapter, which also resets its selection. That reset is why
				// initSearchKey restores cities after a delay.
				List<City> listCity = list.get(position).getChild();
				for (int i = 0; i < listCity.size(); i++) {
					// 初始化市数据

					list2.add(listCity.get(i).getName());
				}
				adapter02 = new ArrayAdapter<String>(getApplicationContext(),
						android.R.layout.simple_spinner_item, list2);// 设置数组适配器

				adapter02
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);// 重新指定风格
				citys1.setAdapter(adapter02);// 联动适配器
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});
		provinces2.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// Same cascade as for the origin, but it fills citys2. Both listeners write to the
				// shared field adapter02.
				sp.edit().putInt("provinces2", position).commit();
				List<String> list2 = new ArrayList<String>();// 存放省下的市
				List<City> listCity = list.get(position).getChild();
				for (int i = 0; i < listCity.size(); i++) {
					// 初始化市数据
					list2.add(listCity.get(i).getName());
				}
				adapter02 = new ArrayAdapter<String>(getApplicationContext(),
						android.R.layout.simple_spinner_item, list2);// 设置数组适配器
				adapter02
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);// 重新指定风格
				citys2.setAdapter(adapter02);// 联动适配器
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});

		citys1.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				sp.edit().putInt("citys1", position).commit();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});
		
		citys2.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				sp.edit().putInt("citys2", position).commit();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});
		
		carType.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				sp.edit().putInt("carType", position).commit();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});

		carLength.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				sp.edit().putInt("carLength", position).commit();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});

		btn_title.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button's own text records which view is showing. The search-panel toggle is
				// hidden while the map is visible.
				if (btn_title.getText().toString().equals("地图")) {
					result.setVisibility(View.GONE);
					mapView.setVisibility(View.VISIBLE);
					btn_title.setText("列表");
					btn_title_tv.setVisibility(View.INVISIBLE);
				} else {
					result.setVisibility(View.VISIBLE);
					mapView.setVisibility(View.GONE);
					btn_title.setText("地图");
					btn_title_tv.setVisibility(View.VISIBLE);
				}

			}
		});
		// The first load runs with every spinner at position 0, so every filter is sent as "-1".
		progressDialog.show();
		executorService.execute(new SetAdapterThread());
	} // end onCreate

	@Override
	protected void onResume() {
		super.onResume();
		myLocationOverlay.enableCompass();
		myLocationOverlay.enableMyLocation();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
		 	int visibleItemCount, int totalItemCount) {
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the footer row, so count is the footer's index, and lastIndex == count
		// means the user has reached the very bottom.
		int lastIndex = view.getLastVisiblePosition();
		int count = view.getCount()-1;
		// page is still 1 until the first reply is processed, so no paging happens before the
		// first page is shown.
		if(page!=1){
			if((page-1)*pageSize>=totalItem){//已加载全部数据
				loading.setVisibility(View.GONE);
				// All pages are loaded; at the bottom, a one-time toast reports that this is the
				// last page.
				if(lastIndex==count&&(scrollState==OnScrollListener.SCROLL_STATE_IDLE||scrollState==OnScrollListener.SCROLL_STATE_IDLE||scrollState==OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)&&toastTimes==0){
					Toast.makeText(this, "已经是最后一页！", Toast.LENGTH_SHORT).show();
					toastTimes = 1;
				}
			}else{			
				loading.setVisibility(View.GONE);
				// isLoading is set before submitting, so further scroll events cannot queue a
				// second request for the same page; the handler clears it.
				if(lastIndex==count&&(scrollState==OnScrollListener.SCROLL_STATE_IDLE||scrollState==OnScrollListener.SCROLL_STATE_IDLE||scrollState==OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)&&!isLoading){
					isLoading = true;
					executorService.submit(new SetAdapterThread());
					progressDialog.show();
				}
			}
		}
	}
	
	/*************************************/
	/*                                  */
	/*          列表数据适配器           */
	/*                                  */
	/*************************************/
	public class GoodsListViewAdapter extends BaseAdapter {
		private Context mContext;
		private LayoutInflater mInflater;
		private List<Map<String, Object>> mData;

		public GoodsListViewAdapter(Context context,
				List<Map<String, Object>> data) {
			mContext = context;
			mData = data;
			mInflater = LayoutInflater.from(mContext);
		}

		public int getCount() {
			return mData.size();
		}

		public Object getItem(int position) {
			return mData.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses convertView when given one. The background and the call listener are set again on
		 * every bind, so a recycled view never keeps another row's number.
		 */
		public View getView(final int position, View convertView,ViewGroup parent) {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.neighbor_goods_res_listitem, null);
			}
			// Rows alternate backgrounds by position parity: odd positions get listview_item and
			// even ones the white variant.
			if (position % 2 == 1) {
				convertView.setBackgroundResource(R.drawable.listview_item);
			} else {
				convertView.setBackgroundResource(R.drawable.listview_item_white);
			}

			TextView origin = (TextView) convertView.findViewById(R.id.origin_text);
			TextView destination = (TextView) convertView.findViewById(R.id.destination_text);
			TextView goodsName = (TextView) convertView.findViewById(R.id.goods_name_text);
			TextView carType = (TextView) convertView.findViewById(R.id.car_type_text);
			TextView carLen = (TextView) convertView.findViewById(R.id.car_length_text);
			TextView publicDate = (TextView) convertView.findViewById(R.id.date_text);
			Button btn_call = (Button) convertView.findViewById(R.id.btn_call);
			// 初始化数据
			Map<String, Object> data = mData.get(position);
			if (data != null) {
				try {
					// getString in refreshList turns a JSON null into the text "null", so it is
					// stripped from every displayed value.
					origin.setText(mData.get(position).get("origin_text").toString().replace("null", ""));
					destination.setText(mData.get(position).get("destination_text").toString().replace("null", ""));
					goodsName.setText(mData.get(position).get("goods_name_text").toString().replace("null", ""));
					carType.setText(mData.get(position).get("car_type_text").toString().replace("null", ""));
					carLen.setText(mData.get(position).get("car_length_text").toString().replace("null", ""));
					publicDate.setText(mData.get(position).get("date_text").toString().replace("null", ""));
					final String goodsUserMobile = mData.get(position).get("telephone_number").toString().replace("null", "");
					Log.d(TAG, "位置："+position+"货主电话号码："+goodsUserMobile);
					final String goodsID = mData.get(position).get("goods_id").toString().replace("null", "");
					Log.d(TAG, "位置："+position+"货源id："+goodsID);
					// The click handler runs later, so it captures final copies of the number, id
					// and position for this row.
					final int p = position;
					btn_call.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
							// Users who are not logged in are sent to the login screen and nothing
							// is dialled.
							if(!sp.getBoolean("login_state",false)){
								Intent intent = new Intent();
								intent.setClass(GoodsResource.this, LoginActivity.class);
								startActivity(intent);
							}else{								
								if(!goodsUserMobile.equals("")){
									final SharedPreferences sp_wj = getSharedPreferences("login", Context.MODE_PRIVATE);
									/*------------先判断是否已查看过该货源----------------------*/
									String user_name_id = sp_wj.getString("User_name", "");
									// A per-user key, made of the user name plus the goods id,
									// marks a goods item as already viewed; the stored value
									// equals the id when it has been viewed.
									String flg = sp_wj.getString(user_name_id+goodsID, "");
									System.out.println("------------"+p+flg);
									if (flg.equals(goodsID)) {
										lookState = "已查看";
									} else {
										lookState = "未查看";
									}
									if (lookState.equals("已查看")) {
										new AlertDialog.Builder(GoodsResource.this)
												.setTitle("提示")
												.setMessage("您已经查看过该条记录，再次查看不扣费。")
												.setPositiveButton("是", new DialogInterface.OnClickListener() {
													public void onClick(DialogInterface dialog,	int whichButton) {
														// Already viewed: the call is placed directly, with
														// no deduction request.
														Intent intent = new Intent("android.intent.action.CALL",Uri.parse("tel:"+ goodsUserMobile.trim()));
														startActivity(intent);
													}
												})
												.setNegativeButton("否", new DialogInterface.OnClickListener() {
															public void onClick(DialogInterface dialog,int whichButton) {
															}
														}).show();
									} else if (lookState.equals("未查看")) {
										new AlertDialog.Builder(GoodsResource.this)
												.setTitle("提示")
												.setMessage("查看此货源联系方式需要扣费：0.05元/条，确定拨打电话？[24小时内重复查看不扣费],若拨号时选择拒绝，则无法联系货主！")
												.setPositiveButton("是",new DialogInterface.OnClickListener() {
															public void onClick(DialogInterface dialog,int whichButton) {
																// The viewed marker is written as soon as the user
																// confirms, before the deduction reply arrives;
																// DealHaveMoney then dials only if the server
																// answers "ok".
																String wj_user = sp_wj.getString("User_name", "")+ goodsID;
																sp_wj.edit().putString(wj_user , goodsID).commit();
																executorService.execute(new DealHaveMoney(goodsUserMobile));
															}
														})
												.setNegativeButton("否",new DialogInterface.OnClickListener() {
													public void onClick(DialogInterface dialog,	int whichButton) {
													}
												}).show();
									}
								}else{
									Toast.makeText(GoodsResource.this,"该货主没预留联系方式",Toast.LENGTH_SHORT).show();
								}
							}		
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return convertView;
		}
	}

	/************************************************************************/

	public String requestJsonString() {
		String returnString="";
		String nullString = "";
		String path = getText(R.string.server_url) + "/Goods/FindGoodsByKey";
		if((page!=1 && (page-1)*pageSize>=totalItem)){
			returnString = nullString;
		}else{			
			// Position 0 in each spinner is treated as "any" and sent as "-1"; any other position
			// sends the item's text.
			if (provinces1.getSelectedItemPosition() == 0) {
				strOriginPro = "-1";
			} else {
				strOriginPro = provinces1.getSelectedItem().toString();
			}

			if (citys1.getSelectedItemPosition() == 0) {
				strOriginCity = "-1";
			} else {
				strOriginCity = citys1.getSelectedItem().toString();
			}

			if (provinces2.getSelectedItemPosition() == 0) {
				strDestPro = "-1";
			} else {
				strDestPro = provinces2.getSelectedItem().toString();
			}

			if (citys2.getSelectedItemPosition() == 0) {
				strDestCity = "-1";
			} else {
				strDestCity = citys2.getSelectedItem().toString();
			}

			if (carType.getSelectedItemPosition() == 0) {
				strCarType = "-1";
			} else {
				strCarType = carType.getSelectedItem().toString();
			}

			if (carLength.getSelectedItemPosition() == 0) {
				strCarLen = "-1";
			} else {
				strCarLen = carLength.getSelectedItem().toString();
				// The unit character is stripped so that only the number is sent, e.g. "9.6米"
				// becomes "9.6".
				if (strCarLen.contains("米")) {
					strCarLen = strCarLen.replace("米", "").trim();
				} 
			}
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("FromProv", strOriginPro));
			params.add(new BasicNameValuePair("FromCity", strOriginCity));
			params.add(new BasicNameValuePair("ToProv", strDestPro));
			params.add(new BasicNameValuePair("ToCity", strDestCity));
			params.add(new BasicNameValuePair("CarTypeNo", strCarType));
			params.add(new BasicNameValuePair("CarLength", strCarLen));
			params.add(new BasicNameValuePair("pageSize", Integer.toString(pageSize)));
			// The page parameter is 1-based and is paired with pageSize 10.
			params.add(new BasicNameValuePair("page", Integer.toString(page)));
			returnString = HTTPUtil.postData(path, params);
			Log.d("output", params.toString());
			Log.d("output", returnString);
		}
		return returnString;
	}

	/**
	 * Parses one reply and appends its rows to listData and its markers to myOverlay. An empty
	 * string comes either from the all-loaded branch or from a failed request; only on page 1 is
	 * it treated as a failure.
	 */
	public void refreshList(String jsonStr) {
		if(jsonStr.equals("")){
			if(page==1){	
				Toast.makeText(GoodsResource.this,"请求服务器超时，请检查网络状态", Toast.LENGTH_SHORT).show();
				refreshText.setVisibility(View.VISIBLE);
				refreshText.setText("找不到相应的货源，点击这里刷新");
				refreshText.setOnClickListener(new RefreshTextListener());
			}
			progressDialog.dismiss();
		}else{
	    	try {
	   			JSONObject jsonObject = new JSONObject(jsonStr);
	   			// Any reply with Success "1" counts as a loaded page, even one with no rows, and
	   			// this lets the handler advance page.
	   			if (jsonObject.getString("Success").equals("1")) {
	   				pageLoaded = true;
	   				if (jsonObject.getJSONArray("Model").length() > 0) {
	   					// totalItem is updated only from replies that contain rows, and it
	   					// controls when paging stops.
	   					totalItem = jsonObject.getJSONObject("Params").getInt("totalItems");
	   					String municipality = getText(R.string.municipality).toString();
	    				for (int i = 0; i < jsonObject.getJSONArray("Model").length(); i++) {
	    					// 货主ID
	    					String goods_userId = jsonObject.getJSONArray("Model").getJSONObject(i).getString("UserId");
	    					// 货运信息发布点的经纬度值
	    					String lat = jsonObject.getJSONArray("Model").getJSONObject(i).getString("Latitude");
	    					String lon = jsonObject.getJSONArray("Model").getJSONObject(i).getString("Longitude");
	    					// 货源ID
	    					good_ID = jsonObject.getJSONArray("Model").getJSONObject(i).getString("Id");
	    					// 出发地
	    					String from_prov = jsonObject.getJSONArray("Model").getJSONObject(i).getString("FromProv").trim();
	    					// 获取货源电话号码
	    					String telephone_number = jsonObject.getJSONArray("Model").getJSONObject(i).getString("LinkMobile").trim();
	    					// 出发市
	    					String from_city = jsonObject.getJSONArray("Model").getJSONObject(i).getString("FromCity").trim();
	    					// When the province text is contained in the municipality resource
	    					// string, the city is cleared so that the location is shown only once.
	    					if (!from_prov.equals("") && municipality.contains(from_prov)) {
	    						from_city = ""; // 去掉直辖市里面二级的显示
	    					}
	    					// 目的省
	    					String to_prov = jsonObject.getJSONArray("Model").getJSONObject(i).getString("ToProv").trim();
	    					// 目的市
	    					String to_city = jsonObject.getJSONArray("Model").getJSONObject(i).getString("ToCity").trim();
	    					if (!to_prov.equals("") && municipality.contains(to_prov)) {
	    						to_city = ""; // 去掉直辖市里面二级的显示
	    					}
	    					// 货物名称
	    					String goods_name = jsonObject.getJSONArray("Model").getJSONObject(i).getString("GoodsName").trim();
	    					// 车类型
	    					String car_type = jsonObject.getJSONArray("Model").getJSONObject(i).getString("CarTypeName").trim();
	    					// 车长
	    					String car_length = jsonObject.getJSONArray("Model").getJSONObject(i).getString("CarLength").trim();
	    					// 发布时间
	    					String public_date = jsonObject.getJSONArray("Model").getJSONObject(i).getString("PublicDate");
	    					String status = jsonObject.getJSONArray("Model").getJSONObject(i).getString("Status");
	    					if(status.equalsIgnoreCase("s")){
	    					}
	    					// Only rows with both coordinates get a marker. The marker text joins
	    					// the route, goods, car, date and id with commas, and the id comes
	    					// last.
	    					if (!lat.equals("null") && !lon.equals("null")) {
	    						GeoPoint geoPoint = new GeoPoint((int) (Double.parseDouble(lat) * 1E6),(int) (Double.parseDouble(lon) * 1E6));
	    						myOverlay.addOverlay(new OverlayItem(geoPoint,"货物信息",new StringBuilder(String.valueOf(from_prov)).append(from_city).append(",").append(to_prov).append(to_city).append(",").append(goods_name).append(",").append(car_type).append(",").append(car_length).append(",").append(public_date).append(",").append(good_ID).toString()));
	    					}
	    					SimpleDateFormat formatter = new SimpleDateFormat(
	    							"yyyy-MM-dd");
	    					try {
	    						// Keeps only the text before the first space of the publish time.
	    						public_date = public_date.split(" ")[0];	// 将时间格式化成yyyy-mm-dd
	    						Date curDate = new Date();
	    						formatter.parse(formatter.format(curDate));
	    					} catch (ParseException e) {
	    						e.printStackTrace();
	    						return;
	    					}
	    					// These keys are the ones getView and the item click listener read.
	    					Map<String, Object> map = new HashMap<String, Object>();
	    					map.put("origin_text", "始发地：" + from_prov + from_city);
	    					map.put("destination_text", "目的地：" + to_prov+ to_city);
	    					map.put("goods_name_text", "货物名称：" + goods_name);
	    					map.put("car_type_text", "车型：" + car_type);
	    					map.put("car_length_text", "车长：" + car_length);
	    					map.put("date_text", "发布时间：" + public_date);
	    					map.put("goods_id", good_ID); // 货源ID
	    					map.put("goods_userId", goods_userId); // 货主ID
	    					map.put("telephone_number", telephone_number); // 货源电话号码
	    					listData.add(map);
	    				}
	    				// The overlay is added to the map only once, and later pages add markers
	    				// to the same overlay.
	    				if (myOverlay.size() > 0) {
	    					if (!mapOverlays.contains(myOverlay)) {
	    						mapOverlays.add(myOverlay);
	    					}
	    				} else {
	    					Toast.makeText(GoodsResource.this,"因为所查数据均没有经纬度值,所以地图上没有点与之对应!",Toast.LENGTH_SHORT).show();
	    				}
						refreshText.setVisibility(View.GONE);
	    			} else {
	    				Toast.makeText(GoodsResource.this,"找不到相应的货源，请重新选择查询条件", Toast.LENGTH_SHORT).show();
	    				if(page==1){							
	    					refreshText.setVisibility(View.VISIBLE);
	    					refreshText.setText("找不到相应的货源，点击这里刷新");
	    					refreshText.setOnClickListener(new RefreshTextListener());
	    				}
	    			}
	    		} else {
	    			Toast.makeText(GoodsResource.this,"网络请求失败，请检查您的网络情况，稍后再试！", Toast.LENGTH_SHORT).show();
	    			if(page==1){
	    				refreshText.setVisibility(View.VISIBLE);
	    				refreshText.setText("找不到相应的货源，点击这里刷新");
	    				refreshText.setOnClickListener(new RefreshTextListener());
	    			}else{		    			
	    				refreshText.setVisibility(View.GONE);
	    			}
	    		}
	    		progressDialog.dismiss();
	    	}catch(JSONException e){
	    		progressDialog.dismiss();
	    		e.printStackTrace();
	    	}
		}
	}

	/************************************************************************/
	class SearchGoodsHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// Runs on the main thread, in the order that follows each SetAdapterThread.
			super.handleMessage(msg);
			jsonString = msg.obj.toString();
			Log.d("output", jsonString.toString());//接收对象
			// Cleared before parsing, so page advances only if this reply sets it.
			pageLoaded = false;
			refreshList(jsonString);
			isLoading = false;
			loading.setVisibility(View.GONE);// 隐藏进度条控件
			if (lv_adapter == null) {
				lv_adapter = new GoodsListViewAdapter(GoodsResource.this, listData);// 实例化列表适配器
			}
			// The first page attaches the adapter; later pages only notify it, since listData was
			// appended in place.
			if (page == 1) {
				result.setAdapter(lv_adapter);// 设置列表适配器
			} else if (page >= 1) {
				result.setVisibility(View.GONE);
				lv_adapter.notifyDataSetChanged();				
				result.setVisibility(View.VISIBLE);
			}
			// Incremented after binding, so the page == 1 check above refers to the page just
			// processed.
			if (pageLoaded) {
				page = page+1;
			}
			progressDialog.dismiss();
		}
	}

	/**
	 * Keeps the network call off the main thread and hands the reply string to searchGoodsHandler
	 * as the message object.
	 */
	class SetAdapterThread implements Runnable {
		public void run() {
			jsonString = requestJsonString();
			Message msg = searchGoodsHandler.obtainMessage();// 创建消息对象并返回当前handler
			msg.obj = jsonString;
			msg.sendToTarget();// 发送并在消息队列里排队处理
		}
	}

	/**
	 * Applies the delayed city selections on the main thread after the province cascade has
	 * replaced the city adapters.
	 */
	class spinnerHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			citys1.setSelection(msg.getData().getInt("c1"));
			citys2.setSelection(msg.getData().getInt("c2"));
		}
	}

	/**************** call phone *********************/
	/*** 拨打电话 ***/
	// 扣费
	class DealHaveMoney implements Runnable {
		private Handler moneyHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				String returnStr = msg.obj.toString();
				try {
					JSONObject jsonObject = new JSONObject(returnStr);
					// Only a Success "1" reply is acted on. "ok" dials the number and stores the
					// returned balance, with a null balance stored as "0"; a low-balance message
					// or any other message shows a toast and dials nothing.
					if (jsonObject.getString("Success").equals("1")) {
						if (jsonObject.getJSONObject("Model").getString("Message").equals("ok")) {
							Intent intent = new Intent("android.intent.action.CALL",Uri.parse("tel:"+ mobileStr.trim()));
							startActivity(intent);
							/************ 加成功后标识如下：*****************/
							Map<String, String> haveCalled = new HashMap<String, String>();
							haveCalled.put("haveCalled", good_ID);
							AppConfig.setHaveCalledGoodsUser(haveCalled);
							// 获取余额
							haveMoney = jsonObject.getJSONObject("Model").getString("haveMoney").replace("null", "0");
							SharedPreferences sp = getSharedPreferences("login",Context.MODE_PRIVATE);
							sp.edit().putString("haveMoney", haveMoney).commit();
						} else if (jsonObject.getJSONObject("Model").getString("Message").equals("您的账户余额不够")) {
							Toast.makeText(GoodsResource.this, "您的余额不足，请充值再查看。",Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(GoodsResource.this, "繁忙，请您待会再查看。",Toast.LENGTH_SHORT).show();
						}
					}
				} catch (JSONException e) {
					Log.d("output", "json ex: " + e.toString());
				}
			}
		};
		private String mobileStr;

		public DealHaveMoney(String goodsUserMobile) {
			this.mobileStr = goodsUserMobile;
		}

		public void run() {
			String path = getText(R.string.server_url)
					+ "/Deduction/SendsourceDeduction";
			SharedPreferences sp = getSharedPreferences("login",
					MODE_PRIVATE);
			String userName = sp.getString("UserName", "");
			String userId = sp.getString("user_ID", "");
			// Without a network connection the request is skipped and only logged, so no call is
			// placed.
			if (HTTPUtil.checkNetWorkStatus2(GoodsResource.this)) {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("username", userName));
				params.add(new BasicNameValuePair("wj_id", userId));
				// cusid is the good_ID field, the id of the last row parsed, not the captured
				// goodsID of the clicked row.
				params.add(new BasicNameValuePair("cusid", good_ID));
				String returnStr = HTTPUtil.postData(path, params);
				Log.d("output", "this is the login-login" + returnStr);
				Message message = Message.obtain();
				message.obj = returnStr;
				moneyHandler.sendMessage(message);
			} else {
				Log.d("output", "网络连接出错");
			}
		}
	}

	/**
	 * Asks the server whether the logged-in user has already viewed the goods item in good_ID, and
	 * sets lookState from the reply message. When the reply is "已查看", the id is also recorded
	 * through AppConfig.
	 */
	class LookState implements Runnable {
		String goodsId;

		public LookState(String goodsId) {
			this.goodsId = goodsId;
		}

		public void run() {
			final SharedPreferences sp = getSharedPreferences("login",MODE_PRIVATE);
			String userName = sp.getString("UserName", "");
			if (HTTPUtil.checkNetWorkStatus2(GoodsResource.this)) {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("clickman", userName));
				params.add(new BasicNameValuePair("id", good_ID));
				params.add(new BasicNameValuePair("type", "1"));
				String returnStr = HTTPUtil.postData(getText(R.string.server_url)
						+ "/Deduction/ExistsDeduction", params);
				try {
					JSONObject jsonObject = new JSONObject(returnStr);
					if (jsonObject.getString("Success").equals("1")) {
						if (jsonObject.getJSONObject("Model").getString("Message").equals("已查看")) {
							lookState = "已查看";
							/*************** 记录已查看过的货源ID ****************/
							Map<String, String> haveCalled = new HashMap<String, String>();
							haveCalled.put("haveCalled", good_ID);
							AppConfig.setHaveCalledGoodsUser(haveCalled);
						} else if (jsonObject.getJSONObject("Model").getString("Message").equals("未查看")) {
							lookState = "未查看";
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				Toast.makeText(GoodsResource.this, "请查看网络情况！", Toast.LENGTH_SHORT).show();
			}

		}
	}

	    /**
	     * Restores the saved spinner positions, or writes zeros for all six keys on first use, so
	     * that the next call takes the restore branch.
	     */
	    void initSearchKey(){
		    if(sp.contains("provinces1")){
		    	final int p1 = sp.getInt("provinces1", 0);
		    	final int p2 = sp.getInt("provinces2", 0);
		    	final int c1 = sp.getInt("citys1", 0);
		    	final int c2 = sp.getInt("citys2", 0);
		    	final int cl = sp.getInt("carLength", 0);
		    	final int ct = sp.getInt("carType", 0);
		    	// Setting the provinces fires their listeners, which replace the city adapters and
		    	// reset the city selections. For that reason the city positions are applied one
		    	// second later, from a background thread, through spiHandler.
		    	provinces1.setSelection(p1);
		    	provinces2.setSelection(p2);
		    	carLength.setSelection(cl);
		    	carType.setSelection(ct);
		    	// 等省份联动刷新城市列表后再恢复城市选择
		    	new Thread(){
		    		public void run() {
		    			super.run();
		    			try {
							sleep(1000);
						}catch (InterruptedException e) {
							e.printStackTrace();
						}
		    			Message msg = spiHandler.obtainMessage();
		    			Bundle bundle = new Bundle();
		    			bundle.putInt("c1", c1);
		    			bundle.putInt("c2", c2);
		    			msg.setData(bundle);
		    			spiHandler.sendMessage(msg);
		    		};
		    	}.start();
		    	Log.d("output", p1+p2+c1+c2+cl+ct+"");
		    }else{
		    	sp.edit().putInt("provinces1", 0).commit();
		    	sp.edit().putInt("provinces2", 0).commit();
		    	sp.edit().putInt("citys1", 0).commit();
		    	sp.edit().putInt("citys2", 0).commit();
		    	sp.edit().putInt("carLength", 0).commit();
		    	sp.edit().putInt("carType", 0).commit();
		    }
	    }
	
	class MyLocationListener implements LocationListener {
		Bundle bundle = new Bundle();

		@Override
		public void onLocationChanged(Location location) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {

		}

		@Override
		public void onProviderDisabled(String provider) {

		}
	}
	
	/**
	 * Restarts this activity with its original intent to retry the search from scratch.
	 * overridePendingTransition(0, 0) around finish and start, plus FLAG_ACTIVITY_NO_ANIMATION,
	 * keep the restart without a visible transition.
	 */
	class RefreshTextListener implements OnClickListener{
		public void onClick(View v) {
			refreshText.setTextColor(Color.BLUE);
			Intent intent = getIntent();
			GoodsResource.this.overridePendingTransition(0, 0);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			finish();
			GoodsResource.this.overridePendingTransition(0, 0);
			startActivity(intent);
		}
	}

	@Override
	protected void onPause() {
		// Compass and location updates run only while the activity is in the foreground: they are
		// enabled in onResume and disabled here.
		myLocationOverlay.disableCompass();
		myLocationOverlay.disableMyLocation();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		myLocationOverlay.disableCompass();
		myLocationOverlay.disableMyLocation();
		// shutdown lets tasks already submitted finish but accepts no new ones.
		executorService.shutdown();
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected boolean isRouteDisplayed() {
		return true;
	}
	
	/* 响应返回键点击事件的回调方法 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes this screen and also the NeighborGoodsRes instance held in its static field,
		// if one is set.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			android.app.Activity nei = NeighborGoodsRes.neighborGoodsResourceB;
			if(nei!=null){				
				nei.finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
