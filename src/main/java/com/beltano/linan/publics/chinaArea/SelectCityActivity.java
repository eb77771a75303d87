/*
 * Lets the user pick a province and then one of its cities, and returns both names and codes to
 * the caller as the activity result. `initUI` loads the province list and the per-province city
 * lists from `ProvincesCascade` into static fields before the two fragments are added, so both
 * fragments can read them in `onActivityCreated`. `ProvinceFragment` fills the left list; a tap
 * there builds a `CityListAdapter` for the same position in `cityList` and sets it on the static
 * `citiesLV` owned by `CitysFragment`. Ticking a city's checkbox puts the four `KEY_` extras into
 * a `RESULT_OK` intent and finishes the activity.
 */
package com.beltano.linan.publics.chinaArea;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择城市 界面
 */
@SuppressLint({ "ValidFragment", "UseSparseArrays" })
public class SelectCityActivity extends BaseActivity {

	// Filled by `initUI`; one map per province with "name" and "code" entries, and its order
	// defines the province positions used everywhere else.
	private static ArrayList<HashMap<String, String>> province = null;
	// One inner list per province, in the same order as `province`; each city map holds at least
	// "name" and "code".
	private static ArrayList<ArrayList<HashMap<String, Object>>> city = null;

	private ProvincesCascade pc = null;
	public ArrayList<String> selectCities = new ArrayList<String>();

	// Static so `ProvinceFragment` can reach the list owned by `CitysFragment`; `CitysFragment`
	// sets it when its view is created and clears it when the view is destroyed.
	public static ListView citiesLV;
	protected static CityListAdapter cityAdapter;
	// Built by `CitysFragment.onActivityCreated` and indexed by province position, e.g. a tap on
	// province row 3 shows `cityList.get(3)`.
	public static ArrayList<ArrayList<HashMap<String, Object>>> cityList;
	
	/**
	 * 省份名称
	 */
	private static String provinceName;

