/*
 * Shows a paged list of blacklisted drivers fetched from a server by HTTP POST. onCreate builds
 * the widgets and submits a SetAdapterThread to the thread pool. That worker calls
 * requestJsonString and posts the JSON text to SetAdapterHandler on the main thread. The handler
 * runs refreshList, which appends parsed rows to listData, then attaches the adapter or notifies
 * it. The fields page, totalItem, listData and loadingPage are shared by these steps; scrolling
 * onto the footer requests the next page, and tapping a row opens its detail screen with the row's
 * wj_id.
 */
package com.beltano.linan.activity.creditLevel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.beltano.linan.R;
import com.beltano.linan.activity.BaseActivityForMap;
import com.beltano.linan.activity.creditLevel.adapter.CreditlevelAdapterDriverBlack;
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

public class Creditlevel_DriverBlack extends BaseActivityForMap implements
		AbsListView.OnScrollListener {
	/**
	 * Each map holds wj_id plus five display strings that already carry their label prefixes; this
	 * same list is handed to the adapter and is only changed in refreshList on the main thread.
	 */
	private List<Map<String, Object>> listData;
	private ListView listView;
	private TextView title;
	private Button btn_back,btn_serch;
	private LinearLayout list_footer,loading,other_layout;
	private ProgressDialog progressDialog;
	private Handler handler;
	/**
	 * Total row count taken from the server's "Params" field; together with page and pageSize it
	 * decides whether another page exists.
	 */
	private int totalItem = 0;
	/**
	 * One-based index of the next page to request; it advances only after a successful page with
	 * rows, so it is 2 after the first load.
	 */
	private int page = 1;
	private int pageSize = 10;
	private CreditlevelAdapterDriverBlack lvAdapter;
	private ExecutorService executorService;//线程服务
	private Animation showaction,hideaction;  
    /**
     * Static handle to the live instance, cleared in onDestroy only if it still points to this
     * instance.
     */
    public static Activity creditlevel_DriverBlack;  
	/**
	 * Hides the inherited scroll-state constant of the same name, which has the same value.
	 */
	public static int SCROLL_STATE_FLING = 2;
	private TextView listCarText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window w = getWindow();
        w.requestFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.creditlevel_driverblack);
		w.setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.button_title_creditleve);
		this.initializeWidget();
		
		HTTPUtil.checkNetWorkStatus(this);
		
		// The handler must exist before the worker is submitted, because the worker calls
		// handler.obtainMessage.
		handler = new SetAdapterHandler();
		executorService.submit(new SetAdapterThread());
		progressDialog.show();
		//处理页面之间的切换动画
	    showaction=new TranslateAnimation(Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,0,
				Animation.RELATIVE_TO_SELF,-1,Animation.RELATIVE_TO_SELF,0);
	    showaction.setDuration(500);
	    hideaction=new TranslateAnimation(Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,0,
				Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,-1);
	    hideaction.setDuration(500);
	}
	
	/**
	 * 初始化所有组件
	 */
	private  void initializeWidget(){
		//获取车辆信息查询无结果TextView
		listCarText=(TextView)findViewById(R.id.listCarText);
		title = (TextView) findViewById(R.id.title);
		title.setGravity(Gravity.CENTER);
		title.setText("驾驶员黑名单");
		btn_back = (Button) findViewById(R.id.title_back);
		btn_back.setVisibility(View.VISIBLE);
		btn_serch = (Button) findViewById(R.id.title_btn);
		btn_serch.setVisibility(View.INVISIBLE);
		other_layout=(LinearLayout)findViewById(R.id.other_layout);
		creditlevel_DriverBlack=this;
		
		// Inflated without a parent and added as the list footer, so any list position at or
		// beyond listData.size() is the footer.
		list_footer=(LinearLayout)LayoutInflater.from(Creditlevel_DriverBlack.this).inflate(R.layout.list_footer, null);
		loading=(LinearLayout)list_footer.findViewById(R.id.loading);
		listView = (ListView) findViewById(R.id.result);
		listView.setBackgroundColor(Color.BLACK);
		listView.setDividerHeight(-4);
		listView.setCacheColorHint(0);//屏蔽select背景色
		listView.addFooterView(list_footer);
		
		listData = new ArrayList<Map<String, Object>>();
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle("请稍等");
		progressDialog.setMessage("正在读取数据中!");
		progressDialog.show();
		// The pool has 8 threads, but the loadingPage flag keeps scrolling from queuing a second
		// page request while one is pending.
		executorService = Executors.newFixedThreadPool(8);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				//点击列表底部的加载视图时不跳转
				if(position >= listData.size()){
					return;
				}
				Intent intent = new Intent();  
                //添加额外信息  
                intent.putExtra("wj_id",listData.get(position).get("wj_id").toString());  
                //跳转至指定Activity  
                intent.setClass(Creditlevel_DriverBlack.this, LevelDetails_DriverBlack.class);  
                //启动  
                Creditlevel_DriverBlack.this.startActivity(intent);
			}
		});
		
		other_layout.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(Creditlevel_DriverBlack.this,Creditlevel_Driver.class);
				//若目标页面已在栈中则将其移到前台
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT); 
				startActivity(intent);
			}
		});
		
		btn_back.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	/**
	 * 发起POST请求
	 * @return 服务器返回的JSON字符串，已无更多数据时返回空字符串
	 */
	public String requestJsonString(){
		String result = "";
		// Page 1 is always requested. Later pages stop once the rows already loaded cover the
		// total: with pageSize 10 and totalItem 25, page 4 gives 30 >= 25 and returns "" without
		// any network call.
		if(page != 1){
			if(((page-1) * pageSize) >= totalItem){
				result = "";
				return result;
			}
		}
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("operation","BlacklistDriverList"));
		params.add(new BasicNameValuePair("pageSize",Integer.toString(pageSize)));
		params.add(new BasicNameValuePair("pageIndex",Integer.toString(page)));
		// Blocking network call, made only from SetAdapterThread on a worker thread.
		result = HTTPUtil.postData(getText(R.string.server_url2)+"/Open/Credit/Credit.aspx", params);
		return result;
	}
	
	/**
	 * 解析服务器返回的数据并加入列表数据
	 * @param jsonStr
	 */
	private int total_item;
	public void refreshList(String jsonStr){
		// An empty string comes either from the end-of-data guard or from postData; only on page 1
		// is it reported, with a tap-to-reload text.
		if(jsonStr.equals("")){
			if(page == 1){
				Toast.makeText(Creditlevel_DriverBlack.this, "请求服务器超时，请检查网络状态", Toast.LENGTH_SHORT).show();
				listCarText.setVisibility(View.VISIBLE);
				listCarText.setText("找不到相应的不诚信用户，"+"点击这里刷新");
				listCarText.setOnClickListener(new ListCarTextListener());
			}
		}
		else{
			progressDialog.dismiss();
			try {
				JSONObject jsonObject = new JSONObject(jsonStr);
				if(jsonObject.getString("Success").equals("1")){
					if(jsonObject.getJSONArray("Model").length() > 0){
						totalItem = Integer.parseInt(jsonObject.getString("Params"));
						total_item = Integer.parseInt(jsonObject.getString("Params"));
						for(int i=0; i<jsonObject.getJSONArray("Model").length(); i++){
							// getString yields the text "null" for JSON nulls, and replace strips
							// it; any "null" substring inside a real value is stripped too.
							String wj_id=jsonObject.getJSONArray("Model").getJSONObject(i).getString("blacklist_id").replace("null", "");
							String name=jsonObject.getJSONArray("Model").getJSONObject(i).getString("driver_username").replace("null", "");
							String idcard=jsonObject.getJSONArray("Model").getJSONObject(i).getString("driver_cardno").replace("null", "");
							// Masks the last four characters. A 9-character value "123456789"
							// becomes "12345****"; values of 4 characters or fewer are kept
							// unchanged.
							if(idcard.length()>4){
								idcard=idcard.substring(0, idcard.length()-4)+"****";
							}
							String phone=jsonObject.getJSONArray("Model").getJSONObject(i).getString("driver_mobile").replace("null", "");
							if(phone.length()>4){
								phone=phone.substring(0, phone.length()-4)+"****";
							}
							String cph=jsonObject.getJSONArray("Model").getJSONObject(i).getString("car_number").replace("null", "");
							String hmd=jsonObject.getJSONArray("Model").getJSONObject(i).getString("input_reason").replace("null", "");
							Map<String, Object> map = new HashMap<String, Object>();
							map.put("wj_id", wj_id);
							map.put("name", "姓名："+name);
							map.put("idcard", "身份证号码："+idcard);
							map.put("phone", "手机号码："+phone);
							map.put("cph", "车牌号："+cph);
							map.put("hmd", "加入黑名单原因："+hmd);
							listData.add(map);
						}
						// Advances only here, so the handler can tell a first successful load
						// (page 2) from later ones.
						page ++;
					}else{
						Toast.makeText(Creditlevel_DriverBlack.this, "找不到相应的不诚信用户，请重新选择查询条件", Toast.LENGTH_SHORT).show();	
						listCarText.setVisibility(View.VISIBLE);
						listCarText.setText("找不到相应的不诚信用户，"+"点击这里刷新");
						listCarText.setOnClickListener(new ListCarTextListener());
					}
				}
				else{
					Toast.makeText(Creditlevel_DriverBlack.this,"网络请求数据出错，请检查您的网络情况，稍后再试！",Toast.LENGTH_SHORT).show();
					if(page==1){
						listCarText.setVisibility(View.VISIBLE);
						listCarText.setText("找不到相应的不诚信用户，"+"点击这里刷新");
						listCarText.setOnClickListener(new ListCarTextListener());
					}
					else{
						listCarText.setVisibility(View.GONE);
					}
				}
				progressDialog.dismiss();
			} catch (JSONException e) {
				progressDialog.dismiss();
				e.printStackTrace();
				Toast.makeText(Creditlevel_DriverBlack.this,"网络请求数据出错，请检查您的网络情况，稍后再试！",Toast.LENGTH_SHORT).show();
				if(page==1){
					listCarText.setVisibility(View.VISIBLE);
					listCarText.setText("找不到相应的不诚信用户，"+"点击这里刷新");
					listCarText.setOnClickListener(new ListCarTextListener());
				}
			}
		}
	}
	
	//点击无查询信息时刷新listview
	class ListCarTextListener  implements View.OnClickListener{
		public void onClick(View v){
			listCarText.setTextColor(Color.BLUE);
			Intent intent=Creditlevel_DriverBlack.this.getIntent();
			Creditlevel_DriverBlack.this.overridePendingTransition(0,0);
	        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	        Creditlevel_DriverBlack.this.finish();
	        Creditlevel_DriverBlack.this.overridePendingTransition(0,0);
	        Creditlevel_DriverBlack.this.startActivity(intent);
		}
	}
	
	/**
	 * Created in onCreate, so it handles messages on the main thread, where touching views is
	 * allowed.
	 */
	class SetAdapterHandler extends Handler{
		public void handleMessage(Message msg){
			String jsonStr = msg.obj.toString();
			refreshList(jsonStr);
			// If the first load fails, page stays 1, so the adapter is built but never attached
			// and the list keeps its black background.
			if(lvAdapter == null){
				lvAdapter = new CreditlevelAdapterDriverBlack(Creditlevel_DriverBlack.this, listData);
			}
			// From the second successful page on, the existing adapter is only notified of the
			// appended rows.
			if(page > 2){
				listView.setVisibility(View.GONE);
				lvAdapter.notifyDataSetChanged();
				listView.setVisibility(View.VISIBLE);
				listView.setBackgroundColor(Color.WHITE);//修改listview背景为白色  
	            listView.setCacheColorHint(0);//清除
			}
			if(page == 2){
				listView.setAdapter(lvAdapter);
				listView.setBackgroundColor(Color.WHITE);//修改listview背景为白色  
	            listView.setCacheColorHint(0);//清除
			}
			progressDialog.dismiss();
			loading.setVisibility(View.GONE);
			// Releases the guard so the next scroll onto the footer can request another page.
			loadingPage = false;
		}
	}
	/**
	 * Makes the "last page" toast appear at most once per activity instance.
	 */
	int toastTimes=0;
	private boolean loadingPage = false;
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int lastVisibleIndex = view.getLastVisiblePosition();
		int itemCount = view.getCount();
		int lastIndex = itemCount - 1;
		
		// While page is still 1 the first page has not loaded, so scrolling triggers nothing.
		if(page != 1){
			if(((page-1) * pageSize) >= totalItem){
				loading.setVisibility(View.GONE);
				// getCount includes the footer, so the last visible index equals lastIndex only
				// when the footer is on screen.
				if (lastVisibleIndex == lastIndex 
					&& (scrollState == SCROLL_STATE_FLING || scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_TOUCH_SCROLL)) {
					if(toastTimes==0){
						Toast.makeText(Creditlevel_DriverBlack.this, "已经是最后一页！", Toast.LENGTH_SHORT).show();
						toastTimes++;
					}
				}
			}
			else{
				loading.setVisibility(View.GONE);
				if (lastVisibleIndex == lastIndex 
					&& (scrollState == SCROLL_STATE_FLING || scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_TOUCH_SCROLL)) {
					if(!loadingPage){
						loadingPage = true;
						// The dialog shown next is dismissed by SetAdapterHandler once the
						// response is handled.
						executorService.submit(new SetAdapterThread());
						progressDialog.show();
					}
				}
			}
		}
	}
	
	class SetAdapterThread implements Runnable {
		public void run(){
			String jsonString = requestJsonString();
			// Whatever requestJsonString returns, including "", is sent, so the handler always
			// runs and clears loadingPage.
			Message msg = handler.obtainMessage();
			msg.obj = jsonString;
			msg.sendToTarget();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		// Stops the pool and interrupts running page requests when the screen closes.
		executorService.shutdownNow();
		if(creditlevel_DriverBlack == this){
			creditlevel_DriverBlack = null;
		}
		super.onDestroy();
	}
	@Override
	protected void onRestart() {
		super.onRestart();
	}
}
