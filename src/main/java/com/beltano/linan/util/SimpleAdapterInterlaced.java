/*
 * A SimpleAdapter whose rows alternate backgrounds: white at even positions, light grey at odd
 * ones.
 */
package com.beltano.linan.util;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * 奇偶行背景交替的SimpleAdapter
 */
public class SimpleAdapterInterlaced extends SimpleAdapter {

	public SimpleAdapterInterlaced(Context context, List<? extends Map<String, ?>> data, int resource,
			String[] from, int[] to) {
		super(context, data, resource, from, to);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// The colour is set on every call, not only when a row is inflated, because a recycled row
		// can move between even and odd positions.
		view.setBackgroundColor(position % 2 == 0 ? Color.WHITE : Color.parseColor("#F2F2F2"));
		return view;
	}
}
