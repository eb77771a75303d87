/*
 * Builds a search form for freight listings. Two city-picker fragments fill the start and end
 * buttons, single-choice dialogs fill the vehicle type and length buttons, and a date dialog fills
 * the date button. Each choice is kept only as button text. On confirm, that text is read back,
 * normalised and passed as extras to BrandGoodsActivity. One listener serves both pickers and
 * tells them apart by the fragment it is handed.
 */
package com.beltano.linan.logic.find.search;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.find.search.goods.BrandGoodsActivity;
import com.beltano.linan.publics.Constant;
import com.beltano.linan.publics.chinaArea.SelectCityFrgment;
import com.beltano.linan.widget.MuSingleSelectedDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@SuppressLint({ "SimpleDateFormat", "CommitTransaction" })
@TargetApi(11)
public class SearchGoodsActivity extends BaseActivity {
	private Button search_type_But = null;
	private Button SearchGoods_Start = null;
	private Button SearchGoods_End = null;
	@SuppressWarnings("unused")
	private ImageButton SearchGoods_Exchange_But = null;
	private Button SearchCar_Confirm = null;
	private Button carType = null;
	private Button carLength = null;
	@SuppressWarnings("unused")
	private Button carSourceType = null;

	private final int TYPE_START = 1;
	private final int TYPE_END = 2;

	private String loc_city = "";
	private String dir_city = "";

	private FragmentManager fm = null;
	private FragmentTransaction ft = null;

