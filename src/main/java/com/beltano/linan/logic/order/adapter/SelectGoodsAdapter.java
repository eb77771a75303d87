/*
 * Feeds a list view with goods source rows held in a static list shared by all instances, each row
 * a map read by key. getView copies id, name, origin, destination and a weight-plus-unit string
 * into the recycled row's holder. It then fills six text views, adding "米" to the car length and
 * cutting the delivery date to ten characters. The holder sits in the row's tag and keeps the
 * shown date, so code holding a row view can read these values without going back to the list.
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

public class SelectGoodsAdapter extends BaseAdapter
	{
		/**
		 * Static and created by the first constructor call; every instance and every clear call
		 * act on this one list.
		 */
		public static ArrayList<HashMap<String, Object>> list = null;
		private Context activity = null;

		public SelectGoodsAdapter( Context activity )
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
						convertView = LayoutInflater.from(activity).inflate(R.layout.select_goods_list_item, null);
						holder = new ViewHolder(convertView);
						convertView.setTag(holder);
					}
				else
					{
						holder = (ViewHolder) convertView.getTag();
					}

				// Each row must carry id, goodsName, origin, destination, goodsWeight,
				// goodsWeightUnit and carLength, since toString on a missing value throws
				// NullPointerException. Weight and unit are joined with no space, so "10" and "t"
				// give "10t".
				if ( list.size() > 0 )
					{
						// 货源ID
						holder.goodsId = list.get(postion).get("id").toString();

						// 货物名称
						holder.goodsName = list.get(postion).get("goodsName").toString();

						// 出发地
						holder.fromAddr = list.get(postion).get("origin").toString();

						// 目的地
						holder.toAddr = list.get(postion).get("destination").toString();

						// 货物重量
						holder.goodsWeight = list.get(postion).get("goodsWeight").toString() + list.get(postion).get("goodsWeightUnit").toString();

						// Texts come from the holder fields set above, so the view and the holder
						// show the same values.
						holder.tv_fromAddr.setText(holder.fromAddr);
						holder.tv_toAddr.setText(holder.toAddr);

						// 货物名称
						holder.tv_GoodsName.setText(holder.goodsName);

						// 车长
						holder.tv_CarLen.setText(list.get(postion).get("carLength").toString().concat("米"));

						// 货物重量
						holder.tv_GoodsWeight.setText(holder.goodsWeight);

						// 发货时间
						String effectiveTime = String.valueOf(list.get(postion).get("deliveryDate"));
						// A delivery date longer than ten characters keeps only the first ten, and
						// the holder stores that cut text. A missing date becomes "null" and is
						// both shown and stored as is.
						if ( !StringUtils.isEmpty(effectiveTime) && effectiveTime.length() > 10 )
							{
								holder.tv_effectiveTime.setText(effectiveTime.substring(0, 10));
								holder.effectiveTime = effectiveTime.substring(0, 10);
							}
						else
							{
								holder.tv_effectiveTime.setText(effectiveTime);
								holder.effectiveTime = effectiveTime;
							}
					}
				return convertView;
			}

		/**
		 * Holds the row's text views plus the strings copied from its map, refreshed on each
		 * getView so a recycled row carries the current row's values.
		 */
		public class ViewHolder
		{
			private TextView tv_fromAddr = null; // 起点
			private TextView tv_toAddr = null; // 终点
			private TextView tv_GoodsName = null; // 货物名称
			private TextView tv_CarLen = null; // 车长
			private TextView tv_GoodsWeight = null; // 货物重量
			private TextView tv_effectiveTime = null; // 生效时间

			public String goodsId = null;
			public String goodsName = null;
			public String goodsWeight = null;
			public String fromAddr = null;
			public String toAddr = null;
			public String effectiveTime = null;

			public ViewHolder( View view )
				{
					tv_fromAddr = (TextView) view.findViewById(R.id.tv_fromAddr);
					tv_toAddr = (TextView) view.findViewById(R.id.tv_toAddr);
					tv_GoodsName = (TextView) view.findViewById(R.id.tv_GoodsName);
					tv_CarLen = (TextView) view.findViewById(R.id.tv_CarLen);
					tv_GoodsWeight = (TextView) view.findViewById(R.id.tv_GoodsWeight);
					tv_effectiveTime = (TextView) view.findViewById(R.id.tv_effectiveTime);
				}
		}
	}
