/*
 * Shows the logged-in user's own vehicle listings as a paged list and loads more as the user
 * scrolls to the end. Each fetch runs SetAdapterThread on a fixed pool: requestJsonString posts
 * the user name, page and page size. The reply goes as a Message to SetAdapterHandler, which calls
 * refreshList on the UI thread. refreshList appends rows to listData and the id and plate lists
 * and advances page, and the handler then attaches or refreshes the adapter. page, totalItem and
 * isLoading are shared by these steps and the scroll listener. onResume restarts from page 1 each
 * time the screen appears, and tapping a row opens ReleaseCars with the row's id and plate.
 */
package com.beltano.linan.activity.personalCentre;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.beltano.linan.R;
import com.beltano.linan.activity.BaseActivity;
import com.beltano.linan.activity.MainMenuActivity;
import com.beltano.linan.activity.carActivity.adapter.CarsListViewAdapter;
import com.beltano.linan.activity.releaseCars.ReleaseCars;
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

/**
 * 本类为我的车源界面
 *
 */
public class MyCarSource extends BaseActivity implements OnScrollListener {
	
	// 当前用户名
	private String UserName;
	// 标题
	private TextView title;
	private Button title_back;
	private Button btnTitle;
	// 列表
	private ListView listView;
	// 提交信息对话框
	private ProgressDialog progressDialog;
	/* 定义局部变量 */
	private ArrayList<String> cars_id = new ArrayList<String>();
	/**
	 * carsNo and cars_id hold each row's plate and id at the row's list position, and the item
	 * click listener reads them by that position.
	 */
	private ArrayList<String> carsNo = new ArrayList<String>();
	private CarsListViewAdapter lvAdapter;
	private List<Map<String, Object>> listData;
	// 线程池
	private ExecutorService executorService = Executors.newFixedThreadPool(8);
	/**
	 * Built when the activity is constructed, so its messages run on the UI thread, while the pool
	 * threads only post to it.
	 */
	private Handler handler = new SetAdapterHandler();
	// 加载更多
	private LinearLayout list_footer;
	private TextView tv_info;
	private LinearLayout loading;
	// 初始化参数
	private int page = 1;
	/**
	 * page is the next page to request, counting from 1, and totalItem is the server's total.
	 * After pages 1 and 2 have loaded rows, page is 3.
	 */
	private int pageSize = 10;
	private int totalItem = 0;	
	/**
	 * Counts the end-of-list toast. It is never reset, so the toast appears at most once per
	 * activity.
	 */
	int toastTimes=0;
	/**
	 * Set while a scroll-triggered fetch is pending so that repeated scroll events do not queue
	 * duplicate requests. The handler clears it.
	 */
	private boolean isLoading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 标题设置
		Window win = this.getWindow();
		// 使用自定义标题
		win.requestFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.my_car_source);
		// 加载标题布局
		win.setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.button_title);
		title = (TextView) findViewById(R.id.title);
		title_back = (Button) findViewById(R.id.title_back);		
		
		title.setText("我的车源");
		
		btnTitle=(Button)findViewById(R.id.title_btn);
		btnTitle.setText("首页");
		// 检测网络状态
		HTTPUtil.checkNetWorkStatus(this);
		// onResume clears listData and shows the dialog created here, and onCreate always runs
		// before onResume, so these objects exist by then.
		initial();
		setListener();

		title_back.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				MyCarSource.this.finish();
			}
		});
		btnTitle.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
            	intent.setClass(MyCarSource.this, MainMenuActivity.class);
        		startActivity(intent);
			}
		});
	}

	/**
	 * 当每个条目被点击，跳转到修改车源界面
	 */
	private OnItemClickListener listItemListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// 点击底部布局时不跳转
			if (position >= listData.size()) {
				return;
			}
			Intent intent = new Intent();
			intent.putExtra("Id", cars_id.get(position));
			intent.putExtra("carNo", carsNo.get(position));
			intent.putExtra("IsEdit", true);
			intent.putExtra("Position", position);
			intent.setClass(MyCarSource.this, ReleaseCars.class);
			startActivity(intent);
		}
	};
	@Override
	public    void onResume()
	{
     	//每次界面show时进行加载，更新
		page = 1;
		// Resetting page and emptying listData makes every return to this screen reload from the
		// first page. The adapter is still null on the first resume.
		listData.clear();
		if (lvAdapter != null)
			lvAdapter.notifyDataSetChanged();
		openThread();
    	super.onResume();
	}
	@Override
	protected void onDestroy() {
		// Stops the pool when the screen is destroyed, interrupting running fetches and dropping
		// queued ones.
		executorService.shutdownNow();
		super.onDestroy();
	}
	public void initial() {
		listView = (ListView) findViewById(R.id.result);
		// 提交对话框变成全局参数
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle("请稍等");
		progressDialog.setMessage("正在读取数据中!");
		// 加载底部布局
		list_footer = (LinearLayout)LayoutInflater.from(MyCarSource.this).inflate(R.layout.list_footer, null);// 实例化一个LinearLayout组件
		loading = (LinearLayout) list_footer.findViewById(R.id.loading);// 实例化布局里面的组件
		
		listView = (ListView) findViewById(R.id.result);
		listView.setDividerHeight(-4);
		listView.setBackgroundColor(Color.WHITE);
		// The footer is added here, before the handler first calls setAdapter, since older Android
		// versions require footers to be added before an adapter is set.
		listView.addFooterView(list_footer);
		
		listData = new ArrayList<Map<String, Object>>();
		tv_info = (TextView)findViewById(R.id.tv_info);
	}

	/**
	 * 设置监听类
	 */
	public void setListener() {
		listView.setOnItemClickListener(listItemListener);
		listView.setOnScrollListener(this);
	}

	/**
	 * 打开线程
	 */
	public void openThread() {
		// The dialog is shown after submitting, and SetAdapterHandler dismisses it when the reply
		// arrives.
		executorService.submit(new SetAdapterThread());
		progressDialog.show();
	}

	/**
	 * 请求当前页的车源数据
	 * 
	 * @return 服务器返回的json字符串，没有更多数据时为空字符串
	 */
	public String requestJsonString() {
		String returnString = "";
		// Past the first page, once every item is loaded, no request is made and an empty string
		// is returned. With pageSize 10 and totalItem 20, page 3 gives (3-1)*10 = 20 >= 20, so it
		// stops. Page 1 always asks, because totalItem is unknown until the first reply.
		if (page != 1 && (page - 1) * pageSize >= totalItem) {
			
		} else {
			// 当前用户名
			SharedPreferences preferences=getSharedPreferences("login", MODE_PRIVATE);
			UserName=getSharedPreferences("login", MODE_PRIVATE).getString("UserName", "").toString();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("UserName", UserName));
			params.add(new BasicNameValuePair("pageSize", Integer
					.toString(pageSize)));
			params.add(new BasicNameValuePair("page", Integer.toString(page)));
			// 访问地址
			returnString = HTTPUtil.postData(
					getText(R.string.server_url) + "/Cars/FindMyCarResource",
					params);
		}
		return returnString;
	}

	/**
	 * 更新每个数据项
	 * 
	 * @param jsonStr
	 *      服务器返回的json字符串
	 */
	public void refreshList(String jsonStr) {
		// An empty reply is ignored and leaves page and the list unchanged.
		if (!jsonStr.equals("")) {
			try {
				JSONObject jsonObject = new JSONObject(jsonStr);
				// Success is read as a string here and must equal "1".
				if (jsonObject.getString("Success").equals("1")) {
					if (jsonObject.getJSONArray("Model").length() > 0) {
						// totalItem is refreshed from Params.totalItems on each page that has
						// rows, and it drives both the early exit in requestJsonString and the
						// scroll listener.
						totalItem = jsonObject.getJSONObject("Params")
								.getInt("totalItems");
						for (int i = 0; i < jsonObject.getJSONArray("Model")
								.length(); i++) {
							// Inserts at the absolute row index: on page 2 with pageSize 10, item
							// 3 goes to (2-1)*10+3 = 13.
							cars_id.add((page - 1) * pageSize + i,
									jsonObject.getJSONArray("Model")
											.getJSONObject(i).getString("Id"));		
							carsNo.add((page - 1) * pageSize + i,
									jsonObject.getJSONArray("Model")
											.getJSONObject(i).getString("CarNo"));	
							// 更新车源信息
							String car_ID = jsonObject
									.getJSONArray("Model")
									.getJSONObject(i).getString("Id");
							String license_string = jsonObject
									.getJSONArray("Model")
									.getJSONObject(i).getString("CarNo");
							// getString returns the text "null" for a JSON null, so removing it
							// shows a missing route as blank. The stop area and status below are
							// handled the same way.
							String main_line_string = jsonObject
									.getJSONArray("Model").getJSONObject(i)
									.getString("MainRoad")
									.replace("null", "");
							String car_type_string = jsonObject.getJSONArray("Model").getJSONObject(i).getString("CarTypeName");					
							String car_length_string = jsonObject.getJSONArray("Model").getJSONObject(i).getString("CarLength");
							String stop_area_string = jsonObject.getJSONArray("Model").getJSONObject(i).getString("StopArea").replace("null", "");								
							String carStatuse = jsonObject.getJSONArray("Model").getJSONObject(i).getString("Fax").replace("null", "");
							// Start and end locations are fixed placeholder texts, not values from
							// the reply.
							String start_location_string = "起发地";
							String end_location_string = "目的地";	
							//要显示的内容
							Map<String, Object> map = new HashMap<String, Object>();
							map.put("txt_CarNo", "车牌号：" + license_string);
							map.put("txt_MainRoad", "主营线路：" + main_line_string);
							map.put("txt_CarType", "车型：" + car_type_string);
							map.put("txt_CarLength", "车长：" + car_length_string);
							map.put("txt_StopArea", "停放位置：" + stop_area_string);
							map.put("txt_StartLocation", "起发地：" + start_location_string);
							map.put("txt_EndLocation", "目的地：" + end_location_string);
							map.put("carStatuse", "车源状态：" + carStatuse);
							map.put("Id", car_ID);
							listData.add(map);
						}
						// page advances only when this page added rows, so an empty Model array
						// leaves it unchanged.
						page += 1;
					}
					else{
						// An empty Model hides the list and turns tv_info into a tappable prompt
						// to publish a listing.
						progressDialog.dismiss();
						listView.setVisibility(View.GONE);
						tv_info.setVisibility(View.VISIBLE);
						tv_info.setText("你还没发布过任何车源信息，点击“发布车源”");
						tv_info.setOnClickListener(new OnClickListener(){
							@Override
							public void onClick(View v) {
								SharedPreferences prefs = getSharedPreferences("login", MODE_PRIVATE);
				        		// haveMoney defaults to "0.0", so a user with no saved balance
				        		// gets the top-up toast. Only a balance above 0 opens ReleaseCars.
				        		String account_string = prefs.getString("haveMoney", "0.0");;
				        		double account_double = Double.parseDouble(account_string);
				        		if(account_double >0){
				        			Intent it = new Intent();
				        			it.setClass(MyCarSource.this, ReleaseCars.class);
				        			startActivity(it);
				        		}else{
									Toast.makeText(MyCarSource.this, "没有余额，不可发布车源。请及时充值！", Toast.LENGTH_SHORT).show();
				        		}
							}		
						});
					}
				} else {
					// A Success other than "1" and a parse failure both dismiss the dialog and
					// show the same failure toast.
					progressDialog.dismiss();
					Toast.makeText(MyCarSource.this, "请求服务器失败", Toast.LENGTH_SHORT)
							.show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				progressDialog.dismiss();
				Toast.makeText(MyCarSource.this, "请求服务器失败", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}
	/**
	 * 更新数据的线程
	 * 
	 */
	class SetAdapterThread implements Runnable {
		@Override
		public void run() {
			// Runs on a pool thread. The network call happens here, and the result, possibly
			// empty, goes to the handler in msg.obj.
			String jsonString = requestJsonString();
			Message msg = handler.obtainMessage();
			msg.obj = jsonString;
			msg.sendToTarget();
		}
	}

	/**
	 * 更新数据的线程handler
	 * 
	 */
	class SetAdapterHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			String jsonStr = msg.obj.toString();
			refreshList(jsonStr);
			// The adapter is built on the first reply and wraps this same listData, so later
			// appends show after notifyDataSetChanged.
			if (lvAdapter == null) lvAdapter = new CarsListViewAdapter(
					MyCarSource.this, listData);
			// refreshList has already advanced page. After the first page loads, page is 2 and the
			// adapter is attached. After later pages, page exceeds 2 and the existing adapter is
			// refreshed. If the first reply added nothing, page stays 1 and neither branch runs.
			if (page > 2) {
			     listView.setVisibility(View.GONE);  
	             lvAdapter.notifyDataSetChanged(); 
	             listView.setVisibility(View.VISIBLE);
	             listView.setBackgroundColor(Color.WHITE);
	             listView.setCacheColorHint(Color.TRANSPARENT);
				} 
			if(page == 2){
				listView.setAdapter(lvAdapter);
				listView.setBackgroundColor(Color.WHITE);
				listView.setCacheColorHint(Color.TRANSPARENT);
			}
			
			// The dialog, the footer spinner and isLoading are reset after each reply, whether or
			// not rows were added.
			progressDialog.dismiss();
			loading.setVisibility(View.GONE);
			isLoading = false;
		}
	}
	// 监听listview
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int lastIndex = view.getLastVisiblePosition();	
		// getCount includes the footer, so viewCount is the footer's position and lastIndex ==
		// viewCount means the footer is visible.
		int viewCount = view.getCount() - 1;	
		// Nothing happens until a first page with rows has advanced page past 1.
		if (page != 1) {	
			// This is the same end test as in requestJsonString: every row is loaded, so the
			// footer spinner is hidden and the end toast is shown once.
			if ((page - 1) * pageSize >= totalItem) {
				loading.setVisibility(View.GONE);
				if (lastIndex == viewCount
						&& (scrollState == SCROLL_STATE_IDLE
								|| scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_TOUCH_SCROLL)&&toastTimes==0) {
					Toast.makeText(MyCarSource.this, "已经是最后一页！",
							Toast.LENGTH_SHORT).show();
					toastTimes++;
					
				}
			} else {
				loading.setVisibility(View.VISIBLE);
				if (lastIndex == viewCount
						&& (scrollState == SCROLL_STATE_IDLE
								|| scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_TOUCH_SCROLL) && !isLoading) {
					// With pageSize 10, totalItem 25 and page 3, (3-1)*10 = 20 < 25, so reaching
					// the footer fetches page 3, and isLoading blocks another submit until the
					// handler clears it.
					isLoading = true;
					executorService.submit(new SetAdapterThread());
					progressDialog.show();
				
				} 
			}
		}
	}

}
