/*
 * Binds complaint records, each a map, to list rows that show the complaint, an optional appeal
 * reply and an optional third-party handling result. Rows are recycled through a ViewHolder kept
 * in the view tag, so getView sets on each call the visibility of every block it can hide. addItem
 * and clear change the shared static list and then refresh the list view.
 */
package com.beltano.linan.logic.order.comment.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.widget.RoundImageView;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.tools.StringUtils;

/**
 * @类简述：申诉处理适配器
 * @项目名称：linan
 * @包名：com.beltano.linan.logic.order.comment.adapter
 * @类名称：AppealDisposeAdapter.java
 */
@TargetApi(9)
public class AppealDisposeAdapter extends BaseAdapter {

	/**
	 * The list is static and shared by every adapter. Each adapter keeps the context passed to
	 * its own constructor.
	 */
	private Context context = null;
	/**
	 * Created only by the first constructor call; later adapters reuse it, so addItem or clear on
	 * any adapter changes what all of them show.
	 */
	public static ArrayList<HashMap<String, Object>> list = null;

	public AppealDisposeAdapter(Context context) {
		super();
		this.context = context;
		if (list == null) {
			list = new ArrayList<HashMap<String, Object>>();
		}
	}

	/**
	 * Each change notifies this adapter only, though the list itself is shared.
	 */
	public void addItem(HashMap<String, Object> map) {
		list.add(map);
		notifyDataSetChanged();
	}

	public void clear() {
		list.clear();
		notifyDataSetChanged();
	}

	// 获取数据的条数
	public int getCount() {
		return list.size();
	}

	// 根据那一项来获取数据
	public Object getItem(int position) {
		return list.get(position);
	}

	// 根据相应的索引(Item)数组的下标来定义的
	public long getItemId(int position) {
		// The id is the row's position, so it follows list order rather than the record.
		return position;
	}

	// 返回在某个特定位置上显示的View对象（从view缓存里面取，或者通过布局加载器加载合适的视图）
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			// A null parent means the layout's root layout parameters are not applied against the
			// list.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_appeal_dispose, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		// The holder keeps the map of the row it now shows; the lines below read every field from
		// it.
		holder.hashMap = list.get(position);
		
		//投诉类型
		holder.complainType.setText(String.valueOf(holder.hashMap.get("typeName")));
		//投诉内容
		holder.complainContent.setText(String.valueOf(holder.hashMap.get("content")));
		//投诉日期
		String complainDate = String.valueOf(holder.hashMap.get("createTime"));
		// Cuts at the last dot, so "a.b.c" is shown as "a.b"; the same rule applies to the appeal
		// and third-party times below.
		if (!StringUtils.isEmpty(complainDate)) {
			holder.complainTime.setText(complainDate.substring(0, complainDate
					.lastIndexOf(".")));
		}
		
		//申诉回述
		holder.appealContentL = String.valueOf(holder.hashMap.get("appealContent"));
		// No appeal text hides both the appeal and the third-party blocks. In that case the
		// third-party check below only sets text, so its block stays hidden.
		if(StringUtils.isEmpty(holder.appealContentL)){
			holder.type = true;
			holder.AppealContent_layout.setVisibility(View.GONE);
			holder.tripartiteContent_layout.setVisibility(View.GONE);
		}else{
			holder.type = false;
			// 复用的视图可能已被隐藏
			holder.AppealContent_layout.setVisibility(View.VISIBLE);
			holder.tripartiteContent_layout.setVisibility(View.VISIBLE);
			holder.appealContent.setText(holder.appealContentL);
			
			//申诉日期
			String appealDate = String.valueOf(holder.hashMap.get("appealTime"));
			if (!StringUtils.isEmpty(appealDate)) {
				holder.appealTime.setText(appealDate.substring(0, appealDate
						.lastIndexOf(".")));
			}
		}
		
		//第三方内容
		holder.iwlDeal = String.valueOf(holder.hashMap.get("iwl_deal"));
		if(!StringUtils.isEmpty(holder.iwlDeal)){
			holder.tripartiteContent.setText(holder.iwlDeal);
			
			//第三方日期
			String tripartiteDate = String.valueOf(holder.hashMap.get("dealTime"));
			if (!StringUtils.isEmpty(tripartiteDate)) {
				holder.tripartiteTime.setText(tripartiteDate.substring(0, tripartiteDate
						.lastIndexOf(".")));
			}
			
		}else{
			// Hides the third-party block even when an appeal is shown; only the appeal branch
			// above makes it visible again.
			holder.tripartiteContent_layout.setVisibility(View.GONE);
		}

		// 对方头像显示图片
		String headUrl = String.valueOf(list.get(position).get("head"));

		// Set before display so that a failed load shows status_bg.
		holder.bitmapUtils.configDefaultLoadFailedImage(R.drawable.status_bg);

		if (!StringUtils.isEmpty(headUrl)) {
			// For a comma-separated value, the piece at index 1 is loaded into the head view.
			if (headUrl.contains(",")) {
				String[] strarrys = headUrl.split(",");
				for (int i = 0; i < strarrys.length; i++) {
					holder.bitmapUtils.display(holder.iv_head, strarrys[1]);
				}
			} else {
				holder.bitmapUtils.display(holder.iv_head, headUrl);
			}
		}

		// 返回组装后的view.
		return convertView;
	}

	/**
	 * Holds the looked-up views of one row so that a recycled row skips the findViewById calls.
	 */
	public static class ViewHolder {
		
		/**
		 * Each holder, and so each inflated row, gets its own BitmapUtils.
		 */
		private  BitmapUtils bitmapUtils = null;
		
		private RoundImageView iv_head;//投诉者头像
		private TextView complainType = null;//投诉类型
		private TextView complainContent = null;//投诉内容
		private TextView complainTime = null;//投诉时间
		
		private TextView appealContent = null;//申诉内容
		private TextView appealTime = null;//申诉时间
		
		private TextView tripartiteContent = null;//第三方处理内容
		private TextView tripartiteTime = null;//第三方处理时间
		
		private LinearLayout AppealContent_layout;
		private LinearLayout tripartiteContent_layout;
	
		private String appealContentL;
		private String iwlDeal;
		
		/**
		 * Set true by getView when the row has no appeal text, false otherwise.
		 */
		public boolean type = false;
		public HashMap<String, Object> hashMap = null;

		
		public ViewHolder(View view) {
			// This uses the context of the inflated row view.
			bitmapUtils = new BitmapUtils(view.getContext());// 初始化图片框架
			
			iv_head = (RoundImageView) view.findViewById(R.id.AppealDispose_iv_head);
			complainType = (TextView) view.findViewById(R.id.AppealDispose_complainType);
			complainContent = (TextView) view.findViewById(R.id.AppealDispose_complainContent);
			complainTime = (TextView) view.findViewById(R.id.AppealDispose_complainTime);
			appealContent = (TextView) view.findViewById(R.id.AppealDispose_AppealContent);
			appealTime = (TextView) view.findViewById(R.id.AppealDispose_AppealTime);
			tripartiteContent = (TextView) view.findViewById(R.id.AppealDispose_tripartiteContent);
			tripartiteTime = (TextView) view.findViewById(R.id.AppealDispose_tripartiteTime);
			
			AppealContent_layout = (LinearLayout) view.findViewById(R.id.AppealDispose_AppealContent_layout);
			tripartiteContent_layout = (LinearLayout) view.findViewById(R.id.AppealDispose_tripartiteContent_layout);
			
		}
	}
	
	
}
