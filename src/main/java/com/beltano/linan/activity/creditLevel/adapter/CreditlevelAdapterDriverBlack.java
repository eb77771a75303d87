/*
 * Shows one blacklist driver entry per list row, read from a list of string-keyed maps through the
 * creditlevel_listitemdriverblack layout. getView inflates a row only when no recycled one is
 * passed, alternates its background and fills five text fields from the entry.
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
 * 司机黑名单适配器
 * 
 */
public class CreditlevelAdapterDriverBlack extends BaseAdapter {

	private LayoutInflater mInflater;
	/**
	 * The caller's list is held by reference, so edits to it appear after notifyDataSetChanged is
	 * called.
	 */
	private List<Map<String, Object>> mData;
	private Context mContext;

	public CreditlevelAdapterDriverBlack(Context context,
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated without a parent, so the root's layout parameters from the XML are not
			// applied.
			convertView = mInflater.inflate(R.layout.creditlevel_listitemdriverblack,
					null);
		}
		
		if (position % 2 == 1) {
			convertView.setBackgroundResource(R.drawable.listview_item);
		} else {
			convertView.setBackgroundResource(R.drawable.listview_item_white);
		}
		
		TextView name = (TextView) convertView.findViewById(R.id.name);
		TextView idcard = (TextView) convertView.findViewById(R.id.idcard);
		TextView phone = (TextView) convertView.findViewById(R.id.phone);
		TextView cph = (TextView) convertView.findViewById(R.id.cph);
		TextView hmd = (TextView) convertView.findViewById(R.id.hmd);
		Map<String, Object> data = mData.get(position);
		// A null entry skips the text updates, so a recycled row keeps the previous entry's
		// values.
		if (data != null) {
			// Every key must be present with a non-null value.
			name.setText(mData.get(position).get("name").toString().replace("null", ""));
			idcard.setText(mData.get(position).get("idcard").toString().replace("null", ""));
			phone.setText(mData.get(position).get("phone").toString().replace("null", ""));
			cph.setText(mData.get(position).get("cph").toString().replace("null", ""));
			hmd.setText(mData.get(position).get("hmd").toString().replace("null", ""));
		}
		
		return convertView;
	}

}
