/*
 * Backs a blacklist whose rows show a person's name, hometown, phone, card number, address, reason
 * and date. Callers append HashMap records with addItem or drop them all with clear, and each call
 * tells the list view to refresh. getView reuses a recycled row when one is passed; otherwise it
 * inflates black_seat_list_item and tags it with a new ViewHolder. It then writes the record's
 * fields into the row and keeps the blacklist id on the holder.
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

import la.framework.tools.StringUtils;

/**
 * 查询-黑名单-货源相关操作适配器
 * 
 */
@TargetApi(9)
public class BlackSeatAapter extends BaseAdapter {

	/**
	 * Held by this instance. The constructor decides which activity getView inflates
	 * with.
	 */
	private BaseActivity activity = null;

	/**
	 * Rows in display order; the adapter owns this list, and only addItem and clear change it.
	 */
	private ArrayList<HashMap<String, Object>> list = null;

	public BlackSeatAapter(BaseActivity activity) {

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
		if (convertView == null) {

			// Inflate only when there is no row to recycle. The holder set as the tag lets
			// recycled rows skip the findViewById lookups.
			convertView = LayoutInflater.from(this.activity)
					.inflate(R.layout.black_seat_list_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (list.size() > 0) {

			// 姓名
			viewHolder.site_username.setText(String.valueOf(list.get(position)
					.get("site_username")));

			// 籍贯
			String place = String.valueOf(list.get(position).get("hometown"));
			// An empty hometown, as judged by StringUtils.isEmpty, is written as three spaces
			// instead of being skipped, so a recycled row never keeps the previous record's
			// hometown.
			if(!StringUtils.isEmpty(place)){
				viewHolder.place.setText(String.valueOf(list.get(position)
						.get("hometown")));
			}
			else{
				viewHolder.place.setText("   ");
			}

			// 电话
			viewHolder.phoneNumber.setText(String.valueOf(list.get(position)
					.get("site_tel")));

			// 身份证号码
			viewHolder.idNumber.setText(String.valueOf(list.get(position).get(
					"site_cardno")));

			// 地址
			viewHolder.address.setText(String.valueOf(list.get(position).get(
					"company_address")));

			// 黑名单原因
			viewHolder.reason.setText(String.valueOf(list.get(position).get(
					"input_reason")));

			// 加入黑名单时间
			if (!String.valueOf(list.get(position).get("add_date")).isEmpty()
					&& String.valueOf(list.get(position).get("add_date"))
							.length() > 10) {

				// A value longer than ten characters keeps its first ten; shorter or empty values
				// are shown as they are. A 19-character "yyyy-MM-dd HH:mm:ss" value shows only
				// "yyyy-MM-dd".
				viewHolder.time.setText(String.valueOf(
						list.get(position).get("add_date")).substring(0, 10));
			} else {
				viewHolder.time.setText(String.valueOf(list.get(position).get(
						"add_date")));
			}

			// Stored, not displayed; it is read back through the row's tag to tell which record
			// the row holds.
			viewHolder.blacklist_id = String.valueOf(list.get(position).get(
					"blacklist_id"));
		}

		return convertView;
	}

	public static class ViewHolder {
		// 姓名
		private TextView site_username = null;
		// 籍贯
		private TextView place = null;
		// 电话
		private TextView phoneNumber = null;
		// 身份证号码
		private TextView idNumber = null;
		// 地址
		private TextView address = null;
		// 黑名单原因
		private TextView reason = null;
		// 加入黑名单时间
		private TextView time = null;

		public String blacklist_id = null;

		public ViewHolder(View v) {

			site_username = (TextView) v.findViewById(R.id.site_username_tv);

			place = (TextView) v.findViewById(R.id.BlackSeat_Place);

			phoneNumber = (TextView) v.findViewById(R.id.BlackSeat_PhoneNumber);
			idNumber = (TextView) v.findViewById(R.id.BlackSeat_IDNumber);
			address = (TextView) v.findViewById(R.id.BlackSeat_Address);

			reason = (TextView) v.findViewById(R.id.BlackSeat_Reason);

			time = (TextView) v.findViewById(R.id.BlackSeat_Time);
		}
	}
}
