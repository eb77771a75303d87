/*
 * Feeds a fixed grid of nine entries, each an icon with a title, from two parallel arrays indexed
 * by position. getView inflates a cell once, keeps its views in a ViewHolder stored as the tag,
 * and reuses that holder when the grid recycles the cell. Only the last entry, position 8, can
 * show a count badge, which depends on stored preferences and the chat manager's unread count.
 */
package com.beltano.linan.function.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlelin.library.util.Preference;
import com.zenlelin.opp.im.tool.ChartManager;
import com.beltano.linan.R;

public class FindGridViewAdapter extends BaseAdapter {
    /**
     * Titles and icons are matched by index, so both arrays must keep the same length and order,
     * and getCount follows titles.
     */
    private String[] titles = {"运价查询", "信用标普", "货运保险", "导航测距", "精准定位", "身份验证", "物流圈", "配货站","在线聊天"};
    private int[] imags = {R.drawable.find_item_freight, R.drawable.find_item_medal, R.drawable.find_item_insurance, R.drawable.find_item_navigation, R.drawable.find_item_map, R.drawable.find_item_idcard, R.drawable.find_item_logistics, R.drawable.find_item_site, R.drawable.find_item_chat };

    private Context context;
    private Preference preference;

    public FindGridViewAdapter(Context context) {
        this.context = context;
        preference = Preference.getInstance();
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int i) {
        return titles[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_find_gridview_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Every branch below sets mNumber's visibility, because a recycled cell may still show the
        // badge from the chat entry.
        holder.position = i;
        holder.mTitle.setText(titles[i]);
        holder.mImage.setBackgroundResource(imags[i]);
        if (i == 8) {
            // The badge shows only when the "hlogin" flag is true and "charNum" is above zero, and
            // its text is the value updateUnread returns, not charNum.
            if (preference.getBoolean("hlogin") && preference.getInt("charNum") > 0) {
                holder.mNumber.setVisibility(View.VISIBLE);
                holder.mNumber.setText(ChartManager.getInstance().updateUnread() + "");
            } else
                holder.mNumber.setVisibility(View.GONE);

        } else
            holder.mNumber.setVisibility(View.GONE);
        return view;
    }


    public static class ViewHolder {
        @InjectView(R.id.item_imageIcon)
        ImageView mImage;
        @InjectView(R.id.item_title)
        TextView mTitle;
        @InjectView(R.id.item_number)
        TextView mNumber;
        private int position;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
