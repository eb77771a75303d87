/*
 * Shows a list of PushInfo records in the platform's two-line list item. The first line holds the
 * title, or the content when the title is null or empty; the second line holds the content. Each
 * row's holder also keeps the record's key id, title, url, content and order id, so code that
 * reads a row view's tag can act on that record without going back to the list.
 */
package com.beltano.linan.receiver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltano.linan.receiver.database.PushInfo;

import java.util.List;

/**
 * 锁屏推送消息列表
 */
public class AlarmAdapter extends BaseAdapter {
    private final Context context;
    private final List<PushInfo> data;

    public AlarmAdapter(Context context, List<PushInfo> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so a row's id changes whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated once and then recycled; the holder kept as the view's tag caches both
        // text views, so findViewById runs only for newly inflated rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(android.R.id.text1);
            holder.tvContent = (TextView) convertView.findViewById(android.R.id.text2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PushInfo info = data.get(position);
        holder.keyId = info.getKeyId();
        holder.title = info.getTitle();
        holder.url = info.getUrl();
        holder.content = info.getContent();
        holder.orderId = info.getOrderId();
        holder.tvTitle.setText(info.getTitle() == null || info.getTitle().isEmpty() ? info.getContent() : info.getTitle());
        holder.tvContent.setText(info.getContent());
        return convertView;
    }

    public static class ViewHolder {
        public int keyId;
        public String title, url, content;
        public long orderId;
        TextView tvTitle, tvContent;
    }
}
