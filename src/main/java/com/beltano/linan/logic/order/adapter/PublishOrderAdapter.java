/*
 * Binds a shared static list of order maps to list rows and wires each row's three buttons to
 * order actions for the signed-in user. getView copies one map's fields into a ViewHolder and then
 * calls orderStatus, which styles the adapter-level holder field, so that field must point at the
 * row being bound before orderStatus runs. The user's type, read once in the constructor, picks
 * which map keys are shown and which statuses make a button active. The holder's click listener
 * posts confirm or unload-complete requests and opens the evaluation, insurance or tracking
 * screens. Its request callbacks show progress, a toast and then return to the main tab.
 */
package com.beltano.linan.logic.order.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.find.insure.PurchaseOfInsuranceActivity;
import com.beltano.linan.logic.home.MainTabActivity;
import com.beltano.linan.logic.order.EvaluationDialogActivity;
import com.beltano.linan.logic.order.OrderFragment;
import com.beltano.linan.logic.order.TransactionTrackActivity;
import com.beltano.linan.logic.order.Uploadlocation;
import com.beltano.linan.logic.userInfo.UserManage;
import com.beltano.linan.logic.userInfo.WjUser;
import com.beltano.linan.network.HttpRequest;
import com.beltano.linan.widget.DialogStyle;
import com.beltano.linan.widget.DrawableButton;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.tools.StringUtils;
import la.framework.widget.dialog.LAAlertDialog;
import la.framework.widget.dialog.LAProgressBar;
import la.framework.widget.dialog.LAProgressDialog;

import org.json.JSONObject;

@SuppressLint("ResourceAsColor")
public class PublishOrderAdapter extends BaseAdapter {
	/**
	 * Static, so every adapter instance reads and writes the same rows. The constructor only
	 * creates it while it is still null, so a new adapter starts with whatever rows an earlier one
	 * left. Each map must carry the string keys that getView reads.
	 */
	public static ArrayList<HashMap<String, Object>> list = null;
	/**
	 * Host fragment. Its getActivity() supplies the Context for views, dialogs and intents, and
	 * returns null once the fragment is detached, which the request callbacks check.
	 */
	private OrderFragment context = null;
	
	private int state=0;
	
	
	private UserManage appManage=null;
	/**
	 * Read once here. Its getWjType() value (1 or 2 in the shown branches) fixes, for this
	 * adapter's lifetime, which map keys getView shows, how orderStatus styles the buttons and
	 * which request a click sends.
	 */
	private WjUser userInfo=null;
	
	public LAProgressDialog lAProgressDialo =null;
	public LAAlertDialog laAlertDialog=null;
	/**
	 * Shown by each request callback's onStart and dismissed by onSuccess or onFailure; one
	 * instance serves all rows.
	 */
	public  LAProgressBar laPro=null;
	
	
	private int pageSize = 0;
	
	/**
	 * Holder of the row getView is binding right now. orderStatus reads this field instead of
	 * taking the holder as a parameter, so getView assigns it before calling orderStatus; calling
	 * orderStatus at any other time styles whichever row was bound last.
	 */
	ViewHolder holder=null;
	
	/**
	 * Latest insurance dialog built by ViewHolder.dialog; its button listener dismisses through
	 * this field.
	 */
	private DialogStyle dialogStyle = null;
	
