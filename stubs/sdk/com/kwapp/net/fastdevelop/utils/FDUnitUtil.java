// Stand-in for fastdevelop FDUnitUtil.
package com.kwapp.net.fastdevelop.utils;

import android.content.Context;

public final class FDUnitUtil {
    private FDUnitUtil() {
    }

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
