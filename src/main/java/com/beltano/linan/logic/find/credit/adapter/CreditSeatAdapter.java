/*
 * Fills the rows of a credit list from HashMap records held in order. addItem and clear change
 * those records and notify the view each time. getView reuses or inflates credit_seat_list_item,
 * binds text through a ViewHolder stored as the row's tag, and keeps the record's siteno_id and
 * hometown on the holder. Card numbers are masked, the rating is taken from the length of the
 * credit level text, and the experience text gets "年" appended.
 */
package com.beltano.linan.logic.find.credit.adapter;

import android.annotation.TargetApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 货源信用列表展示适配器
 * 
 */
@TargetApi(9)
public class CreditSeatAdapter extends BaseAdapter {

	/**
	 * The activity this adapter was built with; rows are inflated with it.
	 */
	private BaseActivity activity = null;

	// 存放数据的集合
	private ArrayList<HashMap<String, Object>> list = null;

	public CreditSeatAdapter(BaseActivity activity) {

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

		// Position is returned as the id, so an id names a slot rather than a record, and its
		// meaning changes after clear.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		// New rows are inflated and tagged with their holder. Recycled rows reuse that holder,
		// which is why every row view must come from this branch.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.activity)
					.inflate(R.layout.credit_seat_list_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (list.size() > 0) {

			// 货源ID
			viewHolder.siteno_id = String.valueOf(list.get(position).get(
					"siteno_id"));

			// 企业名称
			viewHolder.companyName_tv.setText(String.valueOf(list
					.get(position).get("company_name")));

			// 用户名
			viewHolder.site_username.setText(String.valueOf(list.get(position)
					.get("site_username")));

			// 公司地址
			viewHolder.main_line.setText(String.valueOf(list.get(position).get(
					"company_address")));

			// 身份证号
			if (!String.valueOf(list.get(position).get("site_cardno"))
					.isEmpty()
					&& String.valueOf(list.get(position).get("site_cardno"))
							.length() > 4) {

				// A card number longer than four characters shows all but its last four, followed
				// by "****", so a 15-character value shows 11 characters and four stars. Values of
				// four characters or fewer, or empty ones, show nothing, which also clears a
				// recycled row.
				viewHolder.idcard_tv.setText(String.valueOf(
						list.get(position).get("site_cardno")).substring(0,
						String.valueOf(list.get(position).get("site_cardno"))
								.length() - 4).concat("****"));
			} else {
				viewHolder.idcard_tv.setText("");
			}

			// 信用等级
			viewHolder.ratingBar.setRating(String.valueOf(
					list.get(position).get("creadit_level")).length());

			// 籍贯
			viewHolder.nativePlace = String.valueOf(list.get(position).get(
					"hometown"));

			// 籍贯
			viewHolder.place.setText(String.valueOf(list.get(position).get(
					"hometown")));

			// 从事时间
			viewHolder.BusinessYear_tv.setText(String.valueOf(
					list.get(position).get("experience")).concat("年"));

			// 交易次数
			viewHolder.transaction.setText(String.valueOf(list.get(position)
					.get("tradeCount")));

		}

		return convertView;
	}

	public static class ViewHolder {
		// 籍贯
		private TextView place = null;
		// 交易次数
		private TextView transaction = null;
		// 用户名
		private TextView site_username = null;
		// 信用等级
		private RatingBar ratingBar = null;
		// 主营业务
		private TextView main_line = null;
		// 从事时间
		private TextView BusinessYear_tv = null;
		// 身份证号
		private TextView idcard_tv = null;
		// 企业名称
		private TextView companyName_tv = null;

		/**
		 * The record id, kept for code that reads the row's tag; it is rewritten on every bind.
		 */
		public String siteno_id = null;

		// 籍贯
		public String nativePlace = "";

		/**
		 * Each lookup must match an id in credit_seat_list_item. A missing id leaves its field
		 * null, and getView then fails on setText.
		 */
		public ViewHolder(View v) {

			companyName_tv = (TextView) v.findViewById(R.id.companyName_tv);
			site_username = (TextView) v.findViewById(R.id.site_username_tv);
			ratingBar = (RatingBar) v.findViewById(R.id.ratingBar);
			main_line = (TextView) v.findViewById(R.id.main_line_tv);

			place = (TextView) v.findViewById(R.id.CreditSite_Place);

			transaction = (TextView) v.findViewById(R.id.CreditSeat_Transaction);

			BusinessYear_tv = (TextView) v.findViewById(R.id.BusinessYear_tv);
			idcard_tv = (TextView) v.findViewById(R.id.idcard_tv);
			
		}
	}

}
