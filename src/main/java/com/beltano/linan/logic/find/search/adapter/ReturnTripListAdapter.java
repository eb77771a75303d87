/*
 * Binds a shared list of vehicle-source rows, each a map of server fields, to list item views, and
 * starts two server round trips from each row's buttons. getView copies a row's fields into the
 * ViewHolder attached to the reused view, so that holder's listener and callbacks act on whatever
 * row the view shows when it is tapped. The phone button asks the server for the caller's call
 * count, then logs the call, then dials. The order button checks audit status, asks the server
 * whether ordering is allowed, and then opens the order screen or a top-up dialog. The call count
 * is kept on the adapter and is shared by every row.
 */
package com.beltano.linan.logic.find.search.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.find.search.car.ReturnTripActivity;
import com.beltano.linan.logic.find.search.car.SearchCarGroup;
import com.beltano.linan.logic.order.PublishOrderActivity;
import com.beltano.linan.logic.userInfo.pay.Pay;
import com.beltano.linan.logic.userInfo.usertype.ThreadTime;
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
 * 车源广播列表适配器
 */
@SuppressLint("UseValueOf")
public class ReturnTripListAdapter extends BaseAdapter {

	/**
	 * 列表数据
	 */
	public static ArrayList<HashMap<String, Object>> list = null;
	/**
	 * 界面主对象
	 */
	private ReturnTripActivity context = null;
	//余额不足提示框
	private DialogStyle dialogStyle = null;
	//当前登录用户拨打电话次数
	private int callnum = 0;
	
