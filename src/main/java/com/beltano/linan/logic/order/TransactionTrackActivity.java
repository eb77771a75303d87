/*
 * Shows the track records of one order whose id comes from the "orderId" intent extra, fetched
 * from HttpRequest.getOrderTrailList. There is no paging. Pull-down and pull-up both post the same
 * request with only the order id. Each response with status 1 clears the adapter and refills it,
 * so the list always shows the full latest result. onResume reloads it every time the screen is
 * shown.
 */
package com.beltano.linan.logic.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.order.adapter.TrackTransactionListAdapter;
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
 * 交易跟踪界面
 */
public class TransactionTrackActivity extends BaseActivity {
	private PullToRefreshListView myListView = null;
	private TrackTransactionListAdapter adapter = null;
	/**
	 * Set once in initView from the intent. If the extra is absent it stays null and is posted as
	 * null.
	 */
	private String orderId;

	// 启动下拉刷新和上滑
	private PullToRefreshBase.OnRefreshListener2<View> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<View>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<View> refreshView) {
			refreshListData();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<View> refreshView) {
			// Pull-up reloads the whole list, because loadData sends no page parameter.
			loadData();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle("车辆轨迹");
		setContentView(R.layout.activity_track_transaction);
		// 不显示logo
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		// Must run before onResume, since refreshListData uses the adapter and loadData uses
		// orderId.
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshListData();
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

	private void initView() {
		orderId = getIntent().getStringExtra("orderId");
		myListView = (PullToRefreshListView) this
				.findViewById(R.id.track_transaction_list);
		adapter = new TrackTransactionListAdapter(this);
		myListView.setAdapter(adapter);
		myListView.setOnRefreshListener(onRefreshListener);
		myListView.setEmptyView(LayoutInflater.from(this).inflate(
				R.layout.footer_view, null));
	}

	private void refreshListData() {
		adapter.clear();
		loadData();
	}

	private void loadData() {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("orderId", orderId);
		httpRequest.httpPost(HttpRequest.getOrderTrailList, param,
				OrderTrailListCallBack);
	}

	private LARequestCallBack<String> OrderTrailListCallBack = new LARequestCallBack<String>() {

		@Override
		public void onFailure(String error) {
			laPro.dismiss();
			myListView.onRefreshComplete();
			TransactionTrackActivity.this.show(error);

		}

		public void onStart() {
			laPro.setTitle("正在查询交易路线......");
			laPro.show();
			super.onStart();
		};

		@Override
		public void onSuccess(ResponseInfo<String> resultCode, String jsonStr,
				JSONObject arg1) {
			JsonResolver json = new JsonResolver();
			ArrayList<HashMap<String, Object>> list = null;
			json.autoParse(jsonStr);
			list = json.getUnpackList();
			HashMap<String, Object> backUnpackMap = json.getUnpackMap();
			// Status is parsed as an int. A missing or non-numeric value throws here, before the
			// dialog is dismissed.
			int unpackStatus = Integer.parseInt(backUnpackMap.get("status")
					.toString());
			if (unpackStatus == 1) {
				// Cleared again here because pull-up calls loadData without clearing first, and
				// the full list would otherwise be appended twice.
				adapter.clear();
				if (list.size() > 0) {
					for (HashMap<String, Object> hashMap : list) {
						adapter.addItem(hashMap);
					}
				} else {
					// An empty result shows a toast and leaves the list empty, which brings up the
					// footer empty view.
					Toast.makeText(TransactionTrackActivity.this, "暂时没有跟踪记录",
							Toast.LENGTH_LONG).show();
				}
			}
			// Runs for any status. A status other than 1 leaves the old rows and shows no message.
			laPro.dismiss();
			myListView.onRefreshComplete();

		}

	};

}
