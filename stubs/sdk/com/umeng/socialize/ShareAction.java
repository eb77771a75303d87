// Stand-in for the Umeng share SDK's ShareAction: no share platform is reachable, so share() reports onCancel to the listener on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
	private SHARE_MEDIA platform;
	private UMShareListener listener;

	public ShareAction(Activity activity) {
	}

	public ShareAction setPlatform(SHARE_MEDIA platform) {
		this.platform = platform;
		return this;
	}

	public ShareAction setCallback(UMShareListener listener) {
		this.listener = listener;
		return this;
	}

	public ShareAction withTitle(String title) { return this; }
	public ShareAction withText(String text) { return this; }
	public ShareAction withTargetUrl(String url) { return this; }
	public ShareAction withMedia(UMImage image) { return this; }

	public void share() {
		final UMShareListener l = listener;
		final SHARE_MEDIA p = platform;
		if (l == null) return;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				l.onCancel(p);
			}
		});
	}
}
