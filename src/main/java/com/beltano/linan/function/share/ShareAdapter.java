/*
 * Lists five share targets as centred text rows. The position of each entry is what the share
 * screen uses to choose a platform.
 */
package com.beltano.linan.function.share;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 分享平台列表, 顺序与 YMShareActivity.onItemClick 的 position 一致
 */
public class ShareAdapter extends BaseAdapter {

    /**
     * The order is fixed; reordering or inserting an entry changes which platform a given position
     * means.
     */
    private static final String[] PLATFORMS = {"微信好友", "微信朋友圈", "QQ好友", "QQ空间", "短信"};
    private Context context;

    public ShareAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return PLATFORMS.length;
    }

    @Override
    public Object getItem(int position) {
        return PLATFORMS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a TextView; otherwise a new one is created.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setGravity(Gravity.CENTER);
        // The padding values are pixels, so the row height varies with screen density.
        view.setPadding(0, 24, 0, 24);
        view.setText(PLATFORMS[position]);
        return view;
    }
}
