/*
 * Fragment for a three-level province, city and county picker, built from three tab `CheckBox`es
 * that share one grid. Each tab swaps one of three `ProvinceAdapter` instances into the grid, and
 * the button texts hold the chosen names. An empty province or city text blocks the next tab from
 * opening. Picking an item fills the next level's adapter from `ProvincesCascade1` data and checks
 * the next tab; picking a county, or a city with no counties, hides the fragment. After every
 * pick, `onSelectListener` receives the six current name and code fields, with empty strings for
 * levels not yet chosen.
 */
package com.beltano.linan.publics.chinaArea;

import android.annotation.SuppressLint;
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
import com.beltano.linan.publics.chinaArea.adapter.ProvinceAdapter;
import com.beltano.linan.widget.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 选择城市
 */
@SuppressLint("ValidFragment")
public class SelectCityFrgment extends Fragment {
	/**
	 * Static, so it is shared by all instances; `init` replaces it every time a fragment attaches.
	 */
	private static ProvincesCascade1 pc = null;

	private CheckBox provinceBut = null;
	private CheckBox cityBut = null;
	private CheckBox countyBut = null;

	private MyGridView gridView = null;
	private ProvinceAdapter provinceAdapter = null;
	private ProvinceAdapter cityAdapter = null;
	public ProvinceAdapter countyAdapter = null;

	public String provinceName = null;
	public String provinceCode = null;
	public String cityName = null;
	public String cityCode = null;
	public String countyName = null;
	public String countyCode = null;
	public String city = "";

	@Override
	public View onCreateView(
			LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_selecte_cities, container,
				false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		init();
	}

	/**
	 * 初始化数据
	 */
	private void init() {

		pc = ProvincesCascade1.newInstance(getActivity());
		provinceBut = (CheckBox) getView().findViewById(R.id.Province_But);
		provinceBut.setOnCheckedChangeListener(onCheckedChangeListener);
		cityBut = (CheckBox) getView().findViewById(R.id.City_But);
		cityBut.setOnCheckedChangeListener(onCheckedChangeListener);
		countyBut = (CheckBox) getView().findViewById(R.id.County_But);
		countyBut.setOnCheckedChangeListener(onCheckedChangeListener);

		provinceAdapter = new ProvinceAdapter(getActivity());
		provinceAdapter.setOnItemClickListener(onItemClickListener);
		cityAdapter = new ProvinceAdapter(getActivity());
		cityAdapter.setOnItemClickListener(onItemClickListener);
		countyAdapter = new ProvinceAdapter(getActivity());
		countyAdapter.setOnItemClickListener(onItemClickListener);

		gridView = (MyGridView) getView().findViewById(R.id.PCC_Content_View);
		gridView.setVisibility(View.VISIBLE);

		// The grid opens showing the province list; the county adapter is only filled once a city
		// is chosen.
		provinceAdapter.setContent(pc.getProvince(), 0);
		gridView.setAdapter(provinceAdapter);
	}

