/*
 * Shows an array of strings as a grid inside a popup and reports the tapped position to an
 * OnPopWindowSelectedListener. The grid is inflated once in the constructor. Each getPopupWindow
 * call rebuilds its adapter and click handler and wraps it in a new PopupWindow that the caller
 * shows. Any tap closes that popup, whether or not a listener is set.
 */
package com.beltano.linan.widgets.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.zenlelin.library.adapter.BaseAdapterHelper;
import com.zenlelin.library.adapter.QuickAdapter;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * 网格选择 弹出框
 */
public class GridPopWindowView extends PopupWindow {

    private Context context;
    private GridView mGridView;
    /**
     * The popup from the latest getPopupWindow call; the grid's click handler dismisses it.
     */
    private PopupWindow mPopupWindow;
    private OnPopWindowSelectedListener mListener;
    private QuickAdapter<String> adapter;

    public GridPopWindowView(Context context) {
        super(context);
        this.context = context;
        mGridView = (GridView) LayoutInflater.from(context).inflate(R.layout.view_grid_pop_window, null);
    }

    public PopupWindow getPopupWindow(String[] datas) {
        // Copied into a LinkedList so the adapter holds its own resizable list rather than the
        // fixed-size view that Arrays.asList returns.
        List<String> data2 = new LinkedList<>(Arrays.asList(datas));
        // Positions at or past the original length are not reported to the listener, though the
        // tap still closes the popup.
        int old = datas.length;
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null && position < old) {
                    mListener.onItemSelected(view, position, id);
                }
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });
        adapter = new QuickAdapter<String>(context, R.layout.item_grid_popwindow, data2) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.content, item);
                // Empty strings hide their cell's text but keep the cell, so tapping it still
                // reports its position.
                helper.setVisible(R.id.content, StringUtil.isEmpty(item) ? View.GONE : View.VISIBLE);
            }
        };
        mGridView.setAdapter(adapter);
        mPopupWindow = new PopupWindow(mGridView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A background drawable is set so outside touches can dismiss the popup on platform
        // versions that need one.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(R.style.popupAnimation);

        return mPopupWindow;
    }

    public void setOnItemSelectedListener(OnPopWindowSelectedListener listener) {
        mListener = listener;
    }

    /**
     * 选项点击事件监听器
     */
    public interface OnPopWindowSelectedListener {
        void onItemSelected(View view, int position, long id);
    }
}
