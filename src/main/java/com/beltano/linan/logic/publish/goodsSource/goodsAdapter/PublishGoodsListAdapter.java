/*
 * Shows a static, shared list of goods records (string-keyed maps) as rows of a swipe list, with
 * origin, destination, name and date, three action buttons and a delete area revealed by swiping.
 * getView inflates a row view or reuses one, copies the record's fields into a GoodsViewHolder,
 * and styles the right button by the record's goodStatus. The holder's single click listener picks
 * an action by view id: open GoodsBrandActivity, forward the tap to the registered listener,
 * republish the record, or delete it. Two request callbacks drive the activity's progress dialog
 * and messages, then either remove the row locally or ask the activity to reload.
 */
package com.beltano.linan.logic.publish.goodsSource.goodsAdapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.logic.publish.goodsSource.GoodsBrandActivity;
import com.beltano.linan.logic.publish.goodsSource.PublishGoodsListActivity;
import com.beltano.linan.widget.DrawableButton;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.widget.swipelistview.SwipeListView;

import org.json.JSONObject;

/**
 * The activity serves as the inflater context and also owns the HTTP client, progress dialog,
 * toast helper, user info and location that the row actions read.
 */
public class PublishGoodsListAdapter extends BaseAdapter {
  private PublishGoodsListActivity context = null;
  /**
   * Set through reqistOnWordButtonClick and called only for right-button taps on rows whose
   * goodStatus is 0.
   */
  private IWordButtonClickListener mClickListener = null;
  private SwipeListView swipeListView = null;
  private onRightItemClickListener mListener = null;

  /**
   * Static, so every adapter instance and every holder work on this one list: adds, clears and the
   * delete callback's removal all change the same rows.
   */
  public static ArrayList<HashMap<String, Object>> list = null;
  public static int pageSize = 0;

  public void reqistOnWordButtonClick(IWordButtonClickListener mClickListener) {
    this.mClickListener = mClickListener;
  }

  /**
   * An existing list is kept, so rows added through an earlier adapter still show; call clear to
   * start empty.
   */
  public PublishGoodsListAdapter(PublishGoodsListActivity context, SwipeListView swipeListView) {
    this.context = context;
    this.swipeListView = swipeListView;
    if (list == null) {
      list = new ArrayList<HashMap<String, Object>>();
    }
  }

  @Override
  public int getCount() {
    return list.size();
  }

  /**
   * Each add calls notifyDataSetChanged, so adding many items redraws once per item.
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
    // The id is just the position, so a row's id changes after an earlier row is removed.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    GoodsViewHolder holder = null;
    // A holder is built once per inflated view and stored as its tag, so reused views skip the
    // view lookups and listener setup.
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.adapter_publish_goods_goodslist_item, null);

      holder = new GoodsViewHolder(convertView, PublishGoodsListAdapter.this, list);

      convertView.setTag(holder);
    }
    else {
      holder = (GoodsViewHolder) convertView.getTag();
    }

    // Every field is overwritten on each bind, so a recycled holder always describes the row now
    // shown, not the row it was created for.
    holder.data = list.get(position);
    // The holder keeps the position of the row it was last bound to.
    holder.position = position;
    // String.valueOf turns a missing key into the text "null", which would then be displayed or
    // sent.
    holder.goodsId = String.valueOf(list.get(position).get("id"));
    holder.tv_fromAddr.setText(String.valueOf(list.get(position).get("origin")));
    holder.tv_toAddr.setText(String.valueOf(list.get(position).get("destination")));

    holder.tv_GoodsName.setText(String.valueOf(list.get(position).get("goodsName")));
    holder.tv_Date.setText(String.valueOf(list.get(position).get("deliveryDate")));
    holder.id = String.valueOf(list.get(position).get("id"));
    holder.goodsName = String.valueOf(list.get(position).get("goodsName"));
    holder.goodsWeight = String.valueOf(list.get(position).get("goodsWeight"));
    holder.goodsWeightUnit = String.valueOf(list.get(position).get("goodsWeightUnit"));
    holder.carLength = String.valueOf(list.get(position).get("carLength"));
    // The car type is read from carSource_code and later sent as carSourceType.
    holder.carTypeName = String.valueOf(list.get(position).get("carSource_code"));
    holder.origin = String.valueOf(list.get(position).get("origin"));
    holder.destination = String.valueOf(list.get(position).get("destination"));
    holder.deliveryDate = String.valueOf(list.get(position).get("deliveryDate"));
    holder.remark = String.valueOf(list.get(position).get("remark"));
    holder.originProvince = String.valueOf(list.get(position).get("originProvince"));
    holder.originCity = String.valueOf(list.get(position).get("originCity"));
    holder.destinationProvince = String.valueOf(list.get(position).get("destinationProvince"));
    holder.destinationCity = String.valueOf(list.get(position).get("destinationCity"));
    // goodStatus must hold integer text; otherwise parseInt throws NumberFormatException and the
    // row cannot be bound.
    holder.goodsStatus = Integer.parseInt(String.valueOf(list.get(position).get("goodStatus")));

    // Both branches set background, icon and text color because a recycled view may still carry
    // the other status's styling; nonzero shows the button grayed out.
    if (holder.goodsStatus != 0) {
      holder.right_btn.setBackgroundResource(R.color.Background);
      holder.right_btn.setDrawable(R.drawable.modifi_no, 0);
      holder.right_btn.setTextColor(Color.parseColor("#CCCCCC"));
    }
    else {
      // Restores the background saved in the constructor, undoing any earlier gray styling on a
      // reused view.
      holder.right_btn.setBackgroundDrawable(holder.rightBtnBackground);
      holder.right_btn.setDrawable(R.drawable.modifi_normal, 0);
      holder.right_btn.setTextColor(Color.parseColor("#ff6600"));
    }

    return convertView;
  }

  /**
   * Non-static inner class, so its listener and callbacks can reach the adapter's context,
   * swipeListView and mClickListener.
   */
  public class GoodsViewHolder {
    private DrawableButton left_btn;
    private DrawableButton right_btn;
    private DrawableButton middle_btn;

