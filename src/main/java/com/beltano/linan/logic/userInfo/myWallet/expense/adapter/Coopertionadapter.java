/*
 * Binds frozen-charge records, each a string-keyed map, to list rows that show a charge label, an
 * order id, a freeze time and an amount. The rows sit in a static list that every instance shares.
 * addItem and clear change that list and ask the view to redraw, and getView reuses recycled rows
 * through the ViewHolder kept in their tag.
 */
package com.beltano.linan.logic.userInfo.myWallet.expense.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class Coopertionadapter extends BaseAdapter {
	/**
	 * Held per instance, so each adapter keeps its own context.
	 */
	private BaseActivity	context	= null;
	/**
	 * Made by the first constructor call and then reused, so all adapters of this class show the
	 * same rows.
	 */
	public static ArrayList<HashMap<String, Object>>	list	= null;
	
	public Coopertionadapter(BaseActivity context) {
		this.context = context;
		if(list == null)
			list = new ArrayList<HashMap<String, Object>>();
	}
	
	public void addItem(HashMap<String, Object> map) {
		list.add(map);
		this.notifyDataSetChanged();
	}
	
	public void clear() {
		list.clear();
		this.notifyDataSetChanged();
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
		ViewHolder	viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.coopertion_list_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		if (list.size() > 0) {
			// A freezeType of 1 labels the row 信息费, while 2 and every other integer label it 放空费.
			// A value that is not an integer string, including a missing key read as "null", makes
			// parseInt throw NumberFormatException.
			if (Integer.parseInt(String.valueOf(list.get(position).get("freezeType"))) == 1) {
				viewHolder.tv_charge_name.setText("信息费：");
			} else if (Integer.parseInt(String.valueOf(list.get(position).get("freezeType"))) == 2) {
				viewHolder.tv_charge_name.setText("放空费：");
			}else{
				viewHolder.tv_charge_name.setText("放空费：");
			}
			viewHolder.tv_orderId.setText(String.valueOf(list.get(position).get("orderId")));
			viewHolder.tv_freeze_time.setText(String.valueOf(list.get(position).get("freezeTime")));
			// The amount is shown with 元 appended, so 12.5 shows as "12.5元".
			viewHolder.tv_empty_charge.setText(String.valueOf(list.get(position).get("freezeMoney")).concat("元"));
			
			
		}
		return convertView;
	}
	
	public static class ViewHolder {
		private TextView			tv_charge_name	= null;
		private TextView			tv_orderId	= null;
		private TextView			tv_freeze_time	= null;
		private TextView			tv_empty_charge	= null;
		public ViewHolder(View v) {
			tv_charge_name = (TextView) v.findViewById(R.id.tv_charge_name);
			tv_orderId = (TextView) v.findViewById(R.id.tv_orderId);
			tv_freeze_time = (TextView) v.findViewById(R.id.tv_freeze_time);
			tv_empty_charge = (TextView) v.findViewById(R.id.tv_empty_charge);
		}
	}

}
