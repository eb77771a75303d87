/*
 * Callback for a cancel action, which receives the view that was tapped.
 */
package com.beltano.linan.widget;

import android.view.View;

public interface MuDialogBaseActionCallback {
	/**
	 * 点击取消的回调接口
	 * */
	void cancel(View v);
}
