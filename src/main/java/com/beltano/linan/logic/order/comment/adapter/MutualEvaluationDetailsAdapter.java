/*
 * Binds evaluation detail rows from a static shared list to a list item showing content, name,
 * level icon, date and avatar. The constructor keeps the application context in a static field,
 * which each new ViewHolder uses to build its own image loader. Levels 1 to 3 pick the bad, middle
 * and good icons, and avatar URLs are loaded through that loader.
 */
package com.beltano.linan.logic.order.comment.adapter;

import android.annotation.TargetApi;
import android.content.Context;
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

@TargetApi(9)
public class MutualEvaluationDetailsAdapter extends BaseAdapter{
	//内容容器
	public static ArrayList<HashMap<String, Object>> list = null;
	/**
	 * Static because the static ViewHolder builds its BitmapUtils from it. The application context
	 * from the latest constructor call serves all instances.
	 */
	private static Context context = null;
	/**
	 * Sets the static context before any ViewHolder exists, so an instance must be constructed
	 * before getView runs; the list is created only on the first construction.
	 */
	public MutualEvaluationDetailsAdapter(Context context){
		this.context = context.getApplicationContext();
		if(list==null){
			list = new ArrayList<HashMap<String, Object>>();
		}
	}
	
	/**
	 * 向内容容器添加数据
	 * @param item
	 */
	public void addItem(HashMap<String, Object> item) {
		list.add(item);
		notifyDataSetChanged();
	}
	
	/**
	 * 清空内容容器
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
		ViewHolder holder = null;
		
		if(convertView == null){
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_mutual_evaluation_details_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		//内容
		holder.tv_commentContent.setText(list.get(position).get("content").toString());
		
		//姓名
		holder.tv_name.setText(list.get(position).get("user_realName").toString());
		
		//评价状态
		
		Object levelValue=list.get(position).get("level");
		// A missing level becomes an empty string and the icon is skipped; a present level must be
		// integer text or parseInt throws NumberFormatException.
		String levelcount=levelValue==null?"":String.valueOf(levelValue);
		if(!StringUtils.isEmpty(levelcount)){
			holder.level=Integer.parseInt(levelcount);
			
			// Values other than 1, 2 or 3 leave the icon from a recycled row in place.
			if(holder.level==1){
				holder.iv_commentStatus.setBackgroundResource(R.drawable.rate_bad_icon);//差评
			}else if(holder.level==2){
				holder.iv_commentStatus.setBackgroundResource(R.drawable.rate_middle_icon);//中评
			}else if(holder.level==3){
				holder.iv_commentStatus.setBackgroundResource(R.drawable.rate_good_icon);//好评
			}
		}
		
		
		//评价时间
		Object dateValue=list.get(position).get("createTime");
		String date=dateValue==null?"":String.valueOf(dateValue);
		if(!StringUtils.isEmpty(date)){
			// Keeps the text before the last ".", so "12:30:00.0" shows "12:30:00". Without a "."
			// the whole text is shown.
			int dot=date.lastIndexOf(".");
			holder.tv_commentDate.setText(dot>=0?date.substring(0,dot):date);
		}
		
		//头像
		String headUrl=String.valueOf(list.get(position).get("head"));
		// The failure image is set again on every bind because each holder owns its own loader.
		holder.bitmapUtils.configDefaultLoadFailedImage(R.drawable.status_bg);//加载失败的时候加载当前图片
		
		if(!StringUtils.isEmpty(headUrl)){
			// With several comma-separated addresses the second one is shown, so such text needs
			// at least two parts.
			if(headUrl.contains(",")){
				//多个地址时显示第二个
				String s[]=headUrl.split(",");
				for(int i=0;i<s.length;i++){
					holder.bitmapUtils.display(holder.iv_head, s[1]);
				}
			}else{
				holder.bitmapUtils.display(holder.iv_head, headUrl);
			}
		}
		
		
		return convertView;
	}
	
	public static class ViewHolder{
		private ImageView iv_head = null;//头像
		private ImageView iv_commentStatus = null;//评价状态
		private TextView tv_name = null;//姓名
		private TextView tv_commentContent = null;//评价内容
		private TextView tv_commentDate = null;//评价时间
		private int level=0;//评价状态
		public boolean activityType = false;
		
		/**
		 * One loader per holder, created from the static context in the constructor below.
		 */
		private BitmapUtils bitmapUtils = null;
		
		/**
		 * The ids must exist in the details item layout; missing ones leave null views that
		 * getView then dereferences.
		 */
		public ViewHolder(View convertView){
			bitmapUtils = new BitmapUtils(context);
			
			iv_head = (ImageView) convertView.findViewById(R.id.MutualEvaluationDetails_list_item_iv_head);
			iv_commentStatus = (ImageView) convertView.findViewById(R.id.MutualEvaluationDetails_list_item_iv_commentStatus);
			tv_commentContent = (TextView) convertView.findViewById(R.id.MutualEvaluationDetails_list_item_tv_commentContent);
			tv_name = (TextView) convertView.findViewById(R.id.MutualEvaluationDetails_list_item_tv_name);
			tv_commentDate = (TextView) convertView.findViewById(R.id.MutualEvaluationDetails_list_item_tv_commentDate);
		}
	}
}
