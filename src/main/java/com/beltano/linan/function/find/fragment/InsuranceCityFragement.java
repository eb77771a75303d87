/*
 * Lets the user choose a province, city and county from cascade data. Three checkboxes act as
 * level tabs over one grid, whose adapter is swapped for each level. Picking an item records its
 * name and code, clears every lower level, moves to the next tab and fills the grid for it. The
 * OnSelectListener is then told the current selection. The tab texts hold the chosen names, which
 * the tab listener uses to look up list indexes. Choosing a county, or a city whose name contains
 * 不限 or that has no counties, hides the whole view and resets it to the province tab.
 */
package com.beltano.linan.function.find.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.beltano.linan.R;
import com.beltano.linan.utils.InsuranceProviceCascade;
import com.beltano.linan.utils.ProvinceAdapter1;
import com.beltano.linan.widgets.view.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 保险模块内的，省市区级联数据的选择
 */
public class InsuranceCityFragement extends Fragment {

	/** 地址数据对象 */
	private static InsuranceProviceCascade pc = null;

	/** 省级切换器 */
	private CheckBox provinceBut = null;

	/** 市级切换器 */
	private CheckBox cityBut = null;

	/** 县级切换器 */
	private CheckBox countyBut = null;

	/** 区域列表视图 */
	private MyGridView gridView = null;

	/** 省级、市级、县级 数据适配器 */
	private ProvinceAdapter1 provinceAdapter = null;
	/**
	 * One adapter per level is reused; the grid's adapter is swapped between them, and onItemClick
	 * tells levels apart by adapter identity.
	 */
	private ProvinceAdapter1 cityAdapter = null;
	public ProvinceAdapter1 countyAdapter = null;

	/**
	 * Selection results read by callers; choosing a higher level resets the lower names and codes
	 * to "".
	 */
	public String provinceName = null;
	public String provinceCode = null;
	public String cityName = null;
	public String cityCode = null;
	public String countyName = null;
	public String countyCode = null;

	public String city = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container.
		return inflater.inflate(R.layout.activity_selecte_cities, container,false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// init calls getView(), so it can only run after onCreateView has returned the layout.
		init();
	}

	private void init() {
		// 取得省市区级联数据对象
		pc = InsuranceProviceCascade.newInstance(getActivity());

		// 取得省市区切换组件
		provinceBut = (CheckBox) getView().findViewById(R.id.Province_But);
		provinceBut.setOnCheckedChangeListener(onCheckedChangeListener);

		cityBut = (CheckBox) getView().findViewById(R.id.City_But);
		cityBut.setOnCheckedChangeListener(onCheckedChangeListener);

		countyBut = (CheckBox) getView().findViewById(R.id.County_But);
		countyBut.setOnCheckedChangeListener(onCheckedChangeListener);

		// 取得省市区适配器
		provinceAdapter = new ProvinceAdapter1(getActivity());
		provinceAdapter.setOnItemClickListener(onItemClickListener);

		cityAdapter = new ProvinceAdapter1(getActivity());
		cityAdapter.setOnItemClickListener(onItemClickListener);

		countyAdapter = new ProvinceAdapter1(getActivity());
		countyAdapter.setOnItemClickListener(onItemClickListener);

		// 取得区域列表视图
		gridView = (MyGridView) (getView().findViewById(R.id.PCC_Content_View));
		gridView.setVisibility(View.VISIBLE);
		// The grid starts on the province level; 0 is the index passed along with the province
		// list.
		provinceAdapter.setContent(pc.getProvince(), 0);
		gridView.setAdapter(provinceAdapter);
	}

	/**
	 * 设置省市区切换器背景
	 * 
	 * @param but
	 *            控件
	 * @param resId
	 *            背景图片
	 */

	private void setBackground(CompoundButton but, int resId) {
		// setBackgroundResource can replace the padding with the drawable's own, so the old
		// padding is saved and put back.
		int bottom = but.getPaddingBottom();
		int top = but.getPaddingTop();
		int right = but.getPaddingRight();
		int left = but.getPaddingLeft();
		but.setBackgroundResource(resId);
		but.setPadding(left, top, right, bottom);
	}

