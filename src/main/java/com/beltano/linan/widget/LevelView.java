/*
 * Draws a small-style RatingBar the user cannot change, so the stars only reflect values set in
 * code.
 */
package com.beltano.linan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * 信誉等级：只读的星级（setRating）。
 */
public class LevelView extends RatingBar {

	public LevelView(Context context) {
		this(context, null);
	}

	public LevelView(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.ratingBarStyleSmall);
		setIsIndicator(true);
	}
}
