/*
 * Forwards to android.util.Log; String.valueOf turns a null message into the text "null".
 */
package com.zenlelin.library.util;

import android.util.Log;

/**
 * 日志工具。
 */
public class LogUtil {

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void v(String tag, String msg) {
		Log.v(tag, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}
}
