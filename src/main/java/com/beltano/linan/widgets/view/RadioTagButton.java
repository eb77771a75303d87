/*
 * Radio button that can draw a red dot at the upper right of its top icon; showTag toggles the dot
 * and asks for a redraw, and onDraw paints it over the normal button drawing.
 */
package com.beltano.linan.widgets.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class RadioTagButton extends RadioButton {
    private boolean isShow = false;
    private Paint paint = null;
    private int width = 0;
    private int top = 0;

    public RadioTagButton(Context context) {
        this(context, null);
    }

    /**
     * Only this constructor sets up paint, width and top. The one-argument constructor delegates
     * here.
     */
    public RadioTagButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setAntiAlias(true);// 去除锯齿
        paint.setDither(true); // 防抖动
        // Index 1 is the top drawable; half its minimum width is the offset from the center to the
        // icon's right edge, read only here at construction.
        Drawable[] d = getCompoundDrawables();
        if (d[1] != null) {
            width = d[1].getMinimumWidth() / 2;
        }
        // Converts 8 dp to pixels for the dot's center y, e.g. density 3 gives 24.
        top = (int) (8f * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isShow) {
            int x = getWidth() / 2 + width; // 顶部图标右边缘的横坐标
            // Width 120 with a 48-wide icon gives x = 60 + 24 = 84, radius (120 - 84) / 6 = 6 and
            // center x 87.
            int radius = (getWidth() - x) / 6;
            // 在顶部图标的右上方画红点
            canvas.drawCircle(x + radius / 2, top, radius, paint);
        }
    }

    public void showTag(boolean isShow) {
        this.isShow = isShow;
        // invalidate schedules onDraw, which adds or omits the dot according to the new flag.
        invalidate();
    }
}