	/**
	 * The row list is static, so every adapter instance shares one list with whoever else reads
	 * it; it is created only on the first construction, and later adapters keep whatever rows it
	 * still holds.
	 */
	public ReturnTripListAdapter(ReturnTripActivity context) {
		this.context = context;
		if (list == null) {
			list = new ArrayList<HashMap<String, Object>>();
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * 添加列表项
	 */
	public void addItem(HashMap<String, Object> map) {
		list.add(map);
		// notifyDataSetChanged makes the list view requery getCount and redraw, so adding many
		// rows one at a time triggers one refresh per row.
		notifyDataSetChanged();
	}
	
	/**
	 *清空列表
	 */
	public void clear(){
		list.clear();
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it changes when rows are inserted or cleared and does
		// not identify a particular row.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;		
		// A holder is built only for a freshly inflated view; its constructor also wires the
		// buttons, so the per-user order check runs once per inflated view rather than on every
		// bind.
		if (convertView == null) {
			convertView = LayoutInflater.from(context.getActivity()).inflate(R.layout.adapter_goodsbroadcastlist_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		HashMap<String, Object> data = list.get(position);
		// String.valueOf turns a missing key into the text "null" instead of throwing, so these
		// displayed fields never fail on absent values.
		holder.id = String.valueOf(data.get("id"));
		holder.userId = String.valueOf(data.get("userId"));
		holder.mobile = String.valueOf(data.get("mobile"));
		holder.tv_linkmanName.setText(String.valueOf(data.get("realName")));
		// replaceAll removes every province and city character, so a value like A省B市 is shown as
		// AB.
		holder.tv_fromAddr.setText(String.valueOf(data.get("initiation")).replaceAll("省", "").replaceAll("市", ""));
		holder.tv_toAddr.setText(String.valueOf(data.get("destination")).replaceAll("省", "").replaceAll("市", ""));
		holder.tv_carLen.setText(String.valueOf(data.get("carLength")).concat("米"));
		holder.tv_carType.setText(String.valueOf(data.get("carTypeName")));
		holder.tv_carWeight.setText(String.valueOf(data.get("carLoad")).concat("吨"));
		// Unlike the lines above, toString here needs each key present with a non-null value or a
		// NullPointerException is thrown; userType_id must also parse as an int or parseInt
		// throws.
		holder.carUserId = list.get(position).get("carUserId").toString();
		holder.carNumber = list.get(position).get("carLicenseNumber").toString();
		holder.fromAddress = list.get(position).get("initiation").toString();
		holder.toAddress = list.get(position).get("destination").toString();
		holder.userName = list.get(position).get("userName").toString();
		holder.realName = list.get(position).get("realName").toString();
		holder.carSourceId = list.get(position).get("carSource_id").toString();		
		// wjType is the listed owner's type id; it is sent with the call log and passed to the
		// order screen.
		holder.wjType = Integer.parseInt(list.get(position).get("userType_id").toString());
		//用户身份证
		holder.idCardNo = String.valueOf(list.get(position).get("idCardNo"));
		//用户头像
		holder.headUrl = String.valueOf(list.get(position).get("head"));
		//当前位置
		final String location = String.valueOf(list.get(position).get("location"));
		if (!StringUtils.isEmpty(location)) {
			holder.tv_currentPosition.setText(location);
		}else {
			holder.tv_currentPosition.setText("暂无定位");
		}
		//车牌号
		String carLicenseNumber = String.valueOf(data.get("carLicenseNumber"));
		if (!StringUtils.isEmpty(carLicenseNumber)) {
			// Masks the last two characters of the plate: ABC123 becomes ABC1**. Plates of two
			// characters or fewer leave the field's text unchanged.
			if (carLicenseNumber.length()>2) {
				String str2= carLicenseNumber.substring(0,carLicenseNumber.length()-2);
				String carLetter = str2.concat("**");
				holder.tv_carNo.setText(carLetter);
			}
		}

        //交易量
		if (!StringUtils.isEmpty(String.valueOf(list.get(position).get("tradeNum")))) {
			holder.tv_number.setText("交易量："+list.get(position).get("tradeNum")+"次");
		}
		
		//定位时间
		String locationTime = String.valueOf(data.get("locationTime"));
		if (!StringUtils.isEmpty(locationTime)) {
			// Drops everything up to and including the first dash, so a YYYY-MM-DD hh:mm stamp
			// shows as MM-DD hh:mm; with no dash, indexOf gives -1 and the whole string is shown.
			holder.tv_currentPositionDate.setText("| "+locationTime.substring(locationTime.indexOf("-")+1,locationTime.length()));
		}
		
		//发布时间
		String addDate = String.valueOf(data.get("addDate"));
		if (!StringUtils.isEmpty(addDate)) {
			 // Same trimming as the location time, shown after a publish-time label.
			 holder.tv_theDate.setText("发布时间:"+addDate.substring(addDate.indexOf("-")+1,addDate.length()));
		}
				
		//星级
		String level = String.valueOf(data.get("userCreditLevel"));
		if (!StringUtils.isEmpty(level)) {
		      // The rating is the length of the level string, not its numeric value, so a
		      // three-character value gives three stars. The same count is kept in creditLevel for
		      // the order screen.
		      holder.llv_level.setRating(level.length());
		      holder.creditLevel = level.length();
		} else {
			 holder.llv_level.setRating(0);
			 holder.creditLevel = 0;
		}
				 
		//保险
		String insurance = String.valueOf(data.get("isbao"));
		// Only the exact text true shows the insurance icon; anything else, including the "null"
		// text of a missing value, hides it.
		if (insurance.equals("true")) {
			holder.imagv_insuranceIcon.setVisibility(View.VISIBLE);
		}else {
      	  holder.imagv_insuranceIcon.setVisibility(View.GONE);
        }

		return convertView;
	}
	
	/**
	 * Holds the row's views plus a copy of the bound row's fields. The listener and callbacks
	 * below read these fields when a button is tapped, and they reach the adapter's context,
	 * callnum and dialogStyle through the enclosing instance.
	 */
	public class ViewHolder {
		public String id;
		/**联系人电话*/
		private String mobile;
		public String userId;
		private TextView tv_fromAddr;
		private TextView tv_toAddr;
		private LevelView llv_level;//星级
		private ImageView imagv_goodsDemandIcon = null;//货物需求信息
		private ImageView imagv_insuranceIcon = null;//上保险图标
		private DrawableButton btn_phone;//电话
		private DrawableButton btn_placeOrder;//下订单
		private TextView tv_carNo;//车牌号
		private TextView tv_carLen;
		private TextView tv_carType;
		private TextView tv_carWeight;//重量
		private TextView tv_linkmanName;
		private TextView tv_number;//交易量
		private TextView tv_theDate;//日期
		/**当前位置*/ 
		private TextView tv_currentPosition;
		/**当前位置时间*/
		private TextView tv_currentPositionDate;
		
		public String carNumber= null;

		public String fromAddress = null;
		public String toAddress = null;
		public String carUserId = null;
		public String carSourceId = null;
		public String userName = null;
		public String realName = null;
		private String headUrl = null;
		private int wjType = 0;
		public int creditLevel = 0;

		private String idCardNo= null;
		
		/**发布时间*/
		private String date = null;
		private Intent orderIntent = null;
		
		public ViewHolder(View view) {
			tv_fromAddr = (TextView) view.findViewById(R.id.GoodsBroadcast_List_Item_fromAddr);
			tv_toAddr = (TextView) view.findViewById(R.id.GoodsBroadcast_List_Item_toAddr);
			imagv_goodsDemandIcon = (ImageView) view.findViewById(R.id.GoodsBroadcast_List_Item_goodsDemandIcon);
			imagv_insuranceIcon = (ImageView) view.findViewById(R.id.GoodsBroadcast_List_Item_insuranceIcon);
			llv_level = (LevelView) view.findViewById(R.id.GoodsBroadcast_List_Item_Level);
			tv_carNo = (TextView) view.findViewById(R.id.GoodsBroadcast_List_Item_carNo);
			tv_carLen = (TextView) view.findViewById(R.id.GoodsBroadcast_List_Item_CarLen);
			tv_carType = (TextView) view.findViewById(R.id.GoodsBroadcast_List_Item_CarType);
			tv_carWeight = (TextView) view.findViewById(R.id.GoodsBroadcast_List_Item_carWeight);
			tv_linkmanName = (TextView) view.findViewById(R.id.GoodsBroadcast_List_Item_linkmanName);
			tv_number = (TextView) view.findViewById(R.id.GoodsBroadcast_List_Item_number);
			tv_theDate = (TextView) view.findViewById(R.id.GoodsBroadcast_List_Item_theDate);
			tv_currentPosition = (TextView) view.findViewById(R.id.GoodsBroadcast_List_Item_currentPosition);
			tv_currentPositionDate = (TextView) view.findViewById(R.id.GoodsBroadcast_List_Item_currentPositiontheDate);
			//电话按钮
			btn_phone = (DrawableButton) view.findViewById(R.id.publishCar_list_item_left_broadcast);
			// Both buttons share one listener, which dispatches on the view id.
			btn_phone.setOnClickListener(onClickListener);
			//底部布局按钮(下单)
			btn_placeOrder = (DrawableButton) view.findViewById(R.id.publishCar_list_item_right_broadcast);
			//判断车主是否可以下单
			if (((BaseActivity)context.getActivity()).userInfo.getWjType().intValue()==2) {
				btn_placeOrder.setOnClickListener(onClickListener);
			}else {
				btn_placeOrder.setTextColor(Color.parseColor("#CCCCCC"));
				btn_placeOrder.setDrawable(R.drawable.no_order_icon, 0);
				btn_placeOrder.setBackgroundResource(R.color.list_item_grey_bg);
			}
			
		}
		/**
		 * 事件
		 */
		private View.OnClickListener onClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				switch (v.getId()) {
				// callnum caches the count from the last server reply. It starts at 0, so until a
				// reply arrives every tap goes to the server; once it is above 19 (20 or more
				// calls), taps are refused locally without a request.
				case R.id.publishCar_list_item_left_broadcast:
					//电话
					if (callnum>19) {
						((BaseActivity)context.getActivity()).show("您今天已拨打20个电话，请明天再拨打!");
					}else {
						//判断登录用户拨打电话次数
						CallNum();
					}
					
				
					break;
				case R.id.publishCar_list_item_right_broadcast:
					//下单按钮
					if (((BaseActivity)context.getActivity()).userInfo.getAuditStatus().equals("1")) {
						// The order screen's extras are taken now, from the row that was tapped, since
						// the view may show another row by the time the reply arrives.
						orderIntent = new Intent(context.getActivity() ,PublishOrderActivity.class);
						orderIntent.putExtra("type", 2);
						orderIntent.putExtra("carId", id);
						orderIntent.putExtra("fromAddr", fromAddress);
						orderIntent.putExtra("toAddr", toAddress);
						orderIntent.putExtra("carNumber", carNumber);
						orderIntent.putExtra("carUserId", carUserId);
						orderIntent.putExtra("userName", userName);
						orderIntent.putExtra("realName", realName);
						orderIntent.putExtra("carSource_id", carSourceId);
						orderIntent.putExtra("wjType", wjType);
						orderIntent.putExtra("creditLevel", creditLevel);
						orderIntent.putExtra("headPhoto", headUrl);
						//身份证
						orderIntent.putExtra("idCardNo", idCardNo);
						//日期
						orderIntent.putExtra("theDate", date);
						// The server decides whether this user may order; callBack1 opens
						// orderIntent only if the reply has status 1.
						HashMap<String, Object> params = new HashMap<String, Object>();
						//判断当前登录车主是否可以下单
						params.put("userId", String.valueOf(((BaseActivity)context.getActivity()).userInfo.getWjId()));
						((BaseActivity)context.getActivity()).httpRequest.httpPost(HttpRequest.isUserCanOrder, params, callBack1);
					} else {
						((BaseActivity)context.getActivity()).show("您未通过审核，暂不能下订单，请完善资料");
						ThreadTime.timeInterval((BaseActivity)context.getActivity(), ((BaseActivity)context.getActivity()).userInfo.getWjType());
					}
					break;
				default:
					break;
				}
			}
		};
		
		/**
		 * 判断车主是否可以下单
		 */
		private LARequestCallBack<String> callBack1 = new LARequestCallBack<String>() {

			// Shows a progress dialog while the check runs; onSuccess and onFailure both dismiss
			// it.
			@Override
			public void onStart() {
				((BaseActivity)context.getActivity()).laPro.show();
				((BaseActivity)context.getActivity()).laPro.setTitle("正在查询数据......");
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> t, String str,JSONObject jsonObject) {
				((BaseActivity)context.getActivity()).laPro.dismiss();
				JsonResolver jr = new JsonResolver();
				jr.autoParse(str);
				HashMap<String, Object> map = jr.getUnpackMap();
				// A missing status defaults to 0 and is treated as a refusal.
				if (JsonResolver.getValue(map.get("status"), new Integer(0)).intValue()==1) {
					
					context.getActivity().startActivity(orderIntent);
					
				}else {
					
					// The refusal reason is compared against the exact insufficient-balance text;
					// only that reason brings up the top-up dialog.
					if(JsonResolver.getValue(map.get("description"), new String()).equals("用户余额不足")){
						dialogStyle = new DialogStyle(context.getActivity(), R.style.EvaluationDialog, "提示",
								context.getActivity().getString(R.string.Toast_good_pay), "充值", true,new DialogStyle.DialogStyleListener() {
									
									@Override
									public void onClick(View v) {
										// Either dialog button closes the dialog; only the confirm
										// button first opens the payment screen.
										switch (v.getId()) {
										case R.id.dialog_sumbit:
											//充值页面
											context.getActivity().startActivity(new Intent(context.getActivity(), Pay.class));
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
						String erra = JsonResolver.getValue(map.get("description"), new String());
					}
				}
			}
			
			@Override
			public void onFailure(String msg) {
				((BaseActivity)context.getActivity()).laPro.dismiss();
				((BaseActivity)context.getActivity()).show(msg);
			}
		};
		
		/**
		 * 拨打电话
		 */
		private void CallNum() {
			/**判断登录用户拨打电话次数*/
			HashMap<String, Object> params = new HashMap<String, Object>();
			// This cast requires the hosting activity to be a SearchCarGroup, not just a
			// BaseActivity, or it throws ClassCastException.
			params.put("caller_id", String.valueOf(((SearchCarGroup)context.getActivity()).userInfo.getWjId()));
			
			((BaseActivity)context.getActivity()).httpRequest.httpPost(HttpRequest.callNum, params, new LARequestCallBack<String>() {

				@Override
				public void onSuccess(ResponseInfo<String> t, String str,JSONObject jsonObject) {
					JsonResolver jr = new JsonResolver();
					jr.autoParse(str);
					HashMap<String, Object> map = jr.getUnpackMap();
					if (JsonResolver.getValue(map.get("status"), new Integer(0)).intValue()==1) {
						//判断登录用户拨打电话次数
						callnum = JsonResolver.getValue(map.get("callnum"), new Integer(0)).intValue();
						// The 20-call limit is checked again with the fresh count before the call
						// is logged, so a stale cache cannot let a call through.
						if (callnum>19) {
							((BaseActivity)context.getActivity()).show("您今天已拨打20个电话，请明天再拨打!");
						}else {
							/**拨打电话 */
							HashMap<String, Object> params = new HashMap<String, Object>();
							//登录用户ID
							params.put("caller_id", String.valueOf(((BaseActivity)context.getActivity()).userInfo.getWjId()));
							//车主ID
							params.put("listener_id", carUserId);
							//车主身份ID
							params.put("listenerType_id",String.valueOf(wjType));
							
							((BaseActivity)context.getActivity()).httpRequest.httpPost(HttpRequest.callLog, params, callLogBack);
						}
					} else {
						String erra = JsonResolver.getValue(map.get("description"), new String());
						((BaseActivity)context.getActivity()).show(erra);
					}
				}

				@Override
				public void onFailure(String msg) {
					((BaseActivity)context.getActivity()).show(msg);
				}
			});
		}
		
		/**
		 * The last step of the phone chain, reached only after CallNum's reply passes the limit.
		 */
		private LARequestCallBack<String> callLogBack = new LARequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> t, String str,JSONObject jsonObject) {
				JsonResolver jr = new JsonResolver();
				jr.autoParse(str);
				HashMap<String, Object> map = jr.getUnpackMap();
				// Dialing starts only after the server accepts the call log; mobile is the
				// holder's copy from its most recent bind.
				if (JsonResolver.getValue(map.get("status"), new Integer(0)).intValue()==1) {
					//进入打电话界面
					((BaseActivity)context.getActivity()).callPhone(mobile);
				} else {
					String erra = JsonResolver.getValue(map.get("description"), new String());
					((BaseActivity)context.getActivity()).show(erra);
				}
			}

			// A failed log request shows the message and does not dial.
			@Override
			public void onFailure(String msg) {
				((BaseActivity)context.getActivity()).show(msg);
			}
		};
		
	}
}
