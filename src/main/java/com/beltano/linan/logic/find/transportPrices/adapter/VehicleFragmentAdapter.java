/*
 * Backs a ListView of vehicle price rows, each row a HashMap of fields from a price query. Rows
 * are appended with addItem or dropped with clear, and each call makes the attached list redraw.
 * getView inflates a row view or reuses one, then fills its text fields from that row's map. The
 * constructor points the static list at this adapter's rows.
 */
package com.beltano.linan.logic.find.transportPrices.adapter;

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
 * 运价查询，车辆价格查询fragment的ListView数据适配器
 *
 */
public class VehicleFragmentAdapter extends BaseAdapter {
	
	/**
	 * This static list refers to the rows of the most recently created adapter. Each adapter keeps
	 * its own rows, so calling clear() on one adapter empties only its own rows.
	 */
	public static ArrayList<HashMap<String, Object>> list = null;
	/**
	 * Rows in display order; the position passed to getItem and getView indexes straight into this
	 * list.
	 */
	private ArrayList<HashMap<String, Object>> items = null;
	private Context context = null;
	
	public VehicleFragmentAdapter(Context c){
		context = c;
		// Every adapter starts with a fresh, empty list of rows.
		items = new ArrayList<HashMap<String,Object>>();
		// The static field and items are now the same object, so rows added or cleared here show
		// through VehicleFragmentAdapter.list until another adapter is constructed and repoints
		// it.
		list = items;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}
	
	public void addItem(HashMap<String, Object> item){
		items.add(item);
		// notifyDataSetChanged makes the attached ListView ask getCount and getView again; without
		// it the new row would not appear until some other refresh.
		notifyDataSetChanged();
	}
	
	public void clear(){
		items.clear();
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is only the position, so after clear or new rows an id can refer to a different
		// row.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder viewHolder = null;
		// A null convertView gets a freshly inflated row with its ViewHolder stored as the tag; a
		// recycled view reuses that tag and skips the findViewById lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_transportprice_vehicle_list_item, null);
			viewHolder = new ViewHolder(convertView);
			// 设置Tag
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		HashMap<String, Object> hashMap = items.get(position);
		// String.valueOf turns a missing key into the text "null" instead of throwing.
		viewHolder.fromAddr.setText(String.valueOf(hashMap.get("loadPlace")));
		viewHolder.toAddr.setText(String.valueOf(hashMap.get("destination")));
		viewHolder.CarType.setText(String.valueOf(hashMap.get("cartypename")));
		// The length gets "米" appended, so a carlen of 9.6 shows as "9.6米".
		viewHolder.CarLen.setText(String.valueOf(hashMap.get("carlen")).concat("米"));
		// String concatenation prefixes the price, so a payTotal of 1200 shows "¥1200" and a
		// missing one shows "¥null".
		viewHolder.money.setText("¥"+hashMap.get("payTotal"));
		viewHolder.CarWeight.setText(String.valueOf(hashMap.get("QTY")));
		viewHolder.Date.setText(String.valueOf(hashMap.get("loadDate")));

		return convertView;
	}

	/**
	 * viewholder
	 */
	public class ViewHolder {

		/**
		 * 出发地
		 */
		private TextView fromAddr;
		/**
		 * 目的地
		 */
		private TextView toAddr;
		/**
		 * 车型
		 */
		private TextView CarType;
		/**
		 * 车长
		 */
		private TextView CarLen;
		/**
		 * 价格
		 */
		private TextView money;
		/**
		 * 运量
		 */
		private TextView CarWeight;
		/**
		 * 日期
		 */
		private TextView Date;
		/**
		 * 运费区间
		 */
		private TextView Carriage;

		/**
		 * Each id must exist in the inflated layout; otherwise findViewById returns null and the
		 * first setText in getView throws NullPointerException.
		 */
		public ViewHolder(View convertView) {
			fromAddr = (TextView) convertView
					.findViewById(R.id.vahicle_List_Item_fromAddr);
			toAddr = (TextView) convertView
					.findViewById(R.id.vahicle_List_Item_toAddr);
			CarType = (TextView) convertView
					.findViewById(R.id.vahicle_item_TextView_CarType);
			CarLen = (TextView) convertView
					.findViewById(R.id.vahicle_item_TextView_CarLen);
			money = (TextView) convertView
					.findViewById(R.id.vahicle_item_TextView_money);
			CarWeight = (TextView) convertView
					.findViewById(R.id.vahicle_item_TextView_CarWeight);
			Date = (TextView) convertView
					.findViewById(R.id.realTime_Goods_item_TextView_Date);
			Carriage = (TextView)convertView.findViewById(R.id.realTime_Goods_item_TextView_Carriage);
		}

	}

}
