/*
 * Lists nearby logistics parks in a pull-to-refresh list, ten per page. A refresh (on start,
 * pull-down or search) resets pageNo to 0 and clears the adapter. Each loadData call then requests
 * page pageNo+1. The request sends a typed keyword (search "2") or the current city (search "1").
 * The callback appends the rows, or rolls pageNo back when there is nothing new, so the next
 * pull-up asks for the same page again.
 */
package com.beltano.linan.logic.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.home.adapter.AssemblyStandAdapter;
import com.beltano.linan.logic.home.assemblyStand.AddAssemblyStandGroup;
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

public class AssemblyStandActivity extends BaseActivity {
	private AssemblyStandAdapter adapter;
	private PullToRefreshListView lv;
	/**
	 * Last page requested; 0 means nothing has been requested since the last refresh.
	 */
	private int pageNo = 0;
	/**
	 * Fallback values, replaced in initView by the extras passed in the launching intent.
	 */
	private String currentLocation = "广东省广州市";
	private String latitude = "23.268906";
	private String longitude = "113.364490";
	private Button btn_search = null; // 搜索按钮，关键字
	private EditText edt_search = null; // 搜索内容，关键字

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_assembly_stand);
		setTitle("配货站");

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);

		initView();
		refreshListData();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.add_my_car, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		// Passes the current coordinates and place on to the add screen.
		case R.id.Add_car:
			Intent intent = new Intent(this, AddAssemblyStandGroup.class);
			intent.putExtra("latitude", latitude);
			intent.putExtra("longitude", longitude);
			intent.putExtra("currentLocation", currentLocation);
			startActivity(intent);
			break;

		}
		return super.onOptionsItemSelected(item);
	}

	private void initView() {

		currentLocation = getIntent().getStringExtra("currentLocation");
		latitude = getIntent().getStringExtra("latitude");
		longitude = getIntent().getStringExtra("longitude");

		btn_search = (Button) findViewById(R.id.AssemblyStand_searchBtn);
		btn_search.setOnClickListener(onClickListener);
		edt_search = (EditText) findViewById(R.id.AssemblyStand_searchEdt);
		lv = (PullToRefreshListView) findViewById(R.id.PullToRefresh_list_assemblyStand);
		adapter = new AssemblyStandAdapter(this);
		lv.setOnRefreshListener(onRefreshListener);
		// Footer layout shown while the adapter holds no rows.
		lv.setEmptyView(LayoutInflater.from(this).inflate(R.layout.footer_view, null));

		lv.setAdapter(adapter);
	}

	private void loadData() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Increments before sending, so after a refresh the first request asks for page 1.
		pageNo = ++pageNo;
		map.put("currentPage", String.valueOf(pageNo));//页数
		map.put("pageSize", "10");//大小
		if (!StringUtils.isEmpty(edt_search.getText().toString())) {
			map.put("location", edt_search.getText().toString());//搜索关键字
			map.put("latitude", latitude);
			map.put("longitude", longitude);
			map.put("search", "2");
		} else {
			// Trims the location to end at its last "市". For example, "广东省广州市天河区" becomes
			// "广东省广州市". With no "市", the whole location is sent.
			map.put("location", StringUtils.isEmpty(currentLocation) ? "广东省广州市" : (currentLocation.lastIndexOf("市") < 0 ? currentLocation : currentLocation.substring(0, (currentLocation.lastIndexOf("市") + 1))));
			// A coordinate of exactly "0.0" is replaced by the default point before sending.
			map.put("latitude", latitude.equals("0.0") ? "23.268906" : latitude);
			map.put("longitude", longitude.equals("0.0") ? "113.364490" : longitude);
			map.put("search", "1");
		}
		httpRequest.httpPost(HttpRequest.getLogisticsParkList, map, requestCallBack);
	}

	/** http请求回调 */
	private LARequestCallBack<String> requestCallBack = new LARequestCallBack<String>() {

		@Override
		public void onStart() {
			laPro.show();
			laPro.setTitle("正在查询......");
		}

		@Override
		public void onSuccess(ResponseInfo<String> response, String dataStr, JSONObject dataJson) {
			laPro.dismiss();
			System.out.println("--成功--");
			JsonResolver jsonResolver = new JsonResolver();
			jsonResolver.autoParse(dataStr);
			HashMap<String, Object> map = jsonResolver.getUnpackMap();
			ArrayList<HashMap<String, Object>> body = jsonResolver.getUnpackList();
			System.out.println("--body--" + body);
			// "1" means success and "-1" carries a message in description. Any other status is
			// ignored.
			String status = String.valueOf(map.get("status"));
			try {
				if (status.equals("1")) {
					int page = Integer.parseInt(String.valueOf(map.get("page")));
					if (pageNo == 0)
						adapter.clear();
					// page is the server's page count. For example, with page = 3, a request for
					// page 4 adds nothing, pageNo drops back to 3, and the user sees the no-data
					// message.
					if (page > 0 && pageNo <= page && body.size() > 0) {
						for (HashMap<String, Object> hashMap : body) {
							adapter.addItem(hashMap);
						}
					} else {
						pageNo--;
						show("没有数据加载！");
					}
				} else if (status.equals("-1"))
					show(String.valueOf(map.get("description")));
			} catch (Exception e) {
			}
			// Runs after the try block, so the refresh indicator stops even when parsing throws.
			lv.onRefreshComplete();
		}

		@Override
		public void onFailure(String value) {
			laPro.dismiss();
			// Rolls back the increment from loadData so the failed page is requested again on the
			// next pull-up.
			pageNo--;
			lv.onRefreshComplete();
			show(value);
		}
	};

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			String serach_content = edt_search.getText().toString();
			// An empty keyword is refused here because loadData would then fall back to a plain
			// location search.
			if (!StringUtils.isEmpty(serach_content))
				refreshListData();
			else
				show("请输入搜索条件！");
		}
	};

	private PullToRefreshBase.OnRefreshListener2<View> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<View>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<View> refreshView) {
			// Pull-down restarts from page 1. Pull-up fetches the page after pageNo.
			refreshListData();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<View> refreshView) {
			loadData();
		}
	};

	private void refreshListData() {
		pageNo = 0;
		adapter.clear();
		loadData();
	}

}
