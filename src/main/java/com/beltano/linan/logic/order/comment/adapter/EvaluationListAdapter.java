/*
 * Binds evaluation rows, each a map of string keys, to the item layout of a list and decides which
 * of two evaluation panels a row shows. Rows live in one static list that every instance shares,
 * and addItem and clear change it and refresh this adapter. For each row getView reads the current
 * user's id from the BaseActivity context and compares it with user_id and beUser_id. A match on
 * user_id makes content, level and createTime "my" evaluation and the be-prefixed fields the
 * opposite one; any other id swaps them. Levels "1", "2" and "3" pick the bad, middle and good
 * icons.
 */
package com.beltano.linan.logic.order.comment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.tools.StringUtils;

public class EvaluationListAdapter extends BaseAdapter{
	/**
	 * The context passed to this instance's constructor. getView
	 * casts it to BaseActivity.
	 */
	private Context context = null;
	/**
	 * Static, so every instance reads and writes the same rows; entries survive until clear is
	 * called on any instance.
	 */
	public static ArrayList<HashMap<String, Object>> list = null;
	
	/**
	 * Creates the shared list only on the first construction; later instances reuse the rows
	 * already there.
	 */
	public EvaluationListAdapter(Context context){
		this.context = context;
		if(list==null){
			list = new ArrayList<HashMap<String, Object>>();
		}
	}
	
	/**
	 * Only this instance's observers are notified, even though the row lands in the list shared by
	 * all instances.
	 */
	public void addItem(HashMap<String, Object> item) {
		list.add(item);
		notifyDataSetChanged();
	}
	
