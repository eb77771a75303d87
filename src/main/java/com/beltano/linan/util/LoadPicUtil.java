/*
 * Builds a FinalBitmap image loader for the held activity that shows a fixed fallback drawable
 * whenever an image fails to load.
 */
package com.beltano.linan.util;

import android.app.Activity;

import com.beltano.linan.R;

import net.tsz.afinal.FinalBitmap;

public class LoadPicUtil {
	private Activity activity = null;
	
	public LoadPicUtil(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 加载图片对象    FB
	 * @return
	 */
	public FinalBitmap finalBitmap(){
		// Each call creates and configures its own loader from the activity.
		FinalBitmap fb = FinalBitmap.create(activity);
		fb.configLoadfailImage(R.drawable.status_bg);
		return fb;
	}
	

}
