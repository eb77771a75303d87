/*
 * Title-less dialog base that exposes the screen width and height in pixels from display metrics,
 * for sizing windows.
 */
package com.zenlelin.library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Window;

/**
 * 无标题对话框基类，提供屏幕宽高用于设置对话框尺寸。
 */
public class BaseDialog extends Dialog {

	public BaseDialog(Context context) {
		super(context);
		// Has to run before any setContentView, which is why it sits in the constructor.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/** 屏幕宽度（像素） */
	public int getWidth() {
		return getMetrics().widthPixels;
	}

	/** 屏幕高度（像素） */
	public int getHeight() {
		return getMetrics().heightPixels;
	}

	private DisplayMetrics getMetrics() {
		return getContext().getResources().getDisplayMetrics();
	}
}
