/*
 * A dialog that cannot be cancelled and shows only a spinner over a transparent window background;
 * callers must dismiss it themselves.
 */
package com.zenlelin.library.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * 加载中对话框（不可取消的进度圈）。
 */
public class DialogLoading extends Dialog {

	public DialogLoading(Context context) {
		super(context);
		setContentView(new ProgressBar(context));
		setCancelable(false);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
}
