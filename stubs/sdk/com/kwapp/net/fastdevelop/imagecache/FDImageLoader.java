// Stand-in for fastdevelop FDImageLoader: loads an image (http(s) URL, kept in a cache file, or a file path) off the main thread.
package com.kwapp.net.fastdevelop.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.kwapp.net.fastdevelop.listener.FDImageLoaderListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FDImageLoader {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "FDImageLoader");
        t.setDaemon(true);
        return t;
    });

    private final File cacheRoot;
    private String subDir = "";
    private int upperLimitPix;
    private boolean bitmapShow;
    private FDImageLoaderListener listener;

    private FDImageLoader(Context context) {
        File external = context.getExternalCacheDir();
        cacheRoot = external != null ? external : context.getCacheDir();
    }

    public static FDImageLoader getInstance(Context context) {
        return new FDImageLoader(context);
    }

    public void setImageSubDirInSDCard(String dir) {
        subDir = dir;
    }

    /** Bitmaps wider than this are decoded scaled down by powers of two. */
    public void setImageUpperLimitPix(int pix) {
        upperLimitPix = pix;
    }

    /** Fades the view in when its bitmap arrives. */
    public void setBitmapShow(boolean show) {
        bitmapShow = show;
    }

    /** With a listener, the bitmap (null on failure) goes to it instead of into the view. */
    public void setFDImageLoaderListener(FDImageLoaderListener listener) {
        this.listener = listener;
    }

    public void displayImage(final String uri, final ImageView view) {
        final FDImageLoaderListener l = listener;
        final int limit = upperLimitPix;
        final boolean show = bitmapShow;
        final File dir = new File(cacheRoot, subDir);
        final Handler main = new Handler(Looper.getMainLooper());
        POOL.execute(() -> {
            String path = uri;
            Bitmap bm;
            try {
                if (uri.startsWith("http://") || uri.startsWith("https://")) {
                    File file = new File(dir, Integer.toHexString(uri.hashCode()));
                    if (!file.isFile()) {
                        dir.mkdirs();
                        File part = new File(dir, file.getName() + ".part");
                        URLConnection conn = new URL(uri).openConnection();
                        conn.setConnectTimeout(15000);
                        conn.setReadTimeout(15000);
                        try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                            byte[] b = new byte[8192];
                            for (int n; (n = in.read(b)) != -1; ) {
                                out.write(b, 0, n);
                            }
                        }
                        part.renameTo(file);
                    }
                    path = file.getPath();
                }
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, o);
                o.inJustDecodeBounds = false;
                o.inSampleSize = 1;
                while (limit > 0 && o.outWidth / o.inSampleSize > limit) {
                    o.inSampleSize *= 2;
                }
                bm = BitmapFactory.decodeFile(path, o);
            } catch (Exception e) {
                bm = null;
            }
            final Bitmap result = bm;
            final String file = path;
            main.post(() -> {
                if (l != null) {
                    l.bitmap(result, file);
                    l.bitmap(result, view);
                } else if (result != null) {
                    view.setImageBitmap(result);
                }
                if (show && result != null) {
                    AlphaAnimation fade = new AlphaAnimation(0f, 1f);
                    fade.setDuration(300);
                    view.startAnimation(fade);
                }
            });
        });
    }
}