	/**
	 * 省份代码
	 */
	private static String provinceCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trans_select_city);
		setTitle("选择城市");
		// The up arrow is handled in `onOptionsItemSelected`, which finishes the activity.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		// Must run before the fragments attach, because their `onActivityCreated` reads `province`
		// and `city`.
		initUI();
		// Fragments are added only on first creation; after recreation the fragment manager
		// restores them itself, so adding them again would stack duplicates in the containers.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.provinceFragmentContainer, new ProvinceFragment())
					.commit();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.cityFragmentContainer, new CitysFragment())
					.commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Finishing without `setResult` leaves the result at Android's default `RESULT_CANCELED`.
		if (item.getItemId() == android.R.id.home) {
			this.finish();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * 初始化内部数据
	 */
	private void initUI() {
		pc = ProvincesCascade.newInstance(this);
		province = pc.getProvince();
		city = pc.getCity();

	}

	// Closes the screen without setting a result, whichever view this handler is bound to.
	public void onClickListener(View v) {
		SelectCityActivity.this.finish();
	}

	/**
	 * 
	 * 省份 Fragment
	 *
	 */
	public static class ProvinceFragment extends Fragment {

		private ListView provinceLV;
		private ProvinceAdapter adapter;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			return inflater.inflate(R.layout.fragment_selecte_province, container,
					false);
		}

		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
			provinceLV = (ListView) view.findViewById(R.id.provinceLV);
			provinceLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View view,
						int position, long arg3) {

					// The same position indexes `provinceNames` and `cityList`, so this relies on
					// both being built in `ProvincesCascade` order.
					provinceName = provinceNames.get(position).get("name").toString();
					provinceCode = provinceNames.get(position).get("code").toString();
					// 城市
					cityAdapter = ((SelectCityActivity) getActivity()).new CityListAdapter(getActivity(),
							cityList.get(position), provinceName, provinceCode);
					citiesLV.setAdapter(cityAdapter);
					cityAdapter.notifyDataSetChanged();
					// Stores the tapped row so `getView` paints it `gray81`; the
					// `notifyDataSetChanged` call below redraws the old and new highlight.
					adapter.setSelectItem(position);
					adapter.notifyDataSetChanged();
				}
			});
		}

		ArrayList<HashMap<String, Object>> provinceNames;

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// Copies only "name" and "code" from each province map, keeping positions identical to
			// `province`.
			provinceNames = new ArrayList<HashMap<String, Object>>();
			for (int i = 0; i < province.size(); i++) {
				HashMap<String, Object> hashMap = new HashMap<String, Object>();
				hashMap.put("name", province.get(i).get("name"));// 省份名称
				hashMap.put("code", province.get(i).get("code"));// 省份代码
				provinceNames.add(hashMap);
			}
			System.out.println("provinceNames" + provinceNames);
			adapter = new ProvinceAdapter(getActivity(), provinceNames);
			provinceLV.setAdapter(adapter);

		}

		class ProvinceAdapter extends BaseAdapter {
			Context mContext;
			private LayoutInflater mInflater;
			ArrayList<HashMap<String, Object>> mData = new ArrayList<HashMap<String, Object>>();
			/**
			 * -1 matches no position, so no row is highlighted until the first tap.
			 */
			private int selectItem = -1;

			public ProvinceAdapter(Context context,
					ArrayList<HashMap<String, Object>> mData) {
				this.mInflater = LayoutInflater.from(context);
				mContext = context;
				this.mData = mData;
			}

			@Override
			public int getCount() {
				return mData.size();
			}

			@Override
			public Object getItem(int arg0) {
				return mData.get(arg0);
			}

			@Override
			public long getItemId(int arg0) {
				return arg0;
			}

			@Override
			public View getView(final int position, View convertView,
					ViewGroup parent) {
				ViewHolder holder = null;

				if (convertView == null) {
					holder = new ViewHolder();

					convertView = mInflater.inflate(R.layout.simple_list_item,
							null);
					holder.provinceNameTV = (TextView) convertView
							.findViewById(android.R.id.text1);

					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}

				holder.provinceNameTV.setText((String) mData.get(position).get(
						"name"));
				holder.provinceCode = mData.get(position).get("code")
						.toString();

				// Both branches set the background because rows are recycled through
				// `convertView`; without the else a reused row would keep an old highlight.
				if (position == selectItem) {
					convertView.setBackgroundResource(R.color.gray81);
				} else {
					convertView.setBackgroundResource(R.color.gray91);
				}
				return convertView;
			}

			public void setSelectItem(int selectItem) {
				this.selectItem = selectItem;
			}

			class ViewHolder {
				public TextView provinceNameTV;
				public String provinceCode;
			}

		}

	}

	/**
	 * 城市 Fragment
	 *
	 */
	public static class CitysFragment extends Fragment {

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			return inflater.inflate(
					R.layout.fragment_selecte_cities, container, false);
		}

		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
			citiesLV = (ListView) view.findViewById(R.id.citiesLV);
			citiesLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long arg3) {

				}
			});

		}

		@Override
		public void onDestroyView() {
			// Clears the static references only if they still point at this fragment's own list,
			// so a newer fragment instance that already set `citiesLV` is left alone.
			if (citiesLV != null && citiesLV == getView().findViewById(R.id.citiesLV)) {
				citiesLV.setAdapter(null);
				citiesLV = null;
				cityAdapter = null;
			}
			super.onDestroyView();
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// Rebuilt on every attach: one inner list per province, with "name" and "code"
			// converted to strings.
			cityList = new ArrayList<ArrayList<HashMap<String, Object>>>();
			for (int i = 0; i < city.size(); i++) {
				ArrayList<HashMap<String, Object>> cities = city.get(i); 
				ArrayList<HashMap<String, Object>> cityNames = new ArrayList<HashMap<String, Object>>();
				for (int j = 0; j < cities.size(); j++) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("name", cities.get(j).get("name").toString());
				map.put("code", cities.get(j).get("code").toString());
				cityNames.add(map);
				}
				cityList.add(cityNames);
			}
			
			System.out.println("cityLisy---->"+cityList);

		}

	}

	/**
	 * 城市 适配器
	 */
	class CityListAdapter extends BaseAdapter {

		private Context mContext;
		private String province; // 省份名称
		private String provinceCode; // 省份代码

		/**
		 * One flag per city row, all false at construction; it is the source of truth for each
		 * checkbox, because `getView` reapplies it on every bind.
		 */
		List<Boolean> mChecked = new ArrayList<Boolean>();
		/**
		 * Caches one inflated row per position instead of recycling `convertView`, so each
		 * position is inflated once and then returned as is.
		 */
		HashMap<Integer, View> map = new HashMap<Integer, View>();
		ArrayList<HashMap<String, Object>> mdata = new ArrayList<HashMap<String, Object>>();

		public CityListAdapter(Context context,
				ArrayList<HashMap<String, Object>> data, String province,
				String provinceCode) {
			this.mContext = context;
			this.province = province;
			this.provinceCode = provinceCode;
			mdata = data;
			for (int i = 0; i < data.size(); i++) {
				mChecked.add(false);
			}
		}

		@Override
		public int getCount() {
			return mdata.size();
		}

		@Override
		public Object getItem(int position) {
			return mdata.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (map.get(position) == null) {
				LayoutInflater inflater = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.selecte_cities_item, null);
				holder = new ViewHolder();
				holder.selected = (CheckBox) convertView
						.findViewById(R.id.city_checkbok);
				holder.cityName = (TextView) convertView
						.findViewById(R.id.city_item);
				// Copies the position into a local so the click listener keeps the row it was
				// created for.
				int p = position;
				map.put(position, convertView);

				holder.selected.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						CheckBox cb = (CheckBox) v;
						// Records the new state first; a check ends the flow immediately, while an
						// uncheck only updates the flag.
						mChecked.set(p, cb.isChecked());
						if (cb.isChecked()) {
							Intent intent = new Intent();
							intent.putExtra(KEY_PROVINCE_NAME, province);
							intent.putExtra(KEY_PROVINCE_CODE, provinceCode);
							intent.putExtra(KEY_CITY_NAME, mdata.get(p)
									.get("name").toString());
							intent.putExtra(KEY_CITY_CODE, mdata.get(p)
									.get("code").toString());
							// Sets the result before `finish()` so the caller receives the
							// province and city extras together with `RESULT_OK`.
							setResult(RESULT_OK, intent);
							SelectCityActivity.this.finish();
						}
						cb.isChecked();
					}
				});

				convertView.setTag(holder);
			} else {
				convertView = map.get(position);
				holder = (ViewHolder) convertView.getTag();
			}
			// Restores the checkbox from `mChecked` each time, so the cached view shows the
			// recorded state.
			holder.selected.setChecked(mChecked.get(position));
			holder.cityName.setText(mdata.get(position).get("name").toString());

			return convertView;
		}

		class ViewHolder {
			CheckBox selected;
			TextView cityName;
		}
	}

	// Extra keys shared with the caller, which reads the result intent with these same names.
	public static final String KEY_PROVINCE_NAME = "province";
	public static final String KEY_PROVINCE_CODE = "provinceCode";
	public static final String KEY_CITY_NAME = "city";
	public static final String KEY_CITY_CODE = "cityCode";
}
