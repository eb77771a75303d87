/*
 * Lists car sources ten per page and returns the tapped one's route and car details to the caller.
 * The list belongs to quoteId when quote is 1 and to the logged-in user otherwise. onResume and
 * pull-down clear the list and load page 1, and pull-up loads the next page. The shared pageNo
 * counter steps back when a request fails. Adding a car source opens PublishCarSource. Coming back
 * from it refreshes the list, either through onActivityResult for request code 1 or through
 * onResume.
 */
package com.beltano.linan.logic.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.order.adapter.SelectCarAdapter;
import com.beltano.linan.logic.publish.PublishCarSource;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.widget.pullListVIew.PullToRefreshBase;
import la.framework.widget.pullListVIew.PullToRefreshListView;

import org.json.JSONObject;

/**
 * 选择线路和车辆信息
 */
@SuppressLint("UseValueOf")
public class SelectCarActivity extends BaseActivity {
	
	/** 车辆ID **/
	public static final String CAR_ID 			= "carId";
	
	/** 起始地址 **/
	public static final String FROM_ADDR 		= "fromAddr";
	
	/** 车辆目的地 **/
	public static final String TO_ADDR 			= "toAddr";
	
	/** 车牌号码 **/
	public static final String CAR_NUMBER 		= "carNumber";
	
	/** 车源ID **/
	public static final String CAR_SOURCE_ID 	= "carSource_id";
	
	/** 车相关信息 **/
	public static final String CAR_HANG_NUMBER 	= "carHangNumber";
	
	/** 车发布时间 **/
	public static final String THE_DATE 		= "theDate";
	
	private int pageNo = 0; 						/** 加载数据起始页码值 */
	private String quoteId;
	/**
	 * 1 means the list is loaded for quoteId; any other value, including the default 0, uses the
	 * logged-in user.
	 */
	private int quote = 0;
	private Button add_car;							/** 添加车辆按钮 */
	
	private SelectCarAdapter adapter;
	private PullToRefreshListView selectCar_list;	/** 数据列表 */
	private RelativeLayout carPublishDate;			/** 无数据显示 */
	/**
	 * Holds only the rows of the latest successful page and is replaced on each response.
	 */
	private ArrayList<HashMap<String, Object>> list = null;								/** 数据列表 */
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setTitle("选择线路和车辆");
		setContentView(R.layout.activity_select_car);
		
