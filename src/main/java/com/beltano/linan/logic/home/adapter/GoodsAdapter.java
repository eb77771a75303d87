/*
 * Backs a list of goods offers shown in MatchingGoodsActivity, where each row is a map of string
 * keys to values held in a static list that every instance of the adapter shares. getView binds a
 * map's fields into a GoodsViewHolder, which fills the row's views and keeps copies of the values
 * its two buttons need. The left button asks the activity to dial the row's mobile number. The
 * right one builds the order screen's intent, then posts the user's id to a server check. The
 * reply callback then opens that screen, offers a top-up dialog or shows the server's message.
 */
package com.beltano.linan.logic.home.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.logic.home.MatchingGoodsActivity;
import com.beltano.linan.logic.order.PublishOrderActivity;
import com.beltano.linan.logic.userInfo.pay.Pay;
import com.beltano.linan.network.HttpRequest;
import com.beltano.linan.widget.DialogStyle;
import com.beltano.linan.widget.DrawableButton;
import com.beltano.linan.widget.LevelView;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.tools.StringUtils;

import org.json.JSONObject;

@SuppressLint("UseValueOf")
public class GoodsAdapter extends BaseAdapter {

	/**
	 * Host screen that supplies the inflater context, the phone call, the progress dialog, the
	 * HTTP client and the current user used by rows and callbacks.
	 */
	private MatchingGoodsActivity activity = null;
	/**
	 * Static, so rows added through one adapter remain for any later instance; the constructor
	 * creates the list only while it is still null.
	 */
	public static ArrayList<HashMap<String, Object>> list = null;
    /**
     * Top-up prompt, kept in a field so that the dialog's own button handler can dismiss it.
     */
    private DialogStyle dialogStyle = null;
    

