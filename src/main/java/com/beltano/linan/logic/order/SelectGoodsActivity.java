/*
 * Lists the current user's goods sources from "pub/goodsList" ten rows per page and returns the
 * row the user taps to the screen that started this one. Pull-down and onResume reset the shared
 * pageNo field and clear the adapter. Pull-up asks for the next page. loadData advances pageNo
 * before each request, onSuccess compares it with the server's page count, and onFailure steps it
 * back. An empty first page hides the list and shows the goodsPublishDate panel instead. The add
 * button opens PublishGoodsSource, and a RESULT_OK coming back from it triggers a refresh.
 */
package com.beltano.linan.logic.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.order.adapter.SelectGoodsAdapter;
import com.beltano.linan.logic.publish.PublishGoodsSource;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.widget.pullListVIew.PullToRefreshBase;
import la.framework.widget.pullListVIew.PullToRefreshListView;

import org.json.JSONObject;

@SuppressLint("UseValueOf")
public class SelectGoodsActivity extends BaseActivity {
	private SelectGoodsAdapter adapter;
	private PullToRefreshListView selectGoods_list;
	private Button add_goods = null; /* 新增货源 */
	/**
	 * Holds the last requested page number; 0 means no page has been requested yet.
	 */
	private int pageNo = 0;
	private RelativeLayout goodsPublishDate;
	/**
	 * Replaced by the parsed rows on every successful response, so it holds only the most recently
	 * received page.
	 */
	private ArrayList<HashMap<String, Object>> list = null;
	/**
	 * onStart shows the progress dialog. onSuccess and onFailure both dismiss it and end the
	 * pull-to-refresh animation.
	 */
	private LARequestCallBack<String> requestCallBack = new LARequestCallBack<String>() {
		@Override
		public void onSuccess(ResponseInfo<String> response, String s,
				JSONObject jsonObject) {
			JsonResolver json = new JsonResolver();
			json.autoParse(s);
			HashMap<String, Object> backUnpackMap = json.getUnpackMap();
			list = json.getUnpackList();
			// String.valueOf turns a missing "status" into the text "null", which matches neither
			// branch, so only the dismissal steps below run.
			String status = String.valueOf(backUnpackMap.get("status"));
			if (status.equals("1")) {
				try {
					if (!json.getUnpackMap().isEmpty()) {
						// Reads the server's total page count from "page", with an Integer of 0
						// passed as the default.
						int pages = JsonResolver.getValue(
								backUnpackMap.get("page"), new Integer(0));
						// Rows are appended only while the requested page is within the server's
						// page count. A pull-up past the last page adds nothing, but pageNo has
						// still been advanced.
						if (pages > 0 && pageNo <= pages && list.size() > 0) {
							// The first page clears the adapter again, so a reload replaces the
							// rows instead of appending to them. For example, a refresh sets
							// pageNo to 0, loadData sends 1, and this branch clears before adding.
							if (pageNo == 1) {
								adapter.clear();
							}
							selectGoods_list.setVisibility(View.VISIBLE);
							goodsPublishDate.setVisibility(View.GONE);
							for (HashMap<String, Object> hashMap : list) {
								adapter.addItem(hashMap);
							}
						} else if (pages == 0 && pageNo == 1) {
							selectGoods_list.setVisibility(View.GONE);
							goodsPublishDate.setVisibility(View.VISIBLE);
						}
					}
				} catch (Exception e) {
					show("数据解析失败");
				}
			} else if (status.equals("-1")) {
				show(backUnpackMap.get("description").toString());
			}
			selectGoods_list.onRefreshComplete();
			laPro.dismiss();
		}

		@Override
		public void onFailure(String s) {
			laPro.dismiss();
			// Undoes the pre-increment in loadData so the next pull-up retries the same page. For
			// example, a failed request for page 3 leaves pageNo at 2, and the next pull-up sends
			// 3 again.
			pageNo--;
			selectGoods_list.onRefreshComplete();
			show(s);
		}

		public void onStart() {
			laPro.setTitle("正在加载数据......");
			laPro.show();
			super.onStart();
		}
	};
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

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		// One Intent field per listener instance, replaced on each click of the add button.
		Intent intent = new Intent();

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// 添加货源
			case R.id.add_public_goodsSource:
				intent = new Intent(SelectGoodsActivity.this,
						PublishGoodsSource.class);
				// Request code 2. onActivityResult refreshes the list when this activity returns
				// RESULT_OK.
				SelectGoodsActivity.this.startActivityForResult(intent, 2);
				break;
			default:
				break;
			}
		}
	};
	/** 点击Item跳转到 发布订单界面 */
	public static final String GOODS_ID = "goodsId";
	public static final String GOODS_NAME = "goodsName";
	public static final String GOODS_WEIGHT = "goodsWeight";
	public static final String FROM_ADDR = "fromAddr";
	public static final String TO_ADDR = "toAddr";
	public static final String EFFECTIVE_TIME = "effectiveTime";
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Row data comes from the ViewHolder tag on the clicked view, not from the adapter's
			// items, so each row view must carry a SelectGoodsAdapter.ViewHolder tag.
			SelectGoodsAdapter.ViewHolder holder = (SelectGoodsAdapter.ViewHolder) view
					.getTag();
			Intent intent = new Intent(SelectGoodsActivity.this,
					PublishOrderActivity.class);
			// The "state" flag travels with the goods fields. setResult and finish then hand them
			// back to the caller.
			intent.putExtra("state", true);
			intent.putExtra(GOODS_ID, holder.goodsId);
			intent.putExtra(GOODS_NAME, holder.goodsName);
			intent.putExtra(GOODS_WEIGHT, holder.goodsWeight);
			intent.putExtra(FROM_ADDR, holder.fromAddr);
			intent.putExtra(TO_ADDR, holder.toAddr);
			intent.putExtra(EFFECTIVE_TIME, holder.effectiveTime);
			SelectGoodsActivity.this.setResult(RESULT_OK, intent);
			SelectGoodsActivity.this.finish();
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("选择货源信息");
		setContentView(R.layout.activity_select_goods_logic);
		initUI();
		// The up arrow reaches onOptionsItemSelected as android.R.id.home, which finishes the
		// activity.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.Add_car:
			startActivity(new Intent(this, PublishGoodsSource.class));
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	private void initUI() {
		add_goods = (Button) findViewById(R.id.add_public_goodsSource);
		add_goods.setOnClickListener(onClickListener);
		selectGoods_list = (PullToRefreshListView) findViewById(R.id.selectGoods_list);
		goodsPublishDate = (RelativeLayout) findViewById(R.id.goodsPublishDate);
		adapter = new SelectGoodsAdapter(this);
		selectGoods_list.setAdapter(adapter);
		selectGoods_list.setOnRefreshListener(onRefreshListener);
		selectGoods_list.setOnItemClickListener(onItemClickListener);
		// Inflated without a parent, so it is shown only while the adapter is empty.
		selectGoods_list.setEmptyView(LayoutInflater.from(this).inflate(
				R.layout.footer_view, null));
	}

	/** 加载数据 */
	private void loadData() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userInfo.getWjId().toString());
		// Pre-increment: after a refresh pageNo is 0, so the first request sends "1", and each
		// pull-up asks for the next page of 10.
		params.put("currentPage", String.valueOf(++pageNo));
		params.put("pageSize", "10");
		httpRequest.httpPost("pub/goodsList", params, requestCallBack);
	}

	/** 刷新数据 */
	private void refreshListData() {
		// Resetting to 0 makes the increment in loadData request page 1.
		pageNo = 0;
		adapter.clear();
		loadData();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK || requestCode == 1) {
			refreshListData();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads the first page every time the screen comes to the foreground, including after
		// returning from PublishGoodsSource.
		refreshListData();
	}
}
