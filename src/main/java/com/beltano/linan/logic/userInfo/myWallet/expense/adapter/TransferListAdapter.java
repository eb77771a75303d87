/*
 * Fills list rows with transfer records held as string-keyed maps, using one static list that all
 * instances share and that addItem and clear change before asking for a redraw. For each position,
 * getView takes a recycled row's holder from its tag or inflates a new row. It copies the record's
 * fields into the text views, marks the amount with a sign, trims the time, and shows a month
 * header only where that month first appears. The bank card layout is hidden on every row.
 */
package com.beltano.linan.logic.userInfo.myWallet.expense.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.publics.Constant;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.tools.StringUtils;

/**
 * 转账列表适配器
 */
public class TransferListAdapter extends BaseAdapter {
	/**
	 * Held per instance, so each adapter keeps its own context.
	 */
	private Context context = null;
	/**
	 * Set up by whichever instance is constructed first; later constructors leave it alone, so
	 * rows added through one adapter appear in every other.
	 */
	public static ArrayList<HashMap<String, Object>> list = null;

	public TransferListAdapter(Context context) {
		this.context = context;
		if(list == null)
			list = new ArrayList<HashMap<String, Object>>();
	}

	/**
	 * Each call adds one row and triggers a redraw, so adding many rows one by one redraws once
	 * per row.
	 */
	public void addItem(HashMap<String, Object> map) {
		list.add(map);
		this.notifyDataSetChanged();
	}

	public void clear() {
		list.clear();
		this.notifyDataSetChanged();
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
		// Ids equal positions and are therefore not stable across clear or insertion.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		// Inflating and looking up children happens once per new row; recycled rows return the
		// holder that was saved in their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_transfer_list_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Stores the bound record and three of its values as strings on the holder, so code
		// holding the view can read them; an absent key reads as "null".
		viewHolder.map = list.get(position);
		viewHolder.id = String.valueOf(list.get(position).get("id"));
		viewHolder.money = String.valueOf(list.get(position).get("money"));
		viewHolder.to_userId = String.valueOf(list.get(position).get("other_user_id"));

		String head = String.valueOf(list.get(position).get("head"));
		Constant.loadImg(head, viewHolder.iv_headIcon, context, 1);
		
		viewHolder.tv_name.setText(String.valueOf(list.get(position).get("realName")));
		viewHolder.tv_state.setText(String.valueOf(list.get(position).get("statusName")));
		viewHolder.tv_bankName.setText(
				String.valueOf(list.get(position).get("bank_name")));
		viewHolder.tv_bankCardNumber.setText(
				String.valueOf(list.get(position).get("bank_no")));
		
		// 设置余额，带+号和没有+号的情况（收入和支出）
		String money = String.valueOf(list.get(position).get("money"));
		// Amounts containing a minus sign are shown unchanged, and others gain a plus, so "-30"
		// shows "-30元" and "30" shows "+30元".
		if (money.contains("-")) {
			viewHolder.tv_money.setText(money + "元");
		} else {
			viewHolder.tv_money.setText("+" + money + "元");
		}
		// 设置时间 获取字符串，截取出需要的时间
		String addDate = String.valueOf(list.get(position).get("addDate"));
		// Everything from the last dot on is dropped, so "10:20:30.0" shows "10:20:30". When the
		// value is empty, the time is cleared.
		if (!StringUtils.isEmpty(addDate)) {
			int dotIndex = addDate.lastIndexOf(".");
			viewHolder.tv_time.setText(dotIndex >= 0 ? addDate.substring(0, dotIndex) : addDate);
		} else {
			viewHolder.tv_time.setText("");
		}
		
		// 设置月份
		String date = String.valueOf(list.get(position).get("month"));
		// If an earlier row has the same month, the header and divider are hidden; for months 7,
		// 6, 6 they show on rows 0 and 1 only. Visibility is set in both branches because recycled
		// rows keep what they last had.
		if (viewHolder.contrastLetter(position)) {
			viewHolder.vi_line.setVisibility(View.GONE);
			viewHolder.tv_date.setVisibility(View.GONE);
		} else {
			viewHolder.vi_line.setVisibility(View.VISIBLE);
			viewHolder.tv_date.setVisibility(View.VISIBLE);
			viewHolder.tv_date.setText(date + "月");
		}
		
		// 设置可见性
		viewHolder.mBankCardLayout.setVisibility(View.GONE);

		return convertView;
	}

	/**
	 * Caches one row's child views, found once, plus the record bound to it most recently.
	 */
	public static class ViewHolder {

		private TextView tv_date = null;
		private ImageView iv_headIcon = null;
		private TextView tv_name = null;
		public TextView tv_money = null;
		public TextView tv_time = null;
		public TextView tv_state = null;
		
		public TextView tv_bankName = null;
		public TextView tv_bankCardNumber = null;
		
		public View vi_line = null;
		public LinearLayout mBankCardLayout = null;

		public String id = null;
		public String money = null;
		public String to_userId = null;
		public HashMap<String, Object> map = null;

		public ViewHolder(View v) {

			tv_date = (TextView) v.findViewById(R.id.Transfer_ListItem_date);
			iv_headIcon = (ImageView) v.findViewById(R.id.Transfer_ListItem_headIcon);
			tv_name = (TextView) v.findViewById(R.id.Transfer_ListItem_name);
			tv_money = (TextView) v.findViewById(R.id.Transfer_ListItem_money);
			
			tv_time = (TextView) v.findViewById(R.id.Transfer_ListItem_time);
			tv_state = (TextView) v.findViewById(R.id.Transfer_ListItem_state);
			
			vi_line = v.findViewById(R.id.Transfer_ListItem_line);

			tv_bankName = (TextView) v.findViewById(R.id.Transfer_ListItem_bankName);
			tv_bankCardNumber = (TextView) v.findViewById(R.id.Transfer_ListItem_bankCardNumber);
			
			mBankCardLayout = (LinearLayout) v.findViewById(R.id.Transfer_ListItem_bankCardLayout);

		}

		/**
		 * 判断月份是否之前出现过
		 */
		public boolean contrastLetter(int position){
			// Compares this row's month with each earlier row's, stopping at the first match;
			// position 0 has nothing before it, so it returns false and always gets a header.
			for (int i = 0; i < position; i++) {
				if (list.get(i).get("month").equals(list.get(position).get("month"))) {
					return true;
				}
			}
			return false;
		}
	}
}
