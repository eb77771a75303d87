/*
 * Shows the signed-in user's credit consumption log as a paged pull-to-refresh list of ten rows
 * per page. onCreate builds the list and adapter, and every onResume clears them and asks for page
 * 1, so the list reloads each time the screen returns to the front. Pull-down does the same reset,
 * and pull-up asks for the next page through the shared pageNo counter. One callback handles every
 * reply, appending rows while the page is in range and stepping pageNo back on failure or status
 * -1.
 */
package com.beltano.linan.logic.userInfo.myWallet.expense;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.userInfo.myWallet.expense.adapter.CreditRecordAdapter;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.widget.pullListVIew.PullToRefreshBase;
import la.framework.widget.pullListVIew.PullToRefreshListView;

import org.json.JSONObject;

/**
 * 信用标普消费记录
 *
 */
public class CreditActivity extends BaseActivity {

	private PullToRefreshListView creditRecord_List = null;
	
	private CreditRecordAdapter adapter=null;
	
	//下标当前页
	private int pageNo = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("信用标普记录");
		setContentView(R.layout.activity_credit_record);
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
		
		creditRecord_List=(PullToRefreshListView)findViewById(R.id.creditRecord_List);
		adapter=new CreditRecordAdapter(this);
		creditRecord_List.setOnRefreshListener(onRefreshListener);
		creditRecord_List.setAdapter(adapter);
		creditRecord_List.setEmptyView(LayoutInflater.from(this).inflate(R.layout.footer_view, null));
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
	 * 信用标普记录加载请求
	 */
	private void loadData() {
		HashMap<String, Object> map = new HashMap<>();
		map.put("userId",String.valueOf(userInfo.getWjId()));
		//当前页号
		map.put("currentPage",String.valueOf(++pageNo));
		// pageNo is raised before it is put into the map, so after a refresh the request carries
		// page 1, with rows per page fixed at 10.
		map.put("pageSize","10");
		httpRequest.httpPost("credit!chargeLogList.jf", map, callBack);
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
			
			String status=String.valueOf(map.get("status"));
			if(status.equals("1")){
				// The reply's page value acts as the last page number: with page 2, requests for
				// pages 1 and 2 add rows, and a third adds none and shows no message.
				int page=(Integer)map.get("page");
				if(page>0&&pageNo<=page&&boby.size()>0){
					for(HashMap<String, Object> hashMap:boby){
						adapter.addItem(hashMap);
					}
				}else if(page==0&&pageNo==1&&boby.size()==0){
					show("没有信用标普消费记录！");
				}	
			}else if(status.equals("-1")){
				show(String.valueOf(map.get("description")));
				// On status -1 the counter steps back, so the next pull-up asks for the same page.
				pageNo--;
				
			}
			creditRecord_List.onRefreshComplete();
		}
		
		public void onFailure(String message) {
			
			laPro.dismiss();
			show(message);
			pageNo--;
			creditRecord_List.onRefreshComplete();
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
