package com.beltano.linan.logic.userInfo.myWallet.expense.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltano.linan.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 记录列表适配器: 每行显示名称、金额和时间三个字段
 */
public class RecordListAdapter extends BaseAdapter {

	private Context context = null;
	private ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
	/** 名称、金额、时间对应的字段名 */
	private String[] keys = null;

	public RecordListAdapter(Context context, String... keys) {
		this.context = context;
		this.keys = keys;
	}

	public void addItem(HashMap<String, Object> map) {
		list.add(map);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.record_list_item, null);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.record_name);
			holder.tv_money = (TextView) convertView.findViewById(R.id.record_money);
			holder.tv_time = (TextView) convertView.findViewById(R.id.record_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.map = list.get(position);
		holder.tv_name.setText(text(holder.map, 0));
		holder.tv_money.setText(text(holder.map, 1));
		holder.tv_time.setText(text(holder.map, 2));
		return convertView;
	}

	private String text(HashMap<String, Object> map, int i) {
		Object value = i < keys.length ? map.get(keys[i]) : null;
		return value == null ? "" : String.valueOf(value);
	}

	public static class ViewHolder {
		public HashMap<String, Object> map;
		TextView tv_name, tv_money, tv_time;
	}
}
