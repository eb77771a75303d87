/*
 * Lists blacklisted seat entries from a list of string-keyed maps, one per row of the
 * creditlevel_listitemseatblack layout. getView reuses or inflates a row, alternates its
 * background by position parity, logs the entry and copies five values into text fields.
 */
package com.beltano.linan.activity.creditLevel.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltano.linan.R;

import java.util.List;
import java.util.Map;

/**
 * 信用等级席位黑名单适配器
 * 
 */
public class CreditlevelAdapterSeatBlack extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<Map<String, Object>> mData;
	private Context mContext;

	public CreditlevelAdapterSeatBlack(Context context,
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
			convertView = mInflater.inflate(R.layout.creditlevel_listitemseatblack,
					null);
		}
		
		// Even positions, starting at 0, use the white drawable and odd ones listview_item, giving
		// alternating stripes.
		if (position % 2 == 1) {
			convertView.setBackgroundResource(R.drawable.listview_item);
		} else {
			convertView.setBackgroundResource(R.drawable.listview_item_white);
		}
		
		TextView xwh = (TextView) convertView.findViewById(R.id.xwh);
		TextView gsm = (TextView) convertView.findViewById(R.id.gsm);
		TextView link = (TextView) convertView.findViewById(R.id.link);
		TextView phone = (TextView) convertView.findViewById(R.id.phone);
		TextView hmd = (TextView) convertView.findViewById(R.id.hmd);
		Map<String, Object> data = mData.get(position);
		// A null entry skips logging and text updates, leaving whatever a recycled row last
		// showed.
		if (data != null) {
			Log.d("tag", data.toString());
			xwh.setText(data.get("xwh").toString().replace("null", ""));
			// The gsm field is filled from the "company" key. As with the others, replace removes
			// each "null" substring, and a missing key throws NullPointerException.
			gsm.setText(data.get("company").toString().replace("null", ""));
			link.setText(data.get("link").toString().replace("null", ""));
			phone.setText(data.get("phone").toString().replace("null", ""));
			hmd.setText(data.get("hmd").toString().replace("null", ""));
		}
		return convertView;
	}

}
