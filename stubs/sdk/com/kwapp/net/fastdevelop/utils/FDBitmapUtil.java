// Stand-in for fastdevelop FDBitmapUtil.
package com.kwapp.net.fastdevelop.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class FDBitmapUtil {
    private FDBitmapUtil() {
    }

    public static Drawable bitmap2drawable(Bitmap bitmap) {
        return new BitmapDrawable(Resources.getSystem(), bitmap);
    }
}
