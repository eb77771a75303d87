/*
 * Shows published car entries, each a string-keyed map, and gives every row three actions: open
 * BrandActivity with the row, delete it on the server, or publish it again. getView copies the
 * row's fields onto the CarViewHolder of the recycled item view; the holder's shared click
 * listener sends requests built from those fields, and two callbacks handle the replies. The row
 * list is static and shared by all instances, and each holder keeps a reference to that same list
 * so a successful delete can remove the row directly. A successful republish instead asks
 * PublishCarListActivity to reload its data through refreshListData.
 */
package com.beltano.linan.logic.publish.carSource.carAdapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.logic.publish.carSource.BrandActivity;
import com.beltano.linan.logic.publish.carSource.PublishCarListActivity;
import com.beltano.linan.widget.DrawableButton;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.tools.StringUtils;

import org.json.JSONObject;

public class PublishCarListAdapter extends BaseAdapter {
	/**
	 * The concrete activity type is needed because the retry request reads its longitude, latitude
	 * and nowLocation, and the success path calls refreshListData.
	 */
	private PublishCarListActivity context = null;
	/**
	 * Static and shared by every instance; it is created only while null, and clear() empties the
	 * same object, so holders built before a clear still point at it.
	 */
	public static ArrayList<HashMap<String, Object>> list = null;
	