		//************************** 菜单栏返回箭头**********************//
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		initUI();
	}
	
	/**
	 * 返回事件实现
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		switch (item.getItemId()) 
		{
			// Finishing without setResult gives the caller RESULT_CANCELED, so no car is selected.
			case android.R.id.home:
			this.finish();
			break;
			
			// Opened without a request code, so onActivityResult is not involved; the list still
			// refreshes through onResume on return.
			case R.id.Add_car:
			Intent i = new Intent(this, PublishCarSource.class);
			startActivity(i);
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	private void initUI()
	{
		//接收传入的userId值
		quoteId = getIntent().getStringExtra("quoteId");
		quote = getIntent().getIntExtra("quote", 0);
		
		add_car = (Button)findViewById(R.id.add_public_carSource);
		add_car.setOnClickListener(onClickListener);
		
		/** 数据列表 */
		selectCar_list = (PullToRefreshListView)findViewById(R.id.selectCar_list);
		/** 无数据布局 */
		carPublishDate = (RelativeLayout)findViewById(R.id.carPublishDate);
	
		adapter = new SelectCarAdapter(this);
		selectCar_list.setAdapter(adapter);
		selectCar_list.setOnRefreshListener(onRefreshListener);			/** 下拉和上拉监听*/
		selectCar_list.setOnItemClickListener(onItemClickListener);		/** ListView点击监听**/
		selectCar_list.setEmptyView(LayoutInflater.from(this).inflate(R.layout.footer_view, null));// 显示没有数据的view
	}
	
	/** 下啦刷新和上拉更多 */
	private PullToRefreshBase.OnRefreshListener2<View> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<View>()
	{
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<View> refreshView) {
			refreshListData();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<View> refreshView) {
			loadData();
		}
	};
	
	
	/** 添加车源事件 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		// The initial Intent is never used; each click builds a new one.
		Intent intent = new Intent();
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// 添加车源控件
			case R.id.add_public_carSource:
				intent = new Intent(SelectCarActivity.this, PublishCarSource.class);
				// Request code 1 is the value that onActivityResult checks.
				startActivityForResult(intent, 1);
				break;
			}
		}
	};
	
	/**
	 * ListView点击监听，返回所选车辆信息
	 */
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener()
	{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			
			// Each row's tag holds the adapter's ViewHolder, which carries the values sent back
			// below.
			SelectCarAdapter.ViewHolder holder = (SelectCarAdapter.ViewHolder) view.getTag();

			// The class set on the intent does not start anything; setResult only hands the extras
			// back to the caller's onActivityResult.
			Intent intent = new Intent(SelectCarActivity.this, PublishOrderActivity.class);
			intent.putExtra("state",true);
			intent.putExtra(CAR_ID, holder.carId);
			intent.putExtra(FROM_ADDR, holder.fromAddr);
			intent.putExtra(TO_ADDR, holder.toAddr);
			intent.putExtra(CAR_NUMBER, holder.carNumber);
			intent.putExtra(CAR_SOURCE_ID, holder.carSource_id);
			intent.putExtra(CAR_HANG_NUMBER, holder.carHangNumber);
			intent.putExtra(THE_DATE, holder.date);
			// The caller receives these extras only if it started this screen with
			// startActivityForResult.
			SelectCarActivity.this.setResult(RESULT_OK, intent);
			SelectCarActivity.this.finish();
		}
	};
		
	//下拉刷新顶部数据
	private void refreshListData()
	{
		pageNo = 0;// 页索引
		adapter.clear();
		loadData();
	}

	private void loadData()
	{
		HashMap<String, Object> map = new HashMap<String, Object>();
		
		if (quote == 1)
		{
			map.put("userId", quoteId);
		} else {
			map.put("userId", userInfo.getWjId().toString());
		}
		
		// currentPage is the pre-incremented counter; a failed request steps it back.
		final int currentPage = ++pageNo;
		map.put("currentPage", String.valueOf(currentPage));
		map.put("pageSize", "10");

		httpRequest.httpPost("pub/releaseCarList", map, new LARequestCallBack<String>() 
		{
			@Override
			public void onFailure(String message) {
				laPro.dismiss();
				// Steps back the pre-increment so that the next pull-up asks for the same page
				// again.
				pageNo--;
				selectCar_list.onRefreshComplete();
				show(message);
			}

			@Override
			public void onSuccess(ResponseInfo<String> response, String dataStr, JSONObject dataJson) {
				
				JsonResolver jsonResolver = new JsonResolver();
				jsonResolver.autoParse(dataStr);
				HashMap<String, Object> map = jsonResolver.getUnpackMap();
				
				String status = String.valueOf(map.get("status"));
				
				if (status.equals("1"))
				{
					try {
						if (!jsonResolver.getUnpackMap().isEmpty())
						{
							// A missing page value falls back to 0, which leads to the no-data
							// branch below.
							Integer page = JsonResolver.getValue(map.get("page"), new Integer(0));
							list = jsonResolver.getUnpackList();
							// Rows are added only when the server reports pages, the counter is
							// within that count and the page actually has rows.
							if (page > 0 && pageNo <= page && list.size() > 0) 
							{
								// Returning from PublishCarSource runs onActivityResult and then
								// onResume, which sends two page 1 requests; clearing here means
								// the second response replaces the first response's rows instead
								// of duplicating them.
								if (currentPage == 1)
								{
									adapter.clear();
								}
								selectCar_list.setVisibility(View.VISIBLE);
								carPublishDate.setVisibility(View.GONE);
								for (HashMap<String, Object> hashMap : list)
								{
										adapter.addItem(hashMap);
								}
							} else {
								// The empty-state layout appears only when the first page reports
								// zero pages; an empty later page leaves the shown list alone.
								if(page == 0 && pageNo == 1)
								{
									selectCar_list.setVisibility(View.GONE); //listView不显示
									carPublishDate.setVisibility(View.VISIBLE); //无数据布局显示
								}
							}
						}
					} catch (Exception e) {
						show("数据解析失败");
					}
				} else if (status.equals("-1")) {
					show(map.get("description").toString());
				}
				// Runs for every successful response, so the pull indicator and spinner always
				// stop.
				selectCar_list.onRefreshComplete();
				laPro.dismiss();
			}

			@Override
			public void onStart() {
				laPro.setTitle("正在加载数据......");
				laPro.show();
				super.onStart();
			}
		});
	}
	
	/**
	 * activity返回值
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The list is refreshed when either condition holds, so a cancelled return from
		// PublishCarSource with request code 1 also reloads.
		if (resultCode == RESULT_OK || requestCode == 1) {
			refreshListData();// 刷新列表
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Also runs right after onCreate, so the first page is loaded here rather than in initUI.
		refreshListData();
	}
}
