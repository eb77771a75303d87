/*
 * Holds one inflated list row. The helper is created with the row, stored in its tag, and found
 * again through that tag when the row is recycled. QuickAdapter calls get for each bind, which
 * also updates the position, and then passes the helper to convert. Child views are looked up once
 * per id and cached, and every setter returns this for chaining.
 */
package com.zenlelin.library.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zenlelin.library.util.ZenlelinUtil;

/**
 * 列表项视图持有者，缓存子视图，setter 可链式调用。
 */
public class BaseAdapterHelper {

	private final Context context;
	private final View convertView;
	private final SparseArray<View> views = new SparseArray<View>();
	private int position;

	private BaseAdapterHelper(Context context, ViewGroup parent, int layoutId) {
		this.context = context;
		// Passing parent with attachToRoot false gives the row layout params from the parent,
		// while the list view adds the row itself.
		this.convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		convertView.setTag(this);
	}

	/**
	 * A non-null convertView must have been built by this class with the same layout, because its
	 * tag is cast back to the helper.
	 */
	static BaseAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
		BaseAdapterHelper helper = convertView == null ? new BaseAdapterHelper(context, parent, layoutId)
				: (BaseAdapterHelper) convertView.getTag();
		// Set on every bind because a recycled row shows a different position each time.
		helper.position = position;
		return helper;
	}

	View getView() {
		return convertView;
	}

	@SuppressWarnings("unchecked")
	public <V extends View> V getView(int viewId) {
		View view = views.get(viewId);
		if (view == null) {
			view = convertView.findViewById(viewId);
			views.put(viewId, view);
		}
		return (V) view;
	}

	public int getPosition() {
		return position;
	}

	public BaseAdapterHelper setText(int viewId, CharSequence text) {
		TextView view = getView(viewId);
		view.setText(text);
		return this;
	}

	public BaseAdapterHelper setVisible(int viewId, int visibility) {
		getView(viewId).setVisibility(visibility);
		return this;
	}

	public BaseAdapterHelper setVisible(int viewId, boolean visible) {
		// false maps to GONE, so the hidden view takes up no space.
		return setVisible(viewId, visible ? View.VISIBLE : View.GONE);
	}

	public BaseAdapterHelper setImageResource(int viewId, int imageResId) {
		ImageView view = getView(viewId);
		view.setImageResource(imageResId);
		return this;
	}

	/** 加载网络图片，options 为 null 时用默认配置 */
	public BaseAdapterHelper setImageUrl(int viewId, String url, DisplayImageOptions options) {
		ImageView view = getView(viewId);
		ZenlelinUtil.getImageLoader(context).displayImage(url, view, options);
		return this;
	}

	public BaseAdapterHelper setRating(int viewId, float rating) {
		RatingBar view = getView(viewId);
		view.setRating(rating);
		return this;
	}

	public BaseAdapterHelper setTextColorRes(int viewId, int colorRes) {
		TextView view = getView(viewId);
		view.setTextColor(context.getResources().getColor(colorRes));
		return this;
	}

	public BaseAdapterHelper setOnClickListener(int viewId, View.OnClickListener listener) {
		getView(viewId).setOnClickListener(listener);
		return this;
	}

	public BaseAdapterHelper setOnCheckedChangeListener(int viewId, CompoundButton.OnCheckedChangeListener listener) {
		CompoundButton view = getView(viewId);
		view.setOnCheckedChangeListener(listener);
		return this;
	}
}
