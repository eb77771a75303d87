/*
 * Measures the status bar height and the default display's height and width from an Activity, and
 * caches each value in a static field. Each getter measures on its first call and returns the
 * cached value after that. Zero marks a value as not yet measured, so a measurement of zero is
 * taken again on the next call. Nothing resets the fields, so the first nonzero measurements are
 * kept for the life of the process.
 */
package com.beltano.linan.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;

public class WidgetSizeUtil {
    private static int nStatusBarHigh = 0;
    private static int nScreenHigh = 0;
    private static int nScreenWidth = 0;

    public static int getStatusBarHigh(Activity activity) {
        if (nStatusBarHigh == 0) {
            Rect frame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            // The top edge of the window's visible display frame is used as the status bar height.
            nStatusBarHigh = frame.top;
        }
        return nStatusBarHigh;
    }

    @SuppressLint("NewApi")
    public static int getScreenHigh(Activity activity) {
        if (nScreenHigh == 0) {
            // API 13 and later fill a Point through getSize; older devices use the deprecated
            // getHeight.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                Point size = new Point();
                activity.getWindowManager().getDefaultDisplay().getSize(size);
                nScreenHigh = size.y;
            } else {
                nScreenHigh = activity.getWindowManager().getDefaultDisplay().getHeight();//过期
            }
        }
        return nScreenHigh;
    }

    @SuppressLint("NewApi")
    public static int getScreenWidth(Activity activity) {
        if (nScreenWidth == 0) {
            // Same version split as getScreenHigh, reading x from getSize or the deprecated
            // getWidth.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                Point size = new Point();
                activity.getWindowManager().getDefaultDisplay().getSize(size);
                nScreenWidth = size.x;
            } else {
                nScreenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();//过期
            }
        }
        return nScreenWidth;
    }


}
