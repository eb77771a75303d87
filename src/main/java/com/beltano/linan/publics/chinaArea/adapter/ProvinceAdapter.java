/*
 * Presents a list of maps keyed "name" and "code" as rows of a single TextView each. setContent
 * swaps in the data and pads it with blank entries so the row count is a multiple of three.
 * getView binds each row and stores the row's position, the parentPosition given to setContent and
 * the row's code in a ViewHolder. When a row's text view gains focus and its text is not empty,
 * the holder reports those values to the OnItemClickListener. Otherwise focus is dropped. The
 * listener must be set before rows gain focus to receive anything.
 */
package com.beltano.linan.publics.chinaArea.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltano.linan.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ProvinceAdapter extends BaseAdapter
{
	private Context context = null;
	private ArrayList<HashMap<String, Object>> list = null;
	private OnItemClickListener onItemClickListener = null;
	/**
	 * Passed through unchanged to every listener callback so the receiver can tell which parent
	 * entry this list belongs to.
	 */
	private int parentPosition = 0;
	
	public ProvinceAdapter(Context context)
	{
		this.context = context;
		this.list = new ArrayList<HashMap<String,Object>>();
	}
	
	public void setOnItemClickListener(OnItemClickListener onItemClickListener)//定义事件监听接口
	{
		this.onItemClickListener = onItemClickListener;
	}
	
	public void setContent(ArrayList<HashMap<String, Object>> list, int parentPosition)//设置内容
	{
		// The caller's list is kept by reference, so the padding below is added to that same list.
		this.list = list;
		this.parentPosition = parentPosition;
		
		// Runs at most once because of the break, and only when size % 3 is 1 or 2. For example, 7
		// items give 7 % 3 = 1, so j = 2 blanks are added, making 9. The same blank map instance
		// is added each time.
		for(int i = list.size()%3, j; i > 0 && i < 3; i ++)//给控件添加空View
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("name", "");
			map.put("code", "");
			j = 3 - list.size()%3;
			for(int y = 0; y < j; y ++)
			{
				this.list.add(map);
			}
			break;
		}
		
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount()
	{
		return this.list.size();
	}

	@Override
	public Object getItem(int position)
	{
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder hodler = null;
		if(convertView == null)
		{
			convertView = LayoutInflater.from(this.context).inflate(R.layout.province_list_item, null);
			hodler = new ViewHolder(convertView);
			convertView.setTag(hodler);
		}
		else
		{
			hodler = (ViewHolder)convertView.getTag();
		}
		
		// A recycled view keeps its old holder, so every field is rewritten on each bind.
		hodler.adapter = this;
		hodler.parentPosition = this.parentPosition;
		hodler.position = position;
		hodler.code = this.list.get(position).get("code").toString();
		hodler.text.setText(this.list.get(position).get("name").toString());
		// Names containing "全" are drawn fake-bold. The else branch resets the paint because a
		// recycled view may still be bold.
		if(this.list.get(position).get("name").toString().substring(0).contains("全"))//文字加粗显示
		{
			hodler.text.getPaint().setFakeBoldText(true);
		}
		else
		{
			hodler.text.getPaint().setFakeBoldText(false);
		}
		
		return convertView;
	}
	
	/**
	 * 点击行的监听接口
	 */
	public interface OnItemClickListener
	{
		public void onItemClick(BaseAdapter adapter, View view, int position, int parentPosition, String text, String code);
	}
	
	/**
	 * 元素的缺省布局
	 */
	public class ViewHolder
	{
		/**
		 * These fields hold the values from the most recent getView call for the view that owns
		 * this holder.
		 */
		private ProvinceAdapter adapter = null;
		private TextView text = null;
		private String code = null;
		private int position = 0;
		private int parentPosition = 0;
		
		public ViewHolder(View v)
		{
			this.text = (TextView)v.findViewById(R.id.ProvinceItem_Text);
			this.text.setOnFocusChangeListener(this.onFocusChangeListener);
		}
		
		private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				// Blank padding rows fall through here, as do focus losses and the case with no
				// listener.
				if(onItemClickListener != null && hasFocus && !text.getText().equals(""))//如果控件的文字不为空就执行点击事件
				{
					onItemClickListener.onItemClick(adapter, text, position, parentPosition, text.getText().toString(), code);
				}
				else
				{
					// Clearing focus lets a row that did not report gain focus again later.
					text.clearFocus();//因为如果不执行点击事件,所以要清除控件焦点
				}
			}
		};
	}
}