	public PublishCarListAdapter(PublishCarListActivity context) {
		this.context = context;
		if (list == null) {
			list = new ArrayList<HashMap<String,Object>>();
		}
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	public void addItem(HashMap<String, Object> item) {
		list.add(item);
		this.notifyDataSetChanged();
	}
	
	public void clear() {
		list.clear();
		this.notifyDataSetChanged();
	}
	
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CarViewHolder holder = null;
		
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_publish_car_carlist_item, null);
			// The holder gets this adapter and the shared list once, when the view is inflated;
			// later binds reuse it.
			holder = new CarViewHolder(convertView , this , list);
			convertView.setTag(holder);
		}else {
			holder = (CarViewHolder) convertView.getTag();
		}
		// The row map and position are reassigned on every bind because convertView is recycled.
		holder.data = list.get(position);
		holder.position = position;
		// The id goes into the delete request and into the BrandActivity extras.
		holder.id = String.valueOf(list.get(position).get("id"));
		holder.fromAddr.setText(String.valueOf(list.get(position).get("initiation")));
		holder.toAddr.setText(String.valueOf(list.get(position).get("destination")));
		// The time part after the last space is cut when present.
		// "yyyy-MM-dd HH:mm" becomes "yyyy-MM-dd".
		String date = String.valueOf(list.get(position).get("theDate"));
		if (date.lastIndexOf(" ") >= 0) {
			date = date.substring(0, date.lastIndexOf(" "));
		}
		
		if (!StringUtils.isEmpty(date)) {
			holder.tv_date.setText(date);
		}		
		// These fields feed the retry request; each is the text "null" when its key is missing,
		// through String.valueOf.
		holder.carSource_id = String.valueOf(list.get(position).get("carSource_id"));
		// Runs even when the empty check above fails, using the same cut date.
		holder.toData = date;
		holder.initiation  = String.valueOf(list.get(position).get("initiation"));
		holder.initiationProvince  =String.valueOf(list.get(position).get("initiationProvince"));
		holder.initiationCity  = String.valueOf(list.get(position).get("initiationCity"));
		holder.destination  = String.valueOf(list.get(position).get("destination"));	
		holder.destinationProvince  = String.valueOf(list.get(position).get("destinationProvince"));
		holder.destinationCity  = String.valueOf(list.get(position).get("destinationCity"));
		holder.type = String.valueOf(list.get(position).get("type"));
		holder.remark = String.valueOf(list.get(position).get("remark"));
		return convertView;
	}
	
	/**
	 * One per item view; holds the widgets, the values of the row last bound, and the listener and
	 * callbacks that act on them.
	 */
	public class CarViewHolder {
		private PublishCarListAdapter adapter = null;
		private DrawableButton left_btn = null;
		private DrawableButton right_btn = null;
		private DrawableButton middle_btn = null;
		private TextView fromAddr = null;
		private TextView toAddr = null;
		private TextView tv_date = null;
		public String id;
		private String carSource_id;
		private String toData ;
		private String initiation;
		private String initiationProvince;	
		private String initiationCity;
		private String destination;
		private String destinationProvince;
		private String destinationCity;
		private String type ;
		private String remark ;
		private ArrayList<HashMap<String, Object>> list = null;
		private HashMap<String, Object> data = null;
		/**
		 * Set at the moment of the delete tap, so the reply removes that row even if a later bind
		 * has reassigned data.
		 */
		private HashMap<String, Object> deleteData = null;
		private int position;
		private android.view.View.OnClickListener onClickListener = new android.view.View.OnClickListener() {
			// A single Intent field reused by the listener; each left tap replaces it with a new
			// one.
			Intent intent = null;
			
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				
				case R.id.publishCar_list_item_left_broadcast:
					intent = new Intent(context, BrandActivity.class);
					// The whole row map is passed as a Serializable extra, along with the id.
					intent.putExtra("data", data);
					intent.putExtra("carId", id);
					context.startActivity(intent);
					break;
				case R.id.publishCar_list_item_right_delect:
					HashMap<String, Object> datas = new HashMap<String, Object>();
					datas.put("id",id);
					deleteData = data;
					context.httpRequest.httpPost("releaseCar/delete", datas, delectCar);
					break;
				case R.id.publishCar_list_item_middle_retry:
					HashMap<String, Object> retryMap = new HashMap<String, Object>();
					// Rebuilds a publish request from the bound row: the date is the cut text from
					// getView, the location comes from the activity at tap time, and pubType is
					// fixed at "2".
					retryMap.put("theDate",toData);
					retryMap.put("carSource_id", carSource_id);
					retryMap.put("longitude", String.valueOf(context.longitude));
					retryMap.put("latitude", String.valueOf(context.latitude));
					retryMap.put("currentLocation", context.nowLocation);
					retryMap.put("initiation", initiation);
					retryMap.put("destination", destination);
					retryMap.put("systemCode", "android_app");
					retryMap.put("originProvince", initiationProvince);
					retryMap.put("originCity", initiationCity);
					retryMap.put("destinationProvince", destinationProvince);
					retryMap.put("destinationCity", destinationCity);
					retryMap.put("remark", remark);
					retryMap.put("type", type);
					retryMap.put("pubType", "2");
					context.httpRequest.httpPost("pub/addReleaseCarInfo",retryMap, requestCallBack);
					break;
				default:
					break;
				} 
			}
		};
		private LARequestCallBack<String> requestCallBack = new LARequestCallBack<String>() {
			
			@Override
			public void onStart() {
				// Dismissed in both onSuccess and onFailure.
				context.laPro.show();
				context.laPro.setTitle("正在发布......");
			}

			@Override
			public void onFailure(String value) {
				context.show(value);
				context.laPro.dismiss();
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0, String strJsonResolver, JSONObject arg2) {
				context.laPro.dismiss();
				JsonResolver jsonResolver= new JsonResolver();
				jsonResolver.autoParse(strJsonResolver);
				HashMap<String,Object> result = jsonResolver.getUnpackMap();	
				System.out.println("map-->"+result);
				String  status = String.valueOf(result.get("status"));
				String  description =String.valueOf(result.get("description")); 
				// Status "1" with description "0" shows nothing and does not refresh; with any
				// other description the success text is shown and the activity reloads its list.
				// Status "-1" shows the description, and any other status is ignored.
				if(status.equals("1")){ 
					if(description.equals("0")){
					}else{
						context.show("发布车源成功");
						context.refreshListData();
					}
				}else if(status.equals("-1")){
					context.show(String.valueOf(result.get("description")));
				}
			}
			
		};
		
		private LARequestCallBack<String> delectCar = new LARequestCallBack<String>() {

			@Override
			public void onStart() {
				// Shows the progress dialog that both onSuccess and onFailure dismiss.
				context .laPro .show();
				context .laPro .setTitle("正在删除该车源.....");
			}
			
			@Override
			public void onFailure(String value) {
				context.laPro.dismiss();
				context .show(value);
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0, String value, JSONObject arg2) {
				context.laPro.dismiss();
				JsonResolver jsonResolver= new JsonResolver();
				jsonResolver.autoParse(value);
				HashMap<String,Object> result = jsonResolver.getUnpackMap();	
				String  status = String.valueOf(result.get("status"));
				// Status "-1" shows the server's description, and any status other than "1" or
				// "-1" does nothing.
				if(status.equals("1")){ 
					context.show("删除成功");
					// Removes the row that was tapped and refreshes the shared list.
					list.remove(deleteData);
					// This is the enclosing adapter's method; the remove above uses HashMap
					// equality, so if two rows have identical contents, the earlier one is the one
					// dropped.
					notifyDataSetChanged();
				}else if(status.equals("-1")){
					context.show(String.valueOf(result.get("description")));
				}
			}
			
		};
		
		/**
		 * Stores the shared list used by the delete callback, finds the three buttons, the two
		 * address views and the date view, and attaches the one listener to all three buttons; the
		 * left button's label is set here in code.
		 */
		public CarViewHolder(View convertView,PublishCarListAdapter publishCarListAdapter, ArrayList<HashMap<String, Object>> list) {
			this.list =list;
			this.adapter =publishCarListAdapter;
			left_btn = (DrawableButton)convertView.findViewById(R.id.publishCar_list_item_left_broadcast);
			left_btn.setOnClickListener(onClickListener);
			left_btn.setText("匹配货源");
			right_btn = (DrawableButton)convertView.findViewById(R.id.publishCar_list_item_right_delect);
			right_btn.setOnClickListener(onClickListener);
			middle_btn= (DrawableButton)convertView.findViewById(R.id.publishCar_list_item_middle_retry);
			middle_btn.setOnClickListener(onClickListener);
			fromAddr= (TextView)convertView.findViewById(R.id.carList_item_TextView_fromAddr);
			toAddr= (TextView)convertView.findViewById(R.id.carList_item_TextView_toAddr);
			tv_date= (TextView)convertView.findViewById(R.id.carList_item_TextView_date);
		}

	}
}
