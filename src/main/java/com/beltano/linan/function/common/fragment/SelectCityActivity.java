/*
 * Drives a three-level province, city and county picker inside a caller-supplied view, where three
 * check boxes act as tabs over one grid that swaps between three adapters. Checking a tab loads
 * that level's list into the grid. Clicking an item records its name and code, fills the next
 * level and checks the next tab, and every click reports the current selection to the
 * OnSelectListener. The adapters, province name, codes, type and cascade data are static, so every
 * instance shares them. isStartAdd chooses between a mode with an OK button and a mode that stores
 * selection rows through CitySelectManager.
 */
package com.beltano.linan.function.common.fragment;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.function.goodsSource.adapter.CitySelectManager;
import com.beltano.linan.function.goodsSource.adapter.CitySelected;
import com.beltano.linan.function.goodsSource.adapter.ShowCityAdapter;
import com.beltano.linan.utils.ProvincesCascade;
import com.beltano.linan.utils.ProvincesCascadeCountry;
import com.beltano.linan.widgets.view.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectCityActivity implements View.OnClickListener {

	/**
	 * Static, and replaced each time init runs, so onItemClick compares against the adapters of
	 * the most recently built instance.
	 */
	public static ShowCityAdapter provinceAdapter = null, cityAdapter = null, countyAdapter = null;
	private View contentView;
	private CheckBox provinceBut = null, cityBut = null, countyBut = null;
	private TextView btnOk, btnBack, tvCity;
	private LinearLayout selectCity_btn;// 全国
	private MyGridView gridView = null;
	/**
	 * provinceName and provinceCode are set on a province click, which also resets cityCode and
	 * countyCode to "".
	 */
	public static String provinceName = null, provinceCode = null, cityCode = null, countyCode = null;
	public String cityName = null, countyName = null;
	private Context context;
	private static ProvincesCascade pc = null;
	private static ProvincesCascadeCountry pcCountry = null;
	private CitySelectManager manager;
	/**
	 * With 1, every list comes from pcCountry; otherwise pc supplies the province and city lists
	 * while pcCountry still supplies the codes.
	 */
	private int flag;// 1:默认全国，0:各省市
	/**
	 * 0 after a province click, 1 after a city whose counties are shown, and 2 after a county or
	 * after a county-less city in storing mode.
	 */
	public static int type = 0;
	/**
	 * Row index of the last clicked province or city, passed to the listener when OK is pressed.
	 */
	public int pos = 0;
	/**
	 * When true, OK is shown, the selectCity_btn row is hidden, no rows are stored, and a final
	 * pick hides the panel.
	 */
	private boolean isStartAdd = true;
	public boolean isShowCountry = true;
	public String city = "";

	/**
	 * Leaves contentView, manager and the views null, so methods that touch views need the other
	 * constructor.
	 */
	public SelectCityActivity(Context context) {
		this.context = context;
	}

	public SelectCityActivity(Context context, View contentView, int flag, boolean isStartAdd) {
		this.context = context;
		this.contentView = contentView;
		this.flag = flag;
		this.isStartAdd = isStartAdd;
		manager = CitySelectManager.getInstance(context);
		// init reads flag, isStartAdd and contentView, so it has to run after they are assigned.
		init();
	}

	/**
	 * Adds one unselected row per list entry, using the entry index as the select position and
	 * sharing areaPostion and code. For example, 3 entries with area position 2 give rows at
	 * positions 0, 1 and 2. It does not deduplicate, so callers first query for the same
	 * (position, code) pair and insert only when nothing is stored.
	 */
	public void insertData(ArrayList<HashMap<String, Object>> dataList, int areaPostion, String cityCode) {
		for (int i = 0; i < dataList.size(); i++) {
			CitySelected select = new CitySelected();
			select.setSelectPostion(i);
			select.setAreaPostion(areaPostion);
			select.setIsSelect(false);
			select.setCode(cityCode);
			manager.insertCitySelected(select);
		}
	}

	private void init() {
		// pc is built only when flag is not 1, and the flag 1 paths never read it.
		if (flag == 1) {
			pcCountry = ProvincesCascadeCountry.newInstance(context);
		} else {
			pcCountry = ProvincesCascadeCountry.newInstance(context);
			pc = ProvincesCascade.newInstance(context, 1);
		}
		provinceBut = (CheckBox) contentView.findViewById(R.id.Province_But);
		provinceBut.setOnCheckedChangeListener(onCheckedChangeListener);

		cityBut = (CheckBox) contentView.findViewById(R.id.City_But);
		cityBut.setOnCheckedChangeListener(onCheckedChangeListener);

		countyBut = (CheckBox) contentView.findViewById(R.id.County_But);
		countyBut.setOnCheckedChangeListener(onCheckedChangeListener);

		btnBack = (TextView) contentView.findViewById(R.id.btnBack);
		tvCity = (TextView) contentView.findViewById(R.id.tvCity);
		btnOk = (TextView) contentView.findViewById(R.id.btnOk);
		btnOk.setVisibility(isStartAdd ? View.VISIBLE : View.GONE);

		selectCity_btn = (LinearLayout) contentView.findViewById(R.id.selectCity_btn);
		btnOk.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		selectCity_btn.setOnClickListener(this);
		selectCity_btn.setVisibility(isStartAdd ? View.GONE : View.VISIBLE);

		provinceAdapter = new ShowCityAdapter(context);
		provinceAdapter.setOnItemClickListener(onItemClickListener);

		cityAdapter = new ShowCityAdapter(context);
		cityAdapter.setOnItemClickListener(onItemClickListener);

		countyAdapter = new ShowCityAdapter(context);
		countyAdapter.setOnItemClickListener(onItemClickListener);

		gridView = (MyGridView) contentView.findViewById(R.id.City_Content_View);
		gridView.setVisibility(View.VISIBLE);
		// The grid opens on the province list, with area position 0 and an empty code.
		provinceAdapter.setContent(flag == 1 ? pcCountry.getProvince() : pc.getProvince(), 0, "");
		gridView.setAdapter(provinceAdapter);

	}

	/**
	 * Setting a background resource can replace the view's padding with the drawable's padding, so
	 * the padding is saved first and restored afterwards.
	 */
	private void setBackground(CompoundButton view, int drawable) {
		int paddingBottom = view.getPaddingBottom();
		int paddingTop = view.getPaddingTop();
		int paddingRight = view.getPaddingRight();
		int paddingLeft = view.getPaddingLeft();
		view.setBackgroundResource(drawable);
		view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
	}

	/**
	 * Shows the grid and gives the tabs their open-state backgrounds. setGone below does the
	 * reverse when a tab is unchecked.
	 */
	private void setVisibility() {
		gridView.setVisibility(View.VISIBLE);
		setBackground(provinceBut, R.drawable.province_but_bg);
		setBackground(cityBut, R.drawable.city_but_bg);
		setBackground(countyBut, R.drawable.city_but_bg);
	}

	private void setGone() {
		gridView.setVisibility(View.GONE);
		setBackground(provinceBut, R.drawable.select_left_check);
		setBackground(cityBut, R.drawable.select_centre_check);
		setBackground(countyBut, R.drawable.select_centre_check);
	}

	private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			switch (buttonView.getId()) {
			case R.id.Province_But:
				if (isChecked) {
					// Unchecking the other tabs re-enters this listener and calls setGone, so
					// setVisibility has to run last to show the grid again.
					cityBut.setChecked(false);
					countyBut.setChecked(false);

					provinceAdapter.setContent(flag == 1 ? pcCountry.getProvince() : pc.getProvince(), 0, "");
					if (!isStartAdd) {
						// Storing mode only: the province rows are seeded once, under position 0
						// and an empty code.
						List<CitySelected> list = manager.queryCitySelectedList(0, "");
						if (list == null || list.size() == 0) {
							insertData(flag == 1 ? pcCountry.getProvince() : pc.getProvince(), 0, "");
						}
					}

					gridView.setAdapter(provinceAdapter);
					setVisibility();
				} else {
					setGone();
				}
				break;
			case R.id.City_But:
				// The city tab needs a chosen province; otherwise the check is reverted.
				if (isChecked && getCityIndex(provinceBut.getText().toString()) < 0) {
					// Reverting the check re-enters this listener with isChecked false, which
					// hides the grid.
					buttonView.setChecked(false);
					Toast.makeText(context, "请先选择省", Toast.LENGTH_SHORT).show();
					break;
				}
				if (isChecked) {
					provinceBut.setChecked(false);
					countyBut.setChecked(false);
					// The province tab's text is the chosen province name, set in onItemClick, and
					// is used to find that province's index.
					int pos = getCityIndex(provinceBut.getText().toString());
					String provinceTxt = provinceBut.getText().toString();
					String provinceCode = pcCountry.getProvinceCode(provinceBut.getText().toString()) + "";
					if (!isStartAdd) {
						// Here city rows are seeded only for these four province names; other
						// provinces get county rows seeded when a city is clicked.
						if (provinceTxt.equals("上海") || provinceTxt.equals("北京") || provinceTxt.equals("天津")
								|| provinceTxt.equals("重庆")) {
							List<CitySelected> list = manager.queryCitySelectedList(pos, provinceCode);
							if (list == null || list.size() == 0) {
								insertData(pcCountry.getCity().get(pos), pos, provinceCode);
							}
						}
					}

					cityAdapter.setContent(flag == 1 ? pcCountry.getCity().get(pos) : pc.getCity().get(pos), pos,
							provinceCode);
					gridView.setAdapter(cityAdapter);
					setVisibility();
				} else {
					setGone();
				}
				break;
			case R.id.County_But:
				if (isChecked && getCityIndex(provinceBut.getText().toString()) < 0) {
					buttonView.setChecked(false);
					Toast.makeText(context, "请先选择省", Toast.LENGTH_SHORT).show();
					break;
				}
				// In storing mode this branch also runs when the tab is being unchecked, so the
				// county grid is reloaded instead of hidden.
				if (isChecked || !isStartAdd) {
					provinceBut.setChecked(false);
					cityBut.setChecked(false);
					// If the city tab text matches no city, index [1] stays 0 and the first city's
					// counties are used.
					int[] pos = getCountyIndex(provinceBut.getText().toString(), cityBut.getText().toString());
					HashMap<String, Object> areaMap = flag == 1 ? pcCountry.getCity()
							.get(pos[0]).get(pos[1]) : pc.getCity().get(pos[0]).get(pos[1]);
					// The returned code is not used.
					pcCountry.getProvinceCode(provinceBut.getText().toString());
					String cityCode = pcCountry.getCityCode(cityBut.getText().toString()) + "";
					countyAdapter.setContent((ArrayList<HashMap<String, Object>>) areaMap.get("area"), pos[1],
							cityCode);
					gridView.setAdapter(countyAdapter);
					setVisibility();
				} else {
					setGone();
				}
				break;
			}
		}
	};

	// 得到省的index
	private int getCityIndex(String provinceName) {
		// Linear search on each entry's "name" value. It returns -1 when the text is not a
		// province name, which the city and county tabs treat as "no province chosen".
		int position = -1;
		ArrayList<HashMap<String, Object>> proLst = flag == 1 ? pcCountry.getProvince() : pc.getProvince();
		for (int i = 0; i < proLst.size(); i++) {
			if (proLst.get(i).get("name").equals(provinceName)) {
				position = i;
				break;
			}
		}
		return position;
	}

	// 得到区的index
	private int[] getCountyIndex(String provinceName, String cityName) {
		// position[1] keeps its default of 0 when no city name matches.
		int[] position = new int[2];
		position[0] = getCityIndex(provinceName);
		ArrayList<HashMap<String, Object>> proLst = flag == 1 ? pcCountry.getCity().get(position[0]) : pc.getCity()
				.get(position[0]);
		for (int i = 0; i < proLst.size(); i++) {
			if (proLst.get(i).get("name").equals(cityName)) {
				position[1] = i;
				break;
			}
		}
		return position;
	}

	private ShowCityAdapter.OnItemClickListener onItemClickListener = new ShowCityAdapter.OnItemClickListener() {

		@Override
		public void onItemClick(BaseAdapter adapter, View view, int position, int pos, String area, String cityCode) {
			HashMap<String, Object> areaMap = null;
			if (adapter.equals(provinceAdapter)) {
				provinceBut.setText(area);
				// In storing mode, choosing "全国" keeps the province tab checked and loads no city
				// list. Otherwise the city tab is checked and the province's cities replace the
				// grid.
				provinceBut.setChecked(!isStartAdd && area.equals("全国"));
				cityBut.setChecked(isStartAdd || !area.equals("全国"));
				provinceName = area;
				provinceCode = cityCode;
				cityName = "";
				SelectCityActivity.cityCode = "";
				countyName = "";
				SelectCityActivity.countyCode = "";
				tvCity.setText(area);
				SelectCityActivity.this.pos = position;
				type = 0;
				// Empty on purpose, so the grid keeps the province list.
				if (!isStartAdd && area.equals("全国")) {
				} else {
					cityAdapter.setContent(flag == 1 ? pcCountry.getCity().get(position) : pc.getCity().get(position),
							position, cityCode);
					gridView.setAdapter(cityAdapter);
				}
			} else if (adapter.equals(cityAdapter)) {
				cityBut.setText(area);
				SelectCityActivity.this.pos = position;
				if (flag == 1) {
					// The parameter pos, which is the area position given to
					// cityAdapter.setContent (the province index), picks the province's city list,
					// and position picks the city within it.
					areaMap = pcCountry.getCity().get(pos).get(position);
				} else {
					areaMap = pc.getCity().get(pos).get(position);
				}
				// County rows are seeded only in storing mode, only when the city has counties,
				// and only when nothing is stored yet for (position, cityCode).
				if (((ArrayList<HashMap<String, Object>>) areaMap.get("area")).size() > 0) {
					if (!isStartAdd) {
						if (((ArrayList<HashMap<String, Object>>) areaMap.get("area")).size() > 0) {
							List<CitySelected> list = manager.queryCitySelectedList(position, cityCode);
							if (list == null || list.size() == 0) {
								insertData((ArrayList<HashMap<String, Object>>) areaMap.get("area"), position, cityCode);
							}
						}
					}
				}
				countyAdapter.setContent((ArrayList<HashMap<String, Object>>) areaMap.get("area"), position, cityCode);
				// In storing mode, a city without counties keeps the city tab checked and ends the
				// pick with type 2. In every other case the county tab is checked and the county
				// grid is shown.
				cityBut.setChecked(!isStartAdd && ((ArrayList<HashMap<String, Object>>) areaMap.get("area")).size() == 0);
				countyBut.setChecked(isStartAdd
						|| ((ArrayList<HashMap<String, Object>>) areaMap.get("area")).size() != 0);

				if (!isStartAdd && ((ArrayList<HashMap<String, Object>>) areaMap.get("area")).size() == 0) {
					isShowCountry = false;
					type = 2;
				} else {
					isShowCountry = true;
					type = 1;
					gridView.setAdapter(countyAdapter);
				}
				cityName = area;
				SelectCityActivity.cityCode = cityCode;
				countyName = "";
				SelectCityActivity.countyCode = "";
				tvCity.setText(area);
				// A "不限" city or an empty county list ends the pick. setShow(!isStartAdd) hides
				// the panel only in OK mode, and the label falls back to the province name.
				if (cityName.contains("不限") || countyAdapter.getCount() == 0) {
					setShow(!isStartAdd);
					tvCity.setText(provinceName);
				}
			} else if (adapter.equals(countyAdapter)) {
				type = 2;
				countyBut.setText(area);
				countyBut.setChecked(!isStartAdd);
				countyName = area;
				countyCode = cityCode;
				tvCity.setText(area);
				if (countyName.contains("不限")) {
					tvCity.setText(cityName);
				}
				// A county click always ends the pick: the panel is hidden in OK mode and left
				// showing in storing mode.
				setShow(!isStartAdd);
			}
			// Each item click reports with isbutton false and the clicked row index. The OK and
			// selectCity_btn handlers report with true.
			if (onSelectListener != null) {
				onSelectListener.onSelect(SelectCityActivity.this, provinceName, provinceCode, cityName,
						SelectCityActivity.cityCode, countyName, countyCode, position, false);
			}
		}
	};

	public interface OnSelectListener {
		public void onSelect(SelectCityActivity selectCityActivity, String provinceName, String provinceCode,
				String cityName, String cityCode, String countyName, String countyCode, int pos, boolean isbutton);
	}

	private OnSelectListener onSelectListener = null;

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		this.onSelectListener = onSelectListener;
	}

	public boolean isShow() {
		// Also false when an ancestor of contentView is hidden, so toggle may then show a view
		// that stays invisible.
		return contentView.isShown();
	}

	public void setShow(boolean isShow) {
		contentView.setVisibility(isShow ? View.VISIBLE : View.GONE);
		// Hiding resets the tabs, and checking the province tab reloads the province list through
		// the check listener.
		if (!isShow && provinceBut != null && cityBut != null && countyBut != null) {
			provinceBut.setChecked(true);
			cityBut.setChecked(false);
			countyBut.setChecked(false);
		}
	}

	public void toggle() {
		setShow(!isShow());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			// Steps back one level: from the county tab to the city tab, and from the city tab or
			// a chosen city to the province tab.
			if (countyBut.isChecked()) {
				cityBut.setChecked(true);
			} else if (!StringUtil.isEmpty(cityName) || cityBut.isChecked()) {
				provinceBut.setChecked(true);
			}
			break;
		case R.id.btnOk:
			// The selection is reported only when the label is not blank, but the panel is hidden
			// either way.
			if (!StringUtil.isEmpty(tvCity.getText().toString().trim())) {
				if (onSelectListener != null) {
					onSelectListener.onSelect(SelectCityActivity.this, provinceName, provinceCode, cityName, cityCode,
							countyName, countyCode, pos, true);
				}
			}
			setShow(false);
			break;
		case R.id.selectCity_btn:// 全国
			if (onSelectListener != null) {
				// Reports the label text in place of the province name and leaves the panel open.
				onSelectListener.onSelect(SelectCityActivity.this, tvCity.getText().toString().trim(), provinceCode,
						cityName, cityCode, countyName, countyCode, pos, true);
			}
			break;
		}
	}
}
