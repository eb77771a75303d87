/*
 * Lists blacklisted drivers. Records arrive one at a time as HashMaps through addItem and are
 * removed all at once by clear, and each change tells the list to redraw. getView inflates
 * black_driver_list_item only when no recycled row is passed, keeps its text views in a ViewHolder
 * set as the row's tag, and fills them from the map at that position. The blacklist id is stored
 * on the holder rather than shown, and the date is cut to its first ten characters when longer.
 */
package com.beltano.linan.logic.find.credit.adapter;

import android.annotation.TargetApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 查询-黑名单-司机相关操作适配器
 * 
 * 
 */
@TargetApi(9)
public class BlackDriverAdapter extends BaseAdapter{

	/**
	 * The activity passed to this adapter; getView inflates with it.
	 */
	private BaseActivity activity = null;

	/**
	 * One map per row in insertion order; the index here is the row position the list view asks
	 * for.
	 */
	private ArrayList<HashMap<String, Object>> list = null;

	public BlackDriverAdapter(BaseActivity activity) {

		this.activity = activity;

		this.list = new ArrayList<HashMap<String, Object>>();
	}

	/**
	 * 添加数据
	 * 
	 * @param map
	 */
	public void addItem(HashMap<String, Object> map) {

		list.add(map);
		notifyDataSetChanged();
	}

	/**
	 * 清除数据
	 */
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

		ViewHolder viewHolder = null;

		// Inflate only for a fresh row. Recycled rows carry the ViewHolder set as their tag here,
		// so the cast below relies on every row view coming from this method.
		if (convertView == null) {

			convertView = LayoutInflater.from(this.activity)
					.inflate(R.layout.black_driver_list_item, null);

			viewHolder = new ViewHolder(convertView);

			convertView.setTag(viewHolder);

		} else {

			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (list.size() > 0) {

			// 黑名单ID
			viewHolder.blacklist_id = String.valueOf(list.get(position).get(
					"blacklist_id"));

			// 车牌
			viewHolder.CarNumber_tv.setText(String.valueOf(list.get(position)
					.get("car_number")));

			// 司机名称
			viewHolder.DriverName_tv.setText(String.valueOf(list.get(position)
					.get("driver_username")));

			// 电话
			viewHolder.DriverNumber_tv.setText(String.valueOf(list.get(
					position).get("driver_mobile")));

			// 籍贯
			viewHolder.DriverPlace_tv.setText(String.valueOf(list.get(position)
					.get("hometown")));

			// 所在单位
			viewHolder.DriverUnit_tv.setText(String.valueOf(list.get(position)
					.get("CompanyName")));

			// 司机身份证号码
			viewHolder.Driver_idcard_tv.setText(String.valueOf(list.get(
					position).get("driver_cardno")));

			// 加入黑名单原因
			viewHolder.Input_Reason_tv.setText(String.valueOf(list.get(position)
					.get("input_reason")));

			// 加入黑名单时间
			if (!String.valueOf(list.get(position).get("add_date")).isEmpty()
					&& String.valueOf(list.get(position).get("add_date"))
							.length() > 10) {

				// Values longer than ten characters keep their first ten, so a "yyyy-MM-dd
				// HH:mm:ss" string shows only its "yyyy-MM-dd" part. Values of ten characters or
				// fewer, including empty ones, are shown unchanged.
				viewHolder.Black_time.setText(String.valueOf(
						list.get(position).get("add_date")).substring(0, 10));
			} else {

				viewHolder.Black_time.setText(String.valueOf(list.get(position)
						.get("add_date")));
			}
		}

		return convertView;
	}

	public static class ViewHolder {
		
		/**
		 * Public so that code holding a row view can read, through getTag, which record the row
		 * shows; it is overwritten each time the row is rebound.
		 */
		public String blacklist_id = null;
		// 车牌
		private TextView CarNumber_tv = null;
		// 司机名称
		private TextView DriverName_tv = null;
		// 电话
		private TextView DriverNumber_tv = null;
		// 籍贯
		private TextView DriverPlace_tv = null;
		// 所在单位
		private TextView DriverUnit_tv = null;
		// 司机身份证号码
		private TextView Driver_idcard_tv = null;
		// 加入黑名单原因
		private TextView Input_Reason_tv = null;
		// 加入黑名单时间
		private TextView Black_time = null;

		/**
		 * Looks up each text view once per inflated row. Each id must exist in
		 * black_driver_list_item, or the field stays null and setText fails during binding.
		 */
		public ViewHolder(View v) {

			CarNumber_tv = (TextView) v.findViewById(R.id.CarNumber_tv);
			DriverName_tv = (TextView) v.findViewById(R.id.DriverName_tv);
			DriverNumber_tv = (TextView) v.findViewById(R.id.DriverNumber_tv);
			DriverPlace_tv = (TextView) v.findViewById(R.id.DriverPlace_tv);
			DriverUnit_tv = (TextView) v.findViewById(R.id.DriverUnit_tv);
			Driver_idcard_tv = (TextView) v.findViewById(R.id.Driver_idcard_tv);
			Input_Reason_tv = (TextView) v.findViewById(R.id.Input_Reason_tv);
			Black_time = (TextView) v.findViewById(R.id.Black_time);

		}
	}
}
