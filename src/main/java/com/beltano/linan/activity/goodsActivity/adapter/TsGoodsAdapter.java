/*
 * Shows complaint records as striped ListView rows in the same way as the goods list adapter, with
 * four text fields taken from the keys complainant, respondent, tsContent and tsTime of each map.
 */
package com.beltano.linan.activity.goodsActivity.adapter;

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
 * 投诉
 *
 */
public class TsGoodsAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;

	private List<Map<String, Object>> mData;

	public TsGoodsAdapter(Context context, List<Map<String, Object>> data) {
		this.mContext = context;
		this.mData = data;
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
		if (convertView == null){
			convertView = mInflater.inflate(R.layout.ts_goods_list_item, null);
		}
		// Odd positions use listview_item and even ones use the white background, reset on each
		// bind because rows are recycled.
		if (position%2 == 1){
			convertView.setBackgroundResource(R.drawable.listview_item);	
		}
		else{
			convertView.setBackgroundResource(R.drawable.listview_item_white);
		}
		TextView complainant = (TextView) convertView.findViewById(R.id.complainant);
		TextView respondent = (TextView) convertView.findViewById(R.id.respondent_id);
		TextView tsConten = (TextView) convertView.findViewById(R.id.ts_content);
		TextView tsTime = (TextView) convertView.findViewById(R.id.ts_time);
		
		// Each of the four keys must be present with a non-null value, because toString is called
		// directly on what get returns. The replace then blanks only text that contains "null".
		Map<String, Object> data = mData.get(position);
		if (data != null){
			complainant.setText(data.get("complainant").toString().replace("null", ""));
			respondent.setText(data.get("respondent").toString().replace("null", ""));
			tsConten.setText(data.get("tsContent").toString().replace("null", ""));
			tsTime.setText(data.get("tsTime").toString().replace("null", ""));
		}
		return convertView;
	}
}
