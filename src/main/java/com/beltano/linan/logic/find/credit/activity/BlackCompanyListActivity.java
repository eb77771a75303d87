/*
 * Lists transport-company blacklist entries page by page in a pull-to-refresh list, with a search
 * box whose trimmed text filters by both company name and user name. refreshListData and the
 * search button both reset pageNo to 0 and clear the adapter before calling getData. A pull-up
 * calls getData alone, which advances pageNo and appends the returned rows. Each successful
 * response also puts the server's total count in the title, and tapping a row opens
 * BlackCompanyDetailsActivity with that row's blacklist id.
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
import com.beltano.linan.logic.find.credit.adapter.BlackCompanyAdapter;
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
 * 物流公司信用黑名单列表
 */
public class BlackCompanyListActivity extends BaseActivity implements View.OnClickListener {
	private EditText search = null;// 输入搜索
	private Button search_but = null;// 搜索按钮
	private PullToRefreshListView black_CompanyCreditList_List = null;// 列表
	private BlackCompanyAdapter adapter = null;// 数据适配器
	private ArrayList<HashMap<String, Object>> list = null;// 列表数据集合
	/**
	 * Last page requested; 0 means nothing has been requested since the last reset.
	 */
	private int pageNo = 0;
	/**
	 * Stays null until the search button is first pressed, so earlier loads send null for both
	 * name filters.
	 */
	private String search_contacts = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_black_company_list);
		// 返回上一页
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

	private void initUI() {
		this.search = (EditText) findViewById(R.id.black_CompanyCreditList_Search_Eidt);
		this.search_but = (Button) findViewById(R.id.black_CompanyCreditList_search);
		this.search_but.setOnClickListener(this);
		this.black_CompanyCreditList_List = (PullToRefreshListView) findViewById(R.id.black_CompanyCreditList_List);
		this.adapter = new BlackCompanyAdapter(this);
		this.black_CompanyCreditList_List.setAdapter(adapter);
		this.black_CompanyCreditList_List.setOnItemClickListener(onItemClickListener);
		this.black_CompanyCreditList_List.setOnRefreshListener(onRefreshListener);
		// Shown by the list whenever the adapter holds no rows.
		this.black_CompanyCreditList_List.setEmptyView(LayoutInflater.from(this).inflate(R.layout.footer_view, null));
		// The title shows 0 until a successful response supplies the real total.
		initTitle(0);
		refreshListData();

	}

	private void initTitle(int number) {
		// Fills the number into the format string resource, so the title always reflects the last
		// reported count.
		setTitle(String.format(getResources().getString(R.string.Enterprise_Black_format_Title), number));
	}

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The row view's tag must be the adapter's ViewHolder; its blacklist_id becomes the
			// extra that the details screen reads.
			BlackCompanyAdapter.ViewHolder holder = (BlackCompanyAdapter.ViewHolder) view.getTag();
			Intent intent = new Intent(BlackCompanyListActivity.this, BlackCompanyDetailsActivity.class);
			intent.putExtra("blacklist_id", holder.blacklist_id);
			startActivity(intent);
		}
	};

	private void getData() {
		HashMap<String, Object> params = new HashMap<>();
		// The one search text is sent as both companyName and userName.
		params.put("companyName", search_contacts);
		params.put("userName", search_contacts);
		// pageNo holds the last requested page number. The pre-increment means
		// a reset to 0 sends "1", and each pull-up asks for the next page. The "pageSize"
		// parameter is the fixed 10 rows per page.
		final int requestedPage = ++pageNo;
		params.put("currentPage", String.valueOf(requestedPage));
		params.put("pageSize", "10");
		httpRequest.httpPost(HttpRequest.getCompanyCreditBlackList, params, new LARequestCallBack<String>() {
			@Override
			public void onFailure(String s) {
				// Rolls back only if pageNo still equals this request's page, so a reset or newer
				// request made meanwhile is not undone. For example, a failed request for page 3
				// leaves pageNo at 2, and the next pull-up asks for page 3 again.
				if (pageNo == requestedPage) {
					pageNo--;
				}
				laPro.dismiss();
				// Ends the pull animation on failure too, or the list would stay in its refreshing
				// state.
				black_CompanyCreditList_List.onRefreshComplete();
				show(s);
			}

			@Override
			public void onStart() {
				laPro.setTitle("正在查询数据......");
				laPro.show();
				super.onStart();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo, String s, JSONObject jsonObject) {
				JsonResolver json = new JsonResolver();
				json.autoParse(s);
				if (Integer.parseInt(json.getUnpackMap().get("status").toString()) == 1) {
					laPro.dismiss();
					// "count" is the total number of matching entries, not the size of this page.
					initTitle(Integer.parseInt(json.getUnpackMap().get("count").toString()));
					int page = Integer.parseInt(json.getUnpackMap().get("page").toString());
					// The reported page value acts as an upper bound: rows are added only when it
					// is positive and pageNo does not exceed it. With page 2, a pull-up that
					// requests page 3 adds nothing and leaves the list as it is.
					if (page > 0 && pageNo <= page) {

						ArrayList<HashMap<String, Object>> list = json.getUnpackList();
						for (HashMap<String, Object> hashMap : list) {
							// Rows are appended, never replaced; clearing is left to the callers
							// that reset pageNo.
							adapter.addItem(hashMap);
						}
					}

				} else {
					// A non-1 status gets the same guarded rollback as a transport failure, so the
					// same page is asked for again next time.
					if (pageNo == requestedPage) {
						pageNo--;
					}
					laPro.dismiss();
					show(json.getUnpackMap().get("description").toString());
				}
				black_CompanyCreditList_List.onRefreshComplete();
			}
		});
	}

	private PullToRefreshBase.OnRefreshListener2 onRefreshListener = new PullToRefreshBase.OnRefreshListener2<View>() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<View> pullToRefreshBase) {
			// Pull-down clears the list and starts again from page 1.
			refreshListData();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<View> pullToRefreshBase) {
			// Pull-up keeps the current rows and asks for the page after pageNo.
			getData();
		}
	};

	public void refreshListData() {
		pageNo = 0;
		adapter.clear();
		getData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.black_CompanyCreditList_search:// 查询
			// Stored for later pull-ups as well, so paging stays within this search. An empty box
			// sends an empty filter rather than null.
			search_contacts = search.getText().toString().trim();
			// Same reset as refreshListData, but done after the new search text is stored.
			pageNo = 0;
			adapter.clear();
			getData();
			break;
		default:
			break;

		}
	}
}
