/*
 * Shows notification rows in a floating list owned by the activity, and at most the three newest
 * entries are visible. addItem and remove change the shared list and call notifyDataSetChanged.
 * They then attach, relayout or detach activity.broadcastList through activity.winMana, depending
 * on how many rows remain. getView maps the visible position onto the tail of the list and fills a
 * ViewHolder, whose close button calls back into remove and whose call button asks the activity to
 * dial the row's phone. The list and activity are static, so every adapter instance shares
 * whichever pair the latest constructor set.
 */
package com.beltano.linan.logic.home.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.network.JsonResolver;

@SuppressLint("UseValueOf") public class NotifyAdapter extends BaseAdapter
{
	/** 数据源 */
	private static ArrayList<HashMap<String, Object>> list = null;
	/** Activity对象 */
	static BaseActivity activity = null;

	/** 构造方法 */
	public NotifyAdapter(BaseActivity activity, ArrayList<HashMap<String, Object>> list)
	{
		NotifyAdapter.activity = activity;
		NotifyAdapter.list     = list;
	}

	/** 添加一行数据 */
	public void addItem(HashMap<String, Object> item)
	{
		list.add(item);
		notifyDataSetChanged();
		
		// A size of 1 right after adding means the list was empty, so the view is not attached yet
		// and is added; otherwise it is already attached and only its layout is refreshed.
		if(list.size() == 1)
		{
			activity.winMana.addView(activity.broadcastList, activity.params);
		} else
		{
			activity.winMana.updateViewLayout(activity.broadcastList, activity.params);
		}
	}
	
	/** 删除一行数据 */
	public void remove(int position)
	{
		list.remove(position);
		notifyDataSetChanged();
		
		// Detaching on the last row pairs with addItem's attach on the first row, so across these
		// calls the view stays attached only while rows exist.
		if(list.isEmpty())
		{
			activity.winMana.removeView(activity.broadcastList);
		}
	}
	
	@Override
	public int getCount()
	{
		// Caps the visible rows at three; with fewer rows all of them are shown.
		return list.size()<=3 ? list.size() : 3;
	}

	@Override
	public Object getItem(int position)
	{
		// With more than three rows, positions 0 to 2 map to the last three entries: for size 5,
		// position 0 gives index 5-(3-0)=2 and position 2 gives index 4.
		return list.size()>3 ? list.get(list.size() -(3 - position)) : list.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		ViewHolder holder = null;
		if(view == null)
		{
			view = LayoutInflater.from(activity).inflate(R.layout.broadcast_list_item, null);
			holder = new ViewHolder(view, this);
			view.setTag(holder);
		} else
		{
			holder = (ViewHolder)view.getTag();
		}
		
		// 只显示最后三条数据
		if(list.size()>3) position = list.size() -(3 - position);
		
		// position now holds the real list index, mapped the same way as in getItem, so the close
		// button removes the right entry from the full list.
		holder.position  = position;
		holder.id        = JsonResolver.getValue(list.get(position).get("id"), new String());
		holder.carType_Id= JsonResolver.getValue(list.get(position).get("cartype_id"), new Integer(0)).intValue();
		holder.phoneNum  = JsonResolver.getValue(list.get(position).get("phone"), new String());
		holder.type      = JsonResolver.getValue(list.get(position).get("src"), new String());
		holder.status.setText(JsonResolver.getValue(list.get(position).get("status"), new String()));
		// textColor, textBackground and contentBackground are read with toString and given to
		// Color.parseColor, so each row needs them as color strings such as "#RRGGBB".
		holder.status.setTextColor(Color.parseColor(list.get(position).get("textColor").toString()));
		holder.textLayout  .setBackgroundColor(Color.parseColor(list.get(position).get("textBackground").toString()));
		holder.contentLayout.setBackgroundColor(Color.parseColor(list.get(position).get("contentBackground").toString()));
		holder.start .setText(JsonResolver.getValue(list.get(position).get("start"), new String()));
		holder.destination.setText(JsonResolver.getValue(list.get(position).get("destination"), new String()));
		holder.date.setText(JsonResolver.getValue(list.get(position).get("date"), new String()));
		// A src of "car" shows the carnum value; any other src shows goodsname in the same field.
		holder.carNum.setText(holder.type.equals("car") ? JsonResolver.getValue(list.get(position).get("carnum"), new String()) : JsonResolver.getValue(list.get(position).get("goodsname"), new String()));
		holder.carLen.setText(JsonResolver.getValue(list.get(position).get("carlen"), new String())+"米");
		holder.carType.setText(JsonResolver.getValue(list.get(position).get("cartype"), new String()));
		holder.carLoad.setText(JsonResolver.getValue(list.get(position).get("carweight"), new String())+"T");
		
		return view;
	}
	
