/*
 * Shows a car user's past trail records in a pull-to-refresh list, loaded from the server ten rows
 * at a time. Every resume and every pull-down calls refreshListData, which zeroes pageNo and
 * clears the adapter before loadData asks for page 1. Pull-up calls loadData directly for the next
 * page. The shared pageNo is advanced in loadData before each request and stepped back by the
 * callback, so initUI must have set the adapter, list and request ids before the first load.
 */
package com.beltano.linan.logic.order.comment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.order.adapter.HistoryRouteAdapter;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.widget.dialog.LAProgressBar;
import la.framework.widget.pullListVIew.PullToRefreshBase;
import la.framework.widget.pullListVIew.PullToRefreshListView;

import org.json.JSONObject;

/**
 * 历史轨迹
 */
public class HistoricalRouteActivity extends BaseActivity {

	private PullToRefreshListView historyListView = null;
	private HistoryRouteAdapter adapter = null;
	/**
	 * Last page requested; 0 means nothing requested since the last reset. Decremented on network
	 * failure and on any status other than "1", so the next pull-up asks for the same page again.
	 */
	private int pageNo = 0;
	private String id;
	private String mobile;
	private LAProgressBar proBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setTitle("历史轨迹");
		setContentView(R.layout.activity_historical_route);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		initUI();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Also runs right after onCreate, so this is the first load; returning to the screen
		// discards loaded rows and starts again from page 1.
		refreshListData();			
	}
	
	private void loadData(){
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("user_id", id);
		map.put("mobile", mobile);
		// Increments before sending, so the first request after a refresh asks for page 1. The
		// counter is stepped back if the request later fails.
		map.put("currentPage", String.valueOf(++pageNo));
		// Fixed page size; with status "1", the page count the server returns is compared against
		// pageNo below.
		map.put("pageSize", "10");
		System.out.println("--上传数据map-->" + map);		
		httpRequest.httpPost("discovery!getCarTrailList.jf", map, callBack);
	}
	
	private LARequestCallBack<String> callBack = new LARequestCallBack<String>() {

		@Override
		public void onStart() {
			
			proBar.show();
			proBar.setTitle("正在查询......");
		}
		
		@Override
		public void onSuccess(ResponseInfo<String> response, String dataStr,
				JSONObject dataJson) {
			
			proBar.dismiss();
			JsonResolver jsonResolver = new JsonResolver();
			jsonResolver.autoParse(dataStr);
			final HashMap<String, Object> map = jsonResolver.getUnpackMap();
			// Rows of the response; only read when status is "1".
			ArrayList<HashMap<String, Object>> body = jsonResolver.getUnpackList();
			System.out.println("map-->" + map);
			String status = String.valueOf(map.get("status"));
			if (!status.equals("1")) {
				pageNo--;
			}

			// Only status "1" with at least one row appends items. Status "-1" shows the server's
			// description, and any status other than "1" steps the page counter back.
			if (status.equals("1") && body.size() > 0) {
				
				// Integer.parseInt throws if "page" is absent, because String.valueOf(null) yields
				// "null". Example: page = 3 and pageNo = 4 drops the rows without adding them, and
				// pageNo stays at 4.
				int page = Integer.parseInt(String.valueOf(map.get("page")));
				if(page > 0 && pageNo <= page){
					for (HashMap<String, Object> hashMap : body) {
						adapter.addItem(hashMap);
					}
				}
			}else if (status.equals("-1")) {
				
				Toast.makeText(HistoricalRouteActivity.this,
						String.valueOf(map.get("description")),
						Toast.LENGTH_LONG).show();
			}
			// Ends the refresh spinner in every success case, including statuses other than "1"
			// and "-1", which do nothing else.
			historyListView.onRefreshComplete();
		}
		
		@Override
		public void onFailure(String message) {
			pageNo--;
			proBar.dismiss();
			historyListView.onRefreshComplete();
			show(message);
		}
	};
	
	private void initUI(){
		
		id = getIntent().getStringExtra("carUserId");
		mobile = getIntent().getStringExtra("mobile");
		proBar = new LAProgressBar(this);
		historyListView = (PullToRefreshListView) findViewById(R.id.history_route_List);
		adapter = new HistoryRouteAdapter(this);
		historyListView.setAdapter(adapter);
		historyListView.setOnRefreshListener(onRefreshListener);		
		// Shown by the list whenever the adapter has no rows, such as right after a reset.
		historyListView.setEmptyView(LayoutInflater.from(this).inflate(R.layout.footer_view, null));
	}
	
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
	
	private void refreshListData(){
		// Must precede loadData, whose pre-increment then sends currentPage "1".
		pageNo = 0;
		// Clearing before the request means the list stays empty if the request fails.
		adapter.clear();
		loadData();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch (item.getItemId()) {
		case android.R.id.home:
			// Up arrow closes the screen; the super call below still runs.
			finish();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

}
