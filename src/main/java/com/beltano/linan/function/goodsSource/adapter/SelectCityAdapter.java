/*
 * Shows the chosen destinations as a list of ticked checkboxes, one per map in list, each labelled
 * with its countyName. Unticking a box removes that entry from the list. It also asks the
 * province, city or county adapter held on SelectCityActivity to refresh with the entry's name and
 * code, and redraws the list. It then passes the remaining list and a comma-joined string of names
 * to the registered CallBackListener. The list is shared by reference: addItem replaces it, and
 * the checkbox listener removes from it.
 */
package com.beltano.linan.function.goodsSource.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.function.common.fragment.SelectCityActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 已选择的目的地Adapter
 */
public class SelectCityAdapter extends BaseAdapter {

	private Context context;
	private CallBackListener listener;

	/**
	 * Each map is read for the keys destinationProvinceCode, destinationCityCode,
	 * destinationAreaCode and countyName.
	 */
	public ArrayList<HashMap<String, Object>> list = null;

	public SelectCityAdapter(Context context,
			ArrayList<HashMap<String, Object>> list) {
		this.context = context;
		this.list = list;
	}

	public void addItem(final ArrayList<HashMap<String, Object>> list) {
		// Keeps the caller's list object itself, so later removals by the adapter also change the
		// caller's list.
		this.list = list;
		notifyDataSetChanged();
	}

	public void clear() {
		list.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int postion, View convertView,
			final ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			LayoutInflater mInflater = LayoutInflater.from(context);
			convertView = mInflater.inflate(R.layout.select_city_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A recycled holder is rebound to the row it now shows, so its checkbox listener removes
		// that row and not an earlier one.
		holder.pos = postion;
		if (list.size() > 0) {
			holder.destinationProvinceCode = String.valueOf(list.get(postion)
					.get("destinationProvinceCode"));
			holder.destinationAreaCode = String.valueOf(list.get(postion).get(
					"destinationAreaCode"));
			holder.destinationCityCode = String.valueOf(list.get(postion).get(
					"destinationCityCode"));

			holder.cb_selectCity.setText(String.valueOf(list.get(postion).get(
					"countyName")));
			holder.cityName = String.valueOf(list.get(postion).get(
					"countyName"));
			// Each listed entry is shown ticked, since the list holds only chosen destinations.
			holder.cb_selectCity.setChecked(true);
		} else {
			holder.cb_selectCity.setChecked(false);

		}
		return convertView;
	}

	/**
	 * 拼接已选城市名称（逗号分隔）并回调
	 */
	private void getCityName() {
		StringBuffer bufCarLength = new StringBuffer();
		for (int i = 0; i < list.size(); i++) {
			bufCarLength.append(String.valueOf(list.get(i).get("countyName"))
					.concat(","));
		}
		String citys = "";
		// A list with no entries leaves the empty string as it is.
		if (StringUtil.isEmpty(bufCarLength.toString())) {
			citys = bufCarLength.toString();
		} else {
			// Drops the trailing comma; for example, names A and B give "A,B," and then "A,B".
			citys = bufCarLength.substring(0, bufCarLength.toString().length() - 1)
					.toString();
		}
		listener.onClick(SelectCityAdapter.this, list, citys);
	}

	public interface CallBackListener {
		public void onClick(final SelectCityAdapter adapter,
				final ArrayList<HashMap<String, Object>> listItems,
				final String deststionProvinceName);
	}

	public void registerListener(CallBackListener listener) {
		this.listener = listener;
	}

	/**
	 * ListView上的控件及数据
	 */
	public class ViewHolder {
		public CheckBox cb_selectCity;
		public int pos;
		private String destinationProvinceCode;
		private String destinationAreaCode;
		private String destinationCityCode;
		private String cityName;

		public ViewHolder(View view) {
			cb_selectCity = (CheckBox) view
					.findViewById(R.id.cb_selectCity);
			// Field initializers run before this constructor body, so the listener already exists
			// when it is attached. Because it is an inner instance, it reads this holder's pos and
			// codes at the time of the click.
			cb_selectCity.setOnCheckedChangeListener(listener);
		}

		/**
		 * CheckBox监听
		 */
		private CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Only an untick removes an entry; a tick just rebuilds the names below.
				if (!cb_selectCity.isChecked()) {
					list.remove(pos);

					// The most specific non-empty, non-zero code picks the level. With no city
					// code, the province adapter is refreshed with the province code. A city code
					// without an area code refreshes the city adapter, and an area code refreshes
					// the county adapter. For example, city 12 with area 0 goes to cityAdapter
					// with 12.
					if (StringUtil.isEmpty(destinationCityCode)
							|| destinationCityCode.equals("0")) {
						SelectCityActivity.provinceAdapter.refresh(cityName,
								destinationProvinceCode);
					} else {
						if (StringUtil.isEmpty(destinationAreaCode)
								|| destinationAreaCode.equals("0")) {
							SelectCityActivity.cityAdapter.refresh(cityName,
									destinationCityCode);

						} else {
							SelectCityActivity.countyAdapter.refresh(cityName,
									destinationAreaCode);
						}
					}
					notifyDataSetChanged();
				}
				// Runs on every checked change, so the callback receives the list as it stands
				// after any removal.
				getCityName();
			}

		};

	}

}
