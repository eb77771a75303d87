/*
 * Lists one kind of account record, chosen by the consume type in the starting intent, as a paged
 * pull-to-refresh list of ten rows per page. onCreate reads the title and type extras and builds
 * the list. Every onResume clears the list and asks for page 1, pull-down does the same, and
 * pull-up asks for the next page through the shared pageNo counter. The single callback appends
 * rows while the requested page is within the server's page count and shows a message otherwise. A
 * failed request steps pageNo back, so the same page is asked for again.
 */
package com.beltano.linan.logic.userInfo.myWallet.expense;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.userInfo.myWallet.expense.adapter.TransRecordListAdapter;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.widget.pullListVIew.PullToRefreshBase;
import la.framework.widget.pullListVIew.PullToRefreshListView;

import org.json.JSONObject;

/**
 * 消费记录
 *
 */
public class ExpenseDetailsActivity extends BaseActivity{
	
	private TransRecordListAdapter adapter=null;
	//交易列表
	private PullToRefreshListView list=null;
	//下标当前页
	private int pageNo = 0;
	
	private Intent intent = null;
	
	private String titles = null;
	private String flag = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trans_record);
		
		intent = getIntent();
		// The title is kept because the empty-list message is built from it.
		titles = intent.getStringExtra("title");	//标题
		flag = intent.getStringExtra("consumeType");	//消费类型
		
		setTitle(titles);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);	//设置返回键可用
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		initView();
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == android.R.id.home){			//点击返回键  
	        finish();  
	        }
		return super.onOptionsItemSelected(item);
	}
	
	private void initView() {
		
		adapter = new TransRecordListAdapter(this);
		list = (PullToRefreshListView)findViewById(R.id.transRecord_List);
		list.setAdapter(adapter);
		list.setOnRefreshListener(onRefreshListener);
		list.setEmptyView(LayoutInflater.from(this).inflate(R.layout.footer_view, null));
	}
	
	/**
	 * 刷新列表数据
	 */
	private void refreshListData() {
		// Zeroing the counter and clearing the adapter first makes the pre-increment in loadData
		// fetch page 1 into an empty list.
		pageNo = 0;
		adapter.clear();
		loadData();
	}
	
	/**
	 * 交易记录加载请求
	 */
	private void loadData() {
		HashMap<String, Object> map = new HashMap<>();
		map.put("user_id",String.valueOf(userInfo.getWjId()));
		//流水消费类型
		map.put("consumeType",flag);
		//当前页号
		map.put("currentPage",String.valueOf(++pageNo));
		// The field pageNo is raised before each request, so after a refresh the first call asks
		// for page 1 with 10 rows.
		map.put("pageSize","10");
		// Type 2, the recharge and withdraw log, also sends chargeLog as the integer 1.
		if(flag.equals("2")){
			map.put("chargeLog",1);
		}

		System.out.println("上传数据-->"+map);
		httpRequest.httpPost("user!consumeList.jf", map, callBack);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		refreshListData();
	}

	private LARequestCallBack<String> callBack = new LARequestCallBack<String>() {
		
		public void onStart() {
			
			laPro.show();
			laPro.setTitle("正在查询...");
		}

		@SuppressWarnings("unchecked")
		public void onSuccess(ResponseInfo<String> response, String dataStr, JSONObject dataJson) {
			
			laPro.dismiss();
			
			JsonResolver jsonResolver = new JsonResolver();
			jsonResolver.autoParse(dataStr);
			HashMap<String, Object> map = jsonResolver.getUnpackMap();
			ArrayList<HashMap<String, Object>> boby=jsonResolver.getUnpackList();
			System.out.println("map-->"+map);
			System.out.println("boby-->"+boby);
			String status=String.valueOf(map.get("status"));
			if(status.equals("1")){
				int page=(Integer)map.get("page");
				
				System.out.println("page-->"+page);
				// With a reply page of 3, requests for pages 1 to 3 add rows, and a fourth reaches
				// the last branch.
				if(page>0&&pageNo<=page&&boby.size()>0){
					for(HashMap<String, Object> hashMap:boby){
						adapter.addItem(hashMap);
					}
				}else if(page==0&&pageNo==1&&boby.size()==0){
					show("没有"+titles);
				}else{
					show("没有数据加载！");
				}	
			}else if(status.equals("-1")){
				show(String.valueOf(map.get("description")));
				
			}
			list.onRefreshComplete();
		}
		
		public void onFailure(String message) {
			
			laPro.dismiss();
			pageNo--;
			show(message);
			list.onRefreshComplete();
		}
	};
	
	/**
	 * 列表刷新监听器
	 */
	private PullToRefreshBase.OnRefreshListener2<View> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<View>() {
	
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<View> refreshView) {
			
			refreshListData();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<View> refreshView) {
			
			loadData();
		}
	};
}
