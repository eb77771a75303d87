/*
 * A full-width dropdown popup that lists strings in a plain ListView. Tapping a row closes the
 * popup first and then reports the row's index to the listener, if one was given.
 */
package com.zenlelin.library.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * 竖向列表弹出框：点击某项回调其位置并关闭。用法：new VerticalPopupWindowView(ctx, items, l).showAsDropDown(anchor)。
 */
public class VerticalPopupWindowView extends PopupWindow {

	public interface OnSelectedListener {
		/**
		 * Receives the zero-based position of the tapped item.
		 */
		void setOnPopupWindowSelectedListener(int position);
	}

	public VerticalPopupWindowView(Context context, List<String> items, final OnSelectedListener listener) {
		super(context);
		ListView listView = new ListView(context);
		listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dismiss();
				if (listener != null) {
					listener.setOnPopupWindowSelectedListener(position);
				}
			}
		});
		setContentView(listView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable and outside-touchable with a background set, so a tap outside or the back key
		// dismisses it.
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
	}
}
