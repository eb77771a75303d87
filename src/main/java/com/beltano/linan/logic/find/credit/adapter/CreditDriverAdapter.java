/*
 * Binds driver credit records to list rows. Maps are appended with addItem and removed by clear,
 * each followed by a change notice so the list redraws. getView recycles or inflates
 * credit_driver_list_item and keeps its views in a ViewHolder set as the tag. It derives most of
 * the shown values: a masked plate and card number, a vehicle age from the purchase year, a date
 * cut to ten characters, a rating from the credit level's length and a padded trade count. The
 * driver id and hometown are also copied onto the holder, where code can read them through the
 * tag.
 */
package com.beltano.linan.logic.find.credit.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import la.framework.tools.StringUtils;

/**
 * 查询-信用-司机相关操作适配器
 * 
 * 
 */
@SuppressLint("SimpleDateFormat")
@TargetApi(9)
public class CreditDriverAdapter extends BaseAdapter {
	/**
	 * The activity this adapter was built with; rows are inflated with it.
	 */
	private BaseActivity activity = null;

	private ArrayList<HashMap<String, Object>> list = null;

	public CreditDriverAdapter(BaseActivity activity) {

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

			convertView = LayoutInflater.from(this.activity)
					.inflate(R.layout.credit_driver_list_item, null);

			viewHolder = new ViewHolder(convertView);

			convertView.setTag(viewHolder);
		} else {

			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (list.size() > 0) {

			viewHolder.driver_id = String.valueOf(list.get(position).get(
					"driver_id"));

			// 车牌号
			viewHolder.tv_Credit_CarNO.setText("");
			// The plate was blanked just before this check, so a value of two characters or fewer
			// leaves it empty, even on a recycled row.
			if (String.valueOf(list.get(position).get("car_number")).length() > 2) {

				// car_number longer than 2 characters has its last two replaced by "**"; a
				// 7-character plate shows its first 5 plus "**". Shorter values leave the plate blank.
				viewHolder.tv_Credit_CarNO.setText((String.valueOf(
						list.get(position).get("car_number")).substring(0,
						String.valueOf(list.get(position).get("car_number"))
								.length() - 2)).concat("**"));
			}

			// 用户名字
			viewHolder.Driver_Name_tv.setText(String.valueOf(list
					.get(position).get("driver_username")));

			// Only the four-digit current year is needed; it is formatted in the device's default
			// time zone.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy");

			String date = sdf.format(new Date());

			// age stays 0 unless car_buy_date is longer than four characters. In that case it is
			// the current year minus the number in the value's first four characters, so a
			// purchase year three below the current one gives 3. Non-numeric leading characters
			// make parseInt throw.
			Object age = 0;
			// 用户车龄
			if (String.valueOf(list.get(position).get("car_buy_date")).length() > 4) {

				age = Integer.parseInt(date)
						- Integer.parseInt(String.valueOf(
								list.get(position).get("car_buy_date"))
								.substring(0, 4));
			}

			// Ages below 10 get two trailing spaces, so 3 becomes "3  "; ages of 10 and above are
			// shown as the plain number. From here on, age holds a String.
			age = String.valueOf(((Integer) age) < 10 ? age + "  "
					: ((Integer) age));

			// An empty car_buy_date shows the padded age, which is always 0 in that case, in red
			// through Html.fromHtml. Otherwise the age is shown as plain text with "年" appended.
			if (!String.valueOf(list.get(position).get("car_buy_date"))
					.isEmpty()) {
				viewHolder.DriverCredit_ageYears.setText(age + "年");
			} else {
				viewHolder.DriverCredit_ageYears
						.setText(Html.fromHtml("<font color=red>" + age
								+ "</font>" + "年"));
			}

			// 过期时间
			if (!String.valueOf(list.get(position).get("end_date")).isEmpty()
					&& String.valueOf(list.get(position).get("end_date"))
							.length() > 10) {
				// An end_date longer than ten characters keeps its first ten; shorter or empty
				// values are shown unchanged.
				viewHolder.time_tv.setText(String.valueOf(
						list.get(position).get("end_date")).substring(0, 10));
			} else {
				viewHolder.time_tv.setText(String.valueOf(list.get(position)
						.get("end_date")));
			}

			// 身份证
			viewHolder.Driver_idcar_tv.setText("");
			// The card text was blanked first. Only values longer than four characters are shown,
			// with the last four replaced by "****", so an 18-character number shows 14 characters
			// and four stars.
			if (!StringUtils.isEmpty(String.valueOf(list.get(position).get(
					"driver_cardno")))) {

				if (String.valueOf(list.get(position).get("driver_cardno"))
						.length() > 4) {

					viewHolder.Driver_idcar_tv.setText(String.valueOf(
							list.get(position).get("driver_cardno")).substring(
							0,
							String.valueOf(list.get(position).get("driver_cardno")).length() - 4).concat("****"));
				}
			}

			// 信用等级
			viewHolder.ratingBar.setRating(String.valueOf(
					list.get(position).get("creadit_level")).length());

			// 籍贯
			viewHolder.nativePlace = String.valueOf(list.get(position).get(
					"hometown"));

			viewHolder.DriverCredit_Place.setText(String.valueOf(list.get(
					position).get("hometown")));

			String s = "";
			// tradeCount is parsed through toString, so a missing key throws NullPointerException
			// and a non-numeric value throws NumberFormatException. Counts below 10 get one
			// trailing space, so 7 shows as "7 ".
			if (Integer.parseInt(list.get(position).get("tradeCount")
					.toString()) < 10) {
				s = String.valueOf(list.get(position).get("tradeCount")) + " ";
			} else {
				s = String.valueOf(list.get(position).get("tradeCount"));
			}
			viewHolder.transaction.setText(s);

		}

		return convertView;
	}

	public static class ViewHolder {

		// 信用等级
		private RatingBar ratingBar = null;

		// 车龄
		private TextView DriverCredit_ageYears = null;

		// 交易次数
		private TextView transaction = null;

		// 司机姓名
		private TextView Driver_Name_tv = null;

		// 身份证号
		private TextView Driver_idcar_tv = null;

		// 籍贯
		private TextView DriverCredit_Place = null;

		// 过期时间
		private TextView time_tv = null;

		// 车牌号
		private TextView tv_Credit_CarNO = null;

		public String driver_id = null;

		public String nativePlace = "";

		public ViewHolder(View v) {

			ratingBar = (RatingBar) v.findViewById(R.id.ratingBar);

			tv_Credit_CarNO = (TextView) v.findViewById(R.id.tv_carNo);

			Driver_Name_tv = (TextView) v.findViewById(R.id.tv_driverName);

			DriverCredit_ageYears = (TextView) v
					.findViewById(R.id.tv_DriverCredit_ageYears);

			transaction = (TextView) v.findViewById(R.id.tv_transactionCount);
			time_tv = (TextView) v.findViewById(R.id.tv_time);
			Driver_idcar_tv = (TextView) v.findViewById(R.id.tv_Driver_idcar);
			DriverCredit_Place = (TextView) v
					.findViewById(R.id.tv_DriverCredit_Place);

		}
	}
}
