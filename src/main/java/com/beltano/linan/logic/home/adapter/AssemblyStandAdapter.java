/*
 * Backs a list of stations in which each row is a HashMap read by the keys logistics_name,
 * address, distance and tel. getView binds a row through a ViewHolder that is stored as the
 * inflated view's tag. The holder's two buttons either open NavigationActivity with the row's
 * address or hand its tel value to the activity's callPhone. The list is static, so all adapters
 * share one list that outlives any of them. Callers fill it with addItem and empty it with clear,
 * and each of these refreshes the attached view.
 */
package com.beltano.linan.logic.home.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.logic.find.logistcsHelper.NavigationActivity;
import com.beltano.linan.logic.home.AssemblyStandActivity;
import com.beltano.linan.widget.DrawableButton;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 配货站适配器
 */
public class AssemblyStandAdapter extends BaseAdapter
{
	private AssemblyStandActivity context = null;
	public static ArrayList<HashMap<String, Object>> list = null;

	public AssemblyStandAdapter(AssemblyStandActivity context)
	{
		super();
		this.context = context;
		// The list is created only when absent, so a new adapter starts with whatever rows earlier
		// instances left until clear is called.
		if(AssemblyStandAdapter.list == null)
		{
			AssemblyStandAdapter.list = new ArrayList<HashMap<String,Object>>();
		}
	}
	
	public void addItem(HashMap<String, Object> item)
	{
		list.add(item);
		notifyDataSetChanged();
	}
	
	public void clear()
	{
		list.clear();
		notifyDataSetChanged();
	}

	public int getCount()
	{
		return list.size();
	}

	public Object getItem(int position)
	{
		return list.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		if(convertView == null)
		{
			// A holder is built once per inflated view; recycled views reuse it through the tag
			// instead of repeating the findViewById lookups.
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_assemblystand_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// String.valueOf turns a missing key into the text "null" instead of throwing.
		holder.tv_name.setText(String.valueOf(list.get(position).get("logistics_name")));  //名字
		holder.tv_address.setText(String.valueOf(list.get(position).get("address"))); 	 //地址
		holder.tv_distance.setText(String.valueOf(list.get(position).get("distance")));	 //距离
		// tel and address are overwritten on every bind, so a recycled row's buttons act on the
		// row it currently shows.
		holder.tel = String.valueOf(list.get(position).get("tel"));
		holder.address = String.valueOf(list.get(position).get("address"));
		
		return convertView;
	}

	public class ViewHolder
	{
		private TextView tv_number = null;
		private TextView tv_name = null;
		private TextView tv_address = null;
		private TextView tv_distance = null;
		
		private DrawableButton btn_left = null;
		private DrawableButton btn_right = null;

		private String tel;
		private String address = null;

		public ViewHolder(View view)
		{
			tv_number = (TextView) view.findViewById(R.id.AssemblyStandv_Number);
			tv_name = (TextView) view.findViewById(R.id.AssemblyStandv_Name);
			tv_address = (TextView) view.findViewById(R.id.AssemblyStandv_Address);
			tv_distance = (TextView) view.findViewById(R.id.AssemblyStandv_Distance);

			btn_left = (DrawableButton) view.findViewById(R.id.AssemblyStand_list_item_left);
			btn_left.setOnClickListener(onClickListener);
			btn_right = (DrawableButton) view.findViewById(R.id.AssemblyStand_list_item_right);
			btn_right.setOnClickListener(onClickListener);
		}
		
		//列表事件
		private View.OnClickListener onClickListener = new View.OnClickListener()
		{

			public void onClick(View v)
			{
				// Both buttons share this listener, which branches on the clicked view's id; any
				// other id does nothing.
				switch (v.getId())
				{
					case R.id.AssemblyStand_list_item_left:	//导航
						Intent intent = new Intent(context,NavigationActivity.class);
						intent.putExtra("assemblyAddress", address);
						context.startActivity(intent);
						break;
					case R.id.AssemblyStand_list_item_right:	//电话
						context.callPhone(tel);
						break;
				}
			}
		};
	}

}