	/**
	 * Needs the fragment attached, because the user lookup and every dialog here take
	 * context.getActivity().
	 */
	public PublishOrderAdapter(OrderFragment context) {
		this.context = context;
		appManage=UserManage.newInstance();
		userInfo=appManage.getWjUser(context.getActivity());
		lAProgressDialo=new LAProgressDialog(context.getActivity());
		laAlertDialog=new LAAlertDialog(context.getActivity());
		laPro=new LAProgressBar(context.getActivity());
		if (list == null)
			list = new ArrayList<HashMap<String, Object>>();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Appends one row and redraws. Because list is static, other adapters see the row too, but
	 * only this one is notified.
	 */
	public void addItem(HashMap<String, Object> map) {
		list.add(map);
		notifyDataSetChanged();
	}

	public void clear() {
		// Empties the shared static list, so every adapter using it loses its rows, and redraws
		// this one.
		this.list.clear();
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The position doubles as the id, so an id names a place in the list, not a particular
		// order.
		return arg0;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup arg2) {
		// A null convertView means there is no row to recycle, so a new one is inflated and its
		// ViewHolder stored as the tag. A recycled row reuses the tagged holder, whose fields
		// still hold the previous order until they are overwritten below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context.getActivity()).inflate(R.layout.publish_order_list_item, null);
			holder = new ViewHolder(convertView, list);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.pos=pos;
		// With an empty list nothing is bound and the row is returned as inflated or recycled.
		if (list.size()>0)
		{
			  // status_id, carOwnerStatus and shipperStatus must be decimal integer strings;
			  // anything else makes parseInt throw NumberFormatException.
			  holder.status_id=Integer.parseInt( list.get(pos).get("status_id").toString());
			  holder.goodsWeight=list.get(pos).get("goodsWeight").toString();
			  holder.orderNo=list.get(pos).get("orderNo").toString();
			  // An empty picc_id is what orderStatus and the click listener treat as no insurance
			  // bought yet; a non-empty one greys the insurance button and makes its click return
			  // early.
			  holder.picc_id=list.get(pos).get("picc_id").toString();
			  holder.carNumber=list.get(pos).get("carLicenseNumber").toString();  
			  // Statuses 8 and 9 get the done icon; every other status, including unknown ones,
			  // gets the pending icon.
			  if(holder.status_id==8||holder.status_id==9)
			   {
				   holder.iv_orderState.setImageResource(R.drawable.order_done_icon); 
			   }
			   else
			   {
				   holder.iv_orderState.setImageResource(R.drawable.order_pending_icon);  
			   }
			  // A reused row first gets back the buttons' inflated look, so nothing of the order
			  // it showed before is left on them.
			  for (DrawableButton bt : new DrawableButton[]{holder.bt_confirm_order, holder.bt_cancle_order, holder.bt_history_order})
			  {
				  bt.setTextColor(holder.btTextColors);
				  bt.setDrawable(null, null);
				  // newDrawable gives each button its own Drawable built from the saved state,
				  // rather than one object shared by three views.
				  bt.setBackground(holder.btBackground.newDrawable());
			  }
			  holder.bt_confirm_order.setText("");
			  holder.bt_cancle_order.setText("");
			  // Rows without a picc_id start with a greyed insurance button. orderStatus turns it
			  // orange again only for the statuses it treats as open (1, 2, 6 or 7).
			  if(StringUtils.isEmpty(holder.picc_id))
			  {
				  holder.bt_cancle_order.setTextColor(Color.parseColor("#CCCCCC"));
				  holder.bt_cancle_order.setDrawable(R.drawable.details_normal, 0);
				  holder.bt_cancle_order.setBackgroundResource(R.color.list_item_grey_bg);
			  }
			  // Both party statuses are parsed before orderStatus, which reads status_id from the
			  // holder but takes these two as arguments.
			  holder.carOwnerStatus=Integer.parseInt( list.get(pos).get("carOwnerStatus").toString());
			  holder.shipperStatus=Integer.parseInt( list.get(pos).get("shipperStatus").toString());
			  orderStatus(holder.carOwnerStatus,holder.shipperStatus);
			  // Type 1 rows show the good-prefixed fields (goodIdCardNo, goodUser_id,
			  // goodRealName) and the "origin" address, while type 2 rows use the car-prefixed
			  // keys below. A user type outside 1 and 2 leaves every text view as it was inflated
			  // or as the recycled row left it.
			  if(userInfo.getWjType()==1)
			  {
				  holder.tv_time.setText(list.get(pos).get("addDate").toString());
				  holder.tv_orderNumber.setText(String.valueOf(list.get(pos).get("orderNo")));
				  // String.valueOf turns a missing value into "null". That is not empty and is
				  // only 4 characters long, so nothing is masked and the text view is left
				  // empty.
				  String goodIdCardNo=String.valueOf( list.get(pos).get("goodIdCardNo"));
				  // Cleared first, so a recycled row never keeps the previous order's number when
				  // this one has none or is too short.
				  holder.tv_idCardNumber.setText("");
				  if(!StringUtils.isEmpty(goodIdCardNo))
				  {
					  // Only values longer than 4 characters are shown, with their last 4
					  // replaced: "123456789" becomes "12345****". A value of exactly 4 characters
					  // leaves the view empty.
					  if(goodIdCardNo.length()>4)
					  {
						  holder.tv_idCardNumber.setText(goodIdCardNo.substring(0,goodIdCardNo.length()-4).concat("****"));
					  }
				  }
				  
				  holder.fromAddr = list.get(pos).get("origin").toString();
				  holder.toAddr =  list.get(pos).get("destination").toString();
				  holder.tv_fromAddr.setText(holder.fromAddr);
				  holder.tv_toAddr.setText(holder.toAddr);
				  holder.order_state.setText(list.get(pos).get("statusName").toString());
				  holder.tv_GoodsName.setText(list.get(pos).get("goodsName").toString());
				  holder.tv_carNumber.setText(list.get(pos).get("carLicenseNumber").toString());
				  // Weight and unit are joined with no space, so "20" and "t" show as "20t".
				  holder.tv_GoodsWeight.setText(list.get(pos).get("goodsWeight").toString()+list.get(pos).get("goodsWeightUnit").toString());
				  // userId and realName are what the evaluation screen receives when the review
				  // button is clicked.
				  holder.userId=list.get(pos).get("goodUser_id").toString();
				  holder.realName=list.get(pos).get("goodRealName").toString();
				  holder.tv_realName.setText(list.get(pos).get("goodRealName").toString());
				  // The freight gets the yuan sign appended, so "350" shows as "350元".
				  holder.tv_transportation_expense.setText(list.get(pos).get("totalFreight").toString().concat("元"));
				  // orderId goes into every request and intent the click listener builds.
				  holder.orderId=list.get(pos).get("orderId").toString();
			  }
			  else if(userInfo.getWjType()==2)
			  {
				  // carMobile is only filled for type 2. It becomes index 6 of orderData, which
				  // the request callbacks use for users who are not type 1.
				  holder.carMobile=list.get(pos).get("carMobile").toString();
				  holder.tv_time.setText(list.get(pos).get("addDate").toString());
				  String carIdCardNo=String.valueOf( list.get(pos).get("carIdCardNo"));
				  holder.tv_idCardNumber.setText("");
				  if(!StringUtils.isEmpty(carIdCardNo))
				  {
					  if(carIdCardNo.length()>4)
					  {
						  holder.tv_idCardNumber.setText(carIdCardNo.substring(0,carIdCardNo.length()-4).concat("****"));
					  }
				  }
				  
				  holder.tv_orderNumber.setText(list.get(pos).get("orderNo").toString());
				  // Type 2 reads the start address from "initiation" where type 1 reads "origin".
				  // Both feed fromAddr, which the insurance screen receives.
				  holder.fromAddr = list.get(pos).get("initiation").toString();
				  holder.toAddr =  list.get(pos).get("destination").toString();
				  holder.tv_fromAddr.setText(holder.fromAddr);
				  holder.tv_toAddr.setText(holder.toAddr);
				  holder.order_state.setText(list.get(pos).get("statusName").toString());
				  holder.tv_carNumber.setText(list.get(pos).get("carLicenseNumber").toString());
				  holder.tv_GoodsName.setText(list.get(pos).get("goodsName").toString());
				  holder.tv_GoodsWeight.setText(list.get(pos).get("goodsWeight").toString()+list.get(pos).get("goodsWeightUnit").toString());
				  holder.userId=list.get(pos).get("carUser_id").toString();
				  holder.realName=list.get(pos).get("carRealName").toString();
				  holder.tv_realName.setText(list.get(pos).get("carRealName").toString());
				  holder.tv_transportation_expense.setText(list.get(pos).get("totalFreight").toString().concat("元"));
				  holder.orderId=list.get(pos).get("orderId").toString();
			  }
		}
		return convertView;
	}
	// Styles the current holder's buttons by user type, order status and both parties' statuses
	public void orderStatus(int carOwnerStatus ,int shipperStatus){
		// Type 1 acts on statuses 1 and 6 and waits on 2 and 7; the type 2 block below mirrors it.
		// Branches are tried in order and the first match wins, so status_id 6 with carOwnerStatus
		// 6 takes the 1-or-6 branch, not the review one. When no branch matches, the buttons keep
		// the reset look getView gave them, with blank confirm and insurance text.
		if(userInfo.getWjType()==1)
		{
			// For type 1, statuses 2 and 7 show the confirm label greyed, and the click listener
			// posts no request for them.
			if(holder.status_id==2||holder.status_id==7)
			{
				holder.bt_confirm_order.setText(holder.status_id==2?"确认订单":"确认完成");
				holder.bt_confirm_order.setDrawable(holder.status_id==2?R.drawable.no_ok:R.drawable.no_finish, 0);
				holder.bt_confirm_order.setTextColor(Color.parseColor("#CCCCCC"));
				holder.bt_confirm_order.setBackgroundResource(R.color.list_item_grey_bg);
				// The insurance label is set in both cases; picc_id only decides whether it is lit
				// orange or greyed.
				if(StringUtils.isEmpty(holder.picc_id))
				{
					holder.bt_cancle_order.setText("购买保险");
					holder.bt_cancle_order.setTextColor(Color.parseColor("#ff6600"));
					holder.bt_cancle_order.setDrawable(R.drawable.details_pressed, 0);
				}
				else
				{
					holder.bt_cancle_order.setText("购买保险");
					holder.bt_cancle_order.setTextColor(Color.parseColor("#CCCCCC"));
					holder.bt_cancle_order.setDrawable(R.drawable.details_normal, 0);
					holder.bt_cancle_order.setBackgroundResource(R.color.list_item_grey_bg);
				}
			}
			else if(holder.status_id==1||holder.status_id==6)
			{
				holder.bt_confirm_order.setText(holder.status_id==1?"确认订单":"确认完成");
				holder.bt_confirm_order.setTextColor(Color.parseColor("#ff6600"));
				holder.bt_confirm_order.setDrawable(holder.status_id==1?R.drawable.config:R.drawable.finish, 0);
				
				if(StringUtils.isEmpty(holder.picc_id))
				{
					holder.bt_cancle_order.setText("购买保险");
					holder.bt_cancle_order.setTextColor(Color.parseColor("#ff6600"));
					holder.bt_cancle_order.setDrawable(R.drawable.details_pressed, 0);
				}
				else
				{
					holder.bt_cancle_order.setText("购买保险");
					holder.bt_cancle_order.setTextColor(Color.parseColor("#CCCCCC"));
					holder.bt_cancle_order.setDrawable(R.drawable.details_normal, 0);
					holder.bt_cancle_order.setBackgroundResource(R.color.list_item_grey_bg);
						
				}
			}
			else if(carOwnerStatus==6&&shipperStatus>=6)
			{
				holder.bt_cancle_order.setText("购买保险");
				holder.bt_cancle_order.setTextColor(Color.parseColor("#CCCCCC"));
				holder.bt_cancle_order.setDrawable(R.drawable.details_normal, 0);
				holder.bt_cancle_order.setBackgroundResource(R.color.list_item_grey_bg);
				
				holder.bt_history_order.setTextColor(Color.parseColor("#ff6600"));
				holder.bt_history_order.setDrawable(R.drawable.historical_route_press, 0);
				
				holder.bt_confirm_order.setText("评论");
				holder.bt_confirm_order.setDrawable(R.drawable.access_pressed, 0);
				holder.bt_confirm_order.setTextColor(Color.parseColor("#ff6600"));
				
			}
			else if(carOwnerStatus==7)
			{
				
				holder.bt_cancle_order.setText("购买保险");
				holder.bt_cancle_order.setTextColor(Color.parseColor("#CCCCCC"));
				holder.bt_cancle_order.setDrawable(R.drawable.details_normal, 0);
				holder.bt_cancle_order.setBackgroundResource(R.color.list_item_grey_bg);
				
				holder.bt_history_order.setTextColor(Color.parseColor("#ff6600"));
				holder.bt_history_order.setDrawable(R.drawable.historical_route_press, 0);
				
				holder.bt_confirm_order.setText("评论");
				holder.bt_confirm_order.setDrawable(R.drawable.no_access, 0);
				holder.bt_confirm_order.setTextColor(Color.parseColor("#CCCCCC"));
				holder.bt_confirm_order.setBackgroundResource(R.color.list_item_grey_bg);
			}
			else if(holder.status_id==9)
			{
				holder.bt_history_order.setDrawable(R.drawable.nocheck_history, 0);
				holder.bt_history_order.setTextColor(Color.parseColor("#CCCCCC"));
				holder.bt_history_order.setBackgroundResource(R.color.list_item_grey_bg);
				
				holder.bt_confirm_order.setText("取消订单");
				holder.bt_confirm_order.setTextColor(Color.parseColor("#CCCCCC"));
				holder.bt_confirm_order.setDrawable(R.drawable.no_cancal, 0);
				holder.bt_confirm_order.setBackgroundResource(R.color.list_item_grey_bg);
				
				holder.bt_cancle_order.setText("购买保险");
				holder.bt_cancle_order.setTextColor(Color.parseColor("#CCCCCC"));
				holder.bt_cancle_order.setDrawable(R.drawable.details_normal, 0);
				holder.bt_cancle_order.setBackgroundResource(R.color.list_item_grey_bg);
			}
		}
		else if(userInfo.getWjType()==2)
		{
			// Type 2 mirrors type 1 with the party statuses swapped: confirm is active on 2 and 7,
			// and review depends on shipperStatus. The history button, which only this type sees,
			// is grey at 1 and 2 and orange at 6 and 7.
			if(holder.status_id==1||holder.status_id==6)
			{
				if(holder.status_id==1)
				{
					holder.bt_history_order.setDrawable(R.drawable.nocheck_history, 0);
					holder.bt_history_order.setTextColor(Color.parseColor("#CCCCCC"));
					holder.bt_history_order.setBackgroundResource(R.color.list_item_grey_bg);
				}
				else
				{
					holder.bt_history_order.setTextColor(Color.parseColor("#ff6600"));
					holder.bt_history_order.setDrawable(R.drawable.historical_route_press, 0);
				}
				holder.bt_confirm_order.setText(holder.status_id==1?"确认订单":"确认完成");
				holder.bt_confirm_order.setDrawable(holder.status_id==1?R.drawable.no_ok:R.drawable.no_finish, 0);
				holder.bt_confirm_order.setTextColor(Color.parseColor("#CCCCCC"));
				holder.bt_confirm_order.setBackgroundResource(R.color.list_item_grey_bg);
				if(StringUtils.isEmpty(holder.picc_id))
				{
					holder.bt_cancle_order.setText("购买保险");
					holder.bt_cancle_order.setTextColor(Color.parseColor("#ff6600"));
					holder.bt_cancle_order.setDrawable(R.drawable.details_pressed, 0);
				}
				else
				{
					holder.bt_cancle_order.setText("购买保险");
					holder.bt_cancle_order.setTextColor(Color.parseColor("#CCCCCC"));
					holder.bt_cancle_order.setDrawable(R.drawable.details_normal, 0);
					holder.bt_cancle_order.setBackgroundResource(R.color.list_item_grey_bg);
				}
			}
			else if(holder.status_id==2||holder.status_id==7)
			{
				if(holder.status_id==2)
				{
					holder.bt_history_order.setDrawable(R.drawable.nocheck_history, 0);
					holder.bt_history_order.setTextColor(Color.parseColor("#CCCCCC"));
					holder.bt_history_order.setBackgroundResource(R.color.list_item_grey_bg);
				}
				else
				{
					holder.bt_history_order.setTextColor(Color.parseColor("#ff6600"));
					holder.bt_history_order.setDrawable(R.drawable.historical_route_press, 0);
				}
				holder.bt_confirm_order.setText(holder.status_id==2?"确认订单":"确认完成");
				holder.bt_confirm_order.setTextColor(Color.parseColor("#ff6600"));
				holder.bt_confirm_order.setDrawable(holder.status_id==2?R.drawable.config:R.drawable.finish, 0);
				if(StringUtils.isEmpty(holder.picc_id))
				{
					holder.bt_cancle_order.setText("购买保险");
					holder.bt_cancle_order.setTextColor(Color.parseColor("#ff6600"));
					holder.bt_cancle_order.setDrawable(R.drawable.details_pressed, 0);
				}
				else
				{
					holder.bt_cancle_order.setText("购买保险");
					holder.bt_cancle_order.setTextColor(Color.parseColor("#CCCCCC"));
					holder.bt_cancle_order.setDrawable(R.drawable.details_normal, 0);
					holder.bt_cancle_order.setBackgroundResource(R.color.list_item_grey_bg);
						
				}
			}
			else if(shipperStatus==6&&carOwnerStatus>=6)
			{
				holder.bt_cancle_order.setText("购买保险");
				holder.bt_cancle_order.setTextColor(Color.parseColor("#CCCCCC"));
				holder.bt_cancle_order.setDrawable(R.drawable.details_normal, 0);
				holder.bt_cancle_order.setBackgroundResource(R.color.list_item_grey_bg);
				
				holder.bt_history_order.setTextColor(Color.parseColor("#ff6600"));
				holder.bt_history_order.setDrawable(R.drawable.historical_route_press, 0);
				
				holder.bt_confirm_order.setText("评论");
				holder.bt_confirm_order.setDrawable(R.drawable.access_pressed, 0);
				holder.bt_confirm_order.setTextColor(Color.parseColor("#ff6600"));
			}
			else if(shipperStatus==7)
			{

				holder.bt_cancle_order.setText("购买保险");
				holder.bt_cancle_order.setTextColor(Color.parseColor("#CCCCCC"));
				holder.bt_cancle_order.setDrawable(R.drawable.details_normal, 0);
				holder.bt_cancle_order.setBackgroundResource(R.color.list_item_grey_bg);
				
				holder.bt_history_order.setTextColor(Color.parseColor("#ff6600"));
				holder.bt_history_order.setDrawable(R.drawable.historical_route_press, 0);
				
				holder.bt_confirm_order.setText("评论");
				holder.bt_confirm_order.setDrawable(R.drawable.no_access, 0);
				holder.bt_confirm_order.setTextColor(Color.parseColor("#CCCCCC"));
				holder.bt_confirm_order.setBackgroundResource(R.color.list_item_grey_bg);
			}
			else if(holder.status_id==9)
			{
				holder.bt_history_order.setDrawable(R.drawable.nocheck_history, 0);
				holder.bt_history_order.setTextColor(Color.parseColor("#CCCCCC"));
				holder.bt_history_order.setBackgroundResource(R.color.list_item_grey_bg);
				
				holder.bt_confirm_order.setText("取消订单");
				holder.bt_confirm_order.setTextColor(Color.parseColor("#CCCCCC"));
				holder.bt_confirm_order.setDrawable(R.drawable.no_cancal, 0);
				holder.bt_confirm_order.setBackgroundResource(R.color.list_item_grey_bg);
				
				
				holder.bt_cancle_order.setText("购买保险");
				holder.bt_cancle_order.setTextColor(Color.parseColor("#CCCCCC"));
				holder.bt_cancle_order.setDrawable(R.drawable.details_normal, 0);
				holder.bt_cancle_order.setBackgroundResource(R.color.list_item_grey_bg);
			}
		}
		
	}
	
	/**
	 * Inner class, so each holder reads the adapter's userInfo, context, laPro and dialogStyle.
	 * Besides view references it keeps the order fields getView last copied in, which the click
	 * listener and the callbacks read at click time.
	 */
	public class ViewHolder {
		private DrawableButton bt_confirm_order=null;
		private DrawableButton bt_cancle_order=null;
		private DrawableButton bt_history_order=null;
		private ImageView iv_orderState=null;
		private TextView tv_orderNumber=null;
		private TextView tv_time=null;
		private TextView tv_fromAddr=null;
		private TextView tv_toAddr=null;
		private TextView order_state=null;
		private TextView tv_GoodsName=null;
		private TextView tv_GoodsWeight=null;
		private TextView tv_idCardNumber=null;
		private TextView tv_realName=null;
		private TextView tv_carNumber=null;
		private TextView tv_transportation_expense=null;
		private String carNumber=null;
		private String fromAddr=null;
		private String toAddr=null;

		private String GoodsWeight=null;
		public String carMobile=null;
		private String verifiCode=null;
		private int paymentMethod_id=0;
		private int pos=0;	
		public int status_id=0;
		public int carOwnerStatus;
		public int shipperStatus;
		private String goodsWeight=null;
		private String orderNo=null;
		public String orderId;
		
		public String picc_id=null;
		public String userId=null;
		public String realName=null;
		/**
		 * Snapshot from orderData taken just before a request is posted. The callbacks read it
		 * after the response, when the holder may already show another order.
		 */
		private String[] confirmedOrder=null;
		// The buttons' inflated text colours and background, which getView puts back on each bind.
		private ColorStateList btTextColors=null;
		private Drawable.ConstantState btBackground=null;
		

		private ArrayList<HashMap<String, Object>> list=null;
		public ViewHolder(View view,ArrayList<HashMap<String, Object>> list) {
			this.list=list;
			tv_carNumber=(TextView) view.findViewById(R.id.tv_carNumber);
			tv_idCardNumber=(TextView) view.findViewById(R.id.tv_idCardNumber);
			tv_orderNumber=(TextView) view.findViewById(R.id.tv_orderNumber);
			iv_orderState=(ImageView) view.findViewById(R.id.iv_orderState);
			tv_time=(TextView) view.findViewById(R.id.tv_time);
			tv_fromAddr=(TextView) view.findViewById(R.id.tv_fromAddr);
			tv_toAddr=(TextView) view.findViewById(R.id.tv_toAddr);
			order_state=(TextView) view.findViewById(R.id.order_state);
			tv_GoodsName=(TextView) view.findViewById(R.id.tv_GoodsName);
			tv_GoodsWeight=(TextView) view.findViewById(R.id.tv_GoodsWeight);
			tv_realName=(TextView) view.findViewById(R.id.tv_realName);
			tv_transportation_expense=(TextView) view.findViewById(R.id.tv_transportation_expense);
			
			bt_confirm_order=(DrawableButton) view.findViewById(R.id.bt_confirm_order);
			// One listener serves all three buttons and tells them apart by view id.
			bt_confirm_order.setOnClickListener(onClickListener);
			
			bt_cancle_order=(DrawableButton) view.findViewById(R.id.bt_cancle_order);
			bt_cancle_order.setOnClickListener(onClickListener);
			
			bt_history_order=(DrawableButton) view.findViewById(R.id.bt_history_order);
			// Captured in the constructor, before getView or orderStatus restyle anything, so they
			// hold the layout's look. The history button's values are put back on all three
			// buttons.
			btTextColors=bt_history_order.getTextColors();
			btBackground=bt_history_order.getBackground().getConstantState();
			// Type 1 users never see the history button.
			bt_history_order.setVisibility(userInfo.getWjType()==1?View.GONE:View.VISIBLE);
			bt_history_order.setOnClickListener(onClickListener);
		}
		
		private View.OnClickListener onClickListener=new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				switch (arg0.getId()) {
				case R.id.bt_confirm_order:
					// Type 1 posts confirmOrder at status 1 and unloadComplete at 6, each with
					// userType_id "1". It opens the review screen when carOwnerStatus is 6 and
					// shipperStatus is at least 6; other states do nothing.
					if(userInfo.getWjType()==1)
					{
						if(status_id==1)
						{
							HashMap<String, Object> param = new HashMap<String, Object>();
							param.put("orderId",orderId );
							param.put("userType_id", "1");
							confirmedOrder=orderData();
							((BaseActivity) context.getActivity()).httpRequest.httpPost(HttpRequest.confirmOrder, param,confirmOrderCallBack);
						}
						else if(status_id==6)
						{
							HashMap<String, Object> param = new HashMap<String, Object>();
							param.put("orderId",orderId );
							param.put("userType_id", "1");
							confirmedOrder=orderData();
							((BaseActivity) context.getActivity()).httpRequest.httpPost(HttpRequest.unloadComplete, param,unloadCompleteCallBack);
						}
						else if(carOwnerStatus==6&&shipperStatus>=6)
						{
							// The evaluation screen gets the order and the user id and name that
							// getView copied from the row.
							Intent  orderAccesss=	new Intent(context.getActivity(), EvaluationDialogActivity.class);
							orderAccesss.putExtra("orderId", orderId);
							orderAccesss.putExtra("userId", userId);
							orderAccesss.putExtra("realName", realName);
							context.getActivity().startActivity(orderAccesss);
							
						}
					}
					else if(userInfo.getWjType()==2)
					{
						// Type 2 mirrors this with statuses 2 and 7, userType_id "2", and
						// shipperStatus 6 for review.
						if(status_id==2)
						{
							HashMap<String, Object> param = new HashMap<String, Object>();
							param.put("orderId", orderId);
							param.put("userType_id", "2");
							confirmedOrder=orderData();
							((BaseActivity) context.getActivity()).httpRequest.httpPost(HttpRequest.confirmOrder, param,confirmOrderCallBack);
						}
						else if(status_id==7)
						{
							HashMap<String, Object> param = new HashMap<String, Object>();
							param.put("orderId",orderId );
							param.put("userType_id", "2");
							confirmedOrder=orderData();
							((BaseActivity) context.getActivity()).httpRequest.httpPost(HttpRequest.unloadComplete, param,unloadCompleteCallBack);
						}
						else if(shipperStatus==6&&carOwnerStatus>=6)
						{
							Intent  orderAccesss=	new Intent(context.getActivity(), EvaluationDialogActivity.class);
							orderAccesss.putExtra("orderId", orderId);
							orderAccesss.putExtra("userId", userId);
							orderAccesss.putExtra("realName", realName);
							context.getActivity().startActivity(orderAccesss);
						}
					}
					
					break;
				case R.id.bt_cancle_order:
					// Insurance opens only for statuses other than 8 and 9, and only while picc_id
					// is empty.
					if(status_id==8||status_id==9)
					{
						return;
					}
					else
					{
						if(!StringUtils.isEmpty(picc_id))
						{
							return;
						}
					}
					dialog();
					break;
				case R.id.bt_history_order:
					// Tracking opens only for statuses 6, 7 and 8, and is passed orderId alone.
					if(status_id==6||status_id==7||status_id==8)
					{
						Intent inte =new Intent(context.getActivity(), TransactionTrackActivity.class);
						inte.putExtra("orderId", orderId);
						context.getActivity().startActivity(inte);
					}
					break;
				default:
					break;
				}
			}
		};
		
		
		
