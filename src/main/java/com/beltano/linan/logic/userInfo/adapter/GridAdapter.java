package com.beltano.linan.logic.userInfo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.logic.userInfo.PersionalCentreFragment;

/**
 * 我加的功能列表适配器
 * @File: GridAdapter.java
 */
public class GridAdapter extends BaseAdapter {
    private static PersionalCentreFragment context = null;
    public View view = null;//我的钱包那一栏图片
    public View view1 = null;//我的保险那一栏图片
    private String[] titleID = {"我的钱包", "我的保险", "我的收藏", "信用标普", "扫一扫", "我的评论", "在线聊天", "客服热线", "设置"};
    /**
     * imgID must stay parallel to titleID. getCount uses titleID's length, so a shorter imgID
     * makes getView index past its end.
     */
    private int[] imgID = {R.drawable.chongzhi, R.drawable.baoxian_list, R.drawable.shouchang_list, R.drawable.xinyong, R.drawable.my_goods, R.drawable.pinglun_list,
            R.drawable.chat, R.drawable.call2, R.drawable.setting};

    public GridAdapter(PersionalCentreFragment conn) {
        context = conn;
    }

    @Override
    public int getCount() {
        return titleID.length;
    }

    @Override
    public Object getItem(int arg0) {
        return titleID[arg0];
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    public static class ViewHolder {
        private ImageView button = null;
        private TextView title = null;
        private int id = 0;
        public TextView tv_hxtotal=null;//环信未读消息

        public ViewHolder(View baseView) {
            title = (TextView) baseView.findViewById(R.id.GridListItem_Title);
            button = (ImageView) baseView.findViewById(R.id.GridListItem_But);
            tv_hxtotal= (TextView) baseView.findViewById(R.id.tv_hxtotal);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder hodler;
        if (convertView == null) {
            convertView = LayoutInflater.from(context.getActivity()).inflate(R.layout.grid_list_item, null);
            hodler = new ViewHolder(convertView);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHolder) convertView.getTag();
        }

        // view and view1 expose the icons of items 0 and 1. They are reassigned on each bind, so
        // they point at whichever recycled row last showed those positions.
        if (position == 0) {
            view = hodler.button;
        }
        if(position == 1){
            view1 = hodler.button;
        }
        hodler.id = position;
        hodler.title.setText(titleID[position]);
        hodler.button.setImageResource(imgID[position]);
        // The badge is shown only on item 6 (在线聊天) and only when the unread count is above zero.
        // Visibility is set on every bind because rows are recycled, so a reused row would
        // otherwise keep a stale badge.
        hodler.tv_hxtotal.setVisibility(context.unreadMsgCountTotal > 0 && position == 6 ? View.VISIBLE : View.GONE);
        if(context.unreadMsgCountTotal > 0){
            // The count text is also written on non-chat rows, but it stays hidden there.
            hodler.tv_hxtotal.setText(context.unreadMsgCountTotal+"");
        }
        return convertView;
    }
}
