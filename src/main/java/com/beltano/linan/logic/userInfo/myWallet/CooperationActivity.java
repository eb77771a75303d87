/*
 * Shows the user's frozen cooperation deposit and credit-verification fee, and lists each frozen
 * order. The deposit total comes from the "freeMoney" intent extra. Every load, whether at startup
 * or on a pull in either direction, goes through refreshListData, which empties the adapter and
 * then has freezeList post the user id. In the reply, a record with no order number sets the
 * credit-verification text and every other record becomes one adapter row. The progress dialog and
 * the pull-refresh state are closed on failure and on success.
 */
package com.beltano.linan.logic.userInfo.myWallet;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.userInfo.myWallet.expense.adapter.Coopertionadapter;
import com.beltano.linan.network.HttpRequest;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.HashMap;

import la.framework.network.LARequestCallBack;
import la.framework.tools.StringUtils;
import la.framework.widget.pullListVIew.PullToRefreshBase;
import la.framework.widget.pullListVIew.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 合作保证金，查看冻结金额
 * 
 */
public class CooperationActivity extends BaseActivity {

	private PullToRefreshListView coopertion_list = null;
	private Coopertionadapter adapter = null;
	private TextView credit_verification = null;//冻结的信用验证
	private TextView Order_Deposit = null;//冻结的合作保证金
	private int pageSize = 0;
	private String freeMoney = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("合作保证金");
		setContentView(R.layout.activity_empty_charge);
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
		// Home菜单项被点击后的相应
		case android.R.id.home:
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	private void initUI() {
		freeMoney = getIntent().getStringExtra("freeMoney");
		credit_verification = (TextView) findViewById(R.id.credit_verification);
		Order_Deposit = (TextView) findViewById(R.id.Order_Deposit);
		Order_Deposit.setText( freeMoney+"元" );
		coopertion_list = (PullToRefreshListView) findViewById(R.id.coopertion_list);
		adapter = new Coopertionadapter(this);
		coopertion_list.setAdapter(adapter);
		coopertion_list.setOnRefreshListener(onRefreshListener);
		// The adapter's list is static, so rows of an earlier visit are cleared first.
		refreshListData();
	}
	
	private PullToRefreshBase.OnRefreshListener2 onRefreshListener = new PullToRefreshBase.OnRefreshListener2<View>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<View> refreshView) {
			refreshListData();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<View> refreshView) {
			// freezeList is not paged, so loading more reloads the whole list.
			refreshListData();
		}
	};

	
	//获取合作保证金以及信用验证费用
	public void freezeList() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Appending "" turns the id into a String whatever its declared type.
		params.put("userId", userInfo.getWjId()+"");
		httpRequest.httpPost(HttpRequest.freezeList, params, new LARequestCallBack<String>() {
			public void onFailure(String arg1) {
				laPro.dismiss();
				coopertion_list.onRefreshComplete();
				show(arg1);
			}

			@Override
			public void onSuccess(ResponseInfo<String> info, String resultStr, JSONObject resultJson) {
				try {
					JSONObject jsonObj = new JSONObject(resultStr);
					// Going through toString and then parseInt accepts a status sent as either a
					// number or a string; a non-numeric status lands in the empty catch below.
					int status = Integer.parseInt(jsonObj.get("status").toString());
					if (status == 1) {//返回结果为1的时候，表示状态正常
						JSONObject body = jsonObj.getJSONObject("body");
						JSONArray records = body.getJSONArray("records");
						for (int index = 0; index < records.length(); index++) {
							JSONObject jsonObject = records.getJSONObject(index);
							HashMap<String, Object> map = new HashMap<String, Object>();
							String orderId = jsonObject.getString("orderNo");
							// 没有订单号的记录为信用验证费用
							if (StringUtils.isEmpty(orderId)) {
								credit_verification.setText(jsonObject.getString("freezeMoney").concat("元"));
							} else {
								// Keeps only the first ten characters, so a 19-character time
								// string is cut to 10; shorter values are kept whole.
								if (jsonObject.getString("freezeTime").length() > 10) {
									map.put("freezeTime", jsonObject.getString("freezeTime").substring(0, 10));
								} else {
									map.put("freezeTime", jsonObject.getString("freezeTime"));
								}
								map.put("orderId", jsonObject.getString("orderNo"));
								map.put("freezeMoney", jsonObject.getString("freezeMoney"));
								map.put("userRealName", jsonObject.getString("userRealName"));
								map.put("freezeType", jsonObject.getString("freezeType"));
								// Each row map carries freezeTime, orderId, freezeMoney,
								// userRealName and freezeType for Coopertionadapter.
								adapter.addItem(map);
							}
						}
					} else {
						show(jsonObj.get("description").toString());
					}
				} catch (Exception e) {
				}
				// The catch is empty, so these lines also run after a parse error, and the dialog
				// and the refresh indicator still close.
				laPro.dismiss();
				coopertion_list.onRefreshComplete();
			}

			// Opens the progress dialog before the request starts; onFailure and onSuccess both
			// dismiss it.
			public void onStart() {
				laPro.setTitle("正在查询数据......");
				laPro.show();
				super.onStart();
			}
		});
	}
	
	/**
	 * Clearing first makes each reply replace the shown rows instead of adding duplicates, because
	 * freezeList only appends through addItem.
	 */
	public void refreshListData() {
		pageSize = 0;
		adapter.clear();
		freezeList();
	}
	
}