		/**
		 * Builds the order data from the holder's current fields and shows the insurance dialog.
		 */
		private void dialog() {
			dialog(orderData());
		}

		/**
		 * The order is fixed: orderNo, goodsWeight, fromAddr, toAddr, carNumber, orderId,
		 * carMobile. The dialog reads indexes 0 to 5 and the callbacks read index 6.
		 */
		private String[] orderData() {
			return new String[]{orderNo, goodsWeight, fromAddr, toAddr, carNumber, orderId, carMobile};
		}

		/**
		 * Takes the data as a parameter so the confirm callback can reopen the dialog with the
		 * snapshot it saved, not the holder's current fields.
		 */
		private void dialog(final String[] data) {
			dialogStyle = new DialogStyle(context.getActivity(), R.style.EvaluationDialog,
					"提示", context.getString(R.string.Toast_insure),
					"购买", true,
					new DialogStyle.DialogStyleListener() {

						@Override
						public void onClick(View view) {
							switch (view.getId()) {
							case R.id.dialog_sumbit:
								
								Intent inte =new Intent(context.getActivity(), PurchaseOfInsuranceActivity.class);
								// These extras come from the order data passed to dialog.
								inte.putExtra("orderNo", data[0]);
								inte.putExtra("goodsWeight", data[1]);
								inte.putExtra("fromAddr", data[2]);
								inte.putExtra("toAddr", data[3]);
								inte.putExtra("carNumber", data[4]);
								inte.putExtra("orderId", data[5]);
								context.getActivity().startActivity(inte);
								// The purchase button starts the insurance screen and then closes
								// the dialog; the cancel button only closes it.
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
		
		private LARequestCallBack<String> confirmOrderCallBack = new LARequestCallBack<String>() {
			@Override
			public void onFailure(String arg1) {
				// Dismissed before the activity check, so the progress bar is closed even when a
				// detached fragment's request fails.
				laPro.dismiss();
				if(context.getActivity() != null) {
					((BaseActivity) context.getActivity()).show(arg1);
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0, String dataStr,JSONObject dataJson) {
				laPro.dismiss();
				JsonResolver json = new JsonResolver();
				json.autoParse(dataStr);
				// Returns silently when the fragment has left its activity, since every step below
				// needs one.
				if (context.getActivity() == null) {
					return;
				}
				// The response's "status" must parse as an integer. 1 means success; any other
				// value shows the response's "description" in a toast.
				if (Integer.parseInt(json.getUnpackMap().get("status").toString()) == 1) {
					// Type 1 uses the user's own mobile. Other types use the confirmed row's carMobile.
					new Uploadlocation((BaseActivity)context.getActivity(), userInfo.getWjType()==1?
							 String.valueOf(userInfo.getMobile()):confirmedOrder[6]);
					Toast.makeText(context.getActivity(), "已确认订单",Toast.LENGTH_SHORT).show();
					// On success MainTabActivity is started with the extra "order" set to 1.
					Intent intent = new Intent(context.getActivity(), MainTabActivity.class);
					intent.putExtra("order", 1);
					context.getActivity().startActivity(intent);
					// Built from confirmedOrder, so it shows the order that was confirmed even if
					// the row has been rebound since.
					dialog(confirmedOrder);
				} else {
					Toast.makeText(context.getActivity(), json.getUnpackMap().get("description").toString(),Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onStart() {
				// The title is set before show so the progress bar opens with the submitting text.
				laPro.setTitle("正在提交订单......");
				laPro.show();
				super.onStart();
			}
		};
		
		
		/**
		 * Same flow as confirmOrderCallBack, with its own toast and progress title, and no
		 * insurance dialog afterwards.
		 */
		private LARequestCallBack<String> unloadCompleteCallBack = new LARequestCallBack<String>() {
			@Override
			public void onFailure(String arg1) {
				laPro.dismiss();
				if(context.getActivity() != null) {
					((BaseActivity) context.getActivity()).show(arg1);
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0, String dataStr,JSONObject dataJson) {
				laPro.dismiss();
				JsonResolver json = new JsonResolver();
				json.autoParse(dataStr);
				if (context.getActivity() == null) {
					return;
				}
				if (Integer.parseInt(json.getUnpackMap().get("status").toString()) == 1) {
					// The mobile is chosen as on confirm: the user's own for type 1, and the
					// snapshot's carMobile otherwise.
					new Uploadlocation((BaseActivity)context.getActivity(), userInfo.getWjType()==1?
							String.valueOf(userInfo.getMobile()):confirmedOrder[6]);
					Toast.makeText(context.getActivity(), "订单已完成",Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(context.getActivity(), MainTabActivity.class);
					intent.putExtra("order", 1);
					context.getActivity().startActivity(intent);
				} else {
					Toast.makeText(context.getActivity(), json.getUnpackMap().get("description").toString(),Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onStart() {
				laPro.setTitle("正在完成订单中......");
				laPro.show();
				super.onStart();
			}
		};

	}
}
