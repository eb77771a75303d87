/*
 * Backs a list of vehicle offers in which each row is a HashMap of server fields, and binds each
 * row through a CarViewHolder kept as the view's tag. getView copies the row's values into holder
 * fields and formats the visible text: it masks the plate's last two characters, cuts dates to ten
 * characters, uses the length of the credit string as a rating and toggles a badge. The phone
 * button passes mobile to the activity's callPhone. The order button builds a PublishOrderActivity
 * intent from the holder fields, then posts isUserCanOrder with the current user's id. callBack1
 * starts that intent when status is 1, opens a recharge dialog for one exact description, and
 * otherwise shows the description. Like the station adapter, the list is static and shared by
 * every instance.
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

/**
 * @description 找车适配器
 */
@SuppressLint("UseValueOf")
public class CarAdapter extends BaseAdapter
{
	private MatchingGoodsActivity context = null;
	public static ArrayList<HashMap<String, Object>> list = null;

	/**
	 * Kept as a field so the dialog's own click listener can dismiss it.
	 */
	private DialogStyle dialogStyle = null;

	public CarAdapter(MatchingGoodsActivity context)
	{
		super();
		this.context = context;
		// Only created when absent, so rows from an earlier adapter stay until clear is called.
		if (CarAdapter.list == null) {
			CarAdapter.list = new ArrayList<HashMap<String, Object>>();
		}
	}

	public int getCount()
	{
		return list.size();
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

	public Object getItem(int position)
	{
		return list.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}
	
	/**
	 * 列表显示
	 */
	public View getView(int position, View convertView, ViewGroup parent)
	{
		CarViewHolder holder = null;
		if (convertView == null)
		{
			// A holder is made once per inflated view and reused through the tag when the view is
			// recycled.
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_goodsbroadcastlist_item, null);
			holder = new CarViewHolder(convertView);
			convertView.setTag(holder);
		}
		else
		{
			holder = (CarViewHolder) convertView.getTag();
		}
		
		HashMap<String, Object> item = list.get(position);

		holder.id = String.valueOf(item.get("combinationId")); //id
		holder.userId = String.valueOf(item.get("user_id")); //用户id
		holder.mobile = String.valueOf(item.get("mobile")); //手机
		
		holder.tv_linkmanName.setText(String.valueOf(item.get("realName")));	//联系人姓名

		holder.tv_fromAddr.setText(String.valueOf(item.get("initiation"))); //出发地
		holder.tv_toAddr.setText(String.valueOf(item.get("destination"))); 				//目的地
		holder.tv_carLen.setText(String.valueOf(item.get("carLength")).concat("米")); 									// 车长
		holder.tv_carType.setText(String.valueOf(item.get("carTypeName"))); 							//车型
		holder.tv_carWeight.setText(String.valueOf(item.get("carLoad")).concat("吨"));			//载重

		// These toString and parseInt calls require each key to be present: a missing value throws
		// NullPointerException, and a non-numeric userType_id throws NumberFormatException.
		holder.carUserId = list.get(position).get("user_id").toString(); 								// 用户id
		
		// The test is applied to the value's string form as StringUtils.isEmpty judges it; only
		// then is blank text set.
		if(!StringUtils.isEmpty(String.valueOf(list.get(position).get("lastLocation")))) {
			holder.tv_currentPosition.setText(String.valueOf(list.get(position).get("lastLocation"))); 	//位置
		} else {
			holder.tv_currentPosition.setText("");
		}
		holder.carNumber = list.get(position).get("carLicenseNumber").toString(); // 车辆号码
		holder.fromAddress = list.get(position).get("initiation").toString(); //出发地
		holder.toAddress = list.get(position).get("destination").toString(); //目的地
		holder.userName = list.get(position).get("userName").toString(); // 用户账号
		holder.realName = list.get(position).get("realName").toString(); // 真是姓名
		holder.carSourceId = list.get(position).get("carSource_id").toString();
		holder.wjType = Integer.parseInt(list.get(position).get("userType_id").toString());
		holder.headUrl = list.get(position).get("head").toString();
		holder.idCardNo = list.get(position).get("idCardNo").toString();
		String carNo = String.valueOf(item.get("carLicenseNumber"));
		// Masks the last two characters: "AB12345" (7 chars) becomes substring(0, 5) "AB123" plus
		// "**", giving "AB123**". Values of two characters or fewer show nothing.
		if (!StringUtils.isEmpty(carNo) && (carNo.length() > 2)) {
			holder.tv_carNo.setText(carNo.substring(0, carNo.length() - 2).concat("**")); //车牌
		} else {
			holder.tv_carNo.setText("");
		}
		//1.给交易量赋值
		if(!StringUtils.isEmpty(String.valueOf(list.get(position).get("tradeCount")))) {
			holder.tv_number.setText("交易量：" + list.get(position).get("tradeCount") + "次");
		} else {
			holder.tv_number.setText("交易量：0次");
		}
		//2.定位数据
		String currentPositiontheDate = String.valueOf(item.get("lastLocationDate"));
		// A value longer than 10 characters keeps only its first 10; a value of 10 or fewer is
		// shown whole; an empty one clears the text.
		if(!StringUtils.isEmpty(currentPositiontheDate) && (currentPositiontheDate.length() > 10)) {
			holder.tv_currentPositionDate.setText("定位时间:"+currentPositiontheDate.substring(0, 10));
		} else if(!StringUtils.isEmpty(currentPositiontheDate)) {
			holder.tv_currentPositionDate.setText("定位时间:"+currentPositiontheDate);
		} else {
			holder.tv_currentPositionDate.setText("");
		}
		//3.发车时间
		holder.date = String.valueOf(item.get("theDate"));
		// Unlike the location date, an empty value still shows the label followed by the empty
		// value.
		if(!StringUtils.isEmpty(holder.date) && (holder.date.length() > 10)) {
			holder.tv_theDate.setText("发车时间:"+holder.date.substring(0, 10));
		} else {
			holder.tv_theDate.setText("发车时间:"+holder.date);
		}
		String level = String.valueOf(item.get("creditLevel"));
		if(!StringUtils.isEmpty(level)) {
			// The rating is the character count of creditLevel, not a parsed number, so any
			// 4-character value gives 4. The same count is stored for the order intent.
			holder.llv_level.setRating(level.length());
			holder.creditLevel = level.length();
		} else {
			holder.llv_level.setRating(0.0F);
			holder.creditLevel = 0;
		}
		// The badge shows only when the value's string form is exactly "true", which a Boolean
		// true also produces.
		if(String.valueOf(item.get("isUserLinan")).equals("true")) {
			holder.imagv_goodsDemandIcon.setVisibility(ImageView.VISIBLE);
		} else {
			holder.imagv_goodsDemandIcon.setVisibility(ImageView.GONE);
		}
		return convertView;
	}

