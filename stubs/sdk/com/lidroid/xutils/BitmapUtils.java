// Stand-in for xUtils 2 BitmapUtils: loads an image (http(s) URL or file path) off the main thread into an ImageView.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapUtils {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "BitmapUtils");
        t.setDaemon(true);
        return t;
    });
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(8 << 20) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    /** The image each view was last asked to show (main thread only), so a late load does not overwrite a newer one. */
    private static final Map<ImageView, String> WANTED = new WeakHashMap<>();

    private int loadFailedImage;

    /**
     * The context is ignored and there is no disk cache, unlike xUtils, which keeps one under the
     * app's cache directory.
     */
    public BitmapUtils(Context context) {
    }

    public void configDefaultLoadFailedImage(int resId) {
        loadFailedImage = resId;
    }

    public void display(final ImageView view, final String uri) {
        WANTED.put(view, uri);
        Bitmap cached = uri == null ? null : CACHE.get(uri);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        final int failed = loadFailedImage;
        final Handler main = new Handler(Looper.getMainLooper());
        POOL.execute(() -> {
            final Bitmap bitmap = load(uri);
            main.post(() -> {
                if (!String.valueOf(uri).equals(String.valueOf(WANTED.get(view)))) {
                    return;
                }
                if (bitmap != null) {
                    CACHE.put(uri, bitmap);
                    view.setImageBitmap(bitmap);
                } else if (failed != 0) {
                    view.setImageResource(failed);
                }
            });
        });
    }

    private static Bitmap load(String uri) {
        try (InputStream in = uri.startsWith("http://") || uri.startsWith("https://") ? open(uri) : new FileInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    private static InputStream open(String url) throws Exception {
        URLConnection conn = new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        return conn.getInputStream();
    }
}
