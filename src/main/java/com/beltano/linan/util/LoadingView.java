/*
 * An ImageView that steps through drawable resources, one every 150 ms. A runnable re-posts itself
 * on the view's queue while running is true and the id array is not empty. startAnim removes any
 * pending frame before posting, so repeated starts never run two loops. stopAnim clears the flag
 * and empties the queue.
 */
package com.beltano.linan.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 逐帧切换图片的加载动画
 */
public class LoadingView extends ImageView {

	private static final int FRAME_TIME = 150;

	private int[] imageIds = new int[0];
	private int index = 0;
	private boolean running = false;

	private final Runnable nextFrame = new Runnable() {
		@Override
		public void run() {
			if (running && imageIds.length > 0) {
				setImageResource(imageIds[index++ % imageIds.length]);
				postDelayed(this, FRAME_TIME);
			}
		}
	};

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageIds(int[] imageIds) {
		this.imageIds = imageIds;
	}

	/** 可在任意线程调用 */
	public void startAnim() {
		running = true;
		removeCallbacks(nextFrame);
		post(nextFrame);
	}

	public void stopAnim() {
		running = false;
		removeCallbacks(nextFrame);
	}
}
