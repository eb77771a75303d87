/*
 * Feeds a list view with one row per map in the given list, showing each map's Name and Insdate
 * values in two text views and alternating two row backgrounds by position. The list is kept by
 * reference, not copied, so the caller's later changes to it show once the adapter is told its
 * data changed.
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
 * 信用等级企业黑名单适配器
 * 
 */
public class CreditlevelAdapterMemberBlack extends BaseAdapter {

	private LayoutInflater mInflater;
	/**
	 * Rows in display order; getView reads each map for the keys Name and Insdate.
	 */
	private List<Map<String, Object>> mData;
	private Context mContext;

	public CreditlevelAdapterMemberBlack(Context context,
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
		// Ids are just positions, so an id names a row only until the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row passed in is reused as is; only a fresh row is inflated from the layout.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.creditlevel_listitemmemberblack,
					null);
		}
		
		// The alternating background is set on every call because recycled views keep the last
		// one. Odd positions use listview_item.
		if (position % 2 == 1) {
			convertView.setBackgroundResource(R.drawable.listview_item);
		} else {
			convertView.setBackgroundResource(R.drawable.listview_item_white);
		}
		
		TextView name = (TextView) convertView.findViewById(R.id.name);
		TextView insdate = (TextView) convertView.findViewById(R.id.insdate);
		Map<String, Object> data = mData.get(position);
		// A null map leaves both text views showing whatever a recycled row last held.
		if (data != null) {
			// Each value is turned to text with every occurrence of the word null removed, so a
			// stored "null" shows as an empty field.
			name.setText(data.get("Name").toString().replace("null", ""));
			insdate.setText(data.get("Insdate").toString().replace("null", ""));
		}
		return convertView;
	}

}
