/*
 * Keeps its own copy of the items, inflates rows through BaseAdapterHelper.get, and hands each row
 * and its item to the subclass's convert. Each mutator edits the list and then calls
 * notifyDataSetChanged.
 */
package com.zenlelin.library.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器：子类在 convert 中通过 BaseAdapterHelper 绑定每一项。
 */
public abstract class QuickAdapter<T> extends BaseAdapter {

	protected final Context context;
	protected final int layoutResId;
	protected final List<T> data;

	public QuickAdapter(Context context, int layoutResId) {
		this(context, layoutResId, null);
	}

	public QuickAdapter(Context context, int layoutResId, List<T> data) {
		this.context = context;
		this.layoutResId = layoutResId;
		this.data = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
	}

	protected abstract void convert(BaseAdapterHelper helper, T item);

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public T getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an item's id changes when items move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseAdapterHelper helper = BaseAdapterHelper.get(context, convertView, parent, layoutResId, position);
		convert(helper, getItem(position));
		return helper.getView();
	}

	public List<T> getData() {
		// Returns the live list, so edits made through it need a notifyDataSetChanged call.
		return data;
	}

	public void addAll(List<T> items) {
		data.addAll(items);
		notifyDataSetChanged();
	}

	public void replaceAll(List<T> items) {
		// The items are copied first so replaceAll(getData()) works; otherwise clearing the list
		// would also empty the source.
		List<T> copy = new ArrayList<T>(items);
		data.clear();
		data.addAll(copy);
		notifyDataSetChanged();
	}

	public void remove(int position) {
		data.remove(position);
		notifyDataSetChanged();
	}

	public void clear() {
		data.clear();
		notifyDataSetChanged();
	}
}
