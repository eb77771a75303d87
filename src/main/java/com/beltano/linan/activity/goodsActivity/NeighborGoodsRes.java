/*
 * Shows freight listings near the user as a paged list and as AMap markers, filtered by the search
 * panel's spinners. A Baidu fix with an address, or the search button, runs SetAdapterThread on a
 * shared pool. requestJsonString posts the query, and SetAdapterHandler passes the reply to
 * refreshList on the UI thread, which appends rows to listData, adds markers and advances page.
 * Scrolling to the list footer repeats this until page and totalItem show that the last page is
 * in. A row's call button either dials a number already viewed or first has DealHaveMoney deduct a
 * fee on the server.
 */
package com.beltano.linan.activity.goodsActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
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
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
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
import com.beltano.linan.activity.LoginActivity;
import com.beltano.linan.area.ChinaArea;
import com.beltano.linan.area.City;
import com.beltano.linan.area.Provice;
import com.beltano.linan.autonavi.GoodsOverLay;
import com.beltano.linan.http.HTTPUtil;
import com.beltano.linan.util.AppConfig;
import com.beltano.linan.util.UtilLocation;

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

/*
 * 附近-货源--界面
 */

public class NeighborGoodsRes extends BaseActivityForMap implements
                                                        OnScrollListener,
		                                                LocationListener
{
    public static final String TAG = "NeighborGoodsRes";
    private Button btnMap, btn_search, btnSearch, title_back, btn_call;
    private LocationClient locCient;
    private LocationClientOption locOption;
    private Spinner spOriginPro;
    private Spinner spOriginCity;
    private Spinner spDestCity;
    private Spinner spDestPro;
    private Spinner spCarType;
    private Spinner spCarLen;
    private Spinner spDistance;
    private TextView title, tvfooterLoc, tvloadingLoc;
    private LinearLayout list_footer;
    private LinearLayout loading;
    private MapView mapView;
    private MapController mapController;
    private ListView listView;
    private GoodsListViewAdapter lvAdapter;
    private List<Map<String, Object>> listData;
    /**
     * Goods id shared across threads. refreshList leaves it at the last parsed row's Id, and the
     * call button sets it to the clicked row's id just before DealHaveMoney runs. DealHaveMoney
     * and LookState send it to the server.
     */
    private String good_ID;
    /**
     * Balance text from a successful deduction reply, with a literal "null" turned into "0". It is
     * also stored under the "haveMoney" preference.
     */
    private  String haveMoney;
    /**
     * Shown at start, on each search and on each page load; dismissed by refreshList and
     * SetAdapterHandler.
     */
    private ProgressDialog progressDialog;
    /**
     * Shared by page loads, footer address lookups and deductions; onDestroy shuts it down.
     */
    private ExecutorService executorService;
    private RelativeLayout search_goods_dialog;
    /**
     * True while the search panel is hidden, despite the name. It starts false with the panel
     * visible, and btn_searchListener flips it each time it slides the panel out or in.
     */
    private boolean dialog_showed;
    /**
     * Handlers built here bind to the looper of the thread that creates the activity, which is the
     * UI thread. Messages sent from pool threads are therefore handled where views may be touched.
     */
    private Handler handler = new SetAdapterHandler();
    private FooterLocHandler footerLocHandler = new FooterLocHandler();
    private Animation hideaction, showaction;
    private MyLocationOverlay myLocationOverlay;
    /**
     * Latest AMap fix. setMap seeds it from the last known location, and every non-null
     * onLocationChanged replaces it. requestJsonString uses it when there is no Baidu fix, and
     * FooterLocThread uses it too.
     */
    private Location currentLocation;
    private String locText;
    private GoodsOverLay myOverlay; // 为每个货源信息OverlayItem所在的的ItemiziedOverlay
    private List<Overlay> mapOverlays; // 显示货源信息OverlayItem所在的的ItemiziedOverlay的列表
    private UtilLocation utilLocation;
    private Button btnFreshLoc;
    private ProgressBar pbFreshLoc;
    private ImageView imgfooterLoc;
    /**
     * Coordinates sent as Lon and Lat with every query. The Baidu listener writes them on each
     * fix; requestJsonString overwrites them with AMap or utilLocation values while baiduFix is
     * false.
     */
    private double latitude, longitude;
    /**
     * Volatile because the location listener sets it and a pool thread reads it in
     * requestJsonString. Once set to true, nothing in this class sets it back.
     */
    private volatile boolean baiduFix = false;// 已有百度定位坐标，请求使用它
    /**
     * Set before a page request is queued from the location listener or from scrolling, and
     * cleared when SetAdapterHandler gets the reply. This keeps repeated scroll events or fixes
     * from queuing a second request while one is pending.
     */
    private boolean pageLoading = false;// 翻页请求进行中
    /**
     * Scratch field that refreshList fills with each row's LinkMobile before copying it into that
     * row's map; rows read their own copy.
     */
    private String telephone_number;
    private TextView neighborGoodsRefreshText;
    private LinearLayout other_layout;//获取最新货源
    
    /**
     * Static handle to the live instance, set in initialize. onDestroy clears it only if it still
     * points at this one, so a newer instance's handle is not wiped.
     */
    public static Activity neighborGoodsResourceB;

    /**
     * Query filters. "-1" is what requestJsonString sends for a spinner left at position 0.
     */
    private String strOriginPro = "-1";
    private String strOriginCity = "-1";
    private String strDestPro = "-1";
    private String strDestCity = "-1";
    private String strCarType = "-1";
    private String strCarLen = "-1";

    // 当前页号
    private int page = 1;
    // 单个页面项目数
    private int pageSize = 10;
    // 记录总的项目数
    private int totalItem = 0;

    private final int RADIUS = 50;
    
	/**
	 * The last-page toast in onScrollStateChanged shows only while this is 0, and each showing
	 * increments it, so it appears at most once per activity instance.
	 */
	int toastTimes = 0;//如果查看最后一条记录的“最后一页”提示次数
    
    /**
     * AMap location proxy. enableMyLocation registers this activity with it, onPause removes the
     * updates, onResume fetches it again, and onDestroy destroys it and sets it to null.
     */
    private LocationManagerProxy mLocationManager = null;
	/**
	 * Viewed-state text, set by the call button for the clicked row and by LookState from the
	 * server's reply.
	 */
	public  String lookState = "";

    // 定义一个保存省的集合
	List<Provice> listArea;

    /**
     * Builds the screen with a custom title bar, wires it up and shows the wait dialog until the
     * first page of results arrives.
     */
    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Window win = getWindow();
        // requestFeature must come before setContentView or the platform throws; setFeatureInt can
        // only apply the title layout once the content is set.
        win.requestFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.neighbor_goods_res);
        win.setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.button_title_comm);
        
        
        title = (TextView)findViewById(R.id.title);
        btnMap = (Button)findViewById(R.id.title_btn_search);
        btn_search = (Button)findViewById(R.id.title_btn);
        title_back = (Button)findViewById(R.id.title_back);
        
        neighborGoodsRefreshText=(TextView) findViewById(R.id.neighbor_goods_refreshText);
        
        title_back.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                NeighborGoodsRes.this.finish();
            }
        });
        title.setText("附近-货源");
        btnMap.setText("地图");
        btnMap.setVisibility(View.VISIBLE);
        btn_search.setText("收起");
        btn_search.setVisibility(View.VISIBLE);
        
        HTTPUtil.checkNetWorkStatus(this);
        setAnimation();
        // Order matters. initialize finds views and creates utilLocation, the AMap proxy and the
        // progress dialog, which setListener, setMap and the show call below all use.
        // initBaiduLocation only configures the client, and onResume then starts it.
        initialize();
        setListener();
        setMap();
        initBaiduLocation();
        // The dialog stays up until a reply reaches SetAdapterHandler. The first load is queued by
        // the Baidu listener once a fix with an address arrives, or by the search button.
        progressDialog.show(); // 等待对话框
    }

    /**
     * Both slides move by the panel's own height: showaction from one height above (Y -1) down
     * into place, hideaction from its place up to one height above, each over 500 ms. The panel
     * starts visible, so dialog_showed starts false.
     */
    public void setAnimation()
    {
        showaction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                -1, Animation.RELATIVE_TO_SELF, 0.0f);
        showaction.setDuration(500);
        hideaction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, -1);
        hideaction.setDuration(500);
        dialog_showed = false;
    }

    /**
     * Finds the panel and list views, starts the pool and AMap updates, and fills the spinners. It
     * also prepares the list footer and progress dialog; setListener and setMap depend on what it
     * creates.
     */
    public void initialize()
    {        
        search_goods_dialog = (RelativeLayout)findViewById(R.id.search_goods_dialog);
        other_layout = (LinearLayout) findViewById(R.id.other_layout); //获取最新货源
        neighborGoodsResourceB = this;

        
        // A fixed pool of eight threads; tasks beyond eight running ones wait in its queue.
        executorService = Executors.newFixedThreadPool(8);
        //调用系统服务获取手机位置
        mLocationManager = LocationManagerProxy.getInstance(this);
        // enableMyLocation dereferences mLocationManager, so it must come after the proxy is
        // fetched on the line above.
        enableMyLocation();
        setSpinnerAdaper();
    
        btnSearch = (Button)findViewById(R.id.btn_search);        
        
        // setMap needs utilLocation for the last known location, and requestJsonString uses it as
        // the final coordinate fallback.
        utilLocation = new UtilLocation(this);// 查询位置用的
        list_footer = (LinearLayout)LayoutInflater.from(this).inflate(
                R.layout.list_footer, null);
        // This spinner inside the footer is hidden by SetAdapterHandler and onScrollStateChanged
        // once data arrives.
        loading = (LinearLayout)list_footer.findViewById(R.id.loading);
       
        // The footer is added below before any adapter is set in SetAdapterHandler; on older
        // Android versions addFooterView must precede setAdapter.
        listView = (ListView)this.findViewById(R.id.result);
        listView.setDividerHeight(-4);
        listView.setBackgroundColor(getResources().getColor(android.R.color.white));
        //在ListView底部添加一个View
        listView.addFooterView(list_footer);
        // The adapter is built around this same list. Appends from refreshList show up after
        // notifyDataSetChanged, and clearing the list empties what is on screen.
        listData = new ArrayList<Map<String, Object>>();
        
        //设置进度条
        progressDialog = new ProgressDialog(this); // 等待对话框
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle("请稍等");
        progressDialog.setMessage("正在读取数据中!");
        listView.setOnScrollListener(this);
        //创建地图对象
        mapView = (MapView)findViewById(R.id.mapView);
    }

    /**
     * Province spinners list every entry of listArea, and city spinners start with the first
     * province's cities. Car type, car length and range come from string arrays. The location
     * footer is put into its waiting state.
     */
    public void setSpinnerAdaper()
    {
        spOriginPro = (Spinner)findViewById(R.id.province1);
        spDestPro = (Spinner)findViewById(R.id.province2);
        listArea = ChinaArea.getCityAndProvince(this);
        // Throws if listArea is empty. The city spinners keep these cities until a province
        // listener replaces them.
        List<City> cities = listArea.get(0).getChild();
        List<String> listProvice = new ArrayList<String>();
        for (int i = 0; i < listArea.size(); i++)
        {
            listProvice.add(listArea.get(i).getName());
        }
        ArrayAdapter<String> arrAdaProvice = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, listProvice);
        arrAdaProvice
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spOriginPro.setAdapter(arrAdaProvice);
        // Both province spinners share one adapter. Their positions index listArea directly, which
        // the province listeners rely on.
        spDestPro.setAdapter(arrAdaProvice);

        spOriginCity = (Spinner)findViewById(R.id.city1);
        spDestCity = (Spinner)findViewById(R.id.city2);

        List<String> listCity = new ArrayList<String>();
        for (int i = 0; i < cities.size(); i++)
        {
            listCity.add(cities.get(i).getName());
        }
        ArrayAdapter<String> arrAdapterCity = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, listCity);
        arrAdapterCity
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spOriginCity.setAdapter(arrAdapterCity);
        // Shared only until each province listener installs its own city adapter.
        spDestCity.setAdapter(arrAdapterCity);

        // 车辆类型
        spCarType = (Spinner)findViewById(R.id.sp_car_type);
        // In each filter array entry 0 stands for no filter, since requestJsonString sends "-1"
        // for position 0.
        String[] arrCarType = getResources().getStringArray(R.array.carType);
        ArrayAdapter<String> arrAdaCarType = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, arrCarType);
        arrAdaCarType
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spCarType.setAdapter(arrAdaCarType);

        // 车辆长度
        spCarLen = (Spinner)findViewById(R.id.sp_car_length);
        String[] arrCarLen = getResources().getStringArray(R.array.carLength);
        ArrayAdapter<String> arrAdaCarLen = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, arrCarLen);
        arrAdaCarLen
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spCarLen.setAdapter(arrAdaCarLen);

        // 检索范围
        spDistance = (Spinner)findViewById(R.id.sp_distance);
        // requestJsonString parses these labels as whole kilometres after removing 公里.
        String[] arrDistance = getResources().getStringArray(R.array.range);
        ArrayAdapter<String> arrAdaDistance = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, arrDistance);
        arrAdaDistance
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spDistance.setAdapter(arrAdaDistance);
        /*
         * 定位用的控件
         */
        tvfooterLoc = (TextView)findViewById(R.id.locInfo);
        // The location footer starts in its waiting state, with the progress bar and loading text
        // shown. It stays that way until a Baidu fix or FooterLocHandler swaps in the address.
        tvfooterLoc.setVisibility(View.GONE);

        tvloadingLoc = (TextView)findViewById(R.id.loading_loc);
        tvloadingLoc.setVisibility(View.VISIBLE);

        btnFreshLoc = (Button)findViewById(R.id.fresh);

        pbFreshLoc = (ProgressBar)findViewById(R.id.pb_fress_loc);
        pbFreshLoc.setVisibility(View.VISIBLE);
        imgfooterLoc = (ImageView)findViewById(R.id.img_footer_loc);
        imgfooterLoc.setVisibility(View.GONE);
    }

    /**
     * Must run after initialize and setSpinnerAdaper, since every view it touches is looked up
     * there.
     */
    public void setListener()
    {
        spOriginPro.setOnItemSelectedListener(originProListener);
        spDestPro.setOnItemSelectedListener(destProListener);
        listView.setOnItemClickListener(listItemListener);
        btn_search.setOnClickListener(btn_searchListener);
        btnSearch.setOnClickListener(btnSearchListener);
        btnMap.setOnClickListener(btnMapListener);
        btnFreshLoc.setOnClickListener(btnFreshClickListener);
        other_layout.setOnClickListener(otherOnClickListener);
    }

    /**
     * Replaces the origin city spinner's adapter with the cities of the chosen province. Spinner
     * also reports its first layout as a selection, so this runs once at startup for position 0.
     * The position indexes listArea, which is valid because the province adapter lists listArea in
     * order.
     */
    private AdapterView.OnItemSelectedListener originProListener = new AdapterView.OnItemSelectedListener()
    {
        public void onItemSelected(AdapterView<?> parent, View view,
                int position, long id)
        {
            List<String> listCityStr = new ArrayList<String>();
            List<City> listCity = listArea.get(position).getChild();
            for (int i = 0; i < listCity.size(); i++)
            {
                listCityStr.add(listCity.get(i).getName());
            }
            ArrayAdapter<String> arrAdaCity = new ArrayAdapter<String>(
                    getApplicationContext(),
                    android.R.layout.simple_spinner_item, listCityStr);
            arrAdaCity
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spOriginCity.setAdapter(arrAdaCity);
        }

        public void onNothingSelected(AdapterView<?> parent)
        {
        }
    };

    /**
     * Same as originProListener, but fills the destination city spinner.
     */
    private AdapterView.OnItemSelectedListener destProListener = new AdapterView.OnItemSelectedListener()
    {
        public void onItemSelected(AdapterView<?> parent, View view,
                int position, long id)
        {
            List<String> listCityStr = new ArrayList<String>();
            List<City> listCity = listArea.get(position).getChild();
            for (int i = 0; i < listCity.size(); i++)
            {
                listCityStr.add(listCity.get(i).getName());
            }
            ArrayAdapter<String> arrAdaCity = new ArrayAdapter<String>(
                    getApplicationContext(),
                    android.R.layout.simple_spinner_item, listCityStr);
            arrAdaCity
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spDestCity.setAdapter(arrAdaCity);
        }

        public void onNothingSelected(AdapterView<?> parent)
        {
        }
    };

    /**
     * Uses the button label as the view state. "地图" means the list is showing, so a click swaps to
     * the map, relabels the button "列表" and hides the panel toggle. Any other label swaps back.
     */
    public OnClickListener btnMapListener = new OnClickListener()
    {
        public void onClick(View v)
        {
            if (btnMap.getText().toString().equals("地图"))
            {
                listView.setVisibility(View.GONE);
                mapView.setVisibility(View.VISIBLE);
                btnMap.setText("列表");
                btn_search.setVisibility(View.INVISIBLE);
            }
            else
            {
                listView.setVisibility(View.VISIBLE);
                mapView.setVisibility(View.GONE);
                btnMap.setText("地图");
                btn_search.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Opens GoodsInfo for the tapped row. The position indexes listData because the list has no
     * header views.
     */
    private AdapterView.OnItemClickListener listItemListener = new AdapterView.OnItemClickListener()
    {
        public void onItemClick(AdapterView<?> parent, View view,
                int position, long id)
        {
			Intent intent = new Intent();
			// lookState is worked out for this row from the viewed mark the call button stores.
			String goodsId = listData.get(position).get("goods_id").toString();
			// The viewed mark lives in the "login" preferences under the user name followed by the
			// goods id, with the goods id as the value. For example, user "u1" and id "42" give
			// key "u142" holding "42", written when a paid call is confirmed.
			SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
			String flg = sp.getString(sp.getString("User_name", "") + goodsId.replace("null", ""), "");
			intent.putExtra("Id", goodsId);
			intent.putExtra("lookState", flg.equals(goodsId.replace("null", "")) ? "已查看" : "未查看");
			intent.setClass(NeighborGoodsRes.this, GoodsInfo.class);

			startActivity(intent);
        }
    };

    /**
     * Toggles the search panel. If dialog_showed is true the panel is hidden, so it slides back
     * in, the label becomes "收起" and the list is marked clickable. Otherwise it slides out, the
     * label becomes "搜索" and the list is marked not clickable.
     */
    public OnClickListener btn_searchListener = new OnClickListener()
    {
        public void onClick(View v)
        {
            if (dialog_showed)
            {
                dialog_showed = false;
                btn_search.setText("收起");
                search_goods_dialog.startAnimation(showaction);
                listView.setClickable(true);
                search_goods_dialog.setVisibility(View.VISIBLE);   
            }
            else
            {
                dialog_showed = true;
                btn_search.setText("搜索");
                search_goods_dialog.startAnimation(hideaction);
                listView.setClickable(false);
                search_goods_dialog.setVisibility(View.GONE);
            }
        }

    };

    /**
     * Starts a fresh query. page goes back to 1 so requestJsonString skips the totalItem check;
     * old rows and markers are dropped, the panel is hidden, and the load is queued with the
     * progress dialog shown.
     */
    public OnClickListener btnSearchListener = new OnClickListener()
    {
        public void onClick(View v)
        {	
            page = 1;
            // 如果有新的条件，绘制地图查询那之前删除所有图层
            if (listData.size() > 0)
            {
                // Rows exist only after refreshList advanced page past 1 and SetAdapterHandler
                // built lvAdapter at page 2, so lvAdapter is set whenever this branch runs.
                myOverlay.clearOverlay();
                listData.clear();
                lvAdapter.notifyDataSetChanged();
            }
                
			dialog_showed = true;
			btn_search.setText("搜索");
			search_goods_dialog.startAnimation(hideaction);
			search_goods_dialog.setVisibility(View.GONE);
			executorService.submit(new SetAdapterThread());
			progressDialog.show();
        }
    };

    /**
     * Puts the location footer back into its waiting state and asks the Baidu client for a new
     * fix, which onReceiveLocation shows when it arrives.
     */
    private OnClickListener btnFreshClickListener = new OnClickListener()
    {
        public void onClick(View v)
        {
            tvfooterLoc.setVisibility(View.GONE);
            imgfooterLoc.setVisibility(View.GONE);
            pbFreshLoc.setVisibility(View.VISIBLE);
            tvloadingLoc.setVisibility(View.VISIBLE);
            btnFreshLoc.setBackgroundResource(R.drawable.freshloc);
            // 重新请求定位
            locCient.requestLocation();
        }
    };
    /**
     * 获取最新货源点击事件（点击跳转到货源信息）
     */
    private OnClickListener otherOnClickListener = new OnClickListener() {
	
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(NeighborGoodsRes.this,GoodsResource.class);
			//界面已存在时直接移到前台
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
		}
	};
    
    /**
     * Runs on the pool. It fetches one page with requestJsonString and posts the reply, or "" when
     * nothing was requested, to SetAdapterHandler on the UI thread.
     */
    class SetAdapterThread implements Runnable
    {
        public void run()
        {
            String jsonString = requestJsonString();           
            Message msg = handler.obtainMessage();
            msg.obj = jsonString;
            msg.sendToTarget();
        }
    }

    /*
     * 百度地图用的代码
     */
    private BDLocationListener LocationListener = new BDLocationListener()
    {
        // Called by the Baidu client for each fix. A null fix just asks for another; otherwise the
        // footer leaves its waiting state. Only a usable address, neither empty nor "null", sets
        // baiduFix and may start the first page load; without one the footer reads "暂时无法定位".
        public void onReceiveLocation(BDLocation location)
        {
            if (location != null)
            {
                pbFreshLoc.setVisibility(View.GONE);
                tvloadingLoc.setVisibility(View.GONE);
                tvfooterLoc.setVisibility(View.VISIBLE);
                imgfooterLoc.setVisibility(View.VISIBLE);
                // Stored even when the address is missing, but requestJsonString replaces them
                // with AMap or utilLocation values until baiduFix is true.
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                
                String address = location.getAddrStr();
                if (address != null && !address.equals("")
                        && !address.equals("null"))
                {
                    tvfooterLoc.setText(address);
                    baiduFix = true;
                    // A fix with an address loads the list only while page is still 1 and no page
                    // request is pending. Later fixes from the refresh button or onResume then
                    // neither restart nor repeat the paging.
                    if(page <=1 && !pageLoading){
                    	pageLoading = true;
                    	executorService.execute(new SetAdapterThread());
                    }
                }
                else
                {
                    tvfooterLoc.setText("暂时无法定位");
                }
            }
            else
            {
                // 再次开启定位
                locCient.requestLocation();
            }

        }

        public void onReceivePoi(BDLocation poiLocation)
        {

        }
    };

    /**
     * Only configures the client and registers the listener; onResume starts it and requests the
     * first fix.
     */
    private void initBaiduLocation()
    {
        locOption = new LocationClientOption();
        // Caching is off so each request yields a new fix. GPS is allowed, and coordinates come
        // back in gcj02.
        locOption.disableCache(true);
        locOption.setOpenGps(true);
        // 设置返回地址信息，默认只返回经纬度
        locOption.setAddrType("all");
        locOption.setPriority(1);
        locOption.setCoorType("gcj02");
        locOption.setProdName(getPackageName());

        // 声明LocationClient类实例并配置定位参数
        locCient = new LocationClient(this);
        // The access key is read from a string resource.
        locCient.setAK(getResources().getString(R.string.BAIDU_KEY));
        locCient.setLocOption(locOption);
        // 注册监听函数
        locCient.registerLocationListener(LocationListener);

    }

    /**
     * Queues FooterLocThread on the shared pool.
     */
    public void openThread()
    {
		executorService.execute(new FooterLocThread());		
    }

    /**
     * Runs on the pool. It waits one second and registers AMap updates again if the proxy is still
     * set. It then turns currentLocation into address text through utilLocation and posts it to
     * footerLocHandler, which shows "暂时无法定位" for an empty result.
     */
    class FooterLocThread implements Runnable
    {
        public void run()
        {
            try
            {
                // An interrupt, such as shutdownNow from onDestroy, lands in the catch below and
                // skips the lookup and the message.
                Thread.sleep(1000);
                if (mLocationManager != null)
				{
					enableMyLocation();
				}
				String jsonStr = utilLocation
						.getLocationInfo(currentLocation);
				Message msg = footerLocHandler.obtainMessage();
				msg.obj = jsonStr;
				

				msg.sendToTarget();

            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
    }

    
    /**
     * Sets up a street-style map at zoom 10 with the compass and the my-location overlay, centred
     * on the last known AMap location if there is one. The goods overlay is created here, but
     * refreshList adds it to the map only once it holds markers.
     */
    private void setMap()
    {
        mapView.setStreetView(true);
        mapView.setBuiltInZoomControls(true);// 显示缩放按钮
        mapView.setSatellite(false); // 是否显示卫星云图
        // 地图比例尺
        mapController = mapView.getController();
        mapController.setZoom(10);// 设置缩放比例
        // 地图中所有的图层
        mapOverlays = mapView.getOverlays();

        Drawable drawable = this.getResources().getDrawable(R.drawable.marker);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        // 实例化图层对象
        myOverlay = new GoodsOverLay(drawable, this, mapView);

        // 捕获当前位置
        myLocationOverlay = new MyLocationOverlay(this, mapView);
        myLocationOverlay.enableCompass();
        myLocationOverlay.enableMyLocation();
        // Overlays go on the map by being added to the getOverlays list; myOverlay joins it later
        // in refreshList.
        mapOverlays.add(myLocationOverlay);
        // 获取当前位置
        currentLocation = utilLocation
                .getTheLastLocation(mLocationManager);
        if (currentLocation != null)
        {
            double currentLat = currentLocation.getLatitude();
            double currentLon = currentLocation.getLongitude();
            // GeoPoint takes microdegrees, so latitude 30.25 becomes (int)(30.25 * 1E6) =
            // 30250000, with any further decimals truncated.
            GeoPoint currentPoint = new GeoPoint((int)(currentLat * 1E6),
                    (int)(currentLon * 1E6));
            if (currentPoint != null)
            {
                mapController.animateTo(currentPoint);
            }
        }
    }

    /**
     * Runs on a pool thread. It reads the filter spinners, picks coordinates, and posts one page
     * request to FindGoodsByKey. It returns "" without any request when all pages are already
     * loaded.
     */
    public String requestJsonString()
    {
        String jsonStr = "";
        // Page 1 always requests. Later pages request only while rows already asked for are fewer
        // than totalItem. With 23 items and pageSize 10: page 2 gives 10 < 23 and requests, page 3
        // gives 20 < 23 and requests, page 4 gives 30 and returns "".
        if (page == 1 || (page - 1) * pageSize < totalItem)
        {
            /*
             * 如果当前数据的项目数大于或等于总的项目数，说明已经到了最后一页
             * 
             * 否则一定不是最后一页，继续绑定数据显示
             */
            // 取出下拉列表的值
            if (spOriginPro.getSelectedItemPosition() == 0)
            {
                // Position 0 in each filter spinner means no filter and is sent as "-1"; other
                // positions send the label text.
                strOriginPro = "-1";
            }
            else
            {
                strOriginPro = spOriginPro.getSelectedItem().toString();
            }
            if (spOriginCity.getSelectedItemPosition() == 0)
            {
                strOriginCity = "-1";
            }
            else
            {
                strOriginCity = spOriginCity.getSelectedItem().toString();
            }
            if (spDestPro.getSelectedItemPosition() == 0)
            {
                strDestPro = "-1";
            }
            else
            {
                strDestPro = spDestPro.getSelectedItem().toString();
            }
            if (spDestCity.getSelectedItemPosition() == 0)
            {
                strDestCity = "-1";
            }
            else
            {
                strDestCity = spDestCity.getSelectedItem().toString();
            }
            if (spCarType.getSelectedItemPosition() == 0)
            {
                strCarType = "-1";
            }
            else
            {
                strCarType = spCarType.getSelectedItem().toString();
            }
            if (spCarLen.getSelectedItemPosition() == 0)
            {
                strCarLen = "-1";
            }
            else
            {
                strCarLen = spCarLen.getSelectedItem().toString();
                if (strCarLen.contains("米"))
                {
                    // Keeps only the text before 米, so a label "6.8米" is sent as "6.8".
                    strCarLen = strCarLen.substring(0, strCarLen.indexOf("米"));
                }
            }
            // Without a Baidu fix, the AMap fix from onLocationChanged wins; otherwise
            // utilLocation's values are used.
            if (baiduFix)
            {
                // The coordinates of the latest Baidu fix are kept for every page and search.
            }
            else if (currentLocation != null)
            {
                longitude = currentLocation.getLongitude();
                latitude = currentLocation.getLatitude();
            }
            else
            {
                longitude = utilLocation.getLon();
                latitude = utilLocation.getLat();
            }
            
            //获取选择距离并转换成int
            String distanceStr = spDistance.getSelectedItem().toString().replace("公里", "");
            // For example "50公里" becomes 50. A label that is not a whole number once 公里 is removed
            // throws NumberFormatException here on the pool thread.
            int distance = Integer.parseInt(distanceStr);
            
            // page and pageSize ask for the current page of pageSize rows; the filters go as the
            // strings chosen above.
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("FromProv", strOriginPro));
            params.add(new BasicNameValuePair("FromCity", strOriginCity));
            params.add(new BasicNameValuePair("ToProv", strDestPro));
            params.add(new BasicNameValuePair("ToCity", strDestCity));
            params.add(new BasicNameValuePair("CarTypeNo", strCarType));
            params.add(new BasicNameValuePair("CarLength", strCarLen));
            params.add(new BasicNameValuePair("Lon", Double
                    .toString(longitude)));
            params.add(new BasicNameValuePair("Lat", Double.toString(latitude)));
            params.add(new BasicNameValuePair("Radius", distance + ""));
            // 当前页项目数
            params.add(new BasicNameValuePair("pageSize", Integer
                    .toString(pageSize)));
            // 请求当前是第几页
            params.add(new BasicNameValuePair("page", Integer.toString(page)));
            // 取到请求的JSON数据
            jsonStr = HTTPUtil.postData(getText(R.string.server_url) + "/Goods/FindGoodsByKey", params);
        }
        return jsonStr;
    }

    /**
     * Runs on the UI thread with each page reply from SetAdapterThread. It passes the reply to
     * refreshList, binds or refreshes the adapter, and hides the wait dialog and footer spinner.
     */
    class SetAdapterHandler extends Handler
    {
        public void handleMessage(Message msg)
        {
            String jsonString = msg.obj.toString();
            // Cleared before refreshList so that another page can be requested once this reply is
            // handled.
            pageLoading = false;
            refreshList(jsonString);
            // refreshList advances page only after a non-empty reply. Page 2 here therefore means
            // the first page has just arrived and the adapter is built; above 2, the existing
            // adapter is told that rows were appended. An empty or failed first reply leaves page
            // at 1 and no adapter.
            if (page > 2)
            {
                listView.setVisibility(View.GONE);
                lvAdapter.notifyDataSetChanged();
                listView.setVisibility(View.VISIBLE);
                listView.setBackgroundColor(getResources().getColor(android.R.color.white));
                listView.setCacheColorHint(0);
            }
            // A new search resets page to 1, so its first reply gets a fresh adapter around the
            // same listData.
            if (page == 2)
            {
                lvAdapter = new GoodsListViewAdapter(NeighborGoodsRes.this, listData);
                listView.setAdapter(lvAdapter);
                listView.setBackgroundColor(getResources().getColor(android.R.color.white));
                listView.setCacheColorHint(0);
            }
            progressDialog.dismiss(); // 取消读取数据的等待对话框
            loading.setVisibility(View.GONE); // 隐藏读取数据对话框
        }
    }

    /**
     * Handles FooterLocThread's message on the UI thread, leaving the waiting state for the
     * address text.
     */
    class FooterLocHandler extends Handler
    {
        public void handleMessage(Message msg)
        {
            pbFreshLoc.setVisibility(View.GONE);
            tvloadingLoc.setVisibility(View.GONE);
            tvfooterLoc.setVisibility(View.VISIBLE);
            imgfooterLoc.setVisibility(View.VISIBLE);

            locText = msg.obj.toString();
            if (!locText.equals(""))
            {
                tvfooterLoc.setText(locText);
            }
            else
            {
                tvfooterLoc.setText("暂时无法定位");
            }
        }
    }

    /**
     * List adapter over the activity's listData. Each row shows route, goods, car and date text,
     * plus a call button whose behaviour depends on login state and the stored viewed mark.
     */
    public class GoodsListViewAdapter extends BaseAdapter
    {
        private Context mContext;
        private LayoutInflater mInflater;
        private List<Map<String, Object>> mData;

        public GoodsListViewAdapter(Context context,
                List<Map<String, Object>> data)
        {
            mContext = context;
            mData = data;
            mInflater = LayoutInflater.from(context);
        }
        public int getCount()
        {
            return mData.size();
        }

        public Object getItem(int position)
        {
            return mData.get(position);
        }

        public long getItemId(int position)
        {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent)
        {
            // Recycled rows are reused, so the background, texts and button listener are all set
            // again below.
            if (convertView == null)
            {
                convertView = mInflater.inflate(R.layout.neighbor_goods_res_listitem, null);
            }
            // Alternating backgrounds: odd positions (1, 3, ...) use listview_item, and even ones
            // use listview_item_white.
            if (position % 2 == 1)
            {
                convertView.setBackgroundResource(R.drawable.listview_item);
            }
            else
            {
                convertView.setBackgroundResource(R.drawable.listview_item_white);
            }
            TextView origin = (TextView)convertView
                    .findViewById(R.id.origin_text);
            TextView destination = (TextView)convertView
                    .findViewById(R.id.destination_text);
            TextView goodsName = (TextView)convertView
                    .findViewById(R.id.goods_name_text);
            TextView carType = (TextView)convertView
                    .findViewById(R.id.car_type_text);
            TextView carLen = (TextView)convertView
                    .findViewById(R.id.car_length_text);
            TextView publicDate = (TextView)convertView
                    .findViewById(R.id.date_text);
            // btn_call is a field, so after binding it refers to the last row bound. The click
            // listener below uses the captured goodsUserMobile and goodsID, not this field.
            btn_call = (Button) convertView.findViewById(R.id.btn_call);
            btn_call.setVisibility(View.VISIBLE);
            Object oj = mData.get(position);
            
            if (oj != null)
            {
                 //将数据放入Controls中进行显示 
                try
                {
                    // replace removes the text "null" anywhere in the value, so "货物名称：null" shows
                    // as "货物名称：".
                    origin.setText(mData.get(position).get("origin_text").toString().replace("null", ""));
                    destination.setText(mData.get(position).get("destination_text").toString().replace("null", ""));
                    goodsName.setText(mData.get(position).get("goods_name_text").toString().replace("null", ""));
                    carType.setText(mData.get(position).get("car_type_text").toString().replace("null", ""));
                    carLen.setText(mData.get(position).get("car_length_text").toString().replace("null", ""));
                    publicDate.setText(mData.get(position).get("date_text").toString().replace("null", ""));
                    final String goodsUserMobile = mData.get(position).get("telephone_number").toString().replace("null", "");
                    Log.d("NeighborGoodsRes", "位置：" + position + "货主电话号码：" + goodsUserMobile);
                    final String goodsID = mData.get(position).get("goods_id").toString().replace("null", "");
                    Log.d("NeighborGoodsRes", "位置：" + position + "货源id：" + goodsID);
                    // Click flow: check login, then the phone number, then the viewed mark.
                    // Already-viewed rows dial after one confirmation. Unviewed rows confirm a
                    // fee, then DealHaveMoney deducts and dials on success.
                    btn_call.setOnClickListener(new View.OnClickListener()
					{
						
						public void onClick(View v)
						{

							final SharedPreferences sp = getSharedPreferences("login",
									Context.MODE_PRIVATE);
							// A false or missing login_state sends the user to LoginActivity, and
							// nothing is dialed.
							boolean flagLogin = sp.getBoolean("login_state", false);
							if (!flagLogin)
							{
								// 跳转到登录页面
								Intent intent = new Intent();
								intent.setClass(NeighborGoodsRes.this,
										LoginActivity.class);
								startActivity(intent);

							}
							else
							{
								// An empty number, after stripping "null", gets a toast instead of
								// a dialog.
								if (!goodsUserMobile.equals(""))
								{
									String wj_user = sp.getString("User_name", "");
									// Same viewed mark as the row click: the key is the stored
									// user name plus goodsID, and the value is goodsID.
									String flg = sp.getString(wj_user + goodsID, "");
									if (flg.equals(goodsID))
									{
										lookState = "已查看";
									}
									else
									{
										lookState = "未查看";
									}

									if (lookState.equals("已查看"))
									{
										// Already viewed: confirming dials straight away, with no
										// deduction request.
										new AlertDialog.Builder(NeighborGoodsRes.this)
												.setTitle("提示")
												.setMessage("您已经查看过该条记录，再次查看不扣费。")
												.setPositiveButton(
														"是",
														new DialogInterface.OnClickListener()
														{
															public void onClick(
																	DialogInterface dialog,
																	int which)
															{
																// ACTION_CALL dials without showing the dialer and
																// needs the CALL_PHONE permission.
																Intent intent = new Intent(
																		Intent.ACTION_CALL,
																		Uri.parse("tel:"
																				+ goodsUserMobile
																						.trim()));
																startActivity(intent);
															}
														})
												.setNegativeButton(
														"否",
														new DialogInterface.OnClickListener()
														{
															public void onClick(
																	DialogInterface dialog,
																	int which)
															{

															}
														}).show();
									}
									else if (lookState.equals("未查看"))
									{
										// Not viewed: confirming marks the row viewed, then asks
										// the server to deduct before dialing.
										new AlertDialog.Builder(NeighborGoodsRes.this)
												.setTitle("提示")
												.setMessage(
														"查看此货源联系方式需要扣费：0.05元/条，确定拨打电话？[24小时内重复查看不扣费],若拨号时选择拒绝，则无法联系货主！")
												.setPositiveButton(
														"是",
														new DialogInterface.OnClickListener()
														{
															public void onClick(
																	DialogInterface dialog,
																	int which)
															{
																String wj_user = sp
																		.getString(
																				"User_name",
																				"");
																// The mark is committed as soon as the user
																// confirms, before DealHaveMoney's request has run.
																sp.edit()
																		.putString(
																				wj_user
																						+ goodsID,
																				goodsID)
																		.commit();

																// 扣费针对当前点击的货源
																good_ID = goodsID;
																// DealHaveMoney is built here on the UI thread, so
																// its moneyHandler delivers the reply back to the UI
																// thread.
																executorService
																		.execute(new DealHaveMoney(
																				goodsUserMobile));
															}
														})
												.setNegativeButton(
														"否",
														new DialogInterface.OnClickListener()
														{
															public void onClick(
																	DialogInterface dialog,
																	int which)
															{

															}
														}).show();
									}
					        	
								}
								else
								{
									Toast.makeText(NeighborGoodsRes.this, "该货主没预留联系方式",
												Toast.LENGTH_SHORT).show();
								}
								
							}
						
						}});
					} catch(Exception e)
					{
						// Any failure while binding, such as a missing key in the row map, is
						// printed and leaves the row partly filled.
						e.printStackTrace();
					}                    
            }
            return convertView;
     
        }
    }

    /**
     * Posts the deduction for good_ID on a pool thread, then handles the server's answer on the UI
     * thread through moneyHandler, dialing mobileStr only when the deduction succeeded.
     */
    class DealHaveMoney implements Runnable
    {
    	private String mobileStr;
    	
    	public  DealHaveMoney(String goodsUserMobile)
    	{
    		mobileStr = goodsUserMobile;
    	}
    	  	
        /**
         * Created along with the DealHaveMoney object, on the thread that builds it. That is the
         * UI thread in the call button, so toasts and startActivity work here.
         */
        private Handler moneyHandler = new Handler()
		{
			public void handleMessage(Message msg)
			{
				super.handleMessage(msg);
				// Only a Success of "1" is acted on, and Model.Message picks the case. "ok" dials
				// and records the new balance, "您的账户余额不够" reports a low balance, and anything else
				// reports a busy server. Other Success values show nothing.
				String returnStr = msg.obj.toString();
				try
				{
					JSONObject jsonObject = new JSONObject(returnStr);
					if (jsonObject.getString("Success").equals("1"))
					{
						// 返回Message的值判断是否有钱还是余额不足
						if (jsonObject.getJSONObject("Model").getString(
								"Message").equals("ok"))
						{
							// 扣费成功后查看联系方式
							Intent intent = new Intent(Intent.ACTION_CALL,
									Uri.parse("tel:" + mobileStr.trim()));
							startActivity(intent);
							// The called goods id is recorded through
							// AppConfig.setHaveCalledGoodsUser.
							Map<String, String> haveCalled = new HashMap<String, String>();
							haveCalled.put("haveCalled", good_ID);
							AppConfig.setHaveCalledGoodsUser(haveCalled);
							haveMoney = jsonObject.getJSONObject("Model")
									.getString("haveMoney").replace("null","0");
							 SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
							 sp.edit().putString("haveMoney", haveMoney).commit();
						}
						else if (jsonObject.getJSONObject("Model").getString(
								"Message").equals("您的账户余额不够"))
						{
							Toast.makeText(NeighborGoodsRes.this,
									"您的余额不足，请充值再查看。", Toast.LENGTH_SHORT)
									.show();
						}
						else
						{
							Toast.makeText(NeighborGoodsRes.this, "繁忙，请您待会再查看。",
									Toast.LENGTH_SHORT).show();
						}
					}
				}
				catch (JSONException e1)
				{
					Log.d("output", "json ex: " + e1.toString());
				}
			}
		};

        /**
         * Runs on the pool. It reads the user name and id from the "login" preferences and posts
         * them with good_ID to the deduction endpoint. When offline it only logs, and the user
         * sees nothing.
         */
        public void run()
		{
            SharedPreferences sp = getSharedPreferences("login",
					Context.MODE_PRIVATE);
			String userName = sp.getString("UserName", "");
			String userId = sp.getString("user_ID", "");// 获得用户登录ID
			
            if (HTTPUtil.checkNetWorkStatus2(NeighborGoodsRes.this))
            {
            	List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("username", userName));
				params.add(new BasicNameValuePair("wj_id", userId));
				params.add(new BasicNameValuePair("cusid", good_ID));
				String returnStr = HTTPUtil.postData(
						getText(R.string.server_url)
								+ "/Deduction/SendsourceDeduction", params);
				Log.d("output", "this is the login-login" + returnStr);
				Message message = Message.obtain();
				message.obj = returnStr;
				moneyHandler.sendMessage(message);
			}
            else
            {
            	Log.d("output", "网络连接出错");
            }   
		}
	}
    
    /**
     * Asks the ExistsDeduction endpoint whether the user has viewed good_ID, with type "1". It
     * sets lookState to "已查看" or "未查看" from Model.Message, and a viewed answer is also recorded
     * through AppConfig.
     */
    class LookState implements Runnable{
    	public void run(){
    		SharedPreferences sp = getSharedPreferences("login",
					Context.MODE_PRIVATE);
			String userName = sp.getString("UserName", "");
            
            if (HTTPUtil.checkNetWorkStatus2(NeighborGoodsRes.this))
            {
            	List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("clickman", userName));
				params.add(new BasicNameValuePair("id", good_ID));
				params.add(new BasicNameValuePair("type", "1"));
				String returnStr = HTTPUtil.postData(
						getText(R.string.server_url)
								+ "/Deduction/ExistsDeduction", params);
				try
				{
					JSONObject jsonObject = new JSONObject(returnStr);
					if (jsonObject.getString("Success").equals("1"))
					{
						if (jsonObject.getJSONObject("Model").getString(
								"Message").equals("已查看"))
						{
							lookState = "已查看";
							Map<String, String> haveCalled = new HashMap<String, String>();
							haveCalled.put("haveCalled", good_ID);
							AppConfig.setHaveCalledGoodsUser(haveCalled);
						}
						else if (jsonObject.getJSONObject("Model").getString(
								"Message").equals("未查看"))
						{
							lookState = "未查看";
						}
					}
				} catch (JSONException e1)
				{
					e1.printStackTrace();
				}						
			}
			else
			{
				Toast.makeText(NeighborGoodsRes.this, "请查看网络情况！",
						Toast.LENGTH_SHORT).show();
			}
    	}
    }
    
    /**
     * Parses one page reply into listData rows and map markers, updates totalItem, and advances
     * page when the reply had rows. It also shows the empty-result text or toasts for failures.
     */
    public void refreshList(String jsonStr)
    {
        // An empty reply means no data came back, including when requestJsonString skipped the
        // request because all pages are in. Only on page 1 is it reported as a timeout, so
        // scrolling past the end stays silent.
        if (jsonStr.equals(""))
        {
            if (page == 1)
            {
                Toast.makeText(this, "请求服务器超时，请检查网络状态",
                        Toast.LENGTH_SHORT).show();
            }
        }
        else
        {
            progressDialog.dismiss();
            try
            {
                JSONObject jsonObject = new JSONObject(jsonStr);
                if (jsonObject.getString("Success").equals("1"))
                {
                    // 得到总条数
                    totalItem = jsonObject.getJSONObject("Params").getInt(
                            "totalItems");
                    // totalItem has just been refreshed from Params.totalItems on this successful
                    // reply, and it drives the last-page checks.
                    if (jsonObject.getJSONArray("Model").length() > 0)
                    {
                        // municipality is a string resource. A non-empty province name found
                        // anywhere inside it has its city blanked, so that route shows only the
                        // province.
                        String municipality = getText(R.string.municipality)
                                .toString();
                        for (int i = 0; i < jsonObject.getJSONArray("Model")
                                .length(); i++)
                        {
                             /*
                             * 得到查询的货源的信息
                             */
                            String lat = jsonObject.getJSONArray("Model")
                                    .getJSONObject(i).getString("Latitude");
                            String lon = jsonObject.getJSONArray("Model")
                                    .getJSONObject(i).getString("Longitude");
                            // good_ID and telephone_number are overwritten for every row. Each
                            // row's own values are copied into its map below, and good_ID is left
                            // at the last row's Id.
                            good_ID = jsonObject.getJSONArray("Model").getJSONObject(i).getString("Id");
                            String from_prov = jsonObject.getJSONArray("Model")
                                    .getJSONObject(i).getString("FromProv")
                                    .trim();
                            String from_city = jsonObject.getJSONArray("Model")
                                    .getJSONObject(i).getString("FromCity")
                                    .trim();
                            // 判断是否为直辖市，如果是直辖市不显示市区名称
                            if (!from_prov.equals("") && municipality.contains(from_prov))
                            {
                                from_city = "";
                            }
                            String to_prov = jsonObject.getJSONArray("Model")
                                    .getJSONObject(i).getString("ToProv").trim();
                            String to_city = jsonObject.getJSONArray("Model")
                                    .getJSONObject(i).getString("ToCity").trim();
                            // 判断是否为直辖市，如果是直辖市不显示市区名称
                            if (!to_prov.equals("") && municipality.contains(to_prov))
                            {
                                to_city = "";
                            }

                            String goods_name = jsonObject.getJSONArray("Model")
                                    .getJSONObject(i).getString("GoodsName").trim();
                            telephone_number = jsonObject.getJSONArray("Model").getJSONObject(i).getString("LinkMobile").trim();
                            String car_type = jsonObject.getJSONArray("Model")
                                    .getJSONObject(i).getString("CarTypeName").trim();
                            String car_length = jsonObject.getJSONArray(
                                    "Model").getJSONObject(i).getString(
                                    "CarLength").trim();
                            // 发布日期
                            String public_date = jsonObject.getJSONArray("Model")
                                    .getJSONObject(i).getString("SentDate");
                            // 成交状态
                            String s = jsonObject.getJSONArray("Model")
                                    .getJSONObject(i).getString("Status");
                            // Status "s" in any case means 已成交; any other value, including empty,
                            // means 未成交.
                            String strState = (s.equalsIgnoreCase("s") ? "已成交"
                                    : "未成交");
                            /*
                             * 将数据放入Overlay中进行显示 在Overlay中包含车辆所在的经纬度和车辆其它的信息
                             */
                            if (!lat.equals("null") && !lon.equals("null"))
                            {
                                // Rows without coordinates still go into the list but get no
                                // marker; coordinates become microdegrees as in setMap.
                                GeoPoint mypoint = new GeoPoint(
                                        (int)(Double.parseDouble(lat) * 1E6),
                                        (int)(Double.parseDouble(lon) * 1E6));
                                // The marker snippet joins route, goods name, car type, car
                                // length, date and goods id with commas, in that order.
                                myOverlay.addOverlay(new OverlayItem(mypoint, "货物信息", from_prov
                                                + from_city + "," + to_prov
                                                + to_city + "," + goods_name
                                                + "," + car_type + ","
                                                + car_length + "," + public_date
                                                + "," + good_ID));
                            }
                            /*
                             * 将数据放入Controls中进行显示
                             */
                            // 定义HashMap类型变量
                            Map<String, Object> map = new HashMap<String, Object>();
                            // 将数据放入控件ID与控件中，然后显示在ListView中
                            map.put("origin_text", "起发点：" + from_prov
                                    + from_city);
                            map.put("destination_text", "目的地：" + to_prov
                                    + to_city);
                            map.put("goods_name_text", "货物名称：" + goods_name);
                            map.put("car_type_text", "车型：" + car_type);
                            map.put("car_length_text", "车长：" + car_length);
                            // 发布日期
                            map.put("date_text", "发布时间：" + public_date);
                            // 成交状态
                            map.put("status_text", "成交状态：" + strState);
                            map.put("goods_id", good_ID);
                            map.put("telephone_number", telephone_number);
                            // 将Map数组添加到List中
                            listData.add(map);
                        }
                        // The overlay is added to the map only once, and later pages only add
                        // items to it. If it has no markers at all, a toast explains the empty
                        // map.
                        if (myOverlay.size() > 0)
                        {
                            if (!mapOverlays.contains(myOverlay))
                            {
                                mapOverlays.add(myOverlay);
                            }
                        }
                        else
                        {
                            Toast.makeText(
                                    this,
                                    "因为所查数据均没有经纬度值,所以地图上没有点与之对应!",
                                    Toast.LENGTH_SHORT).show();
                        }
                        // page advances only when this reply had rows, so the next request asks
                        // for the following page. After the first page of 23 items, for example,
                        // page becomes 2.
                        page++;
                        
                        if(!listData.isEmpty()){
                        	neighborGoodsRefreshText.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        // No rows in this reply. The empty-result text shows only if nothing was
                        // loaded before, so earlier pages stay visible.
                        if(listData.isEmpty()){
                        	neighborGoodsRefreshText.setVisibility(View.VISIBLE);
                        	neighborGoodsRefreshText.setText("找不到相应的货源，请重新选择查询条件");
                        }else {
                        	neighborGoodsRefreshText.setVisibility(View.GONE);
                        }
                        Toast.makeText(this, "找不到相应的货源，请重新选择查询条件",
                                Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                	// A Success other than "1" gets the same empty-list handling, with a
                	// network-failure toast.
                	if(listData.isEmpty()){
                		neighborGoodsRefreshText.setVisibility(View.VISIBLE);
                    	neighborGoodsRefreshText.setText("找不到相应的货源，请重新选择查询条件");
                    }else {
                    	neighborGoodsRefreshText.setVisibility(View.GONE);
                    }
                    Toast.makeText(this, "网络请求失败，请稍后再试",
                            Toast.LENGTH_SHORT).show();
                }
                progressDialog.dismiss();
            }
            catch (JSONException e)
            {
                // Malformed JSON keeps any rows already added in this call but does not advance
                // page.
                progressDialog.dismiss();
                e.printStackTrace();
            }
        }
    }

    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
	
    	int lastIndex = view.getLastVisiblePosition(); 
	
    	// getCount includes the footer, so lastIndex == viewCount means the footer row is on
    	// screen.
    	int viewCount = view.getCount() - 1;
	
    	// Page 1 means nothing has loaded yet, so scrolling does nothing.
    	if (page!=1){
    		// 查看最后一页数据
    		if((page - 1) * pageSize >= totalItem)
    		{
				// All pages are loaded. For example, totalItem 23 with pageSize 10 gives page 4
				// after three pages, and 30 >= 23. The footer spinner is hidden, and the one-time
				// last-page toast may show.
				loading.setVisibility(View.GONE); // 隐藏对话框
				
				if (lastIndex == viewCount)
				{// 滚到查看最后一条记录，进行提示“已经最后一页”
					if ((scrollState == OnScrollListener.SCROLL_STATE_IDLE || scrollState == OnScrollListener.SCROLL_STATE_IDLE
							|| scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
							&& toastTimes == 0)
					{
						Toast.makeText(this, "已经是最后一页！", Toast.LENGTH_SHORT).show();
						toastTimes++;					
					}
				}
			}
			else
			{// 查看未到最后一页数据
				loading.setVisibility(View.GONE); // 隐藏对话框
				// More pages remain. Reaching the footer while idle or touch-scrolling queues the
				// next page, unless one is already pending.
				if (lastIndex == viewCount && (scrollState == OnScrollListener.SCROLL_STATE_IDLE || scrollState == OnScrollListener.SCROLL_STATE_IDLE || scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) && !pageLoading)
				{					
					pageLoading = true;
					executorService.submit(new SetAdapterThread());
					progressDialog.show();
				}
			}
		
    	}
    }

    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount)
    {

    }

    /**
     * No route is drawn on this map.
     */
    @Override
    protected boolean isRouteDisplayed()
    {
        return false;
    }

    /*
     * 返回键监听
     */
    @Override
    public boolean onKeyDown(int keyCoder, KeyEvent event)
    {
        // Back closes this screen and, if it is still around, the GoodsResource screen too. The
        // key is then still passed to super.
        if (keyCoder == KeyEvent.KEYCODE_BACK)
        {
			finish(); //关闭当前菜单界面
			
			if (GoodsResource.instance!=null)
			{
				GoodsResource.instance.finish();//关闭之前的菜单界面	
			}
        }
        return super.onKeyDown(keyCoder, event);
    }

    @Override
    protected void onResume()
    {
        // Each resume restarts the Baidu client and asks for a fix. The page and pageLoading
        // checks in onReceiveLocation keep this from reloading a list already past page 1.
        if (locCient != null)
        {
            locCient.start();
            locCient.requestLocation();
        }
        super.onResume();
        // onPause removed the AMap updates, so the proxy is fetched and updates are registered
        // again here.
        mLocationManager = LocationManagerProxy.getInstance(this);
        enableMyLocation();
    }

    @Override
    protected void onPause()
    {
        if (locCient != null)
        {
            locCient.stop();
        }
        // These calls are wrapped so that a failure in any of them is only logged and
        // super.onPause still runs.
        try
		{
			myLocationOverlay.disableCompass();
			myLocationOverlay.disableMyLocation();
			mLocationManager.removeUpdates(this);
		} catch (Exception e)
		{
			Log.v("ss", "LocManagerProxy removeUpdates exception", e);
		}
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        if (locCient != null)
        {
            locCient.stop();
            locCient.unRegisterLocationListener(LocationListener);
            locCient = null;
        }
        if (mLocationManager != null)
		{
			mLocationManager.removeUpdates(this);
			mLocationManager.destory();
		}
		mLocationManager = null;
        myLocationOverlay.disableCompass();
        myLocationOverlay.disableMyLocation();
        // shutdownNow interrupts running tasks, such as a FooterLocThread still sleeping, and
        // drops queued ones.
        executorService.shutdownNow();
        if (neighborGoodsResourceB == this)
        {
            neighborGoodsResourceB = null;
        }
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location)
    {
        // Null updates are ignored, so the last good fix stays in currentLocation.
        if (location != null)
        {
            currentLocation = location;
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras)
    {

    }

    @Override
    public void onProviderEnabled(String provider)
    {

    }

    @Override
    public void onProviderDisabled(String provider)
    {

    }

    // 返回自己位置
	public boolean enableMyLocation()
	{
		// Returns true whether or not a provider was found.
		boolean result = true;
		Criteria cri = new Criteria();
		cri.setAccuracy(Criteria.ACCURACY_COARSE);
		cri.setAltitudeRequired(false);
		cri.setBearingRequired(false);
		cri.setCostAllowed(false);
		// Picks an enabled provider meeting coarse accuracy, with no altitude, bearing or cost. If
		// none is found, no updates are registered.
		String bestProvider = mLocationManager.getBestProvider(cri, true);
		if (bestProvider != null) {
			// The minimum interval is 2000 ms and the minimum distance is 10 m; updates arrive in
			// onLocationChanged.
			mLocationManager.requestLocationUpdates(bestProvider, 2000, 10, this);
		}
		return result;
	}
	
	/**
	 * Afterwards mLocationManager is null, so enableMyLocation must not run until onResume fetches
	 * the proxy again.
	 */
	public void disableMyLocation()
	{
		mLocationManager.removeUpdates(this);
		mLocationManager = null;
	}
        
}
