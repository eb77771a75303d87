/*
 * Shows each {name, code} map of a list as one padded TextView row holding only the name; refresh
 * swaps in a new list and redraws.
 */
package com.beltano.linan.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 省/市/区列表（每项为 ProvincesCascade 的 {name, code}）
 */
public class ProvinceAdapter extends BaseAdapter {

    private final Context context;
    private ArrayList<HashMap<String, Object>> list;

    /**
     * @param index 所属上级在级联数据中的位置
     */
    public ProvinceAdapter(Context context, ArrayList<HashMap<String, Object>> list, int index) {
        this.context = context;
        this.list = list;
    }

    public void refresh(ArrayList<HashMap<String, Object>> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be built before data arrives;
        // getItem and getView assume a non-null list.
        return list == null ? 0 : list.size();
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
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Converts 12 dp to pixels, truncating, e.g. 24 px at density 2.0.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        // String.valueOf prints a missing name as the text null rather than throwing.
        view.setText(String.valueOf(list.get(position).get("name")));
        return view;
    }
}
