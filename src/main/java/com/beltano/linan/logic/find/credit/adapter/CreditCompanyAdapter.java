/*
 * Shows company credit records in a list. HashMap rows go in through addItem and out through
 * clear, each followed by a refresh notice. getView recycles or inflates credit_company_list_item,
 * binds the row through a cached ViewHolder, and stores the company id on that holder. Some values
 * are reshaped on the way: the rating comes from the length of the credit level text, the card
 * number has its last four characters masked, and the experience text ends with exactly one "年".
 */
package com.beltano.linan.logic.find.credit.adapter;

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

import la.framework.tools.StringUtils;

/**
 * 查询-信用-公司适配器
 * 
 * 
 */
public class CreditCompanyAdapter extends BaseAdapter {

	/**
	 * The activity this adapter was built with. Rows are inflated with it.
	 */
	private BaseActivity activity = null;

	/**
	 * Records in display order, one map per row, changed only by addItem and clear.
	 */
	private ArrayList<HashMap<String, Object>> list = null;

	public CreditCompanyAdapter(BaseActivity activity) {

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
		// A null convertView means the list has no row to reuse, so one is inflated and its
		// ViewHolder is attached as the tag for later reuse.
		if (convertView == null) {

			convertView = LayoutInflater.from(this.activity)
					.inflate(R.layout.credit_company_list_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (list.size() > 0) {

			// Kept on the holder for code that later reads the row's tag; it is not shown on
			// screen.
			viewHolder.company_id = String.valueOf(list.get(position).get(
					"company_id"));

			viewHolder.company_name.setText(String.valueOf(list.get(position)
					.get("company_name")));

			viewHolder.header.setText(String.valueOf(list.get(position).get(
					"header")));

			// The rating is the character count of creadit_level, not its numeric value. A
			// three-character string gives 3.0 stars, and an empty one gives 0.
			viewHolder.ratingBar
					.setRating(String.valueOf(
							list.get(position).get("creadit_level")).length());

			viewHolder.address.setText(String.valueOf(list.get(position).get(
					"company_address")));

			viewHolder.native_place.setText(String.valueOf(list.get(position)
					.get("hometown")));

			String idCar = String.valueOf(list.get(position).get("header_carno"));
			if (!StringUtils.isEmpty(idCar)) {
				// Only values longer than 4 characters are masked: the last four become "****". An
				// 18-character value keeps its first 14. Non-empty values of 4 characters or fewer
				// show nothing.
				if (idCar.length() > 4) {
					viewHolder.idcard.setText(idCar.substring(0,
							idCar.length() - 4).concat("****"));
				} else {
					viewHolder.idcard.setText("");
				}
			}
			else{
				viewHolder.idcard.setText("");
			}

			// experience may arrive with or without "年". Every "年" is stripped, then one is
			// appended unless nothing is left. So "5年" and "5" both show "5年", and "年" alone shows
			// an empty text.
			String experience = String.valueOf(list.get(position).get(
					"experience"));
			viewHolder.experience.setText(experience.replaceAll("年", "").equals(
					"") ? "" : experience.replaceAll("年", "").concat("年"));

			String valid_date = String.valueOf(list.get(position).get(
					"valid_date"));
			// valid_date is shown in full, with no cut to ten characters.
			viewHolder.time.setText(valid_date);
			
		}

		return convertView;
	}

	public static class ViewHolder {

		private TextView company_name = null;

		private TextView header = null;

		private TextView header_mobile = null;

		private RatingBar ratingBar = null;

		private RatingBar creadit_level = null;

		public String company_id = null;

		private TextView address = null;

		private TextView native_place = null;

		private TextView idcard = null;

		private TextView experience = null;

		private TextView time = null;

		public ViewHolder(View v) {

			company_name = (TextView) v.findViewById(R.id.Company_name_tv);

			ratingBar = (RatingBar) v.findViewById(R.id.ratingBar);

			header = (TextView) v.findViewById(R.id.Header_tv);
			address = (TextView) v.findViewById(R.id.credit_company_address_tv);
			native_place = (TextView) v
					.findViewById(R.id.credit_company_native_place_tv);
			idcard = (TextView) v.findViewById(R.id.credit_company_IDCard_tv);
			experience = (TextView) v.findViewById(R.id.experience_tv);
			time = (TextView) v.findViewById(R.id.credit_company_time_tv);
			
		}
	}
}
