/*
 * Backs a list of bound bank cards, one row per HashMap holding "bankCardName", "cardKind",
 * "bankCardNumber" and "status". The rows sit in a static list that every adapter instance shares:
 * the first constructor creates it, and later constructors keep its contents. addItem and clear
 * change that list and call notifyDataSetChanged so the attached list redraws. getView reuses rows
 * through a ViewHolder stored as the view tag, shows the name view only for status 0, and masks
 * all but the last four card digits.
 */
package com.beltano.linan.logic.userInfo.myWallet.Bindingbank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltano.linan.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @category 银行卡列表的Adapter类
 */
public class BindBankCarAdapter extends BaseAdapter{
	private Context context = null;
	/**
	 * Static, so items added through one adapter stay for the next one built in the same process
	 * until clear is called.
	 */
	public static ArrayList<HashMap<String, Object>> list = null;
	
	public BindBankCarAdapter(Context context) {
		this.context = context;
		// Allocates only when no list exists yet; an existing list keeps its items.
		if(this.list == null) list = new ArrayList<HashMap<String,Object>>();
	}
	
	public void addItem(HashMap<String, Object> item){
		list.add(item);
		notifyDataSetChanged();
	}
	
	/*清空数据*/
	public void clear(){
		list.clear();
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int postion) {
		return list.get(postion);
	}

	@Override
	public long getItemId(int postion) {
		return postion;
	}

	@Override
	public View getView(int postion, View view, ViewGroup arg2) {
		ViewHolder viewHolder = null;

		// A recycled row already carries its ViewHolder as the tag, so inflation and findViewById
		// run once per row view.
		if(view == null){
			view = LayoutInflater.from(context).inflate(R.layout.activity_bind_bank_list_item, null);
			
			viewHolder = new ViewHolder(view);
			view.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) view.getTag();
		}
		
		if(list.size() > 0){
			String n_status = null;
			String cardNumber = null;
			int a = 0;
			viewHolder.bankCardType.setText(String.valueOf(list.get(postion).get("bankCardName")));
			viewHolder.cardKind.setText(String.valueOf(list.get(postion).get("cardKind")));
			// String.valueOf turns a missing key into the text "null", which is then shown and
			// masked like a card number.
			cardNumber = String.valueOf(list.get(postion).get("bankCardNumber")); 
			viewHolder.cardName = String.valueOf(list.get(postion).get("bankCardName"));
			viewHolder.cardNumber = String.valueOf(list.get(postion).get("bankCardNumber"));
			
			n_status = String.valueOf(list.get(postion).get("status"));
			// Status must be an integer string; anything else, including a missing key, makes
			// parseInt throw NumberFormatException.
			a = Integer.parseInt(n_status);
			if(a==0){
				viewHolder.bankCardName.setVisibility(View.VISIBLE);							
			}
			else {
				viewHolder.bankCardName.setVisibility(View.GONE);
			}
			StringBuilder builder = new StringBuilder();
			int lenth = cardNumber.length() - 4;
			// Example: "6222021234" has 10 characters, so 6 asterisks plus "1234" give
			// "******1234". A number of four or fewer characters is shown unmasked.
			if(lenth > 0&&cardNumber.length()>4){
				String  endNumber = cardNumber.substring(cardNumber.length()-4);
				String  firstNumber = cardNumber.substring(0,cardNumber.length()-4);
				for(int i=0;i<firstNumber.length();i++){
					builder.append("*");
				}
				String fullName = builder+endNumber;
				viewHolder.bankCardNumber.setText(""+fullName);
			}else {
				viewHolder.bankCardNumber.setText(""+cardNumber);
			}

		}
		return view;
	}

	public static class ViewHolder{
		private TextView bankCardType = null;
		private TextView cardKind = null;
		private TextView bankCardName = null;
		private TextView bankCardNumber = null;
		public  String cardName = null;
		public  String cardNumber = null;
		
		public ViewHolder(View view) {
			this.bankCardType = (TextView) view.findViewById(R.id.bankCardType);
			this.cardKind = (TextView) view.findViewById(R.id.cardKind);
			this.bankCardName = (TextView) view.findViewById(R.id.bankCardName);
			this.bankCardNumber = (TextView) view.findViewById(R.id.bankCardNumber);
		}
	}
	

}
