/*
 * TextView that can draw a red dot at the upper right of its top compound drawable; showTag sets
 * the flag and requests a redraw, and onDraw paints the dot after the normal text drawing.
 */
package com.beltano.linan.widgets.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 功能介绍：带有红点的TextView
 */

public class TextViewRedDot extends TextView {
    private boolean isShow = false;
    private Paint paint = null;
    private int width = 0;
    private int top = 0;

    public TextViewRedDot(Context context) {
        this(context, null);
    }

    /**
     * This constructor sets up paint, width and top. The one-argument constructor delegates here.
     */
    public TextViewRedDot(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setAntiAlias(true);// 去除锯齿
        paint.setDither(true); // 防抖动
        // Index 1 is the top drawable; half its minimum width is the offset from center to its
        // right edge, and a drawable set after construction does not change it.
        Drawable[] d = getCompoundDrawables();
        if (d[1] != null) {
            width = d[1].getMinimumWidth() / 2;
        }
        // 8 dp in pixels used as the dot's center y, e.g. density 2 gives 16.
        top = (int) (8f * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isShow) {
            int x = getWidth() / 2 + width; // 顶部图标右边缘的横坐标
            // Width 200 with a 40-wide icon gives x = 100 + 20 = 120, radius (200 - 120) / 6 = 13
            // and center x 126.
            int radius = (getWidth() - x) / 6;
            // 在顶部图标的右上方画红点
            canvas.drawCircle(x + radius / 2, top, radius, paint);
        }
    }

    public void showTag(boolean isShow) {
        this.isShow = isShow;
        // invalidate schedules onDraw so the dot appears or disappears with the new flag.
        invalidate();
    }
}
