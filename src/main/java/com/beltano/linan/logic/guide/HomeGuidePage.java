/*
 * Shows the home screen guide as a full-screen layer window at alpha 0.7 with an image window
 * above it. Each touch-down on the image swaps in the next image from tagImgId. After the last
 * image both windows are removed. Every image after the first is placed relative to the single
 * view relativeGuide.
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
 * 首页引导
 *
 */
public class HomeGuidePage {

	private WindowManager winMana = null;
	private WindowManager.LayoutParams tagParams = null;
	private FrameLayout layout = null;
	private ImageView tagImage = null;
	private View relative = null;
	private int[] loc = new int[2];
	private int[] tagImgId = null;
	/**
	 * The current image, shared by the constructor and the touch listener; it starts at 0, so the
	 * first image is shown at construction.
	 */
	private int index = 0;

	public HomeGuidePage(Context context, View relativeGuide, int[] tagImageId) {

		// Only the anchor view and a non-empty image array are required; a null or empty argument
		// throws NullPointerException.
		if ((relativeGuide == null) || (tagImageId == null)
				|| (tagImageId.length < 1)) {
			throw new NullPointerException("relative、tagImgId参数不能为空！");
		}
		tagImgId = tagImageId;
		relative = relativeGuide;

		layout = new FrameLayout(context);
		tagImage = new ImageView(context);
		tagImage.setImageResource(tagImgId[index]);
		tagImage.setOnTouchListener(onTouchListener);
		winMana = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		WindowManager.LayoutParams winParams = new WindowManager.LayoutParams();
		winParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		winParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		winParams.alpha = 0.7f;
		winMana.addView(layout, winParams);

		tagParams = new WindowManager.LayoutParams();
		tagParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		tagParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		tagParams.format = PixelFormat.RGBA_8888;
		tagParams.gravity = Gravity.LEFT | Gravity.TOP;
		// tagParams.x and y stay at their default of 0, so the first image sits at the top-left
		// corner; it is not placed against relativeGuide until the first touch.
		winMana.addView(tagImage, tagParams);
	}

	private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				index++;

				if (index < tagImgId.length) {

					tagImage.setImageResource(tagImgId[index]);
					// The location is read again on every step, so the image follows the anchor if
					// it moved between taps. Example: an anchor at (40, 600) with height 80 puts
					// the image at x = 40, y = 520.
					relative.getLocationOnScreen(loc);
					// From the second image on, gravity stays top-left and the image is placed one
					// view height above relativeGuide's top-left corner.
					tagParams.gravity = Gravity.LEFT | Gravity.TOP;
					tagParams.x = loc[0];
					tagParams.y = loc[1] - relative.getHeight();
					winMana.updateViewLayout(tagImage, tagParams);

				} else {
					// The image is removed first, then the layer, which ends the guide.
					winMana.removeView(tagImage);
					winMana.removeView(layout);
				}
			}

			// Returning false leaves the touch event unconsumed.
			return false;
		}

	};
}
