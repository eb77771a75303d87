/*
 * Shows the user's insurance records in a pull-to-refresh list fed by paged POST requests of 10
 * rows each. pageNo is the shared page counter: selectInsure raises it before each request, and
 * refreshListData resets it to 0 and clears the adapter. A failed or rejected reply lowers it
 * again, so the next pull-up asks for the same page. Successful replies fill the two count labels
 * and append rows. Tapping a row opens MyInsureDetailsActivity with the record id taken from the
 * row's view holder.
 */
package com.beltano.linan.logic.userInfo.myInsure;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.userInfo.myInsure.adapter.MyInsureAdapter;
import com.beltano.linan.network.HttpRequest;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.tools.StringUtils;
import la.framework.widget.pullListVIew.PullToRefreshBase;
import la.framework.widget.pullListVIew.PullToRefreshListView;

import org.json.JSONObject;

/***
 * 保险Activity
 */
public class MyInsureActivity extends BaseActivity {

	private PullToRefreshListView list_insurance = null;
	private MyInsureAdapter adapter;
	private TextView tv_count = null;
	private TextView tv_number = null;
	/**
	 * Holds the last requested page number; 0 means no page has been requested
	 * yet.
	 */
	private int pageNo = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("我的保险");
		setContentView(R.layout.activity_my_insure);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);// 不显示ActionBar的home部分
		initUI();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:// 返回键
			finish();
			break;
		}
		// Home finishes the activity, and the event is still passed on to the superclass.
		return super.onOptionsItemSelected(item);
	}

	// 初始化组件
	private void initUI() {
		tv_count = (TextView) findViewById(R.id.tv_count);
		tv_number = (TextView) findViewById(R.id.tv_number);
		list_insurance = (PullToRefreshListView) findViewById(R.id.list_insurance);

		adapter = new MyInsureAdapter(this);
		list_insurance.setAdapter(adapter);
		list_insurance.setOnItemClickListener(onItemClickListener);
		list_insurance.setOnRefreshListener(onRefreshListener);

		// 为listView设置空view
		list_insurance.setEmptyView(LayoutInflater.from(this).inflate(
				R.layout.footer_view, null));

		// 刷新数据
		refreshListData();
	}

	// 保险列表item监听器
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			System.out.println("----------------------");
			// Relies on the adapter having stored an InsureViewHolder as each row's tag.
			MyInsureAdapter.InsureViewHolder holder = (MyInsureAdapter.InsureViewHolder) view.getTag();
			Intent intent = new Intent(MyInsureActivity.this,
					MyInsureDetailsActivity.class);
			intent.putExtra("id", holder.insureId);
			startActivity(intent);
		}
	};

	// 查询我的保险请求回调
	private LARequestCallBack<String> requestCallBack = new LARequestCallBack<String>() {

		@Override
		public void onFailure(String error) {
			laPro.dismiss();
			// Undoes the increment made in selectInsure, so pulling up again retries the same
			// page.
			pageNo--;
			list_insurance.onRefreshComplete();
			show(error);
		}

		@Override
		public void onStart() {
			// The progress shown here is dismissed in onFailure and in both branches of onSuccess.
			laPro.setTitle("正在查询数据......");
			laPro.show();
			super.onStart();
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo, String responseStr, JSONObject dataObj) {
			JsonResolver json = new JsonResolver();
			json.autoParse(responseStr);
			// Only status 1 is treated as success; any other value shows the reply's "description"
			// and gives the page number back.
			if (Integer.parseInt(json.getUnpackMap().get(
					"status").toString()) == 1) {
				laPro.dismiss();
				String count = json.getUnpackMap().get("count").toString();
				String number = json.getUnpackMap().get("effectCount")
						.toString();
				int page = Integer.parseInt(json.getUnpackMap().get("page")
						.toString());

				// Rows are added only for a positive page no lower than the last requested one.
				// With pageNo 3, a reply for page 2 is dropped, so the list is not filled with
				// rows from an earlier page.
				if (page > 0 && pageNo <= page) {

					// An empty count sets both labels to 0, even if effectCount has a value.
					if (StringUtils.isEmpty(count)) {
						tv_count.setText("0");
						tv_number.setText("0");
					} else {
						tv_count.setText(count);
						tv_number.setText(number);
					}

					ArrayList<HashMap<String, Object>> list = json
							.getUnpackList();
					for (HashMap<String, Object> hashMap : list) {
						adapter.addItem(hashMap);
					}
				}
			} else {
				laPro.dismiss();
				pageNo--;
				show(json.getUnpackMap().get("description")
						.toString());
			}
			// Runs after both branches so the pull gesture's indicator stops either way.
			list_insurance.onRefreshComplete();// 刷新完成
		}

	};

	// 监听上拉刷新、下拉刷新
	private PullToRefreshBase.OnRefreshListener2<View> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<View>() {

		// 下拉刷新
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<View> refreshView) {
			refreshListData();
		}

		// 加载更多
		@Override
		public void onPullUpToRefresh(PullToRefreshBase<View> refreshView) {
			selectInsure();
		}

	};

	/**
	 * 查询我的保险
	 ***/
	public void selectInsure() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", String.valueOf(userInfo.getWjId()));
		// Pre-increment: after refreshListData sets 0 this sends currentPage 1, and each pull-up
		// then sends the following page.
		params.put("currentPage", String.valueOf(++pageNo));
		params.put("pageSize", "10");
		httpRequest.httpPost(HttpRequest.getPiccList, params, requestCallBack);
	}

	/***
	 * 刷新保险列表
	 */
	public void refreshListData() {
		// The counter and rows are reset before the request, so the reply for page 1 passes the
		// page check and its rows are not appended to old ones.
		pageNo = 0;
		adapter.clear();
		selectInsure();
	}

}
