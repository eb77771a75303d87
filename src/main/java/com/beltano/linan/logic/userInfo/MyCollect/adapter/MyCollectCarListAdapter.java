/*
 * Binds a list of collected vehicles, each a string-keyed map in a static list, to reusable row
 * views, and wires each row's buttons to call the contact or open a location screen. getView
 * formats plate, length, load, location, credit and time into a ViewHolder and stores the phone on
 * it. The holder's listener reads that phone when clicked, so it acts on the row last bound.
 * addItem and clear change the shared list and then ask the attached view to redraw.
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
import com.beltano.linan.logic.find.logistcsHelper.PreciseLocationActivity;
import com.beltano.linan.logic.userInfo.MyCollect.CollectCarSource;
import com.beltano.linan.widget.DrawableButton;
import com.beltano.linan.widget.LevelView;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.tools.StringUtils;

public class MyCollectCarListAdapter extends BaseAdapter
{
	/**
	 * Static, so every adapter instance shares one list. The constructor creates it only while it
	 * is null, so rows added through an earlier adapter stay until clear is called.
	 */
	public static ArrayList<HashMap<String, Object>> list = null;
	private CollectCarSource context = null;

	/**
	 * Caches a row's child views and the values its buttons need. One holder sits in each inflated
	 * row's tag and is rebound on every getView.
	 */
	public class ViewHolder
	{
		private DrawableButton btn_phone,btn_detail;

		public String carReaseId;
		
		public String sourceUserId = null;

		private TextView LinkmanName,carLicenseNumber,CarLen,CarType,CarWeight,CurrentPosition,CurrentPositionDate;

		private LevelView Level;
		
		private ImageView insurance;

		public int creditLevel = 0;
		
		public String phone;
		
		public String id;

		/**
		 * One listener per holder serves both buttons by switching on the clicked view's id.
		 */
		private View.OnClickListener listener = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				switch(v.getId())
				{
					case R.id.Collect_list_item_left_phone:
						context.callPhone(phone);
						break;
					case R.id.Collect_list_item_left_position:
						// The location screen receives only the row's phone number, under the key
						// "phone".
						Intent intent = new Intent(context, PreciseLocationActivity.class);
						intent.putExtra("phone", phone);
						context.startActivity(intent);
						break;
				}
			}
		};

		/**
		 * Looks up the child views once and attaches the shared listener, so rebinding a recycled
		 * row needs no further lookups.
		 */
		public ViewHolder(View view)
		{
			btn_phone = (DrawableButton)view.findViewById(R.id.Collect_list_item_left_phone);
			btn_phone.setOnClickListener(listener);
			btn_detail = (DrawableButton)view.findViewById(R.id.Collect_list_item_left_position);
			btn_detail.setOnClickListener(listener);
			btn_detail.setText("精准定位");
			
			LinkmanName = (TextView)view.findViewById(R.id.CollectCarList_item_TextView_LinkmanName);
			carLicenseNumber = (TextView)view.findViewById(R.id.CollectCarList_item_TextView_CarLicenseNumber);
			Level = (LevelView)view.findViewById(R.id.CollectCarList_item_Level);
			CarLen = (TextView)view.findViewById(R.id.CollectCarList_item_TextView_CarLen);
			CarType = (TextView)view.findViewById(R.id.CollectCarList_item_TextView_CarType);
			CarWeight = (TextView)view.findViewById(R.id.CollectCarList_item_TextView_CarWeight);
			CurrentPosition = (TextView)view.findViewById(R.id.CollectCarList_item_TextView_CurrentPosition);
			CurrentPositionDate = (TextView)view.findViewById(R.id.CollectCarList_item_TextView_CurrentPositionDate);
			
			insurance = (ImageView)view.findViewById(R.id.CollectCarList_item_insurance);
		}
	}

	public MyCollectCarListAdapter(CollectCarSource context)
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
	
	/**
	 * Appends one row and notifies the attached view, so the list redraws with the new count.
	 */
	public void addItem(HashMap<String, Object> map){
		list.add(map);
		notifyDataSetChanged();
	}
	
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
		// The id is the position itself, so a given map's id shifts when rows before it change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;

		// A row is inflated only when no recycled view is passed in. Otherwise the tagged holder
		// is reused, so each call must set every field to replace the row's previous contents.
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_collect_car, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.carReaseId = String.valueOf(list.get(position).get("carReaseId"));
		holder.id = String.valueOf(list.get(position).get("id"));

		// String.valueOf turns a missing key into the text "null". Values longer than six
		// characters have their last two replaced, e.g. "AB123456" becomes "AB1234**". Shorter
		// values show unchanged.
		String carLicenseNumber = String.valueOf(list.get(position).get("carLicenseNumber"));
		if(!StringUtils.isEmpty(carLicenseNumber))
		{
			if(carLicenseNumber.length() > 6) {
				carLicenseNumber = carLicenseNumber.substring(0, carLicenseNumber.length()-2).concat("**");
			}
			
		}
		holder.carLicenseNumber.setText(carLicenseNumber);
		holder.LinkmanName.setText(String.valueOf(list.get(position).get("realName")));
		// The length and load fields get unit suffixes appended to whatever text the map holds.
		holder.CarLen.setText(String.valueOf(list.get(position).get("carLength")).concat("米"));
		holder.CarType.setText(String.valueOf(list.get(position).get("carTypeName")));
		holder.CarWeight.setText(String.valueOf(list.get(position).get("carLoad")).concat("吨"));
		
		String currentLocation = String.valueOf(list.get(position).get("currentLocation"));
		// The raw value is checked for null first, because its text form would then be "null".
		// When there is nothing to show, the view is hidden so a recycled row drops its old
		// location.
		if(list.get(position).get("currentLocation") != null && !StringUtils.isEmpty(currentLocation))
		{
			holder.CurrentPosition.setVisibility(View.VISIBLE);
			holder.CurrentPosition.setText(currentLocation);
		}
		else
			holder.CurrentPosition.setVisibility(View.GONE);

		// The rating is the character count of the value's text, not its numeric value: "12" gives
		// 2, "5" gives 1, and an absent or empty value gives 0.
		String creditLevel = String.valueOf(list.get(position).get("creditLevel"));
		if(list.get(position).get("creditLevel") != null && !StringUtils.isEmpty(creditLevel))
		{
			holder.Level.setRating(creditLevel.length());
			holder.creditLevel = creditLevel.length();
		}
		else
		{
			holder.Level.setRating(0);
			holder.creditLevel = 0;
		}

		// The check compares text, so both the string "1" and the number 1 show the icon. Any
		// other value, including a missing one, hides it.
		if(String.valueOf(list.get(position).get("isLinanUser")).equals("1")){
			holder.insurance.setVisibility(View.VISIBLE);
		}
		else
			holder.insurance.setVisibility(View.GONE);
		
		holder.phone = String.valueOf(list.get(position).get("mobile"));
		
		String currentLocationDate = String.valueOf(list.get(position).get("locationTime"));
		if(list.get(position).get("locationTime") != null && !StringUtils.isEmpty(currentLocationDate)) {
			holder.CurrentPositionDate.setVisibility(View.VISIBLE);
			// Keeps only the text before the last space, e.g. "day time" shows as "day"; text without a space is shown whole.
			int spaceIndex = currentLocationDate.lastIndexOf(" ");
			holder.CurrentPositionDate.setText("定位时间："+ (spaceIndex < 0 ? currentLocationDate : currentLocationDate.substring(0, spaceIndex)));
		}
		else {
			holder.CurrentPositionDate.setVisibility(View.GONE);
		}
		
		holder.sourceUserId = String.valueOf(list.get(position).get("sourceUserId"));
		return convertView;
	}

}
