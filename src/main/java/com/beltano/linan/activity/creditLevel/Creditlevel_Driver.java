/*
 * Shows a paged, searchable list of driver credit ratings fetched from the server. A
 * SetAdapterThread runs on the executor and calls requestJsonString to POST the current page and
 * search fields. It hands the raw reply to SetAdapterHandler on the main thread, which calls
 * refreshList to parse rows into listData and advance page, then binds or refreshes the adapter.
 * page, totalItem and pageLoading are shared by these steps and by onScrollStateChanged, which
 * requests the next page once the list footer is in view. The title button slides a search panel
 * in and out, and tapping a row opens LevelDetails_Driver with that driver's id.
 */
package com.beltano.linan.activity.creditLevel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltano.linan.R;
import com.beltano.linan.activity.BaseActivityForMap;
import com.beltano.linan.activity.creditLevel.adapter.CreditlevelAdapterDriver;
import com.beltano.linan.http.HTTPUtil;
import com.beltano.linan.util.DialogHelp;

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

//公布信用用户  菜单-信用标普-驾驶员
public class Creditlevel_Driver extends BaseActivityForMap implements OnScrollListener {
	
	private Button title_back, title_btn;
	private TextView title;
	/**
	 * Counts the end-of-list toasts; nothing resets it, so the last-page message appears at most
	 * once per instance.
	 */
	int toastTimes=0;
	private Button btn_search;

	/**
	 * Points at the most recently created instance, assigned in initializeWidget; onDestroy
	 * clears it while it still points at the instance being destroyed.
	 */
	public static Activity creditlevel_Driver;
	
	private EditText ed_creditLevel;
	private EditText ed_name,ed_carNo;
	
	
	private RelativeLayout search_credit_driver_dialog;
	
	private ListView listView;
	private List<Map<String, Object>> listData;
	private CreditlevelAdapterDriver lvAdapter;
	private Handler handler;
	
	private ProgressDialog progressDialog;
	private boolean dialog_showed;

	/**
	 * Server-reported total row count, read from the reply's Params field; it gates whether
	 * another page may be requested.
	 */
	private int totalItem = 0;			//总记录数
	private int total_item;

	/**
	 * Number of the next page to request; refreshList only increments it after a non-empty page,
	 * so it is 2 right after the first successful load.
	 */
	private int page = 1;					//当前页码
	private int pageSize = 10;			//每页显示记录条数
	/**
	 * Set while a scroll-triggered request is in flight so that repeated scroll events do not
	 * queue duplicate page loads; the handler clears it.
	 */
	private boolean pageLoading = false;

	
	private ExecutorService executorService;
	
	
	private TextView listCarText;
	
	private LinearLayout list_footer;
	private LinearLayout loading;
	private LinearLayout credit_driver_layout;
	
	private Animation showaction;
	private Animation hideaction;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Window win = getWindow();
		// 自定义标题
		win.requestFeature(Window.FEATURE_CUSTOM_TITLE);

