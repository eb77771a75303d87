/*
 * Shows one striped ListView row per map with a goods name and a complaint count, read from the
 * keys goodsName and resourcesCount.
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
 * 投诉货源状态Adapter
 *
 */
public class TsMyGoodsAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	
	private List<Map<String, Object>> mData;
	
	public TsMyGoodsAdapter(Context context, List<Map<String, Object>> data) {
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
		
		// The position doubles as the id, so ids follow list order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null){
			convertView = mInflater.inflate(R.layout.ts_goods_all_list_item, null);
		}
		if (position%2 == 1){
			convertView.setBackgroundResource(R.drawable.listview_item);	
		}
		else{
			convertView.setBackgroundResource(R.drawable.listview_item_white);
		}
		
		TextView goodsNameTextView = (TextView) convertView.findViewById(R.id.goods_name);
		TextView complainNumTextView = (TextView) convertView.findViewById(R.id.complain_num);
		
		// Both keys must be present and non-null, since toString is called on them directly. A
		// numeric count is shown as its decimal text.
		Map<String, Object> data = mData.get(position);
		if (data != null){
			goodsNameTextView.setText(data.get("goodsName").toString().replace("null", ""));
			complainNumTextView.setText(data.get("resourcesCount").toString().replace("null", ""));
		}
		return convertView;
	}

}
