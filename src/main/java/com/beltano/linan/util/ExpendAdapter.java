/*
 * Backs a two-group expandable list from a list of group maps and a parallel list of child-map
 * lists, where childList.get(g) holds the rows under parentList.get(g). Group 0 rows are filled
 * from vehicle keys and open CarsInfo when tapped. Group 1 rows are filled from cargo keys and
 * open GoodsInfo. Group headers show each group's "type" value and an icon chosen by position. Row
 * clicks go through openDetail, which reads the id field of the same child map and starts the
 * detail screen with it.
 */
package com.beltano.linan.util;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.activity.carActivity.CarsInfo;
import com.beltano.linan.activity.goodsActivity.GoodsInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExpendAdapter extends BaseExpandableListAdapter {
	private Context mContext;
	private List<Map<String, Object>> parentList = new ArrayList<Map<String, Object>>();
	/**
	 * Index g must line up with parentList index g, because getChildrenCount and every row lookup
	 * index this list by group position.
	 */
	private List<List<Map<String, Object>>> childList = new ArrayList<List<Map<String, Object>>>();
	private LayoutInflater layoutInflater;

	public ExpendAdapter(Context context, List<Map<String, Object>> parentList,
			List<List<Map<String, Object>>> childList) {
		super();
		this.mContext = context;
		this.parentList = parentList;
		this.childList = childList;

		this.layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {

		// Ids are unique only within a group: the first row of group 0 and the first row of group
		// 1 both get id 0.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// A fresh row layout is inflated on every call and any recycled convertView is ignored,
		// because the two groups use different layouts. Every key read below must be present in
		// the child map, since calling toString on a missing value throws NullPointerException.
		if (groupPosition == 0) {
			convertView = layoutInflater.inflate(
					R.layout.neighbor_car_res_listitem, null);
			TextView tv_license = (TextView) convertView
					.findViewById(R.id.license_plate_number);
			TextView tv_main_line = (TextView) convertView
					.findViewById(R.id.line_text);
			TextView tv_car_type = (TextView) convertView
					.findViewById(R.id.car_type_text);
			TextView tv_car_length = (TextView) convertView
					.findViewById(R.id.car_length_text);
			TextView tv_stop_area = (TextView) convertView
					.findViewById(R.id.location_text);
			tv_license.setText("车牌号："
					+ childList.get(groupPosition).get(childPosition)
							.get("license").toString());
			tv_main_line.setText("主营线路："
					+ childList.get(groupPosition).get(childPosition)
							.get("main_line").toString());
			tv_car_type.setText("车型："
					+ childList.get(groupPosition).get(childPosition)
							.get("car_type").toString());
			tv_car_length.setText("车长："
					+ childList.get(groupPosition).get(childPosition)
							.get("car_length").toString());
			tv_stop_area.setText("停放位置："
					+ childList.get(groupPosition).get(childPosition)
							.get("stop_area").toString());
		} else if (groupPosition == 1) {
			convertView = layoutInflater.inflate(
					R.layout.neighbor_goods_res_listitem, null);
			TextView tv_from = (TextView) convertView
					.findViewById(R.id.origin_text);
			TextView tv_to = (TextView) convertView
					.findViewById(R.id.destination_text);
			TextView tv_goods_name = (TextView) convertView
					.findViewById(R.id.goods_name_text);
			TextView tv_car_type = (TextView) convertView
					.findViewById(R.id.car_type_text);
			TextView tv_car_length = (TextView) convertView
					.findViewById(R.id.car_length_text);
			TextView tv_public_date = (TextView) convertView
					.findViewById(R.id.date_text);

			tv_from.setText("始发地："
					+ childList.get(groupPosition).get(childPosition)
							.get("origin").toString());
			tv_to.setText("目的地："
					+ childList.get(groupPosition).get(childPosition)
							.get("destination").toString());
			tv_goods_name.setText("货物名称："
					+ childList.get(groupPosition).get(childPosition)
							.get("goods_name").toString());
			tv_car_type.setText("车型："
					+ childList.get(groupPosition).get(childPosition)
							.get("car_type").toString());
			tv_car_length.setText("车长："
					+ childList.get(groupPosition).get(childPosition)
							.get("car_length").toString());
			tv_public_date.setText("发布日期："
					+ childList.get(groupPosition).get(childPosition)
							.get("public_date").toString());
		}
		// Only non-null rows get a click handler. For group positions other than 0 and 1, this is
		// the recycled view passed in.
		if (convertView != null) {
			// Copied into finals so the anonymous listener captures the positions of this
			// particular row.
			final int group = groupPosition;
			final int child = childPosition;
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openDetail(group, child);
				}
			});
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Throws IndexOutOfBoundsException when childList has fewer entries than parentList,
		// because the group count comes from parentList.
		return childList.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return parentList.get(groupPosition).get("type").toString();
	}

	@Override
	public int getGroupCount() {
		return parentList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// All headers share one layout, so a recycled view is reused and only its text and icon
		// are rewritten.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.parentlist, null);
		}
		TextView list = ((TextView) convertView.findViewById(R.id.list));
		list.setText(parentList.get(groupPosition).get("type").toString());
		ImageView headGroup = ((ImageView) convertView
				.findViewById(R.id.headGroup));
		// The icon is chosen by position, not by the type text, so group 0 must stay the vehicle
		// group and group 1 the cargo group.
		if (groupPosition == 0) {
			headGroup.setImageResource(R.drawable.car_info);
		} else if (groupPosition == 1) {
			headGroup.setImageResource(R.drawable.goods_info);
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Puts the row's car_id or goods_id under "Id" and sets is_favorite to true, then launches the
	 * matching screen through mContext.
	 */
	private void openDetail(int groupPosition, int childPosition) {
		Intent intent = new Intent();
		if (groupPosition == 0) {
			intent.putExtra(
					"Id",
					childList.get(groupPosition).get(childPosition)
							.get("car_id").toString());
			intent.putExtra("is_favorite", true);
			intent.setClass(mContext, CarsInfo.class);
		} else if (groupPosition == 1) {
			intent.putExtra(
					"Id",
					childList.get(groupPosition).get(childPosition)
							.get("goods_id").toString());
			intent.putExtra("is_favorite", true);
			intent.setClass(mContext, GoodsInfo.class);
		}
		mContext.startActivity(intent);
	}
}