	/**
	 * Holds the row's views plus the values that getView copies from the current row, which the
	 * click handlers and callBack1 read later.
	 */
	public class CarViewHolder
	{
		private DrawableButton btn_historical_route = null;
		private DrawableButton btn_collect = null;

		public String id;
		private String mobile;
		private String userId; 
		
		private TextView tv_fromAddr = null; //出发地
		private TextView tv_toAddr = null; //目的地
		private ImageView imagv_goodsDemandIcon = null;
		private ImageView imagv_insuranceIcon = null; //是否上过保险

		public String carNumber = null;
		public String fromAddress = null;
		public String toAddress = null;
		public String carUserId = null;
		public String carSourceId = null;

		public String userName = null; 								// 用户名
		public String realName = null; 								// 真是姓名
		private String headUrl = null;
		private int wjType = 0;
		public int creditLevel = 0;
		private String idCardNo = null;
		private String date = null;
		/**
		 * Held per holder between the tap and the server reply, so a second tap before the reply
		 * replaces it, and the reply starts the intent built last.
		 */
		private Intent orderIntent = null;
		
		/**
		 * 列表点击事件
		 */
		private View.OnClickListener onClickListener = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				switch (v.getId())
				{
					// Calls the number captured at the last bind, not the one at tap time.
					case R.id.publishCar_list_item_left_broadcast: // 电话
						// 打电话
                        context.callPhone(mobile);
						break;
					case R.id.publishCar_list_item_right_broadcast: // 下单
						// The order screen's extras are taken now, from the row that was tapped, since
						// the view may show another row by the time the reply arrives.
						orderIntent = new Intent(context,PublishOrderActivity.class);
						orderIntent.putExtra("type", 2);
						orderIntent.putExtra("carId", id);
						orderIntent.putExtra("fromAddr",fromAddress);
						orderIntent.putExtra("toAddr", toAddress);
						orderIntent.putExtra("carNumber",carNumber);
						orderIntent.putExtra("carUserId", carUserId);
						orderIntent.putExtra("userName", userName);
						orderIntent.putExtra("realName", realName);
						orderIntent.putExtra("carSource_id", carSourceId);
						orderIntent.putExtra("wjType", wjType);
						orderIntent.putExtra("creditLevel", creditLevel);
						orderIntent.putExtra("headPhoto", headUrl);
						orderIntent.putExtra("idCardNo", idCardNo);
						orderIntent.putExtra("theDate", date);
						HashMap<String, Object> mp = new HashMap<String, Object>();
						// The request body carries only the signed-in user's id, read from the
						// activity's userInfo.
						mp.put("userId", String.valueOf(context.userInfo.getWjId()));
						// 先查询用户能否下单
						context.httpRequest.httpPost(HttpRequest.isUserCanOrder, mp, callBack1);	
						break;
				}
			}
		};
		
		private DrawableButton btn_phone;
		private DrawableButton btn_placeOrder;
		
		private TextView tv_carNo;
		private TextView tv_carLen;
		private TextView tv_carType;
		private TextView tv_carWeight;

		private TextView tv_linkmanName;
		private TextView tv_number;
		private TextView tv_theDate;

		private TextView tv_currentPosition;
		private TextView tv_currentPositionDate;
		private LevelView llv_level;

		/**
		 * The buttons get this holder's listener, so a tap reads whatever the last getView wrote
		 * into the holder.
		 */
		public CarViewHolder(View view)
		{
			tv_fromAddr = (TextView) view.findViewById(R.id.GoodsBroadcast_List_Item_fromAddr);
			tv_toAddr = (TextView) view.findViewById(R.id.GoodsBroadcast_List_Item_toAddr);
			imagv_goodsDemandIcon = (ImageView) view.findViewById(R.id.GoodsBroadcast_List_Item_goodsDemandIcon);
			imagv_insuranceIcon = (ImageView) view.findViewById(R.id.GoodsBroadcast_List_Item_insuranceIcon);
			llv_level = (LevelView) view.findViewById(R.id.GoodsBroadcast_List_Item_Level);
			tv_carNo =(TextView) view.findViewById(R.id.GoodsBroadcast_List_Item_carNo);
			tv_carLen=(TextView) view.findViewById(R.id.GoodsBroadcast_List_Item_CarLen);
			tv_carType=(TextView) view.findViewById(R.id.GoodsBroadcast_List_Item_CarType);
			tv_carWeight=(TextView) view.findViewById(R.id.GoodsBroadcast_List_Item_carWeight);
			tv_linkmanName = (TextView) view.findViewById(R.id.GoodsBroadcast_List_Item_linkmanName);
			tv_number = (TextView) view.findViewById(R.id.GoodsBroadcast_List_Item_number);
			tv_theDate = (TextView) view.findViewById(R.id.GoodsBroadcast_List_Item_theDate);
			tv_currentPosition = (TextView) view.findViewById(R.id.GoodsBroadcast_List_Item_currentPosition);
			tv_currentPositionDate = (TextView) view.findViewById(R.id.GoodsBroadcast_List_Item_currentPositiontheDate);	
			btn_phone = (DrawableButton) view.findViewById(R.id.publishCar_list_item_left_broadcast);
			btn_phone.setOnClickListener(onClickListener);
			btn_placeOrder = (DrawableButton) view.findViewById(R.id.publishCar_list_item_right_broadcast);
			btn_placeOrder.setOnClickListener(onClickListener);
		}

		/**
		 * 找车下单
		 */
		private LARequestCallBack<String> callBack1 = new LARequestCallBack<String>()
		{
			// The activity's progress dialog is shown when the request starts and is dismissed by
			// both onSuccess and onFailure.
			@Override
			public void onStart()
			{
				context.laPro.show();
				context.laPro.setTitle("正在查询数据......");
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> arg0, String result, JSONObject json)
			{
				System.out.println("+++++++++++++++++" + arg0.result);
				context.laPro.dismiss();
				
				JsonResolver jr = new JsonResolver();
				jr.autoParse(result);
				HashMap<String, Object> map = jr.getUnpackMap();
				// Only status 1 opens the order screen; any other value goes to the else branch.
				if(JsonResolver.getValue(map.get("status"), new Integer(0)) == 1)
				{
					context.startActivity(orderIntent);
				}
				else
				{
					String description = JsonResolver.getValue(map.get("description"), new String());
					// Only this exact server description opens the recharge dialog. Any other
					// description is shown to the user.
					if(description.equals("用户余额不足"))
					{
						// A new dialog is built for each failed check; its submit button opens Pay
						// and dismisses the dialog, and its cancel button only dismisses it.
						dialogStyle = new DialogStyle(context, R.style.EvaluationDialog, "提示", context.getString(R.string.Toast_good_pay), "充值", true, new DialogStyle.DialogStyleListener()
						{
							@Override
							public void onClick(View btn)
							{
								switch (btn.getId())
								{
									case R.id.dialog_sumbit:
										// 充值
										context.startActivity(new Intent(context,Pay.class));
										dialogStyle.dismiss();
										break;
									case R.id.dialog_ancle:
										dialogStyle.dismiss();
										break;
								}
							}
						});
						dialogStyle.show();
					}
					else
					{
						// Any description other than the balance one is shown as-is through the
						// activity.
						context.show(description);
					}

				}
			}

			@Override
			public void onFailure(String msg)
			{
				// On a failed request the progress dialog closes and the failure message is shown;
				// the order screen is not opened.
				context.laPro.dismiss();
				context.show(msg);
			}
		};
	}
}
