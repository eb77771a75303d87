/*
 * Feeds an expandable list whose groups are the inner lists of dataList and whose children are the
 * fund-flow entries in them. A group header shows the month of the group's first entry, and a
 * child row shows name, time and a signed, coloured amount. setDataList replaces the whole
 * structure and refreshes the list.
 */
package com.beltano.linan.function.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zenlelin.library.util.DateUtil;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.bean.FundFlowList;

import java.util.ArrayList;

/**
 * 资金流水按月分组: 组为月份, 子项为当月的流水。clear() 清空的是 setDataList 传入的同一个列表。
 */
public class ExampleAdapter extends BaseExpandableListAdapter {

    private final Context context;
    /**
     * Starts as an empty list so the count methods work before setDataList is called; passing null
     * to setDataList would make getGroupCount throw.
     */
    private ArrayList<ArrayList<FundFlowList.FundFlow>> dataList = new ArrayList<>();

    public ExampleAdapter(Context context) {
        this.context = context;
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public void setDataList(ArrayList<ArrayList<FundFlowList.FundFlow>> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public ArrayList<ArrayList<FundFlowList.FundFlow>> getList() {
        return dataList;
    }

    @Override
    public int getGroupCount() {
        return dataList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return dataList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dataList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return dataList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so the list cannot keep expansion
        // tied to an entry when the data shifts.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fund_flow_month, parent, false);
        }
        // Reads element 0 of the group, so every inner list must be non-empty or this throws
        // IndexOutOfBoundsException. The header is then formatted with the pattern yyyy年MM月, for
        // example 2017年03月.
        String date = dataList.get(groupPosition).get(0).getFormateCreateDateStr();
        ((TextView) convertView.findViewById(R.id.month)).setText(DateUtil.parseToString(date, "yyyy年MM月"));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_wallet_fund_flow_new, parent, false);
        }
        FundFlowList.FundFlow item = dataList.get(groupPosition).get(childPosition);
        ((TextView) convertView.findViewById(R.id.text_category)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.text_fundFlowTime)).setText(item.getCreateDateStr());
        TextView money = (TextView) convertView.findViewById(R.id.text_fundFlowMoney);
        // A tradingTo value of exactly 0 counts as incoming: green with "+". Any other value is
        // shown orange with "-". For example, tradingTo 0 gives "+" followed by
        // StringUtil.toString of the amount.
        boolean in = item.getTradingTo() == 0;
        // Colour and text are set on every call, so a recycled row never keeps the colour of its
        // previous entry.
        money.setTextColor(context.getResources().getColor(in ? R.color.text_color_green : R.color.text_color_orange));
        money.setText((in ? "+" : "-") + StringUtil.toString(item.getTradingAmount()));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
