/*
 * Binds a list of car maps to car_res_listitem rows and gives alternate rows different
 * backgrounds. It shows each field with the substring "null" removed, passes locations that
 * contain certain keywords through SetView.setTextView, and shows the location time only when the
 * map has a LocationDate key.
 */
package com.beltano.linan.activity.carActivity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.util.SetView;

import java.util.List;
import java.util.Map;

public class CarsListViewAdapter extends BaseAdapter {
	
	private LayoutInflater mInflater;
	private Context mContext;
	private List<Map<String, Object>> mData;

	public CarsListViewAdapter(Context context, List<Map<String, Object>> list) {

		this.mContext = context;
		mData = list;
		this.mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Only the view is reused, with no holder, so findViewById runs on every bind.
		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.car_res_listitem, null);

		}

		// 设置背景色
		if ((position % 2) == 1) {

			// Odd positions get listview_item and even positions the white one, so position 3 gets
			// listview_item. Both branches set a background because a recycled row keeps its old
			// one.
			convertView.setBackgroundResource(R.drawable.listview_item);

		} else {

			convertView.setBackgroundResource(R.drawable.listview_item_white);
		}

		TextView carNo = (TextView) convertView.findViewById(R.id.license_plate_number);
		TextView mainRoad = (TextView) convertView.findViewById(R.id.line_text);
		TextView carType = (TextView) convertView.findViewById(R.id.car_type_text);
		TextView carLength = (TextView) convertView.findViewById(R.id.car_length_text);
		TextView carStatuse = (TextView) convertView.findViewById(R.id.car_load_text);
		TextView location = (TextView) convertView.findViewById(R.id.tv_location);
		TextView locationTime = (TextView) convertView.findViewById(R.id.tv_locationTime);

		Map<String, Object> mMpp = mData.get(position);

		if (mMpp != null) {

			// replace removes every "null" substring, so a value that stringifies to "null" shows
			// blank.
			carNo.setText(mData.get(position).get("txt_CarNo").toString().replace("null", ""));

			mainRoad.setText(mData.get(position).get("txt_MainRoad").toString().replace("null", ""));

			carType.setText(mData.get(position).get("txt_CarType").toString().replace("null", ""));

			carLength.setText(mData.get(position).get("txt_CarLength").toString().replace("null", ""));

			// This field is shown without the "null" removal the others get.
			carStatuse.setText(mData.get(position).get("carStatuse").toString());

			String locationStr = mData.get(position).get("LocationCity").toString();

			if (locationStr != null && !locationStr.equals("")) {

				// Locations containing one of the three keywords go to SetView.setTextView with
				// start 5, the string length and colour #af1d1e; all others are shown as is.
				if (locationStr.contains("广东") || locationStr.contains("林安") || locationStr.contains("丰和")) {

					location.setText(SetView.setTextView(locationStr, 5, locationStr.length(), "#af1d1e"));

				} else {

					location.setText(locationStr);
				}
			} else {

				location.setText(locationStr);
			}
			// The check is on the key, not the value. The else branch hides the view explicitly
			// because a recycled row may still be visible.
			if (mMpp.containsKey("LocationDate")) {

				locationTime.setVisibility(View.VISIBLE);

				locationTime.setText(mData.get(position).get("LocationDate").toString());

			} else {

				locationTime.setVisibility(View.GONE);

			}
		}

		return convertView;
	}
}