	/** 显示 */
	private void setVisibility() {
		// Pairs the shown grid with one set of tab backgrounds; setGone hides the grid with the
		// other set.
		gridView.setVisibility(View.VISIBLE);
		setBackground(provinceBut, R.drawable.province_but_bg);
		setBackground(cityBut, R.drawable.city_but_bg);
		setBackground(countyBut, R.drawable.city_but_bg);
	}

	/** 隐藏 */
	private void setGone() {
		gridView.setVisibility(View.GONE);
		setBackground(provinceBut, R.drawable.select_left_check);
		setBackground(cityBut, R.drawable.select_centre_check);
		setBackground(countyBut, R.drawable.select_centre_check);
	}

	/** 切换器选择监听 */
	private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@SuppressWarnings("unchecked")
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			int id = buttonView.getId();
			switch (id) {
			case R.id.Province_But: {
				if (isChecked) {
					cityBut.setChecked(false);
					countyBut.setChecked(false);
					provinceAdapter.setContent(pc.getProvince(), 0);
					gridView.setAdapter(provinceAdapter);
					// setVisibility comes last because unchecking another tab can reach its else
					// branch and call setGone.
					setVisibility();
				} else {
					setGone();
				}
				break;
			}
			case R.id.City_But: {
				// The city tab needs a chosen province, taken from the province tab's text;
				// otherwise it unchecks itself and shows a toast.
				if (provinceBut.getText().equals("")) {
					buttonView.setChecked(false);
					Toast.makeText(getActivity(), "请先选择省", Toast.LENGTH_SHORT)
							.show();
					break;
				}
				if (isChecked) {
					provinceBut.setChecked(false);
					countyBut.setChecked(false);
					// Finds the province index by its name, and that index picks the province's
					// list of cities.
					int cIndex = getCityIndex(provinceBut.getText().toString());
					cityAdapter.setContent(
							pc.getCity().get(cIndex), cIndex);
					gridView.setAdapter(cityAdapter);
					setVisibility();
				} else {
					setGone();
				}
				break;
			}
			case R.id.County_But: {
				if (cityBut.getText().equals("")) {
					buttonView.setChecked(false);
					Toast.makeText(getActivity(), "请先选择市", Toast.LENGTH_SHORT)
							.show();
					break;
				}
				if (isChecked) {
					provinceBut.setChecked(false);
					cityBut.setChecked(false);
					// cIndex[0] is the province index and cIndex[1] is the city index within that
					// province.
					int[] cIndex = getCountyIndex(provinceBut.getText()
							.toString(), cityBut.getText().toString());
					// Each city map keeps its list of counties under the "area" key.
					HashMap<String, Object> city = pc.getCity().get(cIndex[0]).get(cIndex[1]);
					countyAdapter.setContent(
							(ArrayList<HashMap<String, Object>>) city
									.get("area"), cIndex[1]);
					gridView.setAdapter(countyAdapter);
					setVisibility();
				} else {
					setGone();
				}
				break;
			}
			default: {
				break;
			}
			}
		}

	};

	/** 城市列表选择监听 */
	private ProvinceAdapter1.OnItemClickListener onItemClickListener = new ProvinceAdapter1.OnItemClickListener() {

		@SuppressWarnings("unchecked")
		@Override
		public void onItemClick(BaseAdapter baseAdapter, View v, int position,
				int cIndexi, String name, String code) {
			if (baseAdapter.equals(provinceAdapter)) {
				provinceBut.setText(name);
				provinceBut.setChecked(false);
				cityBut.setChecked(true);
				// The clicked position in the province list is also that province's index into
				// pc.getCity().
				cityAdapter.setContent(
						pc.getCity().get(position), position);
				gridView.setAdapter(cityAdapter);
				// Clearing the lower tab texts makes the county tab refuse to open until a city is
				// picked again.
				cityBut.setText(null);
				countyBut.setText(null);

				provinceName = name;
				provinceCode = code;
				cityName = "";
				cityCode = "";
				countyName = "";
				countyCode = "";


			} else if (baseAdapter.equals(cityAdapter)) {
				cityBut.setText(name);
				cityBut.setChecked(false);
				countyBut.setChecked(true);
				// cIndexi is the index the city adapter was given in setContent, which is the
				// province index.
				HashMap<String, Object> city = pc.getCity().get(cIndexi).get(position);
				countyAdapter.setContent(
						(ArrayList<HashMap<String, Object>>) city.get("area"),
						position);
				gridView.setAdapter(countyAdapter);
				countyBut.setText(null);



				cityName = name;
				cityCode = code;
				countyName = "";
				countyCode = "";

				// A city marked 不限 or one with no counties ends the selection at city level: the
				// view is hidden and the tab texts are cleared.
				if (cityName.contains("不限") || countyAdapter.getCount() == 0) {
					setShow(false);
					provinceBut.setText("");
					cityBut.setText("");
				}

			} else if (baseAdapter.equals(countyAdapter)) {
				countyBut.setText(name);
				countyBut.setChecked(false);
				setGone();


				countyName = name;
				countyCode = code;

				// Clearing every tab text means the next time the view opens, the city and county
				// tabs stay locked until a province is picked.
				provinceBut.setText("");
				cityBut.setText("");
				countyBut.setText("");

				setShow(false);

			}

			// Runs after every pick, including province and city picks, with the lower levels
			// passed as "".
			if (onSelectListener != null) {

				onSelectListener.onSelect(InsuranceCityFragement.this,provinceName,
						provinceCode, cityName, cityCode, countyName, countyCode
						,position);
			}

		}
	};

	private int getCityIndex(String name) {
		// Linear search on each province's "name" entry; returns -1 when no province matches.
		int cIndex = -1;
		ArrayList<HashMap<String, Object>> p = pc.getProvince();
		for (int i = 0; i < p.size(); i++) {
			HashMap<String, Object> province = p.get(i);
			if (province.get("name").equals(name)) {
				cIndex = i;
				break;
			}
		}
		return cIndex;
	}

	@SuppressWarnings("unchecked")
	private int[] getCountyIndex(String pname, String cname) {
		// result[1] stays 0 when no city name matches.
		int[] result = new int[2];
		result[0] = getCityIndex(pname);
		ArrayList<HashMap<String, Object>> c = pc.getCity().get(result[0]);
		for (int i = 0; i < c.size(); i++) {
			HashMap<String, Object> city = c.get(i);
			if (city.get("name").equals(cname)) {
				result[1] = i;
				break;
			}
		}
		return result;
	}

	/** 选择接口 */
	public interface OnSelectListener {
		public void onSelect(InsuranceCityFragement view, String provinceName,
							 String provinceCode, String cityName, String cityCode,
							 String countyName, String countyCode, int cIndex);
	}

	private OnSelectListener onSelectListener = null;

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		this.onSelectListener = onSelectListener;
	}

	/** 判断 "省市区选择视图" 是否已显示 */
	public boolean isShow() {
		// isShown is true only when this view and all its ancestors are visible.
		return getView().isShown();
	}

	/** 显示或隐藏 "省市区选择视图" */
	public void setShow(boolean show) {
		getView().setVisibility((show) ? View.VISIBLE : View.GONE);
        if (!show) {// 视图Gone时复位状态
            if (provinceBut != null && cityBut != null && countyBut != null) {
                // Checking the province tab runs its listener, which loads the province list back
                // into the grid.
                provinceBut.setChecked(true);
                cityBut.setChecked(false);
                countyBut.setChecked(false);
            }
        }
	}

	/** "省市区选择视图" 切换显示及隐藏状态 */
	public void toggle() {
		// Depends on isShown, so an ancestor being hidden also counts as hidden here.
		setShow(!isShow());
	}


}
