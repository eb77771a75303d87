/*
 * Adds no behaviour of its own; it only gives the parent grid an inflatable name in this package.
 */
package com.beltano.linan.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 显示全部行的 GridView（同 widgets.view.MyGridView）。
 */
public class MyGridView extends com.beltano.linan.widgets.view.MyGridView {

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
