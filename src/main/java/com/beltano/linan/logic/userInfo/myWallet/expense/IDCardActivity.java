/*
 * Lists the user's ID-card verification records as a paged pull-to-refresh list of ten rows per
 * page, always sending verifyStatus 1. It keeps its own progress bar and user fields, created in
 * initView during onCreate. Every onResume clears the list and asks for page 1, pull-down does the
 * same, and pull-up asks for the next page through the pageNo counter. The single callback appends
 * rows while the requested page lies within the reply's page count and otherwise shows a no-record
 * or no-data message. A failed request steps pageNo back, so that page is asked for again.
 */
package com.beltano.linan.logic.userInfo.myWallet.expense;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.userInfo.UserManage;
import com.beltano.linan.logic.userInfo.WjUser;
import com.beltano.linan.logic.userInfo.myWallet.expense.adapter.IDCardListAdapter;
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
 * 身份证验证记录
 * 
 */
public class IDCardActivity extends BaseActivity {

	private PullToRefreshListView list = null;

	private IDCardListAdapter adapter = null;

	// 下标当前页
	private int pageNo = 0;

	// 用户管理
	private UserManage userApp = null;
	// 用户信息
	private WjUser userInfo = null;

	/**
	 * This field has the same name as the progress bar the other screens inherit from BaseActivity
	 * and hides it, so every laPro call in this class uses this field, which initView fills.
	 */
	public LAProgressBar laPro = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trans_record);
		setTitle("身份证验证");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true); // 设置返回键可用
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		initView();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) { // 点击返回键
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	private void initView() {

		// This and the user lookup must run before onResume triggers loadData, which reads
		// userInfo and shows laPro.
		laPro = new LAProgressBar(this);
		// 初始化用户管理
		userApp = UserManage.newInstance();
		// 获取用户登录信息
		userInfo = userApp.getWjUser(this);

		adapter = new IDCardListAdapter(this);
		list = (PullToRefreshListView) findViewById(R.id.transRecord_List);
		list.setAdapter(adapter);
		list.setOnRefreshListener(onRefreshListener);
		list.setEmptyView(LayoutInflater.from(this).inflate(R.layout.footer_view, null));
	}

	/**
	 * 刷新列表数据
	 */
	private void refreshListData() {
		// Zeroing first makes the pre-increment in loadData fetch page 1.
		pageNo = 0;
		adapter.clear();
		loadData();
	}

	/**
	 * 身份证识别加载请求
	 */
	private void loadData() {
		HashMap<String, Object> map = new HashMap<>();
		map.put("userId",String.valueOf(userInfo.getWjId()));
		//当前页号
		map.put("currentPage",String.valueOf(++pageNo));
		// The field pageNo is raised before each request, so after a refresh the first call asks
		// for page 1 with 10 rows.
		map.put("pageSize","10");
		map.put("verifyStatus","1");

		httpRequest.httpPost("discovery!getIdCardList.jf", map, callBack);
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshListData();
	}

	/**
	 * 列表刷新监听器
	 */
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

	/**
	 * 网络请求回调
	 */
	private LARequestCallBack<String> callBack = new LARequestCallBack<String>() {

		@Override
		public void onStart() {
			laPro.show();
			laPro.setTitle("正在查询...");
		}

		@Override
		public void onSuccess(ResponseInfo<String> response, String dataStr, JSONObject dataJson) {
			laPro.dismiss();
			JsonResolver jsonResolver = new JsonResolver();
			jsonResolver.autoParse(dataStr);
			HashMap<String, Object> map = jsonResolver.getUnpackMap();
			ArrayList<HashMap<String, Object>> boby = jsonResolver.getUnpackList();
			System.out.println("map-->" + map);
			System.out.println("boby-->" + boby);
			String status = String.valueOf(map.get("status"));
			if (status.equals("1")) {
				// The page value acts as the last page number: with page 2, a third request adds
				// nothing and shows the no-data message.
				int page = (Integer) map.get("page");

				System.out.println("page-->" + page);
				if (page > 0 && pageNo <= page && boby.size() > 0) {
					for (HashMap<String, Object> hashMap : boby) {
						adapter.addItem(hashMap);
					}
				} else if (page == 0 && pageNo == 1 && boby.size() == 0) {
					show("没有身份证验证记录！");
				} else {
					show("没有数据加载！");
				}
			} else if (status.equals("-1")) {
				show(String.valueOf(map.get("description")));
			}
			list.onRefreshComplete();
		}

		@Override
		public void onFailure(String message) {
			laPro.dismiss();
			// Status -1 and no-data replies keep the raised pageNo; only a failure steps it back.
			pageNo--;
			show(message);
			list.onRefreshComplete();
		}
	};
}