	/**
	 * Empties the rows for every instance, since the list is static.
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

	/**
	 * The id is the row index, so it changes for a row when rows before it are added or removed.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			// The layout is inflated with no parent, so its root layout params are not applied
			// against the list.
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_evaluatelist_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		holder.tv_orderNumber.setText("订单号："+list.get(position).get("orderNo"));
		// String.valueOf turns a missing key into the text "null", not an empty string.
		String fromAddr=String.valueOf(list.get(position).get("originProvince"));
		String toAddr=String.valueOf(list.get(position).get("destinationProvince"));
		// When either province is empty the arrow is hidden and the address texts are cleared.
		if(StringUtils.isEmpty(fromAddr)||StringUtils.isEmpty(toAddr)){
			holder.imagv_arrow.setVisibility(View.GONE);
			holder.tv_fromAddr.setText("");
			holder.tv_toAddr.setText("");
		}else{
			holder.imagv_arrow.setVisibility(View.VISIBLE);
			holder.tv_fromAddr.setText(fromAddr);
			holder.tv_toAddr.setText(toAddr);
		}
		
		// These strings are copied into the holder only so the branches below can compare them;
		// they are overwritten on every bind.
		holder.becontent=String.valueOf(list.get(position).get("becontent"));
		holder.belevel=String.valueOf(list.get(position).get("belevel"));
		holder.becreateTime=String.valueOf(list.get(position).get("becreateTime"));
		holder.content=String.valueOf(list.get(position).get("content"));
		holder.level=String.valueOf(list.get(position).get("level"));
		holder.createTime=String.valueOf(list.get(position).get("createTime"));
		
		holder.user_id=String.valueOf(list.get(position).get("user_id"));
		holder.beUser_id=String.valueOf(list.get(position).get("beUser_id"));
		// The cast requires the adapter to have been built with a BaseActivity; any other context
		// throws ClassCastException here.
		String wj_id=String.valueOf(((BaseActivity)context).userInfo.getWjId());
		
		
		// One side has not evaluated yet, so only the layout whose text exists is shown. If
		// neither condition below holds, both layouts are hidden.
		if(StringUtils.isEmpty(holder.content)||StringUtils.isEmpty(holder.becontent)){
			// Shows only the opposite panel when the other party has written and the current user
			// has not. Example: wj_id "7", user_id "7", content empty, becontent "ok": the first
			// test holds, so becontent, belevel and becreateTime fill the opposite panel.
			if((wj_id.equals(holder.user_id)&&!StringUtils.isEmpty(holder.becontent))||(wj_id.equals(holder.beUser_id)&&!StringUtils.isEmpty(holder.content))){
				holder.layout_myEvaluate.setVisibility(View.GONE);
				holder.layout_oppositeEvaluate.setVisibility(View.VISIBLE);
				
				if(wj_id.equals(holder.user_id)){
					// A level outside "1" to "3" leaves whatever icon the recycled row already
					// had.
					if(holder.belevel.equals("1")){
						holder.iv_oppositeCommentStatus.setBackgroundResource(R.drawable.rate_bad_icon);
					}else if(holder.belevel.equals("2")){
						holder.iv_oppositeCommentStatus.setBackgroundResource(R.drawable.rate_middle_icon);
					}else if(holder.belevel.equals("3")){
						holder.iv_oppositeCommentStatus.setBackgroundResource(R.drawable.rate_good_icon);
					}
					if (!StringUtils.isEmpty(holder.becreateTime)) {
						// Keeps only the text before the last space, so the part after it is
						// dropped; the value is expected to contain a space.
						holder.tv_oppositeCommentDate.setText(holder.becreateTime.substring(0, holder.becreateTime.lastIndexOf(" ")));
					}
					holder.tv_oppositeCommentContent.setText(holder.becontent);
				}else{
					if(holder.level.equals("1")){
						holder.iv_oppositeCommentStatus.setBackgroundResource(R.drawable.rate_bad_icon);
					}else if(holder.level.equals("2")){
						holder.iv_oppositeCommentStatus.setBackgroundResource(R.drawable.rate_middle_icon);
					}else if(holder.level.equals("3")){
						holder.iv_oppositeCommentStatus.setBackgroundResource(R.drawable.rate_good_icon);
					}
					if (!StringUtils.isEmpty(holder.createTime)) {
						holder.tv_oppositeCommentDate.setText(holder.createTime.substring(0, holder.createTime.lastIndexOf(" ")));
					}
					holder.tv_oppositeCommentContent.setText(holder.content);
				}
			}else if((wj_id.equals(holder.user_id)&&!StringUtils.isEmpty(holder.content))||(wj_id.equals(holder.beUser_id)&&!StringUtils.isEmpty(holder.becontent))){
				holder.layout_myEvaluate.setVisibility(View.VISIBLE);
				holder.layout_oppositeEvaluate.setVisibility(View.GONE);
				
				if(wj_id.equals(holder.user_id)){
					if(holder.level.equals("1")){
						holder.iv_myCommentStatus.setBackgroundResource(R.drawable.rate_bad_icon);
					}else if(holder.level.equals("2")){
						holder.iv_myCommentStatus.setBackgroundResource(R.drawable.rate_middle_icon);
					}else if(holder.level.equals("3")){
						holder.iv_myCommentStatus.setBackgroundResource(R.drawable.rate_good_icon);
					}
					if (!StringUtils.isEmpty(holder.createTime)) {
						holder.tv_myCommentDate.setText(holder.createTime.substring(0, holder.createTime.lastIndexOf(" ")));
					}
					holder.tv_myCommentContent.setText(holder.content);
				}else{
					if(holder.belevel.equals("1")){
						holder.iv_myCommentStatus.setBackgroundResource(R.drawable.rate_bad_icon);
					}else if(holder.belevel.equals("2")){
						holder.iv_myCommentStatus.setBackgroundResource(R.drawable.rate_middle_icon);
					}else if(holder.belevel.equals("3")){
						holder.iv_myCommentStatus.setBackgroundResource(R.drawable.rate_good_icon);
					}
					if (!StringUtils.isEmpty(holder.becreateTime)) {
						holder.tv_myCommentDate.setText(holder.becreateTime.substring(0, holder.becreateTime.lastIndexOf(" ")));
					}
						holder.tv_myCommentContent.setText(holder.becontent);
				}
			}else{
				// Neither side matches the current user with written text, for example both texts
				// empty, so no evaluation panel is shown.
				holder.layout_myEvaluate.setVisibility(View.GONE);
				holder.layout_oppositeEvaluate.setVisibility(View.GONE);
			}
		}else{
			// Both texts exist, so both panels are shown and only the field-to-panel mapping
			// depends on the user id.
			holder.layout_myEvaluate.setVisibility(View.VISIBLE);
			holder.layout_oppositeEvaluate.setVisibility(View.VISIBLE);
		
			// The current user is user_id: content, level and createTime go to my panel and the
			// be-prefixed fields to the opposite panel.
			if(wj_id.equals(holder.user_id)){
				if(holder.level.equals("1")){
					holder.iv_myCommentStatus.setBackgroundResource(R.drawable.rate_bad_icon);
				}else if(holder.level.equals("2")){
					holder.iv_myCommentStatus.setBackgroundResource(R.drawable.rate_middle_icon);
				}else if(holder.level.equals("3")){
					holder.iv_myCommentStatus.setBackgroundResource(R.drawable.rate_good_icon);
				}
				if (!StringUtils.isEmpty(holder.createTime)) {
					holder.tv_myCommentDate.setText(holder.createTime.substring(0, holder.createTime.lastIndexOf(" ")));
				}
				holder.tv_myCommentContent.setText(holder.content);
				
				if(holder.belevel.equals("1")){
					holder.iv_oppositeCommentStatus.setBackgroundResource(R.drawable.rate_bad_icon);
				}else if(holder.belevel.equals("2")){
					holder.iv_oppositeCommentStatus.setBackgroundResource(R.drawable.rate_middle_icon);
				}else if(holder.belevel.equals("3")){
					holder.iv_oppositeCommentStatus.setBackgroundResource(R.drawable.rate_good_icon);
				}
				if (!StringUtils.isEmpty(holder.becreateTime)) {
					holder.tv_oppositeCommentDate.setText(holder.becreateTime.substring(0, holder.becreateTime.lastIndexOf(" ")));
				}
				holder.tv_oppositeCommentContent.setText(holder.becontent);
			}else{
				// Any id other than user_id lands here, not only beUser_id, and the two field sets
				// are swapped between the panels.
				if(holder.belevel.equals("1")){
					holder.iv_myCommentStatus.setBackgroundResource(R.drawable.rate_bad_icon);
				}else if(holder.belevel.equals("2")){
					holder.iv_myCommentStatus.setBackgroundResource(R.drawable.rate_middle_icon);
				}else if(holder.belevel.equals("3")){
					holder.iv_myCommentStatus.setBackgroundResource(R.drawable.rate_good_icon);
				}
				if (!StringUtils.isEmpty(holder.becreateTime)) {
					holder.tv_myCommentDate.setText(holder.becreateTime.substring(0, holder.becreateTime.lastIndexOf(" ")));
				}
				holder.tv_myCommentContent.setText(holder.becontent);
				
				if(holder.level.equals("1")){
					holder.iv_oppositeCommentStatus.setBackgroundResource(R.drawable.rate_bad_icon);
				}else if(holder.level.equals("2")){
					holder.iv_oppositeCommentStatus.setBackgroundResource(R.drawable.rate_middle_icon);
				}else if(holder.level.equals("3")){
					holder.iv_oppositeCommentStatus.setBackgroundResource(R.drawable.rate_good_icon);
				}
				if (!StringUtils.isEmpty(holder.createTime)) {
					holder.tv_oppositeCommentDate.setText(holder.createTime.substring(0, holder.createTime.lastIndexOf(" ")));
				}
				holder.tv_oppositeCommentContent.setText(holder.content);
			}
		}
		
		return convertView;
	}
	
	/**
	 * Caches the row's views so findViewById runs once per inflated row, plus the last bound row's
	 * strings used for the panel decision.
	 */
	public static class ViewHolder{
		