	public GoodsAdapter(MatchingGoodsActivity context) {
		this.activity = context;
		if (list == null)
			list = new ArrayList<HashMap<String, Object>>();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Each add or clear redraws the list at once through notifyDataSetChanged.
	 */
	public void addItem(HashMap<String, Object> item) {
		list.add(item);
		notifyDataSetChanged();
	}

	public void clear() {
		list.clear();
		notifyDataSetChanged();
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
	public View getView(int postion, View convertView, ViewGroup parent) {
		GoodsViewHolder holder = null;
		// A recycled row keeps its holder in its tag, so the view lookups and listener setup run
		// only once per inflated row.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.find_goods_list_item, null);
			holder = new GoodsViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (GoodsViewHolder) convertView.getTag();
		}
		
	    // Every key read with toString below must be present, because HashMap.get returns null for
	    // a missing key and the call then throws; values are copied into the holder so the click
	    // handler sees the row currently bound.
	    holder.idCardNo = list.get(postion).get("idCardNo").toString();
		holder.goodsName =list.get(postion).get("goodsName").toString();
        holder.fromAddr=list.get(postion).get("origin").toString();
		holder.toAddr=list.get(postion).get("destination").toString();
		// Weight and unit are joined with no separator, so 20 and a unit string become 20 followed
		// directly by that unit.
		holder.goodsWeight=list.get(postion).get("goodsWeight").toString()+list.get(postion).get("goodsWeightUnit").toString();
		holder.userName=list.get(postion).get("userName").toString();
		holder.realName=list.get(postion).get("realName").toString();
		holder.deliveryDate=list.get(postion).get("deliveryDate").toString();
		// A date of 10 characters or fewer is kept whole, while a longer value such as a
		// 19-character timestamp keeps only its first 10 characters.
		if (StringUtils.isEmpty(holder.deliveryDate)||holder.deliveryDate.length()<=10) {
			holder.deliveryDate=holder.deliveryDate;
		}else {
			holder.deliveryDate=holder.deliveryDate.substring(0,10);
		}
		holder.goodUserId=list.get(postion).get("user_id").toString();
		
		holder.tv_fromAddr.setText(holder.fromAddr);// 出发地
		holder.tv_toAddr.setText(holder.toAddr);// 目的地
		holder.tv_GoodsName.setText(holder.goodsName);// 货物名称
		holder.tv_CarType.setText(list.get(postion).get("carTypeName")
				.toString());// 车辆类型
		
		// 车长
		holder.tv_CarLen.setText(list.get(postion).get("carLength").toString().concat("米"));
		holder.tv_name.setText(holder.realName);// 货主名称
		holder.tv_GoodsWeight.setText(holder.goodsWeight);// 货物吨位
		// combinationId is stored as goodsId, which the order intent passes on.
		holder.goodsId =list.get(postion).get("combinationId").toString() ;
	    holder.mobile=list.get(postion).get("mobile").toString();
	    
	    holder.tv_shipmentsTime.setText("发货时间："+holder.deliveryDate);//发货时间
		
	    // A missing value or an empty string falls through to the zero text.
	    if(list.get(postion).get("tradeCount")!=null && !StringUtils.isEmpty(String.valueOf(list.get(postion).get("tradeCount")))){
	    	holder.tv_number.setText("交易量："+list.get(postion).get("tradeCount")+"次");
		}
		else{
			holder.tv_number.setText("交易量：0次");
		}
		
		//信用等级
		String level=String.valueOf(list.get(postion).get("creditLevel"));
		if(!StringUtils.isEmpty(level)){
			holder.Level.setRating(level.length());
			holder.creditLevel = level.length();
		}else {
			holder.Level.setRating(0);
			holder.creditLevel = 0;
		}
		
		holder.headPhoto = String.valueOf(list.get(postion).get("head"));
		
		// String.valueOf accepts either a Boolean or a String here, and only the text true shows
		// the appointment marker; both branches set visibility so a recycled row never keeps the
		// previous row's marker.
		String isUserLinan = String.valueOf(list.get(postion).get("isUserLinan"));
		if(isUserLinan.equals("true")){
			holder.iv_appointment_list.setVisibility(View.VISIBLE);
		}else {
			holder.iv_appointment_list.setVisibility(View.GONE);
		}

		return convertView;
	}
	
	
	
	/**
	 * Inner, non-static class so its listeners can reach the adapter's activity and dialogStyle;
	 * one holder exists per inflated row and is refilled each time that row is rebound.
	 */
	public class GoodsViewHolder
	{
		//信用等级
		private LevelView Level=null;
		//出发地
		private TextView tv_fromAddr = null;
		//目的地
		private TextView tv_toAddr = null;
		//货物名称
		private TextView tv_GoodsName = null;
		//车辆类型
		private TextView tv_CarType = null;
		//车长
		private TextView tv_CarLen = null;
		//货物吨位
		private TextView tv_GoodsWeight = null;
		//货主名称
		private TextView tv_name = null;
		//准确发车时间；
		private TextView tv_shipmentsTime = null;
		//交易量
		private TextView tv_number = null;
		//货物id(组合ID)
		public  String goodsId = null;
		/**货物电话*/
	    private String mobile;
	    private ImageView iv_appointment_list = null;
		
		//按钮
		private DrawableButton btn_phone;

		private DrawableButton btn_placeOrder;

		/**
		 * These value fields are rewritten by getView on every bind and are read later by the
		 * click handler and the callback.
		 */
		public String deliveryDate = null;
		public String goodsName = null;
		public String goodsWeight = null;
		public String fromAddr = null;
		public String toAddr = null;
		public String goodUserId = null;
		public String userName = null;
		public String realName = null;
		public int creditLevel = 0;
		private String headPhoto = null;
		
		private String idCardNo=null;
		/**
		 * Built on a place-order tap and started only if the server later answers with status 1.
		 */
		private Intent orderIntent = null;
		
		public GoodsViewHolder(View view){
			Level=(LevelView) view.findViewById(R.id.List_Item_Level);
			iv_appointment_list = (ImageView) view.findViewById(R.id.appointment_list);
			tv_fromAddr=(TextView) view.findViewById(R.id.tv_fromAddr);
			tv_toAddr=(TextView) view.findViewById(R.id.tv_toAddr);
			tv_GoodsName=(TextView) view.findViewById(R.id.tv_GoodsName);
			tv_CarType=(TextView) view.findViewById(R.id.tv_CarType);
			tv_CarLen=(TextView) view.findViewById(R.id.tv_CarLen);
			tv_name=(TextView) view.findViewById(R.id.tv_name);
			tv_GoodsWeight=(TextView) view.findViewById(R.id.tv_GoodsWeight);
			tv_shipmentsTime=(TextView) view.findViewById(R.id.tv_shipmentsTime);
			tv_number=(TextView) view.findViewById(R.id.tv_number);
			
			btn_phone = (DrawableButton) view.findViewById(R.id.publishCar_list_item_left_broadcast);
			btn_phone.setOnClickListener(onClickListener);
			
			btn_placeOrder = (DrawableButton) view.findViewById(R.id.publishCar_list_item_right_broadcast);
			btn_placeOrder.setOnClickListener(onClickListener);
		}
		
		/**
		 * A single listener serves both buttons and tells them apart by view id.
		 */
		private View.OnClickListener onClickListener=new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				switch (view.getId()) {
				case R.id.publishCar_list_item_left_broadcast:

					activity.callPhone(mobile);
					
					break;
				case R.id.publishCar_list_item_right_broadcast:
					//判断账户余额条件

					// The order screen's extras are taken now, from the row that was tapped, since
					// the view may show another row by the time the reply arrives.
					orderIntent = new Intent(activity, PublishOrderActivity.class);
					orderIntent.putExtra("type", 1);
					orderIntent.putExtra("goodsId", goodsId);
					orderIntent.putExtra("goodsName", goodsName);
					orderIntent.putExtra("goodsWeight", goodsWeight);
					orderIntent.putExtra("fromAddr", fromAddr);
					orderIntent.putExtra("toAddr", toAddr);
					orderIntent.putExtra("goodUserId", goodUserId);
					orderIntent.putExtra("userName", userName);
					orderIntent.putExtra("realName", realName);
					orderIntent.putExtra("creditLevel", creditLevel);
					orderIntent.putExtra("headPhoto", headPhoto);
					orderIntent.putExtra("deliveryDate", deliveryDate);
					orderIntent.putExtra("idCardNo", idCardNo);
					HashMap<String, Object> map = new HashMap<String, Object>();
					// The check sends only the current user's id, and the reply goes to callBack
					// below.
					map.put("userId", String.valueOf(activity.userInfo.getWjId()));
					activity.httpRequest.httpPost(HttpRequest.isUserCanOrder, map, callBack);
					
					break;
				default:
					break;
				}
				
			}
		};
		