	/**
	 * One listener serves all three tabs. Because `setChecked` on a sibling re-enters this
	 * listener, checking one tab can first run `setGone` for the sibling it unchecks, so each
	 * checked branch must call `setVisibility` last.
	 */
	private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			switch (buttonView.getId()) {
			case R.id.Province_But:
				if (isChecked) {
					cityBut.setChecked(false);
					countyBut.setChecked(false);
					provinceAdapter.setContent(pc.getProvince(), 0);
					gridView.setAdapter(provinceAdapter);
					setVisibility();
				} else {
					setGone();
				}
				break;
			case R.id.City_But:
				// The city tab opens only after a province name is in `provinceBut`; otherwise it
				// unchecks itself and shows a toast.
				if (provinceBut.getText().equals("")) {
					buttonView.setChecked(false);
					Toast.makeText(getActivity(), "请先选择省", Toast.LENGTH_SHORT)
							.show();
				} else if (isChecked) {
					provinceBut.setChecked(false);
					countyBut.setChecked(false);
					// The province position is not stored, so it is recovered by looking up the
					// province name shown on the button.
					int index = getCityIndex(provinceBut.getText().toString());
					cityAdapter.setContent((ArrayList) pc.getCity().get(index), index);
					gridView.setAdapter(cityAdapter);
					setVisibility();
				} else {
					setGone();
				}
				break;
			case R.id.County_But:
				if (cityBut.getText().equals("")) {
					buttonView.setChecked(false);
					// The toast is gated on `isChecked` because the `setChecked(false)` above
					// re-enters this listener with `false`, which would otherwise show the toast a
					// second time.
					if (isChecked)
						Toast.makeText(getActivity(), "请先选择市", Toast.LENGTH_SHORT)
								.show();
				} else if (isChecked) {
					provinceBut.setChecked(false);
					cityBut.setChecked(false);
					int[] index = getCountyIndex(provinceBut.getText()
							.toString(), cityBut.getText().toString());
					// County rows live in the "area" list of the chosen city's map, found by
					// province position and then city position.
					HashMap<String, Object> map = (HashMap) ((ArrayList) pc.getCity().get(index[0]))
							.get(index[1]);
					countyAdapter.setContent((ArrayList) map
							.get("area"), index[1]);
					gridView.setAdapter(countyAdapter);
					setVisibility();
				} else {
					setGone();
				}
				break;
			default:
				break;
			}
		}
	};

	private ProvinceAdapter.OnItemClickListener onItemClickListener = new ProvinceAdapter.OnItemClickListener() {

		@Override
		public void onItemClick(BaseAdapter adapter, View textView,
				int position, int parentPosition, String name, String code) {
			// Identity of the adapter that fired tells which level was picked.
			if (adapter.equals(provinceAdapter)) {
				// The text is set before `cityBut.setChecked(true)`, so the re-entrant City case
				// sees a non-empty province and opens the city list.
				provinceBut.setText(name);
				provinceBut.setChecked(false);
				cityBut.setChecked(true);
				cityAdapter.setContent((ArrayList) pc.getCity().get(position), position);

				gridView.setAdapter(cityAdapter);
				// Clearing the lower texts gates the county tab again until a new city is chosen.
				cityBut.setText(null);
				countyBut.setText(null);

				provinceName = name;
				provinceCode = code;
				cityName = "";
				cityCode = "";
				countyName = "";
				countyCode = "";
			} else if (adapter.equals(cityAdapter)) {
				cityBut.setText(name);
				cityBut.setChecked(false);
				countyBut.setChecked(true);

				HashMap<String, Object> map = (HashMap) ((ArrayList) pc.getCity().get(parentPosition))
						.get(position);
				countyAdapter.setContent(
						(ArrayList) map.get("area"),
						position);

				gridView.setAdapter(countyAdapter);
				countyBut.setText(null);

				cityName = name;
				cityCode = code;
				countyName = "";
				countyCode = "";
				
				// A city whose name contains "全", or one with no counties, ends the selection: the
				// fragment hides and the tab texts reset.
				if (cityName.contains("全") ||countyAdapter.getCount() == 0 ) {
					setShow(false);
					provinceBut.setText("");
					cityBut.setText("");
				}
			} else if (adapter.equals(countyAdapter)) {
				countyBut.setText(name);
				countyBut.setChecked(false);
				setGone();

				countyName = name;
				countyCode = code;
				provinceBut.setText("");
				cityBut.setText("");
				countyBut.setText("");
				setShow(false);
			}
			// Runs after every level pick, not only the final one, so listeners see partial
			// selections with empty lower fields.
			if (onSelectListener != null)
				onSelectListener.onSelect(SelectCityFrgment.this,provinceName,provinceCode,cityName,cityCode,countyName,countyCode);
		}
	};

	/**
	 * Saves and restores the padding around `setBackgroundResource`, since a new background
	 * drawable can replace the view's padding.
	 */
	private void setBackground(CompoundButton button, int resId) {
		int b = button.getPaddingBottom();
		int t = button.getPaddingTop();
		int r = button.getPaddingRight();
		int l = button.getPaddingLeft();
		button.setBackgroundResource(resId);
		button.setPadding(l, t, r, b);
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
	 * Linear scan by name over the province list; returns -1 when no name matches.
	 */
	private int getCityIndex(String name) {
		int index = -1;
		ArrayList<HashMap<String, Object>> list = pc.getProvince();
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).get("name").equals(name)) {
				index = i;
				break;
			}
		}
		return index;
	}

	/**
	 * `index[1]` stays 0 if no city name matches, so the first city of the province is used.
	 */
	private int[] getCountyIndex(String pName, String cName) {
		int[] index = new int[2];
		index[0] = getCityIndex(pName);
		ArrayList<HashMap<String, Object>> list = (ArrayList) pc.getCity().get(index[0]);
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).get("name").equals(cName)) {
				index[1] = i;
				break;
			}
		}
		return index;
	}

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		this.onSelectListener = onSelectListener;
	}

	private OnSelectListener onSelectListener = null;

	public static interface OnSelectListener {
		public void onSelect(SelectCityFrgment view, String provinceName,String provinceCode,String cityName,String cityCode,String countyName,String countyCode);
	}

	public boolean isShow() {
		// `isShown` also needs every ancestor to be visible, so this can be false while the
		// fragment's own view is `VISIBLE`.
		return getView().isShown();
	}

	public void setShow(boolean is) {
		getView().setVisibility(is ? View.VISIBLE : View.GONE);
	}

	public void toggle() {
		setShow(!isShow());
	}

}