    private TextView tv_fromAddr;
    private TextView tv_toAddr;
    private TextView tv_GoodsName;
    private TextView tv_Date;
    private LinearLayout ll_listData = null;
    private RelativeLayout bt_itemRight_del = null;

    private PublishGoodsListAdapter adapter = null;
    private ArrayList<HashMap<String, Object>> list = null;
    public String goodsId;
    public int position;

    private String id = null;
    private String goodsName = null;
    private String goodsWeight = null;
    private String goodsWeightUnit = null;
    private String carLength = null;
    private String carTypeName = null;
    private String origin = null;
    private String destination = null;
    private String deliveryDate = null;
    private String remark = null;
    private String originProvince = null;
    private String originCity = null;
    private String destinationProvince = null;
    private String destinationCity = null;
    private HashMap<String, Object> data = null;
    /**
     * Snapshot of data taken when delete is tapped; getView may rebind this holder to another row
     * before the reply arrives, so removal uses this snapshot.
     */
    private HashMap<String, Object> deletingData = null;
    private Drawable rightBtnBackground = null;
    private int goodsStatus = 0;

    public GoodsViewHolder(View view, PublishGoodsListAdapter adapter, ArrayList<HashMap<String, Object>> list) {
      this.list = list;
      this.adapter = adapter;
      left_btn = (DrawableButton) view.findViewById(R.id.publishCar_list_item_left_broadcast2);
      left_btn.setOnClickListener(onClickListener);
      right_btn = (DrawableButton) view.findViewById(R.id.publishCar_list_item_right_delect2);
      // Captured before any status styling so the status-0 branch can put the original back.
      rightBtnBackground = right_btn.getBackground();
      right_btn.setOnClickListener(onClickListener);
      middle_btn = (DrawableButton) view.findViewById(R.id.publishCar_list_item_middle_retry2);
      middle_btn.setOnClickListener(onClickListener);

      tv_fromAddr = (TextView) view.findViewById(R.id.PublishGoods_List_Item_fromAddr);
      tv_toAddr = (TextView) view.findViewById(R.id.PublishGoods_List_Item_toAddr);
      tv_GoodsName = (TextView) view.findViewById(R.id.PublishGoods_List_Item_GoodsName);
      tv_Date = (TextView) view.findViewById(R.id.PublishGoods_List_Item_Date);
      ll_listData = (LinearLayout) view.findViewById(R.id.ll_listData);
      bt_itemRight_del = (RelativeLayout) view.findViewById(R.id.bt_itemRight_del);
      // Also wires the delete area revealed by swiping, handled by the same listener.
      bt_itemRight_del.setOnClickListener(onClickListener);

    }

