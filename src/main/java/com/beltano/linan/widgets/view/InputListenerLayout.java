package com.beltano.linan.widgets.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 键盘输入状态的监听
 * 监听输入防止输入按钮被遮挡问题
 */
public class InputListenerLayout extends ScrollView {
    private OnChangedListener onChangedListener = null;

    private int screen_h = 0;

    public InputListenerLayout(Context context) {
        super(context);
    }

    public InputListenerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChangedListener(OnChangedListener onChangedListener) {
        this.onChangedListener = onChangedListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first resize that has a previous height records that height as the full height.
        // Later resizes compare against it. The field is only ever set while it is still 0.
        if (screen_h == 0 && oldh > 0) {
            screen_h = oldh;
        }
        if (onChangedListener != null && screen_h > 0) {
            // Reports false when the previous height was below the recorded full height, and true
            // otherwise. Nothing is reported before any height is recorded.
            if (screen_h > 0 && screen_h > oldh) {
                onChangedListener.onChanged(false);
            } else {
                onChangedListener.onChanged(true);
            }
        }
    }

    public interface OnChangedListener {
        void onChanged(boolean shown);
    }
}
