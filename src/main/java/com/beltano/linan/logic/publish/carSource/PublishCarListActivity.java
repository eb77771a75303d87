/*
 * Shows the signed-in user's published car listings from pub/releaseCarList, ten per page, with
 * pull-down to reload and pull-up for the next page. The first page loads in onCreate and again
 * after a return from PublishCarSource. The callBack fills the adapter and records in flag whether
 * the user has no listings, and both add buttons pass that flag to PublishCarSource. An empty
 * first page swaps the list for the noCarPublishDate layout, which onResume swaps back. Location
 * updates are copied into public fields before the base class handles them.
 */
package com.beltano.linan.logic.publish.carSource;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.baidu.location.BDLocation;
import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.find.search.details.CarDetailsGroup;
import com.beltano.linan.logic.publish.PublishCarSource;
import com.beltano.linan.logic.publish.carSource.carAdapter.PublishCarListAdapter;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.widget.pullListVIew.PullToRefreshBase;
import la.framework.widget.pullListVIew.PullToRefreshListView;

import org.json.JSONObject;

/**
 * 发布列表
 */
public class PublishCarListActivity extends BaseActivity {
	private PublishCarListAdapter adapter;
	private Button add_car;
	private PullToRefreshListView lv;
	private RelativeLayout noCarPublishDate;
	private Button add_publishCar;
	/**
	 * Last page requested; it is 0 before any request, so loadData's pre-increment asks for page
	 * 1.
	 */
	private int pageNo = 0;
	private ArrayList<HashMap<String, Object>> list = null;
	/**
	 * Set true after an empty first page or an error status, and false once rows arrive. It is
	 * sent as the "flag" extra to PublishCarSource.
	 */
	private boolean flag = false;
	public String nowLocation = null;// 当前位置 名称
	public double longitude = 0;// 当前位置 经度
	public double latitude = 0;// 当前位置 纬度

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_publish_car_carlist);
		this.setTitle("发布列表");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		initView();
		refreshListData();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			this.finish();
		}
		return super.onOptionsItemSelected(item);
	}

	private void loadData() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("userId", String.valueOf(userInfo.getWjId()));
		// Pre-increment: refreshListData sets 0, so this sends 1. A pull-up sends the next page,
		// and onFailure steps it back.
		map.put("currentPage", String.valueOf(++pageNo));
		map.put("pageSize", "10");
		httpRequest.httpPost("pub/releaseCarList", map, callBack);
	}

	private void initView() {
		add_car = (Button) findViewById(R.id.add_public_carSource);
		add_car.setOnClickListener(onClickListener);
		lv = (PullToRefreshListView) findViewById(R.id.publish_CarSource_list);
		noCarPublishDate = (RelativeLayout) findViewById(R.id.noCarPublishDate);
		add_publishCar = (Button) findViewById(R.id.publish_CarSource_addCar);
		add_publishCar.setOnClickListener(onClickListener);
		adapter = new PublishCarListAdapter(this);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(onItemClickListener);
		lv.setOnRefreshListener(onRefreshListener);
		lv.setEmptyView(LayoutInflater.from(this).inflate(R.layout.footer_view,
				null));
	}

	public void refreshListData() {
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
			// A fresh load replaces the rows; later pages append.
			if (pageNo == 1) {
				adapter.clear();
			}
			JsonResolver jsonResolver = new JsonResolver();
			jsonResolver.autoParse(dataStr);
			HashMap<String, Object> map = jsonResolver.getUnpackMap();
			// Kept in a field and overwritten by every response.
			list = jsonResolver.getUnpackList();
			String status = String.valueOf(map.get("status"));

			if (status.equals("1") && list.size() > 0) {
				int page = Integer.parseInt(String.valueOf(map.get("page")));
				flag = false;
				// A page beyond the server's page count adds nothing, e.g. requesting page 3 when
				// page is 2.
				if (page > 0 && pageNo <= page) {
					for (HashMap<String, Object> hashMap : list) {
						adapter.addItem(hashMap);
					}
				}
			} else if (status.equals("1") && list.size() == 0 && pageNo == 1) {
				flag = true;
				lv.setVisibility(View.GONE);
				noCarPublishDate.setVisibility(View.VISIBLE);
				add_publishCar.setVisibility(View.GONE);
			} else if (status.equals("-1")) {
				flag = true;
				show(String.valueOf(map.get("description")));
			}
			lv.onRefreshComplete();
		}

		@Override
		public void onFailure(String arg1) {
			// Undoes loadData's increment so a retry asks for the same page.
			pageNo--;
			laPro.dismiss();
			lv.onRefreshComplete();
			show(arg1);
		}
	};

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			// Each row view carries its CarViewHolder as its tag. Its id opens the listing
			// details, with hideState true and myCredit 1.
			PublishCarListAdapter.CarViewHolder holder = (PublishCarListAdapter.CarViewHolder) arg1.getTag();

			Intent intent = new Intent(PublishCarListActivity.this,
					CarDetailsGroup.class);
			intent.putExtra("resourId", holder.id);
			intent.putExtra("hideState", true);
			intent.putExtra("myCredit", 1);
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
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			switch (arg0.getId()) {
			case R.id.add_public_carSource:
				Intent intent = new Intent(PublishCarListActivity.this,
						PublishCarSource.class);
				intent.putExtra("flag", flag);
				// Both buttons start the same screen with request code 1, which onActivityResult
				// reloads on.
				startActivityForResult(intent, 1);
				break;
			case R.id.publish_CarSource_addCar:
				Intent intent2 = new Intent(PublishCarListActivity.this,
						PublishCarSource.class);
				intent2.putExtra("flag", flag);
				startActivityForResult(intent2, 1);
				break;
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any RESULT_OK, or any result for request code 1, reloads from page 1. onActivityResult
		// runs before onResume, so onResume's view reset happens while that reload is pending, and
		// an empty response can hide the list again.
		if (resultCode == RESULT_OK || requestCode == 1) {
			refreshListData();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Undoes the no-listing layout on each resume, showing the list and its add button until a
		// response says otherwise.
		noCarPublishDate.setVisibility(View.GONE);
		lv.setVisibility(View.VISIBLE);
		add_publishCar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// Stored before the call to super, so these fields already hold the new fix when the base
		// class handles it.
		nowLocation = location.getAddrStr();
		longitude = location.getLongitude();
		latitude = location.getLatitude();
		super.onReceiveLocation(location);
	};
}
