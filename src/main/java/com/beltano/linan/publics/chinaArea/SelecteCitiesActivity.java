/*
 * Lets the user pick up to seven cities, province by province, and returns them to the caller. The
 * activity loads province and city data, then adds a province list fragment and a city list
 * fragment that share state through static fields. The city fragment builds cityList, one name
 * list per province in the same order, and a tap on a province swaps the city list's adapter to
 * that province's entry. Checked names collect in selectCities across provinces. The confirm menu
 * item or onClickListener returns them as the "cities" extra with RESULT_OK when one to seven are
 * chosen.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class SelecteCitiesActivity extends BaseActivity {
	/**
	 * Static so the nested fragments can read it; initUI fills it before the fragments are added.
	 */
	private static ArrayList<HashMap<String, String>> province = null;
	private static ArrayList<ArrayList<HashMap<String, Object>>> city = null;
	protected static CityListAdapter cityAdapter;
	private ProvincesCascade pc = null;
	private TextView title;
	private Button confirm;
	/**
	 * Holds names in the order they were checked, with no duplicates, and keeps them across
	 * province switches.
	 */
	public ArrayList<String> selectCities = new ArrayList<String>();
	/**
	 * Static so ProvinceFragment can swap the adapter of the list that CitysFragment owns.
	 */
	public static ListView citiesLV;
	/**
	 * Parallel to the province list: index i holds the city names of province i.
	 */
	public static ArrayList<ArrayList<String>> cityList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("选择城市");
		setContentView(R.layout.activity_selecte_cities);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		initUI();
		
		// Adds the fragments only on first creation, because after a restore the FragmentManager
		// re-creates them itself.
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
	protected void onDestroy() {
		super.onDestroy();
		// Clears the statics only when they still point at this instance, so references set by a
		// newer instance survive.
		if (citiesLV != null && citiesLV.getContext() == this) {
			citiesLV = null;
		}
		if (cityAdapter != null && cityAdapter.mContext == this) {
			cityAdapter = null;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.affirm_btn, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.affirm:
			selectCity();
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	private void selectCity() {
		Intent intent = new Intent();
		// Example: 3 chosen returns the result; 8 chosen shows the limit-of-seven toast; 0 shows
		// the prompt to select.
		if (selectCities != null && selectCities.size() > 0 && selectCities.size() < 8) {
			intent.putStringArrayListExtra("cities", selectCities);
			setResult(RESULT_OK,intent);
			finish();
		} else if (selectCities != null && selectCities.size() > 0) {
			Toast.makeText(this, "最多只能选择7个", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, "请选择", Toast.LENGTH_SHORT).show();
		}
	}
	/**初始数据*/
	private void initUI() {
		// Must run before the fragments' onActivityCreated, which read province and city.
		pc = ProvincesCascade.newInstance(this);
		province = pc.getProvince();//获取省份信息
		city = pc.getCity();//获取市级信息
	}
	
	public void onClickListener(View v) {
		Intent intent = new Intent();
		// Applies the same one-to-seven rule as selectCity.
		if (selectCities != null && selectCities.size() > 0 && selectCities.size() < 8) {
			intent.putStringArrayListExtra("cities", selectCities);
			setResult(RESULT_OK,intent);
			finish();
		} else if (selectCities != null && selectCities.size() > 0) {
			Toast.makeText(this, "最多只能选择7个", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, "请选择", Toast.LENGTH_SHORT).show();
		}
	}
	
	public static class CitysFragment extends Fragment {

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			return inflater.inflate(R.layout.fragment_selecte_cities,
					container, false);
		}

		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
			// Published to the static field before onActivityCreated sets its adapter.
			citiesLV = (ListView) view.findViewById(R.id.citiesLV);
			citiesLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
				}
			});
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);

			ArrayList<String> a;
			// Rebuilt from city in province order, so a province row's position indexes its own
			// city names.
			cityList = new ArrayList<ArrayList<String>>();
			for (int i = 0; i < city.size(); i++) {
				ArrayList<HashMap<String, Object>> b = city.get(i);
				a = new ArrayList<String>();
				for (int k = 0; k < b.size(); k++) {
					a.add(b.get(k).get("name").toString());
				}
				cityList.add(a);
			}

			// Shows the first province's cities at start, matching the province highlight at 0;
			// the inner adapter needs the activity because it reads selectCities.
			cityAdapter = ((SelecteCitiesActivity) getActivity()).new CityListAdapter(getActivity(),
					cityList.get(0));
			citiesLV.setAdapter(cityAdapter);

		}

	}
	
	public static class ProvinceFragment extends Fragment {
		private ListView provinceLV;
		private ProvinceAdapter adapter;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			return inflater.inflate(
					R.layout.fragment_selecte_province, container, false);
		}

		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
			provinceLV = (ListView) view.findViewById(R.id.provinceLV);
			provinceLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// A new adapter for each tap re-reads selectCities, so cities checked earlier
					// show as checked again.
					cityAdapter = ((SelecteCitiesActivity) getActivity()).new CityListAdapter(getActivity(),
							cityList.get(position));
					citiesLV.setAdapter(cityAdapter);
					cityAdapter.notifyDataSetChanged();
					adapter.setSelectItem(position);
					adapter.notifyDataSetChanged();
				}
			});
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			
			ArrayList<String> provinceName = new ArrayList<String>();
			for (int i = 0; i < province.size(); i++) {
				provinceName.add(province.get(i).get("name"));
			}

			adapter = new ProvinceAdapter(getActivity(), provinceName);
			provinceLV.setAdapter(adapter);
			// Highlights the first province, the one whose cities CitysFragment shows first.
			adapter.setSelectItem(0);
			adapter.notifyDataSetChanged();
		}

		class ProvinceAdapter extends BaseAdapter {
			ArrayList<String> mData = new ArrayList<String>();// 数据集合
			private LayoutInflater mInflater;// 初始化布局装载器
			Context mContext;
			/**
			 * -1 means no row is highlighted until setSelectItem is called.
			 */
			private int selectItem = -1;

			// 构造函数
			public ProvinceAdapter(Context context, ArrayList<String> mData) {
				mInflater = LayoutInflater.from(context);
				mContext = context;
				this.mData = mData;
			}

			@Override
			public int getCount() {
				return mData.size();
			}

			@Override
			public Object getItem(int position) {
				return mData.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ViewHolder holder = null;
				if (convertView == null) {
					holder = new ViewHolder();
					convertView = mInflater.inflate(
							R.layout.simple_list_item, null);
					holder.provinceNameTV = (TextView) convertView
							.findViewById(android.R.id.text1);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}

				holder.provinceNameTV.setText(mData.get(position));
				// Both branches set a background because a recycled row still carries the colour
				// from its previous position.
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
			}
		}
	}
	
	class CityListAdapter extends BaseAdapter {
		ArrayList<String> mdata = new ArrayList<String>();
		/**
		 * Parallel to mdata and seeded from selectCities, so check marks survive a province
		 * switch.
		 */
		List<Boolean> mChecked = new ArrayList<Boolean>();
		private Context mContext;
		/**
		 * Caches one row view per position and ignores convertView, so each row keeps the click
		 * listener bound to its own position.
		 */
		HashMap<Integer, View> map = new HashMap<Integer, View>();

		public CityListAdapter(Context context, ArrayList<String> data) {
			mContext = context;
			mdata = data;
			for (int i = 0; i < data.size(); i++) {
				mChecked.add(selectCities.contains(data.get(i)));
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
				convertView = inflater.inflate(R.layout.selecte_cities_item,
						null);
				holder = new ViewHolder();
				holder.selected = (CheckBox) convertView.findViewById(R.id.city_checkbok);
				holder.cityName = (TextView) convertView.findViewById(R.id.city_item);
				final int p = position;
				map.put(position, convertView);
				holder.selected.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						CheckBox cb = (CheckBox) v;
						// Updates both this row's state and the shared selection; the contains
						// check stops a name from being added twice.
						mChecked.set(p, cb.isChecked());
						
						if (cb.isChecked()) {
							if (!selectCities.contains(mdata.get(p))) {
								selectCities.add(mdata.get(p));
							}

						} else {
							selectCities.remove(mdata.get(p));
						}
					}
				});
				convertView.setTag(holder);
			} else {
				convertView = map.get(position);
				holder = (ViewHolder) convertView.getTag();
			}
			// Reapplied on every bind so a row scrolled back into view shows its current state.
			holder.selected.setChecked(mChecked.get(position));

			holder.cityName.setText(mdata.get(position));

			return convertView;
		}

		class ViewHolder {
			TextView cityName;
			CheckBox selected;
		}
	}
}
