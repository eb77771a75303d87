/*
 * Renders seat credit entries from a list of string-keyed maps in rows of the
 * creditlevel_listitemseat layout, with the same row reuse, striping and logging as the member
 * list. getView fills four text fields from one entry, looked up once by position.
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

public class CreditlevelAdapterSeat extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<Map<String, Object>> mData;
	private Context mContext;

	public CreditlevelAdapterSeat(Context context, List<Map<String, Object>> data) {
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
		// Ids are just positions, so they shift when entries are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A new row is inflated only when the list view has none to recycle.
			convertView = mInflater.inflate(R.layout.creditlevel_listitemseat, null);
		}
		
		if (position % 2 == 1) {
			convertView.setBackgroundResource(R.drawable.listview_item);
		} else {
			convertView.setBackgroundResource(R.drawable.listview_item_white);
		}
		
		TextView username = (TextView) convertView.findViewById(R.id.username);
		TextView creditlevel = (TextView) convertView.findViewById(R.id.creditlevel);
		TextView company = (TextView) convertView.findViewById(R.id.company);
		TextView link = (TextView) convertView.findViewById(R.id.link);
		Map<String, Object> data = mData.get(position);
		if (data != null) {
			Log.d("tag", data.toString());
			// The username field shows "xwh" and the company field shows "mainLine". Each value
			// must be non-null because toString is called on it.
			username.setText(data.get("xwh").toString().replace("null", ""));
			creditlevel.setText(data.get("creditlevel_num").toString().replace("null", ""));
			company.setText(data.get("mainLine").toString().replace("null", ""));
			link.setText(data.get("link").toString().replace("null", ""));
		}
		return convertView;
	}

}
