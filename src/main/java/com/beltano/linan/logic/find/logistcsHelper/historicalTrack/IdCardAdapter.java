/*
 * Backs a two-line list with an in-memory list of maps. getView inflates simple_list_item_2 when
 * no view is recycled and fills its two text views from line1 and line2. Subclasses keep the list
 * handling and override only those two methods to choose which keys are shown.
 */
package com.beltano.linan.logic.find.logistcsHelper.historicalTrack;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 身份证验证记录列表：cardName、cardNo、resultMes、createTime；两行文字列表，子类改写 line1/line2
 */
public class IdCardAdapter extends BaseAdapter {

	private ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
	private Context context = null;

	public IdCardAdapter(Context c) {
		context = c;
	}

	/**
	 * Notifies after every single add, so the attached list redraws once per added row.
	 */
	public void addItem(HashMap<String, Object> item) {
		list.add(item);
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
		// A recycled row is reused as it is, and both texts are always overwritten below, so no
		// stale text survives.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		HashMap<String, Object> map = list.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(line1(map));
		((TextView) convertView.findViewById(android.R.id.text2)).setText(line2(map));
		return convertView;
	}

	protected String line1(HashMap<String, Object> map) {
		// A missing key prints as "null", because Java string concatenation renders a null value
		// that way.
		return map.get("cardName") + "  " + map.get("cardNo");
	}

	protected String line2(HashMap<String, Object> map) {
		return map.get("resultMes") + "  " + map.get("createTime");
	}
}
