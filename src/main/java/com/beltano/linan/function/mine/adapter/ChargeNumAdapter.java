/*
 * Shows the recharge amounts from a string array resource as a list of radio-button rows and
 * tracks which single row is checked. Each row's ViewHolder stores its position and the text
 * before the first semicolon. When a checked button is clicked, its position is saved in index and
 * notifyDataSetChanged is called, so getView checks only that row. The row's text is then passed
 * to the listener set through registerOnClick.
 */
package com.beltano.linan.function.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.beltano.linan.R;

/**
 * 选择充值时面值
 */
public class ChargeNumAdapter extends BaseAdapter {

	private String[] chargeNum;
	private Context context;
	/**
	 * Position of the checked row; while it stays -1, no position matches in getView, so every row
	 * is drawn unchecked.
	 */
	private int index = -1;
	private IChargeNumClickCListener listener;

	/**
	 * The callback gets this adapter and the row's visible text, the part before the first
	 * semicolon.
	 */
	public interface IChargeNumClickCListener{
		public abstract void onClick(ChargeNumAdapter adapter ,String chargeNum);
	}

	public ChargeNumAdapter(Context context) {
		this.context = context;
		chargeNum = context.getResources().getStringArray(R.array.charge_num_select);
	}

	@Override
	public int getCount() {
		return chargeNum.length;
	}

	@Override
	public Object getItem(int i) {
		return chargeNum[i];
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int pos, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		if(view == null){
			view = LayoutInflater.from(context).inflate(R.layout.item_select_charge_num,null);
			viewHolder = new ViewHolder(view);
			view.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)view.getTag();
		}
		// A recycled view brings back an old holder, so pos and chargeNum are rebound on every
		// call; the click handler reads both.
		viewHolder.rb_chargeNum.setChecked(false);
		viewHolder.pos = pos;
		// 只显示分号前的部分
		String[] temp = chargeNum[pos].split(";");
		viewHolder.rb_chargeNum.setText(temp[0]);
		viewHolder.chargeNum = temp[0];

		if(index == pos) {
			viewHolder.rb_chargeNum.setChecked(true);
		}else{
			viewHolder.rb_chargeNum.setChecked(false);
		}

		return view;
	}

	public void registerOnClick(IChargeNumClickCListener listener){
		this.listener = listener;
	}

	public class ViewHolder{

		public RadioButton rb_chargeNum;
		public String chargeNum;
		private int pos;

		public ViewHolder(View view){
			rb_chargeNum = (RadioButton)view.findViewById(R.id.rb_select);
			rb_chargeNum.setOnClickListener(onClickListener);
			rb_chargeNum.setChecked(false);
		}

		View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// index changes only when the button ends up checked, but the listener below runs
				// on every click.
				if(rb_chargeNum.isChecked()){
					index = pos;
					notifyDataSetChanged();
				}
				// registerOnClick must be called before the first click, because the listener is
				// used directly here.
				listener.onClick(ChargeNumAdapter.this,chargeNum);
			}
		};
	}
}
