/*
 * Binds rows of goods listings, held as string-keyed maps, into list items, and lets each row
 * either phone the row's mobile number or ask the server whether the current user may order before
 * opening PublishOrderActivity. getView copies a row's values onto the ViewHolder attached to the
 * recycled item view, and the holder's click listener and request callback read those copied
 * values later. The row list is static, so every instance of this adapter shares it; addItem and
 * clear change it and call notifyDataSetChanged. The order check is asynchronous: the right button
 * posts the request, and the callback chooses between opening the order screen, a dialog leading
 * to Pay, or a message.
 */
package com.beltano.linan.logic.publish.carSource.carAdapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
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

/**
 * The lint check suppressed here is the one for new Integer(...), which the order-check callback
 * uses.
 */
@SuppressLint("UseValueOf")
public class CarBrandListAdapter extends BaseAdapter {
	/**
	 * Static and shared by all instances, so rows added through one adapter are seen by any other;
	 * the constructor creates it only while it is still null, so a new adapter keeps rows already
	 * there.
	 */
	public static ArrayList<HashMap<String, Object>> list = null;
	/**
	 * The hosting activity supplies the progress dialog, HTTP client, user info, phone call and
	 * message helpers that the holders use.
	 */
	private BaseActivity context = null;
	/**
	 * Kept on the adapter so the dialog's own click listener can dismiss it; the prompt built by
	 * any row's callback replaces it.
	 */
	private DialogStyle dialogStyle = null;
	
