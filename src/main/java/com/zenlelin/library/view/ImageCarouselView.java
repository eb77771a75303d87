/*
 * A self-advancing image pager. setData converts the list into loader URIs, installs an adapter
 * that creates one ImageView per page, and starts a main-thread Runnable that moves to the next
 * page every INTERVAL ms, wrapping to the first. running records whether the cycle should be
 * active, so the timer is dropped on detach and resumed on reattach. reStart and stop let owners
 * control it.
 */
package com.zenlelin.library.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zenlelin.library.util.ZenlelinUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播：每项为图片地址或资源id的数字字符串，每3秒翻页。
 */
public class ImageCarouselView extends FrameLayout {

	private static final long INTERVAL = 3000;

	private final ViewPager viewPager;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<String> urls = new ArrayList<String>();
	private DisplayImageOptions options;
	private boolean running;
	/**
	 * Reposts itself each time, so one posted instance keeps the loop going; with zero or one page
	 * it only waits.
	 */
	private final Runnable next = new Runnable() {
		@Override
		public void run() {
			if (urls.size() > 1) {
				// Modulo wraps back to the start: with 3 pages, index 2 goes to (2+1)%3 = 0.
				viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % urls.size(), true);
			}
			handler.postDelayed(this, INTERVAL);
		}
	};

	public ImageCarouselView(Context context) {
		this(context, null);
	}

	public ImageCarouselView(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager = new ViewPager(context);
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** defaultRes 为加载中及失败时的图片 */
	public void setData(List<String> data, int defaultRes) {
		urls.clear();
		for (String url : data) {
			urls.add(url.matches("\\d+") ? "drawable://" + url : url);
		}
		options = new DisplayImageOptions.Builder().showImageOnLoading(defaultRes).showImageForEmptyUri(defaultRes)
				.showImageOnFail(defaultRes).cacheInMemory(true).build();
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return urls.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView image = new ImageView(getContext());
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				container.addView(image);
				ZenlelinUtil.getImageLoader(getContext()).displayImage(urls.get(position), image, options);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		reStart();
	}

	public void reStart() {
		// stop first removes any pending post, so repeated calls never leave two loops running.
		stop();
		running = true;
		handler.postDelayed(next, INTERVAL);
	}

	public void stop() {
		running = false;
		handler.removeCallbacks(next);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (running) {
			// Removes before posting, so an attach without a prior detach does not double the
			// loop.
			handler.removeCallbacks(next);
			handler.postDelayed(next, INTERVAL);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(next);
		super.onDetachedFromWindow();
	}
}
