/*
 * Publishes a car source. On create, it fetches the user's car record, whose id is needed to
 * publish. The user picks start and end cities through SelectCityActivity, a date through a picker
 * and a return-trip checkbox. publish() posts these to pub/addReleaseCarInfo together with the
 * last location received through onReceiveLocation. Each piece of state is filled by a different
 * callback, and publish() checks the car id, the cities and the date, in that order, before
 * sending. A status "1" reply returns RESULT_OK to the caller.
 */
package com.beltano.linan.logic.publish;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.network.HttpRequest;
import com.beltano.linan.publics.chinaArea.SelectCityActivity;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.tools.StringUtils;

import org.json.JSONObject;

/**
 * 发布车源：以当前用户的车辆（user!getCarSource.jf）发布出发地、目的地、日期、是否返程
 */
public class PublishCarSource extends BaseActivity implements View.OnClickListener {

	/**
	 * Request codes for the city picker; onActivityResult uses them to choose which address array
	 * to fill.
	 */
	private static final int TYPE_START = 1, TYPE_END = 2;
	private String carSourceId = null, theDate = null;
	/**
	 * Index 0 holds the province and index 1 the city; publish() treats a null city as not yet
	 * chosen.
	 */
	private String[] start = new String[2], end = new String[2]; // 省、市
	private Button startBut = null, endBut = null, dateBut = null;
	private TextView carInfo = null;
	/**
	 * Until a location arrives, the request sends an empty address and coordinates of 0.
	 */
	private String nowLocation = "";
	private double longitude = 0, latitude = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("发布车源");
		setContentView(R.layout.activity_publish_car_source_logicfind);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		carInfo = (TextView) findViewById(R.id.publishCar_carInfo);
		startBut = (Button) findViewById(R.id.publishCar_start);
		endBut = (Button) findViewById(R.id.publishCar_end);
		dateBut = (Button) findViewById(R.id.publishCar_date);
		startBut.setOnClickListener(this);
		endBut.setOnClickListener(this);
		dateBut.setOnClickListener(this);
		findViewById(R.id.publishCar_submit).setOnClickListener(this);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("user_id", String.valueOf(userInfo.getWjId()));
		// Publishing is blocked until this reply sets carSourceId.
		httpRequest.httpPost(HttpRequest.getCarSource, map, carCallBack);
	}

	private LARequestCallBack<String> carCallBack = new LARequestCallBack<String>() {

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo, String dataStr, JSONObject dataJson) {
			JsonResolver json = new JsonResolver();
			json.autoParse(dataStr);
			HashMap<String, Object> map = json.getUnpackMap();
			// An empty id means the user has no car record; carSourceId stays null, so publish()
			// refuses.
			carSourceId = StringUtils.isEmpty(String.valueOf(map.get("id"))) ? null : String.valueOf(map.get("id"));
			carInfo.setText(carSourceId == null ? "请先完善车辆信息" : "车辆：" + map.get("carLicenseNumber"));
		}

		@Override
		public void onFailure(String message) {
			show(message);
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.publishCar_start:
		case R.id.publishCar_end:
			// Both buttons open the same picker; the request code records which one was tapped.
			startActivityForResult(new Intent(this, SelectCityActivity.class), v.getId() == R.id.publishCar_start ? TYPE_START : TYPE_END);
			break;
		case R.id.publishCar_date:
			// The dialog opens on today's date.
			Calendar c = Calendar.getInstance();
			new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker view, int year, int month, int day) {
					// DatePicker months are 0-based, hence the +1; month 0 and day 5 become
					// "-01-05" after the year. The fixed locale keeps the digit format independent
					// of the device's language.
					theDate = String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, day);
					dateBut.setText(theDate);
				}
			}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
			break;
		case R.id.publishCar_submit:
			publish();
			break;
		}
	}

	private void publish() {
		// Checks in order: car record, then both cities, then date, so only the first missing item
		// is reported.
		if (carSourceId == null) {
			show("请先完善车辆信息");
		} else if (start[1] == null || end[1] == null) {
			show("请选择出发地和目的地");
		} else if (theDate == null) {
			show("请选择发车日期");
		} else {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("userId", String.valueOf(userInfo.getWjId()));
			map.put("carSource_id", carSourceId);
			map.put("theDate", theDate);
			// Province and city are joined with no separator, and are also sent separately below.
			map.put("initiation", start[0] + start[1]);
			map.put("destination", end[0] + end[1]);
			map.put("originProvince", start[0]);
			map.put("originCity", start[1]);
			map.put("destinationProvince", end[0]);
			map.put("destinationCity", end[1]);
			map.put("remark", ((EditText) findViewById(R.id.publishCar_remark)).getText().toString().trim());
			// The return-trip checkbox is sent as "1" or "0".
			map.put("type", ((CheckBox) findViewById(R.id.publishCar_returnTrip)).isChecked() ? "1" : "0");
			map.put("pubType", "1");
			map.put("systemCode", "android_app");
			// Sends the last location received, or the 0 defaults if none has come in yet.
			map.put("longitude", String.valueOf(longitude));
			map.put("latitude", String.valueOf(latitude));
			map.put("currentLocation", nowLocation);
			httpRequest.httpPost("pub/addReleaseCarInfo", map, publishCallBack);
		}
	}

	private LARequestCallBack<String> publishCallBack = new LARequestCallBack<String>() {

		@Override
		public void onStart() {
			laPro.setTitle("正在发布...");
			laPro.show();
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo, String dataStr, JSONObject dataJson) {
			laPro.dismiss();
			JsonResolver json = new JsonResolver();
			json.autoParse(dataStr);
			HashMap<String, Object> map = json.getUnpackMap();
			show(String.valueOf(map.get("description")));
			if ("1".equals(String.valueOf(map.get("status")))) {
				// RESULT_OK lets the caller know a new car source was published.
				setResult(RESULT_OK);
				finish();
			}
		}

		@Override
		public void onFailure(String message) {
			laPro.dismiss();
			show(message);
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or one with no data, keeps the earlier selection.
		if (resultCode == RESULT_OK && data != null) {
			// addr is the start or end array itself, so writing to it updates that field. Any
			// request code other than TYPE_START fills end.
			String[] addr = requestCode == TYPE_START ? start : end;
			addr[0] = data.getStringExtra(SelectCityActivity.KEY_PROVINCE_NAME);
			addr[1] = data.getStringExtra(SelectCityActivity.KEY_CITY_NAME);
			(requestCode == TYPE_START ? startBut : endBut).setText(addr[0] + addr[1]);
		}
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// Each new fix overwrites the stored address and coordinates, so publish() sends the most
		// recent one; the base handling runs after they are stored.
		nowLocation = location.getAddrStr();
		longitude = location.getLongitude();
		latitude = location.getLatitude();
		super.onReceiveLocation(location);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