		private LinearLayout layout_oppositeEvaluate=null;//对方的评价
		private LinearLayout layout_myEvaluate=null;//我的评价
		private TextView tv_orderNumber=null;//订单号
		private TextView tv_fromAddr=null;//起始地
		private TextView tv_toAddr=null;//目的地
		private ImageView imagv_arrow=null;//箭头
		private ImageView iv_oppositeCommentStatus=null;//评价状态
		private TextView tv_oppositeCommentContent=null;//对方评价内容
		private TextView tv_oppositeCommentDate=null;//对方评价时间
		private ImageView iv_myCommentStatus=null;//我的评价状态
		private TextView tv_myCommentContent=null;//我的评价内容
		private TextView tv_myCommentDate=null;//我的评价时间
		
		private String becontent=null;//用于判断的被评内容
		private String content=null;//用于判断的评价内容
		private String becreateTime=null;//用于判断的被评时间
		private String createTime=null;//用于判断的评价时间
		private String belevel=null;//用于判断的被评等级
		private String level=null;//用于判断的评价等级
		
		private String user_id=null;//用户id
		private String beUser_id=null;//被评人id
		
		
		/**
		 * The ids must exist in adapter_evaluatelist_item, otherwise the fields stay null and
		 * getView fails when it sets them.
		 */
		public ViewHolder(View convertView){
			
			layout_oppositeEvaluate = (LinearLayout) convertView.findViewById(R.id.layout_oppositeEvaluate);
			layout_myEvaluate = (LinearLayout) convertView.findViewById(R.id.layout_MyEvaluate);
			
			tv_orderNumber = (TextView) convertView.findViewById(R.id.EvaluateListItem_orderNumber);
			tv_fromAddr = (TextView) convertView.findViewById(R.id.EvaluateListItem_fromAddr);
			tv_toAddr = (TextView) convertView.findViewById(R.id.EvaluateListItem_toAddr);
			imagv_arrow = (ImageView) convertView.findViewById(R.id.imagv_arrow);
			
			iv_oppositeCommentStatus = (ImageView) convertView.findViewById(R.id.EvaluateListItem_oppositeEvaluateIcon);
			tv_oppositeCommentContent = (TextView) convertView.findViewById(R.id.EvaluateListItem_oppositeEvaluate);
			tv_oppositeCommentDate = (TextView) convertView.findViewById(R.id.EvaluateListItem_oppositeEvaluateDate);
			
			iv_myCommentStatus = (ImageView) convertView.findViewById(R.id.EvaluateListItem_MyEvaluateIcon);
			tv_myCommentContent = (TextView) convertView.findViewById(R.id.EvaluateListItem_MyEvaluate);
			tv_myCommentDate = (TextView) convertView.findViewById(R.id.EvaluateListItem_MyEvaluateDate);
		}
	}
}
