/*
 * Supplies a fixed grid of ten tiles, pairing each title in titles with the icon at the same index
 * in imags. getReviewStatus lets callers gate a tile's action on the user's stored review state.
 */
package com.beltano.linan.function.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlelin.library.util.Preference;
import com.beltano.linan.R;
import com.beltano.linan.enums.ReexamineState;

/*
* 发现页面 GridView适配器
*/
public class FindGridViewAdapter extends BaseAdapter {

    /**
     * titles and imags are parallel arrays: getCount uses the length of titles and getView indexes
     * both, so the two must keep the same length and order.
     */
    private String[] titles = {"运价查询", "ETC", "货运保险", "身份验证", "油卡充值", "导航测距", "物流纠纷", "信用标普", "掌上门卡", "物流黄页"};
    private int[] imags = {R.drawable.find_item_freight, R.drawable.find_item_etc, R.drawable.find_item_insurance, R.drawable.find_item_idcard, R.drawable.find_item_youka, R.drawable.find_item_navigation, R.drawable.find_item_dispute, R.drawable.find_item_medal, R.drawable.find_item_code, R.drawable.find_item_site};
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
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A new row is inflated and its holder stored as the tag; recycled rows reuse that holder,
        // and only the text and icon are reset.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_find_gridview_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The holder records which position it currently shows.
        holder.position = pos;
        holder.tvConten.setText(titles[pos]);
        holder.ivImgageBtn.setImageResource(imags[pos]);
        return view;
    }

    /*
    * 利用内部类来写控件
     */
    public class ViewHolder {
        private ImageView ivImgageBtn;
        private TextView tvConten;
        private int position;
        private LinearLayout ll_find;

        public ViewHolder(View view) {
            ivImgageBtn = (ImageView) view.findViewById(R.id.ivImgageBtn);
            tvConten = (TextView) view.findViewById(R.id.tvContent);
            ll_find = (LinearLayout) view.findViewById(R.id.ll_find);
        }
    }


    /**
     * 获取当前用户审核状态
     */
    public boolean getReviewStatus() {
        boolean reviewStatus = false;
        // Returns true only when the stored "reexamine" int equals the Auditing key; any other
        // value shows a toast and returns false.
        if (preference.getInt("reexamine") == ReexamineState.Auditing.getKey()) {
            reviewStatus = true;
        } else {
            Toast.makeText(context, "审核不通过,无权限操作", Toast.LENGTH_SHORT).show();
        }
        return reviewStatus;
    }
}
