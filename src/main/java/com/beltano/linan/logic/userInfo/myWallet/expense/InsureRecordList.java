/*
 * Shows the current user's insurance purchase records as a pull-to-refresh list, ten rows per
 * page. Pull-down and onResume reset pageNo, empty the adapter and call loadData; pull-up calls
 * loadData alone for the next page. The shared callback appends rows or shows a message. The
 * progress bar, user info, request helper and show come from BaseActivity.
 */
package com.beltano.linan.logic.userInfo.myWallet.expense;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.userInfo.myWallet.expense.adapter.InsureRecordAdapter;
import com.beltano.linan.network.HttpRequest;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.widget.pullListVIew.PullToRefreshBase;
import la.framework.widget.pullListVIew.PullToRefreshListView;

import org.json.JSONObject;

/**
 * 购买保险记录
 * 
 */
public class InsureRecordList extends BaseActivity {

	private InsureRecordAdapter adapter;
	private PullToRefreshListView list;
	/**
	 * Number of the page last requested; 0 means nothing requested yet, so the
	 * first request asks for page 1.
	 */
	private int pageNo=0;
	
	// 加载购买保险记录
	private LARequestCallBack<String> callBack = new LARequestCallBack<String>() {
		@Override
		public void onStart() {
			laPro.show();
			laPro.setTitle("正在查询......");
		}

		@Override
		public void onSuccess(ResponseInfo<String> arg0, String arg1,
				JSONObject jsonobj) {
			laPro.dismiss();
			JsonResolver resolver = new JsonResolver();
			resolver.autoParse(arg1);
			@SuppressWarnings("unchecked")
			HashMap<String, Object> map = resolver.getUnpackMap();
			@SuppressWarnings("unchecked")
			ArrayList<HashMap<String, Object>> boby = resolver.getUnpackList();
			System.out.println("map-->"+map);
			System.out.println("boby-->"+boby);
			// Status "1" is success and "-1" an error with a description; any other value shows
			// nothing but still ends the refresh.
			String code = String.valueOf(map.get("status"));
			if (code.equals("1")) {
				// The cast expects the resolver to return page as an Integer. For example, page=3
				// with pageNo=2 appends the rows, while pageNo=4 shows the no-more-data message.
				int page = (Integer)map.get("page");
				System.out.println("page-->"+page);
				
				if(page>0){
					if(pageNo<=page){
						if(boby.size()>0){
							for(HashMap<String, Object> item : boby){
								adapter.addItem(item);
							}
						}else{
							show("没有数据加载！");
						}
					}else{
						show("没有数据加载！");
					}
				}else{
					// Only an empty first page with page 0 means there are no records at all; any
					// other case here shows the no-more-data message.
					if(page==0&&pageNo==1&&boby.size()==0){
						show("暂无购买保险记录");
					}else{
						show("没有数据加载！");
					}
				}
				
			} else if (code.equals("-1")) {
				show(String.valueOf(map.get("description")));
			}
			// Stops the pull spinner on every success path.
			list.onRefreshComplete();
		}

		@Override
		public void onFailure(String arg1) {
			laPro.dismiss();
			// Undoes loadData's increment so the next pull-up retries the failed page instead of
			// skipping it.
			pageNo--;
			show(arg1);
			list.onRefreshComplete();
		}
	};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("购买保险记录");
		setContentView(R.layout.activity_trans_record);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		initView();
	}
	
	/** 左上角返回键 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	/** 初始化组件 */
	private void initView() {
		adapter = new InsureRecordAdapter(this);
		list = (PullToRefreshListView) findViewById(R.id.transRecord_List);
		list.setAdapter(adapter);
		list.setOnRefreshListener(onRefreshListener);
		list.setEmptyView(LayoutInflater.from(this).inflate(R.layout.footer_view, null));
	}

	/** 下拉刷新 */
	private void refreshListData() {
		// Reset to 0 because loadData pre-increments, so a refresh always asks for page 1.
		// Clearing first keeps stale rows out of the new list.
		pageNo = 0;
		adapter.clear();
		loadData();
	}

	/** 上拉加载 */
	private void loadData() {
		
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("userId", String.valueOf(userInfo.getWjId()));
		param.put("currentPage", String.valueOf(++pageNo));
		param.put("pageSize", "10");
		
		httpRequest.httpPost(HttpRequest.insurancelist, param, callBack);
	}

	/** 下拉刷新上拉加载 */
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
	

	@Override
	public void onResume() {
		super.onResume();
		// Also runs on first start, after onCreate has built the list, so the records reload from
		// page 1 each time the screen returns.
		refreshListData();
	}

}
