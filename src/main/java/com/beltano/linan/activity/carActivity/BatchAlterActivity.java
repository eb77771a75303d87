/*
 * Loads the user's car listings on a worker thread and shows them as rows in BatchAlterAdapter. On
 * save, each row is posted back in its own request. Work on plain threads returns to the main
 * thread through uiHandler, and the login preferences supply the user name for both loading and
 * saving. locationHandler writes an address into a row's stopArea and refreshes the list, and save
 * reads the rows back through getItem, so it sends whatever the adapter holds at that moment.
 */
package com.beltano.linan.activity.carActivity;

import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.beltano.linan.R;
import com.beltano.linan.activity.BaseActivity;
import com.beltano.linan.activity.carActivity.adapter.BatchAlterAdapter;
import com.beltano.linan.http.HTTPUtil;
import com.beltano.linan.util.UtilLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的车源: 批量修改每辆车的状态、停放位置和运营方向
 */
public class BatchAlterActivity extends BaseActivity {

	private BatchAlterAdapter adapter;
	private TextView tv_info;
	/**
	 * Created while the activity is constructed on the main thread, so Runnables posted to it from
	 * worker threads run on the UI thread.
	 */
	private Handler uiHandler = new Handler();

	/** msg.what 为请求定位的行 */
	private Handler locationHandler = new Handler() {
		// Uses the location passed in the starting intent rather than a fresh fix, so every row
		// receives the same address; with no location, or an empty or null address, the row is
		// left unchanged and a toast is shown.
		@Override
		public void handleMessage(Message msg) {
			Location location = getIntent().getParcelableExtra("location");
			String addr = location == null ? "" : new UtilLocation(BatchAlterActivity.this).getLocAddr(location, 2);
			if (addr == null || addr.equals("")) {
				Toast.makeText(BatchAlterActivity.this, "无法获取当前位置", Toast.LENGTH_SHORT).show();
				return;
			}
			((HashMap<String, Object>) adapter.getItem(msg.what)).put("stopArea", addr);
			adapter.notifyDataSetChanged();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window win = getWindow();
		// requestFeature must come before setContentView, which throws otherwise, and the title
		// layout can only be set after the content view exists.
		win.requestFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.my_car_source);
		win.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.button_title);
		((TextView) findViewById(R.id.title)).setText("我的车源");
		findViewById(R.id.title_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		Button save = (Button) findViewById(R.id.title_btn);
		save.setText("保存");
		save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
		tv_info = (TextView) findViewById(R.id.tv_info);
		// The adapter receives locationHandler, and handleMessage treats msg.what as the position
		// of the row to update.
		adapter = new BatchAlterAdapter(this, locationHandler);
		((ListView) findViewById(R.id.result)).setAdapter(adapter);
		load();
	}

	/** 读取本人的全部车源 (/Cars/FindMyCarResource) */
	private void load() {
		// Read on the main thread before the worker starts; the name is empty when no login is
		// stored.
		final String userName = getSharedPreferences("login", MODE_PRIVATE).getString("UserName", "");
		new Thread() {
			public void run() {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("UserName", userName));
				// A single request for page 1 with page size 100; no further pages are fetched, so
				// only the listings in that reply can be edited or saved.
				params.add(new BasicNameValuePair("pageSize", "100"));
				params.add(new BasicNameValuePair("page", "1"));
				final String json = HTTPUtil.postData(getText(R.string.server_url) + "/Cars/FindMyCarResource", params);
				// showCars touches views, so it must run on the main thread rather than on this
				// worker.
				uiHandler.post(new Runnable() {
					public void run() {
						showCars(json);
					}
				});
			}
		}.start();
	}

	private void showCars(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			// A Success other than 1, a missing key or bad JSON all give the same toast; the list
			// is cleared only after Success is 1, so a parse error later in the loop keeps the
			// rows added so far.
			if (!jsonObject.getString("Success").equals("1")) {
				Toast.makeText(this, "请求服务器失败", Toast.LENGTH_SHORT).show();
				return;
			}
			JSONArray model = jsonObject.getJSONArray("Model");
			adapter.clear();
			for (int i = 0; i < model.length(); i++) {
				JSONObject car = model.getJSONObject(i);
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("id", car.getString("Id"));
				map.put("carNo", car.getString("CarNo"));
				// optString returns an empty string for a missing key and the text null for a JSON
				// null, and replace removes every occurrence of null, so such a value ends up
				// empty.
				map.put("fax", car.optString("Fax").replace("null", ""));
				map.put("stopArea", car.optString("StopArea").replace("null", ""));
				map.put("mainRoad", car.optString("MainRoad").replace("null", ""));
				map.put("data", car.optString("PublicDate").replace("null", ""));
				adapter.addItem(map);
			}
			// The empty-list notice is shown only when the reply held zero cars; otherwise it is
			// hidden.
			tv_info.setVisibility(model.length() == 0 ? View.VISIBLE : View.GONE);
			tv_info.setText("你还没发布过任何车源信息");
		} catch (Exception e) {
			Toast.makeText(this, "请求服务器失败", Toast.LENGTH_SHORT).show();
		}
	}

	/** 逐辆提交状态、停放位置和运营方向 (/Cars/EditCarsInfo) */
	private void save() {
		// The row list is built on the main thread, so the worker never calls the adapter; the
		// list holds the same map references, not copies.
		final List<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < adapter.getCount(); i++) {
			rows.add((HashMap<String, Object>) adapter.getItem(i));
		}
		final SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
		new Thread() {
			public void run() {
				int failed = 0;
				// One request per row, sent one after another; a failed row is counted and does
				// not stop the remaining rows.
				for (HashMap<String, Object> row : rows) {
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("Id", row.get("id").toString()));
					params.add(new BasicNameValuePair("Human", sp.getString("UserName", "")));
					params.add(new BasicNameValuePair("Fax", row.get("fax").toString()));
					params.add(new BasicNameValuePair("StopArea", row.get("stopArea").toString()));
					params.add(new BasicNameValuePair("MainRoad", row.get("mainRoad").toString()));
					try {
						// A row counts as failed when Success is anything but 1, or when the
						// request or JSON parsing throws.
						if (!new JSONObject(HTTPUtil.postData(getText(R.string.server_url) + "/Cars/EditCarsInfo", params)).getString("Success").equals("1"))
							failed++;
					} catch (Exception e) {
						failed++;
					}
				}
				// With two failed rows out of five, the toast begins with 2; with no failures, the
				// success text is shown.
				final String msg = failed == 0 ? "保存成功" : failed + "辆车保存失败";
				uiHandler.post(new Runnable() {
					public void run() {
						Toast.makeText(BatchAlterActivity.this, msg, Toast.LENGTH_SHORT).show();
					}
				});
			}
		}.start();
	}
}
