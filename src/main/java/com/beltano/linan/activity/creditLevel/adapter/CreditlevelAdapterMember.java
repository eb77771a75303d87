/*
 * Binds member credit entries from a list of string-keyed maps to rows of the
 * creditlevel_listitemmember layout. getView reuses or inflates a row, stripes it by position,
 * logs the entry and fills four text fields.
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
 * 会员信用等级适配器
 * 
 */
public class CreditlevelAdapterMember extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<Map<String, Object>> mData;
	private Context mContext;

	public CreditlevelAdapterMember(Context context,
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
			convertView = mInflater.inflate(R.layout.creditlevel_listitemmember,
					null);
		}

		// The background is reset on every call, so a recycled row never keeps the stripe of its
		// earlier position. Position 3 gets listview_item and position 4 the white one.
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
			// The whole entry is written to the debug log under tag "tag" each time a row is
			// bound.
			Log.d("tag", data.toString());
			// The username field shows the "mainBusiness" value. replace drops each "null"
			// substring, so a stored "null" shows as empty.
			username.setText(mData.get(position).get("mainBusiness").toString().replace("null", ""));
			creditlevel.setText(mData.get(position).get("creditlevel_num").toString().replace("null", ""));
			company.setText(mData.get(position).get("company").toString().replace("null", ""));
			link.setText(mData.get(position).get("link").toString().replace("null", ""));
		}
		return convertView;
	}

}
