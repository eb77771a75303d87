/*
 * Shows rows of vehicle offers in an Android list and runs server checks before placing a call or
 * an order for a row. The rows are maps held in one static list, shared by every instance of the
 * adapter. getView copies each row's fields into a ViewHolder and fills its views. The holder's
 * buttons then start a chain of requests. The call button queries callNum, then posts callLog, and
 * dials only when both replies report status 1. The order button posts isUserCanOrder and opens
 * PublishOrderActivity with extras taken from the row, or offers a top-up dialog when the balance
 * is too low.
 */
package com.beltano.linan.logic.publish.goodsSource.goodsAdapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.logic.order.PublishOrderActivity;
import com.beltano.linan.logic.publish.goodsSource.GoodsBrandActivity;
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

@SuppressLint({ "UseValueOf", "UseValueOf", "UseValueOf" })
public class GoodsBrandListAdapter extends BaseAdapter {

	private GoodsBrandActivity context = null;
	// Static, so the rows outlive any one adapter and are shared by all of them; a new adapter
	// sees whatever earlier code left here.
	public static ArrayList<HashMap<String, Object>> list = null;
	// Holds the top-up dialog that the order callback builds, so the dialog's own listener can
	// dismiss it.
	private DialogStyle dialogStyle = null;

	public GoodsBrandListAdapter(GoodsBrandActivity context) {
		this.context = context;
		// The list is created only on first use and is not cleared here, so rows added through an
		// earlier adapter stay visible.
		if (list == null) {
			list = new ArrayList<HashMap<String, Object>>();
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	// Each call fires notifyDataSetChanged, so adding many rows redraws the list once per row.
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
		// The position doubles as the id, so ids are not stable when the list is cleared or
		// refilled.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled row keeps its holder in the view's tag. Buttons get their listeners only
		// once, in the holder's constructor, so every bind must overwrite the holder's fields; the
		// clicks then act on the row shown last.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_goodsbroadcastlist_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HashMap<String, Object> item = list.get(position);
		System.out.println("map---------------" + item);
		// String.valueOf on a missing key yields the text "null", not null, so absent fields show
		// up as that word in the holder and the extras.
		holder.id = String.valueOf(item.get("id"));
		holder.mobile = String.valueOf(item.get("mobile"));
		holder.carSource_id = String.valueOf(item.get("carSource_id"));
		holder.releaseId = String.valueOf(item.get("id"));
		holder.carNumber = String.valueOf(item.get("carLicenseNumber"));
		// Strips every 省 and 市 character for display and for the order extras, e.g. "浙江省杭州市"
		// becomes "浙江杭州".
		holder.fromAddress = String.valueOf(item.get("initiation")).replaceAll(
				"省", "").replaceAll("市", "");
		holder.toAddress = String.valueOf(item.get("destination")).replaceAll(
				"省", "").replaceAll("市", "");
		holder.userName = String.valueOf(item.get("userName"));
		holder.realName = String.valueOf(item.get("realName"));
		holder.carSourceId = String.valueOf(item.get("carSource_id"));
		// userType_id must hold an integer text; it is passed to the order screen as wjType.
		holder.wjType = Integer.parseInt(String.valueOf(item.get("userType_id")));
		holder.carUserId = String.valueOf(item.get("carUserId"));
		holder.idCardNo  = String.valueOf(list.get(position).get("idCardNo"));
		holder.date  = String.valueOf(item.get("theDate"));
		holder.headUrl  = String.valueOf(list.get(position).get("head"));

		holder.tv_fromAddr.setText(holder.fromAddress);
		holder.tv_toAddr.setText(holder.toAddress);
		holder.tv_linkmanName.setText(holder.realName);
		holder.tv_carLen.setText(String.valueOf(item.get("carLength"))
				.concat("米"));
		holder.tv_carType.setText(String.valueOf(item.get("carTypeName")));
		holder.tv_carWeight.setText(String.valueOf(item.get("carLoad")).concat(
				"吨"));
		holder.idCardNo  = String.valueOf(list.get(position).get("idCardNo"));
		holder.headUrl  = String.valueOf(list.get(position).get("head"));
		
		String tempStr = String.valueOf(list.get(position).get("location"));
		if (!StringUtils.isEmpty(tempStr)) {
			// Keeps everything up to the last 市 and puts it back, e.g. "浙江省杭州市西湖区" becomes
			// "浙江省杭州市". A location without 市 is shown whole.
			holder.tv_currentPosition.setText(tempStr.lastIndexOf("市") < 0 ? tempStr : tempStr.substring(0, tempStr.lastIndexOf("市"))
						+ "市");
		}
		
		
		String carNo = String.valueOf(item.get("carLicenseNumber"));
		if (!StringUtils.isEmpty(carNo) && carNo.length() > 2) {
			// Masks the last two characters, e.g. "浙A12345" becomes "浙A123**". Numbers of two
			// characters or fewer clear the view's text.
			carNo = carNo.substring(0, carNo.length() - 2).concat("**");
			holder.tv_carNo.setText(carNo);
		} else {
			holder.tv_carNo.setText("");
		}

		
		// Shows the trade count as "交易量：N次". The view keeps its old text when the check fails,
		// which can leave a recycled row's earlier count.
		if (!StringUtils.isEmpty(String.valueOf(list.get(position).get("tradeNum")))) {
			holder.tv_number.setText("交易量：" + list.get(position).get("tradeNum") + "次");
		}

		String currentTime = String.valueOf(item.get("locationTime"));
		if (!StringUtils.isEmpty(currentTime)) {
			// Drops everything up to and including the first '-', so "yyyy-MM-dd HH:mm" becomes
			// "MM-dd HH:mm". Text without '-' is kept whole because indexOf returns -1.
			currentTime = currentTime.substring(currentTime.indexOf("-")+1, currentTime.length());
			holder.tv_currentPositionDate.setText("| " + currentTime);
		}
		
		holder.date = String.valueOf(item.get("theDate"));
		if (!StringUtils.isEmpty(holder.date)
				&& holder.date.lastIndexOf(" ") > holder.date.indexOf("-")) {
			// Keeps the text between the first '-' and the last space, so "yyyy-MM-dd HH:mm"
			// becomes "MM-dd". A value without a space after the first '-' is skipped.
			holder.tv_theDate.setText("发车时间:"
					+ holder.date.substring(holder.date.indexOf("-")+1, holder.date.lastIndexOf(" ")));
		}
		
		// 信用等级
		String tempLevel = String.valueOf(item.get("userCreditLevel"));
		if (!StringUtils.isEmpty(tempLevel)) {
			// The rating is the number of characters in userCreditLevel, not its numeric value; a
			// three-character value gives 3. The same count goes to the order screen.
			holder.llv_level.setRating(tempLevel.length());
			holder.creditLevel = tempLevel.length();
		} else {
			holder.llv_level.setRating(0.0F);
			holder.creditLevel = 0;
		}

		// Compares the text form, so both a Boolean true and the string "true" show the insurance
		// icon.
		if (String.valueOf(list.get(position).get("isbao")).equals("true")) {
			holder.imagv_insuranceIcon.setVisibility(View.VISIBLE);
		} else {
			holder.imagv_insuranceIcon.setVisibility(View.GONE);
		}
		return convertView;
	}

	// An inner class, so its callbacks reach the adapter's context and dialogStyle. It lives as
	// long as its row view, so its fields, including callNumber, are kept per recycled view rather
	// than per user.
	public class ViewHolder {
		private TextView tv_fromAddr = null;
		private TextView tv_toAddr = null;
		private ImageView imagv_goodsDemandIcon = null;
		private ImageView imagv_insuranceIcon = null;
		private LevelView llv_level;
		private TextView tv_carNo;
		private TextView tv_carLen;
		private TextView tv_carType;
		private TextView tv_carWeight;
		private TextView tv_linkmanName;
		private TextView tv_number;
		private TextView tv_currentPosition;
		private TextView tv_currentPositionDate;
		private DrawableButton btn_phone;
		private DrawableButton btn_placeOrder;

		public String carSource_id = null;
		public String releaseId = null;
		public String carId = null;
		public String id = null;
		public String carNumber = null;
		public String fromAddress = null;
		public String toAddress = null;
		public String carUserId = null;
		public String carSourceId = null;
		public String userName = null;
		public String realName = null;
		private int wjType = 0;
		public int creditLevel = 0;
		private String idCardNo = null;
		private String date = null;
		private Intent orderIntent = null;
		private String headUrl = null;
		private String mobile;
		private TextView tv_theDate;
		
		public ViewHolder(View view) {
			tv_fromAddr = (TextView) view
					.findViewById(R.id.GoodsBroadcast_List_Item_fromAddr);
			tv_toAddr = (TextView) view
					.findViewById(R.id.GoodsBroadcast_List_Item_toAddr);
			imagv_goodsDemandIcon = (ImageView) view
					.findViewById(R.id.GoodsBroadcast_List_Item_goodsDemandIcon);
			imagv_insuranceIcon = (ImageView) view
					.findViewById(R.id.GoodsBroadcast_List_Item_insuranceIcon);
			llv_level = (LevelView) view
					.findViewById(R.id.GoodsBroadcast_List_Item_Level);
			tv_carNo = (TextView) view
					.findViewById(R.id.GoodsBroadcast_List_Item_carNo);
			tv_carLen = (TextView) view
					.findViewById(R.id.GoodsBroadcast_List_Item_CarLen);
			tv_carType = (TextView) view
					.findViewById(R.id.GoodsBroadcast_List_Item_CarType);
			tv_carWeight = (TextView) view
					.findViewById(R.id.GoodsBroadcast_List_Item_carWeight);
			tv_linkmanName = (TextView) view
					.findViewById(R.id.GoodsBroadcast_List_Item_linkmanName);
			tv_number = (TextView) view
					.findViewById(R.id.GoodsBroadcast_List_Item_number);
			tv_theDate = (TextView) view
					.findViewById(R.id.GoodsBroadcast_List_Item_theDate);
			tv_currentPosition = (TextView) view
					.findViewById(R.id.GoodsBroadcast_List_Item_currentPosition);
			tv_currentPositionDate = (TextView) view
					.findViewById(R.id.GoodsBroadcast_List_Item_currentPositiontheDate);
			btn_phone = (DrawableButton) view.findViewById(R.id.publishCar_list_item_left_broadcast);
			btn_phone.setOnClickListener(onClickListener);
			btn_placeOrder = (DrawableButton) view
					.findViewById(R.id.publishCar_list_item_right_broadcast);
			btn_placeOrder.setOnClickListener(onClickListener);
		}

		/**
		 * Field initializers run before the constructor body, so this listener already exists when
		 * the constructor attaches it to both buttons.
		 */
		private View.OnClickListener onClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.publishCar_list_item_right_broadcast:
					// The order screen's extras are taken now, from the row that was tapped, since
					// the view may show another row by the time the reply arrives.
					orderIntent = new Intent(context,
							PublishOrderActivity.class);
					// releaseId is the row's "id", sent here as carId.
					orderIntent.putExtra("type", 2);
					orderIntent.putExtra("carId", releaseId);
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
					orderIntent.putExtra("idCardNo", idCardNo);
					orderIntent.putExtra("theDate", date);
					HashMap<String, Object> params1 = new HashMap<String, Object>();
					// The order check is made for the signed-in user from context.userInfo, not
					// for the row's owner.
					params1.put(
							"userId",
							String.valueOf(context.userInfo
									.getWjId()));
					context.httpRequest.httpPost(HttpRequest.isUserCanOrder,
							params1, callBack1); // 下单
					break;
				case R.id.publishCar_list_item_left_broadcast:
					// callNumber is the count from this holder's last callNum reply. A count above
					// 19, meaning 20 or more calls today, blocks the call without a request. With
					// no count yet, the server is asked first.
					if (!StringUtils.isEmpty(callNumber)
							&& Integer.parseInt(callNumber) > 19) {
						context.show("您今天已拨打20个电话，请明天再拨打!");
					} else {
						loadNumber();
					}
					break;

				default:
					break;
				}

			}
		};

		/**
		 * 判断是否能打电话
		 * */
		private LARequestCallBack<String> callBack = new LARequestCallBack<String>() {

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo, String str,
					JSONObject json) {
				// Parses the raw reply text itself; the JSONObject passed in is not used.
				JsonResolver jsonResolver = new JsonResolver();
				jsonResolver.autoParse(str);
				HashMap<String, Object> map = jsonResolver.getUnpackMap();
				System.out.println("--map--" + map);
				if (String.valueOf(map.get("status")).equals("1")) {
					// The count is cached for the next tap. An empty count blocks the call here,
					// while the click handler treats an empty count as a reason to ask the server.
					callNumber = String.valueOf(map.get("callnum"));
					if (StringUtils.isEmpty(callNumber)
							|| Integer.parseInt(callNumber) > 19) {
						context.show("您今天已拨打20个电话，请明天再拨打!");
					} else {
						addNumber();
					}
				}
			}

			@Override
			public void onFailure(String msg) {
				context.show(msg);
			}
		};

		/**
		 * 查询已拨打电话次数
		 * */
		private void loadNumber() {
			// Starts the call chain: this reply, handled by callBack, decides whether addNumber
			// runs.
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("caller_id", String.valueOf(context.userInfo.getWjId()));
			context.httpRequest.httpPost(HttpRequest.callNum, params, callBack);
		}

		/**
		 * 记录成功后拨打电话
		 * */
		private LARequestCallBack<String> numberCallBack = new LARequestCallBack<String>() {

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo, String str,
					JSONObject json) {
				JsonResolver jsonResolver = new JsonResolver();
				jsonResolver.autoParse(str);
				HashMap<String, Object> map = jsonResolver.getUnpackMap();
				System.out.println("--map--" + map);
				if (String.valueOf(map.get("status")).equals("1")) {
					// The number is dialled only once the call log reports status 1, so a failed
					// log means no call.
					context.callPhone(mobile);
				}
			}

			@Override
			public void onFailure(String msg) {
				context.show(msg);
			}
		};

		private String callNumber = null;

		/**
		 * 记录日志
		 * */
		private void addNumber() {
			// Records the call against the row's carUserId as listener before numberCallBack
			// dials.
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("caller_id", String.valueOf(context.userInfo.getWjId()));
			params.put("listener_id", carUserId);
			params.put("listenerType_id", "1");
			context.httpRequest.httpPost(HttpRequest.callLog, params, numberCallBack);
		}

		/**
		 * 判断是否能下单
		 * */
		private LARequestCallBack<String> callBack1 = new LARequestCallBack<String>() {

			@Override
			public void onStart() {
				// The progress dialog opened here is closed in both onSuccess and onFailure.
				context.laPro.show();
				context.laPro.setTitle("正在查询数据......");
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo, String str,
					JSONObject json) {
				context.laPro.dismiss();
				JsonResolver jsonResolver = new JsonResolver();
				jsonResolver.autoParse(str);
				HashMap<String, Object> map = jsonResolver.getUnpackMap();
				// A missing status reads as 0 and falls to the default branch, the same as a
				// refusal.
				switch (JsonResolver.getValue(map.get("status"), new Integer(0)).intValue()) {
				case 1:
					// Uses the intent filled at click time, so the extras match the row that was
					// tapped.
					context.startActivity(orderIntent);
					break;
				default:
					// Only the exact description "用户余额不足" (balance too low) opens the top-up
					// dialog; any other refusal shows its description as a message.
					if ((JsonResolver.getValue(map.get("description"),
							new String()))
							.equals("用户余额不足")) {
						dialogStyle = new DialogStyle(context,
								R.style.EvaluationDialog, "提示",
								context.getString(R.string.Toast_good_pay),
								"充值", true, new DialogStyle.DialogStyleListener() {
									@Override
									public void onClick(View v) {
										switch (v.getId()) {
										case R.id.dialog_sumbit:
											// The Pay intent is built from the adapter's context.
											Intent intent = new Intent(
													GoodsBrandListAdapter.this.context,
													Pay.class);
											context.startActivity(intent);
											dialogStyle.dismiss();
											break;
										case R.id.dialog_ancle:
											dialogStyle.dismiss();
											break;
										}
									}
								});
						dialogStyle.show();
					} else {
						// An absent description shows an empty message, since the default value is
						// an empty string.
						context.show(JsonResolver.getValue(map.get("description"),
								new String()));
					}
					break;
				}
			}

			@Override
			public void onFailure(String msg) {
				context.laPro.dismiss();
				context.show(msg);
			}
		};
	}
}
