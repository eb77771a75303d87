/*
 * Wraps the platform AlertDialog.Builder in a confirm dialog that cannot be cancelled, whose
 * buttons call the CallBack. Buttons are attached in show, and callBack is read when a button is
 * clicked.
 */
package com.zenlelin.opp.im.dialog;

import android.content.Context;
import android.content.DialogInterface;

/**
 * 提示框: 确定/取消分别回调 callBack/cancel; 取消文字为空时只有确定按钮
 */
public class AlertDialog {

	private final android.app.AlertDialog.Builder builder;
	private final String cancelText;
	private CallBack callBack = null;

	public AlertDialog(Context context, String message, String cancelText) {
		this.cancelText = cancelText;
		builder = new android.app.AlertDialog.Builder(context).setMessage(message).setCancelable(false);
	}

	public void setTitle(String title) {
		builder.setTitle(title);
	}

	public void setCallBack(CallBack callBack) {
		this.callBack = callBack;
	}

	public void show() {
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Reads callBack at click time, so a setCallBack made after show still takes
				// effect.
				if (callBack != null) {
					callBack.callBack();
				}
			}
		});
		if (cancelText != null && cancelText.length() > 0) {
			builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (callBack != null) {
						callBack.cancel();
					}
				}
			});
		}
		builder.show();
	}

	public interface CallBack {
		public void cancel();

		public void callBack();
	}
}
