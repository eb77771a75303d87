/*
 * Binds car-source rows, each a map of server fields, into list items and handles the two buttons
 * on each item. Rows live in a static list, so every instance of this adapter shares the same rows
 * until clear() is called. getView copies a row's text into a reused ViewHolder and also stores
 * the raw values the buttons need later. The phone button posts callNum and, if the returned daily
 * count is at most 19, posts callLog, dialling only when that second reply succeeds. The order
 * button works only for user type 2: it checks audit status, builds the order intent, posts
 * isUserCanOrder and opens the order screen on success, or offers a top-up dialog when the balance
 * is too low.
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
import com.beltano.linan.logic.find.search.car.SearchCarBrandActivity;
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

@SuppressLint("UseValueOf")
public class SearchCarBrandListAdapter extends BaseAdapter {

    /**
     * Static, so it outlives any one adapter: rows added through one instance appear in every
     * other, and clear() on any instance empties them all.
     */
    public static ArrayList<HashMap<String, Object>> list = null;
    private SearchCarBrandActivity context = null;
    private DialogStyle dialogStyle = null;

    /**
     * The shared list is created only on first use, so a later adapter starts with whatever rows
     * are already there.
     */
    public SearchCarBrandListAdapter(SearchCarBrandActivity context) {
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
     * Last daily call count reported by the server, shared by every holder of this adapter. It
     * starts at 0, so the first tap always asks the server. After that, a stored value above 19
     * refuses the call locally without any request.
     */
    private int callnum = 0;

    /**
     * Each call appends one row and refreshes the list at once, so adding n rows this way triggers
     * n refreshes.
     */
    public void addItem(HashMap<String, Object> map) {
        list.add(map);
        notifyDataSetChanged();
    }

    /**
     * Empties the static list, which every adapter instance shares.
     */
    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * Ids are just positions, so they say nothing about which row they belong to once the list is
     * cleared and refilled.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A fresh view is inflated once and its holder is kept in the tag; a recycled view reuses
        // that holder, including the button listeners set up in its constructor.
        if (convertView == null) {
            convertView = LayoutInflater.from(context.getActivity()).inflate(
                    R.layout.adapter_goodsbroadcastlist_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Display fields go through String.valueOf, so a missing key gives text instead of an
        // exception.
        HashMap<String, Object> tempMap = list.get(position);
        holder.id = String.valueOf(tempMap.get("id"));
        holder.userId = String.valueOf(tempMap.get("userId"));
        holder.mobile = String.valueOf(tempMap.get("mobile"));
        holder.tv_linkmanName.setText(String.valueOf(tempMap.get("realName")));
        // replaceAll removes every 省 and 市 character wherever it occurs, not only at the end of
        // the name.
        holder.tv_fromAddr.setText(String.valueOf(tempMap.get("initiation"))
                .replaceAll("省", "").replaceAll("市", ""));
        holder.tv_toAddr.setText(String
                .valueOf(tempMap.get("destination")).replaceAll("省", "")
                .replaceAll("市", ""));
        // The unit is appended to whatever text the map holds, so a carLength of 9.6 shows as 9.6米
        // and a carLoad of 30 shows as 30吨.
        holder.tv_carLen.setText(String.valueOf(tempMap.get("carLength"))
                .concat("米"));
        holder.tv_carType.setText(String.valueOf(tempMap.get("carTypeName")));
        holder.tv_carWeight.setText(String.valueOf(tempMap.get("carLoad"))
                .concat("吨"));
        // Unlike the fields above, these call toString directly, so each of these keys must be
        // present and non-null or drawing the row throws a NullPointerException. The copies are
        // read later by the order intent and the call chain.
        holder.carUserId = list.get(position).get("carUserId").toString();
        holder.carNumber = list.get(position).get("carLicenseNumber").toString();
        holder.fromAddress = list.get(position).get("initiation").toString();
        holder.toAddress = list.get(position).get("destination").toString();
        holder.userName = list.get(position).get("userName").toString();
        holder.realName = list.get(position).get("realName").toString();
        holder.carSourceId = list.get(position).get("carSource_id").toString();


        // userType_id must parse as an int, or parseInt throws. The value is sent as
        // listenerType_id in the call log and as wjType in the order intent.
        holder.wjType = Integer.parseInt(list.get(position).get("userType_id").toString());
        holder.idCardNo = String.valueOf(list.get(position).get("idCardNo"));
        holder.headUrl = String.valueOf(list.get(position).get("head"));
        String location = String.valueOf(list.get(position).get("location"));
        // An empty location shows the placeholder 暂无定位 instead of a blank field.
        if (!StringUtils.isEmpty(location)) {
            holder.tv_currentPosition.setText(location);
        } else {
            holder.tv_currentPosition.setText("暂无定位");
        }

        // Mask the last two characters of the plate number
        String carNo = String.valueOf(tempMap.get("carLicenseNumber"));
        // Hides the last two characters, for example "ABC1234" becomes "ABC12**". Plates of two
        // characters or fewer clear the field.
        if (!StringUtils.isEmpty(carNo) && carNo.length() > 2) {
            holder.tv_carNo.setText(carNo.substring(0, carNo.length() - 2)
                    .concat("**"));
        } else {
            holder.tv_carNo.setText("");
        }

        // tradeNum is checked for null first, because String.valueOf(null) would give non-empty
        // text. A tradeNum of 12 shows as 交易量：12次.
        if (list.get(position).get("tradeNum") != null
                && !StringUtils.isEmpty(String.valueOf(list.get(position).get("tradeNum")))) {
            holder.tv_number.setText("交易量：" + list.get(position).get("tradeNum") + "次");
        } else {
            holder.tv_number.setText("");
        }
        String locationTime = String.valueOf(tempMap.get("locationTime"));
        // Drops everything up to and including the first '-', so "yyyy-MM-dd HH:mm" shows as
        // "MM-dd HH:mm". With no '-', indexOf returns -1, so the substring starts at 0 and the
        // whole text is shown.
        if (!StringUtils.isEmpty(locationTime)) {
            holder.tv_currentPositionDate.setText("| "
                    + locationTime.substring(
                    locationTime.indexOf("-") + 1,
                    locationTime.length()));
        }

        holder.date = String.valueOf(tempMap.get("theDate"));
        if (!StringUtils.isEmpty(holder.date)
                && holder.date.lastIndexOf(" ") > holder.date.indexOf("-")) {
            // Takes the text between the first '-' and the last space, so "yyyy-MM-dd HH:mm"
            // becomes "MM-dd". A theDate without a space after its first '-' is not shown.
            holder.tv_theDate.setText("发车时间:"
                    + holder.date.substring(
                    holder.date.indexOf("-") + 1,
                    holder.date.lastIndexOf(" ")));
        }
        // The rating is the length of the level string, not its numeric value, so a
        // three-character string gives a rating of 3. The same count goes into creditLevel for the
        // order intent.
        String str_level = String.valueOf(tempMap.get("userCreditLevel"));
        if (!StringUtils.isEmpty(str_level)) {
            holder.llv_level.setRating(str_level.length());
            holder.creditLevel = str_level.length();
        } else {
            holder.llv_level.setRating(0);
            holder.creditLevel = 0;
        }
        // Comparing the text form accepts both a Boolean true and the string "true". Any other
        // value, including a missing key, hides the insurance icon.
        if (String.valueOf(tempMap.get("isbao")).equals("true")) {
            holder.imagv_insuranceIcon.setVisibility(View.VISIBLE);
        } else {
            holder.imagv_insuranceIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds one item's views plus the raw values of the row last bound to it. The button listeners
     * read these fields when tapped, so a tap acts on the row the view shows at that moment.
     */
    public class ViewHolder {
        public String id;
        public String userId;
        private String mobile;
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
        private TextView tv_theDate;
        private TextView tv_currentPosition;
        private TextView tv_currentPositionDate;
        private DrawableButton btn_phone;
        private DrawableButton btn_placeOrder;

        public String carNumber = null;
        public String fromAddress = null;
        public String toAddress = null;
        public String carUserId = null;
        public String carSourceId = null;
        public String userName = null;
        public String realName = null;

        private String headUrl = null;
        private int wjType = 0;
        public int creditLevel = 0;
        private String idCardNo = null;

        private String date = null;
        private Intent orderIntent = null;


        /**
         * Looks up every child view once per inflated layout, so getView only has to set values.
         */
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
            btn_phone = (DrawableButton) view
                    .findViewById(R.id.publishCar_list_item_left_broadcast);
            // onClickListener is an instance field, and its initializer runs before this
            // constructor body, so it is already set here even though it is declared further down.
            btn_phone.setOnClickListener(onClickListener);

            btn_placeOrder = (DrawableButton) view
                    .findViewById(R.id.publishCar_list_item_right_broadcast);
            // Only user type 2 gets a working order button. Other types get a greyed button with
            // no listener, so tapping it does nothing. The type is read when the view is inflated,
            // not each time it is rebound.
            if (((BaseActivity) context.getActivity()).userInfo.getWjType() == 2) {
                btn_placeOrder.setOnClickListener(onClickListener);
            } else {
                btn_placeOrder.setTextColor(Color.parseColor("#CCCCCC"));
                btn_placeOrder.setDrawable(R.drawable.no_order_icon, 0);
                btn_placeOrder.setBackgroundResource(R.color.list_item_grey_bg);
            }
        }

        private View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both buttons share this listener, and the view id decides which flow runs.
                switch (v.getId()) {
                    case R.id.publishCar_list_item_left_broadcast:
                    // A count above 19 means the server already reported 20 calls today, so no
                    // request is made.
                    if (callnum > 19) {
                        ((BaseActivity) context.getActivity())
                                .show("您今天已拨打20个电话，请明天再拨打!");
                    } else {
                        CallNum();
                    }
                    break;
                    case R.id.publishCar_list_item_right_broadcast:
                    // Only an audit status of "1" allows ordering. Any other status shows a
                    // message and passes the user's type to ThreadTime.timeInterval.
                    if(((BaseActivity) context.getActivity()).userInfo.getAuditStatus().equals("1")){
                        // The order screen's extras are taken now, from the row that was tapped, since
                        // the view may show another row by the time the reply arrives.
                        orderIntent = new Intent(context.getActivity(),
                                PublishOrderActivity.class);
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
                        orderIntent.putExtra("idCardNo", idCardNo);
                        orderIntent.putExtra("theDate", date);
                        // Asks the server whether this user may place an order. callBack1 starts
                        // the prepared intent only if the reply's status is 1.
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("userId", String.valueOf(((BaseActivity) context.getActivity()).userInfo.getWjId()));
                        ((BaseActivity) context.getActivity()).httpRequest.httpPost(HttpRequest.isUserCanOrder, map, callBack1);
                    }else{
                        ((BaseActivity) context.getActivity()).show("您未通过审核，暂不能下订单，请完善资料");
                        // Passes the current user's type, read from the activity's userInfo, not
                        // the type stored for the row.
                        ThreadTime.timeInterval((BaseActivity) context.getActivity(),((BaseActivity) context.getActivity()).userInfo.getWjType());
                    }
                    break;
                    default:
                        break;
                }
            }
        };

        /**
         * First step of a two-request chain. It sends the caller id, stores the returned daily
         * count in callnum, and if the count is at most 19 sends callLog with the row's owner and
         * type; callLogBack then dials. Because callnum is stored, later taps on any row can be
         * refused without asking the server.
         */
        private void CallNum() {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("caller_id",
                    String.valueOf(((SearchCarGroup) context.getActivity()).userInfo.getWjId()));
            ((BaseActivity) context.getActivity()).httpRequest.httpPost(
                    HttpRequest.callNum, map, new LARequestCallBack<String>() {

                        @Override
                        public void onSuccess(ResponseInfo<String> info,
                                              String result, JSONObject json) {
                            JsonResolver jr = new JsonResolver();
                            jr.autoParse(result);
                            HashMap<String, Object> map = jr.getUnpackMap();
                            // A missing status falls back to 0 and counts as failure, so the
                            // server's description is shown instead.
                            if (JsonResolver.getValue(map.get("status"),
                                    new Integer(0)) == 1) {
                                // A missing callnum falls back to 0, which allows the call to go
                                // ahead.
                                callnum = JsonResolver.getValue(
                                        map.get("callnum"), new Integer(0));
                                if (callnum > 19) {
                                    ((BaseActivity) context.getActivity())
                                            .show("您今天已拨打20个电话，请明天再拨打!");
                                } else {
                                    HashMap<String, Object> tempMap = new HashMap<String, Object>();
                                    tempMap.put("caller_id",
                                            String.valueOf(((BaseActivity) context.getActivity()).userInfo.getWjId()));
                                    // The listener id and type come from the holder's carUserId
                                    // and wjType fields, read when this reply arrives.
                                    tempMap.put("listener_id", carUserId);
                                    tempMap.put("listenerType_id",
                                            String.valueOf(wjType));
                                    ((BaseActivity) context.getActivity()).httpRequest
                                            .httpPost(HttpRequest.callLog,
                                                    tempMap, callLogBack);
                                }
                            } else {
                                ((BaseActivity) context.getActivity())
                                        .show(JsonResolver.getValue(
                                                map.get("description"),
                                                new String()));
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            ((BaseActivity) context.getActivity()).show(msg);
                        }
                    });
        }

        /**
         * Last step of the call chain. It dismisses the shared progress dialog, then dials the
         * holder's mobile number only when the log request returns status 1.
         */
        private LARequestCallBack<String> callLogBack = new LARequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> info, String result,
                                  JSONObject json) {
                ((BaseActivity) context.getActivity()).laPro.dismiss();
                JsonResolver jr = new JsonResolver();
                jr.autoParse(result);
                HashMap<String, Object> map = jr.getUnpackMap();
                // Any other status, including a missing one, shows the server's description and
                // does not dial.
                if (JsonResolver.getValue(map.get("status"), new Integer(0)) == 1) {
                    ((BaseActivity) context.getActivity())
                            .callPhone(mobile);
                } else {
                    ((BaseActivity) context.getActivity())
                            .show(JsonResolver.getValue(map.get("description"),
                                    new String()));
                }
            }

            @Override
            public void onFailure(String msg) {
                ((BaseActivity) context.getActivity()).show(msg);
            }
        };

        /**
         * Reply handler for isUserCanOrder. It shows a progress dialog while the request runs and
         * dismisses it on both success and failure.
         */
        private LARequestCallBack<String> callBack1 = new LARequestCallBack<String>() {

            @Override
            public void onStart() {
                ((BaseActivity) context.getActivity()).laPro.show();
                ((BaseActivity) context.getActivity()).laPro.setTitle("正在查询数据......");
            }

            @Override
            public void onSuccess(ResponseInfo<String> info, String result,
                                  JSONObject json) {
                ((BaseActivity) context.getActivity()).laPro.dismiss();
                JsonResolver jr = new JsonResolver();
                jr.autoParse(result);
                HashMap<String, Object> map = jr.getUnpackMap();
                if (JsonResolver.getValue(map.get("status"), new Integer(0)) == 1) {
                    // Starts the intent built when the button was tapped, so it carries that row's
                    // values.
                    context.getActivity().startActivity(orderIntent);
                } else if (JsonResolver.getValue(map.get("description"),
                        new String()).equals("用户余额不足")) {
                    // Only the exact description 用户余额不足 opens the top-up dialog; any other failure
                    // text is shown as a plain message. The dialog is stored in the adapter's
                    // dialogStyle field so that its own listener can dismiss it.
                    dialogStyle = new DialogStyle(context.getActivity(),
                            R.style.EvaluationDialog, "提示",
                            context.getActivity().getString(R.string.Toast_good_pay),
                            "充值", true, new DialogStyle.DialogStyleListener() {

                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                // Submit opens the Pay screen and closes the dialog. Cancel only
                                // closes it, and any other id is ignored.
                                case R.id.dialog_sumbit:
                                    context.getActivity()
                                            .startActivity(
                                                    new Intent(
                                                            context.getActivity(),
                                                            Pay.class));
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
                    ((BaseActivity) context.getActivity()).show(
                            JsonResolver.getValue(map.get("description"), new String()));

                }
            }

            // The progress dialog shown in onStart is dismissed here too, so a network failure
            // does not leave it on screen.
            @Override
            public void onFailure(String msg) {
                ((BaseActivity) context.getActivity()).laPro.dismiss();
                ((BaseActivity) context.getActivity()).show(msg);
            }
        };
    }

}
