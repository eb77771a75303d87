/*
 * Shows the user's bound bank cards in a pull-to-refresh list, loaded ten at a time from the
 * bandCardList endpoint and appended to a BindBankCarAdapter. onResume and pull-down reset the
 * page counter and clear the adapter before fetching page one, while pull-up fetches the next
 * page. When started with the extra withdraw set to 1, the list becomes a picker: tapping a row
 * returns that card's name and number to the caller as the activity result. The add button leads
 * into the binding flow, either straight to card entry in picker mode or through the wallet
 * password check otherwise.
 */
package com.beltano.linan.logic.userInfo.myWallet.Bindingbank;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.userInfo.myWallet.Bindingbank.adapter.BindBankCarAdapter;
import com.beltano.linan.logic.userInfo.myWallet.withDraw.WithdrawDepositActivity;
import com.beltano.linan.network.HttpRequest;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.widget.pullListVIew.PullToRefreshBase;
import la.framework.widget.pullListVIew.PullToRefreshListView;

import org.json.JSONObject;

public class BindBankCardList extends BaseActivity implements
		View.OnClickListener {
	private PullToRefreshListView list_bind_bank = null;
	private BindBankCarAdapter adapter = null;
	/**
	 * Last page requested; 0 means nothing is loaded yet, since each request pre-increments it
	 * before sending.
	 */
	private int pageNo = 0;
	private Button bank_add = null;

	/**
	 * Extra keys under which a picked card's name and number are put in the result intent.
	 */
	public static final String CARD_NAME = "cardName";
	public static final String CARD_NUMBER = "cardNumber";
	/**
	 * 1 when opened to choose a card for a withdrawal; any other value (default 0) leaves the list
	 * read-only.
	 */
	private int withdraw = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("全部银行卡");
		setContentView(R.layout.activity_bind_bank_car);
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

	@Override
	protected void onResume() {
		// Reloads from page one every time the screen comes to the front, so cards bound in
		// another screen appear without a manual refresh.
		refreshListData();
		super.onResume();
	}

	private void initUI() {
		withdraw = getIntent().getIntExtra("withdraw", 0);
		bank_add = (Button) findViewById(R.id.bank_add);
		bank_add.setOnClickListener(this);
		list_bind_bank = (PullToRefreshListView) findViewById(R.id.list_bind_bank);
		adapter = new BindBankCarAdapter(this);
		list_bind_bank.setOnRefreshListener(onRefreshListener);
		if (withdraw == 1) {
			list_bind_bank.setClickable(true);
			list_bind_bank.setOnItemClickListener(onItemClickListener);
		} else {
			list_bind_bank.setClickable(false);
		}
		list_bind_bank.setAdapter(adapter);
		list_bind_bank.setEmptyView(LayoutInflater.from(this).inflate(
				R.layout.footer_view, null));
	}

	/**
	 * 查询银行卡列表请求
	 */
	public void selectBandCardList() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", String.valueOf(userInfo.getWjId()));
		// Pre-increment: the first call after refreshListData sends currentPage 1, the next
		// pull-up sends 2, and so on.
		params.put("currentPage", String.valueOf(++pageNo));
		params.put("pageSize", "10");
		httpRequest.httpPost(HttpRequest.bandCardList, params,
				new LARequestCallBack<String>() {

					@Override
					public void onFailure(String error) {
						laPro.dismiss();// 取消代表框
						// Rolls back the increment so the next pull-up asks for the same page
						// again.
						pageNo--;
						list_bind_bank.onRefreshComplete();
						show(error);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo,
							String result, JSONObject jsonObject) {
						JsonResolver json = new JsonResolver();// 解析数据类
						json.autoParse(result);
						if (Integer.parseInt(json.getUnpackMap().get("status")
								.toString()) == 1) {
							laPro.dismiss();
							int page = Integer.parseInt(json.getUnpackMap()
									.get("page").toString());
							// page is the total page count from the server. With page 3, requests
							// for pages 1 to 3 append rows, while a fourth pull-up has pageNo 4
							// and adds nothing.
							if (page > 0 && pageNo <= page) {
								ArrayList<HashMap<String, Object>> list = json
										.getUnpackList();
								for (HashMap<String, Object> map : list) {
									adapter.addItem(map);
								}
							} else if (page == 0) {
								// Zero total pages means the user has no cards, so a hint to add
								// one is shown.
								show("您暂未绑定银行卡，请选择添加银行卡");
							}
						} else {
							laPro.dismiss();
							show(json.getUnpackMap().get("description")
									.toString());
						}
						// Stops the refresh indicator on every success path, including error
						// statuses.
						list_bind_bank.onRefreshComplete();
					}

					@Override
					public void onStart() {
						laPro.setTitle("正在查询数据......");
						laPro.show();
						super.onStart();
					}

				});
	}

	public void refreshListData() {
		pageNo = 0;
		// Clearing before the fetch keeps rows from being duplicated when page one is appended
		// again.
		adapter.clear();
		selectBandCardList();
	}

	/********************************** 按钮监听 ***********************************/
	private PullToRefreshBase.OnRefreshListener2<View> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<View>() {
		// 下拉刷新
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<View> refreshView) {
			refreshListData();
		}

		// 上拉加载
		@Override
		public void onPullUpToRefresh(PullToRefreshBase<View> refreshView) {
			selectBandCardList();
		}
	};

	private android.widget.AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The adapter attaches the row's ViewHolder as the view tag, and it carries the card
			// fields shown in that row.
			BindBankCarAdapter.ViewHolder holder = (BindBankCarAdapter.ViewHolder) view
					.getTag();
			Intent intent = new Intent(BindBankCardList.this, WithdrawDepositActivity.class);
			intent.putExtra(CARD_NAME, holder.cardName);
			intent.putExtra(CARD_NUMBER, holder.cardNumber);
			// Hands the card back to the activity that started this one for a result, then closes.
			setResult(RESULT_OK, intent);
			finish();
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bank_add:
			// Binding is allowed only when the audit status string is "1"; otherwise the user is
			// told to complete their profile and pass review.
			if (userInfo.getAuditStatus().equals("1")) {
				// In picker mode the password step is skipped and the withdraw flag is forwarded,
				// so the list reopened after binding is again a picker.
				if (withdraw == 1) {
					Intent intent = new Intent(BindBankCardList.this,
							BindingbankSecondActivity.class);
					intent.putExtra("withdraw", 1);
					startActivity(intent);
				} else {
					startActivity(new Intent(BindBankCardList.this,
							BindingbankOneActivity.class));
				}
				// The list closes itself because a successful bind opens a fresh BindBankCardList.
				finish();
			} else {
				show("请先完善资料，并审核通过");
			}
			break;
		}

	}
}
