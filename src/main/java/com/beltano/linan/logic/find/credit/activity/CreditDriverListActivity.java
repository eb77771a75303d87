/*
 * Shows a searchable list of driver credit records that the server returns in pages of ten, and
 * opens a detail screen for a tapped row. initUI wires the search button, the pull list and its
 * adapter, then loads page 1 through refreshListData. Pull-down runs the same reset again. Pull-up
 * calls getData alone, so the next page is appended to the rows already shown. getData posts the
 * search text and page number; its callbacks either update the title count and append rows, or
 * step pageNo back and show a message. pageNo and the adapter are the state shared by all of these
 * paths.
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
import com.beltano.linan.logic.find.credit.adapter.CreditDriverAdapter;
import com.beltano.linan.logic.userInfo.credit.activity.DriverCreditDetailsActivity;
import com.beltano.linan.network.HttpRequest;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.widget.pullListVIew.PullToRefreshBase;
import la.framework.widget.pullListVIew.PullToRefreshListView;

import org.json.JSONObject;

public class CreditDriverListActivity extends BaseActivity implements View.OnClickListener{

	private PullToRefreshListView DriverCreditList_List;
	private CreditDriverAdapter adapter;
	private ArrayList<HashMap<String ,Object>> list = null;
	private EditText search = null;
	private Button search_but = null;
	/**
	 * The last page number requested. At 0 nothing has
	 * been fetched, so the next request asks for page 1.
	 */
	private int pageNo = 0;
	/**
	 * Holds the trimmed text from the search box. It is sent as both the driver user name and the
	 * car number, so one entry can match either field. It stays null until the search button is
	 * first pressed.
	 */
	private String search_carno_name =null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.Driver_Creadit_Title);
		setContentView(R.layout.activity_credit_driver);
		// Home is shown as an up arrow without the app icon, and onOptionsItemSelected handles its
		// press.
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
		// The up arrow closes this screen, and the call still passes on to the superclass.
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
    }
	
	private void initUI(){
		// The title shows a count of 0 until the first successful response replaces it.
		initTitle(0);
		search = (EditText) findViewById(R.id.DriverCreditList_Search_Eidt);
		search_but = (Button) findViewById(R.id.DriverCreditList_search);
		search_but.setOnClickListener(this);
		DriverCreditList_List = (PullToRefreshListView) findViewById(R.id.DriverCreditList_List);
		adapter = new CreditDriverAdapter(CreditDriverListActivity.this);
		DriverCreditList_List.setAdapter(adapter);
		DriverCreditList_List.setOnItemClickListener(onItemClickListener);
		DriverCreditList_List.setOnRefreshListener(onRefreshListener);
		// The footer layout is shown in place of the list while the adapter holds no rows.
		DriverCreditList_List.setEmptyView(LayoutInflater.from(CreditDriverListActivity.this).inflate(
				R.layout.footer_view, null));
		
		refreshListData();
		
	}
	private void initTitle(int number) {
		// The resource is a format string that receives the total record count from the server.
		setTitle(String.format(getResources().getString(R.string.Driver_Creadit_format_Title), number));
	}
	
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Each row's tag is the adapter's ViewHolder, which carries the ids of the record
			// shown in that row.
			CreditDriverAdapter.ViewHolder holder = (CreditDriverAdapter.ViewHolder) view.getTag();
			Intent intent = new Intent(CreditDriverListActivity.this,
					DriverCreditDetailsActivity.class);
			// The detail screen receives a flag of 1 together with the driver id and native place
			// read from the holder.
			intent.putExtra("driverDetails", 1);
			intent.putExtra("driver_id", holder.driver_id);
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
			// Pull-up keeps the current rows and asks for the page after pageNo.
			getData();
		}
	};
	
	private void getData() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("driverUsername", search_carno_name);
		params.put("carNumber", search_carno_name);
		// The counter advances before the request is sent, even if the request then returns
		// nothing. A failed request or an error status steps it back so the same page is asked
		// for again.
		final int requestedPage = ++pageNo;
		params.put("currentPage", String.valueOf(requestedPage));
		params.put("pageSize", "10");
		
		httpRequest.httpPost(HttpRequest.getDriverCreditList, params, new LARequestCallBack<String>() {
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
				// Status 1 takes the success path. Any other value shows the response's
				// description field instead.
				if (Integer.parseInt(json.getUnpackMap().get("status").toString()) == 1) {
					laPro.dismiss();
					
					// The count field sets the title, even when no rows end up being appended.
					initTitle(Integer.parseInt(json.getUnpackMap().get("count").toString()));
					
					// only append while the requested page is within the server's page count
					int page = Integer.parseInt(json.getUnpackMap().get("page").toString());
					// For example, with page 3, requests for pages 1 to 3 append their rows, while
					// a request for page 4 appends nothing. A page value of 0 never appends.
					if (page > 0 && pageNo <= page) {
						ArrayList<HashMap<String ,Object>> list = json.getUnpackList();
						HashMap<String, Object> tmp = null;
						for (HashMap<String, Object> hashMap : list) {
							tmp = hashMap;
							adapter.addItem(tmp);
						}
					}
				}else{
					// The counter steps back only if no later call has changed pageNo since this
					// request was sent. For example, if request 2 fails after a refresh has set
					// pageNo to 1, pageNo is left at 1.
					if (pageNo == requestedPage) {
						pageNo--;
					}
					laPro.dismiss();
					show(json.getUnpackMap().get("description").toString());
				}
			   	// This stops the pull indicator after both the success and the error-status
			   	// branches.
			   	DriverCreditList_List.onRefreshComplete();
			}
			@Override
			public void onFailure(String arg1) {
				if (pageNo == requestedPage) {
					pageNo--;
				}
				laPro.dismiss();
				DriverCreditList_List.onRefreshComplete();
				show(arg1);
			}
		});
	}
	
	
	
	public void refreshListData() {
		 // Resetting to 0 makes getData ask for page 1, and clearing the adapter drops the rows
		 // from earlier pages.
		 pageNo = 0;
		adapter.clear();
		getData();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.DriverCreditList_search:
				// A search replaces the filter and restarts from page 1, the same way a refresh
				// does but with the new text.
				search_carno_name =  search.getText().toString().trim();
				pageNo = 0;
				adapter.clear();
				getData();
				break;
			default:
				break;
		}
		
	}
	
	
}