		setContentView(R.layout.creditlevel_driver);
		// 自定义标题布局
		win.setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.button_title_creditleve);
		
		//设置标题的标题
		title = (TextView) findViewById(R.id.title);
		title_btn = (Button) findViewById(R.id.title_btn);
		title_back = (Button) findViewById(R.id.title_back);
		title_btn.setText("搜索");
		title_btn.setTextColor(Color.WHITE);
		
		title.setText("驾驶员信用标普");
		
		initializeWidget();
		HTTPUtil.checkNetWorkStatus(Creditlevel_Driver.this);
		// Must exist before the worker is submitted, because SetAdapterThread obtains its message
		// from this handler.
		handler = new SetAdapterHandler();
		// 提交线程 到 线程池
		executorService.submit(new SetAdapterThread());
		
		progressDialog.show();


		// Slides the search panel down from one full panel height above its place into position,
		// over 500 ms.
		showaction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1,
				Animation.RELATIVE_TO_SELF, 0);
		showaction.setDuration(500);
		// Reverse of showaction: the panel moves from its place up by its own height before being
		// set GONE.
		hideaction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, -1);
		hideaction.setDuration(500);
		
		//初始化的时候设置bar菜单不可见
		search_credit_driver_dialog.setVisibility(View.GONE);
		dialog_showed = false;
		title_btn.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View v) {
				listCarText.setVisibility(View.GONE);
				// dialog_showed mirrors the panel's visibility, so each tap flips between the open
				// state (list not clickable, button reads 收起) and the closed state.
				if (dialog_showed) {
					dialog_showed = false;

					// 设置动画
					search_credit_driver_dialog.startAnimation(hideaction);

					listView.setClickable(true);

					search_credit_driver_dialog.setVisibility(View.GONE);

					title_btn.setText("搜索");
				} else {
					dialog_showed = true;

					// 设置动画
					search_credit_driver_dialog.startAnimation(showaction);

					listView.setClickable(false);

					search_credit_driver_dialog.setVisibility(View.VISIBLE);

					title_btn.setText("收起");
				}

			}

		});
		
		title_back.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		//添加点击事件
				listView.setOnItemClickListener( new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
						
						// The footer row is counted by the ListView but has no entry in listData,
						// so a tap on it (position equal to size) is ignored.
						if (position >= listData.size())
							return;
						Intent intent = new Intent();
						
						// Uses the raw id stored by refreshList, which has no label prefix, unlike
						// the display fields.
						intent.putExtra("driver_id", listData.get(position).get("driver_id").toString());
						intent.setClass(Creditlevel_Driver.this, LevelDetails_Driver.class);
						startActivity(intent);
						
					}
					
				});
		
	}
	
	private void initializeWidget() {
		listCarText = (TextView) findViewById( R.id.listCarText );
		ed_name = (EditText)findViewById( R.id.ed_name );
		ed_carNo = (EditText)findViewById( R.id.ed_carNo );
		ed_creditLevel = (EditText)findViewById( R.id.ed_creditLevel );
		ed_creditLevel.setOnClickListener( new OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogHelp.getDialogHelp().ListDialogShow(Creditlevel_Driver.this, ed_creditLevel, R.array.Creditlevel);
			}
		});
		btn_search = (Button)findViewById( R.id.btn_search );
		btn_search.setOnClickListener( new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new search restarts at page 1, which makes requestJsonString skip its
				// totalItem check, and clears the old rows so the new results replace them instead
				// of appending.
				total_item=0;
				dialog_showed = false;

				// 设置动画
				search_credit_driver_dialog.startAnimation(hideaction);

				search_credit_driver_dialog.setVisibility(View.GONE);

				title_btn.setText("搜索");
				
				page = 1;	//重置页码
				if (listData.size() > 0)			{		//将listData清空
					listData.clear();
					lvAdapter.notifyDataSetChanged();		//刷新数据
				}
				executorService.submit(new SetAdapterThread());
				progressDialog.show();
			}
		});
		search_credit_driver_dialog = (RelativeLayout)findViewById( R.id.search_cars_dialog );
		
		credit_driver_layout = (LinearLayout)findViewById( R.id.neighbor_layout );
		// Publishes this instance through the static field; onDestroy clears it again.
		creditlevel_Driver=this;
		// 点击时跳转到驾驶员黑名单
		credit_driver_layout.setOnClickListener( new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Creditlevel_Driver.this, Creditlevel_DriverBlack.class);
				// 添加Intent.REORDER_TO_FRONT参数
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
			}
		});
		
		// 信用用户列表及底部加载提示
		list_footer = (LinearLayout)LayoutInflater.from(this).inflate( R.layout.list_footer, null );
		loading = (LinearLayout) list_footer.findViewById(R.id.loading);
		listView = (ListView) findViewById( R.id.result );
		listView.setBackgroundColor( Color.BLACK );
		listView.setDividerHeight( -4 );
		// A zero cache colour hint keeps the list from painting an opaque cache colour over its
		// background while scrolling.
		listView.setCacheColorHint(0);
		// The footer is attached here, before any adapter is set; the adapter is created later in
		// the handler once the first page arrives.
		listView.addFooterView(list_footer);

		listData = new ArrayList<Map<String, Object>>();
		
		//实例化进度条
		progressDialog = new ProgressDialog( this );
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle("请稍等");
		progressDialog.setMessage("正在读取数据中!");
		progressDialog.show();
		// A fixed pool of 8 worker threads; a request can be submitted on start, on each search
		// and on each scroll-triggered page load.
		executorService = Executors.newFixedThreadPool( 8 );
		
		listView.setOnScrollListener(this);
		
	}
	
	/**
	 * Restarts this activity with its original intent and no transition animations, so the screen
	 * reloads from its starting state with empty search fields.
	 */
	class ListCarTextListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			
			listCarText.setTextColor(Color.BLUE);

			Intent intent = getIntent();
			// 设置跳转的时候的切换动画
			Creditlevel_Driver.this.overridePendingTransition(0, 0);
			// 添加Intent.NO_ANIMATION参数
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			finish();
			// 设置跳转的时候的切换动画
			Creditlevel_Driver.this.overridePendingTransition(0, 0);
			// 重新启动当前的activity
			startActivity(intent);
		}
		
	}



	
	/**
	 * 使用Post请求查询驾驶员信用信息
	 * 
	 * @return
	 */
	public String requestJsonString()		{
		String result = "";

		// Fetches only while more rows can exist. For example, with totalItem 25 and pageSize 10,
		// pages 2 and 3 pass (10 < 25, 20 < 25) but page 4 fails (30 < 25 is false), so the method
		// returns the empty string.
		if ((page == 1) || (((page - 1) * pageSize) < totalItem))		{
			//添加post请求的表单信息
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add( new BasicNameValuePair( "operation", "DriverCredit" ) );
			params.add( new BasicNameValuePair( "username", ed_name.getText().toString().trim() ) );
			params.add( new BasicNameValuePair( "creditLevel", ed_creditLevel.getText().toString().trim() ) );
			params.add( new BasicNameValuePair( "carNo", ed_carNo.getText().toString().trim() ) );
			params.add( new BasicNameValuePair( "pageSize", Integer.toString( pageSize ) ) );
			params.add( new BasicNameValuePair( "pageIndex", Integer.toString( page ) ) );
			
			StringBuffer parameters = new StringBuffer();
			parameters.append(HTTPUtil.addParams("operation", "DriverCredit"));
			parameters.append( HTTPUtil.addParams( "userName", ed_name.getText().toString() ) );
			parameters.append(HTTPUtil.addParams("creditLevel", ed_creditLevel.getText().toString()));
			parameters.append(HTTPUtil.addParams("carNo", ed_carNo.getText().toString()));
			parameters.append(HTTPUtil.addParams("pageSize", Integer.toString(pageSize)));
			parameters.append(HTTPUtil.addParams("pageIndex", Integer.toString(page)));
			
			// Only params is sent; the request posts to the Credit.aspx path under the server_url2
			// base address.
			result = HTTPUtil.postData(getText(R.string.server_url2)
					+ "/Open/Credit/Credit.aspx", params);
		}

		return result;

	}

	/**
	 * 解析Json的内容 １、得到服务器的数据状态 ２、得到数据总记录条数、 　如果服务器请求出错，为不丢失页面上显示的信息，就不刷新列表
	 */
	public void refreshList(String jsonStr) {
		// An empty reply means either a failed request or no further page. Only the first page
		// shows the timeout toast and the tap-to-reload text; later pages return quietly and keep
		// the rows already shown.
		if( jsonStr.equals( "" ) )		{
			if( page==1 )		{
				Toast.makeText( Creditlevel_Driver.this, "请求服务器超时，请检查网络状态", Toast.LENGTH_SHORT ).show();
				listCarText.setVisibility( View.VISIBLE );
				listCarText.setText( "找不到相应的诚信用户，点击这里刷新" );
				listCarText.setOnClickListener( new ListCarTextListener() );

			}
			return;
		}

		progressDialog.dismiss();			//关闭进度条
		
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			
			//判断网络数据请求是否成功，如果不成功就提示服务器繁忙
			if ((jsonObject.getString( "Success" )).equals("1")) {
				
				//判断请求的网络数据，是否为空
				if(jsonObject.getJSONArray("Model").length() > 0) {
					// 得到服务器请求的总记录条数
					totalItem = Integer.parseInt(jsonObject.getString("Params"));
					total_item=Integer.parseInt(jsonObject.getString("Params"));
					
					String  driver_id,name, creditlevel_num, phone,car_num,main_line , pos_cityaddr, carNo;
					for(int i = 0; i < jsonObject.getJSONArray( "Model" ).length(); i++ ) {
						// getString renders a JSON null as the text null, and the replace turns it
						// into an empty field.
						driver_id = ( jsonObject.getJSONArray( "Model" ).getJSONObject( i ).getString( "driver_id" ) ).replace("null", "");
						// 姓名
						name = ( jsonObject.getJSONArray( "Model" ).getJSONObject( i ).getString( "driver_username" ) ).replace("null", "");
						// 信用标普
						creditlevel_num = ( jsonObject.getJSONArray("Model").getJSONObject(i).getString( "creadit_level" ) ).replace("null", "");
						// 联系方式
						phone = ( jsonObject.getJSONArray("Model").getJSONObject(i).getString("driver_tel") ).replace("null", "");
						// Masks the last four characters: for example, 12345678 becomes 1234****,
						// while numbers of four characters or fewer are shown unchanged.
						if (phone.length() > 4) {
							phone = phone.substring(0, phone.length() - 4)+"****";
						}
						//车长
						car_num = ( jsonObject.getJSONArray("Model").getJSONObject(i).getString("car_length") ).replace("null", "");
						//运输流向
						main_line = ( jsonObject.getJSONArray("Model").getJSONObject(i).getString("main_line") ).replace("null", "");
						//定位地址
						pos_cityaddr = ( jsonObject.getJSONArray("Model").getJSONObject(i).getString("pos_cityaddr") ).replace("null", "");
						
						// 车牌号
						carNo = ( jsonObject.getJSONArray("Model").getJSONObject(i).getString("car_number") ).replace("null", "");
						Map<String, Object> map = new HashMap<String, Object>();
						map.put( "driver_id",  driver_id);
					
						map.put( "name", "姓名："+name );
						map.put( "creditlevel_num", "信用标普："+creditlevel_num );
						map.put( "phone", "联系方式："+phone );
						map.put( "carNo", "车牌号："+carNo );
						map.put( "car_length", "车长" + car_num );
						map.put( "main_line", "运输流向:" + main_line );
						map.put( "pos_cityaddr", "定位地址:" + pos_cityaddr );
						listData.add( map );
					}

					// Advanced only when rows were added, so an empty or failed page leaves page
					// unchanged and the same page is requested next time.
					page += 1;
				}
				else		{
					Toast.makeText(Creditlevel_Driver.this, "找不到相应的诚信用户，请重新选择查询条件", Toast.LENGTH_SHORT ).show();
					listCarText.setVisibility( View.VISIBLE );
					listCarText.setText( "找不到相应的诚信用户，点击这里刷新" );
					listCarText.setOnClickListener( new ListCarTextListener() );
				}
				
			}
			//如果网络请求不成功，就显示网络繁忙
			else		{
				Toast.makeText( Creditlevel_Driver.this, "网络请求数据出错，请检查您的网络情况，稍后再试！", Toast.LENGTH_SHORT ).show();
				if( page==1 )		{
					listCarText.setVisibility( View.VISIBLE );
					listCarText.setText( "找不到相应的诚信用户，点击这里刷新" );
					listCarText.setOnClickListener( new ListCarTextListener() );
				}
				else		{
					listCarText.setVisibility( View.GONE );
				}
				
			}
			progressDialog.dismiss();
		} catch (JSONException e) {
			progressDialog.dismiss();
			e.printStackTrace();
			Toast.makeText( Creditlevel_Driver.this, "网络请求数据出错，请检查您的网络情况，稍后再试！", Toast.LENGTH_SHORT ).show();
			if( page==1 )		{
				listCarText.setVisibility( View.VISIBLE );
				listCarText.setText( "找不到相应的诚信用户，点击这里刷新" );
				listCarText.setOnClickListener( new ListCarTextListener() );
			}
		}
	
	}
	
	
	/**
	 * # 在完成解析JSon字符串之后，用这个Handler设置适配器
	 */
	class SetAdapterHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {

			// The reply arrives as msg.obj and may be the empty string, which refreshList handles
			// itself.
			String jsonStr = msg.obj.toString();

			refreshList(jsonStr);

			// Decides after refreshList has updated page: above 2 means an adapter is already
			// bound, so it only needs refreshing with the appended rows.
			if (page > 2) {			// 无需设置adapter，只需要刷新
				listView.setVisibility(View.GONE);
				lvAdapter.notifyDataSetChanged();
				listView.setVisibility(View.VISIBLE);
				listView.setBackgroundColor(Color.WHITE);
				listView.setCacheColorHint(0);
			}
			// Exactly 2 means the first page just loaded, whether at start or after a search
			// reset, so a new adapter is bound over listData; if that load was empty, page stays 1
			// and no adapter is set.
			if( page==2 )		{
				lvAdapter = new CreditlevelAdapterDriver(Creditlevel_Driver.this, listData);
				listView.setAdapter( lvAdapter );
				listView.setBackgroundColor( Color.WHITE );
				listView.setCacheColorHint( 0 );
			}

			// Runs on every reply, so the progress dialog and footer spinner close even when
			// refreshList returned early.
			progressDialog.dismiss();
			loading.setVisibility(View.GONE);
			pageLoading = false;
		}
		
	}
	
	/**
	 * # 用于线程实现 # 从服务器获取JSon数据部分的耗时的工作放在这个线程中执行
	 */
	class SetAdapterThread implements Runnable {

		@Override
		public void run() {

			// 从服务器获取JSon字符串
			String jsonStr = requestJsonString();

			// 把字符串赋给Handler，系统会自动触发Handler的handleMessage方法
			Message m = handler.obtainMessage();
			// The message is sent even when the result is empty, so the handler always runs and
			// pageLoading is always cleared.
			m.obj = jsonStr;
			m.sendToTarget();

		}
	}

	
	/**
	 * # 该参数表示滑动时的状态，有三种 # SCROLL_STATE_FLING，手指离开屏幕后惯性滑动 #
	 * SCROLL_STATE_IDLE，没有滑动 # SCROLL_STATE_TOUCH_SCROLL，手指不离开屏幕，缓慢滑动
	 */
	public static int SCROLL_STATE_FLING = 2;

	/**
	 * 采用OnScrollListener 方式分页加载数据，当滑动到ListView最后一项时，加载下一页
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// 得到最后一个item
		int lastIndex = view.getLastVisiblePosition();

		// 获取适配器中item对象总数
		int viewCount = view.getCount() - 1;

		// Nothing loads by scrolling until the first page has succeeded (page != 1); a load is
		// then triggered only when the last visible position equals the final index, which is the
		// footer row.
		if (page != 1)
			if (((page - 1) * pageSize) < totalItem) {

				loading.setVisibility(View.GONE);

				// 当前新的最后项的position等于数据的总数时
				if (lastIndex == viewCount) {

					// 当前的状态是停止状态，或者滚动或者滑动时
					if ((scrollState == SCROLL_STATE_FLING
							|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
							|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) && !pageLoading) {
						pageLoading = true;
						// 提交线程 到 线程池
						executorService.submit(new SetAdapterThread());

						// 显示进度条
						 progressDialog.show();
					}
				}
				return;
			} else {
				// Reached when (page - 1) * pageSize >= totalItem: with 25 rows, after three pages
				// page is 4 and 30 >= 25, so no request is made and the last-page toast is shown
				// once instead.
				loading.setVisibility(View.GONE);
				if (lastIndex == viewCount) {
					if (scrollState == SCROLL_STATE_FLING
							|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
							|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {

						if (toastTimes==0) {
							Toast.makeText(this, "已经是最后一页！", Toast.LENGTH_SHORT)
									.show();
							toastTimes++;
						}
					}
				}
			}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}


	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		// Stops the pool and interrupts any running fetch so that no further work is started for a
		// destroyed activity.
		executorService.shutdownNow();
		if (creditlevel_Driver == this) {
			creditlevel_Driver = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}


}
