/*
 * Lets the user pick up to seven cities from a two-pane province and city list, and returns them
 * to the caller. onCreate loads the province and city data through initUI, then adds the two
 * fragments; their onActivityCreated methods read that data from the statics. CitysFragment builds
 * cityList and shows the first province's cities. Each click in ProvinceFragment swaps in a new
 * CityListAdapter for the clicked index. Check boxes in that adapter add and remove names in
 * selectCities and provinces; these lists live on the activity, so they outlast each adapter.
 * Confirming puts both lists in the result intent and finishes.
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
import android.widget.Toast;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The fragments are static nested classes that read this activity's fields through its statics
 * and getActivity(); this silences the lint check that flags such fragments.
 */
@SuppressLint("ValidFragment")
public class MuchSelecteCitiesActivity extends BaseActivity {
	/**
	 * These statics link the two fragments. CitysFragment assigns citiesLV and builds cityList,
	 * and ProvinceFragment's clicks read both. Being static, they are cleared in onDestroy.
	 */
	protected static CityListAdapter cityAdapter;
	public static ListView citiesLV;
	/**
	 * Province row i and city group i describe the same province, and every lookup by position
	 * depends on the two staying in that order.
	 */
	private static ArrayList<HashMap<String, String>> province = null;
	private static ArrayList<ArrayList<HashMap<String, Object>>> city = null;
	private ProvincesCascade pc = null;
	public ArrayList<String> provinces=new ArrayList<String>();
	/**
	 * Holds city names, not positions, so a city stays checked when its province is reopened. The
	 * same name in two provinces counts as one selection.
	 */
	public ArrayList<String> selectCities=new ArrayList<String>();
	/**
	 * Holds one name list per province, in province order, filled by CitysFragment. Each list is
	 * handed to its adapter as the same object, which lets indexOf find it again.
	 */
	public static ArrayList<ArrayList<String>> cityList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("选择城市");
		setContentView(R.layout.activity_select_cities);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		initUI();
		// On recreation the fragment manager restores the fragments itself; adding them again
		// would put a second copy in each container.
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
		// Clears the statics only if the live adapter belongs to this instance, so a newer
		// instance that has already set its own adapter is not wiped. province, city and cityList
		// are left in place.
		if (cityAdapter != null && cityAdapter.mContext == this) {
			cityAdapter = null;
			citiesLV = null;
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
		// Up leaves without setting a result, so the caller gets no selection.
		case android.R.id.home:
			finish();
			break;
		case R.id.affirm:
			selectCity();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	/**
	 * 点击确定执行
	 */
	private void selectCity() {
		// Intent 当前页面跳转到另一页面时,逆向传值
		Intent intent = new Intent();
		// Accepts 1 to 7 names. With 7 the result is returned; with 8 a limit toast is shown and
		// the screen stays open; with none a prompt toast is shown.
		if (selectCities != null && selectCities.size() > 0&&selectCities.size()<8) {
			intent.putStringArrayListExtra("cities", selectCities);
			// provinces holds one entry per checked city, in check order, so a province name can
			// appear several times.
			intent.putStringArrayListExtra("provinces", provinces);
			setResult(RESULT_OK, intent);
			finish();
		}else if(selectCities != null && selectCities.size() > 0){
			Toast.makeText(this, "最多只能选择7个", Toast.LENGTH_SHORT).show();
		}
		else {
			Toast.makeText(this, "请选择", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 初始化获得 省级城市数据
	 */
	private void initUI() {
		// This must run before the fragments' onActivityCreated methods read province and city;
		// onCreate calls it before adding them.
		pc = ProvincesCascade.newInstance(this);
		province = pc.getProvince();
		city = pc.getCity();
	}
	

	
	
	/**
	 * 城市listview的item的按钮点击事件
	 */
	public void onClickListener(View v) {
		// Same limits as selectCity, but only the "cities" extra is set, so a caller reading
		// "provinces" gets null.
		Intent intent = new Intent();
		if (selectCities != null && selectCities.size() > 0&&selectCities.size()<8) {
			intent.putStringArrayListExtra("cities", selectCities);
			setResult(RESULT_OK, intent);
			finish();
		}else if(selectCities != null && selectCities.size() > 0){
			Toast.makeText(this, "最多只能选择7个", Toast.LENGTH_SHORT).show();
		}
		else {
			Toast.makeText(this, "请选择", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 左侧listview的fragment
	 */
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
				public void onItemClick(AdapterView<?> arg0, View view,
						final int position, long arg3) {
					// A fresh adapter is built on each province click. Its check boxes start
					// checked for cities already in selectCities.
					cityAdapter = ((MuchSelecteCitiesActivity) getActivity()).new CityListAdapter(getActivity(),
							cityList.get(position));
					// citiesLV and cityList are set by CitysFragment, so this click relies on that
					// fragment having finished onActivityCreated.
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
			ArrayList<String> provinceNames = new ArrayList<String>();
			// Names keep the order of province, so a row position is also the index into cityList.
			for (int i = 0; i < province.size(); i++) {
				provinceNames.add(province.get(i).get("name"));
			}
			adapter = new ProvinceAdapter(getActivity(), provinceNames);
			provinceLV.setAdapter(adapter);
			// Highlights row 0 to match the first province's cities, which CitysFragment shows at
			// the start.
			adapter.setSelectItem(0);
			adapter.notifyDataSetChanged();
		}

		/**
		 * 左侧listview的适配器
		 */
		class ProvinceAdapter extends BaseAdapter {
			Context mContext;
			/**
			 * -1 leaves every row unhighlighted until setSelectItem is called.
			 */
			private int selectItem = -1;
			ArrayList<String> mData = new ArrayList<String>();
			private LayoutInflater mInflater;

			public ProvinceAdapter(Context context, ArrayList<String> data) {
				super();
				this.mInflater = LayoutInflater.from(context);
				mContext = context;
				mData = data;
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
			public View getView(int position, View convertView,
					ViewGroup parent) {
				ViewHolder holder;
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
				// Both branches set a background because rows are recycled; without the else
				// branch a reused row could keep the highlight.
				if (position == selectItem) {
					convertView.setBackgroundResource(R.color.gray81);
				} else {
					convertView.setBackgroundResource(R.color.gray91);
				}
				return convertView;
			}

			// 设置高亮显示的省份
			public void setSelectItem(int selectedItem) {
				this.selectItem = selectedItem;
			}

			class ViewHolder {
				public TextView provinceNameTV;
			}
		}
	}

	/**
	 * 右侧listview的 fragment
	 */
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
			// Stored in the static field so that ProvinceFragment's clicks can swap this list's
			// adapter.
			citiesLV = (ListView) view.findViewById(R.id.citiesLV);
			citiesLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
				}
			});
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			ArrayList<String> cName = new ArrayList<String>();
			// Rebuilt each time this runs, with one inner list of names per entry of city, in the
			// same order.
			cityList = new ArrayList<ArrayList<String>>();
			for (int i = 0; i < city.size(); i++) {
				ArrayList<HashMap<String, Object>> alhm = city.get(i);
				cName = new ArrayList<String>();
				for (int j = 0; j < alhm.size(); j++) {
					cName.add(alhm.get(j).get("name").toString());
				}
				cityList.add(cName);
			}
			// Starts on the first province, so city must hold at least one group or get(0) throws.
			cityAdapter = ((MuchSelecteCitiesActivity) getActivity()).new CityListAdapter(getActivity(), cityList.get(0));
			citiesLV.setAdapter(cityAdapter);
		}
	}

	/**
	 * 右测listview适配器
	 *
	 */
	class CityListAdapter extends BaseAdapter {
		private Context mContext;
		ArrayList<String> mdata = new ArrayList<String>();
		/**
		 * One flag per row, seeded from selectCities and updated on each click, so a row that is
		 * drawn again gets its box restored.
		 */
		List<Boolean> mChecked = new ArrayList<Boolean>();
		/**
		 * Keeps one built view per position for the adapter's lifetime. convertView is not used,
		 * so every row keeps its own listener bound to its own position.
		 */
		HashMap<Integer, View> map = new HashMap<Integer, View>();

		public CityListAdapter(Context context, ArrayList<String> data) {
			super();
			this.mContext = context;
			this.mdata = data;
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
			View view;
			ViewHolder holder;
			final int p = position;
			if (map.get(position) == null) {
				LayoutInflater li = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// 加载创建item项视图
				view = li.inflate(R.layout.selecte_cities_item, null);
				// 初始化ViewHolder
				holder = new ViewHolder();
				// 从视图中获取控件的实例
				holder.selected = (CheckBox) view.findViewById(R.id.city_checkbok);
				holder.cityName = (TextView) view.findViewById(R.id.city_item);
				map.put(position, view);
				// 为CheckBox 添加点击事件处理方法
				holder.selected.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						final CheckBox cb = (CheckBox) v;
						// Recording the state here lets the setChecked call below show the box as
						// the user left it when the row is drawn again.
						mChecked.set(p, cb.isChecked());
						if (cb.isChecked()) {
							// 确认选择区域
							if (selectCities.contains(mdata.get(p))) {
								// The name is already selected, possibly by a city of the same
								// name in another province, so nothing is added a second time.
								return;
							} else {
								selectCities.add(mdata.get(p));
								// The province of this list is added once per checked city, so
								// provinces can hold repeats. Unchecking removes only one
								// occurrence.
								provinces.add(province.get(cityList.indexOf(mdata)).get("name"));
							}
						} else {
							selectCities.remove(mdata.get(p));
							// indexOf finds the province index by list equality. mdata is the list
							// taken from cityList, so for province 3 it returns 3 unless an
							// earlier list has identical contents. remove drops only the first
							// matching province name.
							provinces.remove(province.get(cityList.indexOf(mdata)).get("name"));
						}
					}
				});
				// 将拿到的视图对象保存到ViewHolder
				view.setTag(holder);
			} else {
				view = map.get(position);
				holder = (ViewHolder) view.getTag();
			}
			// 给item项视图设置数据
			holder.selected.setChecked(mChecked.get(position));
			holder.cityName.setText(mdata.get(position));
			return view;
		}

		// Item项中子视图控件的holder
		class ViewHolder {
			TextView cityName;
			CheckBox selected;
		}
	}
}
