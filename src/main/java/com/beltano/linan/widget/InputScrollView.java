package com.beltano.linan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports the soft keyboard: onChanged(true) when it shrinks (keyboard shown),
 * onChanged(false) when it grows back (keyboard hidden, input finished).
 */
public class InputScrollView extends ScrollView {

	public interface OnChangedListener {
		void onChanged(boolean isOnChanged);
	}

	private OnChangedListener onChangedListener;

	public InputScrollView(Context context) {
		super(context);
	}

	public InputScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnChangedListener(OnChangedListener onChangedListener) {
		this.onChangedListener = onChangedListener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (onChangedListener != null && oldh > 0 && h != oldh) {
			onChangedListener.onChanged(h < oldh);
		}
	}
}
