/*
 * Shows a pull-to-refresh, paged list of company credit records fetched from the server,
 * optionally filtered by a company name typed into the search box. Every load goes through
 * getData, which posts the stored search name and the next page number, ten rows a page, and
 * appends the returned rows to the adapter. A fresh load first resets pageNo to 0 and clears the
 * adapter, either through refreshListData or through the search button. After each successful
 * reply the title is rewritten with the server's count, and tapping a row opens the details screen
 * for that row's company id.
 */
package com.beltano.linan.logic.find.credit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.beltano.linan.logic.find.credit.adapter.CreditCompanyAdapter;
import com.beltano.linan.logic.userInfo.credit.activity.LogisticsCreditDetailsActivity;
import com.beltano.linan.network.HttpRequest;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.widget.pullListVIew.PullToRefreshBase;
import la.framework.widget.pullListVIew.PullToRefreshListView;

/**
 * 物流企业信用标普列表
 */

public class CreditCompanyListActivity extends BaseActivity implements
		View.OnClickListener {

	// 根据请求信用标普返回的json，装载
	private ArrayList<HashMap<String, Object>> list = null;
	// 搜索框
	private EditText search = null;
	// 搜索按钮
	private Button search_but = null;
	// 装载公司列表控件
	private PullToRefreshListView CompanyCreditList_List;
	// 企业车主列表适配器
	private CreditCompanyAdapter adapter;
	//默认第一页
	private int pageNo = 0;
	//查询输入框内容
	private String search_companyName = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle("物流企业信用标普");
		setContentView(R.layout.activity_credit_company_list);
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
			this.finish();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Wires the search box, button and list, then loads the first page; the title shows a count of
	 * 0 until a reply supplies the real count.
	 */
	private void initUI() {
		// 设置标题
		initTitle(0);
		// 初始化搜索框
		search = (EditText) findViewById(R.id.CompanyCreditList_Search_Eidt);
		search.addTextChangedListener(textWatcher);
		search_but = (Button) findViewById(R.id.CompanyCreditList_search);
		search_but.setOnClickListener(this);
		CompanyCreditList_List = (PullToRefreshListView) findViewById(R.id.CompanyCreditList_List);
		adapter = new CreditCompanyAdapter(this);

		CompanyCreditList_List.setAdapter(adapter);
		CompanyCreditList_List.setOnItemClickListener(onItemClickListener);
		CompanyCreditList_List.setOnRefreshListener(onRefreshListener);
		// The inflated footer layout is what the list displays while the adapter holds no rows.
		CompanyCreditList_List.setEmptyView(LayoutInflater.from(this).inflate(R.layout.footer_view, null));
		refreshListData();
	}

	 /**
	   * 设置标题，显示企业数量
	   * 
	   */
	private void initTitle(int number){
		// The count is put into the format string resource, so a reply with count 25 makes the
		// title read with 25 in place of the placeholder.
		this.setTitle(String.format(getResources().getString(R.string.Enterprise_Creadit_format_Title),number));
	}
	
	// 监听EditText是否为空
	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// The search button is visible only while the box holds at least one character, so
			// clearing the text also hides the way to send a new search.
			if (s.length() > 0 && !s.equals("")) {
				search_but.setVisibility(View.VISIBLE);
			} else {
				search_but.setVisibility(View.GONE);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};
	// 点击搜索按钮事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.CompanyCreditList_search:
			// The name is captured only here; later pull-down refreshes and pull-up loads reuse
			// this stored value even if the box text has changed since.
			search_companyName = search.getText().toString().trim();
			// Resetting to 0 and clearing the adapter makes the search start again at page 1
			// instead of appending to the previous results.
			pageNo = 0;
			adapter.clear();
			getData();
			break;
		default:
			break;
		}

	}

	/**
	 * 加载数据
	 */
	private void getData() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("companyName", search_companyName);
		params.put("header", search_companyName);
		// currentPage pins the page this request belongs to; for example, with pageNo at 2 a
		// pull-up asks for page 3 and leaves pageNo at 3.
		final int currentPage = ++pageNo;
		params.put("currentPage", String.valueOf(currentPage));
		params.put("pageSize", "10");

		httpRequest.httpPost(HttpRequest.getCompanyCreditList, params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error,
							final String msg) {
						// 请求失败,关闭进度条
						if (pageNo == currentPage) {
							// The rollback happens only if no later load has moved pageNo: after a
							// failed page-3 request pageNo goes back to 2, so the next pull-up
							// retries page 3, but if a refresh has meanwhile set it to 1 it is
							// left alone.
							pageNo--;
						}
						laPro.dismiss();
						CompanyCreditList_List.onRefreshComplete();
						show(getString(R.string.SERVER_TOAST));
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.i("lina", "车主信用标普==" + responseInfo.result.toString());
						JsonResolver json = new JsonResolver();
						json.autoParse(responseInfo.result);
						// status, count and page are read with parseInt on their toString, so each
						// must be present and numeric in the reply or this callback throws.
						if (Integer.parseInt(json.getUnpackMap().get("status")
								.toString()) == 1) {// success
							laPro.dismiss();
							initTitle(Integer.parseInt(json.getUnpackMap().get("count").toString()));
							int page = Integer.parseInt(json.getUnpackMap()
									.get("page").toString());
							// Rows are appended only when page is positive and the requested page
							// does not exceed it; with page 3 in the reply, a request for page 4
							// adds nothing and pageNo stays at 4.
							if (page > 0 && pageNo <= page) {
								ArrayList<HashMap<String, Object>> list = json.getUnpackList();
								for (HashMap<String, Object> item : list) {
									adapter.addItem(item);
								}
							}
						} else {
							// A status other than 1 undoes the increment under the same rule as
							// onFailure and then shows the reply's description, which must be
							// present.
							if (pageNo == currentPage) {
								pageNo--;
							}
							laPro.dismiss();
							show(json.getUnpackMap().get("description")
									.toString());
						}
						// Runs on both branches, so the pull-to-refresh indicator stops whatever
						// the status was.
						CompanyCreditList_List.onRefreshComplete();
					}

					@Override
					public void onStart() {
						laPro.setTitle("正在查询数据......");
						laPro.show();
						super.onStart();
					}
				});

	}

	/**
	 * 刷新列表数据
	 */
	public void refreshListData() {
		// Same reset as the search button, but it keeps the stored search name instead of
		// rereading the box.
		pageNo = 0;
		adapter.clear();
		getData();
	}
	/**
	 * 下拉刷新监听
	 */
	private PullToRefreshBase.OnRefreshListener2<View> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<View>() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<View> refreshView) {
			refreshListData();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<View> refreshView) {
			// Pull-up appends the next page without clearing the rows already shown.
			getData();
		}
	};

	/**
	 * 列表点击监听
	 */
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The company id comes from the row view's tag rather than from position, so every row
			// must carry a CreditCompanyAdapter.ViewHolder as its tag.
			CreditCompanyAdapter.ViewHolder vh = (CreditCompanyAdapter.ViewHolder) view.getTag();
			Intent in = new Intent(CreditCompanyListActivity.this,
					LogisticsCreditDetailsActivity.class);
			in.putExtra("company_id", vh.company_id);
			//存入一个类型，是根据企业名字查询的
			in.putExtra("companyDetails", 1);
			CreditCompanyListActivity.this.startActivity(in);
		}
	};
}
