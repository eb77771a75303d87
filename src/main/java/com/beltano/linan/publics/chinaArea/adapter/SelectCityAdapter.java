/*
 * Feeds a two-level expandable list of provinces and their cities. The constructor takes a
 * province list and a parallel per-province city list from ProvincesCascade, and the group and
 * child callbacks index those lists by position. Group N in the province list must line up with
 * entry N in the outer city list, because child counts and child rows look up cities by group
 * position. Rows are recycled through view holders kept as view tags, and each bind also stores
 * the row's name and code in its holder, where whoever reads the tag can find them.
 */
package com.beltano.linan.publics.chinaArea.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.publics.chinaArea.ProvincesCascade;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 选择城市的  展开列表的适配器
 */
public class SelectCityAdapter extends BaseExpandableListAdapter {
	private Context context = null;
	private ArrayList<HashMap<String, String>> province = null;						// 省份的集合
	private ArrayList<ArrayList<HashMap<String, Object>>> city = null;				// 城市的集合
	private ProvincesCascade pc = null;  											// 集合获取类
	
	public SelectCityAdapter(Context context) {
		super();
		this.context = context;
		pc = ProvincesCascade.newInstance(context);
		province = pc.getProvince();
		city = pc.getCity();
	}
   
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return city.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The id is only the position within its group, so the first city of every province gets
		// id 0.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, 
			View convertView, ViewGroup parent) {
		ChildViewHolder cvh = null;
		if(null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.select_city_item_indicator, null);
			cvh = new ChildViewHolder(convertView);
			convertView.setTag(cvh);
		} else {
			// A recycled row already carries its holder in the tag, so the view lookup in the
			// holder constructor runs once per inflated row.
			cvh = (ChildViewHolder)convertView.getTag();
		}
		// Every city map needs "name" and "code" entries, because a missing key gives null and
		// toString then throws a NullPointerException.
		cvh.cityName = city.get(groupPosition).get(childPosition).get("name").toString();
		cvh.cityCode = city.get(groupPosition).get(childPosition).get("code").toString();
		cvh.child.setText(cvh.cityName);
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return city.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return province.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return province.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		ProvinceViewHolder pvh = null;
		if(null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.select_province_item_indicator, null);
			pvh = new ProvinceViewHolder(convertView);
			convertView.setTag(pvh);
		} else {
			pvh = (ProvinceViewHolder)convertView.getTag();
		}
		// Province maps follow the same rule and need both "name" and "code" present.
		pvh.provinceName = province.get(groupPosition).get("name").toString();
		pvh.provinceCode = province.get(groupPosition).get("code").toString();
		pvh.province.setText(pvh.provinceName);
		return convertView;
	}
	
	@Override
	public boolean hasStableIds() {
		// Group ids equal positions, and this class never changes either list after construction.
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	/**
	 * 当前一级列表 省份的 ViewHolder
	 */
	public static class ProvinceViewHolder {
		/**
		 * Only the label view stays private, while the name and code are public so holders taken
		 * from a tag expose the bound row's data.
		 */
		private TextView province = null;
		public String provinceName = null;
		public String provinceCode = null;
		
		public ProvinceViewHolder( View v ) {
			province = (TextView) v.findViewById(R.id.SelectCity_Province);
		}
	}
	/**
	 * 二级 列表 城市的信息  ViewHolder
	 */
	public static class ChildViewHolder {
		private TextView child = null;
		public String cityName = null;
		public String cityCode = null;
		
		public ChildViewHolder(View v) {
			child = (TextView)v.findViewById(R.id.SelectCity_City);
		}
	}
}
