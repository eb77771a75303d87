/*
 * Lists the comments on one order in a pull-to-refresh list, ten per page, with the order id taken
 * from the "id" extra. Each resume and each pull-down call refreshListData, which zeroes pageNo
 * and clears the adapter before selectAccess requests page 1. Pull-up calls selectAccess for the
 * next page. pageNo is raised before every request and lowered only when the request itself fails.
 */
package com.beltano.linan.logic.order.comment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.order.comment.adapter.MutualEvaluationDetailsAdapter;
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
 * 互评 评论详情
 */
public class MutualEvaluationDetailsActivity extends BaseActivity {
	
	private PullToRefreshListView list = null;
	private String id=null;
	private MutualEvaluationDetailsAdapter adapter = null;
	/**
	 * Last page requested; 0 right after a reset, so the next request sends 1.
	 */
	private int pageNo = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("评论详情");
		setContentView(R.layout.activity_mutual_evaluation_details_list);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		initView();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
	
	private void initView(){
		id=getIntent().getStringExtra("id");
		list = (PullToRefreshListView) findViewById(R.id.MutualEvaluationDetails_list);	
		adapter = new MutualEvaluationDetailsAdapter(this);
		list.setOnRefreshListener(onRefreshListener);
		list.setAdapter(adapter);
		list.setEmptyView(LayoutInflater.from(this).inflate(R.layout.footer_view, null));
	}
	
	private PullToRefreshBase.OnRefreshListener2<View> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<View>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<View> refreshView) {
			refreshListData();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<View> refreshView) {
			selectAccess();
		}
	};
	
	public void selectAccess(){
		HashMap<String, Object> map= new HashMap<String, Object>();
		map.put("orderId", id);
		// Pre-increment: after a reset the first request asks for page 1, and each pull-up asks
		// for one page more.
		map.put("currentPage", String.valueOf(++pageNo));
		map.put("pageSize", "10");	
		httpRequest.httpPost(HttpRequest.commentList, map, new LARequestCallBack<String>() {
			
			public void onFailure(String info) {
				// Undoes the increment so the next pull-up retries the same page.
				pageNo--;
				laPro.dismiss();
				list.onRefreshComplete();
				show(info);
			}

			public void onSuccess(ResponseInfo<String> response, String dataStr,
					JSONObject dataJson) {
				laPro.dismiss();
				JsonResolver jsonResolver = new JsonResolver();
				jsonResolver.autoParse(dataStr);
				final HashMap<String, Object> map = jsonResolver.getUnpackMap();
				ArrayList<HashMap<String, Object>> body = jsonResolver.getUnpackList();
				String status = String.valueOf(map.get("status"));
				System.out.println("--map-->" + map);
				System.out.println("--body-->" + body);
				if (status.equals("1") && body.size() > 0) {
					//服务器返回的总页数 
					int page = Integer.parseInt(String.valueOf(map.get("page")));
					// Example: page = 2 and pageNo = 3 ignores the rows, and pageNo stays at 3
					// because only a failure lowers it.
					if(page > 0 && pageNo <= page){
						for (HashMap<String, Object> hashMap : body) {
							adapter.addItem(hashMap);
						}
					}
				}else {
					// Also reached for status "1" with an empty body, which then shows the
					// server's description.
					show(String.valueOf(map.get("description")));
				}
				// Ends the refresh spinner whether or not rows were added.
				list.onRefreshComplete();
			};

			@Override
			public void onStart() {
				laPro.setTitle("正在查询数据......");
				laPro.show();
				super.onStart();
			}
		});
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs after onCreate too, making this the first load; returning to the screen reloads
		// from page 1.
		refreshListData();			
	}
	private void refreshListData(){
		pageNo = 0;
		// Cleared before the request, so old rows disappear even if the reload fails.
		adapter.clear();
		selectAccess();
	}
}
