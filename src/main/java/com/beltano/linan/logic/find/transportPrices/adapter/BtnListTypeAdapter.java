/*
 * Adapts a fixed array of type names to a list whose rows are simple_list_item_1 text views; the
 * position serves as both the item index and the id.
 */
package com.beltano.linan.logic.find.transportPrices.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 运价查询顶部类型下拉列表；每行是一个TextView
 */
public class BtnListTypeAdapter extends BaseAdapter {

	private Context context = null;
	/**
	 * getCount reads types.length, so the constructor must receive a non-null array.
	 */
	private String[] types = null;

	public BtnListTypeAdapter(Context c, String[] types) {
		context = c;
		this.types = types;
	}

	@Override
	public int getCount() {
		return types.length;
	}

	@Override
	public Object getItem(int position) {
		return types[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView).setText(types[position]);
		return convertView;
	}
}
