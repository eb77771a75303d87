/*
 * Shows a step-by-step guide overlay made of a full-screen layer window at alpha 0.7 and an image
 * window above it. The constructor adds both windows and places the first image next to its target
 * view. Each touch-down on the image moves to the next image and target, and after the last step
 * both windows are removed. The image, target and offset arrays share one index, so each step
 * needs an entry in all three.
 */
package com.beltano.linan.logic.guide;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 整个程序的第一次操作引导
 *
 */
public class GuidePage {

	private WindowManager winMana = null;
	private WindowManager.LayoutParams tagParams = null;
	private FrameLayout layout = null;
	private ImageView tagImage = null;
	private int[] tagImgId = null;
	private View[] relative = null;
	private int[] loc = new int[2];
	/**
	 * The current step, shared by the constructor and the touch listener.
	 */
	private int index = 0;
	/**
	 * Per-step pixel offsets: pos[i][0] is added to x and pos[i][1] to y.
	 */
	private int[][] pos = null;

	public GuidePage(Context context, int[][] position, View[] relativeGuide, int... tagImageId) {

		// A null or empty array throws NullPointerException. Lengths are not compared, so relative
		// and pos need at least as many entries as tagImageId, or a later step hits
		// ArrayIndexOutOfBoundsException.
		if ((relativeGuide == null) || (relativeGuide.length < 1)
				|| (tagImageId == null) || (tagImageId.length < 1)
				|| (position == null) ||(position.length < 1)) {
			throw new NullPointerException("pos、relative、tagImgId，参数不能为空！");
		}

		relative = relativeGuide;
		tagImgId = tagImageId;
		pos = position;
		
		layout = new FrameLayout(context);
		tagImage = new ImageView(context);
		tagImage.setImageResource(tagImgId[index]);
		tagImage.setOnTouchListener(onTouchListener);
		winMana = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		WindowManager.LayoutParams winParams = new WindowManager.LayoutParams();
		winParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		winParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		winParams.alpha = 0.7f;
		// The layer is added first so the image window lies above it.
		winMana.addView(layout, winParams);

		// The position comes from the target's current screen location and height, so the target
		// should already be laid out.
		relative[index].getLocationOnScreen(loc);
		tagParams = new WindowManager.LayoutParams();
		tagParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		tagParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		tagParams.format = PixelFormat.RGBA_8888;
		tagParams.gravity = Gravity.LEFT | Gravity.TOP;
		// Example: a target at screen (100, 400) with height 50 and pos {10, -20} gives x = 110
		// and y = 400 - 50 - 20 = 330, placing the image above the target.
		tagParams.x = loc[0] + pos[index][0];
		tagParams.y = loc[1] - relative[index].getHeight() + pos[index][1];
		winMana.addView(tagImage, tagParams);
	}

	private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// Each press advances one step; when index reaches tagImgId.length, every image
				// has been shown.
				index++;

				if (index < tagImgId.length) {

					tagImage.setImageResource(tagImgId[index]);
					relative[index].getLocationOnScreen(loc);
					tagParams.x = loc[0] + pos[index][0];
					tagParams.y = loc[1] - relative[index].getHeight() + pos[index][1];
					winMana.updateViewLayout(tagImage, tagParams);

				} else {
					// Removing both windows ends the guide; with the image gone, no further
					// touches reach this listener.
					winMana.removeView(tagImage);
					winMana.removeView(layout);
				}
			}

			// Returning false leaves the touch event unconsumed.
			return false;
		}

	};
}
