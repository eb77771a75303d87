/*
 * Shows a searchable, pull-to-refresh list from HttpRequest.getSiteCreditBlackList and opens
 * BlackSeatDetailsActivity with a row's blacklist_id when it is tapped. Paging follows the same
 * scheme as BlackDriverListActivity: getData pre-increments pageNo, and refreshListData or a
 * search resets it and clears the adapter first. A pull-up asks for the next page and appends its
 * rows. Failed or non-success responses roll pageNo back so the same page is requested again.
 */
package com.beltano.linan.logic.find.credit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.find.credit.adapter.BlackSeatAapter;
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
 * 
 * 信息部黑名单列表
 *
 */

public class BlackSeatListActivity extends BaseActivity implements View.OnClickListener {
	private PullToRefreshListView black_SeatCreditList_List;

	private ArrayList<HashMap<String, Object>> list = null;
	private BlackSeatAapter adapter;
	private EditText search = null;
	private Button search_but =null;
	/**
	 * Holds the number of the last page requested. 0 means the next
	 * getData call asks for page 1.
	 */
	private int pageNo = 0;
	/**
	 * One filter text sent as both the company-name and the contact-name parameter; it is null
	 * until the search button is pressed.
	 */
	private String search_contacts=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("货主黑名单");
		setContentView(R.layout.activity_black_seat_list);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		initUI();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * 初始化UI
	 */
	private void initUI() {
		search = (EditText) findViewById(R.id.black_SeatCreditList_Search_Eidt);
		search_but = (Button) findViewById(R.id.black_SeatCreditList_search);
		search_but.setOnClickListener(this);
		black_SeatCreditList_List = (PullToRefreshListView) findViewById(R.id.black_SeatCreditList_List);
		adapter = new BlackSeatAapter(this);
		black_SeatCreditList_List.setAdapter(adapter);
		black_SeatCreditList_List.setOnItemClickListener(onItemClickListener);
		black_SeatCreditList_List.setOnRefreshListener(onRefreshListener);
		// The footer layout is shown whenever the adapter is empty.
		black_SeatCreditList_List.setEmptyView(LayoutInflater.from(this).inflate(R.layout.footer_view, null));
		// Shows a count of 0 in the title until the first successful response replaces it.
		initTitle(0);
		refreshListData();
	}
	
	/**
	 * 初始化标题
	 */
	private void initTitle(int number) {
		setTitle(String.format(getResources().getString(R.string.Seat_Black_format_Title), number));
	}

	/**
	 * 查询信息服务部黑名单
	 */
	private void getData() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("companyName", search_contacts);//企业名称 
		params.put("userName", search_contacts);//联系人名字 
		
		// Example: after a reset pageNo 0 becomes page "1"; a later pull-up sends "2". The local
		// keeps the sent value for the callbacks.
		final int requestedPage = ++pageNo;
		params.put("currentPage", String.valueOf(requestedPage));//第几页
		params.put("pageSize", "10");//每页记录数
		
		httpRequest.httpPost(HttpRequest.getSiteCreditBlackList, params, new LARequestCallBack<String>() {
			@Override
			public void onStart() {
				laPro.setTitle("正在查询数据......");
				laPro.show();
				super.onStart();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo, String dataStr, JSONObject dataJson) {
				Log.i("lina", "车主黑名单信用标普=="+responseInfo.result.toString());
				JsonResolver json = new JsonResolver();
				json.autoParse(dataStr);
				if (Integer.parseInt(json.getUnpackMap().get("status").toString()) == 1) {
					laPro.dismiss();
					initTitle(Integer.parseInt(json.getUnpackMap().get("count").toString()));
					int page = Integer.parseInt(json.getUnpackMap().get("page").toString());
					// Rows are appended only if the server's page value is positive and pageNo
					// does not exceed it; otherwise the response adds nothing, and pageNo still
					// keeps its advanced value.
					if (page > 0 && pageNo <= page) {
						ArrayList<HashMap<String, Object>> list = json.getUnpackList();
						for (HashMap<String, Object> hashMap : list) {
							adapter.addItem(hashMap);
						}
					}
				} else {
					// The decrement happens only if no later call has changed pageNo, so the next
					// pull-up requests the same page again.
					if (pageNo == requestedPage) {
						pageNo--;
					}
					laPro.dismiss();
					show(json.getUnpackMap().get("description").toString());
				}
				// Stops the pull indicator after either branch.
				black_SeatCreditList_List.onRefreshComplete();
			}

			@Override
			public void onFailure(String error) {
				// Same rollback rule as the non-success branch, applied when the request itself
				// fails.
				if (pageNo == requestedPage) {
					pageNo--;
				}
				laPro.dismiss();
				black_SeatCreditList_List.onRefreshComplete();
				show(error);
			}
		});
	}
	
	
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The adapter is expected to tag each row view with its ViewHolder; the id passed on
			// comes from that holder.
			BlackSeatAapter.ViewHolder holder = (BlackSeatAapter.ViewHolder) view.getTag();
			Intent intent = new Intent(BlackSeatListActivity.this,BlackSeatDetailsActivity.class);
			intent.putExtra("blacklist_id", holder.blacklist_id);
			startActivity(intent);
		}
	};

	public void refreshListData() {
		// Resetting pageNo and clearing the rows before getData makes the request ask for page 1
		// and show only that page.
		pageNo = 0;
		adapter.clear();
		getData();
	}

	private PullToRefreshBase.OnRefreshListener2<View> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<View>() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<View> refreshView) {
			refreshListData();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<View> refreshView) {
			// No reset here, so the next page is requested and added after the current rows.
			getData();
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.black_SeatCreditList_search:
			// The trimmed text also applies to later pull-ups; an empty box sends an empty string
			// rather than null.
			search_contacts = search.getText().toString().trim();
			pageNo=0;
			adapter.clear();
			getData();
			break;
		default:
			break;
		}
	}
}
