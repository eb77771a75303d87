/*
 * Draws the 27 index characters from top to bottom, one per equal cell of the view's height,
 * centred horizontally.
 */
package com.beltano.linan.widgets.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 通讯录右侧的字母索引条（# A-Z 竖排）。
 */
public class QuickAlphabeticBar extends View {

    private static final String LETTERS = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QuickAlphabeticBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With a 540 px height each cell is 20 px; text is 16 px and each baseline sits 4 px above
        // its cell's bottom, at 16, 36, 56 and so on.
        float cell = (float) getHeight() / LETTERS.length();
        paint.setTextSize(cell * 0.8f);
        for (int i = 0; i < LETTERS.length(); i++) {
            canvas.drawText(String.valueOf(LETTERS.charAt(i)), getWidth() / 2f, cell * (i + 1) - cell * 0.2f, paint);
        }
    }
}
