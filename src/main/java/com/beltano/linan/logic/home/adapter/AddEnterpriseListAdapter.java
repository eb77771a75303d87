/*
 * Shows the enterprises a user has added, one row per HashMap, using the same row layout and view
 * ids as the collection point list. A row shows the typed company name, phone and address, or the
 * three photos loaded through the activity's bitmapUtils when any photo field is not empty. The
 * review status code sets the label in both layouts. Rows are recycled through a ViewHolder kept
 * as the view's tag.
 */
package com.beltano.linan.logic.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.publics.Constant;
import com.beltano.linan.widget.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.tools.StringUtils;

/**
 * @description : 添加企业的列表适配器
 */
public class AddEnterpriseListAdapter extends BaseAdapter {

    /**
     * Must be a BaseActivity when rows have photos, because its bitmapUtils loads them.
     */
    private Context mContext = null;
    private ArrayList<HashMap<String, Object>> list;

    /**
     * The list field starts null, so each adapter gets its own empty list here.
     */
    public AddEnterpriseListAdapter(Context context) {
        mContext = context;
        if (list == null) {
            list = new ArrayList<HashMap<String, Object>>();
        }
    }

    /**
     * Each change calls notifyDataSetChanged so the list redraws with the new rows.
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
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the stored map for that row.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they shift when rows are cleared and added again.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated only when no view is offered for reuse; a reused row gets its holder
        // back from the tag.
        if (convertView == null) {
            // Reuses the collection point row layout, so the views are found by that layout's ids.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_add_assemblystand_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // String.valueOf turns a missing key into the text "null" rather than a Java null, so the
        // checks below never receive null.
        String companyName = String.valueOf(list.get(position).get("company_name_pic"));
        String phonePic = String.valueOf(list.get(position).get("phone_pic"));
        String addressPic = String.valueOf(list.get(position).get("address_pic"));
        // The text layout is used only when all three photo values are empty; if any one is set,
        // all three photo views are loaded, including the empty ones.
        if (StringUtils.isEmpty(companyName) && StringUtils.isEmpty(phonePic) && StringUtils.isEmpty(addressPic)) {
            // Both visibilities are set every time, because a recycled row may still carry the
            // previous row's layout.
            holder.addIconLayout.setVisibility(View.GONE);
            holder.addTextLayout.setVisibility(View.VISIBLE);
            holder.mName.setText(String.valueOf(list.get(position).get("company_name")));
            holder.mPhone.setText(String.valueOf(list.get(position).get("tel")));
            holder.mAddress.setText(String.valueOf(list.get(position).get("address")));
        } else {
            holder.addIconLayout.setVisibility(View.VISIBLE);
            holder.addTextLayout.setVisibility(View.GONE);
            Constant.LoadImage(((BaseActivity) mContext).bitmapUtils, companyName, holder.mIcon1, 1);
            Constant.LoadImage(((BaseActivity) mContext).bitmapUtils, phonePic, holder.mIcon2, 1);
            Constant.LoadImage(((BaseActivity) mContext).bitmapUtils, addressPic, holder.mIcon3, 1);
        }

        // Read after the layout choice; the status does not affect which layout is shown.
        String state = String.valueOf(list.get(position).get("checkStatus"));
        // Codes 0 to 4 map to review labels. Any other value clears both labels.
        if (state.equals("0")) {
            // Both labels are set because only one of the two layouts is visible, and each layout
            // has its own state view.
            holder.mState.setText("待审核");
            holder.mIconState.setText("待审核");
        } else if (state.equals("1")) {
            holder.mState.setText("审核通过");
            holder.mIconState.setText("审核通过");
        } else if (state.equals("2")) {
            holder.mState.setText("信息雷同");
            holder.mIconState.setText("信息雷同");
        } else if (state.equals("3")) {
            holder.mState.setText("查无此处");
            holder.mIconState.setText("查无此处");
        } else if (state.equals("4")) {
            holder.mState.setText("信息不完整");
            holder.mIconState.setText("信息不完整");
        } else {
            holder.mState.setText("");
            holder.mIconState.setText("");
        }

        return convertView;
    }

    /**
     * Caches the row's views so findViewById runs once per inflated row rather than on every bind.
     */
    public class ViewHolder {
        private TextView mName = null;
        private TextView mPhone = null;
        private TextView mAddress = null;
        private TextView mState = null;

        private LinearLayout addTextLayout = null;
        private LinearLayout addIconLayout = null;
        private RoundImageView mIcon1 = null;
        private RoundImageView mIcon2 = null;
        private RoundImageView mIcon3 = null;
        private TextView mIconState = null;

        /**
         * Reads views from both layouts, since either one may be shown for the row later.
         */
        public ViewHolder(View view) {
            mName = (TextView) view.findViewById(R.id.addAssemblyStand_item_name);
            mPhone = (TextView) view.findViewById(R.id.addAssemblyStand_item_phone);
            mAddress = (TextView) view.findViewById(R.id.addAssemblyStand_item_address);
            mState = (TextView) view.findViewById(R.id.addAssemblyStand_item_state);

            addTextLayout = (LinearLayout) view.findViewById(R.id.add_text_layout);
            addIconLayout = (LinearLayout) view.findViewById(R.id.add_icon_layout);

            mIcon1 = (RoundImageView) view.findViewById(R.id.IconAddAssemblyStand_item_icon1);
            mIcon2 = (RoundImageView) view.findViewById(R.id.IconAddAssemblyStand_item_icon2);
            mIcon3 = (RoundImageView) view.findViewById(R.id.IconAddAssemblyStand_item_icon3);
            mIconState = (TextView) view.findViewById(R.id.IconAddAssemblyStand_item_state);

        }

    }

}
