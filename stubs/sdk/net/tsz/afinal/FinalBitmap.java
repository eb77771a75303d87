// Stand-in for afinal FinalBitmap: shows images through the xUtils BitmapUtils stand-in.
package net.tsz.afinal;

import android.content.Context;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;

public class FinalBitmap {
    private final BitmapUtils loader;

    private FinalBitmap(Context context) {
        loader = new BitmapUtils(context);
    }

    public static FinalBitmap create(Context context) {
        return new FinalBitmap(context);
    }

    public FinalBitmap configLoadfailImage(int resId) {
        loader.configDefaultLoadFailedImage(resId);
        return this;
    }

    public void display(ImageView imageView, String uri) {
        loader.display(imageView, uri);
    }
}
