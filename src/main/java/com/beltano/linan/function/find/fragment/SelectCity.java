/*
 * Drives a three-level province, city and county picker inside a supplied view: three checkbox
 * tabs choose which level one shared grid shows, and grid item clicks record a name and code and
 * move on to the next level. flag picks the single data source, either ProvincesCascadeCountry or
 * ProvincesCascade, behind every lookup. The tab listener, item listener and back/OK buttons all
 * change the same tab texts, check states and public name/code fields. Those fields go to
 * OnSelectListener with isOk false on each item click and true on OK.
 */
package com.beltano.linan.function.find.fragment;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.function.home.adapter.SelcetCityAdapter;
import com.beltano.linan.utils.ProvincesCascade;
import com.beltano.linan.utils.ProvincesCascadeCountry;
import com.beltano.linan.widgets.view.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectCity implements View.OnClickListener {

	private View contentView = null;
	private Context context = null;

	private ProvincesCascade pc = null;
	private ProvincesCascadeCountry pcCountry = null;
	private CheckBox provinceBut = null;
	private CheckBox cityBut = null;
	private CheckBox countyBut = null;
	private TextView btnOk, btnBack, tvCity;
	private MyGridView gridView = null;
	private SelcetCityAdapter provinceAdapter = null;
	private SelcetCityAdapter cityAdapter = null;
	public SelcetCityAdapter countyAdapter = null;
	/**
	 * Current selection; picking a higher level resets the lower names and codes to "", and they
	 * stay null until the first pick.
	 */
	public String provinceName = null;
	public String provinceCode = null;
	public String cityName = null;
	public String cityCode = null;
	public String countyName = null;
	public String countyCode = null;
	/**
	 * Index of the last clicked province or city item, set only on those clicks, and passed to the
	 * listener on OK.
	 */
	public int pos = 0;
	public String city = "";
	/**
	 * 1 loads ProvincesCascadeCountry; any other value loads ProvincesCascade.
	 */
	private int flag;

	/**
	 * Calling setChecked on another tab fires this listener again, so unchecking a checked sibling
	 * runs its setGone first; setVisibility is called after the siblings are unchecked, so the
	 * grid ends up visible.
	 */
	private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@SuppressWarnings("deprecation")
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			switch (buttonView.getId()) {
			case R.id.Province_But:
				if (isChecked) {
					cityBut.setChecked(false);
					countyBut.setChecked(false);
					if (flag == 1) {
						// The index passed with a list is its parent's position; provinces have no
						// parent, so 0 is used.
						provinceAdapter.setContent(pcCountry.getProvince(), 0);
					} else {
						provinceAdapter.setContent(pc.getProvince(), 0);
					}
					gridView.setAdapter(provinceAdapter);
					setVisibility();
				} else {
					setGone();
				}
				break;
			case R.id.City_But:
				// The city tab needs a chosen province; otherwise the check is reverted.
				if (provinceBut.getText().equals("")) {
					buttonView.setChecked(false);
					Toast.makeText(context, "请先选择省", Toast.LENGTH_SHORT).show();
					return;
				}
				if (isChecked) {
					provinceBut.setChecked(false);
					countyBut.setChecked(false);
					// The province is found by matching the tab text against each "name"; if it is
					// the third province, index is 2 and getCity().get(2) is its city list.
					int index = getCityIndex(provinceBut.getText().toString());
					if (flag == 1) {
						cityAdapter.setContent(pcCountry.getCity().get(index), index);
					} else {
						cityAdapter.setContent(pc.getCity().get(index), index);
					}
					gridView.setAdapter(cityAdapter);
					setVisibility();
				} else {
					setGone();
				}
				break;
			case R.id.County_But:
				if (cityBut.getText().equals("")) {
					buttonView.setChecked(false);
					Toast.makeText(context, "请先选择市", Toast.LENGTH_SHORT).show();
					return;
				}
				if (isChecked) {
					provinceBut.setChecked(false);
					cityBut.setChecked(false);
					// index[0] is the province position and index[1] the city position within it;
					// the city map's "area" entry holds its county list.
					int[] index = getCountyIndex(provinceBut.getText().toString(), cityBut.getText().toString());
					HashMap<String, Object> map;
					if (flag == 1) {
						map = pcCountry.getCity().get(index[0]).get(index[1]);
					} else {
						map = pc.getCity().get(index[0]).get(index[1]);
					}
					countyAdapter.setContent((ArrayList<HashMap<String, Object>>) map.get("area"), index[1]);
					gridView.setAdapter(countyAdapter);
					setVisibility();
				} else {
					setGone();
				}
				break;

			}
		}
	};

	@SuppressWarnings("deprecation")
	private SelcetCityAdapter.OnItemClickListener onItemClickListener = new SelcetCityAdapter.OnItemClickListener() {

		public void onItemClick(BaseAdapter adapter, View view, int position, int parentPosition, String name,
				String code) {
			// The adapter identity tells which level was clicked, since all three adapters share
			// this listener.
			if (adapter.equals(provinceAdapter)) {
				// The text must be set before cityBut is checked, or the city tab case would find
				// it empty and revert the check.
				provinceBut.setText(name);
				provinceBut.setChecked(false);
				cityBut.setChecked(true);
				if (flag == 1) {
					cityAdapter.setContent(pcCountry.getCity().get(position), position);
				} else {
					cityAdapter.setContent(pc.getCity().get(position), position);
				}
				pos = position;
				gridView.setAdapter(cityAdapter);
				// The old city and county no longer belong to the new province, so their tab texts
				// are cleared.
				cityBut.setText(null);
				countyBut.setText(null);
				provinceName = name;
				provinceCode = code;
				cityName = "";
				cityCode = "";
				countyName = "";
				countyCode = "";
				tvCity.setText(name);
			} else if (adapter.equals(cityAdapter)) {
				cityBut.setText(name);
				cityBut.setChecked(false);
				// Checking the county tab runs its case in the tab listener, which needs the city
				// text set just above.
				countyBut.setChecked(true);
				HashMap<String, Object> map;
				if (flag == 1) {
					map = pcCountry.getCity().get(parentPosition).get(position);
				} else {
					map = pc.getCity().get(parentPosition).get(position);
				}
				countyAdapter.setContent((ArrayList<HashMap<String, Object>>) map.get("area"), position);
				pos = position;
				gridView.setAdapter(countyAdapter);
				countyBut.setText(null);
				cityName = name;
				cityCode = code;
				countyName = "";
				countyCode = "";
				tvCity.setText(name);
				// A city whose name contains 不限, or one with no counties, ends the selection at
				// city level: the picker hides and the tab texts are cleared.
				if (cityName.contains("不限") || countyAdapter.getCount() == 0) {
					setShow(false);
					
					provinceBut.setText("");
					cityBut.setText("");
				}
			} else if (adapter.equals(countyAdapter)) {
				countyBut.setText(name);
				countyBut.setChecked(false);
				// A county pick completes the selection, so the grid hides and all tab texts are
				// cleared.
				setGone();
				countyName = name;
				countyCode = code;

				provinceBut.setText("");
				cityBut.setText("");
				countyBut.setText("");

				setShow(false);
			}
			// Fires on every item click at any level, with position being the clicked item's index
			// in that level.
			if (onSelectListener != null) {
				onSelectListener.onSelect(SelectCity.this, provinceName, provinceCode, cityName, cityCode, countyName,
						countyCode, position, false);
			}
		}
	};

	/**
	 * contentView must contain the tab, button, tvCity and grid ids; init wires everything at
	 * once.
	 */
	public SelectCity(Context context, View contentView, int flag) {
		this.context = context;
		this.contentView = contentView;
		this.flag = flag;
		init();
	}

	@SuppressWarnings("deprecation")
	private void init() {
		if (flag == 1) {
			pcCountry = ProvincesCascadeCountry.newInstance(context);
		} else {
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
		btnOk.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		provinceAdapter = new SelcetCityAdapter(context);
		provinceAdapter.setOnItemClickListener(onItemClickListener);
		cityAdapter = new SelcetCityAdapter(context);
		cityAdapter.setOnItemClickListener(onItemClickListener);
		countyAdapter = new SelcetCityAdapter(context);
		countyAdapter.setOnItemClickListener(onItemClickListener);
		gridView = (MyGridView) contentView.findViewById(R.id.City_Content_View);
		// The picker starts on the province list.
		gridView.setVisibility(View.VISIBLE);
		if (flag == 1) {
			provinceAdapter.setContent(pcCountry.getProvince(), 0);
		} else {
			provinceAdapter.setContent(pc.getProvince(), 0);
		}
		gridView.setAdapter(provinceAdapter);
	}

	// setBackgroundResource resets the padding, so it is restored afterwards
	@SuppressWarnings("deprecation")
	private void setBackground(CompoundButton button, int id) {
		int paddingBottom = button.getPaddingBottom();
		int paddingTop = button.getPaddingTop();
		int paddingRight = button.getPaddingRight();
		int paddingLeft = button.getPaddingLeft();
		button.setBackgroundResource(id);
		button.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
	}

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

	/**
	 * Linear search by "name"; returns -1 when no entry matches.
	 */
	private int getCityIndex(String province) {
		int index = -1;
		ArrayList<HashMap<String, Object>> provinceList = null;
		if (flag == 1) {
			provinceList = pcCountry.getProvince();
		} else {
			provinceList = pc.getProvince();
		}
		for (int i = 0; i < provinceList.size(); i++) {
			if (provinceList.get(i).get("name").equals(province)) {
				index = i;
				break;
			}
		}
		return index;
	}

	/**
	 * If no city name matches, index[1] keeps Java's default of 0.
	 */
	private int[] getCountyIndex(String province, String city) {
		int[] index = new int[2];
		index[0] = getCityIndex(province);
		ArrayList<HashMap<String, Object>> cityList = null;
		if (flag == 1) {
			cityList = pcCountry.getCity().get(index[0]);
		} else {
			cityList = pc.getCity().get(index[0]);
		}
		for (int j = 0; j < cityList.size(); j++) {
			if (cityList.get(j).get("name").equals(city)) {
				index[1] = j;
				break;
			}
		}
		return index;
	}

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		this.onSelectListener = onSelectListener;
	}

	public boolean isShow() {
		// isShown is true only when the view and all its ancestors are visible.
		return contentView.isShown();
	}

	/**
	 * Hiding resets the tabs; checking provinceBut, if it was not already checked, reloads the
	 * province grid through the tab listener, so the next opening starts at province level.
	 */
	public void setShow(boolean isShow) {
		contentView.setVisibility(isShow ? View.VISIBLE : View.GONE);
		if (!isShow && null != provinceBut && null != cityBut && null != countyBut) {
			provinceBut.setChecked(true);
			cityBut.setChecked(false);
			countyBut.setChecked(false);
		}
	}

	public void toggle() {
		setShow(!isShow());
	}

	private OnSelectListener onSelectListener = null;

	/**
	 * isOk is false for per-click progress and true for the OK confirmation.
	 */
	public interface OnSelectListener {
		void onSelect(SelectCity selectCity, String provinceName, String provinceCode, String cityName, String cityCode,
				String countyName, String countyCode, int position, boolean isOk);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			// Back moves up one level by checking the higher tab; the tab listener then unchecks
			// the current one.
			if (cityBut.isChecked()) {
				provinceBut.setChecked(true);
			}else if (countyBut.isChecked()) {
				cityBut.setChecked(true);
			}
			break;

		case R.id.btnOk:
			// tvCity holds the last province or city name picked, so OK reports only after at
			// least one pick; the picker hides either way.
			if (!StringUtil.isEmpty(tvCity.getText().toString().trim())) {
				if (onSelectListener != null) {
					onSelectListener.onSelect(SelectCity.this, provinceName, provinceCode, cityName, cityCode,
							countyName, countyCode, pos, true);
				}
			}
			setShow(false);
			break;

		default:
			break;
		}
	}
}