	/**
	 * 内部类：用于加速ListView迭代
	 * */
	public static class ViewHolder
	{
		// 标题栏
		/** 状态名称 */
		private TextView status = null;
		
		// 内容栏
		/** 出发地 */
		private TextView start = null;
		/** 目的地 */
		private TextView destination = null;
		/** 发布日期 */
		private TextView date = null;
		/** 车号 */
		private TextView carNum = null;
		/** 车长 */
		private TextView carLen = null;
		/** 车型 */
		private TextView carType = null;
		/** 载重 */
		private TextView carLoad = null;
		// 操作栏
		/** 背景设置 */
		private RelativeLayout contentLayout = null;
		private RelativeLayout textLayout = null;
		/** 关闭按钮 */
		private Button close_but = null;
		/** 打电话按钮 */
		private Button call_but = null;
		// 附加数据
		/** 车源id */
		public String id = null;
		/** 车型id */
		public int carType_Id = 0;
		/** 车&货 */
		public String type = null;
		/** 手机号 */
		String phoneNum = null;
		/** 位置标示 */
		int position = 0;
		
		NotifyAdapter adapter = null;
		
		/** 构造方法 */
		public ViewHolder(View view, NotifyAdapter adapter)
		{
			this.adapter = adapter;
			status   = (TextView)       view.findViewById(R.id.BroadcastListItem_StatusTitle);
			start    = (TextView)       view.findViewById(R.id.BroadcastListItem_Start_Text);
			destination=(TextView)      view.findViewById(R.id.BroadcastListItem_End_Text);
			date     = (TextView)       view.findViewById(R.id.BroadcastListItem_Date_Text);
			carNum   = (TextView)       view.findViewById(R.id.BroadcastListItem_CarNum);
			carLen   = (TextView)       view.findViewById(R.id.BroadcastListItem_CarLen);
			carType  = (TextView)       view.findViewById(R.id.BroadcastListItem_CarType);
			carLoad  = (TextView)       view.findViewById(R.id.BroadcastListItem_CarWeight);
			textLayout=(RelativeLayout) view.findViewById(R.id.BroadcastListItem_TextLayout);
			contentLayout=(RelativeLayout)view.findViewById(R.id.BroadcastListItem_ContentLayout);
			
			close_but= (Button)         view.findViewById(R.id.BroadcastListItem_Close_But);
			// onClickListener is a field initializer, which runs before this constructor body, so
			// it is already non-null when passed here.
			close_but.setOnClickListener(onClickListener);
			call_but = (Button)         view.findViewById(R.id.BroadcastListItem_Phone_But);
			call_but.setOnClickListener(onClickListener);
		}
		
		/**
		 * 按钮单击事件
		 * */
		private View.OnClickListener onClickListener = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				switch (v.getId())
				{
				// position is the list index written in getView and rewritten each time the holder
				// is reused for another row.
				case R.id.BroadcastListItem_Close_But: adapter.remove(position);break;
				case R.id.BroadcastListItem_Phone_But: activity.callPhone(phoneNum);break;
				}
			}
		};
	}
}
