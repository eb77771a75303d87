/*
 * Binds rows of a review list: each row is a HashMap from a static list that every AccessAdapter
 * shares. getView reads the row's "content", "user_realName", "createTime" and "head" entries into
 * a recycled ViewHolder. It derives the status label from "shipperStatus", "carOwnerStatus" and
 * "roleType", after resetting it to the defaults captured when the holder was built. Callers fill
 * the data through addItem and clear, and each triggers a redraw. An adapter must be constructed
 * before any ViewHolder, because the holder's image loader uses the static context that the
 * constructor sets.
 */
package com.beltano.linan.logic.userInfo.myAccess.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltano.linan.R;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.tools.StringUtils;

/**
 * 功能：评价列表数据适配器
 */
@TargetApi(9)
public class AccessAdapter extends BaseAdapter {

	/**
	 * Static so the nested static ViewHolder can reach it, and it holds the application context
	 * rather than the one passed in.
	 */
	private static Context	context	= null;

	/**
	 * Only the first adapter creates this list, and it is kept afterwards, so a new adapter starts
	 * with the rows an earlier one left unless clear is called.
	 */
	public static ArrayList<HashMap<String,Object>> list=null;

	public AccessAdapter(Context context) {
		this.context = context.getApplicationContext();
		if (list == null) {
			list = new ArrayList<HashMap<String, Object>>();
		}
	}

	public void addItem(HashMap<String, Object> map) {
		list.add(map);
		notifyDataSetChanged();
	}
	
	public void clear(){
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

		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_access_list, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 把信息放入列表用于内容查看
		holder.id = String.valueOf(list.get(position).get("orderId")); // 订单ID
		holder.tv_commentContent.setText(String.valueOf(list.get(position).get("content"))); // 内容
		holder.tv_name.setText(String.valueOf(list.get(position).get("user_realName"))); // 姓名
		
		String shipp = String.valueOf(list.get(position).get("shipperStatus"));
		if(!StringUtils.isEmpty(shipp)){
			holder.shipperStatus = Integer.parseInt(shipp);
		}
		String carOwn = String.valueOf(list.get(position).get("carOwnerStatus"));
		if(!StringUtils.isEmpty(carOwn)){
			holder.carOwnerStatus = Integer.parseInt(carOwn);
		}
		String role = String.valueOf(list.get(position).get("roleType"));
		if(!StringUtils.isEmpty(role)){
			holder.roleType=Integer.parseInt(role);
		}
		// Restores the label text and colours read from the layout, because a recycled row may
		// still show the red text set for an earlier item.
		holder.tv_commentStatus.setText(holder.defaultStatusText);
		holder.tv_commentStatus.setTextColor(holder.defaultStatusColors);
		holder.activityType = false;
		// A status above 6 counts as rated: with carOwnerStatus 7 and shipperStatus 8 the label
		// becomes red "双方已评" and activityType is true.
		if(holder.carOwnerStatus>6&&holder.shipperStatus>6){
			holder.tv_commentStatus.setText("双方已评");
			holder.tv_commentStatus.setTextColor(Color.RED);
			holder.activityType = true;
		}
		// With roleType 1, carOwnerStatus 7 and shipperStatus 3, the label reads "对方已评" in the
		// default colour, and roleType 2 mirrors this with the two statuses swapped.
		if(holder.roleType==1&&holder.carOwnerStatus>6&&holder.shipperStatus<7){
			holder.tv_commentStatus.setText("对方已评");
			holder.activityType = false;
		}
		if(holder.roleType==2&&holder.carOwnerStatus<7&&holder.shipperStatus>6){
			holder.tv_commentStatus.setText("对方已评");
			holder.activityType = false;
		}
		String date = String.valueOf(list.get(position).get("createTime")); // 日期
		if(!StringUtils.isEmpty(date)){
			// Drops everything from the last dot on, so "10:20:30.0" shows as "10:20:30".
			holder.tv_commentDate.setText(date.substring(0,date.lastIndexOf(".")));
		}

		holder.hashMap = list.get(position);

		System.out.println("Adapter Head-->" + list.get(position).get("head")
				.toString());

		String headUrl = String.valueOf(list.get(position).get("head"));
		// The placeholder is set first so the row does not keep a previous item's avatar while the
		// new one loads.
		holder.iv_head.setImageResource(R.drawable.status_bg); // 头像
		// For a comma-separated value the second part is loaded, so "a,b" shows "b".
		if (headUrl.contains(",")) {
			String[] strarrys = headUrl.split(",");
			for (int i = 0; i < strarrys.length; i++) {
				holder.bitmapUtils.display(holder.iv_head, strarrys[1]);
			}
		} else {
			holder.bitmapUtils.display(holder.iv_head, headUrl);
		}
		return convertView;
	}

	/**
	 * Caches a row's views and the values parsed for it, and saves tv_commentStatus's starting
	 * text and colours so getView can reset them.
	 */
	public static class ViewHolder {

		public ArrayList<HashMap<String,Object>> dataArrayList;
		public HashMap<String,Object> hashMap;
		private ImageView	iv_head			= null;
		private TextView	tv_name			= null;
		private TextView	tv_commentStatus = null;
		private TextView tv_commentContent=null;
		private TextView tv_commentDate=null;
		private int carOwnerStatus=0;
		private int shipperStatus=0;
		private int roleType=0;
		public String id = null;
		private BitmapUtils bitmapUtils=null;
		public boolean activityType = false;
		private CharSequence defaultStatusText = null;
		private ColorStateList defaultStatusColors = null;
		
		public ViewHolder(View view) {
			// Reads the static context, which stays null until an AccessAdapter has been
			// constructed.
			bitmapUtils = new BitmapUtils(context);
			iv_head = (ImageView) view.findViewById(R.id.iv_head);
			tv_commentStatus = (TextView) view
					.findViewById(R.id.tv_commentStatus);
			defaultStatusText = tv_commentStatus.getText();
			defaultStatusColors = tv_commentStatus.getTextColors();
			tv_commentContent = (TextView)view.findViewById(R.id.tv_commentContent);
			tv_name = (TextView) view.findViewById(R.id.tv_name);
			tv_commentDate = (TextView)view.findViewById(R.id.tv_commentDate);
		}

	}
}
