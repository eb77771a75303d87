/*
 * Shows network images in ImageViews through a memory cache shared by every instance. A cache hit
 * is shown at once. Otherwise the default bitmap is shown, and a new thread per call downloads and
 * decodes the image from VolleyUtil's server url, caches it, and posts it to the main thread.
 * drawableToBitmap is a separate helper that renders any Drawable into a bitmap.
 */
package com.beltano.linan.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.zenlelin.library.http.VolleyUtil;

import java.io.InputStream;
import java.net.URL;

/**
 * 网络图片异步加载(内存缓存)
 */
public class BitmapManager {

	/**
	 * The LruCache counts entries, not bytes, so it holds at most 32 bitmaps whatever their size.
	 */
	private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(32);
	private static final Handler handler = new Handler(Looper.getMainLooper());

	/** 先显示默认图, 下载完成后替换(控件已换了url则不替换) */
	public void loadBitmap(final String url, final ImageView imageView, Bitmap defaultBmp) {
		Bitmap cached = cache.get(url);
		imageView.setTag(url);
		imageView.setImageBitmap(cached != null ? cached : defaultBmp);
		if (cached != null) {
			return;
		}
		new Thread() {
			@Override
			public void run() {
				try {
					InputStream in = new URL(VolleyUtil.serverUrl(url)).openStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					if (bitmap == null) {
						return;
					}
					cache.put(url, bitmap);
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (url.equals(imageView.getTag())) {
								imageView.setImageBitmap(bitmap);
							}
						}
					});
				} catch (Exception e) {
				}
			}
		}.start();
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// A drawable without an intrinsic size reports -1, so each side is raised to at least 1
		// pixel.
		int w = Math.max(drawable.getIntrinsicWidth(), 1), h = Math.max(drawable.getIntrinsicHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}
}
