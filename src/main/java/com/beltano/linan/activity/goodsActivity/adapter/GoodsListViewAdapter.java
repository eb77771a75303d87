/*
 * Shows a list of string-keyed maps as ListView rows, one row per map, all using the same item
 * layout. getCount and getItem read the list the caller passed in, so later changes to that list
 * appear once the adapter is notified. getView reuses a recycled row when it gets one, gives the
 * row a striped background by position, and fills six text fields from fixed map keys.
 */
package com.beltano.linan.activity.goodsActivity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltano.linan.R;

import java.util.List;
import java.util.Map;

/**
 * ListView的adapter
 */
public class GoodsListViewAdapter extends BaseAdapter {

    private LayoutInflater mInflater;//得到一个LayoutInflater用来导入布局

    /*定义一个Map变量是使用过Map变量来绑定数据*/
    private List<Map<String, Object>> mData;

    private Context mContext;

    /**
     * The list is kept by reference, so the caller and this adapter work on the same rows.
     */
    public GoodsListViewAdapter(Context context, List<Map<String, Object>> data) {
        mContext = context;
        mData = data;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so a row's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        //导入布局并赋值给convertview
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.neighbor_goods_res_listitem, null);
        }
        // Odd positions (1, 3, 5) get listview_item and even ones, including 0, get the white
        // drawable. The background is set on every call because a recycled row still carries the
        // background of the row it last showed.
        if (position%2 == 1) {
            convertView.setBackgroundResource(R.drawable.listview_item);
        } else {
            convertView.setBackgroundResource(R.drawable.listview_item_white);

        }
        //为适配器创建组件
        TextView originTextView = (TextView) convertView.findViewById(R.id.origin_text);
        TextView destinationTextView = (TextView) convertView.findViewById(R.id.destination_text);
        TextView goodsNameTextView = (TextView) convertView.findViewById(R.id.goods_name_text);
        TextView carTypeTextView = (TextView) convertView.findViewById(R.id.car_type_text);
        TextView carLengthTextView = (TextView) convertView.findViewById(R.id.car_length_text);
        TextView publicDateTextView = (TextView) convertView.findViewById(R.id.date_text);

        //从mData中取值
        Map<String, Object> data = mData.get(position);
        // For a null map the views are left untouched, so a recycled row keeps the text of the row
        // it last showed.
        if (data != null) {
            //为组件指定值
            try {
                // A missing key or null value becomes "null", which replace turns into an empty
                // field. replace removes every "null"
                // substring, including one inside real text.
                originTextView.setText(String.valueOf(mData.get(position).get("origin_text")).replace("null", ""));
                destinationTextView.setText(String.valueOf(mData.get(position).get("destination_text")).replace("null", ""));
                goodsNameTextView.setText(String.valueOf(mData.get(position).get("goods_name_text")).replace("null", ""));
                carTypeTextView.setText(String.valueOf(mData.get(position).get("car_type_text")).replace("null", ""));
                carLengthTextView.setText(String.valueOf(mData.get(position).get("car_length_text")).replace("null", ""));
                publicDateTextView.setText(String.valueOf(mData.get(position).get("date_text")).replace("null", ""));
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        return convertView;
    }
}
