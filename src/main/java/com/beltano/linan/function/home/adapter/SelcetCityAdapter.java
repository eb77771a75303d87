/*
 * Supplies grid cells of region names from a list of name/code maps set through setContent or
 * refresh. Taps are reported to an OnItemClickListener with the name, code, cell position and the
 * parentPosition given to setContent. setContent pads the list to a multiple of three with blank
 * entries, which getView hides and the click handler ignores.
 */
package com.beltano.linan.function.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SelcetCityAdapter extends BaseAdapter {

	
	private Context context							= null;
	private ArrayList<HashMap<String, Object>> list = null;
	private OnItemClickListener onItemClickListener	= null;
	/**
	 * Passed back unchanged with every tap so the listener knows which parent entry these cells
	 * belong to.
	 */
	private int parentPosition						= 0;

	public SelcetCityAdapter(Context context)
    {
	    // The application context is kept instead of the caller's context, and it is used only to
	    // inflate rows.
	    this.context	= context.getApplicationContext();
    	this.list		= new ArrayList<HashMap<String, Object>>();
    }
	
	public void setOnItemClickListener(OnItemClickListener onItemClickListener)
	{
		this.onItemClickListener = onItemClickListener;
	}
	
	/**
	 * Padding is added to the caller's list itself; e.g. 7 entries give 7 % 3 = 1, so 2 blank maps
	 * are added for 9 cells. A single map object fills every blank slot.
	 */
	public void setContent(ArrayList<HashMap<String, Object>> list, int parentPosition)
	{
		this.list = list;
		this.parentPosition = parentPosition;
		// pad the list with empty entries so the grid rows of three are complete
		int number	= this.list.size() % 3;
		if(number != 0)
		{
			HashMap<String, Object> mapTemp = new HashMap<String, Object>();
			mapTemp.put("name", "");
			mapTemp.put("code", "");
			int j	= 3 - number;
			for(int i=0; i<j; i++)
			{
				this.list.add(mapTemp);
			}
		}
		notifyDataSetChanged();
	}
	
	@Override
    public int getCount()
    {
	    // The list is whatever setContent or refresh received, so a null list counts as empty.
	    return this.list == null ? 0 : this.list.size();
    }

	@Override
    public Object getItem(int position)
    {
	    return this.list == null ? null : this.list.get(position);
    }

	@Override
    public long getItemId(int position)
    {
	    return position;
    }

	@Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
		ViewHolder vh = null;
		// Rows are inflated once and then reused; the holder fields are rewritten on every bind,
		// so the one listener made per holder always reports the row now shown.
		if(convertView == null)
		{
			convertView	= LayoutInflater.from(this.context).inflate(R.layout.item_select_city, null);
			vh			= new ViewHolder(convertView);
			convertView.setTag(vh);
		}
		else
		{
			vh = (ViewHolder)convertView.getTag();
		}
		
		vh.adapter			= this;
		vh.parentPosition	= this.parentPosition;
		vh.position			= position;
		// Each entry needs non-null "code" and "name" values because toString is called on both; a
		// blank name hides the cell.
		vh.code				= this.list.get(position).get("code").toString();
		vh.text.setText(this.list.get(position).get("name").toString());
		vh.text.setVisibility(StringUtil.isEmpty(vh.text.getText().toString()) ? View.GONE : View.VISIBLE);
		
		return convertView;
    }


	
	public class ViewHolder
	{
		private SelcetCityAdapter adapter	= null;
		private CheckBox text				= null;
		private String code					= null;
		private int position				= 0;
		private int parentPosition			= 0;
		
		private View.OnClickListener onClickListener = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Taps are dropped when no listener is set or when the cell is a blank pad.
				if(SelcetCityAdapter.this.onItemClickListener == null || StringUtil.isEmpty(ViewHolder.this.text.getText().toString()))
				{
					return;
				}
				
				SelcetCityAdapter.this.onItemClickListener.onItemClick(ViewHolder.this.adapter, 
						ViewHolder.this.text, ViewHolder.this.position, ViewHolder.this.parentPosition, 
						ViewHolder.this.text.getText().toString(), ViewHolder.this.code);
			}
		};
		
		public ViewHolder(View v)
		{
			
			this.text	= (CheckBox)v.findViewById(R.id.ProvinceItem_Text);
			this.text.setOnClickListener(this.onClickListener);
		}
	}
	
	public interface OnItemClickListener
	{
		public void onItemClick(BaseAdapter adapter, View view, int position, 
				int parentPosition, String areaName, String areaCode);
	}

	/**
	 * Unlike setContent, refresh neither pads the list nor changes parentPosition.
	 */
	public void refresh(ArrayList<HashMap<String, Object>> arrays) {
		list = arrays;
		notifyDataSetChanged();
	}



}
