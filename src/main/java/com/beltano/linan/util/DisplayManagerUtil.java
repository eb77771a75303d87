/*
 * Reads the screen width in pixels from the context's display metrics.
 */
package com.beltano.linan.util;

import android.content.Context;

public class DisplayManagerUtil {

	/** 屏幕宽度(px) */
	public static int getWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
