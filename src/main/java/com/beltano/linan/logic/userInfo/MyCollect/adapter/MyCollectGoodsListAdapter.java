/*
 * Binds a list of collected cargo sources, each a string-keyed map in a static list, to reusable
 * rows showing contact, address, recent posting count, credit and location time. Each ViewHolder
 * keeps the ids, phone, credit level and user id of the row it was last bound to. Its click
 * listener reads them to call the contact or to open a details screen. addItem and clear update
 * the shared list and trigger a redraw.
 */
package com.beltano.linan.logic.userInfo.MyCollect.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.logic.find.search.details.GoodsDetailsGroup;
import com.beltano.linan.logic.userInfo.MyCollect.CollectGoodsSource;
import com.beltano.linan.widget.DrawableButton;
import com.beltano.linan.widget.LevelView;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.tools.StringUtils;

public class MyCollectGoodsListAdapter extends BaseAdapter
{
	/**
	 * Shared by all instances. The constructor creates it only when it is null, so earlier rows
	 * persist until clear is called.
	 */
	public static ArrayList<HashMap<String, Object>> list = null;
	private CollectGoodsSource context = null;

	public class ViewHolder
	{
		private DrawableButton dbtn_phone;
		private DrawableButton dbtn_detail;
		
		private TextView LinkMan;//联系人
		private TextView positionAddress;//定位地址
		private TextView goodsNumber;//最近发布货源数
		private TextView positionDate;//定位时间
		private LevelView Level;//信誉等级
		private ImageView insurance;
		
		public String id;
		public String phone;
		public int creditLevel = 0;
		public String sourceUserId = null;
		public String goodId;

		/**
		 * One listener per holder handles both buttons by view id. It reads the holder's fields
		 * only at click time.
		 */
		private View.OnClickListener listener = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = null;
				switch(v.getId())
				{
					case R.id.Collect_list_item_left_phone:
						context.callPhone(phone);
						break;
					case R.id.Collect_list_item_left_detail:
						// The details screen gets the row's goodId and sourceUserId, the level
						// computed in getView, and two fixed values: collectType true and userType
						// "2".
						intent = new Intent(context, GoodsDetailsGroup.class);
						intent.putExtra("goodsId", goodId);
						intent.putExtra("collectType", true);
						intent.putExtra("userType", "2");
						intent.putExtra("creditLevel", creditLevel);
						intent.putExtra("userId", sourceUserId);
						context.startActivity(intent);
						break;
				}
			}
		};

		/**
		 * Finds the child views once per inflated row and attaches the shared listener to both
		 * buttons.
		 */
		public ViewHolder(View view)
		{
			dbtn_phone = (DrawableButton)view.findViewById(R.id.Collect_list_item_left_phone);
			dbtn_phone.setOnClickListener(listener);
			dbtn_detail = (DrawableButton)view.findViewById(R.id.Collect_list_item_left_detail);
			dbtn_detail.setOnClickListener(listener);
			
			LinkMan = (TextView)view.findViewById(R.id.CollectGoods_tv_linkMan);
			Level = (LevelView)view.findViewById(R.id.CollectGoods_lle_levelView);
			insurance = (ImageView)view.findViewById(R.id.CollectGoods_imagv_insurance);
			goodsNumber = (TextView)view.findViewById(R.id.CollectGoods_tv_goodsNumber);
			positionAddress = (TextView)view.findViewById(R.id.CollectGoods_tv_positionAddress);
			positionDate = (TextView)view.findViewById(R.id.CollectGoods_tv_positionDate);
		}
	}

	public MyCollectGoodsListAdapter(CollectGoodsSource context)
	{
		this.context = context;

		if (list == null)
		{
			list = new ArrayList<HashMap<String, Object>>();
		}
	}

	@Override
	public int getCount()
	{
		return list.size();
	}
	
	public void addItem(HashMap<String, Object> map){
		list.add(map);
		notifyDataSetChanged();
	}
	
	/**
	 * Empties the shared list for every adapter using it, then triggers a redraw.
	 */
	public void clear(){
		list.clear();
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position)
	{
		return list.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;

		// When a recycled view is passed in, its tagged holder is reused, so the fields below
		// overwrite the previous row's values.
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_collect_goods, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.id = String.valueOf(list.get(position).get("id"));
		// Stored for the details button. String.valueOf turns a missing key into the text "null".
		holder.goodId = String.valueOf(list.get(position).get("goodId"));

		holder.LinkMan.setText(String.valueOf(list.get(position).get("realName")));
		
		String address = String.valueOf(list.get(position).get("address"));
		if(!StringUtils.isEmpty(address))
		{
			holder.positionAddress.setVisibility(View.VISIBLE);
			holder.positionAddress.setText(address);
		}
		else
			holder.positionAddress.setVisibility(View.GONE);

		// The count's text is inserted into a fixed sentence, and the view's visibility is left
		// unchanged.
		String goodNumber = String.valueOf(list.get(position).get("sendGoodSourceCount"));
		if(!StringUtils.isEmpty(goodNumber)) {
			holder.goodsNumber.setText("最近发布"+goodNumber+"条货源");
		}
		
		// The rating is the length of the value's text, e.g. "123" gives 3. An empty value gives
		// 0, which is also stored for the details screen.
		String creditLevel = String.valueOf(list.get(position).get("creditLevel"));
		if(!StringUtils.isEmpty(creditLevel))
		{
			holder.Level.setRating(creditLevel.length());
			holder.creditLevel = creditLevel.length();
		}
		else
		{
			holder.Level.setRating(0);
			holder.creditLevel = 0;
		}

		// The icon shows only when the value's text is exactly "1". Otherwise it is hidden, so
		// recycled rows do not keep it.
		if(String.valueOf(list.get(position).get("isLinanUser")).equals("1")){
			holder.insurance.setVisibility(View.VISIBLE);
		}
		else
			holder.insurance.setVisibility(View.GONE);
		
		holder.phone = String.valueOf(list.get(position).get("mobile"));
		
		String currentLocationDate = String.valueOf(list.get(position).get("locationTime"));
		if(!StringUtils.isEmpty(currentLocationDate)) {
			holder.positionDate.setVisibility(View.VISIBLE);
			// Keeps only the text before the last space, e.g. "day time" shows as "day"; text without a space shows whole.
			int lastSpace = currentLocationDate.lastIndexOf(" ");
			holder.positionDate.setText("定位时间："+(lastSpace < 0 ? currentLocationDate : currentLocationDate.substring(0, lastSpace)));
		}
		else {
			holder.positionDate.setVisibility(View.GONE);
		}
		// Passed to the details screen as "userId" when the detail button is pressed.
		holder.sourceUserId = String.valueOf(list.get(position).get("sourceUserId"));
		return convertView;
	}

}
