/*
 * Binds a list of string-keyed maps to full-truck price rows in a ListView. getView inflates a row
 * only when no recycled view is offered, caches its seven TextViews in a ViewHolder stored as the
 * view's tag, and reuses them on later calls. Rows alternate backgrounds by position parity, then
 * showViewData writes each labelled value from the map at that position.
 */
package com.beltano.linan.activity.logisticsPrice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltano.linan.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * 整车价格列表适配器
 *
 */
public class FullCarPriceAdapter extends BaseAdapter{
	private ArrayList<Map<String, Object>> mData;
	private Context mContext;
	/**
	 * Shared across getView calls, it keeps the map bound most recently.
	 */
	private Map<String, Object> map;

	public FullCarPriceAdapter(Context mContext,
			ArrayList<Map<String, Object>> listData) {
		this.mContext = mContext;
		// Stores the caller's list reference, so changes the caller makes to that list show up in
		// later getCount and getView calls.
		this.mData = listData;
	}

	public int getCount() {
		// The row count is the list size, so mData must not be null here.
		return mData.size();
	}

	public Object getItem(int position) {
		return mData.get(position);
	}

	public long getItemId(int position) {
		// The id is the position, so ids are stable only while the list order stays the same.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A null convertView means nothing to recycle; the row is inflated with no parent, so root
		// layout params are not applied.
		if (convertView == null) {
			LayoutInflater layoutInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(
					R.layout.full_car_price_list_item, null);
			viewHolder = new ViewHolder();
			initView(convertView, viewHolder);
			//子对象持有与自身对象关联
			convertView.setTag(viewHolder);
		} else {
			// A recycled view already carries the holder set by the branch above, so no lookups by
			// id happen again.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Odd positions get the patterned background, even ones white; for example, position 3
		// gives 3 % 2 = 1, the patterned background.
		if(position%2==1){  
			   convertView.setBackgroundResource(R.drawable.listview_item_bg);  
		        } else{  
		        	convertView.setBackgroundResource(R.drawable.listview_item_bg_white);  
		}     
		showViewData(position,viewHolder);
		return convertView;
	}

	private void initView(View convertView,ViewHolder viewHolder) {
		 //运输价格
	     viewHolder.priceTv=((TextView)convertView.findViewById(R.id.FCP_price_tv));
	     //车型
	     viewHolder.carTypeTv=((TextView)convertView.findViewById(R.id.FCP_carType_tv));
	     //载重吨位
	     viewHolder.loadNumTv=((TextView)convertView.findViewById(R.id.FCP_loadNum_tv));
	     //车长
	     viewHolder.carLenTv=((TextView)convertView.findViewById(R.id.FCP_carLen_tv));
	     //承运时间
	     viewHolder.quoteTimeTv=((TextView)convertView.findViewById(R.id.FCP_quoteTime_tv));
	     //始发地
	     viewHolder.beginAreaTv=((TextView)convertView.findViewById(R.id.FCP_beginArea_tv));
	     //目的地
	     viewHolder.endAreaTv=((TextView)convertView.findViewById(R.id.FCP_endArea_tv));
	}

	private void showViewData(int position,ViewHolder viewHolder){
		if(mData!=null){
				map=mData.get(position);
			    }
		if(map!=null){
			//运输价格
			viewHolder.priceTv.setText("运输价格： "+map.get("priceTv").toString());
			//车型
			viewHolder.carTypeTv.setText("车型： "+map.get("carTypeTv").toString());
			//载重吨位
			viewHolder.loadNumTv.setText("载重吨位： "+map.get("loadNumTv").toString());
			//车长
			viewHolder.carLenTv.setText("车长： "+map.get("carLenTv").toString());
			//承运时间
			viewHolder.quoteTimeTv.setText("承运时间： "+map.get("quoteTimeTv").toString());
			//始发地
			viewHolder.beginAreaTv.setText("始发地： "+map.get("beginAreaTv").toString());
			//目的地
			viewHolder.endAreaTv.setText("目的地： "+map.get("endAreaTv").toString());

		}
	}
	class ViewHolder {
		TextView priceTv,carTypeTv,loadNumTv,carLenTv,quoteTimeTv,beginAreaTv,endAreaTv;
	}
}
