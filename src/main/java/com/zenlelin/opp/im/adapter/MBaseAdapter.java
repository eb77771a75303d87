/*
 * Base list adapter over a List that inflates one layout for all rows. newView runs only when a
 * row is inflated, and holderView runs on every getView with that position's item, so recycled
 * rows skip newView.
 */
package com.zenlelin.opp.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 单一行布局的列表适配器: 新行调用 newView, 每次绑定调用 holderView
 */
public abstract class MBaseAdapter extends BaseAdapter {

	protected final Context context;
	protected final List<?> data;
	private final int layoutId;

	public MBaseAdapter(Context context, List<?> data, int layoutId) {
		this.context = context;
		this.data = data;
		this.layoutId = layoutId;
	}

	@Override
	public int getCount() {
		// A null list shows as empty, but getItem still needs a non-null list.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// attachToRoot is false because ListView adds the row itself, while parent still
			// supplies the layout params.
			convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
			newView(convertView);
		}
		holderView(convertView, getItem(position));
		return convertView;
	}

	protected abstract void newView(View view);

	protected abstract void holderView(View convertView, Object itemObject);
}
