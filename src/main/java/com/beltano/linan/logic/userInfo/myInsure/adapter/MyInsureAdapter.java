/*
 * Lists the user's insurance policies and lets a row ask the server for its current status. The
 * adapter owns one list of row maps and hands that same list to each InsureViewHolder. getView
 * fills a recycled holder from a row and records the position and policy id it now shows. Tapping
 * the holder's flow button posts that id. The callback writes the answer into the clicked row's
 * piccStatus and asks the adapter to redraw, so the next getView picks the new label, colour and
 * button visibility.
 */
package com.beltano.linan.logic.userInfo.myInsure.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.logic.userInfo.myInsure.MyInsureActivity;
import com.beltano.linan.network.HttpRequest;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.tools.StringUtils;

import org.json.JSONObject;

public class MyInsureAdapter extends BaseAdapter {

	private MyInsureActivity  activity = null;
	/**
	 * Holders keep this same reference, so clear() empties it in place, and edits made by a
	 * holder's callback are what getView reads next.
	 */
	private ArrayList<HashMap<String, Object>> list = null;
	
	
	public MyInsureAdapter(MyInsureActivity activity) {
		this.activity = activity;
		this.list = new ArrayList<HashMap<String,Object>>();		
	}

	public void addItem(HashMap<String, Object> map){
		list.add(map);
		MyInsureAdapter.this.notifyDataSetChanged();
	}
	
	public void clear(){
		list.clear();
		MyInsureAdapter.this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return list.size();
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
		
		InsureViewHolder holder;
		
		if (convertView == null) {
			// A holder is built only for a new view and then travels in its tag, so findViewById
			// runs once per inflated row.
			convertView = LayoutInflater.from(activity).inflate(R.layout.my_insure_list_item, null);
			holder = new InsureViewHolder(convertView,list); 
			convertView.setTag(holder);
		}else {
			holder = (InsureViewHolder) convertView.getTag();
		}
		// This is set on every bind because recycled views move between rows. The flow button
		// reads it to know which row to query.
		holder.position = position;
		
		String policyNoLong = String.valueOf(list.get(position).get("policyNoLong"));  //保单号
		String policyNo =  String.valueOf(list.get(position).get("policyNo"));  //保单号
		
		if (!StringUtils.isEmpty(policyNoLong)) {
			holder.tv_policyNo.setText(policyNoLong);
		}else {
			holder.tv_policyNo.setText(policyNo);
		}
		
		// These values are read with toString(), so every row map needs recognizeeName,
		// insuredAmount, amount and id; both money fields get the yuan suffix.
		holder.tv_insurer.setText(list.get(position).get("recognizeeName").toString());  //被保人
		holder.tv_insurer_money.setText(list.get(position).get("insuredAmount").toString().concat("元")); //保险金额
		holder.tv_nsurance_premium.setText(list.get(position).get("amount").toString()+"元"); //总计保费
		// The flow button sends whichever id was bound last, since the holder is reused across
		// rows.
		holder.insureId = list.get(position).get("id").toString(); //保险id
		
		String piccStatus = String.valueOf(list.get(position).get("piccStatus"));
		
		// Values 1, 2 and 3 select pending review, in effect (green) and rejected. Anything else,
		// including the empty string the callback stores, falls to pending confirmation. Only 1
		// and the fallback keep the flow button visible.
		if (!StringUtils.isEmpty(piccStatus) && Integer.parseInt(piccStatus) == 1) {
			
			holder.tv_take_effect.setText("待审核");
			holder.tv_take_effect.setTextColor(Color.parseColor("#707070"));
			holder.tv_flow.setVisibility(View.VISIBLE);
	
		} else if(!StringUtils.isEmpty(piccStatus) && Integer.parseInt(piccStatus) == 2) {
			
			holder.tv_take_effect.setText("已生效");
			holder.tv_take_effect.setTextColor(Color.parseColor("#5cab5b"));
			holder.tv_flow.setVisibility(View.GONE);
			
		} else if (!StringUtils.isEmpty(piccStatus) && Integer.parseInt(piccStatus) == 3) {
			
			holder.tv_take_effect.setText("已拒保");
			holder.tv_take_effect.setTextColor(Color.parseColor("#707070"));
			holder.tv_flow.setVisibility(View.GONE);
			
		} else {
			
			holder.tv_take_effect.setText("待确定");
			holder.tv_take_effect.setTextColor(Color.parseColor("#707070"));
			holder.tv_flow.setVisibility(View.VISIBLE);
			
		}
		return convertView;
	}

