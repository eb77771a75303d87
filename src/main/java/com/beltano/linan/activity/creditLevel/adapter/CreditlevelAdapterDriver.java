/*
 * Fills each row of a list view with one driver entry from a list of string-keyed maps. getView
 * reuses a recycled row when given one, stripes its background by position and copies six map
 * values into its text fields.
 */
package com.beltano.linan.activity.creditLevel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltano.linan.R;

import java.util.List;
import java.util.Map;

/**
 * 信用等级司机适配器
 * 
 */
public class CreditlevelAdapterDriver extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<Map<String, Object>> mData;
	private Context mContext;

	public CreditlevelAdapterDriver(Context context,
			List<Map<String, Object>> data) {
		mContext = context;
		mData = data;
		mInflater = LayoutInflater.from(context);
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
		// The position serves as the id, so ids follow list order, not the entries.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.creditlevel_listitemdriver,
					null);
		}

		
		// Odd positions get listview_item and even ones the white drawable, so positions 0, 1, 2
		// show white, plain, white. Setting it on every call matters because a recycled row keeps
		// its old background.
		if (position % 2 == 1) {
			convertView.setBackgroundResource(R.drawable.listview_item);
		} else {
			convertView.setBackgroundResource(R.drawable.listview_item_white);
		}
		
		TextView name = (TextView) convertView.findViewById(R.id.cl_tv_name);
		TextView creditlevel = (TextView) convertView.findViewById(R.id.cl_tv__level);
		TextView carNo = (TextView) convertView.findViewById(R.id.cl_tv_carNo);
		TextView phone = (TextView) convertView.findViewById(R.id.cl_tv_tel);
		TextView main_line = (TextView) convertView.findViewById(R.id.cl_main_line);
		TextView pos_cityaddr = (TextView) convertView.findViewById(R.id.cl_tv__pos_cityaddr);
		Map<String, Object> data = mData.get(position);
		if (data != null) {
			// Each key must map to a non-null value, since toString is called on it. replace
			// strips every "null" substring, so a stored "null" shows as empty text.
			name.setText(mData.get(position).get("name").toString().replace("null", ""));
			creditlevel.setText(mData.get(position).get("creditlevel_num").toString().replace("null", ""));
			carNo.setText(mData.get(position).get("carNo").toString().replace("null", "")
					);
			phone.setText(mData.get(position).get("phone").toString().replace("null", ""));
			main_line.setText(mData.get(position).get("main_line").toString().replace("null", ""));
			pos_cityaddr.setText(mData.get(position).get("pos_cityaddr").toString().replace("null", ""));
		}

		return convertView;
	}

}
