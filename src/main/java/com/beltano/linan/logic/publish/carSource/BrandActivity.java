/*
 * Lists goods that match a car-source search, paging through the goods/search endpoint with
 * pull-to-refresh. The search criteria arrive as a serializable map in the launching intent's
 * "data" extra and are read again on every request. onResume and pull-down reset pageNo and fetch
 * page 1, while pull-up fetches the next page. The shared callBack clears the adapter on page 1,
 * appends rows and sets the title to the match count. Tapping a row opens a goods details screen
 * using ids held in that row's ViewHolder.
 */
package com.beltano.linan.logic.publish.carSource;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.find.search.details.GoodsDetailsGroup;
import com.beltano.linan.logic.publish.carSource.carAdapter.CarBrandListAdapter;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.tools.StringUtils;
import la.framework.widget.pullListVIew.PullToRefreshBase;
import la.framework.widget.pullListVIew.PullToRefreshListView;

import org.json.JSONObject;

public class BrandActivity extends BaseActivity {
	private CarBrandListAdapter adapter;
	private PullToRefreshListView carBrand_lv;
	/**
	 * Holds the number of the last page requested. Zero means nothing has been
	 * requested yet, so the next loadData asks for page 1.
	 */
	private int pageNo = 0;
	/**
	 * Criteria from the intent as of the last loadData; the callback's local map of the same name
	 * shadows this field.
	 */
	private HashMap<String, Object> map = null;
	/**
	 * Search fields sent to goods/search. Car type and length keep their previous value, initially
	 * empty, when the intent gives an empty one.
	 */
	private String search_carType = "";
	private String search_carLen = "";
	private String search_deliveryDate = "";
	private String search_start = "";
	private String search_end = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_car_brand);
		this.setTitle("匹配货源列表");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		initView();
	}

	/**
	 * Fills the matchingGoods_Title format with the total count from the server, e.g. 25 yields
	 * the title with 25 in its placeholder.
	 */
	private void initTitle(int nubmer) {
		this.setTitle(String.format(getResources().getString(
				R.string.matchingGoods_Title), nubmer));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			this.finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading here means that returning from the details screen resets the list to page 1.
		refreshListData();
	}

	@SuppressWarnings("unchecked")
	private void loadData() {
		// Read on every call, so the extra must stay present; a missing "data" extra leaves map
		// null and the next line throws.
		map = (HashMap<String, Object>) this.getIntent().getSerializableExtra(
				"data");
		System.out.println("data-->" + map);
		String date = String.valueOf(map.get("theDate"));
		// Keeps the text before the last space, so "day time" becomes "day". A value with no space
		// makes lastIndexOf return -1 and substring throw. A missing key becomes the text "null"
		// through String.valueOf.
		search_deliveryDate = date.substring(0, date.lastIndexOf(" "));
		search_start = String.valueOf(map.get("initiation"));
		search_end = String.valueOf(map.get("destination"));
		String carType = String.valueOf(map.get("carTypeName"));
		String carLen = String.valueOf(map.get("carLength"));
		if (!StringUtils.isEmpty(carType)) {
			search_carType = carType;
		}
		if (!StringUtils.isEmpty(carLen)) {
			search_carLen = carLen;
		}

		HashMap<String, Object> params = new HashMap<String, Object>();
		// Pre-increment: after a reset to 0 the first request asks for page 1, and each pull-up
		// asks for the next page; onFailure undoes the step.
		params.put("currentPage", String.valueOf(++pageNo));
		params.put("pageSize", "10");
		params.put("deliveryDate", search_deliveryDate);
		params.put("origin", search_start);
		params.put("destination", search_end);
		params.put("carTypeName", search_carType);
		params.put("carLength", search_carLen);
		httpRequest.httpPost("goods/search", params, callBack);
	}

	private void initView() {
		carBrand_lv = (PullToRefreshListView) findViewById(R.id.carBrand_lv);
		adapter = new CarBrandListAdapter(this);
		carBrand_lv.setAdapter(adapter);
		carBrand_lv.setOnItemClickListener(onItemClickListener);
		carBrand_lv.setOnRefreshListener(onRefreshListener);
		// Shown by the list while the adapter has no rows.
		carBrand_lv.setEmptyView(LayoutInflater.from(this).inflate(
				R.layout.footer_view, null));
	}

	private void refreshListData() {
		pageNo = 0;
		loadData();
	}

	private LARequestCallBack<String> callBack = new LARequestCallBack<String>() {
		@Override
		public void onStart() {
			laPro.show();
			laPro.setTitle("正在查询.....");
		}

		@SuppressWarnings({ "unchecked", "rawtypes" })
		@Override
		public void onSuccess(ResponseInfo<String> arg0, String dataStr,
				JSONObject dataJson) {
			laPro.dismiss();
			// Page 1 means a fresh load, so old rows are removed before new ones are added; later
			// pages append.
			if (pageNo == 1) {
				adapter.clear();
			}
			JsonResolver jsonResolver = new JsonResolver();
			jsonResolver.autoParse(dataStr);
			HashMap<String, Object> map = jsonResolver.getUnpackMap();
			ArrayList<HashMap<String, Object>> list = jsonResolver.getUnpackList();
			String status = String.valueOf(map.get("status"));
			System.out.println("carlist-->" + list.toString());

			if (status.equals("1") && list.size() > 0) {
				// count is the total number of matches and page is the number of pages. Both are
				// parsed from text, so a missing or non-numeric value throws
				// NumberFormatException.
				initTitle(Integer.parseInt(String.valueOf(map.get("count"))));
				int page = Integer.parseInt(String.valueOf(map.get("page")));
				// Rows are appended only while the requested page is within the server's page
				// count; e.g. requesting page 4 of 3 shows a message instead.
				if (!(page > 0 && pageNo <= page) || list.size() <= 0) {
					show("没有数据加载！");
				} else {
					for (HashMap<String, Object> hashMap : list) {
						adapter.addItem(hashMap);
					}
				}
			} else if (status.equals("-1")) {
				show(String.valueOf(map.get("description")));
			}
			// Runs for every status, so the pull indicator stops even when nothing was added.
			carBrand_lv.onRefreshComplete();
		}

		@Override
		public void onFailure(String arg1) {
			laPro.dismiss();
			// Rolls pageNo back so the next pull-up asks for the same page again.
			pageNo--;
			carBrand_lv.onRefreshComplete();
			show(arg1);
		}
	};
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			// The adapter stores a ViewHolder as each row view's tag. Its goodsId serves as both
			// the goodsId and resourId extras.
			CarBrandListAdapter.ViewHolder holder = (CarBrandListAdapter.ViewHolder) arg1.getTag();
			Intent intent = new Intent(BrandActivity.this,
					GoodsDetailsGroup.class);
			intent.putExtra("goodsId", holder.goodsId);
			intent.putExtra("userId", holder.goodUserId);
			intent.putExtra("resourCategory", "1");
			intent.putExtra("resourId", holder.goodsId);
			intent.putExtra("userType", "2");
			intent.putExtra("creditLevel", holder.creditLevel);// 信誉等级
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
			loadData();
		}

	};
}