    /**
     * One listener serves all four clickable views in this row and chooses the action by view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        switch (v.getId()) {
          case R.id.publishCar_list_item_left_broadcast2:
            Intent intent = new Intent(context, GoodsBrandActivity.class);
            intent.putExtra("type", false);
            // The whole row map goes along as an extra, serialized since HashMap is Serializable.
            intent.putExtra("data", data);
            context.startActivity(intent);
            break;
          case R.id.publishCar_list_item_right_delect2:
            // Taps on grayed rows (nonzero status) are ignored here, matching the look set in
            // getView.
            if (goodsStatus != 0) {
              break;
            }
            // reqistOnWordButtonClick must have been called first; the goods id is passed in the
            // parameter named buttonText.
            mClickListener.onWordButtonClick(v, goodsId);

            break;
          case R.id.publishCar_list_item_middle_retry2:
            // Rebuilds a publish request from the fields copied in getView plus the current user
            // id and the activity's location, with fixed systemCode and pubType values.
            HashMap<String, Object> requestItem = new HashMap<String, Object>();
            requestItem.put("userId", "" + context.userInfo.getWjId());
            requestItem.put("deliveryDate", deliveryDate);
            requestItem.put("origin", origin);
            requestItem.put("destination", destination);
            requestItem.put("goodsName", goodsName);
            requestItem.put("goodsWeight", goodsWeight);
            requestItem.put("goodsWeightUnit", goodsWeightUnit);
            requestItem.put("carSourceType", carTypeName);
            // Strips the unit character so only the number is sent, e.g. "9.6米" becomes "9.6".
            requestItem.put("carLength", carLength.replace("米", ""));
            requestItem.put("remark", remark);
            requestItem.put("longitude", String.valueOf(context.longitude));
            requestItem.put("latitude", String.valueOf(context.latitude));
            requestItem.put("currentLocation", context.nowLocation);
            requestItem.put("systemCode", "android_app");
            requestItem.put("originProvince", originProvince);
            requestItem.put("originCity", originCity);
            requestItem.put("destinationProvince", destinationProvince);
            requestItem.put("destinationCity", destinationCity);
            requestItem.put("pubType", "2");
            context.httpRequest.httpPost("pub/addGoodsInfo", requestItem, requestCallBack);
            break;
          case R.id.bt_itemRight_del:
            // Closes any swiped-open rows before the request so no row stays open.
            swipeListView.closeOpenedItems();
            HashMap<String, Object> requestParams = new HashMap<String, Object>();
            // Sends a single id, though the key is plural.
            requestParams.put("goodsIds", goodsId);
            deletingData = data;

            context.httpRequest.httpPost("goods/batchDelete", requestParams, deleteCallBack);
            break;
        }

      }
    };

    /**
     * Handles the reply to the delete request for the row whose data was captured in deletingData.
     */
    private LARequestCallBack<String> deleteCallBack = new LARequestCallBack<String>() {

      @Override
      public void onStart() {
        context.laPro.show();
        context.laPro.setTitle("正在删除该货源.....");
      }

      @Override
      public void onSuccess(ResponseInfo<String> responseInfo, String jsonStr, JSONObject json) {
        context.laPro.dismiss();
        JsonResolver jsonResolver = new JsonResolver();
        jsonResolver.autoParse(jsonStr);
        HashMap<String, Object> map = jsonResolver.getUnpackMap();
        // Status is compared as text: "1" is success, "-1" shows the server's description, and any
        // other value only dismisses the dialog.
        String status = String.valueOf(map.get("status"));
        if (status.equals("1")) {
          context.show("删除成功");
          // Removes the row captured when delete was tapped, then refreshes so the row disappears
          // without reloading the list.
          list.remove(deletingData);
          adapter.notifyDataSetChanged();
        }
        else if (status.equals("-1")) {
          context.show(String.valueOf(map.get("description")));
        }

      }

      @Override
      public void onFailure(String jsonStr) {
        context.laPro.dismiss();
        context.show(jsonStr);
      }
    };

    /**
     * Handles the reply to the republish request; unlike delete, success reloads through the
     * activity instead of editing the list.
     */
    private LARequestCallBack<String> requestCallBack = new LARequestCallBack<String>() {

      @Override
      public void onStart() {
        context.laPro.show();
        context.laPro.setTitle("正在发布......");
      }

      @Override
      public void onSuccess(ResponseInfo<String> responseInfo, String jsonStr, JSONObject json) {
        context.laPro.dismiss();
        JsonResolver jsonResolver = new JsonResolver();
        jsonResolver.autoParse(jsonStr);
        HashMap<String, Object> map = jsonResolver.getUnpackMap();
        String status = String.valueOf(map.get("status"));
        if (status.equals("1")) {
          context.show("重发货源成功");
          // The activity reloads the list from the server, so the republished record appears with
          // its new state.
          context.refreshListData();
        }
        else if (status.equals("-1")) {
          context.show(String.valueOf(map.get("description")));
        }

      }

      @Override
      public void onFailure(String jsonStr) {
        // On failure the dialog is closed and the raw reply text is shown as the message.
        context.laPro.dismiss();
        context.show(jsonStr);
      }
    };
  }

  // 事件监听接口
  public interface IWordButtonClickListener {
    /**
     * The second argument carries the row's goods id, not button text.
     */
    void onWordButtonClick(View view, String buttonText);
  }

  // item按钮监听接口
  public interface onRightItemClickListener {
    void onRightItemClick(View v, int position, String goodsId, ArrayList<HashMap<String, Object>> data);
  }

  /**
   * Stores the listener in mListener, replacing any earlier one.
   */
  public void setOnRightItemClickListener(onRightItemClickListener listener) {
    mListener = listener;
  }
}