	// Both come from the layout and share onSelectListener. The exchange branch swaps their public
	// city fields along with the button texts.
	private SelectCityFrgment searchGoods_startAddr = null;
	private SelectCityFrgment searchGoods_endAddr = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("搜索货源");
		setContentView(R.layout.activity_search_goods);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true); // 显示返回按钮
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		initUI();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up closes the screen, but the call still falls through to the superclass handler.
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	// Must run after setContentView, because findFragmentById and findViewById search the inflated
	// activity_search_goods layout. setShow(false) starts both pickers hidden until their buttons
	// toggle them.
	private void initUI() {
		fm = getSupportFragmentManager();
		ft = fm.beginTransaction();
		searchGoods_startAddr = (SelectCityFrgment) fm
				.findFragmentById(R.id.searchGood_startAddr_fragment);
		searchGoods_startAddr.setOnSelectListener(onSelectListener);
		searchGoods_startAddr.setShow(false);
		searchGoods_endAddr = (SelectCityFrgment) fm
				.findFragmentById(R.id.searchGood_endAddr_fragment);
		searchGoods_endAddr.setOnSelectListener(onSelectListener);
		searchGoods_endAddr.setShow(false);
		search_type_But = (Button) findViewById(R.id.search_type_But);
		SearchGoods_Start = (Button) findViewById(R.id.SearchGoods_Start);
		SearchGoods_End = (Button) findViewById(R.id.SearchGoods_End);
		SearchGoods_Exchange_But = (ImageButton) findViewById(R.id.SearchGoods_Exchange_But);
		carType = (Button) findViewById(R.id.SearchCar_CarType);
		carLength = (Button) findViewById(R.id.SearchCar_CarLength);
		SearchCar_Confirm = (Button) findViewById(R.id.SearchCar_Confirm);
	}

	// Dispatches taps by view id. Each branch leaves its result only in a button's text, which the
	// confirm branch later reads back.
	public void onClickListener(View v) {
		switch (v.getId()) {
		case R.id.SearchGoods_Start:
			searchGoods_startAddr.toggle();
			break;
		case R.id.SearchGoods_Exchange_But:
			// swap the start and end addresses along with their selected cities
			String start = SearchGoods_Start.getText().toString();
			String loc = searchGoods_startAddr.city;
			SearchGoods_Start.setText(SearchGoods_End.getText());
			SearchGoods_End.setText(start);
			searchGoods_startAddr.city = searchGoods_endAddr.city;
			searchGoods_endAddr.city = loc;
			break;
		case R.id.SearchGoods_End:
			searchGoods_endAddr.toggle();
			break;
		case R.id.SearchCar_CarType:
			// The picked label is written to the button unchanged. Cancelling leaves the previous
			// text.
			MuSingleSelectedDialog.show(SearchGoodsActivity.this,
					"请选择车型", 0,
					Constant.carTypeForMuDialog(this, R.array.publish_CarType_Str),
					new MuSingleSelectedDialog.MuSingleSelectedDialogCallback() {

						@Override
						public void listItemClick(String selectedData,
								int position) {
							carType.setText(selectedData);
						}

						@Override
						public void cancel(View view) {
						}
					});
			break;
		case R.id.SearchCar_CarLength:
			MuSingleSelectedDialog.show(SearchGoodsActivity.this,
					"请选择车长", 0,
					Constant.carLengthForMuDialog(this, R.array.car_length),
					new MuSingleSelectedDialog.MuSingleSelectedDialogCallback() {

						@Override
						public void listItemClick(String selectedData,
								int position) {
							// Lengths get the 米 suffix for display, so picking 4.2 shows 4.2米,
							// while 全部 stays bare. The confirm branch strips the suffix again.
							carLength.setText(selectedData.equals("全部") ? selectedData
									: selectedData.concat("米"));
						}

						@Override
						public void cancel(View view) {
						}
					});
			break;
		case R.id.search_type_But:
			setDate();
			break;
		case R.id.SearchCar_Confirm:
			String startAddr = SearchGoods_Start.getText().toString().trim();
			String end = SearchGoods_End.getText().toString().trim();
			// With type=false, 全部 is sent as an empty string and the 米 suffix is removed. For
			// example, 4.2米 goes out as carLen 4.2, and 全部 for the type goes out as "".
			Intent intent = new Intent(this, BrandGoodsActivity.class);
			intent.putExtra("type", false);
			intent.putExtra("start", startAddr);
			intent.putExtra("end", end);
			intent.putExtra("carType", carType.getText().toString().equals("全部") ? ""
					: carType.getText().toString());
			intent.putExtra("carLen", carLength.getText().toString().equals("全部") ? ""
					: carLength.getText().toString().replace("米", ""));
			// The date is sent as whatever text the button holds, which is its initial text if no
			// date was ever picked.
			intent.putExtra("deliveryDate", search_type_But.getText().toString());
			startActivity(intent);
			break;
		}
	}
	
	// A throwaway DatePicker is created only to read its default (current) date as the dialog's
	// starting value.
	private void setDate() {
        DatePicker datePicker = new DatePicker(this);
        DatePickerDialog dateDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    	SearchGoodsActivity.this.year = year;
                    	SearchGoodsActivity.this.month = monthOfYear;
                    	SearchGoodsActivity.this.day = dayOfMonth;
                    	SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
                 	   Calendar calendar=Calendar.getInstance();
                 	   // monthOfYear and Calendar months are both zero-based, so the value passes
                 	   // straight through: month 0 formats as MM 01.
                 	   calendar.set(year, monthOfYear, dayOfMonth);
                 	   String formatString=format.format(calendar.getTime());
                 	   search_type_But.setText(formatString);
                    }
                }, datePicker.getYear(),datePicker.getMonth(),datePicker.getDayOfMonth());
        dateDialog.show();
    }
	
	private int year; 
	private int month;
	private int day;

	// Builds a province+city label and a province+city+county label, then chooses one based on
	// which level the user left as a 全 entry.
	private SelectCityFrgment.OnSelectListener onSelectListener = new SelectCityFrgment.OnSelectListener() {
		@Override
		public void onSelect(SelectCityFrgment scf, String provinceName,
				String provinceCode, String cityName, String cityCode,
				String countyName, String countyCode) {
			StringBuilder sb = new StringBuilder(String.valueOf(provinceName));
			String proCity = sb.append(cityName).toString();
			sb = new StringBuilder(String.valueOf(provinceName));
			String ProCityCon = sb.append(cityName).append(countyName)
					.toString();
			// scf identifies which picker fired, so the same listener writes to the matching
			// button.
			if (searchGoods_startAddr.equals(scf)) {
				// A city containing 全 means the whole province. The picker is hidden and only the
				// province name is shown.
				if (cityName.contains("全")) {
					searchGoods_startAddr.setShow(false);
					SearchGoods_Start.setText(provinceName);
				} else if (countyName.contains("全")) {
					SearchGoods_Start.setText(provinceName
							.equals(cityName) ? provinceName : proCity);
				} else {
					// For a specific county, city+county is shown when the province equals the
					// city, else province+city+county.
					SearchGoods_Start.setText((provinceName
							.equals(cityName) ? 
							new StringBuilder(String.valueOf(cityName)).append(countyName).toString() : ProCityCon));
				}
				
			} else if (searchGoods_endAddr.equals(scf)) {
				// Same three cases as the start branch, applied to the end picker and button.
				if (cityName.contains("全")) {
					searchGoods_endAddr.setShow(false);
					SearchGoods_End.setText(provinceName);
				} else if (countyName.contains("全")) {
					SearchGoods_End.setText(provinceName
							.equals(cityName) ? provinceName : proCity);
				} else {
					SearchGoods_End.setText((provinceName
							.equals(cityName) ? 
									new StringBuilder(String.valueOf(cityName)).append(countyName).toString() : ProCityCon));
				}
			}
		}
	};
}
