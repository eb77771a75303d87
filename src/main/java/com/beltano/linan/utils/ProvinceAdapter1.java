/*
 * Lays out a list of {name, code} maps as centred, padded TextView cells and forwards a tap on any
 * cell to the registered listener with the cell's name, code and position plus the cIndex given to
 * setContent. setContent replaces the data and turns null into an empty list, so getCount never
 * sees null.
 */
package com.beltano.linan.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 省/市/区网格（保险城市选择），点击回调名称与编码
 */
public class ProvinceAdapter1 extends BaseAdapter {

    public interface OnItemClickListener {
        /**
         * @param cIndex 所属上级在级联数据中的位置
         */
        void onItemClick(BaseAdapter adapter, View v, int position, int cIndex, String name, String code);
    }

    private final Context context;
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    /**
     * Kept per list, not per item: every cell reports the cIndex from the latest setContent call.
     */
    private int cIndex;
    private OnItemClickListener listener;

    public ProvinceAdapter1(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setContent(ArrayList<HashMap<String, Object>> list, int cIndex) {
        this.list = list == null ? new ArrayList<HashMap<String, Object>>() : list;
        this.cIndex = cIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // 8 dp in pixels, truncated; at density 3.0 that is 24 px.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        final String name = String.valueOf(list.get(position).get("name"));
        final String code = String.valueOf(list.get(position).get("code"));
        view.setText(name);
        // A new click handler is set on every bind, so a recycled view reports the position, name
        // and code of its current row; listener is read at click time, so one set later still gets
        // the tap.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(ProvinceAdapter1.this, v, position, cIndex, name, code);
                }
            }
        });
        return view;
    }
}
