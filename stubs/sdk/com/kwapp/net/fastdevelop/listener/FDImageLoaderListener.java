// Stand-in for fastdevelop FDImageLoaderListener: told of each loaded bitmap (null when loading failed).
package com.kwapp.net.fastdevelop.listener;

import android.graphics.Bitmap;
import android.view.View;

public interface FDImageLoaderListener {
    void bitmap(Bitmap bm, String filepath);

    void bitmap(Bitmap bm, View view);
}
