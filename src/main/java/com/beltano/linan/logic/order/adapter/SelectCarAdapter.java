/*
 * Feeds a list view with car source rows held in a static list shared by all instances, each row a
 * map read by key. getView copies the id, licence number, start, destination, source id and date
 * from the row map into the recycled row's holder as strings. It then shows start, destination,
 * number and a departure date cut to ten characters. Since the holder keeps these strings and sits
 * in the row's tag, code holding a row view can read its values without going back to the list.
 */
package com.beltano.linan.logic.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltano.linan.R;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.tools.StringUtils;

public class SelectCarAdapter extends BaseAdapter
	{
		/**
		 * Static and created by the first constructor call; every instance and every clear call
		 * act on this one list.
		 */
		public static ArrayList<HashMap<String, Object>> list = null;
		private Context activity = null;

		public SelectCarAdapter( Context activity )
			{
				this.activity = activity;
				if ( list == null )
					list = new ArrayList<HashMap<String, Object>>();
			}

		@Override
		public int getCount()
			{
				return list.size();
			}

		public void addItem( HashMap<String, Object> data )
			{
				list.add(data);
				notifyDataSetChanged();
			}

		public void clear()
			{
				list.clear();
				notifyDataSetChanged();
			}

		@Override
		public Object getItem( int position )
			{
				return list.get(position);
			}

		@Override
		public long getItemId( int position )
			{
				return position;
			}

		@Override
		public View getView( int postion, View convertView, ViewGroup parent )
			{
				ViewHolder holder = null;
				if ( convertView == null )
					{
						convertView = LayoutInflater.from(activity).inflate(R.layout.select_car_list_item, null);
						holder = new ViewHolder(convertView);
						convertView.setTag(holder);
					}
				else
					{
						holder = (ViewHolder) convertView.getTag();
					}

				// Every row must carry id, carLicenseNumber, initiation, destination and
				// carSource_id, since toString on a missing value throws NullPointerException.
				if ( list.size() > 0 )
					{
						// 车源
						holder.carId = list.get(postion).get("id").toString();

						// 车牌号
						holder.carNumber = list.get(postion).get("carLicenseNumber").toString();

						// 出发地
						holder.fromAddr = list.get(postion).get("initiation").toString();

						// 目的地
						holder.toAddr = list.get(postion).get("destination").toString();

						holder.carSource_id = list.get(postion).get("carSource_id").toString();

						holder.tv_fromAddr.setText(holder.fromAddr);
						holder.tv_toAddr.setText(holder.toAddr);

						// 挂车号
						holder.CarHangingNumber.setText(holder.carNumber);

						// 发车时间
						holder.date = String.valueOf(list.get(postion).get("theDate"));
						// A missing date becomes the text "null" and is shown whole. A value
						// longer than ten characters keeps only the first ten, so a 19-character
						// value holding a date and a time shows just its first ten; ten characters
						// or fewer are shown unchanged.
						if ( !StringUtils.isEmpty(holder.date) && holder.date.length() > 10 )
							{
								holder.tv_publishTime.setText("发车时间：" + holder.date.substring(0, 10));
							}
						else
							{
								holder.tv_publishTime.setText("发车时间：" + holder.date);
							}
					}
				return convertView;
			}

		/**
		 * Holds the row's text views together with the strings last copied from its map, and is
		 * refreshed on each getView so a recycled row carries the current row's values.
		 */
		public class ViewHolder
		{
			private TextView tv_fromAddr = null; // 起点
			private TextView tv_toAddr = null; // 终点
			private TextView CarHangingNumber = null; // 挂车号
			private TextView tv_publishTime = null; // 发车时间

			public String carId = null;
			public String carNumber = null;
			public String fromAddr = null;
			public String toAddr = null;
			public String carSource_id = null;
			public String carHangNumber = null;
			public String date = null;

			public ViewHolder( View view )
				{
					tv_fromAddr = (TextView) view.findViewById(R.id.tv_fromAddr);
					tv_toAddr = (TextView) view.findViewById(R.id.tv_toAddr);
					CarHangingNumber = (TextView) view.findViewById(R.id.tv_CarHangingNumber);
					tv_publishTime = (TextView) view.findViewById(R.id.tv_publishTime);
				}
		}
	}