		/**
		 * onStart shows the progress dialog, and both onSuccess and onFailure dismiss it before
		 * acting on the reply.
		 */
		private LARequestCallBack<String> callBack = new LARequestCallBack<String>() {

			@Override
			public void onStart() {
				activity.laPro.show();
				activity.laPro.setTitle("正在查询数据......");
			}

			@Override
			public void onSuccess(ResponseInfo<String> info, String resultStr,
					JSONObject resultJson) {
				System.out.println("++++++++++++++++++"+info.result);
				
				activity.laPro.dismiss();
				
				JsonResolver jsonUtil = new JsonResolver();
				// The reply text is parsed into a map; a missing status reads as 0 and a missing
				// description as an empty string.
				jsonUtil.autoParse(resultStr);
				HashMap<String, Object> map = jsonUtil.getUnpackMap();
				
				// Only a status of 1 opens the order screen with the tapped row's data.
				if (JsonResolver.getValue(map.get("status"), new Integer(0)).intValue() == 1) {
					
					activity.startActivity(orderIntent);
				}else if (JsonResolver.getValue(map.get("description"), new String()).equals("用户余额不足")) {
					
					 // A balance-shortage description opens a dialog whose confirm button goes to
					 // the Pay screen and whose cancel button only closes it; the description must
					 // match the text exactly.
					 dialogStyle=new DialogStyle(activity, R.style.EvaluationDialog, "提示",activity.getString(R.string.Toast_car_pay) ,"充值",true,
							new DialogStyle.DialogStyleListener() {
								
								@Override
								public void onClick(View view) {
									switch (view.getId()) {
									case R.id.dialog_sumbit:
										activity.startActivity(new Intent(activity, Pay.class));

										dialogStyle.dismiss();
										break;
									case R.id.dialog_ancle:
										dialogStyle.dismiss();

										break;

									default:
										break;
									}
								}
							});
					 dialogStyle.show();
				}
				else
				{
		
					// Any other refusal shows the server's description unchanged.
					String description = JsonResolver.getValue(map.get("description"), new String());
					activity.show(description);
				}
				
				
			}

			@Override
			public void onFailure(String dataStr) {
				
				activity.laPro.dismiss();
				
				// On failure the failure text is shown to the user as received.
				activity.show(dataStr);
			}
	    };
		
		
	}
	
	

}
