/*
 * Feeds a list view with route history rows, each a map whose "address" and "date" values fill two
 * text views and whose position picks a start, end or middle track icon. Rows sit in a static
 * list, so every adapter instance reads and changes the same rows, and addItem and clear each
 * notify the view after changing them. getView reuses a recycled row through the holder kept in
 * its tag and inflates the row layout only when no view is passed in.
 */
package com.beltano.linan.logic.order.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.logic.order.comment.HistoricalRouteActivity;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class HistoryRouteAdapter extends BaseAdapter
	{
		/**
		 * Static and created by the first constructor call, so it outlives any one adapter; a new
		 * instance sees rows left by an earlier one until clear runs.
		 */
		public static ArrayList<HashMap<String, Object>> list = null;

		private HistoricalRouteActivity activity = null;

		public HistoryRouteAdapter( HistoricalRouteActivity activity )
			{
				this.activity = activity;
				if ( list == null )
					list = new ArrayList<HashMap<String, Object>>();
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
		public int getCount()
			{
				return list.size();
			}

		@Override
		public Object getItem( int pos )
			{
				return list.get(pos);
			}

		@Override
		public long getItemId( int position )
			{
				return position;
			}

		@Override
		public View getView( int position, View convertView, ViewGroup parent )
			{
				ViewHolder holder = null;
				if ( convertView == null )
					{
						convertView = LayoutInflater.from(activity).inflate(R.layout.history_route_list_item, null);
						holder = new ViewHolder(convertView);
						convertView.setTag(holder);
					}
				else
					{
						holder = (ViewHolder) convertView.getTag();
					}

				// Index of the last row. With three rows, position 0 gets the start icon, 2 the
				// end icon and 1 the middle icon; with one row it is 0 and that row gets the start
				// icon, because the first test wins.
				final int end_position = list.size() - 1;

				if ( position == 0 )
					{
						holder.iv_history_route.setBackgroundResource(R.drawable.track_start_normal);
					}
				else if ( position == 0 || position == end_position )
					{
						holder.iv_history_route.setBackgroundResource(R.drawable.track_end_normal);
					}
				else
					{
						holder.iv_history_route.setBackgroundResource(R.drawable.track_middle_normal);
					}

				// String.valueOf turns a missing key into the text "null" instead of throwing.
				holder.tv_loc.setText(String.valueOf(list.get(position).get("address")) + "");
				holder.tv_publish_time.setText(String.valueOf(list.get(position).get("date")) + "");

				return convertView;
			}

		/**
		 * Caches the child views once per inflated row, so recycled rows skip the findViewById
		 * lookups.
		 */
		public class ViewHolder
		{
			private BitmapUtils bitmapUtils = null;
			private ImageView iv_history_route = null;// 历史路线
			private TextView tv_loc = null; // 位置
			private TextView tv_publish_time = null; // 发布时间
			private TextView tv_transport = null; // 运输状态
			private RelativeLayout ll_background = null;

			public ViewHolder( View view )
				{
					bitmapUtils = new BitmapUtils(activity);

					iv_history_route = (ImageView) view.findViewById(R.id.iv_history_route);
					tv_loc = (TextView) view.findViewById(R.id.tv_loc);
					tv_publish_time = (TextView) view.findViewById(R.id.tv_publish_time);
					ll_background = (RelativeLayout) view.findViewById(R.id.ll_background);
				}
		}
	}
