/*
 * Resolves storage directories. The app's external cache is used, or its internal cache when the
 * external one is unavailable, and a camera subfolder is created under it.
 */
package com.zenlelin.library.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 存储路径。
 */
public class SdCardUtil {

	/** SD卡根目录 */
	public static final String Sd = Environment.getExternalStorageDirectory().getPath();

	public static File getExternalCacheDir(Context context) {
		File dir = context.getExternalCacheDir();
		return dir != null ? dir : context.getCacheDir();
	}

	/** 拍照图片保存目录 */
	public static String getCaremaPath(Context context) {
		File dir = new File(getExternalCacheDir(context), "camera");
		dir.mkdirs();
		return dir.getPath();
	}
}
