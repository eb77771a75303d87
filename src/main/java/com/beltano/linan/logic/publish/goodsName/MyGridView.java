/*
 * Shows a list of words as a grid of buttons and reports the word on a tapped button to the
 * registered listener. The inner adapter reads straight from the view's current word list. Each
 * row's ViewHolder keeps the word last bound to its button, and the button's click handler
 * forwards that word. updateData swaps in a new list and attaches the adapter again so the grid
 * asks for counts and rows afresh.
 */
package com.beltano.linan.logic.publish.goodsName;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;

import com.beltano.linan.R;

import java.util.ArrayList;

/**
 * 搜索自定义布局
 * */
public class MyGridView extends GridView{

	private ArrayList<String> mArrayList = new ArrayList<String>();
	private Context mContext = null;
	private MyGridViewAdapter adapter = null;
	
	public MyGridView(Context context) {
		this(context, null);
	}
	
	public MyGridView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		// The adapter is attached at construction over an empty list, so the grid shows nothing
		// until updateData is called.
		adapter = new MyGridViewAdapter();
		this.setAdapter(adapter);
	}
	
	public void updateData(ArrayList<String> arrayList){
		// Keeps the caller's list itself rather than a copy, and setting the same adapter again
		// makes the grid query its count and rows anew.
		mArrayList = arrayList;
		this.setAdapter(adapter);
	}
	
	/**
	 * 文字按钮回调接口
	 * */
	public interface IWordButtonClickListener{
		void onWordButtonClick(String word);
	}
	
	private IWordButtonClickListener mClickListener;
	
	public void reqistOnWordButtonClick(IWordButtonClickListener listener){
		this.mClickListener = listener;
	}
	
	class MyGridViewAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return mArrayList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return mArrayList.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if(convertView == null){
				convertView = LayoutInflater.from(mContext).inflate(R.layout.self_ui_gridview_item, null);
				// The click handler is created once, in the holder's constructor, and a recycled
				// row reuses that holder from the view's tag.
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			
			// name is rebound on every call, so a recycled button reports the word of its current
			// position and not the one it was inflated for.
			holder.name = mArrayList.get(position)+"";
			holder.mButton.setText(mArrayList.get(position)+"");
			return convertView;
		}
		
	}
	
	public class ViewHolder{
		private Button mButton = null;
		private String name = null;
		
		public ViewHolder(View view){
			mButton = (Button) view.findViewById(R.id.item_btn);
			mButton.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					mClickListener.onWordButtonClick(name);
				}
				
			});
		}
	}

}
