/*
 * Feeds a list view with company blacklist rows. Callers push one HashMap per record through
 * addItem, which refreshes the list each time, and clear empties the rows the same way. getView
 * inflates black_company_list_item only for a new row and caches its text views in a ViewHolder
 * set as the view's tag. It then copies eight map values into those views and keeps the blacklist
 * id on the holder. Every value passes through String.valueOf, so any object type is accepted, and
 * a key absent from the map appears as the text "null".
 */
package com.beltano.linan.logic.find.credit.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 查询-黑名单
 * 
 */
public class BlackCompanyAdapter extends BaseAdapter {

	/**
	 * The activity passed to this adapter; getView inflates rows with it.
	 */
	private BaseActivity activity = null;

	/**
	 * Backing rows, one map per record keyed by server field name; only addItem and clear change
	 * it.
	 */
	private ArrayList<HashMap<String, Object>> list = null;

	public BlackCompanyAdapter(BaseActivity activity) {

		this.activity = activity;

		this.list = new ArrayList<HashMap<String, Object>>();
	}

	/**
	 * 添加数据
	 * 
	 * @param map
	 */
	public void addItem(HashMap<String, Object> map) {

		list.add(map);
		// Notifying after each add makes the attached list redraw at once, so adding many rows in
		// a loop redraws once per row.
		notifyDataSetChanged();
	}

	/**
	 * 清除数据
	 */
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
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		// A null convertView means there is no row to recycle, so a new one is inflated and its
		// holder attached. A recycled row brings back the holder stored earlier, which skips the
		// findViewById lookups.
		if (convertView == null) {

			convertView = LayoutInflater.from(activity)
					.inflate(R.layout.black_company_list_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (list.size() > 0) {

			viewHolder.company_name.setText(String.valueOf(list.get(position)
					.get("company_name")));

			viewHolder.header.setText(String.valueOf(list.get(position).get(
					"header")));

			viewHolder.input_reason.setText(String.valueOf(list.get(position)
					.get("input_reason")));

			// The id is kept on the holder, not shown, so code holding the row view can read it
			// back through getTag.
			viewHolder.blacklist_id = String.valueOf(list.get(position).get(
					"blacklist_id"));

			viewHolder.phone.setText(String.valueOf(list.get(position).get(
					"header_mobile")));

			viewHolder.IDCard.setText(String.valueOf(list.get(position).get(
					"header_carno")));

			viewHolder.address.setText(String.valueOf(list.get(position).get(
					"company_address")));

			viewHolder.time.setText(String.valueOf(list.get(position).get(
					"add_date")));

			viewHolder.native_place.setText(String.valueOf(list.get(position)
					.get("hometown")));
		}

		return convertView;
	}

	public static class ViewHolder {

		private TextView company_name = null;

		private TextView header = null;

		private TextView input_reason = null;

		private TextView native_place = null;

		private TextView phone = null;

		private TextView IDCard = null;

		private TextView address = null;

		private TextView time = null;

		public String blacklist_id = null;

		public ViewHolder(View v) {

			company_name = (TextView) v.findViewById(R.id.BlackCompany_name_tv);

			input_reason = (TextView) v.findViewById(R.id.input_reason_tv);
			header = (TextView) v.findViewById(R.id.header_tv);
			native_place = (TextView) v.findViewById(R.id.native_place_tv);
			phone = (TextView) v.findViewById(R.id.phone_tv);
			IDCard = (TextView) v.findViewById(R.id.IDCard_tv);
			address = (TextView) v.findViewById(R.id.address_tv);
			time = (TextView) v.findViewById(R.id.time_tv);
			
		}
	}
}