	/**
	 * Inner class, so its listeners reach the adapter's activity and MyInsureAdapter.this; one
	 * instance lives in each inflated row's tag.
	 */
	public class InsureViewHolder  {

		private TextView tv_policyNo = null; //保单号
		private TextView tv_take_effect = null;  //是否生效
		private TextView tv_insurer = null;  //被保人
		private TextView tv_insurer_money = null; //保险金额
		private TextView tv_nsurance_premium = null; // 总计保险费
		public String insureId = null;
		private Button tv_flow = null; //查看流程
		private int position;
		private HashMap<String, Object> queriedRow = null;
		
		private ArrayList<HashMap<String, Object>> list = null;
		
		
		public InsureViewHolder(View v,ArrayList<HashMap<String, Object>> list){
			this.list = list;
			
			tv_policyNo = (TextView) v.findViewById(R.id.tv_policyNo);
			
			tv_take_effect = (TextView) v.findViewById(R.id.tv_take_effect);
			tv_insurer = (TextView) v.findViewById(R.id.tv_insurer);
			tv_insurer_money = (TextView) v.findViewById(R.id.tv_insurer_money);
			tv_nsurance_premium = (TextView) v.findViewById(R.id.tv_nsurance_premium);
			tv_flow = (Button) v.findViewById(R.id.tv_flow);
			// onClickListener is already set here because field initializers, callBack included,
			// run before the constructor body.
			tv_flow.setOnClickListener(onClickListener);
			
		}
		
		//查看流程
		private View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
					
				queriedRow = list.get(position);
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("piccId", insureId);
				activity.httpRequest.httpPost(HttpRequest.queryPolicyPICC, map, callBack);
	
			}
		};
		
		 /**
		  * The row updated is the one this view showed when the button was clicked, not the one
		  * it shows when the response arrives.
		  */
		 private LARequestCallBack<String> callBack = new LARequestCallBack<String>() {
	       		
			@Override
			public void onStart() {
				// Shows the activity's progress dialog; onSuccess and onFailure each dismiss it.
				activity.laPro.show();
				// 显示进度框
				activity.laPro.setTitle("正在查询......");
			}
				
			@Override
			public void onSuccess(ResponseInfo<String> response,
					String dataStr,
					JSONObject dataJson) {
				
				activity.laPro.dismiss();
			   			   
				JsonResolver jsonResolver = new JsonResolver();
				jsonResolver.autoParse(dataStr);

				HashMap<String, Object> map = jsonResolver.getUnpackMap();
				String status = String.valueOf(map.get("status"));
				String queryStatus = String.valueOf(map.get("queryStatus"));
				System.out.println("arg0-->" + response.result.toString());
				// Status "1" updates the row, "-1" shows the server's description, and any other
				// status only closes the dialog.
				if (status.equals("1")) {						
					
					// This is the map object held in the list, so the puts below change the row in
					// place.
					HashMap<String, Object> values = queriedRow;
					
					// queryStatus 0, 1, 2 and 3 become piccStatus 1, 2, the empty string and 3.
					// For example, queryStatus 1 stores 2, so the redrawn row reads in effect, in
					// green, with no button. Other values leave piccStatus unchanged.
					if (Integer.parseInt(queryStatus) == 0) {  //待审核
						
						values.put("piccStatus",1);
						
					}else if (Integer.parseInt(queryStatus) == 1) { //已生效
						
						values.put("piccStatus",2);
						
					}else if (Integer.parseInt(queryStatus) == 2) { //待确定
						
						values.put("piccStatus","");
						
					}else if (Integer.parseInt(queryStatus) == 3) { //已拒保
						
						values.put("piccStatus",3);
						
					} 
				
					int index = list.indexOf(values);
					if (index >= 0) {
						list.set(index, values);
					}
					// Rebinds the visible rows so getView re-reads piccStatus.
					MyInsureAdapter.this.notifyDataSetChanged();
					
				} else if (status.equals("-1")) {	
					activity.show(String.valueOf(map.get("description")));
				}
			}
				
			@Override
			public void onFailure(String msg) {
				activity.laPro.dismiss();
				activity.show(msg);
			}
		  };
	}
}
