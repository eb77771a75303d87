/*
 * Binds a list of string-keyed maps to less-than-truckload price rows in a ListView. getView
 * reuses a recycled row when one is offered, keeping its four TextViews in a ViewHolder stored as
 * the view's tag. It colours rows by parity and then fills route, transport mode, average price
 * and time from the map at that position.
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
 * 零担车列表适配器
 *
 */
public class PiecemealCarAdapter extends BaseAdapter{
	private ArrayList<Map<String, Object>> mData;
	private Context mContext;
	/**
	 * Holds the map bound by the latest showViewData call and is overwritten on each call.
	 */
	private Map<String, Object> map;

	public PiecemealCarAdapter(Context mContext,
			ArrayList<Map<String, Object>> listData) {
		this.mContext = mContext;
		// Keeps the caller's list reference, so getCount always reflects that list's current size.
		this.mData = listData;
	}

	public int getCount() {
		return mData.size();
	}

	public Object getItem(int position) {
		return mData.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Inflation and id lookups happen only for new rows, and the holder is attached as the
		// view's tag for reuse.
		if (convertView == null) {
			LayoutInflater layoutInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(
					R.layout.pcar_price_list_item, null);
			viewHolder = new ViewHolder();
			initView(convertView, viewHolder);
			//子对象持有与自身对象关联
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// For example, position 4 gives 4 % 2 = 0 and a white background, and position 5 gives the
		// patterned one.
		if(position%2==1){  
			   convertView.setBackgroundResource(R.drawable.listview_item_bg);  
		} else{  
			convertView.setBackgroundResource(R.drawable.listview_item_bg_white);  
		}    
		showViewData(position,viewHolder);
		return convertView;
	}

	private void initView(View convertView,ViewHolder viewHolder) {
		 //路线(广州出发)
	     viewHolder.c_cnameTv=((TextView)convertView.findViewById(R.id.line_tv));
	     //运输方式
	     viewHolder.pcnameTv=((TextView)convertView.findViewById(R.id.tranType_tv));
	     //均价
	     viewHolder.fprice=((TextView)convertView.findViewById(R.id.price_tv));
	     //时间
	     viewHolder.dTime=((TextView)convertView.findViewById(R.id.time_tv));
	}

	private void showViewData(int position,ViewHolder viewHolder){
		if(mData!=null){
				map=mData.get(position);
			    }
		if(map!=null){
			//路线(广州出发)
			viewHolder.c_cnameTv.setText("路线(广州出发)： "+map.get("c_cname").toString());
			//运输方式
			viewHolder.pcnameTv.setText("运输方式： "+map.get("pcname").toString());
			//均价
			viewHolder.fprice.setText("均价： "+map.get("fprice").toString());
			//时间
			viewHolder.dTime.setText("时间： "+map.get("dTime").toString());
		}
	}
	class ViewHolder {
	    TextView c_cnameTv,pcnameTv,fprice,dTime;
	}
}
