/*
 * Shows a batch-edit list of cars in which each row is a HashMap kept in a list that both the
 * adapter and every ViewHolder share, so edits made in a row are written straight back into that
 * row's map. getView sets the holder's current position before it fills the widgets, and every
 * listener reads that position when its event fires. The mainRoad value is a comma-joined string
 * that the row's direction spinner mirrors in the same order. Picking a direction moves it to the
 * front, and the add dialog prepends a province, a province plus city, or typed text to both. The
 * location button sends the row position to the handler, and the details button opens ReleaseCars.
 */
package com.beltano.linan.activity.carActivity.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.activity.carActivity.BatchAlterActivity;
import com.beltano.linan.activity.releaseCars.ReleaseCars;
import com.beltano.linan.area.ChinaArea;
import com.beltano.linan.area.City;
import com.beltano.linan.area.Provice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BatchAlterAdapter extends BaseAdapter {

	/**
	 * Static, so the ViewHolder can use it to inflate, build adapters and dialogs, read resources
	 * and start activities; each constructor call replaces it.
	 */
	static BatchAlterActivity context = null;
	/**
	 * Each map must hold carNo, fax, stopArea, id, data and mainRoad, because getView calls
	 * toString on every one of them with no null check.
	 */
	private ArrayList<HashMap<String, Object>> list = null;
	
	private Handler handler = null;

	public BatchAlterAdapter(BatchAlterActivity context,Handler handler) {
		this.context = context;
		list = new ArrayList<HashMap<String, Object>>();
		this.handler = handler;
	}

	public void addItem(HashMap<String, Object> map) {
		list.add(map);
		this.notifyDataSetChanged();
	}

	public void clear() {
		list.clear();
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.batch_alter_list_item,null);
			// The holder gets this same list reference, so its listeners change the adapter's data
			// directly.
			holder = new ViewHolder(convertView, list, handler);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Set on every bind because a recycled holder serves a different row, and it must come
		// before setText below: the text watcher fires on setText and writes into holderList at
		// this position.
		holder.position = position;
		
		holder.carNum.setText(list.get(position).get("carNo").toString());
		
		// getCarStatus returns -1 when fax is not in the NewCarStatus array, and Math.max turns
		// that into the first entry.
		holder.carStatus.setSelection(Math.max(0, holder.getCarStatus(list.get(position).get("fax").toString())));
		
		holder.location.setText(list.get(position).get("stopArea").toString());
		
		holder.id = list.get(position).get("id").toString();
		
		holder.data = list.get(position).get("data").toString();
		
		// Rebuilds the spinner items from mainRoad: "A,B" gives two items, and an empty string
		// gives one empty item.
		holder.adapter.clear();
		
		for (String str : list.get(position).get("mainRoad").toString().split(",")) {
			
			holder.adapter.add(str);
		}
		
		return convertView;
	}

	public static class ViewHolder {
		
		// 数据集哈希地址
		ArrayList<HashMap<String, Object>> holderList = null;

		public TextView carNum = null;
		
		public Spinner carStatus = null;
		
		public EditText location = null;
		
		private Button location_but = null;
		
		Spinner dir = null;
		
		public ArrayAdapter<String> adapter = null;
		
		private Button addDir = null;
		
		public Button details_but = null;
		
		public String id = null;
		
		public String data = null;
		
		//行位置
		public int position = 0;
		
		Handler handler = null;

		/**
		 * The listener fields are instance initializers, so they already exist when this
		 * constructor body attaches them.
		 */
		public ViewHolder(View v,ArrayList<HashMap<String, Object>> list,Handler handler) {
			
			this.handler = handler;

			this.holderList = list;

			carNum = (TextView) v.findViewById(R.id.BatchAlterListItem_CarNumber_Text);
			
			location = (EditText) v.findViewById(R.id.BatchAlterListItem_CurrentlyLocation_Text);
			
			location.addTextChangedListener(watcher);
			
			location_but = (Button) v.findViewById(R.id.BatchAlterListItem_Location_But);
			
			location_but.setOnClickListener(clickListener);
			
			// Holds the row's direction entries in the same order as the comma-separated mainRoad
			// value.
			adapter = new ArrayAdapter<String>(context,android.R.layout.simple_spinner_item, new ArrayList<String>());
			
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			
			dir = (Spinner)v.findViewById(R.id.BatchAlterListItem_OperationsDir_Spr);
			
			dir.setAdapter(adapter);
			
			dir.setOnItemSelectedListener(DirItemSelectedListener);
			
			addDir = (Button)v.findViewById(R.id.BatchAlterListItem_AddOperationsDir_But);
			
			addDir.setOnClickListener(clickListener);
			
			carStatus = (Spinner) v.findViewById(R.id.BatchAlterListItem_CarStatus_Spinner);
			
			carStatus.setOnItemSelectedListener(ItemSelectedListener);
			
			details_but = (Button) v.findViewById(R.id.BatchAlterListItem_Details_But);
			
			details_but.setOnClickListener(clickListener);
		}

		private OnClickListener clickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				switch (v.getId()) {
				
					case R.id.BatchAlterListItem_Details_But:
						
						// Opens ReleaseCars in edit mode with the row's id, carNo and position,
						// then finishes the current activity.
						Intent intent = new Intent(context, ReleaseCars.class);
						intent.putExtra("Id", id);
						intent.putExtra("carNo", holderList.get(position).get("carNo").toString());
						intent.putExtra("IsEdit", true);
						intent.putExtra("Position", position);
						context.startActivity(intent);
						context.finish();
						break;
						
					case R.id.BatchAlterListItem_Location_But:
						
						// The message's what field is the row position; the receiving handler
						// decides what to do with it.
						handler.sendEmptyMessage(position);
						break;
						
					case R.id.BatchAlterListItem_AddOperationsDir_But:
						
						showListDialog();
						break;
				}			
			}			
		};
		
		private TextWatcher watcher = new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {
				
				// Runs on every keystroke and on the setText in getView, keeping stopArea equal to
				// the field's text.
				holderList.get(position).put("stopArea", arg0.toString());
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {				
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {			
			}
		};
		
		private OnItemSelectedListener ItemSelectedListener = new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				
				// Stores the selected string array entry itself under fax, replacing the earlier
				// value.
				holderList.get(position).put("fax", carStatus.getSelectedItem());				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {				
			}			
		};
		
		private OnItemSelectedListener DirItemSelectedListener = new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) {
				
	            // Moves the chosen entry to the front and rebuilds mainRoad. For example, items
	            // A,B,C with C chosen become C,A,B and mainRoad becomes "C,A,B".
	            String str = dir.getSelectedItem().toString();
	            
	            adapter.remove(str);
	            
	            adapter.insert(str, 0);
	            
	            StringBuffer strBuf = new StringBuffer();
	            
	            for(int i = 0 ; i < adapter.getCount() ; i ++){
	            	
	            	strBuf.append(adapter.getItem(i)+",");
	            }
	            
	            // The buffer ends with one trailing comma, and at least one item exists when a
	            // selection fires, so cutting the last character is enough.
	            holderList.get(position).put("mainRoad", strBuf.toString().substring(0,strBuf.length()-1));
	            
	            // Resets the spinner to the first slot, which now holds the entry just chosen.
	            dir.setSelection(0);		
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {				
			}			
		};
		
		/**
		 * Returns the index of fax among the NewCarStatus strings, or -1 if it is absent.
		 */
		public int getCarStatus(String fax){
			
			ArrayList<String> listStr = new ArrayList<String>();
			
			for (String str : context.getResources().getStringArray(R.array.NewCarStatus)) {
				
				listStr.add(str);
			}
			
			return listStr.indexOf(fax);
		}
			
		//选择运营方向是否重复
		final boolean isDirections(String str){
			
			// Returns true only when str is not already an item, so callers add an entry only when
			// it is not already present.
			boolean isDirco = true;
			
			if(adapter.getPosition(str) != -1){
				
				isDirco = false;
			}
			
			return isDirco;
		}
		
		/**
		 * Shared by the dialog callbacks and reset to 0 each time the dialog opens, to match the
		 * initially checked item.
		 */
		int proviceIndex = 0;
		
		public void showListDialog() {
			
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			
			proviceIndex = 0;
			
			final List<Provice> list = ChinaArea.getCityAndProvince(context);
			
			//省份数量
			int length = list.size();
			
			final String[] provinces = new String[length];
			
			for (int i = 0; i < length; i++) {
				
				provinces[i] = list.get(i).getName();
			}
			
			// Item 0 starts checked, and tapping an item only records its index until a button is
			// pressed.
			builder.setSingleChoiceItems(provinces, 0, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					
					proviceIndex = which;
				}
			});
			
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					//选择省份
					String str = provinces[proviceIndex];
					
					// Skips the "选择省份" entry and duplicates. A new province is prepended to both
					// mainRoad and the spinner so the two stay in the same order.
					if (!str.equals("选择省份")) {
						
						if (isDirections(str)) {
							
							String dirs = holderList.get(position).get("mainRoad").toString();
							
							holderList.get(position).put("mainRoad", str+","+dirs);
							
							adapter.insert(str, 0);
							
							proviceIndex = 0;
						}
					}
				}
			});
			
			// Opens a second dialog listing the cities of the province checked at that moment.
			builder.setNegativeButton("选择城市", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					
					List<City> mList = list.get(proviceIndex).getChild();
					
					//城市数量
					int length = mList.size();
					
					final String[] city = new String[length];
					
					for (int j = 0; j < length; j++) {
						
						city[j] = mList.get(j).getName();
					}
					
					builder.setItems(city,new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
							String dircStr = null;
							
							//当省份和城市相同时
							if (provinces[proviceIndex].equals(city[which])) {
								
								dircStr = provinces[proviceIndex];
								
							}else{
								
								dircStr = provinces[proviceIndex] + city[which];
							}
							
							// Skips the combined placeholder and, further down, any string
							// containing "选择城市", then prepends the rest as in the province case.
							if(!dircStr.equals("选择省份选择城市")){
								
								if (isDirections(dircStr)) {
									
									if(!dircStr.contains("选择城市")){
										
										String dirs = holderList.get(position).get("mainRoad").toString();
										
										holderList.get(position).put("mainRoad", dircStr+","+dirs);
										
										adapter.insert(dircStr, 0);
										
										proviceIndex = 0;
									}
								}
							}
						}
					}).show();					
				}
			});
			
			// Free-text entry: the text is trimmed, and it is prepended only when it is non-empty
			// and not already listed.
			builder.setNeutralButton("手动输入", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
					proviceIndex = 0;
					
					AlertDialog.Builder builder = new AlertDialog.Builder(context);

					final EditText editText = new EditText(context);
					editText.setSingleLine(true);
					builder.setTitle("请输入地址");
					builder.setView(editText);
					builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,int which) {
							
							String tempCity = editText.getText().toString().trim();
							if (!tempCity.equals("")&& isDirections(tempCity)) {
								
								String dirs = holderList.get(position).get("mainRoad").toString();
								
								holderList.get(position).put("mainRoad", tempCity+","+dirs);
								
								adapter.insert(tempCity, 0);
								
							}				
						}
					}).show();		
				}
			});
			
			builder.show();
		}
	}
}
