/*
 * Shows a list of car-info items as a grid of buttons that expands to its full content height, and
 * tracks one highlighted button at a time. The caller supplies items through updateData and a
 * click callback through registerOnClickButton. Each button's label is the part of the item's name
 * before the first ';'. Clicking a button first notifies the callback, then turns that button
 * green and the previously selected one back to gray.
 */
package com.beltano.linan.widgets.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;

import com.beltano.linan.R;
import com.beltano.linan.bean.CarInfoGridView;

import java.util.ArrayList;

/**
 * 选择常用信息gridview
 */
public class SelectInfoView extends GridView {

    private ArrayList<CarInfoGridView> list = new ArrayList<>();
    private MyGridViewAdapter adapter;
    private Context context;
    /**
     * Index of the highlighted item, or -1 when none has been clicked yet. updateData does not
     * reset it.
     */
    public int lastPosition = -1;

    public SelectInfoView(Context context) {
        this(context, null);
    }

    public SelectInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        adapter = new MyGridViewAdapter();
        this.setAdapter(adapter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Expand to full content height so the grid can sit inside a scroll view
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    class MyGridViewAdapter extends BaseAdapter {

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
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = ((LayoutInflater) context
                        .getSystemService(context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.adapter_carinfo_grid_item, null);

                // Binding happens only when a cell is inflated. The item itself serves as the
                // holder and keeps its own button and position.
                final CarInfoGridView holder = list.get(position);
                holder.mIndex = position;
                // The button is looked up and wired only the first time an item is bound, so an
                // item never gets a second listener.
                if (holder.mViewButton == null) {
                    holder.mViewButton = (Button) convertView.findViewById(R.id.btn_carInfo);
                    holder.mViewButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View clickedView) {
                            // The callback is invoked without a null check, so
                            // registerOnClickButton must be called before any button can be
                            // clicked.
                            iClickButtonListener.onClickButton(SelectInfoView.this, holder);
                            // For example, with 3 selected and 5 clicked, item 3 goes gray, item 5
                            // goes green, and lastPosition becomes 5.
                            if (lastPosition != -1) {
                                list.get(lastPosition).mViewButton.setBackgroundResource(R.drawable.bg_btn_corner_gray);
                                list.get(lastPosition).mViewButton.setTextColor(Color.parseColor("#666666"));
                                holder.mViewButton.setBackgroundResource(R.drawable.bg_btn_corner_green);
                                holder.mViewButton.setTextColor(Color.WHITE);
                                lastPosition = holder.mIndex;
                            } else {
                                holder.mViewButton.setBackgroundResource(R.drawable.bg_btn_corner_green);
                                holder.mViewButton.setTextColor(Color.WHITE);
                                lastPosition = holder.mIndex;
                            }
                        }
                    });
                }
                convertView.setTag(holder);
            }

            CarInfoGridView holder = (CarInfoGridView) convertView.getTag();

            // For "A;B" the label is "A". A name without ';' is shown whole.
            String parts[] = holder.mName.split(";");

            holder.mViewButton.setText(parts[0]);

            // With 10 items, the tenth cell (index 9) becomes the "more" button. With 11 or more
            // items, no cell is replaced.
            if (list.size() < 11) {
                if (holder.mIndex == 9) {
                    visibilityMoreData(holder);
                }
            }
            return convertView;
        }
    }

    public void updateData(ArrayList<CarInfoGridView> info) {
        // Keeps the caller's list itself rather than a copy. Setting the adapter again makes the
        // grid rebuild every cell.
        this.list = info;
        this.setAdapter(adapter);
    }

    /**
     * 更多
     */
    private void visibilityMoreData(CarInfoGridView holder) {
        holder.mViewButton.setText("更多...");
        Drawable drawable = getResources().getDrawable(R.drawable.order_btn_down);
        // setCompoundDrawables draws nothing unless the drawable's bounds are set, so they are
        // sized to its minimum dimensions.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        holder.mViewButton.setCompoundDrawables(null, null, drawable,
                null);
        holder.mViewButton.setBackgroundResource(R.drawable.bg_btn_corner_gray);
        holder.mViewButton.setPadding(0, 0, 10, 0);
        holder.mViewButton
                .setTextColor(Color.parseColor("#666666"));

    }

    public interface IClickButtonListener {
        /**
         * Receives this grid and the clicked item, whose mIndex gives its position.
         */
        void onClickButton(SelectInfoView view, CarInfoGridView carInfo);
    }

    private IClickButtonListener iClickButtonListener;

    public void registerOnClickButton(
            IClickButtonListener iClickButtonListener) {
        this.iClickButtonListener = iClickButtonListener;
    }

}
