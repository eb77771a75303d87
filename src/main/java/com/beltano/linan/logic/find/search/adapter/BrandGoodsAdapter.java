/*
 * Supplies rows for a list of freight listings held in a static list of string-keyed maps, so
 * every adapter instance shares the same rows until clear is called. getView binds each map into a
 * recycled row's ViewHolder, which also copies the values its buttons need. The phone button calls
 * activity.callPhone. The order button, for an audited type-1 user, prepares the order Intent,
 * posts an eligibility check, and opens the order screen only if the reply's status is 1. A reply
 * with a particular description offers a dialog leading to the payment screen.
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
import com.beltano.linan.logic.find.search.goods.BrandGoodsActivity;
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

@SuppressLint("UseValueOf")
public class BrandGoodsAdapter extends BaseAdapter {

	/**
	 * Static, so the rows outlive any one adapter; the first constructor creates the list and
	 * later ones reuse it.
	 */
	public static ArrayList<HashMap<String, Object>> list = null;
	private BrandGoodsActivity activity = null;
	private DialogStyle dialogStyle=null;

	public BrandGoodsAdapter(BrandGoodsActivity activity) {
		this.activity = activity;
		if (list == null) {
			list = new ArrayList<HashMap<String, Object>>();
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Each add redraws the list, so adding n rows triggers n notifyDataSetChanged calls.
	 */
	public void addItem(HashMap<String, Object> map) {
		list.add(map);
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
		// Ids are positions, so they change whenever rows are cleared or inserted.
		return position;
	}

	@Override
	public View getView(int postion, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A row is inflated only when no recycled view is supplied. Its holder, with the
		// listeners, is then reused for whatever row the view shows next.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.find_goods_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every key read with toString() must be present and non-null, or this throws. idCardNo,
		// addDate, userCreditLevel, head, isbao and tradeNum go through String.valueOf or
		// concatenation and tolerate missing values.
		holder.goodsName = list.get(postion).get("goodsName").toString();
		holder.fromAddr = list.get(postion).get("origin").toString();
		holder.toAddr = list.get(postion).get("destination").toString();
		// Weight and unit are joined with no separator; for example, 10 and t give 10t.
		holder.goodsWeight = list.get(postion).get("goodsWeight").toString()
				+ list.get(postion).get("goodsWeightUnit").toString();
		holder.userName = list.get(postion).get("userName").toString();
		holder.realName = list.get(postion).get("realName").toString();
		holder.deliveryDate = list.get(postion).get("deliveryDate").toString();
		holder.goodUserId = list.get(postion).get("goodsUserId").toString();
		// Every 省 and 市 character is removed from the displayed text, not just a trailing one.
		// fromAddr and toAddr keep the unstripped text for the order screen.
		holder.tv_fromAddr.setText(holder.fromAddr.replaceAll("省", "").replaceAll("市", ""));
		holder.tv_toAddr.setText(holder.toAddr.replaceAll("省", "").replaceAll("市", ""));
		holder.tv_GoodsName.setText(holder.goodsName);
		holder.tv_CarType.setText(list.get(postion).get("carTypeName").toString());
		holder.tv_CarLen.setText(list.get(postion).get("carLength").toString().concat("米"));
		holder.tv_name.setText(holder.realName);
		holder.tv_GoodsWeight.setText(holder.goodsWeight);
		holder.goodsId = list.get(postion).get("id").toString();
		holder.mobile = list.get(postion).get("mobile").toString();
		holder.tv_number.setText("交易量：" + list.get(postion).get("tradeNum") + "次");
		holder.idCardNo = String.valueOf(list.get(postion).get("idCardNo"));
		String addDate = String.valueOf(list.get(postion).get("addDate"));
		// The null check is needed because String.valueOf(null) gives the non-empty text "null".
		// For text shaped yyyy-MM-dd HH:mm, the year is dropped to leave MM-dd HH:mm; with no '-',
		// indexOf returns -1 and the whole string is kept.
		if (list.get(postion).get("addDate") != null && !StringUtils.isEmpty(addDate)) {
			holder.tv_shipmentsTime.setText("发布时间："
					+ addDate.substring(addDate.indexOf("-") + 1, addDate.length()));
		}
		// The rating is the character count of the level text, not its numeric value. A single
		// digit rates 1, and a five-character string rates 5.
		String level = String.valueOf(list.get(postion).get("userCreditLevel"));
		if (list.get(postion).get("userCreditLevel") != null && !StringUtils.isEmpty(level)) {
			holder.Level.setRating(level.length());
			holder.creditLevel=level.length();
		} else {
			holder.Level.setRating(0.0F);
			holder.creditLevel=0;
		}
		holder.headPhoto=String.valueOf(list.get(postion).get("head"));
		// Only the exact text true shows the badge. Any other value or a missing key hides it,
		// which also resets a recycled row.
		if (String.valueOf(list.get(postion).get("isbao"))
				.equals("true")) {
			holder.iv_appointment_list.setVisibility(View.VISIBLE);
		} else {
			holder.iv_appointment_list.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Holds the row's views plus a copy of its data. Recycled views are rebound in getView, so a
	 * button acts on the row shown when it is tapped.
	 */
	public class ViewHolder {

		private String mobile = null; // 手机号
		private LevelView Level = null;

		private TextView tv_fromAddr = null;
		private TextView tv_toAddr = null;
		private TextView tv_GoodsName = null;
		private TextView tv_CarType = null;
		private TextView tv_CarLen = null;
		private TextView tv_GoodsWeight = null;
		private TextView tv_name = null;
		private TextView tv_shipmentsTime = null;
		private TextView tv_number = null;

		public String goodsId = null;
		private ImageView iv_appointment_list = null;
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
		private String idCardNo = null;
		/**
		 * Rebuilt on each allowed order tap and read later by callBack, so a second tap before the
		 * reply replaces it.
		 */
		private Intent orderIntent = null;

		private View.OnClickListener onClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				switch (view.getId()) {
				case R.id.publishCar_list_item_left_broadcast:
					activity.callPhone(mobile);
					break;
				case R.id.publishCar_list_item_right_broadcast:
					// Only audit status 1 may place an order. Any other status shows a message and
					// calls ThreadTime.timeInterval with the user type.
					if (activity.userInfo.getAuditStatus().equals("1")) {
						// The order screen's extras are taken now, from the row that was tapped,
						// since the view may show another row by the time the reply arrives.
						orderIntent=new Intent(activity,PublishOrderActivity.class);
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
						
						// The eligibility check sends only the user id, and the outcome arrives in
						// callBack.
						map.put("userId", String.valueOf(activity.userInfo.getWjId()));
						activity.httpRequest
								.httpPost(HttpRequest.isUserCanOrder,
										map,callBack);
					}else{
						activity.show("您未通过审核，暂不能下订单，请完善资料");
						ThreadTime.timeInterval(activity, activity.userInfo.getWjType());
					}
					break;
				}
			}
		};

		private DrawableButton btn_phone;
		private DrawableButton btn_placeOrder; // 下订单

		public ViewHolder(View view) {
			Level = (LevelView) view.findViewById(R.id.List_Item_Level);
			iv_appointment_list=(ImageView)view.findViewById(R.id.appointment_list);
			tv_fromAddr = (TextView) view.findViewById(R.id.tv_fromAddr);
			tv_toAddr = (TextView) view.findViewById(R.id.tv_toAddr);
			tv_GoodsName = (TextView) view.findViewById(R.id.tv_GoodsName);
			tv_CarType = (TextView) view.findViewById(R.id.tv_CarType);
			tv_CarLen = (TextView) view.findViewById(R.id.tv_CarLen);
			tv_name = (TextView) view.findViewById(R.id.tv_name);
			tv_GoodsWeight = (TextView) view.findViewById(R.id.tv_GoodsWeight);
			tv_shipmentsTime = (TextView) view.findViewById(R.id.tv_shipmentsTime);
			tv_number=(TextView) view.findViewById(R.id.tv_number);

			btn_phone = (DrawableButton) view
					.findViewById(R.id.publishCar_list_item_left_broadcast);
			btn_phone.setOnClickListener(onClickListener);

			btn_placeOrder = (DrawableButton) view
					.findViewById(R.id.publishCar_list_item_right_broadcast);
			// Only user type 1 gets the click listener. For any other type, no listener is
			// attached here and the button is restyled grey with a different icon.
			if (activity.userInfo.getWjType() == 1) {
				btn_placeOrder.setOnClickListener(onClickListener);
			}else {
				btn_placeOrder.setTextColor(Color.parseColor("#CCCCCC"));
				btn_placeOrder.setDrawable(R.drawable.no_order_icon, 0);
				btn_placeOrder.setBackgroundResource(R.color.list_item_grey_bg);
			}
		}

		/**
		 * Shows the progress dialog on start and dismisses it on both success and failure before
		 * acting on the result.
		 */
		private LARequestCallBack<String> callBack = new LARequestCallBack<String>() {

			@Override
			public void onStart() {
				activity.laPro.show();
				activity.laPro.setTitle("正在查询数据......");
			}

			@Override
			public void onSuccess(ResponseInfo<String> response, String result,
					JSONObject json) {
				activity.laPro.dismiss();
				JsonResolver item = new JsonResolver();
				item.autoParse(result);
				HashMap<String, Object> map = item.getUnpackMap();
				// A missing status defaults to 0, so only an explicit 1 opens the order screen
				// with the intent captured at tap time.
				if (JsonResolver.getValue(map.get("status"), new Integer(0)) == 1) {
					activity.startActivity(orderIntent);
				}else {
					// Only an exact match of this description opens the recharge dialog. Any other
					// description is shown as a plain message.
					if (JsonResolver.getValue(map.get("description"), new String()).equals("用户余额不足")) {
						// Stored in the adapter-wide field so the button listener can dismiss it.
						// A dialog opened from another row replaces that reference.
						dialogStyle=new DialogStyle(activity, R.style.EvaluationDialog, "提示", 
								activity.getString(R.string.Toast_car_pay), "充值", true, new DialogStyle.DialogStyleListener() {
							
							@Override
							public void onClick(View view) {
								switch (view.getId()) {
								// Submit opens Pay and then closes the dialog; the cancel button
								// only closes it.
								case R.id.dialog_sumbit:
									activity.startActivity(new Intent(activity, Pay.class));
									dialogStyle.dismiss();
									break;
								case R.id.dialog_ancle:
									dialogStyle.dismiss();
									break;
								}
							}
								});
						dialogStyle.show();
					}else {
						activity.show(JsonResolver.getValue(map.get("description"), new String()));
					}
				}
			}

			@Override
			public void onFailure(String errorData) {
				activity.laPro.dismiss();
				activity.show(errorData);
			}
		};
	}
}