	public CarBrandListAdapter(BaseActivity context) {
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
		ViewHolder holder =null;
		
		if (convertView == null) {
			// Inflated once per new item view; the holder built here keeps its view lookups and
			// listeners, and later binds only overwrite its values.
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_carbroadcastlist_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		HashMap<String, Object> goodDatas = list.get(position);
		
		// These values are copied onto the holder because the click listener and order callback
		// read them after binding; a missing key becomes the text "null" through String.valueOf.
		holder.goodsId = String.valueOf(goodDatas.get("id"));
		holder.goodUserId = String.valueOf(goodDatas.get("goodsUserId"));
		holder.mobile = String.valueOf(goodDatas.get("mobile"));
		holder.goodsName = String.valueOf(goodDatas.get("goodsName"));
		holder.fromAddr = String.valueOf(goodDatas.get("origin"));
		holder.toAddr = String.valueOf(goodDatas.get("destination"));
		// Weight and unit are joined with no separator, so a weight "10" with unit "t" gives
		// "10t".
		holder.goodsWeight = String.valueOf(goodDatas.get("goodsWeight"))+String.valueOf(goodDatas.get("goodsWeightUnit"));
		holder.userName = String.valueOf(goodDatas.get("userName"));
		holder.realName = String.valueOf(goodDatas.get("realName"));
		holder.deliveryDate = String.valueOf(list.get(position).get("deliveryDate"));
		holder.idCardNo = String.valueOf(list.get(position).get("idCardNo"));
		holder.headPhoto = String.valueOf(list.get(position).get("head"));
		// Every 省 and 市 character is removed from the shown address, while the holder's fromAddr
		// keeps the full text for the order screen.
		holder.tv_fromAddr.setText(String.valueOf(goodDatas.get("origin")).replaceAll("省", "").replaceAll("市", ""));
		holder.tv_toAddr.setText(String.valueOf(goodDatas.get("destination")).replaceAll("省", "").replaceAll("市", ""));
		holder.tv_goodsName.setText(String.valueOf(goodDatas.get("goodsName")));
		holder.tv_carType.setText(String.valueOf(goodDatas.get("carTypeName")));
		// The length is followed by 米, so "9.6" shows as "9.6米".
		holder.tv_carLen.setText(String.valueOf(goodDatas.get("carLength")).concat("米"));
		holder.tv_goodsWeight.setText(String.valueOf(goodDatas.get("goodsWeight")) + String.valueOf(goodDatas.get("goodsWeightUnit")));
		holder.tv_linkman.setText(String.valueOf(goodDatas.get("realName")));
		holder.tv_number.setText("交易量："+ ""+goodDatas.get("tradeNum") +"次");
		String date = String.valueOf(goodDatas.get("addDate"));
		// Cleared first because the item view is recycled and would otherwise keep the previous
		// row's date when this row's check below fails.
		holder.tv_shipmentsDate.setText("");
		if (!StringUtils.isEmpty(date)) {
			// Shows the text after the first hyphen; for "a-b-c" that is "b-c", and with no hyphen
			// indexOf gives -1, so the whole text is kept.
			holder.tv_shipmentsDate.setText("发布时间：" + date.substring( date.indexOf("-")+1, date.length()));
		}		
		String level = String.valueOf(goodDatas.get("userCreditLevel"));
		if (!StringUtils.isEmpty(level)) {
			// The rating is the character count of the level text, so a value whose text is "AAA"
			// gives 3; the same count goes to creditLevel for the order screen.
			holder.Level.setRating(level.length()); 
			holder.creditLevel = level.length();
		}else {
			holder.Level.setRating(0); 
			holder.creditLevel =0;
		}
		
		// Matches both a Boolean true and the string "true", since both print as "true".
		if (String.valueOf(list.get(position).get("isbao")).equals("true")) {
			holder.iamgv_insuranceIcon.setVisibility(View.VISIBLE);
		}else {
			holder.iamgv_insuranceIcon.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	/**
	 * Holds one item view's widgets and the values of the row last bound to it; the listener and
	 * callback below belong to this holder and read those values when they fire.
	 */
	public class ViewHolder {
		private DrawableButton left_btn = null;
		private DrawableButton right_btn = null;
		private ImageView iamgv_insuranceIcon = null;
		private LevelView Level = null;
		private TextView tv_fromAddr = null;
		private TextView tv_toAddr = null;
		private TextView tv_goodsName = null;
		private TextView tv_carType = null;
		private TextView tv_carLen = null;
		private TextView tv_goodsWeight = null;
		private TextView tv_linkman = null;
		private TextView tv_number = null;
		private TextView tv_shipmentsDate = null;
		
		public String goodsId = null;
		public String goodsName =null;
		public String goodsWeight = null;
		public String fromAddr = null;
		public String toAddr = null;
		public String goodUserId = null;
		public String userName = null;
		public String realName = null;
		public int creditLevel = 0;
		private int wjType = 0;
		private String idCardNo = null;
		private String headPhoto = null;
		public String deliveryDate = null;
		private String mobile;
		private Intent orderIntent = null;
		

		/**
		 * Shared by both buttons and told apart by view id: the left one phones the row's mobile,
		 * and the right one builds the order intent and posts the current user's id to
		 * HttpRequest.isUserCanOrder.
		 */
		private android.view.View.OnClickListener onClickListener = new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.publishCar_list_item_left_broadcast:
					context.callPhone(mobile);
					break;
				case R.id.publishCar_list_item_right_broadcast:
					// The order screen's extras are taken now, from the row that was tapped, since
					// the view may show another row by the time the reply arrives.
					orderIntent = new Intent(context, PublishOrderActivity.class);
					orderIntent.putExtra("type", 1);
					orderIntent.putExtra("goodsId",goodsId);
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
					HashMap<String, Object> datas = new HashMap<String, Object>();
					datas.put("userId", String.valueOf(context.userInfo.getWjId()));
					context.httpRequest.httpPost(HttpRequest.isUserCanOrder, datas, callBack);
					break;
				default:
					break;
				}
			}
		};
		
		private LARequestCallBack<String> callBack = new LARequestCallBack<String>() {
			
			@Override
			public void onStart() {
				// The progress dialog shown here is dismissed by both onSuccess and onFailure.
				context.laPro.show();
				context.laPro.setTitle("正在查询数据......");
			}
			@Override
			public void onSuccess(ResponseInfo<String> arg0, String datas,JSONObject jsonResolver) {
				System.out.println("++++++++++++++++++"+ arg0.result);
				context.laPro.dismiss();
				JsonResolver jsonObject = new JsonResolver();
				jsonObject.autoParse(datas);
				HashMap<String ,Object>returnMap = jsonObject.getUnpackMap();
				final int statusInt = JsonResolver.getValue(returnMap.get("status"), new Integer(0));
				// Only status 1 opens the order screen, with the extras of the row that was tapped.
				if (statusInt == 1) {
					context.startActivity(orderIntent);
				}else {
					// Any description other than the one fixed text checked next is shown as a
					// plain message.
					final String str = JsonResolver.getValue(returnMap.get("description"), new String());
					if (str.equals("用户余额不足")) {
						// The dialog's confirm button opens Pay and then dismisses; the cancel
						// button only dismisses.
						dialogStyle = new DialogStyle(context, R.style.EvaluationDialog , "提示", context.getString(R.string.Toast_car_pay),  "充值", true, new DialogStyle.DialogStyleListener() {
							
							@Override
							public void onClick(View v) {
								switch (v.getId()) {
								case R.id.dialog_sumbit:
									context.startActivity(new Intent(context, Pay.class));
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
					}else {
						context.show(str);
					}
				}
			}
			
			@Override
			public void onFailure(String value) {
				// The progress dialog from onStart is closed before the failure text is shown.
				context.laPro.dismiss();
				context.show(value);
			}
		};

		/**
		 * Both buttons get the same listener, which reads this holder's fields, so a tap acts on
		 * whichever row was last bound to this view.
		 */
		public ViewHolder(View convertView) {
			left_btn = (DrawableButton)convertView.findViewById(R.id.publishCar_list_item_left_broadcast);
			left_btn.setOnClickListener(onClickListener);
			right_btn = (DrawableButton)convertView.findViewById(R.id.publishCar_list_item_right_broadcast);
			right_btn.setOnClickListener(onClickListener);
			iamgv_insuranceIcon = (ImageView)convertView.findViewById(R.id.CarBroadcast_List_Item_insuranceIcon);
			Level = (LevelView)convertView.findViewById(R.id.List_Item_Level);
			tv_fromAddr = (TextView)convertView.findViewById(R.id.CarBroadcast_List_Item_fromAddr);
			tv_toAddr = (TextView)convertView.findViewById(R.id.CarBroadcast_List_Item_toAddr);
			tv_goodsName = (TextView)convertView.findViewById(R.id.CarBroadcast_List_Item_goodsName);
			tv_goodsWeight = (TextView)convertView.findViewById(R.id.CarBroadcast_List_Item_goodsWeight);
			tv_carType = (TextView)convertView.findViewById(R.id.CarBroadcast_List_Item_carType);
			tv_carLen = (TextView)convertView.findViewById(R.id.CarBroadcast_List_Item_carLen);
			tv_linkman = (TextView)convertView.findViewById(R.id.CarBroadcast_List_Item_linkman);
			tv_number = (TextView)convertView.findViewById(R.id.CarBroadcast_List_Item_number);
			tv_shipmentsDate = (TextView)convertView.findViewById(R.id.CarBroadcast_List_Item_shipmentsDate);
		}
	}

}
