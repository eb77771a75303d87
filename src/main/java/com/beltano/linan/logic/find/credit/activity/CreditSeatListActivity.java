/*
 * Lists shipper credit records page by page, ten per request, filtered by a search entry, and
 * opens a goods credit detail screen for a tapped row. initUI sets up the views and calls
 * refreshListData, which zeroes pageNo, empties the adapter and fetches page 1. Pull-down repeats
 * this reset, while pull-up fetches the following page and appends it. Each response either sets
 * the title from the total count and adds rows, or undoes the page advance and shows a message.
 * The pageNo counter and the adapter are shared by the search, refresh and paging paths.
 */
package com.beltano.linan.logic.find.credit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.find.credit.adapter.CreditSeatAdapter;
import com.beltano.linan.logic.userInfo.credit.activity.GoodsCreditDetailsActivity;
import com.beltano.linan.network.HttpRequest;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.widget.pullListVIew.PullToRefreshBase;
import la.framework.widget.pullListVIew.PullToRefreshListView;

import org.json.JSONObject;

public class CreditSeatListActivity extends BaseActivity implements View.OnClickListener{

	private PullToRefreshListView SeatCreditList_List;
	private CreditSeatAdapter adapter;
	private ArrayList<HashMap<String ,Object>> list = null;
	private EditText search = null;
	private Button search_but = null;
	/**
	 * The last page number requested. At 0 nothing has been fetched, so the next
	 * call asks for page 1.
	 */
	private int pageNo = 0;
	/**
	 * Holds the trimmed search text, sent under both the siteno and siteUsername keys so that
	 * either field can match. It is null until a search is made.
	 */
	private String search_companyName =null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("货主信用标普");
		setContentView(R.layout.activity_credit_seat_list);
		// The action bar shows an up arrow without the app icon, and the home item finishes the
		// activity.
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
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
    }
	
	private void initUI(){
		// The title starts at a count of 0 and is replaced once a response succeeds.
		initTitle(0);
		search = (EditText) findViewById(R.id.SeatCreditList_Search_Eidt);
		search_but = (Button) findViewById(R.id.SeatCreditList_search);
		search_but.setOnClickListener(this);
		SeatCreditList_List = (PullToRefreshListView) findViewById(R.id.SeatCreditList_List);
		adapter = new CreditSeatAdapter(CreditSeatListActivity.this);
		SeatCreditList_List.setAdapter(adapter);
		SeatCreditList_List.setOnItemClickListener(onItemClickListener);
		SeatCreditList_List.setOnRefreshListener(onRefreshListener);
		// The footer layout stands in for the list whenever the adapter has no rows.
		SeatCreditList_List.setEmptyView(LayoutInflater.from(CreditSeatListActivity.this).inflate(
				R.layout.footer_view, null));
		
		refreshListData();
		
	}
	private void initTitle(int number) {
		// The total count from the server fills the format string of the title resource.
		setTitle(String.format(getResources().getString(R.string.Seat_Credit_format_Title), number));
	}
	
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// The tapped row's tag holds the adapter's ViewHolder with the site id and native
			// place for that record.
			CreditSeatAdapter.ViewHolder holder = (CreditSeatAdapter.ViewHolder) view.getTag();
			Intent intent = new Intent(CreditSeatListActivity.this,
					GoodsCreditDetailsActivity.class);
			intent.putExtra("siteno_id", holder.siteno_id);
			// The detail screen is opened with a flag of 1 alongside the ids taken from the
			// holder.
			intent.putExtra("goodsDetails", 1);
			intent.putExtra("nativePlace", holder.nativePlace);
			startActivity(intent);
		}
	};
	
	private PullToRefreshBase.OnRefreshListener2<View> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<View>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<View> refreshView) {
			refreshListData();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<View> refreshView) {
			// Pull-up appends to the current rows, asking for page pageNo + 1.
			getData();
		}
	};
	
	private void getData() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("siteno", search_companyName);
		params.put("siteUsername", search_companyName);
		// Incremented before sending, so an empty page still moves the counter forward. A failed
		// request or an error status steps it back.
		final int requestedPage = ++pageNo;
		params.put("currentPage", String.valueOf(requestedPage));
		params.put("pageSize", "10");
		
		httpRequest.httpPost(HttpRequest.getSiteCreditList, params, new LARequestCallBack<String>() {
			@Override
			public void onStart() {
				laPro.setTitle("正在查询数据......");
				laPro.show();
				super.onStart();
			}
			@Override
			public void onSuccess(ResponseInfo<String> arg0, String dataStr, JSONObject dataJson) {
				JsonResolver json = new JsonResolver();
				json.autoParse(dataStr);
				// Only status 1 is treated as success, and other values show the description field
				// from the response.
				if (Integer.parseInt(json.getUnpackMap().get("status").toString()) == 1) {
					laPro.dismiss();
					// The title count updates from the count field, even if nothing is appended
					// below.
					initTitle(Integer.parseInt(json.getUnpackMap().get("count").toString()));
					
					// only append while the requested page is within the server's page count
					int page = Integer.parseInt(json.getUnpackMap().get("page").toString());
					// For example, if the server reports page 2, a request for page 3 appends
					// nothing. If it reports 0, no rows are ever added.
					if (page > 0 && pageNo <= page) {
						ArrayList<HashMap<String ,Object>> list = json.getUnpackList();
						HashMap<String, Object> tmp = null;
						for (HashMap<String, Object> hashMap : list) {
							tmp = hashMap;
							adapter.addItem(tmp);
						}
					}
				}else{
					// The counter is decremented only when pageNo still equals this request's
					// page. A refresh or another fetch started in the meantime keeps its own
					// value.
					if (pageNo == requestedPage) {
						pageNo--;
					}
					laPro.dismiss();
					show(json.getUnpackMap().get("description").toString());
				}
			   	// This ends the pull indicator after both success and error statuses.
			   	SeatCreditList_List.onRefreshComplete();
			}
			@Override
			public void onFailure(String arg1) {
				if (pageNo == requestedPage) {
					pageNo--;
				}
				laPro.dismiss();
				SeatCreditList_List.onRefreshComplete();
				show(arg1);
			}
		});
	}
	
	
	
	public void refreshListData() {
		 // Zeroing the counter makes the next request ask for page 1, and clearing the adapter
		 // removes the old rows.
		 pageNo = 0;
		adapter.clear();
		getData();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.SeatCreditList_search:
				// A new search stores the filter and reloads from page 1, with the list cleared
				// first.
				search_companyName =  search.getText().toString().trim();
				pageNo = 0;
				adapter.clear();
				getData();
				break;
			default:
				break;
		}
		
	}
	
	
}
